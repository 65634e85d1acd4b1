/*
 * Button 0 adds 1000 coins when the saved sign-in day differs from today, then saves today; button
 * 1 returns to the menu.
 */
package com.me.haopu;

import java.util.Calendar;

/**
 * The sign-in gift: 1000 coins once a day.
 */
public class Gift {
	public void pointerPressed_SignIn(int x, int y) {
		MyGameCanvas.pointMenu = MyGameCanvas.button(x, y, 2);
	}

	public void pointerReleased_SignIn(int x, int y) {
		int k = MyGameCanvas.release(MyGameCanvas.button(x, y, 2));
		Calendar now = Calendar.getInstance();
		// Year times 1000 plus day of year, so each calendar day gets its own number.
		int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
		if (k == 0 && MyGameCanvas.SignDay != today) {
			MyGameCanvas.me.addMoney(1000);
			MyGameCanvas.SignDay = today;
			MyGameCanvas.me.updateData(1, "SignDay", today + "");
		} else if (k == 1) {
			MyGameCanvas.setST((byte) 2);
		}
	}
}
