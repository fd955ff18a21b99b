/*
 * Shows a full-screen dialog with a paged board of collected stickers above a horizontal scroller
 * of stickers that can be dragged onto the board. Show passes a percentage to the ads mediator's
 * random full-page ad call and builds the page only inside that listener's onClose. Collected
 * stickers live in shared preferences as a count plus one stored scroller index per board slot
 * number. A drop on the board appends one entry, redraws that slot and locks the scroller, so one
 * sticker can be taken per visit. In view-only mode the scroller is curtained and untouchable and
 * no fireworks or sounds of receiving play.
 */
package com.obdavik.tech.gifts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.AnimationService;
import com.obdavik.tech.general.utils.CExamAudioPlayer;
import com.obdavik.tech.general.utils.DisplayService;
import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.HorizontalPageScrollView;
import com.obdavik.tech.general.utils.IPageScrollListener;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.general.utils.MemoryManagement;
import com.obdavik.tech.general.utils.OnActivityFinishListener;
import com.obdavik.tech.general.utils.RandomService;
import com.obdavik.tech.general.utils.ViewService;
import com.obdavik.tech.monetization.AdmobServices;
import com.obdavik.tech.monetization.AdsMediator;

import java.util.ArrayList;

import static java.lang.Math.min;

public class StickersPage
{
	/**
	 * Set as the board layout's tag; the drop handler accepts a drop only when its drop location
	 * carries this tag.
	 */
	protected static final int DROP_AREA_TAG = 100;
	private static final String GAME_PREFERENCES = "obdavik_app_preferences";
	/**
	 * Set on touch of a scroller sticker, together with m_draggedGiftIndex, which the drop handler
	 * records as the chosen sticker.
	 */
	protected ImageView m_draggedGift;
	private int m_backWidth;
	/**
	 * The constructor overwrites rows and gifts per row by orientation while pages stay 3, so
	 * board capacity is 3*5*5 = 75 in portrait and 3*3*7 = 63 in landscape.
	 */
	private int m_giftPages = 3;
	private int m_giftRows = 3;
	private int m_giftsPerRow = 7;	
	/**
	 * One-based position of the touched sticker in the scroller, matching the tag set on its
	 * ImageView.
	 */
	private int m_draggedGiftIndex;
	/**
	 * Cleared when a drag starts and set true on a drop or when the drag ends.
	 */
	private boolean m_dropCompleted;
	private RelativeLayout m_activityMainLayout;
	private StickersPageData m_data;
	/**
	 * One ImageView per board slot in slot-number order, so slot n is found at position n - 1.
	 */
	private ArrayList<ImageView> m_giftPlaceHolders;
	private ArrayList<ImageView> m_selectionGifts;
	private Activity m_context;
	private int m_displayWidth;
	private int m_displayHeight;
	private OnActivityFinishListener m_activityFinishListener;
	private HorizontalPageScrollView m_giftPagesScrollView;
	private ImageView m_dots;
	private Dialog m_dialog;
	private RelativeLayout m_selectionButtonsLayout;
	private RelativeLayout m_selectionScrollLayout;
	private int m_giftsPerScrollPage;
	private LinearLayout m_pagesLinearLayout;
	private LanguageService m_languageService;
	private AdsMediator m_adsMediator;
	private CExamAudioPlayer m_examAudioPlayer;
	private AnalyticsLogger m_analyticsLogger;
	private MediaPlayer m_fireworksAudio;

	public StickersPage(Activity context, StickersPageData data, OnActivityFinishListener activityFinishListener, LanguageService languageService)
	{
		m_context = context;
		m_data = data;
		DisplayService displayManger = new DisplayService(m_context);
		m_displayWidth = displayManger.getWidth();
		m_displayHeight = displayManger.getHeight();
		m_examAudioPlayer = new CExamAudioPlayer(m_context, languageService);
		m_adsMediator = AdsMediator.getInstance(m_context);
		m_languageService = languageService;
		m_activityFinishListener = activityFinishListener;
		m_analyticsLogger = new AnalyticsLogger(m_context);
		// Portrait boards use a 5x5 grid and show 5 scroller stickers per page; landscape uses 3
		// rows of 7 and 6 per scroller page.
		m_giftsPerRow = m_data.m_isPortrait ? 5 : 7;
		m_giftRows = m_data.m_isPortrait ? 5 : 3;
		m_giftsPerScrollPage = m_data.m_isPortrait ? 5 : 6;
	}

