/*
 * An animated sprite that drifts right by Speed on each update, 0.8 by default, and holds a type,
 * a dead flag and a saved position for its callers. While it is touched, update leaves it in place
 * and instead advances the saved x, so that value keeps pace with the drift.
 */
package com.melrilin.tiledmap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Jewel extends AnimatedSprite{
	private float Speed;
	private int type;
	private boolean istouching;
	private float oldx;
	private float oldy;
	private boolean dead;

	public Jewel(float pX, float pY, ITiledTextureRegion pTextureRegion,VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		Speed=0.8f;
		type=0;
		istouching=false;
		oldx=0;oldy=0;
		dead=false;
	}
	public float getSpeed()
	{
		return this.Speed;
	}
	public void setSpeed(float sSpeed)
	{
		this.Speed=sSpeed;
	}
	public int getType()
	{
		return this.type;
	}
	public void setType(int sType)
	{
		this.type=sType;
	}
	public void setDead(boolean mdead)
	{
		this.dead=mdead;
	}
	public boolean getDead()
	{
		return this.dead;
	}
	public void setTouch(boolean touch)
	{
		this.istouching=touch;
		// Only setting the flag to true takes a snapshot of the position. Clearing it keeps the
		// last saved values.
		if(this.istouching)
		{
			this.oldx=this.getX();
			this.oldy=this.getY();
		}
	}
	public boolean getTouch()
	{
		return this.istouching;
	}
	public float getOldx()
	{
		return this.oldx;
	}
	public float getOldy()
	{
		return this.oldy;
	}
	public void setOldx(float x)
	{
		this.oldx=x;
	}
	public void setOldy(float y)
	{
		this.oldy=y;
	}
	 public void update() 
	 {
    	float currX = this.getX() + this.Speed;
    	// The jewel is marked dead once its next x passes 850, even while it is held. update never
    	// clears the flag again.
    	if(currX>850){this.setDead(true);};
    	if(this.istouching)
    	{
    		this.oldx=this.oldx+this.Speed;
    	}
    	else
    	{
    		this.setPosition(currX, this.getY());
    	}
    }
}
