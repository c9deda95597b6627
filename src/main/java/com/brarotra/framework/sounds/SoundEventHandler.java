package com.brarotra.framework.sounds;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

/**
 * Plays sounds for events of one type.
 */
public interface SoundEventHandler extends EventListener
{
	EventType getEventType();

	void stopSounds();
}
