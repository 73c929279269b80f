package com.netease.cc;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the CC screen-recording service's client (a device-side service, not here). It
 * keeps what it is told and logs each call with its arguments.
 */
public class CCRecordManager
{
	private static final String TAG = "CCRecordManager";
	public static String account;
	public static int accountNumber;
	public static String user;
	public static boolean serviceShown;
	public static int gameId;
	public static boolean fpsShown;
	public static int fps;

	public static void regist(String acc, String pwd, int number)
	{
		Log.i(TAG, "regist " + acc + " " + pwd + " " + number);
		account = acc;
		accountNumber = number;
	}

	/** 0 low, 1 middle, 2 high, from the memory the device gives each app. */
	public static int getCCRecordPerformance(Context context)
	{
		int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		int level = memoryClass >= 256 ? 2 : memoryClass >= 128 ? 1 : 0;
		Log.i(TAG, "getCCRecordPerformance " + level);
		return level;
	}

	public static void startService(Context context, int id)
	{
		Log.i(TAG, "startService " + id);
		serviceShown = true;
		gameId = id;
	}

	public static void stopService(Context context)
	{
		Log.i(TAG, "stopService");
		serviceShown = false;
	}

	public static void login(Context context, String username, String hash)
	{
		Log.i(TAG, "login " + username + " " + hash);
		user = username;
	}

	public static void setVideoFPS(Context context, boolean show, int value)
	{
		Log.i(TAG, "setVideoFPS " + show + " " + value);
		fpsShown = show;
		fps = value;
	}
}
