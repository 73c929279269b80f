/*
 * Builds the helpers the engine calls into once, in onCreate, and afterwards only relays Android
 * callbacks. Every activity result goes first to the image picker and then to the SDK. Each
 * lifecycle step runs the Activity method before the matching sdkOn method.
 */
package com.netease.H30;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.netease.ntunisdk.SdkQuick;

/**
 * The game's activity. It creates the parts that the engine calls and forwards activity results
 * and lifecycle steps to them.
 */
public class MainActivity extends Activity
{
	/**
	 * All four stay null until onCreate runs, and the callbacks below use them unchecked, relying
	 * on Android calling onCreate first.
	 */
	public InputView m_input_view;
	public ImagePicker m_image_picker;
	public CCRecorder m_recorder;
	public SdkQuick m_sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_input_view = new InputView(this);

		// The engine's root, where ImagePicker writes; the engine that sets it is not here.
		SharedPreferences config = getSharedPreferences("neox_config", MODE_PRIVATE);
		// Only a missing value is written, so a root stored earlier survives restarts; commit
		// writes synchronously, so the value is stored before ImagePicker is built.
		if (config.getString("NeoXRoot", null) == null) {
			config.edit().putString("NeoXRoot", getFilesDir().getAbsolutePath()).commit();
		}
		m_image_picker = new ImagePicker(this);
		m_recorder = new CCRecorder(this);
		m_sdk = new SdkQuick(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		m_image_picker.onActivityResult(requestCode, resultCode, data);
		m_sdk.sdkOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		m_sdk.sdkOnStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_sdk.sdkOnResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		m_sdk.sdkOnPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		m_sdk.sdkOnStop();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		m_sdk.sdkOnRestart();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		m_sdk.sdkOnNewIntent(intent);
	}
}
