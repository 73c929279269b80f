/*
 * Lets the user take a photo or pick one from the gallery and crops it square with the Crop
 * library. It then saves two PNGs from the crop, each center-cropped to a target aspect and scaled
 * to a target size, and reports the outcome to native code through NativeOnPickResult with one of
 * the PICK_ codes. execute stores the two target sizes and shows the choice dialog. The host
 * activity must forward its onActivityResult here, which chains capture or pick, then crop, then
 * save. The sizes stored by execute are read only in the crop step, so execute has to come first.
 */
package com.netease.H30;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.netease.neox.NativeInterface;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;

class ImagePicker
{
	static final int PICK_OK = 0;
	static final int PICK_FAIL = 1;
	static final int PICK_CANCEL = 2;
	static final int PICK_RESCALE_FAIL = 3;
	static final int PICK_SAVE_FAIL = 4;
	private Activity m_activity = null;
	private File m_captureFile;
	private File m_cropFile;
	private int REQUEST_CAPTURE;
	private String m_pick_root;
	private int m_small_w;
	private int m_small_h;
	private int m_big_w;
	private int m_big_h;
	
	public ImagePicker(Activity activity)
	{
		m_activity = activity;
		// The root directory is read from the "NeoXRoot" entry of the "neox_config" preferences,
		// and picked images go in its res/picked_img subfolder.
		m_pick_root = m_activity.getSharedPreferences("neox_config", Context.MODE_PRIVATE).getString("NeoXRoot", null) + "/res/picked_img";
		File pickrootdir = new File(m_pick_root);
		if (!pickrootdir.exists()) {
			pickrootdir.mkdirs();
		}
		if (!m_activity.getCacheDir().exists()) {
			m_activity.getCacheDir().mkdirs();
		}
		
		// This code identifies the camera result in onActivityResult, apart from Crop.REQUEST_PICK
		// and Crop.REQUEST_CROP.
		REQUEST_CAPTURE = Math.abs(hashCode());
		// The same two file names are reused on every run: the camera writes into the pick root
		// and the crop writes into the cache dir.
		m_captureFile = new File(pickrootdir, "neox_capture.jpg");
		m_cropFile = new File(m_activity.getCacheDir(), "cropped");
	}

