/*
 * Keeps three level sets (built-in levels read from XML resources, and homemade and downloaded
 * levels found in storage folders) and a current set chosen by mode. The singleton registers at
 * construction for LevelUp and PapaStackLoadLevel events, and both lead to loadLevel: it picks a
 * level, starts play through GameManager, creates a scrolling background and stamps a start time.
 * levelFinished turns the elapsed time into whole seconds and records it with ScoreManager.
 * initiate must run before any level is loaded, since the arrays stay null until then. Saving or
 * removing a user level rescans storage and refreshes the current set.
 */
package com.brarotra.topple.level;

import android.content.res.XmlResourceParser;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.utilities.SDUtility;
import com.brarotra.papastack.R;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.entities.ScrollBackground;
import com.brarotra.topple.events.PapaStackLoadLevelEvent;
import com.brarotra.topple.game.GameManager;
import com.brarotra.topple.game.PapaSDUtility;
import com.brarotra.topple.score.ScoreManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

public class LevelManager implements EventListener {
	public static enum Mode {
		Normal,
		Homemade,
		Download
	}
	
	/**
	 * Built eagerly, so the event subscriptions in the constructor exist as soon as the class is
	 * loaded.
	 */
	private static LevelManager instance = new LevelManager();
	public static LevelManager getInstance() { return instance; }

	/**
	 * Points at one of the three arrays below, chosen by setMode, so a rescan must call setMode
	 * again to follow the new array.
	 */
	private LevelScript[] currentLevels;
	private LevelScript[] levelsBuildin;
	private LevelScript[] levelsHomemade;
	private LevelScript[] levelsDownload;
	private Mode mode = Mode.Normal;
	/**
	 * Index into currentLevels, and also into the per-mode array of the current mode, which is the
	 * same array.
	 */
	private int currentLevelIndex;
	private long startTime;

	private LevelManager() {
		EventManager.getInstance().addListener(EventType.LevelUp, this);
		EventManager.getInstance().addListener(EventType.PapaStackLoadLevel, this);
	}

	public void initiate() {
		searchLevelsFromContext();
		searchLevelsFromSD();
	}

	public String getLevelInfo() {
		// Index 2 in a set of 10 gives "3/10"; before any set is chosen it gives an empty string.
		return currentLevels != null ? (currentLevelIndex + 1) + "/"  + currentLevels.length : "";
	}
	
	@Override
	public void HandleEvent(AbstractEvent e) {
		switch (e.getType()) {
		case LevelUp:
			levelUp();
			break;
		case PapaStackLoadLevel: {
			PapaStackLoadLevelEvent pe = (PapaStackLoadLevelEvent)e;
			loadLevel(pe.getLevelMode(), pe.getLevelIndex());
		}
		break;
		default:
			break;
		}
	}
	
	public void removeLevel(int levelIndex, Mode mode) {
		// A level's file is named by its id. The lists leave out files that fail to load, so a
		// place in a list need not be the place in the folder.
		if (mode.equals(Mode.Homemade))
			SDUtility.removeFile(PapaSDUtility.Homemade_Levels_Folder_Name + levelsHomemade[levelIndex].getId());
		
		else if (mode.equals(Mode.Download))
			SDUtility.removeFile(PapaSDUtility.Download_Levelds_Folder_Name + levelsDownload[levelIndex].getId());
		
		// Rescans after deleting; currentLevelIndex is left as it was. Normal mode deletes nothing
		// but still rescans.
		searchLevelsFromSD();
	}
	
	public void reloadLevel() {
		loadLevel(currentLevelIndex);
	}
	
	public Mode getMode() {
		return mode;
	}
	
	public void setMode(Mode mode) {
		this.mode = mode;
		
		// Calling this before initiate leaves currentLevels null, because the source arrays are
		// still unset.
		switch (mode) {
		case Normal:
			currentLevels = levelsBuildin;
			break;
			
		case Homemade:
			currentLevels = levelsHomemade;
			break;
			
		case Download:
			currentLevels = levelsDownload;
			break;
			
		default:
			break;
		}
	}
	
	public LevelScript getLevelScript(Mode mode, int levelIndex) {
		LevelScript[] levels = null;
		switch (mode) {
		case Normal:
			levels = levelsBuildin;
			break;
			
		case Homemade:
			levels = levelsHomemade;
			break;
			
		case Download:
			levels = levelsDownload;
			break;
			
		default:
			break;
		}
		
		// Returns null for a set that is not loaded or for an index past its end.
		return levels != null && levelIndex < levels.length ? levels[levelIndex] : null;
	}
	
	public void loadLevel(Mode mode, int levelIndex) {
		setMode(mode);
		
		// An index at or past the end wraps to the first level: with 5 levels, index 5 or 7 loads
		// index 0. The chosen set must hold at least one level.
		currentLevelIndex = levelIndex >= currentLevels.length ? 0 : levelIndex;
		LevelScript levelScript = currentLevels[currentLevelIndex];
		
		GameManager.getInstance().startPlay(levelScript, false);
		new ScrollBackground();
		
		// Stamped after startPlay, so the time spent setting up the level is not counted in the
		// record.
		startTime = System.currentTimeMillis();
	}
	
