package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's billing: every order is answered unpaid, unless a test has called
 * payNextOrder.
 */
public class Payment
{
	private static final Payment sInstance = new Payment();
	private boolean payNext = false;

	public static Payment getInstance()
	{
		return sInstance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo)
	{
		Log.i(QuickSDK.TAG, "pay " + orderInfo + " role " + roleInfo);
		if (payNext) {
			payNext = false;
			QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
		}
	}

	/** For tests only: the next order is paid. */
	public void payNextOrder()
	{
		payNext = true;
	}
}
