package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for QuickSDK's sign-in: login answers with the account a test has signed in, or is
 * cancelled when there is none; logout always succeeds.
 */
public class User
{
	private static final User sInstance = new User();
	private UserInfo account;

	public static User getInstance()
	{
		return sInstance;
	}

	public void login(Activity activity)
	{
		Log.i(QuickSDK.TAG, "login");
		if (account != null) {
			QuickSDK.getInstance().loginNotifier.onSuccess(account);
		} else {
			QuickSDK.getInstance().loginNotifier.onCancel();
		}
	}

	public void logout(Activity activity)
	{
		Log.i(QuickSDK.TAG, "logout");
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole)
	{
		Log.i(QuickSDK.TAG, "setGameRoleInfo " + roleInfo + " " + isCreateRole);
	}

	/** For tests: the account that the next logins sign in with; null signs out. */
	public void setAccount(UserInfo userInfo)
	{
		account = userInfo;
	}
}