	/**
	 * Percentage handed to the ads mediator on opening: 45 in view-only mode, 0 when a sticker is
	 * being received.
	 */
	int GetStartAdShowPercentage()
	{
		 return m_data.m_isViewOnly ? 45 : 0;
	}
	
	public void Show()
	{
		// Start runs only from StickerPageStartListener.onClose, so the page opens only when the
		// mediator invokes that callback.
		m_adsMediator.randomlyLoadFullPageAd(new StickerPageStartListener(), GetStartAdShowPercentage());
	}

	private class StickerPageStartListener implements FullPageAdListener
	{
		@Override
		public void onClose()
		{
			Start();
		}

		@Override
		public void onOpen() {}
	}

	private void Start()
	{
		// Children are added to the main layout in order board, scroller, fireworks, back button,
		// banner, so later ones draw on top; m_backWidth must be set before AddBackButton reads
		// it.
		m_dialog = new Dialog(m_context, R.style.NoTitleDialog);
		ViewService.SetFullPage(m_dialog);
		m_dialog.setContentView(R.layout.stickers_page);
		m_activityMainLayout = new RelativeLayout(m_context);
		m_activityMainLayout.setBackgroundResource(m_data.m_bg);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(m_displayWidth, m_displayHeight);
		WindowManager.LayoutParams params = m_dialog.getWindow().getAttributes();
	    // A 0.2 dim with FLAG_DIM_BEHIND and a transparent window background leave only the main
	    // layout's own background visible.
	    params.dimAmount = 0.2f;
	    m_dialog.getWindow().setAttributes(params);
	    m_dialog.setCanceledOnTouchOutside(false);
	    m_dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		m_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        m_dialog.addContentView(m_activityMainLayout, layoutParams);
        ViewService.SafeShow(m_dialog);
		m_backWidth = getBackWidth();
		ShowCurrentGifts();
		CreateGiftsSelectionScroller();
		if (!m_data.m_isViewOnly)
		{
			// Nine animations, three colours three times each; shuffling randomises their order
			// before AddFireworks plays them one by one.
			Integer firworks[] = new Integer[] {R.drawable.fire_blue, R.drawable.fire_yellow, R.drawable.fire_purple, R.drawable.fire_blue, R.drawable.fire_yellow, R.drawable.fire_purple, R.drawable.fire_blue, R.drawable.fire_yellow, R.drawable.fire_purple};
			RandomService.shuffle(firworks);
			AddFireworks(firworks);
			m_fireworksAudio = m_examAudioPlayer.playRawAudioFile(R.raw.fireworks);
			m_analyticsLogger.logEvent("gifts", "received", "new");
		}
		AddBackButton();
		// Portrait uses an adaptive banner sized by getBannerHeight (15% of display height);
		// landscape uses the standard banner call.
		if (m_data.m_isPortrait)
			m_adsMediator.createAdaptiveBanner(m_activityMainLayout, true, getBannerHeight());
		else
			m_adsMediator.createBanner(m_activityMainLayout, true);
		// Dismissing the dialog, including through the back button's ad listener, asks the finish
		// listener to end the activity when one was given.
		m_dialog.setOnDismissListener(new OnDismissListener() {
			 @Override
			public void onDismiss(DialogInterface dialogInterface) 
		     {
				if (m_activityFinishListener != null)
					m_activityFinishListener.finishActivity();
		     }
		});
	}

