/*
 * Loads the game's sound clips into the base class's soundPool and ties each clip to an event type
 * through registered handlers. Fall events choose one of three clips by the falling shape. Button,
 * level failed, game begin, level finished and tick events each play a single clip through
 * DefaultSoundEventHandler. The singleton is built eagerly, and the clips are loaded only when the
 * base class calls initiateInternal with a Context.
 */
package com.brarotra.topple.sound;

import android.content.Context;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.sounds.DefaultSoundEventHandler;
import com.brarotra.framework.sounds.SoundEventHandler;
import com.brarotra.framework.sounds.SoundManagerBase;
import com.brarotra.topple.events.FallEvent;
import com.quarebex.wpushxp.R;

public class SoundManager extends SoundManagerBase
{
	private static SoundManager instance = new SoundManager();
	
	public static SoundManager getInstance()
	{
		return instance;
	}
	
	private Sound fall1 = new Sound();
	private Sound fall2 = new Sound();
	private Sound fall3 = new Sound();
	
	private Sound loss = new Sound();
	private Sound button = new Sound();
	private Sound gameBegin = new Sound();
	private Sound win = new Sound();
	
	private Sound clock = new Sound();
	
	private SoundManager()
	{
	}
	
	@Override
	protected void initiateInternal(Context context)
	{
		// Clips are loaded before their handlers are registered, so no handler can play a Sound
		// that has not been initiated.
		loadSoundFromContext(context);
		registSounds();
	}
	
	private void registSounds()
	{
		// fall
		addSoundEventHandler(new SoundEventHandler() {
			
			@Override
			public void HandleEvent(AbstractEvent e)
			{
				// The handler is registered for EventType.Fall only, so each event it receives is
				// cast to FallEvent. Any shape other than the three listed plays nothing.
				FallEvent fallEvent = (FallEvent)e;
				switch (fallEvent.getShape())
				{
					case Rect:
						fall1.play();
						break;
					case Triangle:
						fall2.play();
						break;
					case Circle:
						fall3.play();
						break;
				}
			}
			
			@Override
			public EventType getEventType()
			{
				return EventType.Fall;
			}
			
			@Override
			public void stopSounds()
			{
				// All three fall clips are stopped, since any of them may be playing.
				fall1.stop();
				fall2.stop();
				fall3.stop();
			}
			
		});
		
		addSoundEventHandler(new DefaultSoundEventHandler(EventType.Button, button));
		addSoundEventHandler(new DefaultSoundEventHandler(EventType.LevelFailed, loss));
		addSoundEventHandler(new DefaultSoundEventHandler(EventType.GameBegin, gameBegin));
		addSoundEventHandler(new DefaultSoundEventHandler(EventType.LevelFinished, win));
		addSoundEventHandler(new DefaultSoundEventHandler(EventType.Tick, clock));
	}
	
	private void loadSoundFromContext(Context context)
	{
		// The last argument of SoundPool.load is the priority, 1 for every clip; the sound id it
		// returns is handed to the Sound.
		clock.initiate(soundPool.load(context, R.raw.clock, 1), 0);
		
		fall1.initiate(soundPool.load(context, R.raw.fall1, 1), 0);
		fall2.initiate(soundPool.load(context, R.raw.fall2, 1), 0);
		fall3.initiate(soundPool.load(context, R.raw.fall3, 1), 0);
		
		loss.initiate(soundPool.load(context, R.raw.loss, 1), 3000);
		button.initiate(soundPool.load(context, R.raw.button, 1), 0);
		win.initiate(soundPool.load(context, R.raw.win, 1), 3);
		gameBegin.initiate(soundPool.load(context, R.raw.begin, 1), 3);
	}
	
	/**
	 * Left empty, since the registered handlers do all the playing.
	 */
	@Override
	protected void internalHandleEvent(AbstractEvent e)
	{
	}
	
}
