/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.audio.music;

/** A music asset; no media player plays it here, the music only keeps its state. */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return this.mAssetPath; }
	public boolean isPlaying() { return this.mPlaying; }
	public void play() { this.mPlaying = true; }
	public void resume() { this.mPlaying = true; }
	public void pause() { this.mPlaying = false; }
	public boolean isLooping() { return this.mLooping; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
