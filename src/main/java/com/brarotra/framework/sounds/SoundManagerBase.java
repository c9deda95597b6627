/*
 * Owns one SoundPool and the handlers that play sounds for events. load must come first: it builds
 * the pool, subscribes to SoundOn and SoundOff, then lets the subclass load samples and register
 * handlers, each of which goes into the list and into the event manager. Every Sound reads the
 * shared mute flag, which SoundOff sets while also stopping each handler's sounds.
 */
package com.brarotra.framework.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;

import java.util.ArrayList;

/**
 * Plays sounds through a SoundPool in answer to events. SoundOff mutes and stops what plays,
 * SoundOn unmutes.
 */
public abstract class SoundManagerBase implements EventListener
{
	private static final int MAX_STREAMS = 8;

	protected SoundPool soundPool;
	private final ArrayList<SoundEventHandler> handlers = new ArrayList<SoundEventHandler>();
	private volatile boolean isMute;

	/**
	 * One loaded sample and the stream it last played on.
	 */
	public class Sound
	{
		private int soundId;
		private int priority;
		private int streamId;

		public void initiate(int soundId, int priority)
		{
			this.soundId = soundId;
			this.priority = priority;
		}

		public void play()
		{
			// While muted nothing plays, and streamId keeps its old value.
			if (!isMute)
				streamId = soundPool.play(soundId, 1f, 1f, priority, 0, 1f);
		}

		public void stop()
		{
			// Zero is both the start value and what stop resets to, so a second stop does nothing.
			if (streamId != 0)
			{
				soundPool.stop(streamId);
				streamId = 0;
			}
		}
	}

	/**
	 * Creates the pool and loads the sounds once; later calls do nothing.
	 */
	public void load(Context context)
	{
		if (soundPool != null)
			return;

		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		EventManager.getInstance().addListener(EventType.SoundOn, this);
		EventManager.getInstance().addListener(EventType.SoundOff, this);
		initiateInternal(context);
	}

	protected abstract void initiateInternal(Context context);

	protected abstract void internalHandleEvent(AbstractEvent e);

	protected void addSoundEventHandler(SoundEventHandler handler)
	{
		handlers.add(handler);
		EventManager.getInstance().addListener(handler.getEventType(), handler);
	}

	public boolean isMute()
	{
		return isMute;
	}

	public void stopSound()
	{
		for (SoundEventHandler handler : handlers)
			handler.stopSounds();
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
		switch (e.getType())
		{
			case SoundOn:
				isMute = false;
				break;
			case SoundOff:
				isMute = true;
				stopSound();
				break;
			default:
				break;
		}
		// Runs for every event, SoundOn and SoundOff included, after the mute state has changed.
		internalHandleEvent(e);
	}
}
