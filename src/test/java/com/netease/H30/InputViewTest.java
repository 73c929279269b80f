/*
 * Tests InputView.show, whose third argument decides whether the first string becomes the hint or
 * the initial text. With a zero width it uses InputView's own editText and finishes through okBtn,
 * cancelBtn or the Done action. With a 200 by 50 rectangle it opens an InputDialog placed there.
 * Finishing logs NativeOnInputFinish with the text, a touch point and the screen size.
 */
package com.netease.H30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InputViewTest
{
	private MainActivity activity;
	private InputView input;
	private String screen;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		input = activity.m_input_view;
		// The float casts make the size print the way NativeOnInputFinish prints its floats, so a
		// width of 320 becomes 320.0.
		screen = (float) activity.getWindowManager().getDefaultDisplay().getWidth() + " "
				+ (float) activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fullWidthReportsOnOkAndDoneButNotOnCancel()
	{
		input.show("old", InputView.TYPE_NORMAL, false, 0, 0, 0, 30, "", 0, 0);
		idle();
		assertEquals("old", input.editText.getText().toString());
		input.editText.setText("hello");
		input.okBtn.performClick();
		idle();
		// With no touch, the reported point is 0.0 0.0.
		assertTrue(StandInLog.of("NativeInterface").contains("NativeOnInputFinish hello 0.0 0.0 " + screen));

		input.show("", InputView.TYPE_NORMAL, false, 0, 0, 0, 0, "", 0, 0);
		idle();
		input.editText.setText("dropped");
		input.cancelBtn.performClick();
		idle();
		assertFalse(StandInLog.of("NativeInterface").contains("dropped"));

		input.show("", InputView.TYPE_NORMAL, false, 0, 0, 0, 0, "", 0, 0);
		idle();
		input.editText.setText("done");
		// The keyboard's Done finishes the input the same way okBtn does.
		input.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertTrue(StandInLog.of("NativeInterface").contains("NativeOnInputFinish done 0.0 0.0 " + screen));
	}

	@Test
	public void fullWidthFiltersByTypeAndShowsHintAndDropsOldFilter()
	{
		input.show("your name", InputView.TYPE_NUMBER, true, 0, 0, 0, 0, "", 0, 0);
		idle();
		assertEquals("your name", input.editText.getHint().toString());
		assertEquals("", input.editText.getText().toString());
		input.editText.setText("a1");
		// The number filter rejects the whole of "a1" rather than keeping the 1.
		assertEquals("", input.editText.getText().toString());
		input.editText.setText("12");
		assertEquals("12", input.editText.getText().toString());

		// Had the earlier number filter stayed on, "abc" would have been rejected.
		input.show("abc", InputView.TYPE_NORMAL, false, 0, 0, 0, 0, "", 0, 0);
		idle();
		assertEquals("abc", input.editText.getText().toString());
	}

	@Test
	public void inPlaceShowsOverRectangleAndReportsTouchOnDone()
	{
		// The rectangle goes unchanged into the window's x, y, width and height, "serif" picks
		// Typeface.SERIF and the color reaches the edit box.
		input.show("hint", InputView.TYPE_NORMAL, true, 10, 20, 200, 50, "serif", 12, Color.RED);
		idle();
		InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		assertEquals(10, params.x);
		assertEquals(20, params.y);
		assertEquals(200, params.width);
		assertEquals(50, params.height);
		EditText edit = (EditText) dialog.findViewById(R.id.edit_text);
		assertEquals("hint", edit.getHint().toString());
		assertEquals(Color.RED, edit.getCurrentTextColor());
		assertSame(Typeface.SERIF, edit.getTypeface());
		// Two more calls queue before the idle; "typed" being reported in full shows that the
		// middle call's number filter is not on this edit box when the text is set.
		input.show("9", InputView.TYPE_NUMBER, false, 10, 20, 200, 50, "serif", 12, Color.RED);
		input.show("", InputView.TYPE_NORMAL, true, 10, 20, 200, 50, "serif", 12, Color.RED);
		idle();

		// MotionEvent.obtain takes down time, event time, action, x and y; the touch at 30, 40
		// becomes the reported point instead of 0.0 0.0.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
		edit.setText("typed");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(StandInLog.of("NativeInterface").contains("NativeOnInputFinish typed 30.0 40.0 " + screen));
	}

	@Test
	public void getFontLoadsByPathAssetOrFamilyAndCachesFallback()
	{
		// An absolute path loads that file, here a font the test expects on the machine that runs
		// it.
		Typeface fromFile = InputDialog.getFont(activity, "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
		assertNotSame(Typeface.DEFAULT, fromFile);
		assertSame(Typeface.SERIF, InputDialog.getFont(activity, "serif"));
		assertFalse(StandInLog.of("NeoX").contains("failed"));

		// A relative name that fails is logged under NeoX and replaced by Typeface.create of that
		// name.
		Typeface missingAsset = InputDialog.getFont(activity, "missing.ttf");
		assertTrue(StandInLog.of("NeoX").contains("create Typeface failed missing.ttf"));
		assertSame(Typeface.create("missing.ttf", Typeface.NORMAL), missingAsset);

		Typeface missingFile = InputDialog.getFont(activity, "/no/such/font.ttf");
		assertSame(Typeface.create("/no/such/font.ttf", Typeface.NORMAL), missingFile);
		assertSame(missingFile, InputDialog.getFont(activity, "/no/such/font.ttf"));
		// Three failed lookups leave two NeoX lines, one of them for missing.ttf, so the two
		// lookups of the missing file log at most once between them.
		assertEquals(2, StandInLog.of("NeoX").split("\n").length);
	}
}
