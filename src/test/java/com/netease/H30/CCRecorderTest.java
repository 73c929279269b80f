/*
 * Checks CCRecorder through the static fields and log lines that CCRecordManager keeps, with show
 * and hide expected to post their work to the main looper.
 */
package com.netease.H30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.cc.CCRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCRecorderTest
{
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final CCRecorder recorder = activity.m_recorder;

	@Test
	public void showAndHideRunOnTheUiThread() throws Exception
	{
		// show runs on another thread and is joined, so the false read after it proves the work
		// waits for the main looper, which only idle runs.
		Thread engine = new Thread(() -> recorder.show("123"));
		engine.start();
		engine.join();
		assertFalse(CCRecordManager.serviceShown);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CCRecordManager.serviceShown);
		assertEquals(123, CCRecordManager.gameId);

		// A game id that is not a number reaches startService as 0.
		recorder.show("abc");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, CCRecordManager.gameId);

		recorder.hide();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CCRecordManager.serviceShown);
	}

	@Test
	public void passesAccountLoginFpsAndPerformance()
	{
		recorder.regist();
		recorder.silentLogin("u", "h");
		recorder.showFPSSetting(true);
		// regist takes no arguments, so this account and the number 8 come from CCRecorder itself.
		assertEquals("YOUR_CC_ACCOUNT", CCRecordManager.account);
		assertEquals(8, CCRecordManager.accountNumber);
		assertEquals("u", CCRecordManager.user);
		assertTrue(CCRecordManager.fpsShown);
		assertEquals(10, CCRecordManager.fps);
		assertTrue(StandInLog.of("CCRecordManager").contains("login u h"));
		assertEquals(CCRecordManager.getCCRecordPerformance(activity), recorder.getRecordPerformance());
	}
}
