package com.me.haopu;

import com.mo.mwgame.tank.MainActivity;

/**
 * The main menu: start, setup, help, about, sign-in and exit.
 */
public class Menu {
	public void pointerPressed_MENU(int x, int y) {
		MyGameCanvas.pointMenu = MyGameCanvas.button(x, y, 6);
	}

	public void pointerReleased_MENU(int x, int y) {
		switch (MyGameCanvas.release(MyGameCanvas.button(x, y, 6))) {
		case 0:
			// The first start shows the comic before the chapters.
			MyGameCanvas.setST((byte) (MyGameCanvas.TeachStep == 0 ? 90 : 84));
			break;
		case 1:
			MyGameCanvas.setST((byte) 4);
			break;
		case 2:
			MyGameCanvas.setST((byte) 5);
			break;
		case 3:
			MyGameCanvas.setST((byte) 6);
			break;
		case 4:
			MyGameCanvas.setST((byte) 86);
			break;
		case 5:
			MyGameCanvas.me.Dialog(MainActivity.is_退出游戏);
		}
	}
}
