/*
 * Push receiver that forwards each new device id to native code through
 * NativeOnRegisterPushService and leaves notify messages to the base class unchanged.
 */
package com.netease.H30;

import android.content.Context;

import com.netease.neox.NativeInterface;
import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushClientReceiver;

public class PushNotificationReceiver extends PushClientReceiver 
{

	@Override
	public void onGetNewDevId(Context context, String dev)
	{     
		NativeInterface.NativeOnRegisterPushService(dev);
	}

	@Override
	public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage)
	{
		super.onReceiveNotifyMessage(context, notifyMessage);
	}

}
