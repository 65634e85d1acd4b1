package com.mo.mwgame.tank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The start: mvn -q test -Dtest=Play -Dplay="tap 400 50; frames 2; back; no". Words: tap X Y,
 * drag X1 Y1 X2 Y2, frames N, back, menu, yes, no, resume (pause then resume, once), say N.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Host host = new Host();
		System.out.println("start: " + host.state());
		for (String step : System.getProperty("play", "").split(";")) {
			String[] words = step.trim().split("\\s+");
			int[] n = new int[5];
			for (int i = 1; i < words.length && i < n.length; i++) {
				n[i] = Integer.parseInt(words[i]);
			}
			switch (words[0]) {
			case "tap":
				host.tap(n[1], n[2]);
				break;
			case "drag":
				host.drag(n[1], n[2], n[3], n[4]);
				break;
			case "frames":
				host.frames(n[1]);
				break;
			case "back":
				host.key(KeyEvent.KEYCODE_BACK);
				break;
			case "menu":
				host.key(KeyEvent.KEYCODE_MENU);
				break;
			case "yes":
				host.click(DialogInterface.BUTTON_POSITIVE);
				break;
			case "no":
				host.click(DialogInterface.BUTTON_NEGATIVE);
				break;
			case "resume":
				host.controller.pause().resume();
				break;
			case "say":
				host.say(n[1]);
				break;
			default:
				System.out.println(step.trim() + ": unknown; words are tap, drag, frames, back, menu, yes, no, resume, say");
				continue;
			}
			System.out.println(step.trim() + ": " + host.state());
		}
	}
}
