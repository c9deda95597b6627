/*
 * Keeps the player's score data in one process-wide ScoreStorage. load must run before any other
 * method, because they all use that storage without checking it. load takes the SD copy read by
 * PapaSDUtility first, then the app's private file, and otherwise starts an empty store. Each
 * change the storage accepts is written back at once, to SD when present and to the private file
 * when not. sendScore uploads the stored name, id, comments and score while the storage is marked
 * modified. It clears that mark once the server replies, then notifies the caller's Handler.
 */
package com.brarotra.topple.score;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.utilities.SDUtility;
import com.brarotra.papastacker.serializable.ScoreStorage;
import com.brarotra.papastacker.serializable.Scores;
import com.brarotra.topple.game.PapaSDUtility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

public class ScoreManager
{
	/**
	 * The private app file used by both the fallback load and the fallback store.
	 */
	private static final String SCORE_FILE = "ScoreFile";
	
	private static ScoreManager instance = new ScoreManager();
	
	public static ScoreManager getInstance()
	{
		return instance;
	}
	
	private ScoreStorage scoreStorage;
	/**
	 * Set once load finishes, so later load calls return early and the storage is read at most
	 * once per process.
	 */
	private boolean isLoaded;
	/**
	 * Holds the outcome of the most recent update call, for callers to read afterwards.
	 */
	private boolean isMadeNewRecord;
	private int previousRecored;
	/**
	 * The caller's Handler from the latest sendScore; each call replaces it.
	 */
	private Handler handler;
	
	private ScoreManager()
	{
	}
	
	public void load(Context context)
	{
		if (isLoaded)
			return;
		
		scoreStorage = PapaSDUtility.loadScore();
		if (scoreStorage == null)
		{
			scoreStorage = loadScoreFromContext(context);
		}
		
		if (scoreStorage == null)
			scoreStorage = new ScoreStorage();
		
		isLoaded = true;
	}
	
	public int getBuildinLevelFinishedCount()
	{
		return scoreStorage.getBuildinLevelsFinishedCount();
	}
	
	/**
	 * Returns null when the file is missing or unreadable, or holds some other type; every such
	 * error is swallowed.
	 */
	private static ScoreStorage loadScoreFromContext(Context context)
	{
		ScoreStorage scoreStorage = null;
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try
		{
			fis = context.openFileInput(SCORE_FILE);
			in = new ObjectInputStream(fis);
			scoreStorage = (ScoreStorage)in.readObject();
		}
		catch (ClassCastException e)
		{
		}
		catch (ClassNotFoundException e)
		{
		}
		catch (IOException e)
		{
		}
		finally
		{
			// fis is closed on its own as well, since in stays null when the ObjectInputStream
			// constructor fails.
			try
			{
				if (in != null)
					in.close();
				if (fis != null)
					fis.close();
			}
			catch (IOException e)
			{
			}
		}
		
		return scoreStorage;
	}
	
	public void updateUserLevelsRecord(UUID levelId, int score)
	{
		// Stores the score just passed in, whether or not it becomes the new record.
		previousRecored = score;
		// The storage returns true when it accepts the score as a new record; only then is the
		// file rewritten.
		if (scoreStorage.updateUserLevelsRecord(levelId, score))
		{
			isMadeNewRecord = true;
			storeScore();
		}
		else
		{
			isMadeNewRecord = false;
		}
	}
	
	public void updateBuildinLevelsRecord(int index, int score)
	{
		previousRecored = score;
		if (scoreStorage.updateBuildinLevelRecord(index, score))
		{
			isMadeNewRecord = true;
			storeScore();
		}
		else
		{
			isMadeNewRecord = false;
		}
	}
	
	public boolean isMadeNewRecord()
	{
		return isMadeNewRecord;
	}
	
	public int getPreviousRecord()
	{
		return this.previousRecored;
	}
	
	public Integer getSolvedTime(int index)
	{
		return scoreStorage.getBuildinLevelRecord(index);
	}
	
	public void updateAnyway(int index, int time)
	{
		// Writes the time with no record comparison and always saves.
		scoreStorage.changeBuildinSolvedTime(index, time);
		storeScore();
	}
	
	public void setUserName(String userName)
	{
		// An empty name is ignored, while null still passes this check and reaches the storage.
		if (!"".equals(userName))
		{
			scoreStorage.setUserName(userName);
			storeScore();
		}
	}
	
	public String getUserName()
	{
		return scoreStorage.getUserName();
	}
	
	public String getUserId()
	{
		// The id is created once on first need and saved, so later calls and uploads reuse it.
		if (scoreStorage.getUserId() == null)
		{
			scoreStorage.setUserId(UUID.randomUUID().toString());
			storeScore();
		}
		
		return scoreStorage.getUserId();
	}
	
	public int getScore()
	{
		return scoreStorage.getScore();
	}
	
	public PapaAsyncHttpRequest sendScore(Handler handler)
	{
		this.handler = handler;
		
		// Makes sure an id exists and is saved before anything is sent.
		getUserId();
		
		PapaAsyncHttpRequest request = null;
		
		// With no user name nothing is uploaded, and the caller just gets an empty message with
		// what 0.
		if (scoreStorage.getUserName() == null)
		{
			invokeHandler();
		}
		else if (scoreStorage.isModified())
		{
			Scores data = new Scores();
			data.userId = scoreStorage.getUserId();
			data.userName = scoreStorage.getUserName();
			data.comments = scoreStorage.getComments();
			data.score = scoreStorage.getScore();
			request = new PapaAsyncHttpRequest(new Handler() {
				@Override
				public void handleMessage(Message msg)
				{
					Bundle data = msg.getData();
					String response = data.getString("response");
					// Any reply other than the two failure markers counts as accepted, so the
					// modified mark is cleared and saved to stop a resend. A failure reply is
					// forwarded to the caller with its Bundle, and the storage stays modified so
					// the next call tries again. The field handler is read when the reply arrives,
					// so it reaches whichever Handler the latest sendScore set.
					if (!"NoConnection".equals(response) && !"OutOfService".equals(response))
					{
						scoreStorage.setModified(false);
						storeScore();
					}
					else
					{
						if (handler != null)
						{
							Message newMsg = handler.obtainMessage();
							newMsg.setData(msg.getData());
							handler.sendMessage(newMsg);
							return;
						}
					}
					
					invokeHandler();
				}
			});
			request.sendScore(data);
		}
		else
		{
			invokeHandler();
		}
		
		// Null whenever no request was started.
		return request;
	}
	
	private void invokeHandler()
	{
		if (handler != null)
			handler.sendEmptyMessage(0);
	}
	
	private void storeScore()
	{
		if (SDUtility.isSDPresent())
		{
			PapaSDUtility.storeScores(scoreStorage);
		}
		else
		{
			storeScoreInContext();
		}
	}
	
	private void storeScoreInContext()
	{
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		
		try
		{
			// Uses the main activity as the Context; MODE_PRIVATE replaces the file's contents
			// with each write.
			fos = UIUtility.getMainAcitvity().openFileOutput(SCORE_FILE, Context.MODE_PRIVATE);
			out = new ObjectOutputStream(fos);
			
			out.writeObject(scoreStorage);
		}
		catch (IOException e)
		{
		}
		finally
		{
			try
			{
				if (out != null)
					out.close();
				if (fos != null)
					fos.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}
