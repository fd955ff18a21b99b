/*
 * Plays a fireworks sound, then nine frame-animated bursts one after another in random order on
 * the given RelativeLayout. Show shuffles the animation ids, and the array AddFireworks shows the
 * first one through the int overload and reposts itself with the rest after that burst's duration.
 * Each burst's size and position come from the display size read in the constructor, and each
 * burst removes itself when its animation ends. Handlers use the calling thread's Looper, so Show
 * must run on a thread that has one, such as the UI thread.
 */
package com.obdavik.tech.gifts;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.AnimationService;
import com.obdavik.tech.general.utils.CExamAudioPlayer;
import com.obdavik.tech.general.utils.DisplayService;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.general.utils.MemoryManagement;
import com.obdavik.tech.general.utils.RandomService;

public class FireworksService
{
	private Activity m_context;
	private int      m_displayWidth;
	private int      m_displayHeight;
	private CExamAudioPlayer   m_examAudioPlayer;
	private LanguageService    m_languageService;
	
	public FireworksService(Activity context,
		                    LanguageService languageService)
	{
		m_context         = context;
		m_languageService = languageService;
		m_examAudioPlayer = new CExamAudioPlayer(m_context, m_languageService);
		
		DisplayService displayService = new DisplayService(m_context);
		m_displayWidth  = displayService.getWidth();
		m_displayHeight = displayService.getHeight();
	}

	public void Show(RelativeLayout myLayout)
	{
		m_examAudioPlayer.playRawAudioFile(R.raw.fireworks);

		// Three colours three times each, so the shuffle gives nine bursts in random order.
		Integer[] fireworksAnims = new Integer[]{R.drawable.fire_blue,
				                                 R.drawable.fire_yellow,
				                                 R.drawable.fire_purple,
				                                 R.drawable.fire_blue,
				                                 R.drawable.fire_yellow,
				                                 R.drawable.fire_purple,
				                                 R.drawable.fire_blue,
				                                 R.drawable.fire_yellow,
				                                 R.drawable.fire_purple};
				
		RandomService.shuffle(fireworksAnims);
		AddFireworks(fireworksAnims, myLayout);
	}
	
	private void AddFireworks(Integer[] fireWorksAnims, RelativeLayout myLayout)
	{
		long animDuration = AddFireworks(fireWorksAnims[0], myLayout);
		
		Handler mHandler = new Handler(); 
		mHandler.postDelayed(new Runnable() { 
		   public void run() {
				
				if (fireWorksAnims.length > 1)
				{
					// The chain stops once a single entry remains, so each entry plays exactly
					// once, spaced by the previous burst's duration.
					Integer[] remainingAnims = new Integer[fireWorksAnims.length - 1];
					for (int i = 1; i < fireWorksAnims.length; i++)
						remainingAnims[i-1] = fireWorksAnims[i];
					AddFireworks(remainingAnims, myLayout);
				}
		    }
		}, animDuration);
	}
	
	private long AddFireworks(int fireWorksAnim, RelativeLayout myLayout)
	{	
		final ImageView firework = ImageService
				.addImageWithWidthToLayout(R.drawable.firework_blue_00000,
						                   GetFirworkWidth(),
						                   myLayout,
						                   getFireworkLeftMargin(),
						                   getFireworkTopMargin(),
						                   0,0,-1,null);
		
		// load the animation
		firework.setBackgroundResource(fireWorksAnim);
		// The cast requires the resource to be a frame animation drawable, or ClassCastException
		// is thrown.
		AnimationDrawable fireworkFrameAnimation = (AnimationDrawable) firework.getBackground();
		fireworkFrameAnimation.start();
		long duration = AnimationService.getDuration(fireworkFrameAnimation);
		
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() 
		{ 
		   public void run() 
		   {
			   MemoryManagement.removeView(firework);
		   }
		}, duration);

		return duration;
	}
	
	private int GetFirworkWidth()
	{
		// At display height 1280 this gives 300*1280/768 = 500 pixels.
		return 300 * m_displayHeight / 768;
	}
	
	private int getFireworkTopMargin()
	{
		int fireworkWidth       = GetFirworkWidth();
		Integer[] heightOptions = new Integer[]{2,3,4,5};
		RandomService.shuffle(heightOptions);
		
		// The first entry after shuffling is a random divisor: width 500 gives a top margin of
		// 250, 166, 125 or 100.
		return fireworkWidth / heightOptions[0];
	}
	
	private int getFireworkLeftMargin()
	{
		int fireworkWidth       = GetFirworkWidth();
		Integer[] widthOptions  = new Integer[]{2,3,4};
		RandomService.shuffle(widthOptions);
		Integer[] sideOptions   = new Integer[]{-1,0,1};
		RandomService.shuffle(sideOptions);

		// With display width 720, burst width 500 and divisor 4: left gives 125, right 720-500-125
		// = 95, center 110.
		if (sideOptions[0] == -1)
			return fireworkWidth / widthOptions[0]; // in the left
		else if (sideOptions[0] == 1)
			return m_displayWidth - fireworkWidth - fireworkWidth / widthOptions[0]; // the right 
		else
			return ((m_displayWidth - fireworkWidth) / 2); // in the center 
	}
}
