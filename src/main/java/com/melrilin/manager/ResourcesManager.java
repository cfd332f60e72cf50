/*
 * Loads, holds and frees the textures, texture regions and font that scenes draw, all through one
 * shared instance reached by getInstance. prepareManager must run first, because every loader
 * reads the activity's texture, font and asset managers from the fields it sets. Each graphics
 * loader sets the factory's global asset base path, creates buildable atlases and adds regions
 * from image files, then builds (packs) and loads each atlas; the regions are usable only after
 * that. Menu and game assets load through loadMenuResources and loadGameResources, and the splash
 * image has its own load and unload pair.
 */
package com.melrilin.manager;

import android.content.Context;
import android.graphics.Color;

import com.melrilin.activity.GameActivity;
import com.melrilin.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {

    /**
     * Created eagerly when the class is initialized, so getInstance never returns null; its
     * context fields stay null until prepareManager fills them.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * Engine, activity, camera, context and vbom are set only by prepareManager; font is set only
     * by loadMenuFonts.
     */
    public Engine engine;
    public GameActivity activity;
    public ShakeCamera camera;
    public Context context;
    public VertexBufferObjectManager vbom;
    public Font font;

    /**
     * Single-image regions; each stays null until the loader that creates it has run, and the
     * splash, menu and game loaders each fill a different subset.
     */
    public ITextureRegion splash_region, menu_background_region, mBoardMenu, mExitMenu, mRestartMenu, mGoRegion,
            mReadyRegion, mLifeRegion, mLifedieRegion, mGameoverRegion, mHighscoreMenuRegion, mHighscoreBoardRegion,
            mCornerRegion, mCornerDownRegion, mLogoJ1Region, mPlayButtonRegion, mLogoRegion, mCoverRegion, mBottombarRegion, mTopbarRegion, mCloudRegion,
            mScoreBoardBackButtonRegion, mJewel1InboxRegion, mJewel2InboxRegion, mJewel3InboxRegion, mJewel4InboxRegion;
    
    /**
     * Tiled regions split one image into equal frames by the column and row counts given at
     * creation: two for the sound image, three for each jewel and the bomb, eleven for the
     * explosion.
     */
    public ITiledTextureRegion mJewel1Region, mJewel2Region, mJewel3Region, mJewel4Region, soundMenuRegion, mBombRegion, mExplosionRegion;

    /**
     * Game atlases are public, and unloadGameTextures frees all four of them.
     */
    public BuildableBitmapTextureAtlas GameMenuTextureAtlas, StatusTextureAtlas, GameBackgroundTextureAtlas, JewelTextureAtlas;

    // ---------------------------------------------
    // TEXTURES & TEXTURE REGIONS
    // ---------------------------------------------
    private BitmapTextureAtlas splashTextureAtlas;

    /**
     * menuTextureAtlas holds only the menu background and menuOtherAtlas holds the other menu
     * images, so the background can be unloaded and reloaded on its own.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas, menuOtherAtlas;

    /**
     * Graphics, then audio, then fonts; the audio step has an empty body.
     */
    public void loadMenuResources() {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * The game font step has an empty body, so this loads only the four game atlases. Each call
     * creates new atlas objects and replaces the previous ones in the fields.
     */
    public void loadGameResources() {
        loadNewGameGraphics();
        loadGameFonts();
    }
    
    private void loadMenuGraphics() {
        // The base path is a static setting shared by all region creation, so it must be set
        // before the createFromAsset calls; with it, menu_background.png is read from
        // gfx/menu/menu_background.png.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // 1024 by 512 pixels with premultiplied-alpha bilinear filtering; every image added must
        // fit once packed, or build throws.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        
        menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
        mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
        // Two columns and one row, giving two frames of equal width from one image.
        soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
        mHighscoreBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "scoreback.png");
        mHighscoreMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "highscore.png");
        mScoreBoardBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "scorebackbutton.png");
        mLogoJ1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "menu_j1.png");
        
        
        try {
            // Build packs the queued images and gives each region its place, so it must come
            // before load, which sends the texture to the GPU. The builder arguments are border
            // spacing 0, source spacing 0 and source padding 1.
            this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.menuTextureAtlas.load();
            this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.menuOtherAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // A packing failure is only logged. Any atlas not yet built or loaded at that point
            // stays unloaded, so if the first build fails neither menu atlas is loaded.
            Debug.e(e);
        }
    }

    private void loadMenuAudio() {
        
    }

    private void loadMenuFonts() {
        // With this base path the font is read from font/font.ttf.
        FontFactory.setAssetBasePath("font/");
        // Texture that holds the font's glyph images.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 24, antialiased, drawn in the colour rgb(64, 162, 37).
        font = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(),
                "font.ttf", 24, true, Color.rgb(64, 162, 37));
        // Loads the font's texture so text using this font can be drawn.
        font.load();
    }

    private void loadNewGameGraphics() {
        // Switches the shared base path to gfx/main/, so every image name below resolves under
        // that folder.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
        GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mCoverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "cover.png");
        mBottombarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "bottombar.png");
        mTopbarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "topbar.png");
        
        JewelTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        
        mCornerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(JewelTextureAtlas, activity, "corner.png");
        mCornerDownRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(JewelTextureAtlas, activity, "cornerdown.png");
        // Three frames per jewel image, side by side in one row; the bomb uses the same layout.
        mJewel1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(JewelTextureAtlas, activity, "j1.png", 3, 1);
        mJewel2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(JewelTextureAtlas, activity, "j2.png", 3, 1);
        mJewel3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(JewelTextureAtlas, activity, "j3.png", 3, 1);
        mJewel4Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(JewelTextureAtlas, activity, "j4.png", 3, 1);
        mBombRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(JewelTextureAtlas, activity, "bomb.png", 3, 1);
        mJewel1InboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(JewelTextureAtlas, activity, "j1inbox.png");
        mJewel2InboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(JewelTextureAtlas, activity, "j2inbox.png");
        mJewel3InboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(JewelTextureAtlas, activity, "j3inbox.png");
        mJewel4InboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(JewelTextureAtlas, activity, "j4inbox.png");
        
        GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboard.png");
        mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_exit.png");
        mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_reset.png");
        mCloudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "cloud.png");
        
        
        StatusTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mReadyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(StatusTextureAtlas, activity, "ready.png");
        mGoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(StatusTextureAtlas, activity, "go.png");
        mLifeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(StatusTextureAtlas, activity, "life.png");
        mLifedieRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(StatusTextureAtlas, activity, "lifedie.png");
        mGameoverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(StatusTextureAtlas, activity, "gameover.png");
        // Eleven frames in one row.
        mExplosionRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(StatusTextureAtlas, activity, "explosion.png", 11, 1);

        try {
            // The background atlas packs without padding and the other three with one pixel of
            // padding per image. All four are built before any is loaded, so one failed build
            // leaves every game atlas unloaded.
            this.GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            this.JewelTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.StatusTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.GameBackgroundTextureAtlas.load();
            this.JewelTextureAtlas.load();
            this.GameMenuTextureAtlas.load();
            this.StatusTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }
    
    private void loadGameFonts() {
        
    }

    public void loadSplashScreen() {
        // The splash uses the plain gfx/ path and a fixed 256 by 256 atlas with the image placed
        // by hand at 0, 0, so no build step is needed; the image must fit within 256 by 256.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Plain bilinear filtering, without the premultiplied alpha used by the other atlases.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png",
                0, 0);
        splashTextureAtlas.load();
    }

    public void unloadSplashScreen() {
        // Must follow loadSplashScreen, since the atlas field is null before it runs; afterwards
        // splash_region is null until the splash is loaded again.
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * Frees the game textures but keeps the atlas and region objects. loadGameResources creates
     * new atlases, and System.gc is only a request to the runtime.
     */
    public void unloadGameTextures() {
        GameBackgroundTextureAtlas.unload();
        JewelTextureAtlas.unload();
        GameMenuTextureAtlas.unload();
        StatusTextureAtlas.unload();
        System.gc();
    }

    public void unloadMenuTextures() {
        // Frees only the background atlas; menuOtherAtlas and the font stay loaded.
        menuTextureAtlas.unload();
    }

    public void loadMenuTextures() {
        // Works only after loadMenuGraphics has created the atlas, and reloads that same packed
        // atlas object.
        menuTextureAtlas.load();
    }

    /**
     * Must be called before any load method and before SFXManager is first used, since both read
     * these fields. The font field is left unchanged.
     */
    public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context,
            VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }

    public static ResourcesManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fixed camera size of 800 by 480, a 5:3 ratio.
     */
    public static final int CAMERA_WIDTH = 800;
    public static final int CAMERA_HEIGHT = 480;
}
