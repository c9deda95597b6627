/*
 * Rectangular brick that takes a random colour from the inherited colors table, uses the rect
 * texture, and gets rect physics sized to its own width and height.
 */
package com.brarotra.topple.entities;

import com.brarotra.papastacker.serializable.LevelScript;
import com.quarebex.wpushxp.R;

public class RectBrick extends Brick
{
	public RectBrick(int widthUnit, int heightUnit, int angleUnit)
	{
		super(LevelScript.Shape.Rect, widthUnit, heightUnit, angleUnit);
		setTexId(R.drawable.rect);
		
		int index = getRandomColorIndex();
		setColor(colors[index][0], colors[index][1], colors[index][2]);
		
		initiateRectPhysics(getWidth(), getHeight());
	}
}
