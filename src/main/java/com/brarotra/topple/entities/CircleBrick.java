/*
 * Circle-shaped brick with a random colour; its unit diameter is twice the radius truncated (1.5
 * gives 3) and its fixture radius is half the drawn width.
 */
package com.brarotra.topple.entities;

import com.brarotra.papastacker.serializable.LevelScript;
import com.quarebex.wpushxp.R;

public class CircleBrick extends Brick
{
	public CircleBrick(float radiusUnit, int angleUnit)
	{
		super(LevelScript.Shape.Circle, (int)(radiusUnit * 2f), (int)(radiusUnit * 2f), angleUnit);
		setTexId(R.drawable.circle);
		int colorIndex = getRandomColorIndex();
		setColor(colors[colorIndex][0], colors[colorIndex][1], colors[colorIndex][2]);
		
		initiateCirclePhysics(0.5f * getWidth());
	}
}
