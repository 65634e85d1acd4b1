package com.wt.ui;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Texture;

public class MyLoadTextures {
	/** The textures the game holds. Nothing in this build draws, so it stays empty. */
	static ArrayList<Texture> textures = new ArrayList<Texture>();

	public static void removeAllTextures() {
		for (Texture texture : textures) {
			texture.dispose();
		}
		textures.clear();
	}
}
