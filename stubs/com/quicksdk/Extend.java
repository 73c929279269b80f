package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;

/**
 * Stand-in for QuickSDK's channel extras: no function is supported and the channel type is 0
 * until a test says otherwise.
 */
public class Extend
{
	private static final Extend sInstance = new Extend();
	private final HashSet<Integer> supported = new HashSet<Integer>();
	private int channelType = 0;

	public static Extend getInstance()
	{
		return sInstance;
	}

	public boolean isFunctionSupported(int code)
	{
		Log.i(QuickSDK.TAG, "isFunctionSupported " + code);
		return supported.contains(code);
	}

	public void callFunction(Activity activity, int code)
	{
		Log.i(QuickSDK.TAG, "callFunction " + code);
	}

	public int getChannelType()
	{
		Log.i(QuickSDK.TAG, "getChannelType " + channelType);
		return channelType;
	}

	/** For tests: the function codes the channel supports, replacing any set before. */
	public void setSupportedFunctions(int... codes)
	{
		supported.clear();
		for (int code : codes) {
			supported.add(code);
		}
	}

	/** For tests: the channel type. */
	public void setChannelType(int type)
	{
		channelType = type;
	}
}
