package com.netease.neox;

import android.util.Log;

/**
 * Stand-in for the native engine's side of the bridge (the engine is not here): each call that
 * the Java layer makes into the engine is logged with its arguments.
 */
public class NativeInterface
{
	private static final String TAG = "NativeInterface";

	public static void NativeOnPickResult(int code, String smallPath, String bigPath)
	{
		Log.i(TAG, "NativeOnPickResult " + code + " " + smallPath + " " + bigPath);
	}

	public static void NativeOnInputFinish(String text, float x, float y, float screenWidth, float screenHeight)
	{
		Log.i(TAG, "NativeOnInputFinish " + text + " " + x + " " + y + " " + screenWidth + " " + screenHeight);
	}

	public static void NativeOnRegisterPushService(String devId)
	{
		Log.i(TAG, "NativeOnRegisterPushService " + devId);
	}
}
