/*
 * A pool of Jewel sprites that works with either the game scene or the main menu scene. A new
 * jewel is created off screen, attached to the scene's first child and registered for touch only
 * when the pool has none free. Recycling hides a jewel, parks it, freezes it and clears its touch
 * state before it goes back. ObtainSprite is the call for placing a jewel: it takes one from the
 * pool, shows it at the given point, starts its frame animation and adds an endless wobble.
 */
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
    	Jewel jewel = super.obtainPoolItem();
        // Resets the entity's state before reuse, so settings from its last use do not carry over.
        jewel.reset();
        return jewel;
    } 
   
    
    @Override
    public synchronized void recyclePoolItem(Jewel jewel) 
    {
    	jewel.setVisible(false);
    	jewel.setPosition(0, 700);
    	// Frozen jewels skip updates, so their animation and modifiers pause while they sit in the
    	// pool.
    	jewel.setIgnoreUpdate(true);
    	// Removes the endless wobble, so ObtainSprite does not stack a second one on top of it.
    	jewel.clearEntityModifiers();
    	jewel.setVisible(false);
    	jewel.setPosition(-1000, -700);
    	jewel.setTouch(false);
    	jewel.setOldx(0);
    	jewel.setOldy(0);
        super.recyclePoolItem(jewel);
    }
    @Override
    protected Jewel onAllocatePoolItem() 
    {	 
    	// Each jewel gets its own copy of the tiled region, so animating one does not change the
    	// frame shown by the others.
    	Jewel jewel = new Jewel(-1000, -1000, this.mTextureRegion.deepCopy(),ResourcesManager.getInstance().vbom);
    	jewel.setCullingEnabled(true);
    	// The scene must already have at least one child, because every jewel is attached to that
    	// first child.
    	this.mScene.getFirstChild().attachChild(jewel);
    	// Registration happens once per allocated jewel and is not undone on recycle, so a pooled
    	// jewel stays a touch area.
    	this.mScene.registerTouchArea(jewel);
        return jewel;
    }
    public Jewel ObtainSprite(float px,float py)
    {
    	Jewel jewel = obtainPoolItem();
    	// obtainPoolItem returns it frozen from recycling, so updates are turned back on here.
    	jewel.setIgnoreUpdate(false);
    	jewel.setVisible(true);
    	jewel.setPosition(px, py);
    	jewel.setDead(false);
    	jewel.setScale(1);
    	
    	// Shows each frame of the region for 200 ms.
    	jewel.animate(200);
    	 
    	// A loop count of -1 repeats forever, rocking the jewel between -3 and 3 degrees in a 1.4
    	// s cycle.
    	jewel.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new RotationModifier(0.7f, -3, 3),
    			                                                                                         new RotationModifier(0.7f, 3, -3))));
    	return jewel;
    }
    
    
}
