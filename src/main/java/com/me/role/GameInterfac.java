package com.me.role;

/**
 * Anything placed on the map, by its position in design coordinates.
 */
public class GameInterfac {
	public int x, y;
}
