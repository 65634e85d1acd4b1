package com.me.haopu;

/**
 * A page whose one button goes back to the menu.
 */
public class Help {
	public void pointerPressed_HELP(int x, int y) {
		MyGameCanvas.pointMenu = MyGameCanvas.button(x, y, 1);
	}

	public void pointerReleased_HELP(int x, int y) {
		if (MyGameCanvas.release(MyGameCanvas.button(x, y, 1)) == 0) {
			MyGameCanvas.setST((byte) 2);
		}
	}
}
