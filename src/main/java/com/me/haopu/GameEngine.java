package com.me.haopu;

import java.util.ArrayList;

import com.me.Math.GameMath;
import com.me.jifei.BillingResult;
import com.me.role.Block;
import com.me.role.Sprite;

/**
 * A mission: the player's tank at the bottom shoots down the wall blocks before the clock runs out.
 */
public class GameEngine {
	public static class MapTile {
		/** One entry per 32 px cell, 25 x 15; 53 and 54 are walls. */
		public int[] propData = new int[25 * 15];
	}

	public static MapTile mapTile = new MapTile();
	public static ArrayList<Sprite> sprites = new ArrayList<Sprite>();
	public static ArrayList<Block> blocks = new ArrayList<Block>();
	Sprite tank;
	int aimX, aimY, frame;

	public static int[] getXY(int cell) {
		return new int[] { cell % 25 * 32, cell / 25 * 32 };
	}

	/** Lays out the mission's walls in rows 3 and 4 and puts the tank at the bottom centre. */
	void initMission() {
		mapTile = new MapTile();
		blocks.clear();
		for (int k = 0; k < 3 + MyGameCanvas.CurMission % 15; k++) {
			int cell = (3 + k % 2) * 25 + 4 + k / 2, type = k % 2 == 0 ? 53 : 54;
			int[] xy = getXY(cell);
			mapTile.propData[cell] = type;
			blocks.add(new Block(xy[0], xy[1], type, cell));
		}
		tank = new Sprite();
		tank.x = 400;
		tank.y = 440;
		tank.initEquip();
		tank.initShuxing();
		tank.initIndex();
		sprites.clear();
		sprites.add(tank);
		frame = 0;
		MyGameCanvas.CurUseTime = MyGameCanvas.CurTotalTime[MyGameCanvas.CurMission];
		MyGameCanvas.CurLifeNum = 2;
	}

	/** Button 4 pauses; a press anywhere else aims. */
	public void pointerPressed_PLAY(int x, int y) {
		MyGameCanvas.pointMenu = MyGameCanvas.button(x, y, 5) == 4 ? 4 : -1;
	}

	public void pointMove_PLAY(int x, int y) {
		if (MyGameCanvas.pointMenu == -1) {
			aimX = x;
			aimY = y;
		}
	}

	/** Fires at the aim: the nearest block that the line crosses loses the tank's attack. */
	public void pointerReleased_PLAY(int x, int y) {
		if (MyGameCanvas.pointMenu != -1) {
			if (MyGameCanvas.release(MyGameCanvas.button(x, y, 5)) == 4) {
				MyGameCanvas.setST((byte) 3);
			}
			return;
		}
		Block hit = null;
		for (Block block : blocks) {
			if (GameMath.isLineIntersectRectangle(tank.x, tank.y, aimX, aimY, block.x, block.y, 32, 32)
					&& (hit == null || GameMath.distance(tank, block) < GameMath.distance(tank, hit))) {
				hit = block;
			}
		}
		if (hit != null && (hit.hp -= tank.attack) <= 0) {
			blocks.remove(hit);
		}
	}

	public void pointerPressed_Teach(int x, int y) {
		pointerPressed_PLAY(x, y);
	}

	public void pointMove_Teach(int x, int y) {
		pointMove_PLAY(x, y);
	}

	/** Plays as usual; each release is a tutorial step, up to 399 in mission 0 and 599 in mission 1. */
	public void pointerReleased_Teach(int x, int y) {
		pointerReleased_PLAY(x, y);
		MyGameCanvas.me.saveTeachStep(Math.min(MyGameCanvas.TeachStep + 1, MyGameCanvas.CurMission == 0 ? 399 : 599));
	}

	/** The frame: a second off the clock every 30 frames; no blocks left wins, no time left loses. */
	public void run() {
		if (blocks.isEmpty()) {
			win();
		} else if (++frame % 30 == 0 && --MyGameCanvas.CurUseTime <= 0) {
			blocks.clear();
			MyGameCanvas.setST((byte) 79);
		}
	}

	void win() {
		int mission = MyGameCanvas.CurMission;
		MyGameCanvas me = MyGameCanvas.me;
		me.addMoney(100 * (mission + 1));
		int step = mission == 0 ? 400 : 1000;
		if (mission < 2 && MyGameCanvas.TeachStep < step) {
			me.saveTeachStep(step);
		}
		if (mission == 1 && BillingResult.sms_RMS[0] != BillingResult.SMS_SUCCESS) {
			// Mission 2 on needs the activation.
			MyGameCanvas.set_JIFEI((byte) 78, BillingResult.Billing_正版激活);
			return;
		}
		MyGameCanvas.Mission[mission] = 5;
		MyGameCanvas.Mission[mission + 1] = Math.max(1, MyGameCanvas.Mission[mission + 1]);
		me.updateData(1, "Mission" + mission, "5");
		me.updateData(1, "Mission" + (mission + 1), MyGameCanvas.Mission[mission + 1] + "");
		MyGameCanvas.setST((byte) 78);
	}
}
