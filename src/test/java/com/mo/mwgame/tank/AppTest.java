/*
 * Drives the whole app through Host under Robolectric: launch and save reload, message dialogs and
 * toasts, purchase grants, keys and pause, and how billing results move the status on.
 */
package com.mo.mwgame.tank;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.view.KeyEvent;

import com.me.haopu.MyGameCanvas;
import com.me.jifei.BillingResult;
import com.me.jifei.CmgameApplication;
import com.mo.mwgame.MyGdxGame;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Host host = new Host();

	@Test
	public void launchBuildsTheGameAndReadsTheSaveBack() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertTrue(host.game instanceof MyGdxGame);
		assertEquals(2, MyGameCanvas.gameStatus);
		assertEquals(2, MyGameCanvas.CurAttackLv);
		new BillingResult().BillingSuccess(BillingResult.Billing_四星神之坦克);
		// Host wipes sms_RMS in memory before building, so the attack of 4 and the granted coins
		// and item can only come from what the purchase saved.
		new Host();
		assertEquals(8888, MyGameCanvas.Money);
		assertEquals(2, MyGameCanvas.isPayItem[3][4]);
		assertEquals(1, MyGameCanvas.isPayItem[3][0]);
		assertEquals(4, MyGameCanvas.CurAttackLv);
	}

	@Test
	public void messagesShowDialogsAndToasts() {
		host.say(MainActivity.is_退出游戏);
		assertEquals("你确定要退出游戏吗？", host.dialog());
		// Declining the exit dialog leaves the menu shown and Bill_Num at -1.
		host.click(BUTTON_NEGATIVE);
		assertEquals(2, MyGameCanvas.gameStatus);
		assertEquals(-1, MainActivity.Bill_Num);
		host.say(MainActivity.is_金币不足);
		assertEquals("金币不足!", ShadowToast.getTextOfLatestToast());
		MyGameCanvas.setST((byte) 3);
		// Status 3 is set first so the answer is seen to move the status from the pause screen to
		// 81.
		host.say(MainActivity.is_返回关卡);
		host.click(BUTTON_POSITIVE);
		assertEquals(81, MyGameCanvas.gameStatus);
		host.say(MainActivity.is_返回主菜单);
		assertEquals("返回主菜单？", host.dialog());
		host.click(BUTTON_POSITIVE);
		assertEquals(2, MyGameCanvas.gameStatus);
	}

	@Test
	public void purchaseResultsGrantAndTheTankOnlyOnce() {
		MyGameCanvas.CurMission = 1;
		MyGameCanvas.JifeiLastStatus = 78;
		host.say(BillingResult.Billing_正版激活);
		assertEquals(1000, MyGameCanvas.Money);
		assertEquals(2, MyGameCanvas.ItemNum[0]);
		assertEquals(5, MyGameCanvas.Mission[1]);
		assertEquals(1, MyGameCanvas.Mission[2]);
		assertEquals(78, MyGameCanvas.gameStatus);
		host.say(BillingResult.Billing_3万金币);
		host.say(BillingResult.Billing_10万金币);
		// 1000 from activation, then 30000 and 100000 on top.
		assertEquals(131000, MyGameCanvas.Money);
		host.say(BillingResult.Billing_四星神之坦克);
		// The tank purchase adds 8888 coins, equips column 4 and raises CurAttackLv to 4; buying
		// it again grants nothing.
		assertEquals(139888, MyGameCanvas.Money);
		assertEquals(2, MyGameCanvas.isPayItem[0][4]);
		assertEquals(4, MyGameCanvas.CurAttackLv);
		host.say(BillingResult.Billing_四星神之坦克);
		assertEquals(139888, MyGameCanvas.Money);
		assertEquals("已购买!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksToExitOnlyOnTheMenuAndMenuPausesPlay() {
		MyGameCanvas.setST((byte) 7);
		host.key(KeyEvent.KEYCODE_BACK);
		// Back in play opens no dialog, and menu pauses only once TeachStep reaches 1000.
		assertEquals(null, host.dialog());
		MyGameCanvas.TeachStep = 999;
		host.key(KeyEvent.KEYCODE_MENU);
		assertEquals(7, MyGameCanvas.gameStatus);
		MyGameCanvas.TeachStep = 1000;
		host.key(KeyEvent.KEYCODE_MENU);
		assertEquals(3, MyGameCanvas.gameStatus);
		MyGameCanvas.setST((byte) 2);
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals("你确定要退出游戏吗？", host.dialog());
	}

	@Test
	public void resumingPlayPauses() {
		MyGameCanvas.setST((byte) 7);
		// Going through pause and resume during play leaves the game on the pause screen.
		host.controller.pause().resume();
		assertEquals(3, MyGameCanvas.gameStatus);
	}

	@Test
	public void billingResultsMoveOnAndAreSaved() {
		MyGameCanvas.set_JIFEI((byte) 88, BillingResult.Billing_3万金币);
		new BillingResult().BillingFailed(BillingResult.Billing_3万金币);
		// A failed purchase returns to the status it came from and clears JifeiIndex, with no
		// coins granted.
		assertEquals(88, MyGameCanvas.gameStatus);
		assertEquals(0, MyGameCanvas.Money);
		assertEquals(-1, MyGameCanvas.JifeiIndex);
		MyGameCanvas.CurMission = 1;
		MyGameCanvas.set_JIFEI((byte) 78, BillingResult.Billing_正版激活);
		new BillingResult().BillingSuccess(BillingResult.Billing_正版激活);
		assertEquals(78, MyGameCanvas.gameStatus);
		assertEquals(1000, MyGameCanvas.Money);
		assertEquals(1, MyGameCanvas.Mission[2]);
		MyGameCanvas.set_JIFEI((byte) 78, BillingResult.Billing_正版激活);
		new BillingResult().BillingFailed(BillingResult.Billing_正版激活);
		// A failed activation goes to the menu, not back to the won screen.
		assertEquals(2, MyGameCanvas.gameStatus);
		Arrays.fill(BillingResult.sms_RMS, BillingResult.SMS_NULL);
		// Reloading after wiping the in-memory flags restores the activation, so its success was
		// saved.
		BillingResult.loadRMS();
		assertEquals(BillingResult.SMS_SUCCESS, BillingResult.sms_RMS[0]);
	}
}
