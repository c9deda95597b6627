/*
 * Triangle brick with a random palette colour and triangle physics that also draws its face sprite
 * at a size-based offset rotated with the brick.
 */
package com.brarotra.topple.entities;

import com.brarotra.framework.math.Vector2;
import com.brarotra.papastacker.serializable.LevelScript;
import com.quarebex.wpushxp.R;

import javax.microedition.khronos.opengles.GL10;

public class TriangleBrick extends Brick
{
	/**
	 * Shared scratch vector for all instances, reused to avoid a per-frame allocation, so
	 * rendering must stay on one thread.
	 */
	private static final Vector2 offset = new Vector2();
	
	private float offsetX;
	private float offsetY;
	
	public TriangleBrick(int widthUnit, int heightUnit, int angleUnit)
	{
		super(LevelScript.Shape.Triangle, widthUnit, heightUnit, angleUnit);
		
		faceRate = 0.4f;

		setTexId(R.drawable.triangle);
		
		int index = getRandomColorIndex();
		setColor(colors[index][0], colors[index][1], colors[index][2]);
		
		initiateTrianglePhysics(getWidth(), getHeight());
	}
	
	@Override
	public void setSize(float w, float h)
	{
		super.setSize(w, h);
		// For w 100 and h 60 the offset is (8, 12).
		offsetX = (w - h) * 0.2f;
		offsetY = Math.min(w, h) * 0.2f;
	}
	
	@Override
	public void render(GL10 gl, float timeElapsed)
	{
		if (needRender())
		{
			superRender(gl, timeElapsed);
			if (currentFace != null)
			{
				// Float division keeps the slope fractional, and the negated atan of height over
				// width tilts the face along the long side.
				float deltaAngle = -(float)Math.atan((float)getHeightUnit() / getWidthUnit());
				offset.X = offsetX;
				offset.Y = offsetY;
				offset.RotateVector(angle + deltaAngle);
				currentFace.setPosition(offset.X + position.X, offset.Y + position.Y, angle + deltaAngle);
				currentFace.render(timeElapsed);
			}
		}
	}
}
