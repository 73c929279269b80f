/*
 * Drives ImagePicker end to end under Robolectric. execute shows a dialog whose positive button
 * starts the camera, neutral the image library and negative cancels. A camera or library result
 * starts the crop screen, and the crop's result ends the pick with one NativeOnPickResult log line
 * holding a code and two file paths. Each getNextStartedActivityForResult call takes the oldest
 * started activity off Robolectric's queue, so starts must be taken in the order they happen.
 */
package com.netease.H30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest
{
	private MainActivity activity;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the chooser for the given sizes, presses one of its buttons and returns what it started. */
	private ShadowActivity.IntentForResult choose(int w, int h, int button)
	{
		// The first pair is the small output and the fixed 300 by 300 the big one; the camera test
		// finds a 200 by 100 file and a 300 by 300 file.
		activity.m_image_picker.execute(w, h, 300, 300);
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private void answer(ShadowActivity.IntentForResult started, int resultCode, Intent data)
	{
		// Robolectric finds the request code that this intent was started with and calls
		// onActivityResult with it.
		shadowOf(activity).receiveResult(started.intent, resultCode, data);
	}

	private String[] pickResult()
	{
		// The log keeps every pick of the test, so only its last line is read; split on spaces it
		// gives the code at 1 and the small and big paths at 2 and 3.
		String[] calls = StandInLog.of("NativeInterface").split("\n");
		return calls[calls.length - 1].split(" ");
	}

	/** Takes a photo for the capture request, checks that the crop starts on it and returns the crop request. */
	private ShadowActivity.IntentForResult capture(int w, int h) throws Exception
	{
		ShadowActivity.IntentForResult camera = choose(w, h, DialogInterface.BUTTON_POSITIVE);
		// No camera app runs, so the test writes a 400 by 300 JPEG at the output path that the
		// camera intent names.
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data, yet the crop must start on the photo's uri, so the picker
		// has to know the path it gave the camera.
		answer(camera, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Crop.REQUEST_CROP, crop.requestCode);
		assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(photo, crop.intent.getData());
		return crop;
	}

	@Test
	public void cameraPickWritesBothSizes() throws Exception
	{
		ShadowActivity.IntentForResult crop = capture(200, 100);
		CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
		// The crop screen loads the picture and saves the crop on threads of its own; Done counts
		// once the crop area is up.
		for (int i = 0; i < 200 && !cropScreen.isFinishing(); i++) {
			cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		answer(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

		String[] result = pickResult();
		assertEquals("NativeOnPickResult " + ImagePicker.PICK_OK, result[0] + " " + result[1]);
		BitmapFactory.Options small = new BitmapFactory.Options();
		BitmapFactory.decodeFile(result[2], small);
		// Both outputs differ from the 400 by 300 photo: the small one has the requested 200 by
		// 100, the big one 300 by 300.
		assertEquals(200, small.outWidth);
		assertEquals(100, small.outHeight);
		BitmapFactory.Options big = new BitmapFactory.Options();
		BitmapFactory.decodeFile(result[3], big);
		assertEquals(300, big.outWidth);
		assertEquals(300, big.outHeight);
		assertTrue(new File(result[3]).getParent().endsWith("/res/picked_img"));
	}

	@Test
	public void libraryPickCropsThePickedImage()
	{
		ShadowActivity.IntentForResult library = choose(200, 100, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(Crop.REQUEST_PICK, library.requestCode);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		answer(library, Activity.RESULT_OK, new Intent().setData(picked));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Crop.REQUEST_CROP, crop.requestCode);
		assertEquals(picked, crop.intent.getData());
	}

	@Test
	public void cancelAndFailuresReportTheirCodes() throws Exception
	{
		choose(200, 100, DialogInterface.BUTTON_NEGATIVE);
		// The negative button reports PICK_CANCEL at once, with no result to answer.
		assertEquals(String.valueOf(ImagePicker.PICK_CANCEL), pickResult()[1]);

		// A camera that returns OK without writing the photo ends in PICK_FAIL.
		answer(choose(200, 100, DialogInterface.BUTTON_POSITIVE), Activity.RESULT_OK, null);
		assertEquals(String.valueOf(ImagePicker.PICK_FAIL), pickResult()[1]);

		answer(capture(200, 100), Crop.RESULT_ERROR, null);
		assertEquals(String.valueOf(ImagePicker.PICK_SAVE_FAIL), pickResult()[1]);

		// A zero size still gives PICK_SAVE_FAIL when the crop succeeds; the answer carries the
		// crop request's own output uri.
		ShadowActivity.IntentForResult crop = capture(0, 0);
		answer(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Crop.getOutput(crop.intent)));
		assertEquals(String.valueOf(ImagePicker.PICK_SAVE_FAIL), pickResult()[1]);
	}
}
