package com.melrilin.manager;

import com.melrilin.base.BaseScene;
import com.melrilin.scene.GameScene;
import com.melrilin.scene.MainMenuScene;
import com.melrilin.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that owns the scenes and switches between them: the splash, then the main menu, and
 * from there the game scene and back, swapping the textures that each one needs.
 */
public class SceneManager {

    private static final SceneManager INSTANCE = new SceneManager();

    public enum SceneType {
        SCENE_SPLASH, SCENE_MENU, SCENE_GAME
    }

    private BaseScene splashScene;
    private MainMenuScene menuScene;
    private BaseScene gameScene;
    private BaseScene currentScene;

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    private void setScene(final Engine engine, final BaseScene scene) {
        engine.setScene(scene);
        currentScene = scene;
    }

    /** A new start: the scenes of an earlier activity are left behind. */
    public void createSplashScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourcesManager.getInstance().loadSplashScreen();
        menuScene = null;
        gameScene = null;
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void createMenuScene() {
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        setScene(ResourcesManager.getInstance().engine, menuScene);
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }

    /** From the menu, or from a game to restart it: a new game scene with freshly loaded textures. */
    public void loadGameScene(final Engine mEngine) {
        if (gameScene != null) {
            gameScene.disposeScene();
            ResourcesManager.getInstance().unloadGameTextures();
        } else {
            ResourcesManager.getInstance().unloadMenuTextures();
        }
        ResourcesManager.getInstance().loadGameResources();
        gameScene = new GameScene();
        setScene(mEngine, gameScene);
    }

    public void createMenuFromGameScene(final Engine mEngine) {
        gameScene.disposeScene();
        gameScene = null;
        ResourcesManager.getInstance().unloadGameTextures();
        ResourcesManager.getInstance().loadMenuTextures();
        ResourcesManager.getInstance().camera.setHUD(menuScene.getHUD());
        setScene(mEngine, menuScene);
    }
}
