/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps through all its tiles, each for the frame time, looping or once (then it stays on the last). */
public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning, mLoop;
	private long mFrameDuration;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.mFrameDuration = pFrameDurationEach;
		this.mLoop = pLoop;
		this.mAnimationSeconds = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
	}

	@Override
	public void reset() {
		super.reset();
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mAnimationSeconds += pSecondsElapsed;
			int frame = (int) (this.mAnimationSeconds * 1000 / this.mFrameDuration);
			if (this.mLoop) {
				frame %= this.getTileCount();
			} else if (frame >= this.getTileCount()) {
				frame = this.getTileCount() - 1;
				this.mAnimationRunning = false;
			}
			this.setCurrentTileIndex(frame);
		}
	}
}
