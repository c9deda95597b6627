package com.brarotra.framework.physics;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

/**
 * A physical entity drawn as one textured, tinted rectangle of its size at its position and angle.
 */
public abstract class TextureEntity extends PhysicsalRenderableListenerEntity
{
	protected float width;
	protected float height;

	private final Sprite2D sprite = new Sprite2D(0, 0);

	public TextureEntity(float width, float height)
	{
		setSize(width, height);
	}

	public void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
		sprite.setSize(width, height);
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	/**
	 * The y of the upper edge; y grows downwards.
	 */
	public float getTop()
	{
		return position.Y - 0.5f * height;
	}

	public void setTexId(int texId)
	{
		sprite.setTexId(texId);
	}

	public void setColor(float red, float green, float blue)
	{
		sprite.setColor(red, green, blue);
	}

	public void setOpacity(float opacity)
	{
		sprite.setOpacity(opacity);
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		sprite.setPosition(position.X, position.Y, angle);
		sprite.render(elapsedTime);
	}
}