	public void levelFinished() {
		long currentTime = System.currentTimeMillis();
		// Milliseconds are scaled to seconds and truncated: 12,750 ms gives a record of 12.
		int record = (int) ((currentTime - startTime) * 0.001F);
		if (mode.equals(Mode.Normal)) {
			// Built-in levels are keyed by their position; user levels are keyed by id, because
			// their lists change as files are added or removed.
			ScoreManager.getInstance().updateBuildinLevelsRecord(currentLevelIndex, record);
		}
		else {
			UUID id = getCurrentLevelId();
			if (id != null) {
				ScoreManager.getInstance().updateUserLevelsRecord(id, record);
			}
		}
	}
	
	public void saveHomemadeLevels(LevelScript levelScript) {
		if (levelScript == null)
			return;
		
		// The file is named by the id, so a new homemade level gets a random UUID before it is
		// stored.
		if (levelScript.getId() == null)
			levelScript.setId(UUID.randomUUID());
		
		PapaSDUtility.storeLevel(levelScript, levelScript.getId().toString(), true);

		searchLevelsFromSD();
	}

	public void saveDownloadLevels(LevelScript levelScript) {
		if (levelScript == null)
			return;
		
		// Downloaded levels are expected to arrive with an id already set.
		PapaSDUtility.storeLevel(levelScript, levelScript.getId().toString(), false);
		
		searchLevelsFromSD();
	}

	private UUID getCurrentLevelId() {
		UUID id;
		switch (mode) {
		case Homemade:
			// Reads the per-mode array directly; it is the same array as currentLevels for this
			// mode.
			id = levelsHomemade[currentLevelIndex].getId();
			break;
			
		case Download:
			id = levelsDownload[currentLevelIndex].getId();
			break;
			
		default:
			id = null;
			break;
		}
		
		return id;
	}
	
	public LevelScript[] getHomemadeLevels() {
		return levelsHomemade;
	}
	
	public LevelScript[] getDownloadLevels() {
		return levelsDownload;
	}
	
	private void loadLevel(int levelIndex) {
		loadLevel(mode, levelIndex);
	}
	
	private void levelUp() {
		// Wraps after the last level: with 4 levels, index 3 goes back to 0.
		if (currentLevelIndex < currentLevels.length - 1)
			loadLevel(currentLevelIndex + 1);
		else
			loadLevel(0);
	}
	
	private LevelScript loadFromResourceId(int id) {
		XmlResourceParser xmlParser = UIUtility.getMainAcitvity().getResources().getXml(id);
		return LevelXMLUtils.read(xmlParser);
	}

	public void searchLevelsFromSD() {
		levelsHomemade = PapaSDUtility.searchLevels(PapaSDUtility.Homemade_Levels_Folder_Name);
		levelsDownload = PapaSDUtility.searchLevels(PapaSDUtility.Download_Levelds_Folder_Name);
		// A user level set in play is replaced too, so currentLevels is pointed at the new one.
		if (!mode.equals(Mode.Normal))
			setMode(mode);
	}
	
	private void searchLevelsFromContext() {
		// Any R.xml field whose name contains "level" is taken as a built-in level.
		int[] levelIds = getXMLIdsWithPrefix("level");
		levelsBuildin = new LevelScript[levelIds.length];
		for (int i = 0; i < levelIds.length; ++ i) {
			levelsBuildin[i] = loadFromResourceId(levelIds[i]);
		}
	}
	
	// Finds the R.xml resources whose names contain the prefix, ordered by the number after it.
	private int[] getXMLIdsWithPrefix(final String prefix) {
		Field[] fields = R.xml.class.getFields();
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().indexOf(prefix) >= 0)
				names.add(fields[i].getName());
		}

		String[] levelNames = new String[names.size()];
		names.toArray(levelNames);
		Arrays.sort(levelNames, new Comparator<String>() {
			@Override
			public int compare(String s1, String s2) {
				int result = 0;
				String ss1 = s1.toLowerCase();
				String ss2 = s2.toLowerCase();

				int i1 = ss1.indexOf(prefix);
				int i2 = ss2.indexOf(prefix);
				if (i1 < 0 || i2 < 0)
					return result;

				i1 += prefix.length();
				i2 += prefix.length();
				// The text after the prefix must be a whole number, so "level2" sorts before
				// "level10", unlike plain string order; any other suffix throws
				// NumberFormatException.
				int a1 = Integer.parseInt(ss1.substring(i1));
				int a2 = Integer.parseInt(ss2.substring(i2));
				return a1 - a2;
			}
		});
		
		int[] ids = new int[levelNames.length];
		for (int i = 0; i < levelNames.length; i++) {
			try {
				Field f = R.xml.class.getDeclaredField(levelNames[i]);
				// The field is static, so the object argument is ignored; if reading fails, this
				// slot keeps the value 0.
				ids[i] = f.getInt(R.xml.class);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		
		return ids;
	}
}
