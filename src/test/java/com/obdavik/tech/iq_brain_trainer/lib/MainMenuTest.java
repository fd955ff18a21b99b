/*
 * Robolectric tests that play the game as a child would. Each test starts a fresh process through
 * GameHost, opens the splash screen or the main menu, and taps views found by the drawable they
 * show. It then checks backgrounds, the latest dialog, started intents and the game's singletons.
 * Helpers take the device's part, such as the install time and share apps in the package manager,
 * and relaunch the game to test what outlives a process.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import static android.os.Looper.getMainLooper;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.obdavik.tech.iq_brain_trainer.lib.GameHost.find;
import static com.obdavik.tech.iq_brain_trainer.lib.GameHost.resId;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdavik.tech.general.utils.ApplicationUtils;
import com.obdavik.tech.general.utils.CExamAudioPlayer;
import com.obdavik.tech.general.utils.RemoteConfig;
import com.obdavik.tech.monetization.AdsMediator;
import com.obdavik.tech.utils.ApplicationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

// The splash screen, the main menu and the pages and pop-ups it opens (issue 8)
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
    @Test
    public void splashShowsLogoAndLoadingStartsAdsAndConfigThenOpensMainMenu() throws Exception
    {
        GameHost.newProcess();
        // setup runs create, start and resume, so the layout, the running loading animation and
        // the services the splash starts all exist before any looper time passes.
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        View layout = splash.findViewById(R.id.splash_layout);
        assertNotNull(find(layout, R.drawable.sp_logo));
        assertTrue(((AnimationDrawable) find(layout, R.drawable.loading_animation).getBackground()).isRunning());
        assertNotNull(AdsMediator.getInstance(splash));
        // The static field is read directly because getInstance could create the instance itself.
        // Only the raw field proves that the splash screen created it.
        assertNotNull(ReflectionHelpers.getStaticField(RemoteConfig.class, "m_instance"));
        // Until the menu opens, the config keeps the splash activity itself as its context.
        assertSame(splash, ReflectionHelpers.getField(RemoteConfig.getInstance(splash), "m_context"));

        // Five seconds of looper time covers the splash delay. follow then builds the activity
        // from the intent the splash started, and it must be the main menu.
        assertTrue(GameHost.follow(splash, Duration.ofSeconds(5)) instanceof IQBrainTrainer);
        assertTrue(splash.isFinishing());
        // the shared services outlive the splash screen: they keep the application
        assertSame(splash.getApplicationContext(), ReflectionHelpers.getField(ApplicationUtils.instance(splash), "m_context"));
    }

    @Test
    public void mainMenuPlaysMusicWhileShownAndPlayOpensSections() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        // The real player is read from a private field so its playing state can be checked across
        // the pause and the resume.
        MediaPlayer music = ReflectionHelpers.getField(ApplicationUtils.instance(menu), "m_bgMusic");
        assertTrue(music.isPlaying());
        getInstrumentation().callActivityOnPause(menu);
        assertFalse(music.isPlaying());
        getInstrumentation().callActivityOnResume(menu);
        assertTrue(music.isPlaying());

        View main = menu.findViewById(R.id.main_layout);
        // Play stays in the same activity and swaps the main layout's background to the sections
        // picture.
        click(find(main, R.drawable.play));
        assertEquals(R.drawable.sections_bg, resId(main.getBackground()));
    }

    @Test
    public void settingsSwitchMusicSoundAndTimerOffAndOnAndKeepThem() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        ApplicationController controller = ApplicationController.instance(menu);
        MediaPlayer music = ReflectionHelpers.getField(ApplicationUtils.instance(menu), "m_bgMusic");
        View main = menu.findViewById(R.id.main_layout);
        // Each row is {first state, state after a tap}: music and sound start on, and the question
        // timer starts off.
        int[][] switches = {{R.drawable.music_on, R.drawable.music_off}, {R.drawable.sound_on, R.drawable.sound_off},
                {R.drawable.timer_off, R.drawable.timer_on}};
        click(find(main, R.drawable.settings));
        for (int[] onOff : switches)
            assertEquals(onOff[1], resId(click(find(main, onOff[0])).getBackground()));
        assertFalse(controller.isMusicEnabled() || music.isPlaying() || CExamAudioPlayer.isSoundOn());
        assertTrue(controller.isQuestionTimerEnabled());

        // Back returns to the basic menu background, so the settings page is rebuilt when it is
        // opened again.
        click(find(main, R.drawable.back));
        assertEquals(R.drawable.basic_bg, resId(main.getBackground()));
        click(find(main, R.drawable.settings));
        // Finding each switch by its changed picture proves the state was kept after leaving
        // settings; the tap here turns each back.
        for (int[] onOff : switches)
            assertEquals(onOff[0], resId(click(find(main, onOff[1])).getBackground()));
        // Turning music back on restarts the same player, and sound comes back on too.
        assertTrue(controller.isMusicEnabled() && music.isPlaying() && CExamAudioPlayer.isSoundOn());
        assertFalse(controller.isQuestionTimerEnabled());
    }

    @Test
    public void flagChoosesLanguageAndKeepsIt() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        View main = menu.findViewById(R.id.main_layout);
        click(find(main, R.drawable.flag_en));
        // The flags pop-up is the latest dialog. Choosing German closes it, and the menu's flag
        // button then shows German.
        click(dialogView(R.drawable.flag_de));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(main, R.drawable.flag_de));

        // relaunch clears the game's singletons, so a German flag after it can only come from a
        // saved choice.
        main = relaunch(menu).findViewById(R.id.main_layout);
        assertNotNull(find(main, R.drawable.flag_de));
    }

    // US English is saved as an empty suffix: it is kept on a device of another language too
    @Test
    @Config(qualifiers = "de")
    public void usEnglishChosenOnADeviceOfAnotherLanguageIsKept() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        View main = menu.findViewById(R.id.main_layout);
        click(find(main, R.drawable.flag_de));
        click(dialogView(R.drawable.flag_en));

        // Seen after a new process on a German device, the English flag shows that the empty
        // suffix was not read back as "use the device language".
        main = relaunch(menu).findViewById(R.id.main_layout);
        assertNotNull(find(main, R.drawable.flag_en));
    }

    // a device language without a flag in the game falls back to English
    @Test
    @Config(qualifiers = "tr")
    public void flagsPopUpOpensOnDeviceLanguageWithoutFlag() throws Exception
    {
        View main = GameHost.startGame().findViewById(R.id.main_layout);
        // The menu shows the English flag, yet tapping it opens the pop-up, and the pop-up marks a
        // flag as selected.
        click(find(main, R.drawable.flag_en));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(dialogView(R.drawable.selected_flag_bg));
    }

    @Test
    public void shareSendsGameLinkThroughEachInstalledTool() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        // Only these two packages answer a plain-text ACTION_SEND, so the pop-up shows their
        // buttons and none for tools that are not installed.
        installShareTool("com.facebook.katana");
        installShareTool("com.whatsapp");
        click(find(menu.findViewById(R.id.main_layout), R.drawable.share_btn));
        assertNull(dialogView(R.drawable.share_vk));
        assertSharedLink(menu, R.drawable.share_facebook, "com.facebook.katana");
        assertSharedLink(menu, R.drawable.share_whatsapp, "com.whatsapp");
        // The more option is checked last and is not tied to any package.
        assertSharedLink(menu, R.drawable.share_more, null);
    }

    private static void assertSharedLink(Activity menu, int tool, String packageName)
    {
        // Each tap is read back at once from the started-activity queue, so the order of the calls
        // matches the order of the checks.
        click(dialogView(tool));
        Intent sent = shadowOf(menu).getNextStartedActivity();
        // The generic option starts a chooser, whose EXTRA_INTENT wraps the send intent. That
        // wrapped intent has no target package.
        if (packageName == null)
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(packageName, sent.getPackage());
        // The shared text begins with the Play Store page of this game's own package.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id=" + menu.getPackageName()));
    }

    @Test
    public void rateUsShownOnceAfterTwoDaysAndYesOpensTheGameInTheStore() throws Exception
    {
        // An install two days old makes the rate pop-up show at the very first launch.
        installedDaysAgo(2);
        IQBrainTrainer menu = GameHost.startGame();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(dialogView(R.drawable.rate_yes));
        // Yes opens the store's market link for this package.
        assertEquals("market://details?id=" + menu.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());

        menu = relaunch(menu);
        // Across both launches only one dialog was ever shown, so once answered, the pop-up does
        // not come back on its own.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // the main menu made anew in the same process: the game's controller opens the store from the new one
        getInstrumentation().callActivityOnPause(menu);
        getInstrumentation().callActivityOnDestroy(menu);
        menu = Robolectric.buildActivity(IQBrainTrainer.class).setup().get();
        // The controller singleton survived the recreation but now holds the new activity as its
        // context. Holding the destroyed one would break the store link it opens.
        assertSame(menu, ReflectionHelpers.getField(ReflectionHelpers.getStaticField(ApplicationController.class, "m_instance"), "m_context"));
        // The rate-us button still opens the pop-up on demand after it was answered.
        click(find(menu.findViewById(R.id.main_layout), R.drawable.rate_us_btn));
        assertNotNull(dialogView(R.drawable.rate_yes));
    }

    @Test
    public void rateUsShownAtTheFourthLaunch() throws Exception
    {
        // An install made today leaves only the launch count to trigger the pop-up: three launches
        // show nothing and the fourth shows it.
        installedDaysAgo(0);
        IQBrainTrainer menu = GameHost.startGame();
        for (int launch = 2; launch <= 3; launch++)
            menu = relaunch(menu);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        relaunch(menu);
        assertNotNull(dialogView(R.drawable.rate_yes));
    }

    @Test
    public void backShowsMoreAppsTheFirstTwoTimesThenClosesTheGame() throws Exception
    {
        // An install made today keeps the rate pop-up away, so the only dialogs counted below are
        // the ones that back opens.
        installedDaysAgo(0);
        IQBrainTrainer menu = GameHost.startGame();
        for (int back = 1; back <= 2; back++)
        {
            menu.onBackPressed();
            assertNotNull(dialogView(R.drawable.all_apps_pop_up_title));
            assertFalse(menu.isFinishing());
        }
        menu.onBackPressed();
        // The third back opens no dialog: the count stays at the two more-apps pop-ups, and the
        // activity finishes instead.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(menu.isFinishing());
    }

    // helpers

    // the child leaves the game (its process ends), then launches it again
    private static IQBrainTrainer relaunch(Activity menu) throws Exception
    {
        // Pausing and stopping first makes the old menu do whatever it does on leaving before
        // startGame resets the singletons and launches anew.
        getInstrumentation().callActivityOnPause(menu);
        getInstrumentation().callActivityOnStop(menu);
        return GameHost.startGame();
    }

    // the host's part: on a device the package manager knows when the game was installed and which apps are there
    private static void installedDaysAgo(int days) throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // The install time is written into the shadow package manager's own package info, measured
        // back from the wall clock.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - Duration.ofDays(days).toMillis();
    }

    private static void installShareTool(String packageName) throws Exception
    {
        // Registers an activity in the given package that accepts a plain-text ACTION_SEND in the
        // default category, so an implicit share intent resolves to that package.
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(share);
        packageManager.addIntentFilterForActivity(share, filter);
    }

    private static View click(View view)
    {
        // performClick returns false when the view has no click listener, so tapping a picture
        // that is not a button fails here. Idling afterwards runs whatever the click posted.
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
        return view;
    }

    private static View dialogView(int drawable)
    {
        // Searches the newest dialog's window and gives null when no view there shows the
        // drawable. It needs some dialog to have been shown.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), drawable);
    }
}
