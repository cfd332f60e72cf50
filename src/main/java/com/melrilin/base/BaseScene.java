/*
 * Each scene's constructor copies the shared engine objects from the ResourcesManager singleton
 * and then builds the scene, so ResourcesManager.prepareManager must have run before any scene is
 * created.
 */
package com.melrilin.base;

import com.melrilin.activity.GameActivity;
import com.melrilin.activity.ShakeCamera;
import com.melrilin.manager.ResourcesManager;
import com.melrilin.manager.SceneManager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A scene with the engine objects at hand; the constructor builds it through createScene. */
public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected ShakeCamera camera;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// Runs before the subclass's field initializers and constructor body, so a field that a
		// subclass initializes in its declaration is overwritten after createScene has set it.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	public abstract void disposeScene();
}
