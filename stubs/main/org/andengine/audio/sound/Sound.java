/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

/**
 * A sound asset; no sound pool plays it here, so rate and volume act on nothing: each play is
 * recorded, for the screen to show.
 */
public class Sound {
	private static final List<String> PLAYED = new ArrayList<String>();

	private final String mAssetPath;

	public Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void setRate(final float pRate) { }
	public void setVolume(final float pVolume) { }

	public void play() {
		synchronized (PLAYED) {
			PLAYED.add(this.mAssetPath);
		}
	}

	/** The assets played since the last call, in order. */
	public static List<String> takePlayed() {
		synchronized (PLAYED) {
			final List<String> played = new ArrayList<String>(PLAYED);
			PLAYED.clear();
			return played;
		}
	}
}
