/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

/** Makes regions from PNG assets under one global base path; a region's size is its image's. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		return createTiledFromAsset(pAtlas, pContext, pAssetPath, 1, 1);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pTextureX, final int pTextureY) {
		final TextureRegion region = create(pAtlas, pContext, pAssetPath, 1, 1);
		pAtlas.addTextureAtlasSource(region, pTextureX, pTextureY);
		return region;
	}

	public static TextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final TextureRegion region = create(pAtlas, pContext, pAssetPath, pTileColumns, pTileRows);
		pAtlas.addTextureAtlasSource(region);
		return region;
	}

	private static TextureRegion create(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A missing or undecodable asset throws here in this stub, where the engine only logs the
		// failure and keeps a region with no size.
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading the image asset " + path, e);
		}
		if (options.outWidth <= 0) {
			throw new IllegalArgumentException("The asset " + path + " is no image");
		}
		return new TextureRegion(pAtlas, path, options.outWidth, options.outHeight, pTileColumns, pTileRows);
	}
}
