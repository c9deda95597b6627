/*
 * Editable grid of level items, six per row and up to eight rows, each shown as a full-opacity
 * InfoBrick. Previews are unregistered on creation, so this queue updates each preview's brick and
 * draws the previews itself. add, modify and remove keep the list and its layout in step, and
 * getItems turns the current bricks back into level items in list order.
 */
package com.brarotra.topple.entities;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.TextureEntity;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.game.Utilities;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class InfoQueue extends TextureEntity
{
	public static final int columnCount = 6;
	public static final float itemWidth = GraphicsManager.getInstance().getScreenWidth() / columnCount;
	public static final float itemHeight = itemWidth;
	
	private LinkedList<InfoBrick> infoBricks;
	
	public void add(LevelScript.Item item)
	{
		// Silently drops items once 48 previews exist.
		if (isFull())
			return;
		
		InfoBrick infoBrick = new InfoBrick(item, itemWidth, itemHeight, opacity);
		infoBrick.unregister(); // updated and drawn by this queue instead
		infoBricks.add(infoBrick);
		updateLayout();
	}
	
	public void modify(InfoBrick infoBrick, LevelScript.Item item)
	{
		Brick brick = infoBrick.getBrick();
		// A shape change needs a new brick; a same-shape edit only resizes.
		if (!brick.getShape().equals(item.shape))
		{
			int location = -1;
			for (int i = 0; i < infoBricks.size(); i++)
			{
				if (infoBricks.get(i).equals(infoBrick))
					location = i;
			}
			// Only a preview held by this queue gets its brick replaced; the resize below runs
			// either way.
			if (location >= 0)
			{
				infoBrick.getBrick().delete();
				Brick newBrick = Utilities.createBrick(item);
				// The new brick is unregistered like the preview, so only this queue drives it.
				newBrick.unregister();
				newBrick.setPosition(infoBrick.getX(), infoBrick.getY());
				infoBrick.setBrick(newBrick, opacity); 
			}
		}
		infoBrick.setSize(item.widthUnit, item.heightUnit, item.angleUnit);
	}
	
	public void remove(InfoBrick infoBrick)
	{
		if (infoBricks.contains(infoBrick))
		{
			infoBricks.remove(infoBrick);
			infoBrick.delete();
			updateLayout();
		}
	}
	
	public InfoBrick hitTest(float x, float y)
	{
		for (InfoBrick infoBrick : infoBricks)
			if (infoBrick.hitTest(x, y))
				return infoBrick;
		return null;
	}
	
	private final float opacity = 1f;
	private final int MaxRows = 8;
	
	public InfoQueue()
	{
		super(0, 0);
		this.infoBricks = new LinkedList<InfoBrick>();
		setPosition(0, 0);
	}
	
	@Override
	protected void disposeInternal()
	{
		for (InfoBrick infoBrick : infoBricks)
		{
			infoBrick.delete();
		}
		infoBricks.clear();
		infoBricks = null;
		
		super.disposeInternal();
	}

	@Override
	public void HandleEvent(AbstractEvent e) {}

	@Override
	public void update(float elapsedTime) 
	{
		for (InfoBrick infoBrick : infoBricks)
		{
			infoBrick.getBrick().update(elapsedTime);
		}
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		for (InfoBrick infoBrick : infoBricks)
		{
			infoBrick.render(gl, elapsedTime);
		}
	}
	
	/**
	 * Returns null, not an empty array, when the queue is empty.
	 */
	public LevelScript.Item[] getItems()
	{
		LevelScript.Item[] items;
		if (infoBricks.size() > 0)
		{
			items = new LevelScript.Item[infoBricks.size()];
			for (int i = 0; i < items.length; i++)
			{
				items[i] = Utilities.getLevelScriptItem(infoBricks.get(i).getBrick());
			}
		}
		else
		{
			items = null;
		}
		return items;
	}
	
	private boolean isFull()
	{
		return infoBricks.size() >= MaxRows * columnCount;
	}
	
	private void updateLayout()
	{
		float topY = GraphicsManager.screenToWorldY((int)(itemHeight * 0.5f));
		for (int i = 0; i < infoBricks.size(); i++)
		{
			// Fills row by row: index 7 goes to column 1 of row 1, one cell height past the top
			// row.
			int column = i % columnCount;
			int row = i / columnCount;
			float x = getX() + (column + 0.5f) * itemWidth;
			float y = topY + row * itemHeight;
			infoBricks.get(i).setPosition(x, y);
		}
	}
}
