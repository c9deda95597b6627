/*
 * Singleton that drives the level editor. It receives editor events, switches the active input
 * manipulator between ground and queue editing, and posts view changes through the Handler given
 * in initiate. initiate must be called before any mode change or event, because those paths call
 * handler.post. start resets the game, loads or creates a LevelScript and enters ground mode.
 * Entering brick mode remembers the mode it came from, so copy and delete act on the ground or the
 * queue. getScript gathers items from both manipulators into the current script for save and test.
 */
package com.brarotra.topple.level;

import android.os.Handler;
import android.view.View;

import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.utilities.SDUtility;
import com.brarotra.papastack.GLScreenView;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.game.GameManager;
import com.brarotra.topple.manipulation.GameManipulator;
import com.brarotra.topple.manipulation.GroundManipulator;
import com.brarotra.topple.manipulation.QueueManipulator;
import com.brarotra.topple.ui.LevelEditorView;
import com.brarotra.topple.ui.PapaUIUtility;

public class LevelEditor implements EventListener {
	
	public enum Mode {
		Ground, Brick, Queue
	}

	/**
	 * Created eagerly, so the constructor's event registration happens when the class loads.
	 */
	private static LevelEditor instance = new LevelEditor();

	public static LevelEditor getInstance() {
		return instance;
	}

	private EventListenerUtil eventListenerUtil = new EventListenerUtil();

	private Handler handler;
	private LevelEditorView levelEditorView;
	private LevelScript levelScript;

	private Mode mode;
	/**
	 * Set only on entry to Brick mode; copyBrick and deleteBrick read it to choose the ground or
	 * the queue.
	 */
	private Mode previousMode;

	/**
	 * Registers the eight editor event types with eventListenerUtil and adds this object as their
	 * listener, so they reach HandleEvent.
	 */
	private LevelEditor() {
		eventListenerUtil.addEventType(EventType.LevelEditorCopyBrick);
		eventListenerUtil.addEventType(EventType.LevelEditorDeleteBrick);
		eventListenerUtil.addEventType(EventType.LevelEditorNewBrick);
		eventListenerUtil.addEventType(EventType.LevelEditorEditQueue);
		eventListenerUtil.addEventType(EventType.LevelEditorEditGround);
		eventListenerUtil.addEventType(EventType.LevelEditorExit);
		eventListenerUtil.addEventType(EventType.LevelEditorSave);
		eventListenerUtil.addEventType(EventType.LevelEditorTest);
		eventListenerUtil.addListener(this);
	}

	public void initiate(Handler handler, LevelEditorView levelEditorView) {
		this.handler = handler;
		this.levelEditorView = levelEditorView;
	}

	/**
	 * Maps each editor event to one action and ignores all other types.
	 */
	public void HandleEvent(AbstractEvent e) {
		final EventType type = e.getType();
		switch (type) {
		case LevelEditorCopyBrick:
			copyBrick();
			break;

		case LevelEditorDeleteBrick:
			deleteBrick();
			break;

		case LevelEditorNewBrick:
			newBrick();
			break;

		case LevelEditorEditQueue:
			setQueueMode();
			break;

		case LevelEditorEditGround:
			setGroundMode();
			break;

		case LevelEditorExit:
			exit();
			break;

		case LevelEditorSave:
			save();
			break;

		case LevelEditorTest:
			test();
			break;

		default:
			break;
		}
	}

	public Mode getMode() {
		return mode;
	}
	
	public Mode getPreviousMode() {
		return previousMode;
	}

	/**
	 * The manipulator is swapped at once on the calling thread, while the view change is queued on
	 * the handler's thread.
	 */
	public void setGroundMode() {
		mode = Mode.Ground;
		GLScreenView.changeManipulator(GroundManipulator.getInstance());
		handler.post(new Runnable() {
			public void run() {
				levelEditorView.toMainMode();
			}
		});
	}

	public void setQueueMode() {
		mode = Mode.Queue;
		GLScreenView.changeManipulator(QueueManipulator.getInstance());
		handler.post(new Runnable() {
			public void run() {
				levelEditorView.toQueueMode();
			}
		});
	}

	public void setBrickMode(final LevelScript.Item item) {
		// The mode is recorded only on the transition into Brick. Repeated calls while already in
		// Brick do nothing, not even update the view; changeInBrickMode does that.
		if (!Mode.Brick.equals(mode)) {
			previousMode = mode;
			mode = Mode.Brick;
			changeInBrickMode(item);
		}
	}

	public void changeInBrickMode(final LevelScript.Item item) {
		// Does nothing outside Brick mode, so the view is only sent items while it is in brick
		// mode.
		if (!Mode.Brick.equals(mode))
			return;

		handler.post(new Runnable() {
			public void run() {
				levelEditorView.toBrickMode(item);
			}
		});
	}

