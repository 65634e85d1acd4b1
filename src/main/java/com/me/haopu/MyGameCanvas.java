/*
 * Holds the game's state in statics, loads it from the save in the constructor, answers the
 * touches of the screens it runs itself and passes status 7's frames to the engine. Each press
 * handler stores the button under the finger in pointMenu, and the release handler acts only when
 * release finds the same button, then moves on with setST. Money, tutorial step, unlocks and items
 * are written through updateData as they change, so the save keeps pace with the statics.
 */
package com.me.haopu;

import java.util.HashMap;

import android.content.Context;
import cn.cmgame.billing.api.GameInterface;

import com.me.jifei.BillingResult;
import com.me.kbz.SoundPlayerUtil;
import com.me.role.Sprite;
import com.mo.mwgame.tank.MainActivity;

/**
 * The game's state, its save and the screens that the game itself runs. Statuses: 2 menu, 3 pause,
 * 4 setup, 5 help, 6 about, 7 play, 45 shop, 78 won, 79 lost, 81 missions, 82 before play,
 * 84 chapters, 86 sign-in, 88 shop2, 89 mid-setup, 90 comic, 91 boss intro, 93 billing.
 */
public class MyGameCanvas {
	public static Context context;
	public static MyGameCanvas me;
	public static MySql mySql;
	public static SoundPlayerUtil sound;
	public static Menu menu = new Menu();
	public static Option option = new Option();
	public static Help help = new Help();
	public static About about = new About();
	public static Gift gift = new Gift();
	public static GameEngine engine = new GameEngine();

