/*
 * Plays missions from the menu through Host taps and checks shots, the clock, revives, wins and
 * tutorial steps against the engine's walls and the save.
 */
package com.mo.mwgame.tank;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.me.haopu.GameEngine;
import com.me.haopu.MyGameCanvas;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {
	Host host = new Host();

	/** From the menu into mission m of chapter 1, with the tank's attack at attack. */
	void play(int m, int attack) {
		MyGameCanvas.TeachStep = 1000;
		MyGameCanvas.CurAttackLv = attack;
		MyGameCanvas.Mission[m] = 1;
		// Start goes to the chapters because TeachStep is not 0, then chapter 1, mission m and
		// start; TeachStep 1000 skips the tutorial shops.
		host.button(0);
		host.button(0);
		host.button(m);
		host.button(0);
		assertEquals(7, MyGameCanvas.gameStatus);
	}

	String hitPoints() {
		String hp = "";
		for (int i = 0; i < GameEngine.blocks.size(); i++) {
			hp += GameEngine.blocks.get(i).hp + " ";
		}
		return hp.trim();
	}

	@Test
	public void aShotHitsOnlyTheNearestBlockItCrosses() {
		play(0, 4);
		// Mission 0 has three walls: 53 at (128, 96), 54 at (128, 128) and 53 at (160, 96).
		assertEquals("4 8 4", hitPoints());
		// The line from the tank at (400, 440) to (144, 112) crosses both walls at x 128, and
		// (128, 128) is nearer, so the 8-point wall takes two shots before the one behind it
		// falls.
		host.tap(144, 112);
		assertEquals("4 4 4", hitPoints());
		host.tap(144, 112);
		assertEquals("4 4", hitPoints());
		host.tap(144, 112);
		assertEquals("4", hitPoints());
		host.button(4);
		assertEquals(3, MyGameCanvas.gameStatus);
	}

	@Test
	public void theClockRunsOutAndARevivePaysForWallsAndTime() {
		play(0, 8);
		host.tap(144, 144);
		// The clock starts at 60 and loses a second every 30 frames; four frames of play ran
		// during the start and shot taps, so this reaches frame 1770 with one second left.
		host.frames(30 * 59 - 4);
		assertEquals(1, MyGameCanvas.CurUseTime);
		host.frames(30);
		assertEquals(79, MyGameCanvas.gameStatus);
		assertEquals(0, GameEngine.blocks.size());
		host.button(0);
		assertEquals("花1000个金币复活？", host.dialog());
		host.click(BUTTON_POSITIVE);
		assertEquals(93, MyGameCanvas.gameStatus);
		MyGameCanvas.setST((byte) 79);
		MyGameCanvas.Money = 1200;
		host.button(0);
		host.click(BUTTON_POSITIVE);
		assertEquals(7, MyGameCanvas.gameStatus);
		assertEquals(200, MyGameCanvas.Money);
		// The revive restores three walls and a full minute for 1000 coins.
		assertEquals("4 4 8", hitPoints());
		assertEquals(60, MyGameCanvas.CurUseTime);
	}

	@Test
	public void theLastBlockWinsPaysAndOpensTheNextMission() {
		play(0, 8);
		host.tap(144, 144);
		host.tap(144, 112);
		host.tap(176, 112);
		assertEquals(78, MyGameCanvas.gameStatus);
		assertEquals(100, MyGameCanvas.Money);
		assertEquals(1000, MyGameCanvas.TeachStep);
		assertEquals("5", MyGameCanvas.mySql.readData(1).get("Mission0"));
		assertEquals("1", MyGameCanvas.mySql.readData(1).get("Mission1"));
		host.button(0);
		assertEquals(82, MyGameCanvas.gameStatus);
		assertEquals(1, MyGameCanvas.CurMission);
	}

	@Test
	public void missionOneWonWithoutActivationAsksForIt() {
		play(1, 8);
		host.tap(144, 144);
		host.tap(176, 144);
		host.tap(144, 112);
		host.tap(176, 112);
		// Four shots clear mission 1's four walls; with activation missing the win asks for it
		// instead of opening mission 2, and the refused payment ends on the menu.
		assertEquals(93, MyGameCanvas.gameStatus);
		assertEquals(0, MyGameCanvas.JifeiIndex);
		assertEquals(200, MyGameCanvas.Money);
		host.button(0);
		assertEquals(2, MyGameCanvas.gameStatus);
		assertEquals(0, MyGameCanvas.Mission[2]);
	}

	@Test
	public void tutorialStepsStopAtTheEndOfTheirRange() {
		play(0, 2);
		MyGameCanvas.TeachStep = 398;
		host.tap(400, 300);
		host.tap(400, 300);
		// 398 rises to mission 0's cap of 399 and stays there; mission 1's cap is 599.
		assertEquals(399, MyGameCanvas.TeachStep);
		MyGameCanvas.CurMission = 1;
		MyGameCanvas.TeachStep = 599;
		host.tap(400, 300);
		assertEquals("599", MyGameCanvas.mySql.readData(1).get("TeachStep"));
	}
}
