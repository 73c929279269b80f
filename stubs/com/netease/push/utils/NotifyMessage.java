package com.netease.push.utils;

/**
 * Stand-in for the push client's message: a title and a text.
 */
public class NotifyMessage
{
	private final String mTitle;
	private final String mMsg;

	public NotifyMessage(String title, String msg)
	{
		mTitle = title;
		mMsg = msg;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getMsg()
	{
		return mMsg;
	}
}
