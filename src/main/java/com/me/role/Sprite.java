package com.me.role;

import com.me.haopu.MyGameCanvas;

/**
 * The player's tank, equipped from the items marked 2 in MyGameCanvas.isPayItem.
 */
public class Sprite extends GameInterfac {
	public boolean is_临时;
	/** The equipped column of each isPayItem row. */
	public int[] equip = new int[4];
	public int attack, index;

	public void initEquip() {
		for (int i = 0; i < equip.length; i++) {
			for (int j = 0; j < MyGameCanvas.isPayItem[i].length; j++) {
				if (MyGameCanvas.isPayItem[i][j] == 2) {
					equip[i] = j;
				}
			}
		}
	}

	public void initShuxing() {
		attack = MyGameCanvas.CurAttackLv;
		for (int e : equip) {
			attack += e;
		}
	}

	public void initIndex() {
		index = equip[0];
	}
}
