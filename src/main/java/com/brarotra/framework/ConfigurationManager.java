/*
 * Stores and reads int settings in a private preferences file of the main activity, which is
 * looked up again on every call through the one shared instance.
 */
package com.brarotra.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarotra.framework.ui.UIUtility;

/**
 * Settings kept in the main activity's shared preferences.
 */
public class ConfigurationManager
{
	private static final String PREFS_NAME = "configuration";
	private static final ConfigurationManager instance = new ConfigurationManager();

	public static ConfigurationManager getInstance()
	{
		return instance;
	}

	private ConfigurationManager()
	{
	}

	private SharedPreferences getPreferences()
	{
		return UIUtility.getMainAcitvity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void putInt(String key, int value)
	{
		// commit writes at once and blocks until it is done, so the value is saved when putInt
		// returns.
		getPreferences().edit().putInt(key, value).commit();
	}

	public int getInt(String key, int defaultValue)
	{
		return getPreferences().getInt(key, defaultValue);
	}
}
