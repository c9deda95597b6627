package com.brarotra.framework.utilities;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * External storage state and file helpers. A folder's files are always listed sorted by name, so
 * an index into the listing stays stable. Paths under /sdcard/ lie in the external storage, as
 * /sdcard links there on a phone.
 */
public class SDUtility
{
	private static final String SD_PREFIX = "/sdcard/";

	private static File toFile(String path)
	{
		if (path.startsWith(SD_PREFIX))
			return new File(Environment.getExternalStorageDirectory(), path.substring(SD_PREFIX.length()));
		return new File(path);
	}

	public static boolean isSDPresent()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static ArrayList<File> getFilesInsideFolder(String path)
	{
		ArrayList<File> result = new ArrayList<File>();
		File[] files = toFile(path).listFiles();
		if (files != null)
		{
			Arrays.sort(files);
			for (File file : files)
			{
				if (file.isFile())
					result.add(file);
			}
		}
		return result;
	}

	/**
	 * Creates the file and its folders when missing; null when that fails.
	 */
	public static File createFile(String path)
	{
		File file = toFile(path);
		File parent = file.getParentFile();
		if (parent != null)
			parent.mkdirs();
		try
		{
			file.createNewFile();
			return file;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static File openFile(String path)
	{
		File file = toFile(path);
		return file.isFile() ? file : null;
	}

	public static void removeFile(String path)
	{
		toFile(path).delete();
	}

	/**
	 * Writes the object with Java serialization. With onSD set, nothing is written unless the
	 * external storage is mounted.
	 */
	public static void storeObject(File file, Serializable object, boolean onSD)
	{
		if (onSD && !isSDPresent())
			return;
		try (FileOutputStream fos = new FileOutputStream(file); ObjectOutputStream out = new ObjectOutputStream(fos))
		{
			out.writeObject(object);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Reads an object written by storeObject; null when it cannot be read, or, with onSD set,
	 * when the external storage is not mounted.
	 */
	public static Object loadObject(File file, boolean onSD)
	{
		if (onSD && !isSDPresent())
			return null;
		try (FileInputStream fis = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fis))
		{
			return in.readObject();
		}
		catch (IOException e)
		{
			return null;
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}
}