	/**
	 * setST keeps the previous status in lastStatus, which the shop's back button returns to;
	 * JifeiLastStatus is the status the billing screen was entered from.
	 */
	public static byte gameStatus, lastStatus, JifeiLastStatus;
	public static boolean isCanSave;
	/**
	 * pointMenu is the button pressed and not yet released, or -1.
	 */
	public static int Money, TeachStep, SignDay, CurAttackLv, JifeiIndex, pointMenu;
	/** 60 missions in chapters of 15; CurBigMission is the chapter, 1 to 4. */
	public static int CurMission, CurBigMission, CurUseTime, CurLifeNum, ShopChangeIndex, ItemChangeIndex;
	public static int[] ItemNum;
	/** 0 locked, 1 open, 5 won; one more entry than missions. */
	public static int[] Mission;
	/** 0 not owned, 1 owned, 2 equipped. */
	public static int[][] isPayItem;
	/** Seconds per mission. */
	public static final int[] CurTotalTime = new int[60];
	public static final int[][] EquipPrice = new int[4][5];
	static {
		for (int i = 0; i < CurTotalTime.length; i++) {
			// Each chapter's times run from 60 seconds for its first mission to 130 for its
			// fifteenth, e.g. mission 17 gets 60 + 5 * 2 = 70.
			CurTotalTime[i] = 60 + 5 * (i % 15);
		}
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 5; j++) {
				// Column j costs 2000 * j in every row, so column 0 is free and column 4 costs
				// 8000.
				EquipPrice[i][j] = 2000 * j;
			}
		}
	}
	public int Last2ZhenMoney;
	public boolean isEquipSuccess;
	public Point point = new Point();

	/** Opens the save and loads it over the new-game values. */
	public MyGameCanvas() {
		me = this;
		// Reads the static context, so it has to be assigned before construction.
		mySql = new MySql(context);
		HashMap<String, String> data = mySql.readData(1);
		Money = read(data, "Money", 0);
		TeachStep = read(data, "TeachStep", 0);
		SignDay = read(data, "SignDay", 0);
		ItemNum = new int[3];
		for (int i = 0; i < ItemNum.length; i++) {
			ItemNum[i] = read(data, "ItemNum" + i, 0);
		}
		Mission = new int[61];
		for (int i = 0; i < Mission.length; i++) {
			// Only mission 0 starts open when the save has no entry for it.
			Mission[i] = read(data, "Mission" + i, i == 0 ? 1 : 0);
		}
		isPayItem = new int[4][5];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 5; j++) {
				// With no save, column 0 of every item row is the equipped one.
				isPayItem[i][j] = read(data, "isPayItem" + i + j, j == 0 ? 2 : 0);
			}
		}
		setMission(0);
		CurAttackLv = 2;
		JifeiIndex = -1;
		pointMenu = -1;
		isCanSave = true;
		setST((byte) 2);
	}

	static int read(HashMap<String, String> data, String name, int value) {
		String saved = data.get(name);
		// A saved value that is not a decimal int makes Integer.parseInt throw
		// NumberFormatException.
		return saved == null ? value : Integer.parseInt(saved);
	}

	public static void setST(byte status) {
		lastStatus = gameStatus;
		gameStatus = status;
	}

	public static void set_JIFEI(byte last, int index) {
		JifeiLastStatus = last;
		JifeiIndex = index;
		setST((byte) 93);
	}

	static void setMission(int mission) {
		CurMission = mission;
		// Missions 0 to 14 are chapter 1, 15 to 29 chapter 2, and so on up to mission 59 in
		// chapter 4.
		CurBigMission = mission / 15 + 1;
	}

	public void Dialog(int num) {
		MainActivity.activity.MessageBill(num);
	}

	public void updateData(int id, String name, String value) {
		mySql.updateData(id, name, value);
	}

	public void PlayMenuMusic() {
		if (GameInterface.isMusicEnabled()) {
			sound.setLooping(0, true);
		}
	}

	public void PlayBGMusic() {
		if (GameInterface.isMusicEnabled()) {
			// Chapters use tracks 1 to 4, leaving track 0 to the menu; mission 60 or higher falls
			// back to track 1.
			sound.setLooping(CurMission >= 60 ? 1 : CurBigMission, true);
		}
	}

	/** The frame. */
	public void run() {
		// The clock and the win check advance only in play, so pause and every other screen freeze
		// them.
		if (gameStatus == 7) {
			engine.run();
		}
	}

	/** The button under (x, y) among n buttons in rows of five, or -1. */
	static int button(int x, int y, int n) {
		// Buttons are 145 by 65 px cells at a 155 by 75 px pitch from (25, 15); e.g. (715, 45)
		// gives column 4, row 0, k 4, while an x offset of 150 inside a column lands in the gap
		// and gives -1.
		int col = (x - 25) / 155, k = (y - 15) / 75 * 5 + col;
		// The x >= 25 and y >= 15 tests are needed because integer division truncates toward zero,
		// so x = 10 would otherwise count as column 0.
		boolean on = x >= 25 && y >= 15 && col < 5 && (x - 25) % 155 <= 145 && (y - 15) % 75 <= 65;
		return on && k < n ? k : -1;
	}

	/** Ends the press: answers k when it was on k too, else -1. */
	static int release(int k) {
		int pressed = pointMenu;
		// Clearing pointMenu makes a press answer at most one release; a press on 2 released on 3
		// answers -1.
		pointMenu = -1;
		return pressed == k ? k : -1;
	}

	void startMission() {
		engine.initMission();
		// initMission runs first so the walls and clock are ready before status 7 lets run tick
		// them.
		setST((byte) 7);
		PlayBGMusic();
	}

	/** A grant: Last2ZhenMoney stays one below Money, and Money is saved. */
	void addMoney(int amount) {
		Money += amount;
		Last2ZhenMoney = Money - 1;
		updateData(1, "Money", Money + "");
	}

	void saveTeachStep(int step) {
		TeachStep = step;
		updateData(1, "TeachStep", step + "");
	}

	public void pointerPressed_MIDMENU(int x, int y) {
		pointMenu = button(x, y, 4);
	}

	public void pointerReleased_MIDMENU(int x, int y) {
		switch (release(button(x, y, 4))) {
		case 0:
			setST((byte) 7);
			PlayBGMusic();
			break;
		case 1:
			setST((byte) 89);
			break;
		case 2:
			Dialog(MainActivity.is_返回关卡);
			break;
		case 3:
			Dialog(MainActivity.is_返回主菜单);
		}
	}

	public void pointerPressed_MidSetup(int x, int y) {
		pointMenu = button(x, y, 1);
	}

	public void pointerReleased_MidSetup(int x, int y) {
		if (release(button(x, y, 1)) == 0) {
			setST((byte) 3);
		}
	}

	public void pointerPressed_MANHUA(int x, int y) {
		pointMenu = 0;
	}

	public void pointerReleased_MANHUA(int x, int y) {
		if (release(0) == 0) {
			setST((byte) 84);
		}
	}

	public void pointerPressed_BossIntro(int x, int y) {
		pointMenu = 0;
	}

	public void pointerReleased_BossIntro(int x, int y) {
		if (release(0) == 0) {
			startMission();
		}
	}

	public void pointerPressed_BigMission(int x, int y) {
		pointMenu = button(x, y, 2);
		point.MissionTouchX = x;
	}

	/** A drag of 100 px to the left shows the next chapter, to the right the one before. */
	public void pointerMove_BigMission(int x, int y) {
		Point.isMissionToLeft = x - point.MissionTouchX <= -100;
		Point.isMissionToRight = x - point.MissionTouchX >= 100;
	}

	public void pointerReleased_BigMission(int x, int y) {
		if (Point.isMissionToLeft || Point.isMissionToRight) {
			// A left drag moves to the next chapter and a right drag to the one before, clamped to
			// 1..4; the flags are cleared and the press dropped so this release is not also taken
			// as a button.
			CurBigMission = Math.max(1, Math.min(4, CurBigMission + (Point.isMissionToLeft ? 1 : -1)));
			Point.isMissionToLeft = Point.isMissionToRight = false;
			pointMenu = -1;
			return;
		}
		switch (release(button(x, y, 2))) {
		case 0:
			setST((byte) 81);
			break;
		case 1:
			setST((byte) 2);
		}
	}

	public void pointerPressed_Mission(int x, int y) {
		pointMenu = button(x, y, 16);
	}

	public void pointerReleased_Mission(int x, int y) {
		int k = release(button(x, y, 16));
		// Button k of chapter c is mission (c - 1) * 15 + k, e.g. chapter 2's button 3 is mission
		// 18; button 15 is back.
		int mission = (CurBigMission - 1) * 15 + k;
		if (k == 15) {
			setST((byte) 84);
		} else if (k >= 0 && Mission[mission] > 0) {
			setMission(mission);
			setST((byte) 82);
		} else if (k >= 0 && mission > 1 && BillingResult.sms_RMS[0] != BillingResult.SMS_SUCCESS) {
			Dialog(MainActivity.is_未激活正版);
		}
	}

	public void pointerPressed_PrePlay(int x, int y) {
		pointMenu = button(x, y, 4);
	}

	public void pointerReleased_PrePlay(int x, int y) {
		switch (release(button(x, y, 4))) {
		case 0:
			// Early tutorial steps send start through the shop (below 100) and the second shop
			// (below 200) first; a chapter's last mission, e.g. 29, shows the boss intro before
			// play.
			if (TeachStep < 100) {
				setST((byte) 45);
			} else if (TeachStep < 200) {
				setST((byte) 88);
			} else if (CurMission % 15 == 14) {
				setST((byte) 91);
			} else {
				startMission();
			}
			break;
		case 1:
			setST((byte) 45);
			break;
		case 2:
			setST((byte) 88);
			break;
		case 3:
			setST((byte) 81);
		}
	}

	public void pointerPressed_Shop(int x, int y) {
		pointMenu = button(x, y, 21);
	}

	public void pointerReleased_Shop(int x, int y) {
		if (releaseShop(x, y)) {
			// Returns to lastStatus, the status held before the latest setST.
			setST(lastStatus);
		}
	}

	public void pointerPressed_ShopTeach(int x, int y) {
		pointerPressed_Shop(x, y);
	}

	public void pointerReleased_ShopTeach(int x, int y) {
		if (releaseShop(x, y)) {
			// Finishing the first shop tutorial marks step 100 and goes on to the second shop.
			saveTeachStep(100);
			setST((byte) 88);
		}
	}

	/** Acts on the item released on, and answers whether back was released on. */
	boolean releaseShop(int x, int y) {
		int k = release(button(x, y, 21));
		if (k >= 0 && k < 20) {
			// Items 0 to 19 map to row k / 5 and column k % 5, e.g. 7 is row 1, column 2; 20 is
			// back.
			ShopChangeIndex = k / 5;
			ItemChangeIndex = k % 5;
			int[] row = isPayItem[ShopChangeIndex];
			int price = EquipPrice[ShopChangeIndex][ItemChangeIndex];
			if (row[ItemChangeIndex] == 2) {
				Dialog(MainActivity.is_已购买);
			} else if (row[ItemChangeIndex] == 0 && Money < price) {
				Dialog(MainActivity.is_金币不足);
			} else {
				// Only an unowned item is charged; an owned one (1) is equipped again for free.
				if (row[ItemChangeIndex] == 0) {
					Money -= price;
					updateData(1, "Money", Money + "");
				}
				// Demotes the row's equipped item to owned and equips the chosen one, saving just
				// those entries, so a row that had one equipped item still has one.
				for (int j = 0; j < row.length; j++) {
					if (row[j] == 2 || j == ItemChangeIndex) {
						row[j] = j == ItemChangeIndex ? 2 : 1;
						updateData(1, "isPayItem" + ShopChangeIndex + j, row[j] + "");
					}
				}
				isEquipSuccess = true;
				// Re-equips every sprite so the new attack applies at once, even mid-mission.
				for (Sprite sprite : GameEngine.sprites) {
					sprite.initEquip();
					sprite.initShuxing();
					sprite.initIndex();
				}
			}
		}
		return k == 20;
	}

	public void pointerPressed_Shop2(int x, int y) {
		pointMenu = button(x, y, 4);
	}

	public void pointerReleased_Shop2(int x, int y) {
		if (releaseShop2(x, y)) {
			setST((byte) 82);
		}
	}

	public void pointerPressed_Shop2Teach(int x, int y) {
		pointerPressed_Shop2(x, y);
	}

	public void pointerReleased_Shop2Teach(int x, int y) {
		if (releaseShop2(x, y)) {
			saveTeachStep(200);
			startMission();
		}
	}

	/** Buttons 0 to 2 buy through billing indexes 1 to 3; answers whether back was released on. */
	boolean releaseShop2(int x, int y) {
		int k = release(button(x, y, 4));
		// Button 2 is answered as already bought once sms_RMS[4] succeeded; the billing screen is
		// told to return to the second shop.
		if (k == 2 && BillingResult.sms_RMS[4] == BillingResult.SMS_SUCCESS) {
			Dialog(MainActivity.is_已购买);
		} else if (k >= 0 && k < 3) {
			set_JIFEI((byte) 88, k + 1);
		}
		return k == 3;
	}

	public void pointerPressed_JIFEI(int x, int y) {
		pointMenu = button(x, y, 2);
	}

	public void pointerReleased_JIFEI(int x, int y) {
		int k = release(button(x, y, 2));
		if (k == 0) {
			// The callback maps paid or not onto BillingSuccess or BillingFailed for the index it
			// receives; button 1 cancels as a failure.
			GameInterface.doBilling(MainActivity.activity, JifeiIndex, new GameInterface.BillingCallback() {
				@Override
				public void onResult(int index, boolean paid) {
					if (paid) {
						new BillingResult().BillingSuccess(index);
					} else {
						new BillingResult().BillingFailed(index);
					}
				}
			});
		} else if (k == 1) {
			new BillingResult().BillingFailed(JifeiIndex);
		}
	}

	public void pointerPressed_WIN(int x, int y) {
		pointMenu = button(x, y, 2);
	}

	public void pointerReleased_WIN(int x, int y) {
		int k = release(button(x, y, 2));
		// Mission has 61 entries, so reading CurMission + 1 stays in range after mission 59; next
		// moves on only to an opened mission below 60.
		if (k == 0 && Mission[CurMission + 1] > 0 && CurMission + 1 < 60) {
			setMission(CurMission + 1);
			setST((byte) 82);
		} else if (k == 1) {
			setST((byte) 81);
		}
	}

	public void pointerPressed_LOSE(int x, int y) {
		pointMenu = button(x, y, 2);
	}

	public void pointerReleased_LOSE(int x, int y) {
		int k = release(button(x, y, 2));
		if (k == 0) {
			Dialog(MainActivity.is_复活);
		} else if (k == 1) {
			setST((byte) 81);
		}
	}
}
