/*
 * Records event types first and then registers a single listener for each of them with
 * EventManager, so that one call can later remove it from all of them again.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;

import java.util.ArrayList;

/**
 * Collects event types, then registers one listener for all of them.
 */
public class EventListenerUtil
{
	private final ArrayList<EventType> eventTypes = new ArrayList<EventType>();
	private EventListener listener;

	public void addEventType(EventType type)
	{
		eventTypes.add(type);
	}

	public void addListener(EventListener listener)
	{
		// Only types added before this call get registered; a type added later is still
		// unregistered by removeListener.
		this.listener = listener;
		for (EventType type : eventTypes)
			EventManager.getInstance().addListener(type, listener);
	}

	public void removeListener()
	{
		// Nothing was registered, so there is nothing to remove.
		if (listener == null)
			return;
		for (EventType type : eventTypes)
			EventManager.getInstance().removeListener(type, listener);
		listener = null;
	}
}
