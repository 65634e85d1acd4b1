package com.me.role;

/**
 * A wall block on map cell {@code cell}; type 53 takes 4 hit points, type 54 takes 8.
 */
public class Block extends GameInterfac {
	public int type, cell, hp;

	public Block(int x, int y, int type, int cell) {
		this.x = x;
		this.y = y;
		this.type = type;
		this.cell = cell;
		hp = type == 53 ? 4 : 8;
	}
}
