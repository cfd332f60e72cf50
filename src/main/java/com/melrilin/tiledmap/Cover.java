/*
 * A sprite that moves right by Speed on each update call and wraps around to the left. Speed
 * starts at 0, so it stays still until setSpeed is called.
 */
package com.melrilin.tiledmap;

import com.melrilin.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Cover extends Sprite{
	private float Speed;
	

	public Cover(float pX, float pY, ITextureRegion pTextureRegion,VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		Speed=0;
	}
	public float getSpeed()
	{
		return this.Speed;
	}
	public void setSpeed(float pSpeed)
	{
		this.Speed=pSpeed;
	}
	 public void update() 
	 {
    	float currX = this.getX() + this.Speed;
    	
    	// Once the centre is half a width past the right camera edge, the sprite is fully off
    	// screen. It then reappears with its right edge 2 units inside the left edge.
    	if (currX >=ResourcesManager.CAMERA_WIDTH+this.getWidth()*0.5f) 
			{
				currX = 2-this.getWidth()*0.5f;
				
			}
    	this.setPosition(currX, this.getY());
    }
}
