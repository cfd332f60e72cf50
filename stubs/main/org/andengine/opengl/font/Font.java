/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.opengl.font;

/** A font at one size; text is measured at an average glyph width of a little over half the size. */
public class Font {
	private final float mSize;

	public Font(final float pSize) {
		this.mSize = pSize;
	}

	/** Uploads the glyphs in the real engine; there is no GPU here. */
	public void load() { }
	public float getLineHeight() { return this.mSize; }

	public float measureText(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}
}
