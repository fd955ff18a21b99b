/*
 * Builds and shows a popup that invites the user to share a store link to this app. Show lays out
 * a close image, a randomly picked message image from AddShareMessage, and a row of share icons:
 * one for each app the ShareService reports as installed, plus a final button that opens the
 * system app chooser. Each icon's click listener builds an intent around GetAppLink and starts it,
 * logging the tap and the chosen message index through the analytics logger. The message index is
 * shared state: AddShareMessage sets it and every click handler reads it.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.DisplayService;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.general.utils.RandomService;
import com.obdavik.tech.general.utils.ShareService;
import com.obdavik.tech.utils.ApplicationController;

public class ShareAppDialog
{
	private Activity m_context;
	/**
	 * Keys of message images looked up per language; AddShareMessage picks one at random.
	 */
	private String[] m_ShareMessages = new String[]{"share_1", "share_2", "share_3", "share_4"};
	/**
	 * Stays -1 until Show calls AddShareMessage, which happens before any click handler can run.
	 */
	private int m_shareMessageIndex  = -1;

	private int      m_displayWidth;
	private int      m_displayHeight;
	private AnalyticsLogger m_flurryLogger;
	private LanguageService m_languageService;

	public ShareAppDialog(Activity context)
	{
		m_context = context;
		
		DisplayService displayService = new DisplayService(m_context);
		m_displayWidth  = displayService.getWidth();
		m_displayHeight = displayService.getHeight();
		
		m_flurryLogger = new AnalyticsLogger(m_context);
		// The language service comes from the application-wide controller instead of being passed
		// in.
		m_languageService  = ApplicationController.instance(m_context).m_languageService;
	}

	public void Show()
	{
		final Dialog dialog = new Dialog(m_context);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog starts from an inflated layout; myLayout is added over it later with
		// addContentView.
		dialog.setContentView(R.layout.main_menu);

		// Popup sizes follow the display width: at width 768 the popup is 700 wide and 700*900/768
		// = 820 high.
		int popupWidth  = m_displayWidth * 700 / 768;
		int popupHeight = popupWidth * 900 / 768;

		RelativeLayout myLayout = new RelativeLayout(m_context); 
		// Left-to-right is forced so the margins and right alignment keep their placement under
		// right-to-left languages.
		myLayout.setLayoutDirection(ViewGroup.LAYOUT_DIRECTION_LTR);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(popupWidth, popupHeight);
		myLayout.setBackgroundResource(m_languageService.image("share_pop_up"));
		
		int exitImageWidth  = m_displayWidth * 40 / 768;
		
		ImageView exitImage = ImageService
				.addImageWithWidthToLayout(R.drawable.exit,
						                   exitImageWidth,
                                           myLayout,
                                           0, 0, 0, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null);
	    // The close image is the dialog's own dismiss control, since outside touches are disabled
	    // below.
	    exitImage.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		dialog.dismiss();
	    	}
	    });
	    
	    AddShareMessage(myLayout, popupWidth, popupHeight);
	    
	    final ShareService shareService = new ShareService(m_context);
	    LinearLayout shareToolsLayout = new LinearLayout(m_context);
	    // This count drives both the fallback icon below and the width of the icon row.
	    int numOfInstalledTools = shareService.GetAvailableShareTools();
	    
	    Log.i("", "Share: is FB installed? " + shareService.IsFBInstalled());
	    Log.i("", "Share: is VK installed? " + shareService.IsVKInstalled());
	    Log.i("", "Share: is Twitter installed? " + shareService.IsTwitterInstalled());
	    Log.i("", "Share: is Whatsapp installed? " + shareService.IsWhatsappInstalled());
	    
	    m_flurryLogger.logEvent("share", "avialable_tools", Integer.toString(numOfInstalledTools));
		int toolWidth = m_displayWidth * 105 / 768;
		// Spacing leaves room for five icons and six gaps: at width 768, (700 - 5*105)/6 = 29.
		int toolMargin = (popupWidth - (toolWidth * 5)) / 6;
		
	    // This icon is added with no left margin. When the count is zero it still appears as a
	    // fallback, wired to the app chooser instead of a direct share.
	    if (shareService.IsFBInstalled() || numOfInstalledTools == 0)
	    {
		    ImageView shareFb = ImageService
					.addImageToLayout(R.drawable.share_facebook,
					                  toolWidth,
					                  toolWidth,
							          0, 0, 0, 0, shareToolsLayout);
		    if (shareService.IsFBInstalled())
		    {
		    	m_flurryLogger.logEvent("share", "tool", "FB");
		    	shareAppLinkInFB(shareFb, shareService);
		    }
		    else
		    	shareAppLinkWithAppChooser(shareFb);
	    }
	    
	    if (shareService.IsVKInstalled())
	    {
	    	m_flurryLogger.logEvent("share", "tool", "VK");
	    	ImageView shareVk = ImageService
				.addImageToLayout(R.drawable.share_vk,
						          toolWidth,
						          toolWidth,
                                  toolMargin, 0, 0, 0, shareToolsLayout);
	    	shareAppLinkInVK(shareVk, shareService);
	    }
	    
	    if (shareService.IsTwitterInstalled())
	    {
	    	m_flurryLogger.logEvent("share", "tool", "Twitter");
	    	ImageView shareTwitter = ImageService
				.addImageToLayout(R.drawable.share_twitter,
						          toolWidth,
						          toolWidth,
                                  toolMargin, 0, 0, 0, shareToolsLayout);
	    	shareAppLinkInTwitter(shareTwitter, shareService);
	    }
	    
	    if (shareService.IsWhatsappInstalled())
	    {
	    	m_flurryLogger.logEvent("share", "tool", "Whatsapp");
	    	ImageView shareWhatsapp  = ImageService
				.addImageToLayout(R.drawable.share_whatsapp,
						          toolWidth,
						          toolWidth,
                                  toolMargin, 0, 0, 0, shareToolsLayout);
	    	shareAppLinkInWhatsapp(shareWhatsapp, shareService);
	    }
	    
	    // The chooser button is added last, whatever apps are installed.
	    ImageView shareMore  = ImageService
				.addImageToLayout(R.drawable.share_more,
						          toolWidth,
						          toolWidth,
                                  toolMargin, 0, 0, 0, shareToolsLayout);
	    shareAppLinkWithAppChooser(shareMore);
	    
	    int sharePanelTopMargin = popupHeight * 400 / 900;
	    // Counted tools, at least one for the fallback icon, plus the chooser button. With two
	    // tools at width 768 the row is 3*105 + 2*29 = 373 wide, starts (700-373)/2 = 163 from the
	    // left and 820*400/900 = 364 from the top.
	    int toolsCount = Math.max(numOfInstalledTools, 1) + 1;
	    int sharePanelWidth = toolsCount * toolWidth + (toolsCount - 1) * toolMargin;
	    int sharePanelLeftMargin = (popupWidth - sharePanelWidth) / 2;
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sharePanelWidth, toolWidth);
	    layoutParams.setMargins(sharePanelLeftMargin, sharePanelTopMargin, 0, 0);
	    myLayout.addView(shareToolsLayout, layoutParams);
	    
		// Outside touches don't cancel; the window dims what is behind it, and its transparent
		// background leaves only the popup artwork visible.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.addContentView(myLayout, params);
		dialog.show();

		// The fly-in runs after show so the layout is already attached to the window.
		myLayout.startAnimation(AnimationUtils.loadAnimation(m_context, R.anim.flyin_from_top_with_overshoot));
	}
	
	private void AddShareMessage(RelativeLayout myLayout, int popupWidth, int popupHeight)
	{
	    // The drawn value is kept as is for logging and shifted down by one to index the key
	    // array.
	    int randomMessage = RandomService.rand(1, m_ShareMessages.length);
	    m_shareMessageIndex = randomMessage;
	    
	    // At popup width 700 the message is 723*700/768 = 658 wide, leaving a 21-pixel margin on
	    // each side.
	    int messageWidth = 723 * popupWidth / 768;
	    // Integer math runs left to right: at display height 1280 and popup height 820,
	    // 40*1280/1280 = 40, then 40*820/900 = 36.
	    int messageTopMargin = 40 * m_displayHeight / 1280 * popupHeight / 900;
	    int messageLeftMargin = (popupWidth - messageWidth) / 2;
	    ImageService.addImageWithWidthToLayout(m_languageService.image(m_ShareMessages[randomMessage - 1]),
	    		                               messageWidth,
	    		                               myLayout,
            		                           messageLeftMargin,
            		                           messageTopMargin,
            		                           0,0,-1,null);
	    
	    m_flurryLogger.logEvent("share", "selected_message", Integer.toString(m_shareMessageIndex));
	}
	
	private void shareAppLinkInFB(ImageView shareFb, final ShareService shareService)
	{
		shareFb.setOnClickListener(new View.OnClickListener()
		{
			// Every share listener follows this pattern: log the tool and message index, build the
			// intent, start it; any exception, such as no activity to handle the intent, is caught
			// and logged as an event, so the tap does nothing instead of crashing.
			public void onClick(View v) { 	    	    	
				try
			    {
					m_flurryLogger.logEvent("share", "clicked_tool", "FB");
					m_flurryLogger.logEvent("share", "clicked_message_index", Integer.toString(m_shareMessageIndex));
					
					Intent fbIntent = shareService.GetFBIntent(GetAppLink());
					m_context.startActivity(fbIntent);
		    	}
				catch (Exception ex)
				{
					m_flurryLogger.logEvent("exception", "share", "FB_activity_start");
				}
			}
		});  
	}
	
	private void shareAppLinkInVK(ImageView shareVk, final ShareService shareService)
	{
		shareVk.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{ 	    	    	
				try
			    {
					m_flurryLogger.logEvent("share", "clicked_tool", "VK");
					m_flurryLogger.logEvent("share", "clicked_message_index", Integer.toString(m_shareMessageIndex));
					
					Intent vkIntent = shareService.GetVKIntent(GetAppLink());
					m_context.startActivity(vkIntent);
		    	}
				catch (Exception ex)
				{
					m_flurryLogger.logEvent("exception", "share", "VK_activity_start");
				}
			}
		});  
	}
	
	private void shareAppLinkInTwitter(ImageView shareTwitter, final ShareService shareService)
	{
		shareTwitter.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{ 	    	    	
				try
			    {
					m_flurryLogger.logEvent("share", "clicked_tool", "Twitter");
					m_flurryLogger.logEvent("share", "clicked_message_index", Integer.toString(m_shareMessageIndex));
					
					Intent twitterIntent = shareService.GetTwitterIntent(GetAppLink());
					m_context.startActivity(twitterIntent);
		    	}
				catch (Exception ex)
				{
					m_flurryLogger.logEvent("exception", "share", "Twitter_activity_start");
				}
			}
		});  
	}
	
	private void shareAppLinkInWhatsapp(ImageView shareWhatsapp, final ShareService shareService)
	{
		shareWhatsapp.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{ 	    	    	
				try
			    {
					m_flurryLogger.logEvent("share", "clicked_tool", "Whatsapp");
					m_flurryLogger.logEvent("share", "clicked_message_index", Integer.toString(m_shareMessageIndex));
					
					Intent whatsappIntent = shareService.GetWhatsappIntent(GetAppLink());
					m_context.startActivity(whatsappIntent);
		    	}
				catch (Exception ex)
				{
					m_flurryLogger.logEvent("exception", "share", "Whatsapp_activity_start");
				}
			}
		});  
	}
	
	private void shareAppLinkWithAppChooser(ImageView shareMore)
	{
		shareMore.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{ 	    	    	
				try
			    {
					m_flurryLogger.logEvent("share", "clicked_tool", "Tool-Chooser");
					m_flurryLogger.logEvent("share", "clicked_message_index", Integer.toString(m_shareMessageIndex));
					
			    	// A plain-text send intent wrapped in the system chooser lets the user pick
			    	// any app that accepts text.
			    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			    	shareIntent.setType("text/plain");
			    	shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, GetAppLink());
			    	m_context.startActivity(Intent.createChooser(shareIntent, "Share Kids Garden"));
		    	}
				catch (Exception ex)
				{
					m_flurryLogger.logEvent("exception", "share", "ToolChooser_activity_start");
				}
			}
		});  
	}
	
	private String GetAppLink()
	{
		// The link is built from the running package's name, so it points to the store listing of
		// whichever package is installed.
		return "https://play.google.com/store/apps/details?id=" + m_context.getPackageName() + "&feature=search_result";
	}
}
