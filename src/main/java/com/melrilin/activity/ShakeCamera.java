package com.melrilin.activity;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * A camera that can shake: for the given time its centre jumps about its place by up to the
 * intensity on each update, then it goes back.
 */
public class ShakeCamera extends Camera {
	private final Random mRandom = new Random();
	private boolean mShaking;
	private float mDuration, mIntensity, mShakeSeconds;
	private float mCenterX, mCenterY;

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(final float pDuration, final float pIntensity) {
		// A shake that starts during another keeps the place that the first one left.
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mShakeSeconds = 0;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mShakeSeconds += pSecondsElapsed;
			if (mShakeSeconds < mDuration) {
				setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				mShaking = false;
				setCenter(mCenterX, mCenterY);
			}
		}
	}
}
