/*
 * Sends the push broadcasts that the app's receiver handles and checks both outcomes: a device id
 * reaches NativeOnRegisterPushService, and a title with a text becomes a single notification.
 */
package com.netease.H30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.netease.pushclient.PushClientReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationReceiverTest
{
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private void push(Intent intent)
	{
		// setPackage limits delivery to receivers of this app; Robolectric delivers broadcasts on
		// the main looper, so the idle runs the receiver before the asserts.
		activity.sendBroadcast(intent.setAction(PushClientReceiver.ACTION_PUSH).setPackage(activity.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newDeviceIdReachesTheEngine()
	{
		push(new Intent().putExtra(PushClientReceiver.EXTRA_DEV_ID, "dev-42"));
		assertTrue(StandInLog.of("NativeInterface").contains("NativeOnRegisterPushService dev-42"));
	}

	@Test
	public void messagePostsANotification()
	{
		push(new Intent().putExtra(PushClientReceiver.EXTRA_TITLE, "Event").putExtra(PushClientReceiver.EXTRA_MSG, "Starts now"));
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Event", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Starts now", notification.extras.getString(Notification.EXTRA_TEXT));
		// The small icon must be the app's launcher drawable.
		assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
	}
}
