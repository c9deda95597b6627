/*
 * Builds and starts the requests to the score service through the AsyncHttpRequest base class.
 * Each public method appends its query parameters to one fixed service URL and calls start. Score
 * and level uploads also hand over the object to send. A level download alone passes a shared
 * stream processor, which deserializes the reply into a LevelScript and puts it in the request's
 * Bundle under "response". The Handler given to the constructor is passed to the base class.
 */
package com.brarotra.topple.score;

import android.os.Bundle;
import android.os.Handler;

import com.brarotra.framework.network.AsyncHttpRequest;
import com.brarotra.papastacker.serializable.LevelPack;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.papastacker.serializable.Scores;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class PapaAsyncHttpRequest extends AsyncHttpRequest
{
	public static final String SERVICE_URL = "http://score-server.example/camelscore/";
	public static final String SHOW_BOARD_URL = SERVICE_URL + "getscore?";
	public static final String SUBMIT_SCORE_URL = SERVICE_URL + "setscore?";
	public static final String GET_LEVELINDEX_URL = SERVICE_URL + "getLevelIndex?";
	public static final String UPLOAD_LEVEL_URL = SERVICE_URL + "uploadLevel?";
	public static final String DOWNLOAD_LEVEL_URL = SERVICE_URL + "downloadLevel?";
	public static final String REVIEW_LEVEL_URL = SERVICE_URL + "reviewLevel?";
	
	/**
	 * The processor keeps no state of its own, so one static instance serves every download.
	 */
	private static ToLevelScriptProcessor toLevelScriptProcessor = new ToLevelScriptProcessor();
	
	public PapaAsyncHttpRequest(Handler handler)
	{
		super(handler);
	}
	
	public void showScoreBoard(String userId)
	{
		// The user id is appended to the query exactly as given.
		start(SHOW_BOARD_URL + "userid=" + userId);
	}
	
	public void sendScore(Scores data)
	{
		start(SUBMIT_SCORE_URL, data);
	}
	
	public void getLevelIndexes()
	{
		start(GET_LEVELINDEX_URL);
	}
	
	public void uploadLevel(LevelPack levelPack)
	{
		start(UPLOAD_LEVEL_URL, levelPack);
	}
	
	public void downloadLevel(long levelIndex)
	{
		// Only this call passes a processor, so only a downloaded level is turned into a
		// LevelScript object.
		start(DOWNLOAD_LEVEL_URL + "levelindex=" + levelIndex, toLevelScriptProcessor);
	}
	
	public void reviewLevel(long levelIndex, int reviewScore)
	{
		// For example, levelIndex 7 and reviewScore 4 start a request to the review URL ending in
		// "levelindex=7&reviewscore=4".
		start(REVIEW_LEVEL_URL + "levelindex=" + levelIndex + "&reviewscore=" + reviewScore);
	}
	
	/**
	 * Returns true once the Bundle holds the level under "response", and false after any read or
	 * class failure.
	 */
	private static class ToLevelScriptProcessor implements InputStreamProcessor
	{
		/**
		 * The classes a level is made of; the stream may name no other, so nothing else is built
		 * from it.
		 */
		private static final List<String> LEVEL_CLASSES = Arrays.asList(LevelScript.class.getName(),
				LevelScript.Item.class.getName(), LevelScript.Item[].class.getName(),
				LevelScript.Shape.class.getName(), Enum.class.getName(), UUID.class.getName());
		
		public boolean process(InputStream inputStream, Bundle data)
		{
			try
			{
				ObjectInputStream inObjectStream = new ObjectInputStream(inputStream)
				{
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
					{
						// resolveClass runs for each class descriptor in the stream before
						// anything of that class is built. A name outside the list throws
						// InvalidClassException, which is an IOException and so ends in the catch
						// below. Any new type stored inside a LevelScript must be added to the
						// list, or its levels will no longer load.
						if (!LEVEL_CLASSES.contains(desc.getName()))
							throw new InvalidClassException(desc.getName(), "not part of a level");
						return super.resolveClass(desc);
					}
				};
				// The first object in the stream must be the LevelScript itself.
				LevelScript levelScript = (LevelScript)inObjectStream.readObject();
				data.putSerializable("response", levelScript);
				return true;
			}
			catch (IOException e)
			{
			}
			catch (ClassNotFoundException e)
			{
			}
			
			// Reached after any caught failure; the Bundle is then left without a "response"
			// entry.
			return false;
		}
	}
}
