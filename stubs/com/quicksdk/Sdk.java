package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for QuickSDK's init, exit and lifecycle: init succeeds when the product code and key
 * are both given, exit always does, and the lifecycle calls are logged.
 */
public class Sdk
{
	private static final Sdk sInstance = new Sdk();

	public static Sdk getInstance()
	{
		return sInstance;
	}

	public void init(Activity activity, String productCode, String productKey)
	{
		Log.i(QuickSDK.TAG, "init " + productCode);
		if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onSuccess();
		} else {
			QuickSDK.getInstance().initNotifier.onFailed("product code or key is empty", "");
		}
	}

	public void exit(Activity activity)
	{
		Log.i(QuickSDK.TAG, "exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { Log.i(QuickSDK.TAG, "onCreate"); }
	public void onStart(Activity activity) { Log.i(QuickSDK.TAG, "onStart"); }
	public void onRestart(Activity activity) { Log.i(QuickSDK.TAG, "onRestart"); }
	public void onResume(Activity activity) { Log.i(QuickSDK.TAG, "onResume"); }
	public void onPause(Activity activity) { Log.i(QuickSDK.TAG, "onPause"); }
	public void onStop(Activity activity) { Log.i(QuickSDK.TAG, "onStop"); }
	public void onDestroy(Activity activity) { Log.i(QuickSDK.TAG, "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.i(QuickSDK.TAG, "onNewIntent " + intent); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		Log.i(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}
}
