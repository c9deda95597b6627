/*
 * Binds one event type to one sound. A manager registers it under that type, and every event it
 * receives plays that sound.
 */
package com.brarotra.framework.sounds;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;

/**
 * Plays one sound for every event of its type.
 */
public class DefaultSoundEventHandler implements SoundEventHandler
{
	private final EventType type;
	private final SoundManagerBase.Sound sound;

	public DefaultSoundEventHandler(EventType type, SoundManagerBase.Sound sound)
	{
		this.type = type;
		this.sound = sound;
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
		// Muting is checked inside Sound.play, not here.
		sound.play();
	}

	@Override
	public EventType getEventType()
	{
		return type;
	}

	@Override
	public void stopSounds()
	{
		sound.stop();
	}
}
