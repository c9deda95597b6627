/*
 * Event carrying a level script item and a ground flag, with the event type chosen by the poster,
 * so one class can serve several item operations.
 */
package com.brarotra.topple.events;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;
import com.brarotra.papastacker.serializable.LevelScript;

public class BrickItemOpEvent extends AbstractEvent 
{
	private LevelScript.Item item;
	private boolean isGround;
	
	public BrickItemOpEvent(EventType eventType, LevelScript.Item item, boolean isGround)
	{
		super(eventType);
		this.item = item;
		this.isGround = isGround;
	}

	public LevelScript.Item getItem()
	{
		return item;
	}

	public boolean isGround()
	{
		return isGround;
	}
}
