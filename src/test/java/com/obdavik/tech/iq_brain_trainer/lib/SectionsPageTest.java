/*
 * Covers the sections page that the main menu's play view opens. play() clicks view 11 on the main
 * layout and idles for two seconds. After that, m_page holds the layout, and the helpers find the
 * header items, the section views and the promoted-app icon inside it. Store visits are read from
 * the Robolectric shadow's queue of started activities. nextStorePage takes one intent at a time,
 * checks that it is a view intent for a store page, and returns the app id. Each test starts the
 * game through GameHost.startGame and must call play() before it uses m_page.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdavik.tech.adsutils.ObdavikAdsServices;
import com.obdavik.tech.utils.ApplicationController;
import com.obdavik.tech.utils.ApplicationController.TSectionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The sections page, from the main menu's play button
@RunWith(RobolectricTestRunner.class)
public class SectionsPageTest
{
    /**
     * Every store intent's data must start with this prefix. The app is then read from the id
     * query parameter.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private IQBrainTrainer m_menu;
    private RelativeLayout m_page;

    private void play()
    {
        // m_page is only set here, so header and promotedAppIcon need play() to have run first.
        m_page = m_menu.findViewById(R.id.main_layout);
        m_page.findViewById(11).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private View header(int index)
    {
        // The tests click child 0 of view 12 as the back button and child 1 as the no-ads sticker.
        return ((ViewGroup) m_page.findViewById(12)).getChildAt(index);
    }

    // the icon inside the promoted-app section, the fifth page of the sections scroller
    private View promotedAppIcon()
    {
        ViewGroup sections = (ViewGroup) m_page.findViewById(1).getParent();
        // The scroller is found as the parent of section view 1. Its child at index 4 is the fifth
        // page, and the icon is two first-child steps below it.
        return ((ViewGroup) ((ViewGroup) sections.getChildAt(4)).getChildAt(0)).getChildAt(0);
    }

    private String nextStorePage()
    {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // one. If nothing was started it returns null, and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(m_menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith(STORE_PAGE));
        return intent.getData().getQueryParameter("id");
    }

    @Test
    public void showsTheFourSectionsThePromotedAppAndAMedalPerFinishedLesson() throws Exception
    {
        m_menu = GameHost.startGame();
        ApplicationController controller = ApplicationController.instance(m_menu);
        controller.finishLesson(TSectionType.ANIMALS_WORLD);
        // ANIMALS_WORLD is finished twice on purpose, to check that a repeated finish is not
        // counted again.
        controller.finishLesson(TSectionType.ANIMALS_WORLD);
        controller.finishLesson(TSectionType.BASIC_SKILLS);
        // an update to a new version keeps the progress
        shadowOf(m_menu.getPackageManager()).getInternalMutablePackageInfo(m_menu.getPackageName()).versionName = "2.0";
        // The game is started again after the change, so the page is built from the stored
        // progress.
        m_menu = GameHost.startGame();
        controller = ApplicationController.instance(m_menu);
        play();

        for (int section = 1; section <= 4; section++)
            assertTrue(m_page.findViewById(section).hasOnClickListeners());
        assertTrue(promotedAppIcon().hasOnClickListeners());
        // a lesson finished twice counts once: two medals won, the third medal and the cup not yet (they flash when tapped)
        assertEquals(2, controller.getFinishedLessonsNumber());
        int[] icons = {R.drawable.md_1, R.drawable.md_2, R.drawable.md_03, R.drawable.cup0};
        for (int i = 0; i < 4; i++)
        {
            ImageView icon = m_page.findViewById(51 + i);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(i >= 2, icon.hasOnClickListeners());
        }
    }

    @Test
    public void backReturnsToTheMainMenuWithTheMoreAppsPageOfTheFreeVersion() throws Exception
    {
        m_menu = GameHost.startGame();
        play();
        // Cleared so that the latest dialog is the one the back click shows.
        ShadowDialog.reset();
        header(0).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotNull(m_page.findViewById(11));
        // View 1, the first section, is gone, while view 11 is back: the page is the main menu
        // again.
        assertNull(m_page.findViewById(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(15, appIcons(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size());
    }

    // under Robolectric billing is unavailable: the purchase fails and the game stays free, with no store page instead
    @Test
    public void noAdsStickerTriesThePurchaseWhichFailsAndTheGameStaysFree() throws Exception
    {
        m_menu = GameHost.startGame();
        play();
        header(1).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        ApplicationController controller = ApplicationController.instance(m_menu);
        assertFalse(controller.isFullVersion());
        assertTrue(controller.isAdsVersion());
        // No activity was started, so no store page was opened.
        assertNull(shadowOf(m_menu).getNextStartedActivity());
    }

    @Test
    public void aSectionOpensItsLesson() throws Exception
    {
        m_menu = GameHost.startGame();
        play();
        m_page.findViewById(2).performClick();

        // peek leaves the intent in the queue so that GameHost.follow can still use it.
        Intent lesson = shadowOf(m_menu).peekNextStartedActivity();
        assertEquals(MatchLesson.class.getName(), lesson.getComponent().getClassName());
        assertTrue(GameHost.follow(m_menu, Duration.ofSeconds(1)) instanceof MatchLesson);
        assertEquals(TSectionType.BASIC_SKILLS, MultiLevelsLessonData.s_currentSectionType);
    }

    // the more-apps button opens the more-apps page; an app chosen there opens in the store and is not offered again first
    @Test
    public void moreAppsPageOpensTheChosenAppInTheStoreAndRemembersIt() throws Exception
    {
        m_menu = GameHost.startGame();
        play();
        ImageView moreApps = (ImageView) m_page.getChildAt(3);
        // Cleared so that the latest dialog is the more-apps page the click opens.
        ShadowDialog.reset();
        moreApps.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<ImageView> apps = appIcons(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(15, apps.size());
        apps.get(0).performClick();
        String chosen = nextStorePage();
        assertTrue(new ObdavikAdsServices(m_menu).appAdWasShown(chosen));

        moreApps.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ImageView app : appIcons(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
        {
            app.performClick();
            // nextStorePage consumes one intent per click, so each icon on the reopened page is
            // checked on its own.
            assertNotEquals(chosen, nextStorePage());
        }
    }

    /**
     * Walks the tree depth first. It keeps each clickable ImageView whose parent is a
     * RelativeLayout that sits inside a LinearLayout. An icon placed directly in a LinearLayout is
     * not counted.
     */
    private static List<ImageView> appIcons(View view)
    {
        List<ImageView> icons = new ArrayList<>();
        if (view instanceof ImageView && view.hasOnClickListeners() && view.getParent() instanceof RelativeLayout
                && ((View) view.getParent()).getParent() instanceof LinearLayout)
            icons.add((ImageView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                icons.addAll(appIcons(((ViewGroup) view).getChildAt(i)));
        return icons;
    }

    // the promoted-app icon opens its app in the store; the app is remembered, so the next icon promotes another one
    @Test
    public void promotedAppIconOpensTheAppInTheStoreAndTheNextIconPromotesAnother() throws Exception
    {
        m_menu = GameHost.startGame();
        play();
        promotedAppIcon().performClick();
        String promoted = nextStorePage();

        // the child scrolls to the promoted app and away again: the icon is renewed
        m_menu.startScrollToPage(5);
        m_menu.startScrollToPage(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        promotedAppIcon().performClick();
        assertNotEquals(promoted, nextStorePage());
    }
}
