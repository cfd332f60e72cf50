package com.melrilin.manager;

import com.melrilin.base.BaseScene;
import com.melrilin.scene.GameScene;
import com.melrilin.scene.MainMenuScene;
import com.melrilin.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that owns the scenes and switches between them: the splash, then the main menu, and
 * from there the game ("tooth") scene and back, swapping the textures that each one needs.
 */
public class SceneManager {

    private static final SceneManager INSTANCE = new SceneManager();

    public enum SceneType {
        SCENE_SPLASH, SCENE_MENU, SCENE_GAME
    }

    private BaseScene splashScene;
    private MainMenuScene menuScene;
    private BaseScene toothScene;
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
        toothScene = null;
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
    public void loadToothScene(final Engine mEngine) {
        if (toothScene != null) {
            toothScene.disposeScene();
            ResourcesManager.getInstance().unloadToothTextures();
        } else {
            ResourcesManager.getInstance().unloadMenuTextures();
        }
        ResourcesManager.getInstance().loadToothResources();
        toothScene = new GameScene();
        setScene(mEngine, toothScene);
    }

    public void createMenuFromToothScene(final Engine mEngine) {
        toothScene.disposeScene();
        toothScene = null;
        ResourcesManager.getInstance().unloadToothTextures();
        ResourcesManager.getInstance().loadMenuTextures();
        ResourcesManager.getInstance().camera.setHUD(menuScene.getHUD());
        setScene(mEngine, menuScene);
    }
}
