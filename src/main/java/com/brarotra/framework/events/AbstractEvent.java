package com.brarotra.framework.events;

/**
 * An event of one type. A cancelled event is not handed to the listeners that come after the one
 * that cancelled it.
 */
public class AbstractEvent
{
	private final EventType type;
	private boolean isCancel;

	public AbstractEvent(EventType type)
	{
		this.type = type;
	}

	public EventType getType()
	{
		return type;
	}

	public boolean isCancel()
	{
		return isCancel;
	}

	public void setCancel(boolean isCancel)
	{
		this.isCancel = isCancel;
	}
}
