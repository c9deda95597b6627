/*
 * Stores and loads level scripts and score data under fixed folder paths on external storage, and
 * leaves file creation, folder listing and object serialization to SDUtility. A homemade flag
 * picks one of two level folders. Levels are written either as serialized LevelScript objects or
 * as raw XML text. searchLevels loads every file in a folder and keeps those that load as
 * non-null.
 */
package com.brarotra.topple.game;

import com.brarotra.framework.utilities.SDUtility;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.papastacker.serializable.ScoreStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class PapaSDUtility {
	/**
	 * These paths are built once, when the class is initialised, so reassigning Game_Folder_Name
	 * later does not change the two derived folder paths.
	 */
	public static String Game_Folder_Name = "/sdcard/.brarotra/.papastack/";
	public static String Homemade_Levels_Folder_Name = Game_Folder_Name + ".homemadelevels/";
	public static String Download_Levelds_Folder_Name = Game_Folder_Name + ".downloadlevels/";
	public final static String Score_Name = Game_Folder_Name + "score.dat";

	public static boolean hasHomemadeLevels() {
		if (!SDUtility.isSDPresent())
			return false;
		File file = new File(Homemade_Levels_Folder_Name);
		return file.exists();
	}

	/**
	 * Files that load as null are skipped, and the result array is sized to the kept count: 5
	 * files with 2 unreadable give an array of 3.
	 */
	public static LevelScript[] searchLevels(String path) {
		final ArrayList<File> files = SDUtility.getFilesInsideFolder(path);
		ArrayList<LevelScript> foundLevels = new ArrayList<LevelScript>();
		for (int i = 0; i < files.size(); i++) {
			LevelScript level = loadLevel(files.get(i));
			if (level != null)
				foundLevels.add(level);
		}

		LevelScript[] result = new LevelScript[foundLevels.size()];
		foundLevels.toArray(result);
		return result;
	}

	/**
	 * Returns true once the whole description is written.
	 */
	public static boolean storeLevelInXML(String levelName, String levelDescription, boolean isHomemade) {
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;

		try {
			// For example, "tower" with isHomemade true becomes Homemade_Levels_Folder_Name +
			// "tower.xml".
			String fileName = levelName + ".xml";
			if (isHomemade)
				fileName = Homemade_Levels_Folder_Name + fileName;
			else
				fileName = Download_Levelds_Folder_Name + fileName;

			// A null here means the file could not be created, so false is returned before any
			// stream is opened.
			File file = SDUtility.createFile(fileName);
			if (file == null)
				return false;

			fos = new FileOutputStream(file);
			osw = new OutputStreamWriter(fos);
			try {
				osw.write(levelDescription);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			// Closing flushes the writer, so the text is in the file before true is returned.
			osw.close();
			return true;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			// Runs on every path, including success, and ignores close errors. An exception while
			// opening the stream falls through to the final false.
			try {
				if(fos != null)
					fos.close();
				if(osw != null)
					osw.close();
			} catch (IOException e) {
			}
		}
		return false;
	}

	/**
	 * Unlike storeLevelInXML, no extension is added to the name. If the file cannot be created,
	 * nothing is stored and nothing is reported.
	 */
	public static void storeLevel(LevelScript level, String name, boolean isHomemade) {
		String path;
		if (isHomemade)
			path = Homemade_Levels_Folder_Name + name;
		else
			path = Download_Levelds_Folder_Name + name;

		File file = SDUtility.createFile(path);
		if (file != null)
			SDUtility.storeObject(file, level, true);
	}

	public static LevelScript loadLevel(File levelFile) {
		if (levelFile != null)
			return (LevelScript) SDUtility.loadObject(levelFile, true);

		return null;
	}

	public static void storeScores(ScoreStorage scores) {
		File file = SDUtility.createFile(Score_Name);
		if (file != null)
			SDUtility.storeObject(file, scores, true);
	}

	/**
	 * Opens rather than creates the score file, so a caller gets null when no score has been
	 * stored yet or the file is unavailable.
	 */
	public static ScoreStorage loadScore() {
		File file = SDUtility.openFile(Score_Name);
		ScoreStorage result = null;
		if (file != null)
			result = (ScoreStorage) SDUtility.loadObject(file, true);
		return result;
	}
}
