package com.melrilin.scene;

import com.melrilin.base.BaseScene;
import com.melrilin.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;

/** The splash image in the middle of the screen while the menu is on its way. */
public class SplashScene extends BaseScene {
	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(400, 240, resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}
}
