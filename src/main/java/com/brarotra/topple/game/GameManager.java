/*
 * Singleton that holds the game's top-level mode and turns posted events, key presses and
 * bottom-line sensor contacts into mode changes, game start and stop, and view or activity
 * changes. initiate must run before anything else, since every path uses the activity and its
 * views. It may run again with a new activity: it re-reads the views each time but registers the
 * listener, sensor and key processor only once. View changes are posted through the activity's
 * handler, so they run on that handler's thread. The isTesting flag, set by startPlay, decides
 * whether a restart replays the editor's script and which variant the game-over view shows.
 */
package com.brarotra.topple.game;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.talravo.b2Fixture;
import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.SensorContactEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.PhysicsBodyUtil;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.papastack.GLScreenView;
import com.brarotra.papastack.MainActivity;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.activities.FavouriteActivity;
import com.brarotra.topple.activities.LevelBoardActivity;
import com.brarotra.topple.activities.ScoreActivity;
import com.brarotra.topple.activities.TutorialActivity;
import com.brarotra.topple.events.LevelEditorStartEvent;
import com.brarotra.topple.level.LevelEditor;
import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.manipulation.GameManipulator;
import com.brarotra.topple.sound.SoundManager;
import com.brarotra.topple.ui.GameOverView;
import com.brarotra.topple.ui.InGameMenuView;
import com.brarotra.topple.ui.LevelSelectorView;
import com.brarotra.topple.ui.MainMenuView;
import com.quarebex.wpushxp.R;

public class GameManager implements EventListener, TouchManager.KeyProcessor
{
	public enum Mode
	{
		MainMenu,
		LevelSelector,
		Playing,
		Paused,
		GameOver,
		LevelEditor,
	}
	
	/**
	 * Created eagerly at class load, and the private constructor keeps it the only instance.
	 */
	private static GameManager instance = new GameManager();
	
	private Mode mode;
	/**
	 * True when playing a script from the level editor. It is read by restart and by the game-over
	 * view.
	 */
	private boolean isTesting;
	
	private EventListenerUtil eventListenerUtil = new EventListenerUtil();
	private PhysicsBodyUtil bottomLineSensor = new PhysicsBodyUtil();
	/**
	 * Id of the sensor body; isColideWithBottomLine matches contacts against it.
	 */
	private int bottomLineId;
	
	private MainActivity mainActivity;
	private GameOverView gameoverView;
	private InGameMenuView ingamemenuView;
	private MainMenuView mainMenuView;
	private LevelSelectorView levelSelectorView;
	
	/**
	 * Guards the one-time registration in initiate.
	 */
	private boolean isInitiated;
	
	public static GameManager getInstance() 
	{
		return instance;
	}
	
	private GameManager()
	{
		
	}
	
	public void initiate(MainActivity activity)
	{
		mainActivity = activity;
		getViews();
		if (!isInitiated)
		{
			addListener();
			
			createBottomLineSensor();
			TouchManager.getInstace().add(this);
			
			isInitiated = true;
		}
		
		// Restores the view for the current mode. A null mode means a first launch and falls to
		// the main menu, which also sets mode. Playing has no branch, so nothing is shown for it.
		if (mode == null || mode.equals(Mode.MainMenu))
			mainMenu();
		else if (mode.equals(Mode.LevelSelector))
			selectLevel();
		else if (mode.equals(Mode.LevelEditor))
			levelEditor(null);
		else if (isPaused())
			flipInGameMenu();
		else if (isGameOvering())
			shownGameOverView();
	}
	
	/**
	 * Every mode check calls equals on mode, so initiate or setMode must have set it first.
	 */
	public boolean isPlaying()
	{
		return mode.equals(Mode.Playing);
	}
	
	public boolean isPaused()
	{
		return mode.equals(Mode.Paused);
	}
	
	public boolean isGameOvering()
	{
		return mode.equals(Mode.GameOver);
	}
	
	public boolean isInMainMenu()
	{
		return mode.equals(Mode.MainMenu);
	}

	@Override
	public void flushKeys(int[] keys, int stackPointer)
	{
		// Only the first stackPointer entries are live, and each key is handled in order, so two
		// menu keys in one batch flip the menu twice.
		for (int i = 0; i < stackPointer; ++i)
		{
			int keyCode = keys[i];
			if (keyCode == KeyEvent.KEYCODE_MENU)
				bringMenu();
			else if (keyCode == KeyEvent.KEYCODE_S)
				highScore();
			else if (keyCode == KeyEvent.KEYCODE_L)
				levelBoard();
		}
	}
	
