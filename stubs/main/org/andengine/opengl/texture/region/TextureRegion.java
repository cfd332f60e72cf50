/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** An image on an atlas, cut into columns by rows of equal tiles (one tile when not tiled). */
public class TextureRegion implements ITiledTextureRegion, IBitmapTextureAtlasSource {
	private final ITexture mTexture;
	private final String mAssetPath;
	private final int mImageWidth, mImageHeight, mTileColumns, mTileRows;
	private int mCurrentTileIndex;

	/**
	 * One class serves as plain region, tiled region and atlas source, where the engine has
	 * separate classes for each.
	 */
	public TextureRegion(final ITexture pTexture, final String pAssetPath, final int pImageWidth, final int pImageHeight,
			final int pTileColumns, final int pTileRows) {
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mImageWidth = pImageWidth;
		this.mImageHeight = pImageHeight;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override public float getWidth() { return this.mImageWidth / this.mTileColumns; }
	@Override public float getHeight() { return this.mImageHeight / this.mTileRows; }
	@Override public ITexture getTexture() { return this.mTexture; }
	@Override public String getAssetPath() { return this.mAssetPath; }
	@Override public int getTextureWidth() { return this.mImageWidth; }
	@Override public int getTextureHeight() { return this.mImageHeight; }
	@Override public int getTileCount() { return this.mTileColumns * this.mTileRows; }
	@Override public int getCurrentTileIndex() { return this.mCurrentTileIndex; }

	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		// The engine's tiled region sets any index without this check.
		if (pCurrentTileIndex < 0 || pCurrentTileIndex >= this.getTileCount()) {
			throw new IndexOutOfBoundsException("Tile " + pCurrentTileIndex + " of " + this.getTileCount());
		}
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mAssetPath, this.mImageWidth, this.mImageHeight, this.mTileColumns, this.mTileRows);
	}
}
