/*
 * A sprite that also carries two integers, a jewel type and a jewel count. Both start at 0, and
 * the setters store any value without checks.
 */
package com.melrilin.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Corner extends Sprite {
	private int jeweltype=0;
	private int jewelcount=0;
	public Corner(float pX, float pY, ITextureRegion pTextureRegion,VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
	public void setCount(int count)
	{
		this.jewelcount=count;
	}
	public int getCount()
	{
		return this.jewelcount;
	}
	public void setType(int type)
	{
		this.jeweltype=type;
	}
	public int getType()
	{
		return this.jeweltype;
	}
	

}