	// Plays the animations one after another, each starting when the previous one ends
	private void AddFireworks(final Integer animations[])
	{
		// Element 0 is read unconditionally, so the array must be non-empty; with nine entries the
		// chain runs nine rounds and stops when one remains.
		long duration = AddFireworks(animations[0]);
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
		  @Override
		  public void run()
		  {
			  if (animations.length > 1)
			  {
				  // Copies elements 1..n-1 into a new array one shorter, e.g. 9 entries become 8,
				  // which the next round plays from its head.
				  Integer animationsSubset[] = new Integer[animations.length - 1];
				  for (int index = 1; index < animations.length; index++)
					  animationsSubset[index - 1] = animations[index];
				  AddFireworks(animationsSubset);
			  }
		  }
		}, duration);
	}
	
	/**
	 * Adds an ImageView at random margins, swaps its background to the given animation, which the
	 * cast requires to be an AnimationDrawable, starts it, and removes the view once the
	 * animation's total duration has elapsed. Returns that duration so the caller can chain the
	 * next firework.
	 */
	private long AddFireworks(int firework_animation)
	{
		final int firework = R.drawable.firework_blue_00000;
		int fireworkWidth = GetFirworkWidth();
		int leftMargin = getFireworkLeftMargin();
		int topMargin = getFireworkTopMargin();
		final ImageView fireworks = ImageService.addImageWithWidthToLayout(firework, fireworkWidth, m_activityMainLayout, leftMargin, topMargin, 0, 0, -1, null);
		fireworks.setBackgroundResource(firework_animation);
		AnimationDrawable animationDrawable = (AnimationDrawable) fireworks.getBackground();
	    animationDrawable.start();
	    long duration = AnimationService.getDuration(animationDrawable);
	    final Handler handler = new Handler();
	    handler.postDelayed(new Runnable()
	    {
	      @Override
	      public void run()
	      {
	        MemoryManagement.removeView(fireworks);
	      }
	    }, duration);
	    return duration;
	}

	private int GetFirworkWidth()
	{
		// Scales a 300-pixel width on a 768-high display; at 1080 pixels high the width is 421.
		return (300 * m_displayHeight) / 768;
	}

	/**
	 * Divides the firework width by a random divisor of 2 to 5, so a 300-wide firework gets a top
	 * margin of 150, 100, 75 or 60.
	 */
	private int getFireworkTopMargin()
	{
		int fireworkWidth = GetFirworkWidth();
		Integer subUnit[] = new Integer[] {2, 3, 4, 5};
		RandomService.shuffle(subUnit);
		return fireworkWidth / subUnit[0];
	}

	/**
	 * Picks left, right or centre at random; with display 1280, firework 300 and divisor 3 this
	 * yields 100, 1280 - 300 - 100 = 880, or (1280 - 300) / 2 = 490.
	 */
	private int getFireworkLeftMargin()
	{
		int fireworkWidth = GetFirworkWidth();
		Integer subUnit[] = new Integer[] {2, 3, 4};
		RandomService.shuffle(subUnit);
		Integer side[] = new Integer[] {-1, 0, 1};
		RandomService.shuffle(side);
		if (side[0] == -1)
			return fireworkWidth / subUnit[0];
		else if (side[0] == 1)
			return m_displayWidth - fireworkWidth - fireworkWidth / subUnit[0];
		return (m_displayWidth - fireworkWidth) / 2;
	}
	
	/**
	 * Two sibling layouts share the same bottom-aligned params lifted by the banner height: the
	 * first holds the background and scroll view, the second, added later and so drawn above,
	 * holds the arrow buttons.
	 */
	private void CreateGiftsSelectionScroller()
	{
		m_selectionScrollLayout = new RelativeLayout(m_context);
		int slideHeight = GetSlideHeight();
		RelativeLayout.LayoutParams slideParams = new RelativeLayout.LayoutParams(m_displayWidth, slideHeight);
		slideParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		slideParams.setMargins(0, 0, 0, getBannerHeight());
		m_selectionScrollLayout.setBackgroundResource(GetBannerThumbId());
		m_activityMainLayout.addView(m_selectionScrollLayout, slideParams);
		m_selectionButtonsLayout = new RelativeLayout(m_context);
		m_activityMainLayout.addView(m_selectionButtonsLayout, slideParams);
		FillGiftsSelectionScroller();
	}

	private int GetBannerThumbId()
	{
		return R.drawable.banner_landscape;
	}

	private void FillGiftsSelectionScroller() 
	{
		int slideHeight = GetSlideHeight();
		// Scroll area is 91% of the slide and arrows 80% of that; for a slide of 133 this gives
		// scrollHeight 121, arrow height 96 and top margin (133 - 96) / 2 = 18.
		int scrollHeight = (91 * slideHeight) / 100;
		int scrollerButtoHeight = (scrollHeight * 8) / 10;
		int arrowWidth = ImageService.getScalledWidth(m_context, R.drawable.right_btn, scrollerButtoHeight);
		int scrollerButtonTopMargin = (slideHeight - scrollerButtoHeight) / 2;
		int scrollerButtonLeftMargin = arrowWidth / 6;
		int giftsNetWidth = GetGiftsNetWidth(arrowWidth);
		// Slot width is the integer quotient, and the horizontal gap spreads only the remainder
		// over the gaps between slots; a net width of 1000 with 6 slots gives 166 and a gap of 4 /
		// 5 = 0.
		int scrollerGiftSlotWidth = giftsNetWidth / m_giftsPerScrollPage;
		int horizontalGiftMargin = ((giftsNetWidth - m_giftsPerScrollPage * scrollerGiftSlotWidth) / (m_giftsPerScrollPage - 1));
		// The page count is an integer division of the sticker count, e.g. 30 / 6 = 5 pages; the
		// start page comes from RandomService.rand with 1 and that count.
		final HorizontalPageScrollView scrollView = new HorizontalPageScrollView(m_context, new GiftsPageScrollListener(), m_data.m_giftsNumber / m_giftsPerScrollPage, m_displayWidth);
		scrollView.scrollToPage(RandomService.rand(1, scrollView.getPagesNumber()));
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(m_displayWidth * m_giftsPerScrollPage, scrollHeight);
		scrollParams.addRule(RelativeLayout.CENTER_VERTICAL);
		m_selectionScrollLayout.addView(scrollView, scrollParams);
		// Paging is then driven by the arrow buttons below, wired to scrollToPreviosPage and
		// scrollToNextPage.
		scrollView.disablePagingOnTouch();
		ImageView leftArrow = ImageService.addImageWithWidthToLayout(R.drawable.left_btn, arrowWidth, m_selectionButtonsLayout, scrollerButtonLeftMargin, scrollerButtonTopMargin, 0, 0, -1, null);
		leftArrow.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				scrollView.scrollToPreviosPage();				
			}
		});
		ImageService.addImageWithWidthToLayout(R.drawable.right_btn, arrowWidth, m_selectionButtonsLayout, 0, scrollerButtonTopMargin, scrollerButtonLeftMargin, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				scrollView.scrollToNextPage();
			}
		});
		m_selectionGifts = new ArrayList<ImageView>();
		int scrollerGiftWidth = min(scrollerGiftSlotWidth, scrollHeight);
		final LinearLayout layout = new LinearLayout(m_context);
		scrollView.addView(layout);
		// Centres the net width; the first slot of each scroller page (index % n == 1) takes this
		// as its left margin and the last (index % n == 0) as its right margin, so each page spans
		// the display width. With n = 6, indices 1, 7, 13 start pages and 6, 12, 18 end them.
		int scrollerLeftMargin = (m_displayWidth - giftsNetWidth)/ 2;
		for (int index = 1; index <= m_data.m_giftsNumber; index++)
		{
			RelativeLayout scrollerGiftsLayout = new RelativeLayout(m_context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scrollerGiftSlotWidth, scrollHeight);
			int leftMargin = index % m_giftsPerScrollPage == 1 ? scrollerLeftMargin : horizontalGiftMargin;
			int rightMargin = index % m_giftsPerScrollPage == 0 ? scrollerLeftMargin : 0;
			params.leftMargin = leftMargin;
			params.rightMargin = rightMargin;
			layout.addView(scrollerGiftsLayout, params);
			addGiftToSelectionScroller(index, scrollerGiftWidth, scrollerGiftsLayout);
		}
		if (m_data.m_isViewOnly)
			MakeScrollerNonSelectable();
	}

	/**
	 * Leaves room for two arrows and their margins: landscape removes 3 arrow widths (arrow 90 on
	 * 1280 gives 1010), portrait removes 8/3 of one.
	 */
	private int GetGiftsNetWidth(int arrowWidth)
	{
		return m_data.m_isPortrait ? m_displayWidth - 8 * arrowWidth / 3 : m_displayWidth - 3 * arrowWidth;
	}

	/**
	 * Lays a 35%-opaque white view over the scroll layout, which sits beneath the buttons layout
	 * so the arrows stay usable, and removes every sticker's touch listener so no further drag can
	 * start. Also called after a successful drop.
	 */
	private void MakeScrollerNonSelectable()
	{
		int slideHeight = GetSlideHeight();
		View selectionCurtain = new View(m_context);
		RelativeLayout.LayoutParams curtainParams = new RelativeLayout.LayoutParams(m_displayWidth, slideHeight);
		selectionCurtain.setBackgroundColor(Color.WHITE);
		selectionCurtain.setAlpha(0.35f);
		m_selectionScrollLayout.addView(selectionCurtain, curtainParams);
		for (ImageView gift: m_selectionGifts)
			gift.setOnTouchListener(null);
	}

	private void addGiftToSelectionScroller(final int index, final int scrollerGiftWidth, RelativeLayout scrollerGiftsLayout)
	{
		// The tag holds the one-based scroller index; any touch event starts a drag, and returning
		// false leaves the event to other handlers.
		final ImageView gift = ImageService.addImageWithWidthToLayout(GetStickerThumbId(index), scrollerGiftWidth, scrollerGiftsLayout, 0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT, null);
		gift.setTag(index);
		if (!m_data.m_isViewOnly)
			gift.setOnTouchListener(new OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event) 
				{
					m_draggedGift = gift;
					m_draggedGiftIndex = index;
					startDrag(gift);
					return false;
				}
			});
		m_selectionGifts.add(gift);
	}

	private Integer GetStickerThumbId(int index)
	{
		// The resource name is the data's prefix followed by the index; the language service
		// resolves it when present, otherwise ImageService does.
		String bonusImage = m_data.m_giftPrefix + Integer.toString(index);
		if (m_languageService != null)
			return m_languageService.image(bonusImage);
		return ImageService.getImageThumbId(m_context, bonusImage);
	}

	private int GetSlideHeight()
	{
		// Slide height is 180/1280 of display height in portrait (270 on a 1920-high screen) and
		// 133/768 in landscape.
		return m_data.m_isPortrait ? (180 * m_displayHeight) / 1280 : (133 * m_displayHeight) / 768;
	}

	private void ShowCurrentGifts()
	{
		m_giftPlaceHolders = new ArrayList<ImageView>();
		final RelativeLayout gridLayout = new RelativeLayout(m_context);
		// The board listener gets itself as drop location so its drops count; the main layout gets
		// null, so drops elsewhere only mark the drop as completed.
		gridLayout.setOnDragListener(ImageDropListener(gridLayout));
		m_activityMainLayout.setOnDragListener(ImageDropListener(null));
		int giftsLayoutHeight= getGiftsLayoutHeight();
		// Space left after board, slide and banner becomes the board's top margin, halved in
		// portrait to centre it, used whole in landscape.
		int gridLayoutTopMargin = getGiftsLayoutTopMargin(m_displayHeight - giftsLayoutHeight - GetSlideHeight() - getBannerHeight()); 
		int gridLayoutWidth = ImageService.getScalledWidth(m_context, GetBoardThumbId(), giftsLayoutHeight);
		RelativeLayout.LayoutParams gridLayoutParams = new RelativeLayout.LayoutParams(gridLayoutWidth, giftsLayoutHeight);
		gridLayoutParams.setMargins((m_displayWidth - gridLayoutWidth) / 2, gridLayoutTopMargin, 0, 0);
		gridLayout.setBackgroundResource(GetBoardThumbId());
		gridLayout.setTag(DROP_AREA_TAG);
		m_activityMainLayout.addView(gridLayout, gridLayoutParams);
		int titleWidth = GetTitleWidth(gridLayoutWidth);
		int titleHeight = ImageService.getScalledHeight(m_context, R.drawable.stickers, titleWidth);
		// The title straddles the board's top edge, half above it, clamped at 0 when the board is
		// too close to the top.
		int titleTopMargin = Math.max(0, gridLayoutTopMargin - titleHeight / 2);
		int titleLeftMargin = (m_displayWidth - titleWidth) / 2;
		ImageService.addImageWithWidthToLayout(R.drawable.stickers, titleWidth, m_activityMainLayout, titleLeftMargin, titleTopMargin, 0, 0, -1, null);
		int dotsBottomMargin = getDotsBottomMargin();
		int dotsWidth = GetDotsWidth();
		int dotsLeftMargin = (gridLayoutWidth - dotsWidth) / 2;
		m_dots = ImageService.addImageWithWidthToLayout(R.drawable.dot_1, dotsWidth, gridLayout, dotsLeftMargin, 0, 0, dotsBottomMargin, RelativeLayout.ALIGN_PARENT_BOTTOM, null);
		// Pages are 97% of board width and centred inside the board.
		final int pageWidth = (gridLayoutWidth * 97) / 100;
		m_giftPagesScrollView = new HorizontalPageScrollView(m_context, new CurrentGiftsScrollListener(), m_giftPages, pageWidth);
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(pageWidth, giftsLayoutHeight);
		scrollParams.leftMargin = (gridLayoutWidth - pageWidth) / 2;
		gridLayout.addView(m_giftPagesScrollView, scrollParams);
		m_pagesLinearLayout = new LinearLayout(m_context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(pageWidth * m_giftPages, giftsLayoutHeight);
		m_giftPagesScrollView.addView(m_pagesLinearLayout, params);
		int dotUnitHeight = ImageService.getScalledHeight(m_context, R.drawable.dot_1, dotsWidth);
		// Usable slot height drops the half title overlapping the board and the dots image plus
		// 4/3 of its bottom margin.
		int giftswindowHeight = giftsLayoutHeight - titleHeight / 2 - (dotUnitHeight + (dotsBottomMargin * 4) / 3);
		for (int page = 0; page < m_giftPages; page++)
		{
			RelativeLayout scrollViewLayout = new RelativeLayout(m_context);
			LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(pageWidth, giftswindowHeight);
			pageParams.topMargin = titleHeight / 2;
			m_pagesLinearLayout.addView(scrollViewLayout, page, pageParams);
		}
		int giftsNumber = GetReceivedStickersNumber(m_context);
		int giftsPerPage = m_giftsPerRow * m_giftRows;
		// Slots are square: 95% of the smaller of column width and row height; the margins split
		// the leftover space into n + 1 equal gaps.
		int giftWidth = min((pageWidth / m_giftsPerRow) * 95 / 100, (giftswindowHeight / m_giftRows) * 95 / 100);
		final int horizontalMargin = (pageWidth - giftWidth * m_giftsPerRow) / (m_giftsPerRow + 1);
		final int verticalMargin = (giftswindowHeight - giftWidth * m_giftRows) / (m_giftRows + 1);
		// Maps slot numbers to page, row and column; in landscape with 21 per page and 7 per row,
		// slot 23 gives page 2, row 1, column 2.
		for (int item = 1; item <= m_giftPages * giftsPerPage; item++)
		{
			int page = (item - 1) / giftsPerPage + 1;
			int row = ((item - 1) % giftsPerPage / m_giftsPerRow) + 1;
			int column = ((item - 1) % giftsPerPage % m_giftsPerRow) + 1;
			RelativeLayout pageLayout = (RelativeLayout) m_pagesLinearLayout.getChildAt(page - 1);
			ImageView placeHolder = ImageService.addImageWithWidthToLayout(GetStickerThumbIdByNumber(item), giftWidth, pageLayout, column * horizontalMargin + (column - 1) * giftWidth, (row - 1) * giftWidth + (row - 1) * verticalMargin, 0, 0, -1, null);
			// Slots past the received count lose their background so they look empty; a later drop
			// sets it again.
			if (item > giftsNumber)
				placeHolder.setBackgroundResource(0);
			m_giftPlaceHolders.add(placeHolder);
		}
		if (!m_data.m_isViewOnly)
		{
			// Scrolls to the page holding the next free slot, e.g. 21 received with 21 per page
			// gives page 2.
			int currentPage = giftsNumber / giftsPerPage + 1;
			m_giftPagesScrollView.scrollToPage(currentPage);	
		}
	}

	private int getDotsBottomMargin()
	{
		// Dots sit 15/1280 of display height above the board bottom in portrait and 15/768 in
		// landscape.
		return	m_data.m_isPortrait ? m_displayHeight * 15 / 1280 : m_displayHeight * 15 / 768;
	}
	
	private int getGiftsLayoutTopMargin(int topReserved) 
	{
		return m_data.m_isPortrait ? topReserved / 2 : topReserved;
	}

	private int GetDotsWidth()
	{
		// Two thirds of the dots image width as scaled against the page background.
		return ImageService.getImageWidthOnBackground(m_context, R.drawable.dot_1, m_data.m_bg, m_displayWidth) * 2 / 3;
	}

	private int GetTitleWidth(int gridLayoutWidth)
	{
		// Title width is half the board width in portrait and 478/1251 of it in landscape.
		return m_data.m_isPortrait ? gridLayoutWidth / 2 : 478 * gridLayoutWidth / 1251;
	}

	private int GetBoardThumbId()
	{
		return m_data.m_isPortrait ? R.drawable.empty_board : R.drawable.empty_board_landscape;
	}

	private int getBannerHeight()
	{
		// Portrait reserves 15% of display height; landscape uses the AdMob smart banner height.
		return m_data.m_isPortrait ? (int) (m_displayHeight * 0.15) : AdmobServices.getSmartBannerHeight(m_context);
	}

	private int getGiftsLayoutHeight()
	{
		// Reserves the slide plus 2.5 banner heights below the board, then takes the board image
		// height at 95% of display width, capped at 479/768 of display height and at the remaining
		// height.
		int scrollLayoutHeight = GetSlideHeight() + 5 * getBannerHeight() / 2;
		int availableWidth = 95 * m_displayWidth / 100;
		int bBoardHeight =  ImageService.getScalledHeight(m_context, GetBoardThumbId(), availableWidth);
		bBoardHeight = min(bBoardHeight, 479 * m_displayHeight / 768);
		return min(m_displayHeight - scrollLayoutHeight, bBoardHeight);
	}

	@SuppressWarnings("deprecation")
	private void AddBackButton()
	{
		// The back button sits a quarter of its own width in from the top-left corner.
		final ImageView back = ImageService.addImageWithWidthToLayout(m_data.m_back, m_backWidth, m_activityMainLayout, m_backWidth / 4, m_backWidth / 4, 0, 0, -1, null);
		back.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				m_examAudioPlayer.playClickExit();
				// The dialog is dismissed only in GiftsPageBackListener.onClose; the percentage
				// passed comes from GetBackAdShowPercentage.
				m_adsMediator.randomlyLoadFullPageAd(new GiftsPageBackListener(), GetBackAdShowPercentage());
			}
		});
	}

	private class GiftsPageBackListener implements FullPageAdListener
	{
		@Override
		public void onClose() 
		{
			// Releases the layout's drawables before dismissing, which in turn triggers the
			// dismiss listener set in Start.
			MemoryManagement.unbindDrawables(m_activityMainLayout);
			ViewService.SafeDismiss(m_dialog);
		}

		@Override
		public void onOpen() {}
	}

	int GetBackAdShowPercentage()
	{
		// Leaving after receiving a sticker passes 40; view-only visits pass 0.
		return m_data.m_isViewOnly ? 0 : 40;
	}
	
	private int getBackWidth()
	{
	   return ImageService.getImageWidthOnBackground(m_context, m_data.m_back, m_data.m_bg, m_displayWidth);
	}

	private void startDrag(ImageView draggedView)
	{
		// Passes the dragged view as local state and an empty plain-text clip; the completion flag
		// is cleared for this new drag.
		draggedView.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(draggedView), draggedView, 0);
		m_dropCompleted = false;
	}

	private OnDragListener ImageDropListener(final View dropLocation)
	{
		return new OnDragListener()
		{
			@Override
			public boolean onDrag(View view, DragEvent dragEvent)
			{
				switch (dragEvent.getAction())
				{
				case DragEvent.ACTION_DRAG_ENTERED:
					break;
				case DragEvent.ACTION_DRAG_LOCATION:
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				case DragEvent.ACTION_DROP:
					// Only the board's listener has a non-null location tagged DROP_AREA_TAG, so
					// only drops on the board register a sticker.
					boolean inDropArea = dropLocation != null && dropLocation.getTag() != null && (int)dropLocation.getTag() == DROP_AREA_TAG;
					if (inDropArea)
					{
						// Returns the one-based slot filled; when the board is already full it
						// returns the capacity, so the last slot is redrawn. With 21 per page,
						// slot 21 stays on page 1 and slot 22 moves to page 2.
						int giftNumber = RegisterReceivedSticker(m_draggedGiftIndex);
						m_analyticsLogger.logEvent("gifts", "selected", Integer.toString(m_draggedGiftIndex));
						int giftsPerPage = m_giftsPerRow * m_giftRows;
						int currentPage = ((giftNumber - 1) / giftsPerPage) + 1;
						m_giftPagesScrollView.scrollToPage(currentPage);					
						// Reads back the index just stored for the slot and shows that sticker's
						// image in its placeholder.
						Integer giftThumbId = GetStickerThumbIdByNumber(giftNumber);
						ImageView placeHolder = m_giftPlaceHolders.get(giftNumber - 1);
						placeHolder.setBackgroundResource(giftThumbId);
						// Locks the scroller so only one sticker can be taken per visit.
						MakeScrollerNonSelectable();
						m_examAudioPlayer.playSimpleClickSound();
					}
					m_dropCompleted = true;
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					if (!m_dropCompleted)
					{
						m_dropCompleted = true;
					}
					break;
				}
				// Returning true for every event keeps this listener receiving the rest of the
				// drag, including the drop.
				return true;
			}
		};
	}

	private int GetStickerThumbIdByNumber(int giftNumber)
	{
		// Slot number to stored scroller index to image resource.
		return GetStickerThumbId(GetStickerIndex(giftNumber));
	}

	private class GiftsPageScrollListener implements IPageScrollListener
	{
		@Override
		public void startScrollToPage(int index) {}
	}

	private class CurrentGiftsScrollListener implements IPageScrollListener
	{
		@Override
		public void startScrollToPage(int index)
		{
			// Page 1 and 2 get their own dots image; any other page index shows dot_3.
			int dotsImageId = index == 1 ? R.drawable.dot_1 : index == 2 ? R.drawable.dot_2 : R.drawable.dot_3;
			m_dots.setBackgroundResource(dotsImageId);
		}
	}
	
	/**
	 * The received count, 0 when nothing has been stored yet; static so it can be read without an
	 * instance.
	 */
	public static int GetReceivedStickersNumber(Activity activity) 
	{
	    return activity.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getReceivedStickersSettingsString(), 0);                    
	}
	
	private int GetStickerIndex(int giftNumber) 
	{
	    // Scroller index stored for a slot, defaulting to 1 for slots never registered.
	    return m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getReceivedStickerIndexSettingsString(giftNumber), 1);                    
	}
	
	@SuppressLint("CommitPrefEdits")
	private int RegisterReceivedSticker(int giftsIndex)
	{
		int receivedNumber = GetReceivedStickersNumber(m_context);
		// The count key is shared by both orientations, so a portrait count of 70 already exceeds
		// the landscape capacity of 63 and nothing is written.
		if (receivedNumber >= m_giftPages * m_giftRows * m_giftsPerRow)
			return m_giftPages * m_giftRows * m_giftsPerRow;
	    SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE); 
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt(getReceivedStickersSettingsString(), receivedNumber + 1);
	    editor.putInt(getReceivedStickerIndexSettingsString(receivedNumber + 1), giftsIndex);
	    // commit writes the new count and the slot's index together and synchronously before the
	    // slot is redrawn.
	    editor.commit();
	    return receivedNumber + 1;
	}

	@SuppressWarnings("unused")
	@SuppressLint("CommitPrefEdits")
	private void ResetReceivedGifts() 
	{
	    // Only the count returns to 0; per-slot index keys stay until the slots are registered
	    // again and overwritten.
	    SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt(getReceivedStickersSettingsString(), 0);
		editor.commit();                    
	}

	private static String getReceivedStickersSettingsString() 
	{
	    // Key for the number of stickers received so far.
	    return new String("received_stickers_number");                    
	}
	
	private String getReceivedStickerIndexSettingsString(int giftNumber) 
	{
	    // Key for the scroller index of the sticker in a given one-based slot, e.g. slot 5 uses
	    // received_sticker_index_5.
	    return new String("received_sticker_index_" + giftNumber);                    
	}
}
