/*
 * Keeps listeners per event type and a queue of posted events. Any thread may post, and
 * dispatchEvents, called once per frame, delivers the queue in posting order. Locks are held only
 * while reading or changing shared lists, never while a listener runs, so listeners can post, add
 * or remove listeners without deadlock.
 */
package com.brarotra.framework.events;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * Queues posted events and hands them to the listeners of their type once a frame, on the game's
 * thread. Events posted while dispatching wait for the next frame.
 */
public class EventManager
{
	private static final EventManager instance = new EventManager();

	public static EventManager getInstance()
	{
		return instance;
	}

	private final EnumMap<EventType, ArrayList<EventListener>> listeners = new EnumMap<EventType, ArrayList<EventListener>>(EventType.class);
	private ArrayList<AbstractEvent> queue = new ArrayList<AbstractEvent>();

	private EventManager()
	{
	}

	public synchronized void addListener(EventType type, EventListener listener)
	{
		ArrayList<EventListener> list = listeners.get(type);
		if (list == null)
		{
			list = new ArrayList<EventListener>();
			listeners.put(type, list);
		}
		// Registering the same listener for a type twice still delivers each event to it only
		// once.
		if (!list.contains(listener))
			list.add(listener);
	}

	public synchronized void removeListener(EventType type, EventListener listener)
	{
		ArrayList<EventListener> list = listeners.get(type);
		if (list != null)
			list.remove(listener);
	}

	public synchronized void postEvent(AbstractEvent e)
	{
		queue.add(e);
	}

	public void postEvent(EventType type)
	{
		postEvent(new AbstractEvent(type));
	}

	public synchronized void cancelAllEvents()
	{
		queue.clear();
	}

	public void dispatchEvents()
	{
		ArrayList<AbstractEvent> events;
		synchronized (this)
		{
			// Swapping in a fresh queue makes events posted during dispatch wait for the next
			// call, and keeps cancelAllEvents from changing the list being walked.
			events = queue;
			queue = new ArrayList<AbstractEvent>();
		}
		for (AbstractEvent e : events)
		{
			EventListener[] targets;
			synchronized (this)
			{
				ArrayList<EventListener> list = listeners.get(e.getType());
				// A type with no listeners drops its event.
				if (list == null)
					continue;
				// The copy lets listeners add or remove listeners during handling; one removed
				// mid-dispatch still gets this event.
				targets = list.toArray(new EventListener[list.size()]);
			}
			for (EventListener listener : targets)
			{
				// Checked before each listener, so the one that cancels finishes and only those
				// after it are skipped.
				if (e.isCancel())
					break;
				listener.HandleEvent(e);
			}
		}
	}
}
