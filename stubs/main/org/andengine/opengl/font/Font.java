/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.opengl.font;

/** A font at one size; text is measured at an average glyph width of a little over half the size. */
public class Font {
	private final String mAssetPath;
	private final float mSize;
	private final int mColor;
	private boolean mLoaded;

	public Font(final String pAssetPath, final float pSize, final int pColor) {
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public void load() { this.mLoaded = true; }
	public boolean isLoaded() { return this.mLoaded; }
	public String getAssetPath() { return this.mAssetPath; }
	public int getColor() { return this.mColor; }
	public float getLineHeight() { return this.mSize; }

	public float measureText(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}
}