	public boolean execute(int small_w, int small_h, int big_w, int big_h)
	{
		m_small_w = small_w;
		m_small_h = small_h;
		m_big_w = big_w;
		m_big_h = big_h;
		
		// The dialog cannot be dismissed with back or an outside touch, so it only closes through
		// one of its three buttons.
		final AlertDialog.Builder builder = new AlertDialog.Builder(m_activity).setTitle(R.string.neox_pick_image)
				.setIcon(R.drawable.ic_launcher)
				.setCancelable(false)
				.setPositiveButton(R.string.neox_pick_from_camera, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Uri uri = Uri.fromFile(m_captureFile);
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						m_activity.startActivityForResult(intent, REQUEST_CAPTURE);
					}
				})
				.setNeutralButton(R.string.neox_pick_from_library, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Crop.pickImage(m_activity);
					}
				})
				.setNegativeButton(R.string.neox_cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						NativeInterface.NativeOnPickResult(PICK_CANCEL, null, null);
					}
				});
		
		m_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Leftovers from the last run are deleted before the dialog appears, because the
				// capture branch treats an existing capture file as the new photo.
				if (m_cropFile.exists()) {
					m_cropFile.delete();
				}
				if (m_captureFile.exists()) {
					m_captureFile.delete();
				}
				builder.create().show();
			}
		});
		
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Requests are told apart by request code, and any other code is ignored.
		if (requestCode == REQUEST_CAPTURE)
		{
			if (resultCode == Activity.RESULT_OK) {
				if (m_captureFile.exists()) {
					new Crop(Uri.fromFile(m_captureFile)).output(Uri.fromFile(m_cropFile)).asSquare().start(m_activity);
				} else {
					NativeInterface.NativeOnPickResult(PICK_FAIL, null, null);
				}
			}
			else if (resultCode == Activity.RESULT_CANCELED) {
				NativeInterface.NativeOnPickResult(PICK_CANCEL, null, null);
			}
			else
			{
				NativeInterface.NativeOnPickResult(PICK_FAIL, null, null);
			}
		}
		else if (requestCode == Crop.REQUEST_PICK)
		{
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK, data.getData() is the chosen image's URI, which is cropped into
				// the same m_cropFile as a camera shot.
				new Crop(data.getData()).output(Uri.fromFile(m_cropFile)).asSquare().start(m_activity);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				NativeInterface.NativeOnPickResult(PICK_CANCEL, null, null);
			} else {
				NativeInterface.NativeOnPickResult(PICK_FAIL, null, null);
			}
		}
		else if (requestCode == Crop.REQUEST_CROP)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Uri output = Crop.getOutput(data);
				FileOutputStream outStream = null;
				try {
					Bitmap pic = MediaStore.Images.Media.getBitmap(m_activity.getContentResolver(), output);
					
					// Both output names derive from the bitmap's hash code in hex, with _small and
					// _big suffixes.
					String outputName = Integer.toHexString(pic.hashCode());
					File smallFile = new File(m_pick_root, outputName + "_small.png");
					File bigFile = new File(m_pick_root, outputName + "_big.png");
					Bitmap tmpBitmap;
					int w = pic.getWidth();
					int h = pic.getHeight();
					int crop_w = w;
					int crop_h = h;
					
					// This compares aspect ratios by cross-multiplying, without floats, and trims
					// the side that is too long. Example: a 300x300 crop with a 100x50 target
					// gives 50*300 < 100*300, so crop_h = 50*300/100 = 150, crop_w stays 300, and
					// the y offset is (300-150)/2 = 75.
					if (m_small_h * w < m_small_w * h) {
						crop_h = m_small_h * w / m_small_w;
					} else {
						crop_w = m_small_w * h / m_small_h;
					}
					// Cutting the region centered in the source and then scaling it to exactly the
					// target size keeps the image undistorted.
					tmpBitmap = Bitmap.createBitmap(pic, (w - crop_w) / 2, (h - crop_h) / 2, crop_w, crop_h);
					tmpBitmap = Bitmap.createScaledBitmap(tmpBitmap, m_small_w, m_small_h, true);
					outStream = new FileOutputStream(smallFile);
					tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
					// The small file's stream is closed here because outStream is reassigned next.
					// The finally block only closes the last stream, the big file's.
					outStream.close();
					
					crop_w = w;
					crop_h = h;
					if (m_big_h * w < m_big_w * h) {
						crop_h = m_big_h * w / m_big_w;
					} else {
						crop_w = m_big_w * h / m_big_h;
					}
					tmpBitmap = Bitmap.createBitmap(pic, (w - crop_w) / 2, (h - crop_h) / 2, crop_w, crop_h);
					tmpBitmap = Bitmap.createScaledBitmap(tmpBitmap, m_big_w, m_big_h, true);
					outStream = new FileOutputStream(bigFile);
					tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
					
					// Native code gets both absolute paths only after both files were written.
					NativeInterface.NativeOnPickResult(PICK_OK, smallFile.getAbsolutePath(), bigFile.getAbsolutePath());
				} catch (Exception e) {
					// Any failure while decoding, cropping, scaling or writing ends up here as
					// PICK_SAVE_FAIL, with no paths.
					NativeInterface.NativeOnPickResult(PICK_SAVE_FAIL, null, null);
				} finally {
					if (outStream != null)
					{
						try
						{
							outStream.close();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				NativeInterface.NativeOnPickResult(PICK_CANCEL, null, null);
			} else {
				// A crop result other than OK or CANCELED is reported as PICK_SAVE_FAIL, not
				// PICK_FAIL.
				NativeInterface.NativeOnPickResult(PICK_SAVE_FAIL, null, null);
			}
		}
	}
}
