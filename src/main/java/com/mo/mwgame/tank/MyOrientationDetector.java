package com.mo.mwgame.tank;

/**
 * The type of MainActivity.detector; nothing in the game starts it.
 */
public class MyOrientationDetector {
}
