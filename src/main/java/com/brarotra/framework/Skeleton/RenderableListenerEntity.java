/*
 * A positioned, rotatable game object that is also a renderable and an event listener. Its
 * constructor registers it with EntityManager, which returns its id, and with GraphicsManager. A
 * subclass first names its event types with addEventType and then calls addListener. delete runs
 * disposeInternal once: unregister, then listener removal, then the disposed flag, which
 * EntityManager checks before each update.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.Vector2;

/**
 * An entity with a position and an angle that listens to events. It is registered when it is
 * made, so the frame loop updates it and draws it while it is visible (it starts hidden);
 * unregister leaves both to its owner.
 */
public abstract class RenderableListenerEntity implements Renderable, EventListener
{
	protected Vector2 position = new Vector2();
	protected float angle;

	private final int id;
	private boolean isVisible;
	private PRIORITY priority = PRIORITY.NORMAL;
	private boolean isDisposed;
	/**
	 * Holds the event types this entity listens to, so disposal can remove the listener from every
	 * one of them.
	 */
	private final EventListenerUtil eventListenerUtil = new EventListenerUtil();

	public RenderableListenerEntity()
	{
		// The id counts up from 1 and is never given out twice.
		id = EntityManager.getInstance().register(this);
		GraphicsManager.getInstance().add(this);
	}

	public abstract void update(float elapsedTime);

	public int getId()
	{
		return id;
	}

	public float getX()
	{
		return position.X;
	}

	public float getY()
	{
		return position.Y;
	}

	public void setX(float x)
	{
		setPosition(x, position.Y);
	}

	public void setY(float y)
	{
		setPosition(position.X, y);
	}

	public void setPosition(float x, float y)
	{
		position.set(x, y);
	}

	public void move(float deltaX, float deltaY)
	{
		setPosition(position.X + deltaX, position.Y + deltaY);
	}

	public float getAngle()
	{
		return angle;
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	@Override
	public boolean isVisible()
	{
		return isVisible;
	}

	public void setVisible(boolean isVisible)
	{
		this.isVisible = isVisible;
	}

	@Override
	public PRIORITY getPriority()
	{
		return priority;
	}

	public void setPriority(PRIORITY priority)
	{
		this.priority = priority;
	}

	protected void addEventType(EventType type)
	{
		eventListenerUtil.addEventType(type);
	}

	/**
	 * Call after every addEventType, since only the types known now are registered.
	 */
	protected void addListener()
	{
		eventListenerUtil.addListener(this);
	}

	public void unregister()
	{
		// This does not remove the event listener, so an entity that is only unregistered still
		// gets events; delete removes both.
		EntityManager.getInstance().unregister(this);
		GraphicsManager.getInstance().remove(this);
	}

	public void delete()
	{
		// A second delete does nothing, because disposeInternal has set the flag.
		if (!isDisposed)
			disposeInternal();
	}

	protected void disposeInternal()
	{
		unregister();
		eventListenerUtil.removeListener();
		isDisposed = true;
	}

	public boolean isDisposed()
	{
		return isDisposed;
	}
}