	public void bringMenu()
	{
		// Flips the in-game menu only while playing or paused, and does not change the mode
		// itself.
		if (isPlaying() || isPaused())
			flipInGameMenu();
	}
	
	private void flipInGameMenu()
	{
		mainActivity.getHandler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				ingamemenuView.flip();
			}
		});
	}
	
	private void getViews()
	{
		gameoverView = (GameOverView) mainActivity.findViewById(R.id.gameover_view);
		ingamemenuView = (InGameMenuView) mainActivity.findViewById(R.id.ingamemenu_view);
		mainMenuView = (MainMenuView) mainActivity.findViewById(R.id.mainmenuview);
		levelSelectorView = (LevelSelectorView) mainActivity.findViewById(R.id.levelselectorview);
	}
	
	private void addListener()
	{
		eventListenerUtil.addEventType(EventType.MainMenu);
		eventListenerUtil.addEventType(EventType.Favourite);
		eventListenerUtil.addEventType(EventType.LevelEditorStart);
		eventListenerUtil.addEventType(EventType.SelectLevel);
		eventListenerUtil.addEventType(EventType.Tutorial);
		eventListenerUtil.addEventType(EventType.HighScore);
		eventListenerUtil.addEventType(EventType.LevelFailed);
		eventListenerUtil.addEventType(EventType.LevelFinished);
		eventListenerUtil.addEventType(EventType.Restart);
		eventListenerUtil.addEventType(EventType.SensorContact);
		eventListenerUtil.addListener(this);
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
		EventType type = e.getType();
		
		switch (type)
		{
			case LevelFailed:
				gameOver();
				break;
			case LevelFinished:
				levelFinished();
				break;
			case Restart:
				restart();
				break;
			case SelectLevel:
				selectLevel();
				break;
			case MainMenu:
				mainMenu();
				break;
			case Favourite:
				favourite();
				break;
			case Tutorial:
				tutorial();
				break;
			case LevelEditorStart:
				LevelEditorStartEvent le = (LevelEditorStartEvent) e;
				levelEditor(le.getLevelScript());
				break;
			case HighScore:
				highScore();
				break;
			case SensorContact:
				SensorContactEvent collisionEvent = (SensorContactEvent)e;
				// A bottom-line hit is re-posted as LevelFailed rather than handled directly, so
				// every LevelFailed listener, this one included, reacts to it.
				if (isColideWithBottomLine(collisionEvent))
				{
					EventManager.getInstance().postEvent(new AbstractEvent(EventType.LevelFailed));
				}
				break;
		}
	}
	
	private void restart()
	{
		SoundManager.getInstance().stopSound();
		// A test run restarts from the editor's current script; otherwise LevelManager reloads the
		// level.
		if (isTesting)
			startPlay(LevelEditor.getInstance().getScript(), true);
		else
			LevelManager.getInstance().reloadLevel();
	}
	
	private void mainMenu()
	{
		mode = Mode.MainMenu;
		SoundManager.getInstance().stopSound();
		stopGaming();
		mainActivity.getHandler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				mainMenuView.show(true);
			}
		});
	}
	
	private void selectLevel()
	{
		mode = Mode.LevelSelector;
		stopGaming();
		mainActivity.getHandler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				mainMenuView.show(false);
				levelSelectorView.show();
				levelSelectorView.refresh();
			}
		});
	}
	
	private void favourite()
	{
		// The mode is left unchanged, so if initiate runs again after the activity returns, it
		// restores the previous mode's view.
		stopGaming();
		mainActivity.getHandler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent intent = new Intent(mainActivity, FavouriteActivity.class);
				mainActivity.startActivity(intent);
			}
		});
	}
	
	private void tutorial()
	{
		stopGaming();
		mainActivity.getHandler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent intent = new Intent(mainActivity, TutorialActivity.class);
				mainActivity.startActivity(intent);
			}
		});
	}
	
	private void highScore()
	{
		Intent intent = new Intent(mainActivity, ScoreActivity.class);
		mainActivity.startActivity(intent);
	}
	
	private void levelBoard()
	{
		Intent intent = new Intent(mainActivity, LevelBoardActivity.class);
		mainActivity.startActivity(intent);
	}
	
	private void levelEditor(LevelScript levelScript)
	{
		// levelScript may be null, as when initiate reopens the editor.
		mode = Mode.LevelEditor;
		mainActivity.getHandler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				mainMenuView.show(false);
			}
		});
		LevelEditor.getInstance().start(levelScript);
	}
	
	private void levelFinished()
	{
		// After a win the mode becomes MainMenu, not GameOver, so a later initiate shows the main
		// menu rather than the result view.
		mode = Mode.MainMenu;
		LevelManager.getInstance().levelFinished();
		PhysicsManager.instance.setStoped(true);
		GameManipulator.getInstance().setStoped(true);
		mainActivity.getHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				gameoverView.setVisibility(View.VISIBLE);
				gameoverView.succeed(isTesting);
			}
		});
	}
	
	private void gameOver()
	{
		mode = Mode.GameOver;
		shownGameOverView();
		// Physics and the manipulator are stopped so the scene freezes behind the fail view.
		PhysicsManager.instance.setStoped(true);
		GameManipulator.getInstance().setStoped(true);
	}
	
	private void shownGameOverView()
	{
		mainActivity.getHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				gameoverView.setVisibility(View.VISIBLE);
				gameoverView.fail(isTesting);
			}
		});
	}
	
	private void stopGaming()
	{
		// Detaches and finishes the game manipulator, drops temporary entities, stops physics and
		// hides the editor, so the next mode starts from an idle scene.
		GLScreenView.changeManipulator(null);
		GameManipulator.getInstance().finish();
		EntityManager.getInstance().clearTemporary();
		PhysicsManager.instance.setStoped(true);
		LevelEditor.getInstance().hide();
		mainActivity.getHandler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				gameoverView.setVisibility(View.INVISIBLE);
			}
		});
	}

	public boolean isTesting()
	{
		return isTesting;
	}

	public void setTesting(boolean isTesting)
	{
		this.isTesting = isTesting;
	}
	
	public void startPlay(LevelScript levelScript, boolean isTesting)
	{
		// A null script is ignored and leaves mode and isTesting unchanged.
		if (levelScript == null)
			return;
		
		mode = Mode.Playing;
		
		this.isTesting = isTesting;
		GLScreenView.changeManipulator(GameManipulator.getInstance());
		// Finishing before loading the new script ends any run still in progress, so startPlay
		// also serves as a restart.
		GameManipulator.getInstance().finish();
		GameManipulator.getInstance().setLevelScript(levelScript);
		GameManipulator.getInstance().start();
		
		mainActivity.getHandler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				mainMenuView.show(false);
			}
		});
	}
	
	private boolean isColideWithBottomLine(SensorContactEvent collisionEvent)
	{
		// Any body that touches the line counts as a hit, whatever its kind.
		int otherId = collisionEvent.tryGetOtherId(bottomLineId);
		// -100 means the contact does not involve the bottom line
		if (otherId != -100)
		{
			collisionEvent.setCancel(true);
			return true;
		}
		
		return false;
	}
	
	private void createBottomLineSensor()
	{
		bottomLineId = EntityManager.getInstance().allocateId();
		// The body is centred across the screen width, 20 units past the screen height, so a 480
		// by 800 screen gives (240, 820).
		bottomLineSensor.setBody(
				bottomLineId, 
				GraphicsManager.getInstance().getScreenWidth() * 0.5f, 
				GraphicsManager.getInstance().getScreenHeight() + 10f + 10f, 
				0);
		// The rect is sized from 1.9 screen widths and 20 units and marked as a sensor, so bodies
		// pass through it and only report contacts.
		b2Fixture fixture = PhysicsManager.instance.createRect(bottomLineSensor.getBody(), 
				GraphicsManager.getInstance().getScreenWidth() * 1.9f, 20, 0, 0, 0);
		fixture.SetSensor(true);
		
		bottomLineSensor.getBody().setFilter(0, 0, 1);
	}
	
	/**
	 * Sets the mode without any view or game change; the next initiate uses it to pick which view
	 * to restore.
	 */
	public void setMode(Mode mode)
	{
		this.mode = mode;
	}
	
	public Mode getMode()
	{
		return this.mode;
	}
}
