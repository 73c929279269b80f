package com.netease.ntunisdk.base;

/**
 * Stand-in for the UniSDK base's init callback: 0 for success, 1 for failure.
 */
public interface OnFinishInitListener
{
	void finishInit(int code);
}
