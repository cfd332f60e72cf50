/*
 * Shows an advert box and an exit confirmation panel, with every image packed into one 1024x1024
 * texture atlas loaded from the "ads/" asset folder. The advert image is one of six, picked at
 * random each time init runs. init must run once, after the constructor and before show, because
 * it creates the sprites that show moves. Each call to show toggles the panels: the first shades
 * the screen, slides the exit board in from the right and raises the advert box, and the next call
 * reverses all three. Tapping the yes button ends the process, and tapping the advert opens the
 * page that matches the picked index.
 */
package com.melrilin.tiledmap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melrilin.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * A rectangle that holds the advert sprite as its child, so moving this rectangle moves the advert
 * with it.
 */
public class ADboard extends Rectangle {
	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	private ITextureRegion mExitBoardMenu;
	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;
	private ITextureRegion mBKMenu;
	private Sprite menuBKSprite, menuBoardSprite, menuYesSprite, menuNoSprite;
	/**
	 * Static, so all instances share this flag. show reads it to decide whether to open or close
	 * the panels.
	 */
	public static boolean isexitmenushowed = false;
	private HUD hud;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	private int PADDING = 16;
	private Random mRandom;
	private int index;
	private Intent intent;
	/**
	 * The constructor position: hideADBoard returns the box here, and showADBoard measures its
	 * target from here.
	 */
	private float mStartX, mStartY;

	public ADboard(float px, float py, float pWidth, float pHeight,VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		super(px, py, pWidth, pHeight, pVertexBufferObjectManager);
		// Hides only the rectangle's own fill, so just the attached advert sprite is drawn.
		setAlpha(0);
		mVertexBufferObjectManager=pVertexBufferObjectManager;
		mStartX=px;
		mStartY=py;
	}

