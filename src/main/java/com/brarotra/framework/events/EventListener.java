/*
 * Gets events of the types it was registered for, from EventManager's dispatch each frame.
 */
package com.brarotra.framework.events;

public interface EventListener
{
	void HandleEvent(AbstractEvent e);
}
