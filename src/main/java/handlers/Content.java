/*
 * Loads textures, music and sounds from internal asset paths into three maps under caller-chosen
 * keys, so screens fetch each asset by key once it has been loaded.
 */
package handlers;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * Textures, music and sounds of the game, loaded once in Game.create and read by key.
 */
public class Content {

	private HashMap<String, Texture> textures = new HashMap<String, Texture>();
	private HashMap<String, Music> music = new HashMap<String, Music>();
	private HashMap<String, Sound> sounds = new HashMap<String, Sound>();

	public void loadTexture(String path, String key) {
		textures.put(key, new Texture(Gdx.files.internal(path)));
	}

	public Texture getTexture(String key) {
		// An unknown key returns null, as HashMap.get does; a second load under the same key
		// replaces the first entry.
		return textures.get(key);
	}

	public void loadMusic(String path, String key) {
		music.put(key, Gdx.audio.newMusic(Gdx.files.internal(path)));
	}

	public Music getMusic(String key) {
		return music.get(key);
	}

	public void loadSound(String path, String key) {
		sounds.put(key, Gdx.audio.newSound(Gdx.files.internal(path)));
	}

	public Sound getSound(String key) {
		return sounds.get(key);
	}
}
