package com.brarotra.framework.touch;

import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Queues touches and keys on the UI thread and hands them on once a frame, on the game's thread,
 * to the touch processors and key processors that are added.
 */
public class TouchManager
{
	public interface TouchProcessor
	{
		void onTouch(int action, int x, int y);
	}

	public interface KeyProcessor
	{
		/**
		 * Only the first stackPointer entries of keys are this frame's.
		 */
		void flushKeys(int[] keys, int stackPointer);
	}

	private static final int MAX_KEYS = 16;
	private static final TouchManager instance = new TouchManager();

	public static TouchManager getInstace()
	{
		return instance;
	}

	private final ArrayList<TouchProcessor> touchProcessors = new ArrayList<TouchProcessor>();
	private final ArrayList<KeyProcessor> keyProcessors = new ArrayList<KeyProcessor>();
	/** Each touch is action, x, y. */
	private ArrayList<int[]> touches = new ArrayList<int[]>();
	private int[] keys = new int[MAX_KEYS];
	private int keyStackPointer;

	private TouchManager()
	{
	}

	public synchronized void add(TouchProcessor processor)
	{
		if (!touchProcessors.contains(processor))
			touchProcessors.add(processor);
	}

	public synchronized void remove(TouchProcessor processor)
	{
		touchProcessors.remove(processor);
	}

	public synchronized void add(KeyProcessor processor)
	{
		if (!keyProcessors.contains(processor))
			keyProcessors.add(processor);
	}

	public synchronized void pushTouch(MotionEvent event)
	{
		touches.add(new int[] { event.getActionMasked(), (int) event.getX(), (int) event.getY() });
	}

	/**
	 * Keys past MAX_KEYS in one frame are dropped.
	 */
	public synchronized void pushKey(int keyCode)
	{
		if (keyStackPointer < MAX_KEYS)
			keys[keyStackPointer++] = keyCode;
	}

	public void flush()
	{
		ArrayList<int[]> frameTouches;
		int[] frameKeys;
		int frameKeyCount;
		synchronized (this)
		{
			frameTouches = touches;
			touches = new ArrayList<int[]>();
			frameKeys = keys;
			frameKeyCount = keyStackPointer;
			keys = new int[MAX_KEYS];
			keyStackPointer = 0;
		}

		for (int[] touch : frameTouches)
		{
			for (TouchProcessor processor : snapshot(touchProcessors, new TouchProcessor[0]))
				processor.onTouch(touch[0], touch[1], touch[2]);
		}

		if (frameKeyCount > 0)
		{
			for (KeyProcessor processor : snapshot(keyProcessors, new KeyProcessor[0]))
				processor.flushKeys(frameKeys, frameKeyCount);
		}
	}

	private synchronized <T> T[] snapshot(ArrayList<T> list, T[] type)
	{
		return list.toArray(type);
	}
}
