package com.netease.pushclient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.netease.push.utils.NotifyMessage;

/**
 * Stand-in for the push client's receiver. The push service reaches the app with an ACTION_PUSH
 * broadcast carrying either a new device id or a message's title and text.
 */
public abstract class PushClientReceiver extends BroadcastReceiver
{
	private static final String TAG = "PushClient";
	public static final String ACTION_PUSH = "com.netease.pushclient.PUSH";
	public static final String EXTRA_DEV_ID = "dev_id";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_MSG = "msg";
	private static final String CHANNEL_ID = "push";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i(TAG, "onReceive " + intent.getExtras());
		String devId = intent.getStringExtra(EXTRA_DEV_ID);
		if (devId != null) {
			onGetNewDevId(context, devId);
		} else {
			onReceiveNotifyMessage(context, new NotifyMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_MSG)));
		}
	}

	public abstract void onGetNewDevId(Context context, String dev);

	/** Posts the message as a status-bar notification with the app's icon. */
	public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage)
	{
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(notifyMessage.getTitle())
				.setContentText(notifyMessage.getMsg())
				.setAutoCancel(true);
		manager.notify((int) System.currentTimeMillis(), builder.build());
	}
}
