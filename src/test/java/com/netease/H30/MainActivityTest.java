/*
 * Builds MainActivity through create, start and resume, then checks the NeoXRoot default, the
 * forwarding of results to both picker and SDK, and the forwarding of lifecycle steps to the SDK.
 */
package com.netease.H30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startsAndHandsOnResultsAndLifecycle()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertEquals(activity.getFilesDir().getAbsolutePath(),
				activity.getSharedPreferences("neox_config", 0).getString("NeoXRoot", null));

		activity.onActivityResult(Crop.REQUEST_PICK, Activity.RESULT_CANCELED, null);
		// The space after the code stops PICK_CANCEL from matching a longer code that starts with
		// the same digits.
		assertTrue(StandInLog.of("NativeInterface").contains("NativeOnPickResult " + ImagePicker.PICK_CANCEL + " "));
		assertTrue(StandInLog.of("QuickSDK").contains("onActivityResult " + Crop.REQUEST_PICK));

		controller.pause().stop().restart().newIntent(new Intent("again"));
		// Android runs onRestart and then onStart when a stopped activity comes back, which gives
		// this order.
		assertTrue(StandInLog.of("QuickSDK").contains("onPause\nonStop\nonRestart\nonStart\n"));
		assertTrue(StandInLog.of("QuickSDK").contains("onNewIntent Intent { act=again"));
	}
}
