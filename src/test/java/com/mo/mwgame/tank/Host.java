package com.mo.mwgame.tank;

import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.me.haopu.MyGameCanvas;
import com.me.jifei.BillingResult;

/**
 * The device's part under Robolectric: starts the app, plays the GL thread (create, resize 800 x 480,
 * a render per frame) and the player (touches on the game view, keys, dialog buttons).
 */
public class Host {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final ApplicationListener game;

	public Host() {
		// libGDX's natives are Android binaries that the JVM cannot load.
		GdxNativesLoader.disableNativesLoading = true;
		// Robolectric's media player plays only what it is told about: the music is a silent second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// A new process starts these over; Robolectric keeps statics from test to test.
		Arrays.fill(BillingResult.sms_RMS, BillingResult.SMS_NULL);
		MainActivity.Bill_Num = -1;
		MainActivity.payFuhuoMoney = 1000;
		GameInterface.answerPaid(false);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		game = activity.getApplicationListener();
		game.create();
		game.resize(800, 480);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
			idle();
		}
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, int x, int y) {
		View view = ((AndroidGraphics) activity.getGraphics()).getView();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		frames(1);
	}

	public void tap(int x, int y) {
		drag(x, y, x, y);
	}

	/** Taps the middle of button k of the screen shown. */
	public void button(int k) {
		tap(95 + 155 * (k % 5), 45 + 75 * (k / 5));
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void key(int code) {
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		idle();
	}

	public void say(int num) {
		activity.MessageBill(num);
		idle();
	}

	/** Clicks a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the latest dialog. */
	public void click(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	public String dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : "" + shadowOf(dialog).getMessage();
	}

	public String state() {
		return "gameStatus=" + MyGameCanvas.gameStatus + " Money=" + MyGameCanvas.Money + " CurMission="
				+ MyGameCanvas.CurMission + " TeachStep=" + MyGameCanvas.TeachStep + " dialog=" + dialog()
				+ " toast=" + ShadowToast.getTextOfLatestToast();
	}
}
