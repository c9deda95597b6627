/*
 * Loads the native library and starts it when the class is first loaded. On initiation it sets up
 * graphics, physics, sound, scores, levels and the game, and on each update it steps the active
 * manipulator and then the physics world. One static manipulator at a time receives updates and
 * touch input, and changeManipulator swaps it.
 */
package com.brarotra.papastack;

import android.content.Context;
import android.util.AttributeSet;

import com.brarotra.framework.GLScreenViewBase;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.font.TextBuilder;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.ndk.JNILibrary;
import com.brarotra.topple.game.GameManager;
import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.score.ScoreManager;
import com.brarotra.topple.sound.SoundManager;

public class GLScreenView extends GLScreenViewBase
{
	static {
		// Runs once per process when the class loads, before any constructor, so native calls are
		// ready for every instance.
		System.loadLibrary("moto");
		JNILibrary.appStart();
	}
	
	public static final int MAX_HEIGHT_COUNT = 30;
	public static TextBuilder textBuilder;
	public static Manipulator currentManipulator;
	
	public static void changeManipulator(Manipulator manipulator)
	{
		// The old manipulator is hidden, stopped and removed from touch handling before the new
		// one takes its place; passing null just clears it.
		if (currentManipulator != null)
		{
			currentManipulator.setVisible(false);
			currentManipulator.setStoped(true);

			TouchManager.getInstace().remove(currentManipulator);
		}

		currentManipulator = manipulator;
		if (currentManipulator != null)
		{
			currentManipulator.setVisible(true);
			currentManipulator.setStoped(false);

			TouchManager.getInstace().add(currentManipulator);
		}
	}
	
	public GLScreenView(Context context, AttributeSet attrs, int defStyle)
	{
		// defStyle is not passed on to the base class.
		super(context, attrs);
	}
	
	public GLScreenView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public GLScreenView(Context context)
	{
		super(context);
	}
	
	@Override
	protected String getGameFolderName()
	{
		return "papastack";
	}

	@Override
	protected void initiateInternal(int width, int height)
	{
		GraphicsManager.getInstance().setBkInWVGA(true);
		GraphicsManager.getInstance().getCamera().setUpdateBounds(true);

		// The arguments scale with the screen; for a 480 by 800 screen, the first four are -240,
		// -24800, 720 and 1200.
		PhysicsManager.instance.initiate(-0.5f * width, height * -31, width * 1.5f, height * 1.5f, 15);
		
		SoundManager.getInstance().load(getContext());
		ScoreManager.getInstance().load(getContext());
		LevelManager.getInstance().initiate();
		// The main activity must be a MainActivity, or this cast throws.
		GameManager.getInstance().initiate((MainActivity) UIUtility.getMainAcitvity());
		
		// The builder is static, so it is built once and kept across later initiations.
		if (textBuilder == null)
			textBuilder = new TextBuilder(R.drawable.font1, 32, -32);
	}
	
	@Override
	protected boolean isPaused()
	{
		return GameManager.getInstance().isPaused();
	}
	
	@Override
	protected void onUpdateInternal(float timeElapse)
	{
		// The manipulator updates before the physics step in the same frame.
		if (GLScreenView.currentManipulator != null)
			GLScreenView.currentManipulator.update(timeElapse);
		
		PhysicsManager.instance.update(timeElapse, 8, 10);
	}
	
	@Override
	protected Class getDrawableClass()
	{
		return R.drawable.class;
	}
	
	@Override
	protected Class getArrayClass()
	{
		return R.array.class;
	}
}
