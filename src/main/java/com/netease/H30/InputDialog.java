/*
 * Shows a dialog holding a single EditText, placed at a caller-given screen rectangle and styled
 * with a given font, size and color, for in-place text entry. Every cancel, whether from the Done
 * key, an outside touch or back, sends the text, the last raw touch point and the screen size to
 * NativeOnInputFinish. Dialog.onCreate runs on the first show(), so m_edit_text stays null until
 * then. That is why show(...) calls show() before touching the EditText. Typefaces are cached in a
 * static map shared by all instances.
 */
package com.netease.H30;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.neox.NativeInterface;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class InputDialog extends Dialog
{
	/**
	 * Screen size is measured in onCreate, at the first show. The touch point stays 0,0 until
	 * onTouchEvent records one.
	 */
	private float m_screen_height;
	private float m_screen_width;
	private float m_touch_end_x;
	private float m_touch_end_y;
	private EditText m_edit_text;
	private String filter_parten = "";
	private Activity m_context;
	private View m_view;
	/**
	 * Keyed by the font string passed to show, with entries never removed, so each font is loaded
	 * at most once per process.
	 */
	private static final HashMap<String, Typeface> sTypefaceCache = new HashMap<String, Typeface>();
	
	public InputDialog(Activity context)
	{
		super(context, R.style.input_dialog);

		m_context = context;
		m_view = LayoutInflater.from(context).inflate(R.layout.input_dialog, null);
		setContentView(m_view);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_edit_text = m_view.findViewById(R.id.edit_text);
		m_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean ret = false;
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					// Done cancels the dialog, and the cancel override then reports the text to
					// native code.
					cancel();
					ret = true;
				}
				return ret;
			}
		});
		
		setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface arg0)
			{
				// Asks for the keyboard on the EditText, then forces it through the decor view's
				// window token in case the first request is ignored.
				InputMethodManager inputManager = (InputMethodManager) m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(m_edit_text, 0);
				View view = getWindow().peekDecorView();
				inputManager.toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		});
		
		setOnCancelListener(new DialogInterface.OnCancelListener()
		{	
            @Override
            public void onCancel(DialogInterface arg0) 
            {
				// Hides the keyboard 10 ms after the cancel, from a Timer thread that ends after it.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask()
				{
					@Override
					public void run()
					{
						View view = getWindow().peekDecorView();
						InputMethodManager inputManager = (InputMethodManager) m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
						timer.cancel();
					}

				}, 10);
			}
            
		});

		// Sets an initial top-left placement; show(...) later overrides x, y, width and height for
		// each call.
		Window window = getWindow();
		LayoutParams params = window.getAttributes();
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.y = 0;
		params.x = 0;
		params.flags = params.flags | LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		window.setAttributes(params);

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		m_screen_width = wm.getDefaultDisplay().getWidth();
		m_screen_height = wm.getDefaultDisplay().getHeight();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The point is stored before super.onTouchEvent, which may cancel the dialog on an outside
		// touch, so cancel() reports this touch's screen coordinates.
		m_touch_end_x = event.getRawX();
		m_touch_end_y = event.getRawY();
		return super.onTouchEvent(event);
	}
	
	public void show(String text, int input_type, boolean is_hint, int x, int y, int w, int h, String fn, float fs, int fc)
	{	
		Window window = getWindow();
		// The soft input mode is set before show(), which on its first call also runs onCreate and
		// creates m_edit_text.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 
		show();
		LayoutParams params = window.getAttributes();  
		params.gravity = Gravity.TOP | Gravity.LEFT;  
		// Position and size are applied after show(), once the window exists, and are in screen
		// pixels from the top-left.
		params.x = x;
		params.y = y;
		params.width = w;
		params.height = h;
		params.flags = params.flags | LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		window.setAttributes(params);
		Typeface typeFace = getFont( getContext(),fn );
		m_edit_text.setTypeface(typeFace); 
		m_edit_text.setTextSize(fs);
		m_edit_text.setTextColor(fc);
		
		// The last show's filter is dropped before the text is set; the new one is added below.
		m_edit_text.setFilters(new InputFilter[0]);
		if (is_hint)
		{
			m_edit_text.setText("");
			m_edit_text.setHint(text);
		}
		else
		{
			m_edit_text.setText(text);
			// Places the cursor after the preset text; in hint mode the field starts empty and
			// shows the text as a hint.
			m_edit_text.setSelection(text.length());
		}
		m_edit_text.requestFocus();
		
		// Uses the same patterns as InputView; an empty pattern means no filter is installed.
		filter_parten = InputView.getMatchPatern(input_type);
		if (filter_parten.length() != 0)
		{
			m_edit_text.setFilters(new InputFilter[]  
			{  
				new InputFilter()
				{
					public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {  
						// Deletions always pass. Inserted text is dropped whole when any
						// character is outside the pattern's class.
						// With TYPE_NUMBER, "1a" and "a1" are both dropped.
						if (!src.equals("") && !src.toString().matches(filter_parten))
						{  
							return "";  
						}
						else
						{
							return src;  
						}
					}
				}  
			}); 
		}
	}
	
	@Override
	public void cancel()
	{
		super.cancel();
		// The text is read after super.cancel(); cancelling hides the dialog but does not clear
		// the EditText.
		String text = m_edit_text.getText().toString();
		NativeInterface.NativeOnInputFinish(text, m_touch_end_x, m_touch_end_y, m_screen_width, m_screen_height);
	}
	/**
	 * Returns the Typeface for a given asset.
	 */
	public static Typeface getFont(Context pContext, String pAssetName) {
	        // The name decides the loader: a leading "/" loads from a file, a name with a dot
	        // loads from APK assets, and anything else is a family name. For example "fonts/a.ttf"
	        // is an asset and "sans-serif" a family. If loading throws, the same string is tried
	        // as a family name.
	        if (!sTypefaceCache.containsKey(pAssetName)) {
	                Typeface typeface = null;
	                try {
	                if (pAssetName.startsWith("/")) {
	                        typeface = Typeface.createFromFile(pAssetName);
	                }
	                else if( pAssetName.indexOf('.') != -1 )
	                	typeface = Typeface.createFromAsset(pContext.getAssets(), pAssetName);
	                else
	                	typeface = Typeface.create( pAssetName, Typeface.NORMAL );
	                } catch (Exception e) {
	                	Log.e("NeoX", "create Typeface failed "+ pAssetName );
	                	typeface = Typeface.create( pAssetName, Typeface.NORMAL );
	                }
	                sTypefaceCache.put(pAssetName, typeface);
	        }
	        return sTypefaceCache.get(pAssetName);
	} 
}
