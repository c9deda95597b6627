package com.brarotra.framework.graphics;

/**
 * A camera that looks at (cameraX, cameraY) in world coordinates, which are screen pixels with y
 * down; that point is drawn at the centre of the screen.
 */
public class Camera2D
{
	private float cameraX;
	private float cameraY;
	private int screenWidth;
	private int screenHeight;
	private boolean isUpdateBounds;

	private float left;
	private float right;
	private float top;
	private float bottom;

	/**
	 * Centres the camera on the screen, so world and screen coordinates agree.
	 */
	public void setScreenSize(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
		cameraX = 0.5f * width;
		cameraY = 0.5f * height;
		updateBounds();
	}

	public float getCameraY()
	{
		return cameraY;
	}

	public void setCameraY(float cameraY)
	{
		this.cameraY = cameraY;
		if (isUpdateBounds)
			updateBounds();
	}

	/**
	 * While set, the visible rectangle follows the camera; else it stays where it was last set.
	 */
	public void setUpdateBounds(boolean isUpdateBounds)
	{
		this.isUpdateBounds = isUpdateBounds;
		updateBounds();
	}

	private void updateBounds()
	{
		left = screenToWorldX(0);
		right = screenToWorldX(screenWidth);
		top = screenToWorldY(0);
		bottom = screenToWorldY(screenHeight);
	}

	/**
	 * Whether a circle at (x, y) with the given radius overlaps the visible rectangle.
	 */
	public boolean isInScreen(float x, float y, float radius)
	{
		return x + radius >= left && x - radius <= right && y + radius >= top && y - radius <= bottom;
	}

	public float screenToWorldX(float x)
	{
		return x - 0.5f * screenWidth + cameraX;
	}

	public float screenToWorldY(float y)
	{
		return y - 0.5f * screenHeight + cameraY;
	}

	public float worldToScreenX(float x)
	{
		return x - cameraX + 0.5f * screenWidth;
	}

	public float worldToScreenY(float y)
	{
		return y - cameraY + 0.5f * screenHeight;
	}
}
