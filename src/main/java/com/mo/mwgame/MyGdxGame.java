package com.mo.mwgame;

import com.badlogic.gdx.ApplicationListener;
import com.me.haopu.MyGameCanvas;

/**
 * The libGDX listener: polls the touches and runs the game's frame. It draws nothing.
 */
public class MyGdxGame implements ApplicationListener {
	public static float zoomX = 1, zoomY = 1;
	MyGameCanvas canvas = new MyGameCanvas();

	@Override
	public void create() {
		canvas.PlayMenuMusic();
	}

	@Override
	public void resize(int width, int height) {
		zoomX = width / 800f;
		zoomY = height / 480f;
	}

	@Override
	public void render() {
		canvas.point.ctrl_Point();
		canvas.run();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
