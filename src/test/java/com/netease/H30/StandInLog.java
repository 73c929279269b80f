/*
 * Concatenates the tag's messages in logging order, each ending in a newline, so tests can match
 * whole calls or split them apart.
 */
package com.netease.H30;

import org.robolectric.shadows.ShadowLog;

/** What a stand-in in stubs/ has logged in this test, one call a line. */
public class StandInLog
{
	public static String of(String tag)
	{
		StringBuilder calls = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			calls.append(item.msg).append('\n');
		}
		return calls.toString();
	}
}
