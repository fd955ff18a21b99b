/*
 * Static helpers for dialogs and system bars: immersive full-screen setup for dialogs and
 * activities, showing the bars again, and showing or dismissing a dialog while ignoring runtime
 * exceptions. The dialog and activity full-screen paths share the private SetFullPage(View) flag
 * set.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

public class ViewService {


	
	 static public void SetFullPage(Dialog dialog){
	    	// Must run before the dialog's content is set, since requesting a window feature
	    	// afterwards throws.
	    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	View decorView = dialog.getWindow().getDecorView();
	    	SetFullPage(decorView);
	    }
	 
	static public void SafeShow(Dialog dialog) {
		if (dialog == null)
			return;

		try {
			// The window is shown unfocusable and made focusable right after, so it does not take
			// focus at the moment it appears; a RuntimeException from any step is ignored and can
			// leave the dialog unshown.
			dialog.getWindow().setFlags(
					LayoutParams.FLAG_NOT_FOCUSABLE, 
					LayoutParams.FLAG_NOT_FOCUSABLE);

			dialog.show();

			dialog.getWindow().clearFlags(LayoutParams.FLAG_NOT_FOCUSABLE);

		} catch (RuntimeException e) {
		}
	}

	static public void SafeDismiss(Dialog dialog) {
		// The isShowing guard skips dialogs that are not showing; exceptions from dismiss are
		// ignored.
		if (dialog != null && dialog.isShowing())
			try {
				dialog.dismiss();
			} catch (RuntimeException e) {
			}
	}
	
    public static void showSystemUI(Activity parent) {
        View decorView = parent.getWindow().getDecorView();
        // Keeps the layout flags but drops the hide flags, so the bars return while content stays
        // laid out behind them.
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    

    public static void hideSystemUI(Activity parent) {
        View decorView = parent.getWindow().getDecorView();
        SetFullPage(decorView);
    }
    
    
    
    private static void SetFullPage(View target){
		// IMMERSIVE_STICKY lets a swipe reveal the bars briefly, after which they hide again
		// without clearing these flags.
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		
		target.setSystemUiVisibility(flags);
	}
	
}
