/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Makes music from assets under one global base path; a missing asset throws IOException. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath)
			throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close();
		return new Music(path);
	}
}
