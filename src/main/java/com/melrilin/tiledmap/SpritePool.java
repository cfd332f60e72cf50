package com.melrilin.tiledmap;

import com.melrilin.activity.GameActivity;
import com.melrilin.base.BaseScene;
import com.melrilin.manager.ResourcesManager;
import com.melrilin.scene.GameScene;
import com.melrilin.scene.MainMenuScene;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Jewel> {
   
   
    
    protected final GameActivity mParent;
   
    private ITiledTextureRegion mTextureRegion;
    
    private BaseScene mScene;
   
    public SpritePool(ITiledTextureRegion pTextureRegion, GameActivity pParent,GameScene gameScene)
    {
    	this.mTextureRegion = pTextureRegion;
        this.mParent = pParent;
        this.mScene = gameScene;
    }
    public SpritePool(ITiledTextureRegion pTextureRegion, GameActivity pParent, MainMenuScene mainMenuScene)
    {
    	this.mTextureRegion = pTextureRegion;
        this.mParent = pParent;
        this.mScene = mainMenuScene;
    }
    @Override 
    public synchronized Jewel obtainPoolItem() 
    {
    	Jewel mBullet = super.obtainPoolItem();
        // Clears state left from the jewel's previous use before it is handed out.
        mBullet.reset();
        return mBullet;
    } 
   
    
    @Override
    public synchronized void recyclePoolItem(Jewel mBullet) 
    {
    	// Recycled jewels are hidden, frozen and parked at (-1000, -700). Their touch state is
    	// cleared so an old drag does not carry into the next use.
    	mBullet.setVisible(false);
    	mBullet.setPosition(0, 700);
    	mBullet.setIgnoreUpdate(true);
    	mBullet.clearEntityModifiers();
    	mBullet.setVisible(false);
    	mBullet.setPosition(-1000, -700);
    	mBullet.setTouch(false);
    	mBullet.setOldx(0);
    	mBullet.setOldy(0);
        super.recyclePoolItem(mBullet);
    }
    @Override
    protected Jewel onAllocatePoolItem() 
    {	 
    	// deepCopy gives each jewel its own region, so one jewel's animation frame does not change
    	// another's.
    	Jewel mBullet = new Jewel(-1000, -1000, this.mTextureRegion.deepCopy(),ResourcesManager.getInstance().vbom);
    	mBullet.setCullingEnabled(true);
    	// Attaching and touch registration happen only once, at allocation. Recycled jewels stay
    	// attached, and the scene needs at least one child.
    	this.mScene.getFirstChild().attachChild(mBullet);
    	this.mScene.registerTouchArea(mBullet);
        return mBullet;
    }
    public Jewel ObtainSprite(float px,float py)
    {
    	Jewel mBullet = obtainPoolItem();
    	mBullet.setIgnoreUpdate(false);
    	mBullet.setVisible(true);
    	mBullet.setPosition(px, py);
    	mBullet.setDead(false);
    	mBullet.setScale(1);
    	
    	// 200 ms per frame, looping.
    	mBullet.animate(200);
    	 
    	// A count of -1 repeats forever; each cycle rocks between -3 and 3 degrees over 1.4 s.
    	// Recycling clears it, so reuse does not stack loops.
    	mBullet.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new RotationModifier(0.7f, -3, 3),
    			                                                                                         new RotationModifier(0.7f, 3, -3))));
    	return mBullet;
    }
    
    
}
