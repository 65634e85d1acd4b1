/*
 * Checks GameMath's angle, distance and segment-to-rectangle helpers against hand-worked values.
 */
package com.me.Math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.me.role.GameInterfac;

public class GameMathTest {
	@Test
	public void anglesComeOutInScreenCoordinates() {
		// Upward on screen is negative y, so (0, -5) gives +π/2 radians, and getA answers degrees
		// with (1, 0) at 90.
		assertEquals(Math.PI / 2, GameMath.getRad(0, 0, 0, -5), 1e-6);
		assertEquals(-Math.PI / 2, GameMath.getRad(0, 0, 0, 5), 1e-6);
		assertEquals(90, GameMath.getA(1, 0));
		assertEquals(270, GameMath.getA(-1, 0));
		assertEquals(180, GameMath.getA(0, -1));
		assertEquals((float) Math.PI, GameMath.Hudu(180), 1e-6);
	}

	@Test
	public void distanceIsTruncated() {
		GameInterfac a = new GameInterfac(), b = new GameInterfac();
		b.x = 3;
		b.y = 4;
		assertEquals(5, GameMath.distance(a, b));
		b.y = 3;
		// The distance to (3, 3) is about 4.24 and comes out as 4.
		assertEquals(4, GameMath.distance(a, b));
	}

	@Test
	public void onlyTheSegmentCrossesARectangle() {
		assertTrue(GameMath.isLineIntersectRectangle(400, 440, 144, 112, 128, 96, 32, 32));
		// The segment to (144, 144) stops below the rectangle's bottom edge at y 128, though the
		// line extended past it would cross.
		assertFalse(GameMath.isLineIntersectRectangle(400, 440, 144, 144, 128, 96, 32, 32));
		assertFalse(GameMath.isLineIntersectRectangle(400, 440, 400, 0, 128, 96, 32, 32));
	}
}
