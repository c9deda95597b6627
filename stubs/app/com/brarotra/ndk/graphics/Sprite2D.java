// Stand-in for the native renderer's sprite (com.brarotra.ndk.graphics): keeps the state the game
// gives it (size, position, angle, texture id, colour, opacity) and draws nothing.
package com.brarotra.ndk.graphics;

public class Sprite2D
{
	private float width;
	private float height;
	private float x;
	private float y;
	private float angle;
	private int texId;
	private final float[] color = { 1f, 1f, 1f };
	private float opacity = 1f;

	public Sprite2D(float width, float height)
	{
		setSize(width, height);
	}

	public void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public void setY(float y)
	{
		this.y = y;
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void setPosition(float x, float y, float angle)
	{
		setPosition(x, y);
		this.angle = angle;
	}

	public void setTexId(int texId)
	{
		this.texId = texId;
	}

	public void setColor(float red, float green, float blue)
	{
		color[0] = red;
		color[1] = green;
		color[2] = blue;
	}

	public void setOpacity(float opacity)
	{
		this.opacity = opacity;
	}

	public void render(float elapsedTime)
	{
	}
}
