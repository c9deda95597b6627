/*
 * Shows one level item as a scaled-down brick inside a square cell, with a "WxH" unit label under
 * it. setBrick deactivates the brick and fits it to the cell; restoreBrick returns it to full size
 * and opacity for play. Moving or unregistering the preview moves or unregisters its brick too.
 */
package com.brarotra.topple.entities;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.TextureEntity;
import com.brarotra.papastack.GLScreenView;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.game.Utilities;

import javax.microedition.khronos.opengles.GL10;

public class InfoBrick extends TextureEntity
{
	private Brick brick;
	private String text;
	
	private final int fontSize = GraphicsManager.screenWidth(0.05f);
	private final int fontWidth = (int)(fontSize * 0.5f);
	private final float brickWidth;
	
	public InfoBrick(LevelScript.Item item, float itemWidth, float itemHeight, float opacity)
	{
		super(itemWidth, itemHeight);
		
		// The brick's larger side is fitted to 70% of the cell width.
		brickWidth = 0.7f * itemWidth;
		setBrick(Utilities.createBrick(item), opacity);
	}
	
	@Override
	protected void disposeInternal()
	{
		brick.delete();
		brick = null;
		
		super.disposeInternal();
	}
	
	@Override
	public void HandleEvent(AbstractEvent e) {}

	@Override
	public void update(float elapsedTime) {}
	
	public void setSize(int widthUnit, int heightUnit, int angleUnit)
	{
		brick.setSize(widthUnit, heightUnit, angleUnit);
		float width = brick.getWidth();
		float height = brick.getHeight();
		// Scales so the larger side equals brickWidth: a brick drawn 4U by 2U becomes brickWidth
		// by brickWidth/2.
		float rate = brickWidth / Math.max(width, height);
		brick.setSize(width * rate, height * rate);
		
		// The label uses grid units, not the scaled pixel size.
		text = brick.getWidthUnit() + "X" + brick.getHeightUnit();
	}
	
	public Brick restoreBrick(float centerX, float centerY)
	{
		brick.restoreSize();
		brick.setOpacity(1.0f);
		brick.setPosition(centerX, centerY);
		brick.setActive(true);
		return brick;
	}
	
	public Brick getBrick()
	{
		return brick;
	}
	
	public void setBrick(Brick brick, float opacity)
	{
		this.brick = brick;
		brick.setActive(false);
		setSize(brick.getWidthUnit(), brick.getHeightUnit(), brick.getAngleUnit());
		brick.setOpacity(opacity);
	}
	
	public boolean hitTest(float x, float y)
	{
		return Math.abs(getX() - x) < getWidth() * 0.5f && Math.abs(getY() - y) < getHeight() * 0.5f;
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		brick.render(gl, elapsedTime);
		
		// Centres the label horizontally: the offset is half of fontWidth times (text length + 1).
		int xScreen = (int)GraphicsManager.worldToScreenX(getX() - (fontWidth + fontWidth * text.length()) * 0.5f);
		// Places the text half a cell below the centre, in screen coordinates.
		int yScreen = (int)(GraphicsManager.worldToScreenY(getY()) + getHeight() * 0.5f);
		GLScreenView.textBuilder.drawString(text, xScreen, yScreen, fontSize, fontWidth);
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		brick.setPosition(x, y);
		super.setPosition(x, y);
	}
	
	@Override
	public void unregister()
	{
		super.unregister();
		if (brick != null)
			brick.unregister();
	}
}
