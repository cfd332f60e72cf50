/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/**
 * A node of the scene tree, anchored at its centre: its position is where its anchor centre lies,
 * measured from its parent's bottom-left corner. Scale turns about the scale centre and rotation
 * (degrees, clockwise) about the middle, both given as shares of the size.
 */
public class Entity implements ITouchArea {
	protected float mX, mY, mWidth, mHeight;
	private float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX = 0.5f, mScaleCenterY = 0.5f;
	private float mRotation;
	private float mAlpha = 1;
	private boolean mVisible = true, mIgnoreUpdate;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setAnchorCenterX(final float pAnchorCenterX) { this.mAnchorCenterX = pAnchorCenterX; }

	public float getScaleX() { return this.mScaleX; }
	public float getScaleY() { return this.mScaleY; }

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleCenterY(final float pScaleCenterY) { this.mScaleCenterY = pScaleCenterY; }

	public float getRotation() { return this.mRotation; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public float getAlpha() { return this.mAlpha; }
	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	/** Nothing is drawn here, so of a colour only its alpha is kept. */
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() { return this.mVisible; }
	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }

	// Culling, drawing order and disposal concern the GPU, which is not here.
	public void setCullingEnabled(final boolean pCullingEnabled) { }
	public void setZIndex(final int pZIndex) { }
	public void dispose() { }

	/** Back to the state after construction, where it is: visible, unscaled, unturned, opaque and updating, with no modifiers. */
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mScaleX = this.mScaleY = 1;
		this.mRotation = 0;
		this.mAlpha = 1;
		this.mEntityModifiers.clear();
	}

	// Tree

	public int getChildCount() { return this.mChildren.size(); }
	public Entity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }
	public Entity getFirstChild() { return this.mChildren.isEmpty() ? null : this.mChildren.get(0); }
	public Entity getLastChild() { return this.mChildren.isEmpty() ? null : this.mChildren.get(this.mChildren.size() - 1); }

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	// Modifiers and update handlers

	public void registerEntityModifier(final IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return this.mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	/**
	 * Runs the modifiers (a finished one is dropped), the update handlers and the children, unless
	 * updates are ignored. What a step removes is not run later in that step; what it adds waits
	 * for the next one.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mIgnoreUpdate) {
			return;
		}
		this.onManagedUpdate(pSecondsElapsed);
		for (final IEntityModifier modifier : snapshot(this.mEntityModifiers)) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : snapshot(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : snapshot(this.mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	private static <T> List<T> snapshot(final List<T> pList) {
		return pList.isEmpty() ? Collections.<T>emptyList() : new ArrayList<T>(pList);
	}

	/** The entity's own work on each update, before its modifiers, handlers and children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
	}

	// Coordinates

	/** A point given in this entity's own coordinates (0,0 its bottom-left corner), in its parent's. */
	public float[] convertLocalToParentCoordinates(final float pX, final float pY) {
		final float offsetX = this.mAnchorCenterX * this.mWidth, offsetY = this.mAnchorCenterY * this.mHeight;
		final float scaleCenterX = this.mScaleCenterX * this.mWidth, scaleCenterY = this.mScaleCenterY * this.mHeight;
		float x = scaleCenterX + (pX - scaleCenterX) * this.mScaleX;
		float y = scaleCenterY + (pY - scaleCenterY) * this.mScaleY;
		final float[] turned = turn(x - this.mWidth * 0.5f, y - this.mHeight * 0.5f, -this.mRotation);
		x = turned[0] + this.mWidth * 0.5f;
		y = turned[1] + this.mHeight * 0.5f;
		return new float[] { x - offsetX + this.mX, y - offsetY + this.mY };
	}

	public float[] convertParentToLocalCoordinates(final float pX, final float pY) {
		final float offsetX = this.mAnchorCenterX * this.mWidth, offsetY = this.mAnchorCenterY * this.mHeight;
		final float scaleCenterX = this.mScaleCenterX * this.mWidth, scaleCenterY = this.mScaleCenterY * this.mHeight;
		final float[] turned = turn(pX - this.mX + offsetX - this.mWidth * 0.5f, pY - this.mY + offsetY - this.mHeight * 0.5f, this.mRotation);
		final float x = turned[0] + this.mWidth * 0.5f, y = turned[1] + this.mHeight * 0.5f;
		return new float[] { scaleCenterX + (x - scaleCenterX) / this.mScaleX, scaleCenterY + (y - scaleCenterY) / this.mScaleY };
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] parentCoordinates = this.convertLocalToParentCoordinates(pX, pY);
		return this.mParent == null ? parentCoordinates
				: this.mParent.convertLocalCoordinatesToSceneCoordinates(parentCoordinates[0], parentCoordinates[1]);
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] parentCoordinates = this.mParent == null ? new float[] { pX, pY }
				: this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return this.convertParentToLocalCoordinates(parentCoordinates[0], parentCoordinates[1]);
	}

	public float[] getSceneCenterCoordinates() {
		return this.convertLocalCoordinatesToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	/** Whether the scene point lies on this entity's (scaled, turned) rectangle. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	private static float[] turn(final float pX, final float pY, final float pDegrees) {
		final double radians = Math.toRadians(pDegrees);
		final float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		return new float[] { pX * cos - pY * sin, pX * sin + pY * cos };
	}
}