	public void init(HUD phud) {
		hud = phud;
		mRandom=new Random(System.currentTimeMillis());
		// nextInt(6) gives 0 to 5, so the index is 1 to 6. For example, a draw of 3 gives index 4,
		// which loads ad4.png, and a tap then takes case 4 in clickAD.
		index=mRandom.nextInt(6)+1;
		// This is a static setting of the factory, so it also applies to later asset loads
		// anywhere that use this factory.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
		this.GamesTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager.getInstance().activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// These regions get their places in the atlas only when build runs below.
		this.mADRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity,"ad" +index+ ".png");
		this.mStoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity,"store.png");
		this.mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity,"menuboard.png");
		this.mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity,"menuyes.png");
		this.mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity,"menuno.png");
		this.mBKMenu= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity,"menubk.png");
		try 
		{
			// Packs all six images, then uploads them with load. If they do not fit, the exception
			// is logged and load is skipped, but the sprites below are still created.
			this.GamesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GamesTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}	
		this.menuBKSprite = new Sprite(0,0,this.mBKMenu,this.mVertexBufferObjectManager);
		// Kept off screen until show moves it into view.
		this.menuBKSprite.setPosition(-1000,-1000);
		this.hud.attachChild(this.menuBKSprite);
		
		this.menuBoardSprite = new Sprite(0,0,this.mExitBoardMenu,this.mVertexBufferObjectManager);
		// Its centre sits half a width past the right camera edge, so the board starts just out of
		// view at height 240.
		this.menuBoardSprite.setPosition(ResourcesManager.CAMERA_WIDTH+this.menuBoardSprite.getWidth()*0.5f,240);
		this.hud.attachChild(this.menuBoardSprite);
		
		// Growing on press and shrinking back on release give touch feedback. Returning true takes
		// every event, so nothing beneath this button receives it.
		this.menuYesSprite = new Sprite(0,0,this.mYesMenu,this.mVertexBufferObjectManager)
		{
			 @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			 {
				if (pSceneTouchEvent.isActionDown()) 
				{
					this.setScale(1.1f);
				}
				
				
				if (pSceneTouchEvent.isActionUp()) 
				{
					this.setScale(1f);
					// Ends the process at once on release.
					System.exit(0);
				}
			  return true;
			 }
		};
		
		// Centred inside the board, because these are the board's local coordinates.
		this.menuYesSprite.setPosition(this.menuBoardSprite.getWidth()*0.5f, this.menuBoardSprite.getHeight()*0.5f);
		// Registered on the HUD, so touches reach it while it rides along on the board.
		this.hud.registerTouchArea(this.menuYesSprite);
		this.menuBoardSprite.attachChild(this.menuYesSprite);
		
		Sprite mAD=new Sprite(0,0,this.mADRegion,this.mVertexBufferObjectManager)
		{
			 @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			 {
				if (pSceneTouchEvent.isActionDown()) 
				{
					this.setScale(1.1f);
				}
				
				
				if (pSceneTouchEvent.isActionUp()) 
				{
					this.setScale(1f);
					// Passes the index chosen in init, so the page matches the image shown.
					clickAD(index);
				}
			  return true;
			 }
		};
		// Centred in this rectangle. Attaching it below makes it follow the show and hide slides.
		mAD.setPosition(this.getWidth()*0.5f, this.getHeight()*0.5f);
		this.hud.registerTouchArea(mAD);
		this.attachChild(mAD);
		
		Sprite mstoreSprite=new Sprite(0,0,this.mStoreRegion,this.mVertexBufferObjectManager);
		// In local coordinates with the origin at the bottom left, this puts the badge at the
		// advert's lower right corner, 10 units in from each edge.
		mstoreSprite.setPosition(mAD.getWidth()-mstoreSprite.getWidth()*0.5f-10,mstoreSprite.getHeight()*0.5f+10 );
		mAD.attachChild(mstoreSprite);
	}
	 /**
	  * Opens a store page for the given index. An index of 1, or any value outside 2 to 6, opens
	  * the default page. Without a store app to open it, the tap does nothing.
	  */
	 private void clickAD(int index)
	 {
		 // A single try around the switch means any case that has no app to open the page is
		 // logged instead of crashing.
		 try {
		 switch(index)
		
		 {
		 		 
		 // Cases 2 to 6 and the default differ only in the id in the URI. Each one builds a fresh
		 // Intent in the shared field.
		 case 2: 
			 intent = new Intent(Intent.ACTION_VIEW);
			 intent.setData(Uri.parse("market://details?id=com.example.promo.two"));
			 ResourcesManager.getInstance().activity.startActivity(intent);
			 break;
			 
		
		 case 3: 
			 intent = new Intent(Intent.ACTION_VIEW);
			 intent.setData(Uri.parse("market://details?id=com.example.promo.three"));
			 ResourcesManager.getInstance().activity.startActivity(intent);
			 break;
			 
		 case 4: 
			 intent = new Intent(Intent.ACTION_VIEW);
			 intent.setData(Uri.parse("market://details?id=com.example.promo.four"));
			 ResourcesManager.getInstance().activity.startActivity(intent);
			 break;
			 
		 case 5: 
			 intent = new Intent(Intent.ACTION_VIEW);
			 intent.setData(Uri.parse("market://details?id=com.example.promo.five"));
			 ResourcesManager.getInstance().activity.startActivity(intent);
			 break;
		
		 case 6: 
			 intent= new Intent(Intent.ACTION_VIEW);
			 intent.setData(Uri.parse("market://details?id=com.example.promo.six"));
			 ResourcesManager.getInstance().activity.startActivity(intent );
			 break;
		 default:
			 intent= new Intent(Intent.ACTION_VIEW);
			 intent.setData(Uri.parse("market://details?id=com.example.promo.main"));
			 ResourcesManager.getInstance().activity.startActivity(intent );
		 }
		 } catch (ActivityNotFoundException e) {
			 Debug.e(e);
		 }
		 
	 }
	 /**
	  * The box jumps 60 left of its start, then eases up to 400 above it over 1 s. hideADBoard
	  * takes it back to its start, from wherever a slide still running left it.
	  */
	 private void showADBoard()
	    {
	        // Stops any slide still running, so two move modifiers never drive the box at once.
	        this.clearEntityModifiers();
	        // For example, a box built at (100, -300) ends at (40, 100), easing quickly at first
	        // and then slowing.
	        this.registerEntityModifier( new MoveModifier(1, mStartX-60, this.getY(), mStartX-60, mStartY+400, EaseStrongOut.getInstance()));
	    }
	    private void hideADBoard()
	    {
	    	 this.clearEntityModifiers();
	   	  // x snaps back to mStartX, while y eases from wherever it is now down to mStartY.
	   	  this.registerEntityModifier( new MoveModifier(1, mStartX, this.getY(),mStartX, mStartY, EaseStrongOut.getInstance()));
	    }
	    public void show()
	    {
	    	// The flag is set before any animation starts, so a second call while a slide is still
	    	// running takes the closing branch.
	    	if(!isexitmenushowed)
	    	{
	    		isexitmenushowed=true;
	    		
	    		 this.menuBKSprite.setPosition(400, 240);
	    		 // Stretches the background to cover the camera. For example, a 100x100 image on
	    		 // an 800x480 camera would scale 8 by 4.8.
	    		 this.menuBKSprite.setScale(ResourcesManager.CAMERA_WIDTH/this.menuBKSprite.getWidth(), ResourcesManager.CAMERA_HEIGHT/this.menuBKSprite.getHeight());
	    		
	    		this.menuBoardSprite.clearEntityModifiers();
	    		// The start x is set explicitly, so a board caught halfway through closing jumps
	    		// to just off screen and then slides fully in until its right edge meets the
	    		// camera edge.
	    		this.menuBoardSprite.registerEntityModifier( new MoveModifier(1, ResourcesManager.CAMERA_WIDTH+this.menuBoardSprite.getWidth()*0.5f, this.menuBoardSprite.getY(), 
			    		ResourcesManager.CAMERA_WIDTH-this.menuBoardSprite.getWidth()*0.5f, this.menuBoardSprite.getY(), EaseStrongOut.getInstance()));
			    this.showADBoard();
	    	}
	    	else
			{
	    		 // Undoes the stretch before parking the background off screen again.
	    		 this.menuBKSprite.setScale(1f);
	    		 this.menuBKSprite.setPosition(-1000,-1000);
	    		this.menuBoardSprite.clearEntityModifiers();
	    		// The reverse of the opening slide, taking the board from its right-aligned spot
	    		// to just beyond the right edge.
	    		this.menuBoardSprite.registerEntityModifier( new MoveModifier(1, ResourcesManager.CAMERA_WIDTH-this.menuBoardSprite.getWidth()*0.5f, this.menuBoardSprite.getY(), 
	    				ResourcesManager.CAMERA_WIDTH+this.menuBoardSprite.getWidth()*0.5f, this.menuBoardSprite.getY(), EaseStrongOut.getInstance()));
				this.hideADBoard();
				isexitmenushowed=false;
			}
	    }
	    
	
}
