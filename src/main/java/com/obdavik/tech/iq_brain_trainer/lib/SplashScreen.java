/*
 * Splash activity locked to portrait that, once loading completes, starts the main trainer
 * activity and finishes itself so back navigation does not return here.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.obdavik.tech.general.utils.SplashScreenAbs;

public class SplashScreen extends SplashScreenAbs
{
	@Override
	public int GetOrientation() {return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;};
	
	@Override	
	public void OnLoadComplete() 
    {
	    startActivity(new Intent(this, IQBrainTrainer.class));
	    finish();
    }
	
	@Override	
	public int GetLoadingDelay() 
    {
		return 5000;
	}
}
