package com.netease.ntunisdk.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the UniSDK base that channel adapters extend. Props and features share one string
 * map, features as 1 or 0. The results meant for the game are logged.
 */
public abstract class SdkBase
{
	private static final String TAG = "UniSDK";
	protected Context myCtx;
	private final HashMap<String, String> props = new HashMap<String, String>();
	private int loginStat = 0;

	public SdkBase(Context ctx)
	{
		myCtx = ctx;
	}

	public abstract void init(OnFinishInitListener onFinishInitListener);
	public abstract void login();
	public abstract void logout();
	public abstract String getLoginSession();
	public abstract String getLoginUid();
	public abstract void checkOrder(OrderInfo orderInfo);
	public abstract void openManager();
	public abstract void switchAccount();
	public abstract void upLoadUserInfo();
	public abstract void exit();
	public abstract boolean openExitView();
	public abstract void sdkOnActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void sdkOnPause();
	public abstract void sdkOnResume();
	public abstract void sdkOnStart();
	public abstract void sdkOnStop();
	public abstract void sdkOnRestart();
	public abstract void sdkOnNewIntent(Intent intent);
	public abstract void getAnnouncementInfo();
	protected abstract String getUniSDKVersion();
	public abstract String getChannel();
	public abstract String getSDKVersion();

	public void setPropStr(String name, String value)
	{
		props.put(name, value);
	}

	public String getPropStr(String name)
	{
		return getPropStr(name, "");
	}

	public String getPropStr(String name, String defaultValue)
	{
		String value = props.get(name);
		return value == null ? defaultValue : value;
	}

	public void setPropInt(String name, int value)
	{
		props.put(name, Integer.toString(value));
	}

	public int getPropInt(String name, int defaultValue)
	{
		try {
			return Integer.parseInt(props.get(name));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void setFeature(String name, boolean on)
	{
		setPropInt(name, on ? 1 : 0);
	}

	public boolean hasFeature(String name)
	{
		return getPropInt(name, 0) == 1;
	}

	public void setLoginStat(int stat)
	{
		loginStat = stat;
	}

	public boolean hasLogin()
	{
		return loginStat != 0;
	}

	public void resetCommonProp()
	{
		props.remove("UIN");
		props.remove("SESSION");
		props.remove("USR_NAME");
		loginStat = 0;
	}

	public void loginDone(int code)
	{
		Log.i(TAG, "loginDone " + code + " uin=" + getPropStr("UIN"));
	}

	public void logoutDone(int code)
	{
		Log.i(TAG, "logoutDone " + code + " uin=" + getPropStr("UIN"));
	}

	public void exitDone()
	{
		Log.i(TAG, "exitDone");
	}

	public void checkOrderDone(OrderInfo orderInfo)
	{
		Log.i(TAG, "checkOrderDone " + orderInfo.getOrderId() + " status=" + orderInfo.getOrderStatus());
	}

	public void openExitViewFailed()
	{
		Log.i(TAG, "openExitViewFailed");
	}
}
