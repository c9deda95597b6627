/*
 * Fall event that records a LevelScript shape; its type is always EventType.Fall, so listeners
 * branch on getShape.
 */
package com.brarotra.topple.events;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;
import com.brarotra.papastacker.serializable.LevelScript;

public class FallEvent extends AbstractEvent 
{
	private final LevelScript.Shape shape;
	
	public FallEvent(LevelScript.Shape shape)
	{
		super(EventType.Fall);
		this.shape = shape;
	}

	public LevelScript.Shape getShape()
	{
		return shape;
	}
}