	private void newBrick() {
		QueueManipulator.getInstance().newBrick();
	}

	/**
	 * A ground copy is placed at half the screen width and a fifth of its height, which is (240,
	 * 160) on a 480x800 screen. Any other previous mode copies nothing.
	 */
	private void copyBrick() {
		if (previousMode.equals(Mode.Ground))
			GroundManipulator.getInstance().copyBrick(levelEditorView.getScriptItem(), 0.5f * GraphicsManager.getInstance().getScreenWidth(), 0.2f * GraphicsManager.getInstance().getScreenHeight());
		else if(previousMode.equals(Mode.Queue))
			QueueManipulator.getInstance().copyBrick(levelEditorView.getScriptItem());
	}

	private void deleteBrick() {
		if (previousMode.equals(Mode.Ground)) {
			GroundManipulator.getInstance().removeBrick();
			// Switching back resets both the manipulator and the view after the brick is removed.
			setGroundMode();
		} else if (previousMode.equals(Mode.Queue)) {
			QueueManipulator.getInstance().removeBrick();
			setQueueMode();
		}
	}

	public void start(LevelScript levelScript) {
		// Stops the game manipulator, clears temporary entities, cancels pending events and halts
		// physics before any editor state is loaded.
		prepareStart();

		if (levelScript != null) {
			this.levelScript = levelScript;
			GroundManipulator.getInstance().start(levelScript.getGround());
			QueueManipulator.getInstance().start(levelScript.getQueue());
		} else {
			// With no script, editing starts from a new LevelScript, and both manipulators start
			// with null.
			this.levelScript = new LevelScript();
			GroundManipulator.getInstance().start(null);
			QueueManipulator.getInstance().start(null);
		}

		setGroundMode();
	}

	private void prepareStart() {
		GameManipulator.getInstance().finish();
		EntityManager.getInstance().clearTemporary();
		EventManager.getInstance().cancelAllEvents();
		PhysicsManager.instance.setStoped(true);
	}

	private void exit() {
		// Both editor manipulators are finished and the game manipulator is restored before the
		// MainMenu event is posted.
		GroundManipulator.getInstance().finish();
		QueueManipulator.getInstance().finish();
		GLScreenView.changeManipulator(GameManipulator.getInstance());
		EventManager.getInstance().postEvent(new AbstractEvent(EventType.MainMenu));
		hide();
	}

	public void hide() {
		handler.post(new Runnable() {
			public void run() {
				levelEditorView.setVisibility(View.GONE);
			}
		});
	}

	private void save() {
		// getScript has already shown a dialog when it returns null. This method only shows a
		// dialog and writes nothing itself.
		LevelScript levelScript = getScript();
		if (levelScript == null)
			return;

		if (SDUtility.isSDPresent()) {
			handler.post(new Runnable() {
				public void run() {
					UIUtility.getMainAcitvity().showDialog(PapaUIUtility.INPUT_LEVEL_NAME);
				}
			});
		} else {
			handler.post(new Runnable() {
				public void run() {
					UIUtility.getMainAcitvity().showDialog(4);
				}
			});
		}
	}

	private void test() {
		final LevelScript levelScript = getScript();
		if (levelScript == null)
			return;

		// The hide is queued, so startPlay may run before the view is actually gone.
		handler.post(new Runnable() {
			public void run() {
				levelEditorView.setVisibility(View.GONE);
			}
		});
		GameManager.getInstance().startPlay(levelScript, true);
	}

	public LevelScript getScript() {
		final LevelScript.Item[] groundItems = GroundManipulator.getInstance().getItems();
		final LevelScript.Item[] queueItems = QueueManipulator.getInstance().getItems();
		// A missing queue is reported to the user. Ground items may be null and are stored as they
		// are.
		if (queueItems == null) {
			handler.post(new Runnable() {
				public void run() {
					UIUtility.getMainAcitvity().showDialog(PapaUIUtility.NO_QUEUE);
				}
			});
			return null;
		}

		// Overwrites the ground and queue of the current script object and returns that same
		// instance. It returns null if start has not run yet.
		if (levelScript != null) {
			levelScript.setGround(groundItems);
			levelScript.setQueue(queueItems);
			return levelScript;
		}

		return null;
	}

	public String getLevelName() {
		if (levelScript != null)
			return levelScript.getName();
		return null;
	}

	/**
	 * Setting the name also saves the script through LevelManager's homemade levels. Without a
	 * script, nothing happens.
	 */
	public void setLevelName(String name) {
		if (levelScript != null) {
			levelScript.setName(name);
			LevelManager.getInstance().saveHomemadeLevels(levelScript);
		}
	}
}
