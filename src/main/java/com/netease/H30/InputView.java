/*
 * Front end for native text input. show picks between the in-place InputDialog, used when both w
 * and h are positive, and a full-width AlertDialog pinned to the top of the screen. Both paths
 * post their work with runOnUiThread, so show can be called from any thread. On the alert path
 * only Done and OK report text, through inputFinish with a touch point of 0,0, while Cancel or an
 * outside touch just hides the keyboard. getMatchPatern supplies the character filter for both
 * paths.
 */
package com.netease.H30;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.neox.NativeInterface;

import java.util.Timer;
import java.util.TimerTask;

public class InputView
{
	static final int TYPE_NORMAL = 0;
	static final int TYPE_NUMBER = 1;
	static final int TYPE_ALPHABET = 2;
	static final int TYPE_ALPHANUMERIC = 3;
	static final int TYPE_EMAILADDRESS = 4;
	static final int TYPE_NONE = 5;
	public static Context mContext;
	public Intent mIntent;

	EditText editText;
	Button okBtn;
	Button cancelBtn;
	View.OnClickListener okBtnListener = null;
	View.OnClickListener cancelBtnListener = null;
	private float m_screen_width;
	private float m_screen_height;
	private boolean hasShow = false;
	private String filter_parten = "";
	private AlertDialog m_dialog = null;
	private Activity m_context;
	private View m_view;
	private InputDialog m_inplace_dialog = null;

	public InputView(Activity context)
	{
		m_context = context;
		LayoutInflater li = LayoutInflater.from(context);

		// The layout is chosen once, from the display size at construction: 1920x1080 is wider
		// than tall and gets inputview, while 1080x1920 gets inputview2.
		int m_root_view_width = context.getWindowManager().getDefaultDisplay().getWidth();
		int m_root_view_height = context.getWindowManager().getDefaultDisplay().getHeight();

		// 横屏使用 inputview 布局，竖屏使用 inputview2 布局
		if (m_root_view_width > m_root_view_height)
		{
			m_view = li.inflate(R.layout.inputview, null);
		}
		else
		{
			m_view = li.inflate(R.layout.inputview2, null);
		}

		editText = m_view.findViewById(R.id.edit_text);

		editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean ret = false;
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					inputFinish();
					ret = true;
				}
				return ret;
			}
		});

		okBtn = m_view.findViewById(R.id.ok_button);
		okBtnListener = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				inputFinish();
			}
		};
		okBtn.setOnClickListener(okBtnListener);

		cancelBtn = m_view.findViewById(R.id.cancel_button);
		cancelBtnListener = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Cancel only closes the dialog and hides the keyboard through the cancel
				// listener; nothing is sent to native code.
				m_dialog.cancel();
			}
		};
		cancelBtn.setOnClickListener(cancelBtnListener);

		AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(m_context)
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					// Hides the keyboard 10 ms after the cancel, from a Timer thread that ends
					// because the task cancels its own timer.
					final Timer timer = new Timer();
					timer.schedule(new TimerTask()
					{
						@Override
						public void run()
						{
							// The keyboard is hidden through the activity's window token, not the
							// dialog's.
							View view = m_context.getWindow().peekDecorView();
							InputMethodManager inputManager = (InputMethodManager) m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
							timer.cancel();
						}

					}, 10);
				}

			});
		m_dialog = dlgBuilder.create();
		m_dialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface arg0)
			{
				InputMethodManager inputManager = (InputMethodManager) m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
				
				// The returned decor view is unused; the toggle below uses m_view's window token.
				m_context.getWindow().peekDecorView();
				inputManager.toggleSoftInputFromWindow(m_view.getWindowToken(), InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		});
		// Zero spacing makes the inflated layout fill the dialog body.
		m_dialog.setView(m_view, 0, 0, 0, 0);
		m_dialog.setCanceledOnTouchOutside(true);

		// Built up front, but its onCreate and EditText lookup wait until its first show.
		m_inplace_dialog = new InputDialog(m_context);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		m_screen_width = wm.getDefaultDisplay().getWidth();
		m_screen_height = wm.getDefaultDisplay().getHeight();
	}

	public void show(String text, int input_type, boolean is_hint, int x, int y, int w, int h, String fn, float fs,
			int fc)
	{
		// Both sizes must be positive for the in-place path; for example w=200 with h=0 falls back
		// to the alert dialog and ignores x, y, font, size and color.
		if (w > 0 && h > 0)
		{
			 showInputDialog(text, input_type, is_hint, x, y, w, h, fn, fs, fc);
		}
		else
		{
			showAlertDialog(text, input_type, is_hint);
		}
	}

	private void showInputDialog(final String text, final int input_type, final boolean is_hint, final int x,
			final int y, final int w, final int h, final String fn, final float fs, final int fc)
	{
			m_context.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					m_inplace_dialog.show(text, input_type, is_hint, x, y, w, h, fn, fs, fc);	
				}
				
			});
	}

	private void showAlertDialog(final String text, final int input_type, final boolean is_hint)
	{

		m_context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{

				Window window = m_dialog.getWindow();

				// The soft input mode is set before show() and the layout after it, as in
				// InputDialog.
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				m_dialog.show();
				LayoutParams params = window.getAttributes();
				params.gravity = Gravity.TOP;
				params.x = 0;
				params.y = 0;
				 params.width = LayoutParams.FILL_PARENT;
				params.flags = params.flags | LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				window.setAttributes(params);

				// The last show's filter is dropped before the text is set; the new one is added below.
				editText.setFilters(new InputFilter[0]);
				if (is_hint)
				{
					editText.setText("");
					editText.setHint(text);
				}
				else
				{
					editText.setText(text);
					editText.setSelection(text.length());
				}
				editText.requestFocus();

				filter_parten = getMatchPatern(input_type);
				if (filter_parten.length() != 0)
				{
					editText.setFilters(new InputFilter[]
					{ new InputFilter()
					{
						public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart,
								int dend) {
							// Replacing a rejected insertion with "" discards it entirely. Example
							// with "[0-9]*": pasting "12a" inserts nothing, while "12" goes in.
							// Deletions pass, since an empty string matches every pattern.
							if (!src.equals("") && !src.toString().matches(filter_parten))
							{
								return "";
							}
							else
							{
								return src;
							}
						}
					} });
				}
			}

		});

	}

	private void inputFinish()
	{
		// The text is read before cancel so it is captured while the dialog is still up; cancel
		// also runs the listener that hides the keyboard.
		String text = editText.getText().toString();
		m_dialog.cancel();
		// This path records no touch, so 0,0 is sent as the touch point along with the screen size
		// taken at construction.
		NativeInterface.NativeOnInputFinish(text, 0, 0, m_screen_width, m_screen_height);
	}

	/**
	 * Returns "" for TYPE_NORMAL, TYPE_NONE and unknown types, meaning no filter. Each pattern
	 * tests every character of the inserted text.
	 */
	public static String getMatchPatern(int type)
	{
		String patern = "";

		switch (type)
		{
		case TYPE_NORMAL:
			patern = "";
			break;
		case TYPE_NUMBER:
			patern = "[0-9]*";
			break;
		case TYPE_ALPHABET:
			patern = "[a-zA-Z]*";
			break;
		case TYPE_ALPHANUMERIC:
			patern = "[0-9a-zA-Z]*";
			break;
		case TYPE_EMAILADDRESS:
			// The email pattern only limits which characters may be typed, not the address format,
			// so "@@.." passes.
			patern = "[a-zA-Z0-9._\\-@]*";
			break;
		}

		return patern;
	}

}
