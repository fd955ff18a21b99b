/*
 * Base activity for a full-screen splash: it shows a logo and an animated loading image centered
 * on a white background, then calls the subclass's OnLoadComplete after a delay the subclass
 * chooses. onCreate also creates the AdsMediator with AdMob and the RemoteConfig singleton, so ad
 * setup and the remote fetch begin while the splash is visible. Image sizes and positions are
 * fractions of the display size that differ between portrait and landscape.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.forqanserviceslib.R;
import com.obdavik.tech.monetization.AdsMediator;

public abstract class SplashScreenAbs extends Activity {

    private int m_displayWidth;
    private int m_displayHeight;
    private ApplicationUtils m_applicationUtils;
    protected AdsMediator m_adsMediator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which would otherwise make this
        // call throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(GetOrientation());
        setContentView(R.layout.splash);
        super.onCreate(savedInstanceState);
        m_adsMediator = AdsMediator.getInstance(this, new AdsMediator.AdEngineType[]{AdsMediator.AdEngineType.ADMOB});

        // The return value is dropped; the call only creates the shared instance and starts its
        // fetch.
        RemoteConfig.getInstance(this);

        RelativeLayout layout = (RelativeLayout)findViewById(R.id.splash_layout);
        layout.setBackgroundColor(Color.WHITE);


        DisplayService displayService = new DisplayService(this);
        m_displayWidth = displayService.getWidth();
        m_displayHeight = displayService.getHeight();
        m_applicationUtils = ApplicationUtils.instance(this);

        int topMargin = getKideoTopMargin();
        int width = getKideoWidth();
        // Centres the image horizontally: on a 768-wide portrait screen the logo is 351 wide, so
        // the left margin is (768-351)/2 = 208.
        int leftMargin = (m_displayWidth - width)/2;
        ImageService.addImageWithWidthToLayout(R.drawable.sp_logo,width,layout, leftMargin, topMargin, 0, 0, -1, null);
        topMargin = getLoadingTopMargin();
        width = getLoadingWidth();
        leftMargin = (m_displayWidth - width)/2;
        ImageView theView = ImageService.addImageWithWidthToLayout(R.drawable.loading_1,width,layout, leftMargin, topMargin, 0, 0, -1, null);
        // loading_animation must be an animation-list drawable, or the cast below throws
        // ClassCastException.
        theView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) theView.getBackground();
        frameAnimation.start();

        // Handler() binds to this thread's looper, so OnLoadComplete runs on the UI thread after
        // GetLoadingDelay() milliseconds, even if the activity has finished by then.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                OnLoadComplete();
            }
        }, GetLoadingDelay());
    }

    private int getKideoTopMargin() {
        if (m_applicationUtils.isPortrait()) {
            // The logo's top is a fifth of the height in portrait and a seventh in landscape; a
            // 1024-high portrait screen gives 204.
            return m_displayHeight*1/5;
        } else {
            return m_displayHeight*1/7;
        }
    }

    private int getLoadingTopMargin() {
        if (m_applicationUtils.isPortrait()) {
            return m_displayHeight*6/10;
        } else {
            return m_displayHeight*65/100;
        }
    }

    private int getKideoWidth() {
        if (m_applicationUtils.isPortrait()) {
            // Integer math runs left to right: width 768 gives 768*234/768 = 234, times 3 is 702,
            // over 2 is 351; in landscape, width 1280 gives 234*4/3 = 312.
            return m_displayWidth* 234/768*3/2;
        } else {
            return m_displayWidth* 234/1280*4/3;
        }
    }

    private int getLoadingWidth() {
        if (m_applicationUtils.isPortrait()) {
            // Same scaling as the logo: a 768-wide portrait screen gives 136*3/2 = 204.
            return m_displayWidth* 136/768*3/2;
        } else {
            return m_displayWidth* 136/1280*4/3;
        }
    }

    public abstract void OnLoadComplete();

    /**
     * Must return a value setRequestedOrientation accepts, since onCreate applies it before
     * setting the layout.
     */
    public abstract int GetOrientation();

    /**
     * Delay in milliseconds before OnLoadComplete is called.
     */
    public abstract int GetLoadingDelay();
}
