package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

/**
 * Stand-in for QuickSDK's entry point (a sign-in and billing service, not here): it keeps the
 * notifiers that the other stand-ins answer and the screen orientation. Every call is logged
 * under TAG, as in the other com.quicksdk stand-ins.
 */
public class QuickSDK
{
	static final String TAG = "QuickSDK";
	private static final QuickSDK sInstance = new QuickSDK();
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	ExitNotifier exitNotifier;
	PayNotifier payNotifier;
	private boolean isLandScape;
	private boolean showExitDialog;

	public static QuickSDK getInstance()
	{
		return sInstance;
	}

	public void setInitNotifier(InitNotifier notifier)
	{
		Log.i(TAG, "setInitNotifier");
		initNotifier = notifier;
	}

	public void setLoginNotifier(LoginNotifier notifier)
	{
		Log.i(TAG, "setLoginNotifier");
		loginNotifier = notifier;
	}

	public void setLogoutNotifier(LogoutNotifier notifier)
	{
		Log.i(TAG, "setLogoutNotifier");
		logoutNotifier = notifier;
	}

	public void setExitNotifier(ExitNotifier notifier)
	{
		Log.i(TAG, "setExitNotifier");
		exitNotifier = notifier;
	}

	public void setPayNotifier(PayNotifier notifier)
	{
		Log.i(TAG, "setPayNotifier");
		payNotifier = notifier;
	}

	public void setIsLandScape(boolean landScape)
	{
		Log.i(TAG, "setIsLandScape " + landScape);
		isLandScape = landScape;
	}

	public boolean isShowExitDialog()
	{
		Log.i(TAG, "isShowExitDialog " + showExitDialog);
		return showExitDialog;
	}

	/** For tests: whether the channel shows its own exit dialog. */
	public void setShowExitDialog(boolean show)
	{
		showExitDialog = show;
	}
}
