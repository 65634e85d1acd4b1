package com.me.kbz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * The game's effects (assets sound/0..15) and music tracks (assets music/0..4).
 */
public class SoundPlayerUtil {
	Sound[] sounds = new Sound[16];
	Music[] musics = new Music[5];
	Music playing;

	public SoundPlayerUtil() {
		for (int i = 0; i < sounds.length; i++) {
			sounds[i] = Gdx.audio.newSound(Gdx.files.internal("sound/" + i + ".wav"));
		}
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(Gdx.files.internal("music/" + i + ".wav"));
		}
	}

	public void playSound(int i) {
		sounds[i].play();
	}

	/** Stops the track that plays, then plays track i. */
	public void setLooping(int i, boolean looping) {
		if (playing != null) {
			playing.stop();
		}
		playing = musics[i];
		playing.setLooping(looping);
		playing.play();
	}
}
