/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.audio.music;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A music asset; no media player plays it here, the music only keeps its state. The device has
 * one output: the latest music made from each asset is the one it hears.
 */
public class Music {
	private static final Map<String, Music> LATEST = new LinkedHashMap<String, Music>();

	private final String mAssetPath;
	private boolean mPlaying;
	private float mVolume = 1;

	public Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
		synchronized (LATEST) {
			LATEST.put(pAssetPath, this);
		}
	}

	public static Collection<Music> getMusics() {
		synchronized (LATEST) {
			return LATEST.values();
		}
	}

	public String getAssetPath() { return this.mAssetPath; }
	public boolean isPlaying() { return this.mPlaying; }
	public void play() { this.mPlaying = true; }
	public void resume() { this.mPlaying = true; }
	public void pause() { this.mPlaying = false; }
	public void setLooping(final boolean pLooping) { }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
