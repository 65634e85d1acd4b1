/*
 * Drives the game's screens from a Host under Robolectric and checks the static state of
 * MyGameCanvas after each input: gameStatus, Money, TeachStep and mission fields, plus the latest
 * toast, dialog text and rows read back through mySql. Each test first puts the canvas in the
 * state it needs, by setting TeachStep or calling setST, and then feeds taps, drags and button
 * presses.
 */
package com.mo.mwgame.tank;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.MotionEvent;
import cn.cmgame.billing.api.GameInterface;

import com.me.haopu.MyGameCanvas;
import com.me.jifei.BillingResult;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * JUnit builds a new instance for each test method, so every test gets its own Host.
	 */
	Host host = new Host();

	void assertStatus(int status) {
		assertEquals(status, MyGameCanvas.gameStatus);
	}

	@Test
	public void menuButtonsAndTheirPages() {
		host.touch(MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(-1, MyGameCanvas.pointMenu);
		host.touch(MotionEvent.ACTION_UP, 10, 10);
		host.drag(95, 45, 250, 45);
		assertStatus(2);
		// Each row is {button to press, status it must reach, button that returns to status 2};
		// for example, {4, 86, 1} presses 4, expects 86, then presses 1 and expects 2 again.
		int[][] pages = { { 1, 4, 0 }, { 2, 5, 0 }, { 3, 6, 0 }, { 4, 86, 1 } };
		for (int[] page : pages) {
			host.button(page[0]);
			assertStatus(page[1]);
			host.button(page[2]);
			assertStatus(2);
		}
		host.button(4);
		host.button(0);
		host.button(0);
		assertEquals(1000, MyGameCanvas.Money);
		host.button(1);
		host.button(0);
		assertStatus(90);
		host.tap(400, 300);
		assertStatus(84);
		host.button(1);
		host.button(5);
		assertEquals("你确定要退出游戏吗？", host.dialog());
	}

	@Test
	public void chaptersAndMissions() {
		// Three of these tests set TeachStep to 1000 first; shopTutorialsEndInMissionZero leaves
		// it as it is, and its TeachStep ends at 100 with 200 saved.
		MyGameCanvas.TeachStep = 1000;
		host.button(0);
		assertStatus(84);
		// A drag of 110 px to the left sets CurBigMission to 2; the drags of 50, 110 and 110 px to
		// the right that follow end at 1.
		host.drag(400, 300, 290, 300);
		assertEquals(2, MyGameCanvas.CurBigMission);
		host.drag(400, 300, 350, 300);
		host.drag(400, 300, 510, 300);
		host.drag(400, 300, 510, 300);
		assertEquals(1, MyGameCanvas.CurBigMission);
		assertStatus(84);
		host.button(0);
		host.button(1);
		assertStatus(81);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		host.button(2);
		assertEquals("未激活正版!", ShadowToast.getTextOfLatestToast());
		host.button(0);
		assertStatus(82);
		assertEquals(0, MyGameCanvas.CurMission);
	}

	@Test
	public void shopEquipsBuysAndSaves() {
		MyGameCanvas.TeachStep = 1000;
		MyGameCanvas.setST((byte) 82);
		MyGameCanvas.setST((byte) 45);
		host.button(0);
		assertEquals("已购买!", ShadowToast.getTextOfLatestToast());
		host.button(1);
		assertEquals("金币不足!", ShadowToast.getTextOfLatestToast());
		MyGameCanvas.Money = 5000;
		host.button(1);
		assertEquals(3000, MyGameCanvas.Money);
		// The purchase spends 2000 of the 5000 and is saved at once: row 1 holds Money and
		// isPayItem00.
		assertEquals("[1, 2, 0, 0, 0]", java.util.Arrays.toString(MyGameCanvas.isPayItem[0]));
		assertEquals("3000", MyGameCanvas.mySql.readData(1).get("Money"));
		assertEquals("1", MyGameCanvas.mySql.readData(1).get("isPayItem00"));
		// Button 0 swaps the two item flags to [2, 1, ...] and leaves Money at 3000.
		host.button(0);
		assertEquals(3000, MyGameCanvas.Money);
		assertEquals("[2, 1, 0, 0, 0]", java.util.Arrays.toString(MyGameCanvas.isPayItem[0]));
		host.button(20);
		assertStatus(82);
	}

	@Test
	public void shopTutorialsEndInMissionZero() {
		MyGameCanvas.setST((byte) 82);
		host.button(0);
		assertStatus(45);
		host.button(20);
		assertEquals(100, MyGameCanvas.TeachStep);
		assertStatus(88);
		host.button(3);
		assertEquals("200", MyGameCanvas.mySql.readData(1).get("TeachStep"));
		assertStatus(7);
	}

	@Test
	public void billingScreenGrantsOnlyWhenPaid() {
		MyGameCanvas.TeachStep = 1000;
		MyGameCanvas.setST((byte) 88);
		host.button(0);
		assertStatus(93);
		assertEquals(1, MyGameCanvas.JifeiIndex);
		host.button(0);
		assertStatus(88);
		host.button(1);
		host.button(1);
		assertStatus(88);
		assertEquals(0, MyGameCanvas.Money);
		// Up to here, doBilling answered unpaid, so Money stayed at 0.
		GameInterface.answerPaid(true);
		host.button(1);
		host.button(0);
		assertEquals(100000, MyGameCanvas.Money);
		host.button(2);
		host.button(0);
		assertEquals(BillingResult.SMS_SUCCESS, BillingResult.sms_RMS[4]);
		host.button(2);
		assertEquals("已购买!", ShadowToast.getTextOfLatestToast());
		assertStatus(88);
	}

	@Test
	public void pauseMenu() {
		MyGameCanvas.setST((byte) 3);
		host.button(2);
		// Each dialog is closed with the negative button, so status 3 stays in place for the next
		// button.
		assertEquals("返回关卡选择界面？", host.dialog());
		host.click(BUTTON_NEGATIVE);
		host.button(3);
		assertEquals("返回主菜单？", host.dialog());
		host.click(BUTTON_NEGATIVE);
		host.button(1);
		assertStatus(89);
		host.button(0);
		assertStatus(3);
		host.button(0);
		assertStatus(7);
	}
}
