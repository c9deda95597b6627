/*
 * Row of brick previews across the top of the screen, one per level item, each cell a seventh of
 * the screen wide. pollBrick hands out items from the front, returning the full-size brick centred
 * where asked, and the bar shrinks as it empties.
 */
package com.brarotra.topple.entities;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.TextureEntity;
import com.brarotra.papastacker.serializable.LevelScript;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class InfoBar extends TextureEntity
{
	public static final int columnCount = 7;
	public static final float itemWidth = GraphicsManager.getInstance().getScreenWidth() / columnCount;
	public static final float itemHeight = itemWidth;
	
	private LinkedList<InfoBrick> infoBricks;
	
	public InfoBar(LevelScript.Item[] items)
	{
		super(itemWidth * items.length, itemHeight);
		
		this.infoBricks = new LinkedList<InfoBrick>();
		setPosition(0, 0.5f * getHeight());
		for (LevelScript.Item item : items)
		{
			infoBricks.add(new InfoBrick(item, itemWidth, itemHeight, 0.7f));
		}
		updateLayout();
	}
	
	@Override
	protected void disposeInternal()
	{
		for (InfoBrick infoBrick : infoBricks)
		{
			infoBrick.delete();
		}
		infoBricks = null;
		
		super.disposeInternal();
	}

	@Override
	public void HandleEvent(AbstractEvent e) {}

	@Override
	public void update(float elapsedTime) {}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		for (InfoBrick infoBrick : infoBricks)
		{
			infoBrick.render(gl, elapsedTime);
		}
	}
	
	@Override
	public void setX(float x)
	{
		super.setX(x);
		updateLayout();
	}
	
	/**
	 * Removes the front preview, shrinks the bar by one cell and moves it right by one cell, so
	 * the rest keep their screen slots: the old second item at X+1.5w becomes index 0 at
	 * (X+w)+0.5w.
	 */
	public Brick pollBrick(float centerX, float centerY)
	{
		InfoBrick info = infoBricks.poll();
		setSize(itemWidth * infoBricks.size(), height);
		setX(getX() + itemWidth);
		return info.restoreBrick(centerX, centerY);
	}
	
	public boolean isFinished()
	{
		return infoBricks.isEmpty();
	}
	
	public void updateLayout()
	{
		// All previews share one row, half a cell below the screen top converted to world y.
		float y = GraphicsManager.screenToWorldY((int)(itemHeight * 0.5f));
		for (int i = 0; i < infoBricks.size(); i++)
		{
			float x = getX() + (i + 0.5f) * itemWidth;
			infoBricks.get(i).setPosition(x, y);
		}
	}
	
	/**
	 * Any point less than one cell height from the top counts as a hit, regardless of x.
	 */
	public boolean hitTest(float x, float y)
	{
		return y < itemHeight;
	}
}
