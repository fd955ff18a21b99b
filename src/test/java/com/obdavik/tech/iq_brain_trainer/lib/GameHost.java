package com.obdavik.tech.iq_brain_trainer.lib;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdavik.tech.billing.BillingDataSource;
import com.obdavik.tech.general.utils.ApplicationUtils;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.general.utils.RemoteConfig;
import com.obdavik.tech.monetization.AdmobServices;
import com.obdavik.tech.monetization.AdsMediator;
import com.obdavik.tech.utils.ApplicationController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The host's part, as Android does it on a device: a new process, the media decoders, following started activities.
final class GameHost
{
    // the sounds the game played since the new process, as the host's media player saw them
    static final List<DataSource> s_sounds = new ArrayList<DataSource>();

    private GameHost() {}

    static DataSource sound(int raw)
    {
        // This is built like a raw resource URI, so equals() on data sources matches a sound the
        // game played.
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw);
    }

    // a new process: the game's singletons start empty, as at each launch on a device
    static void newProcess() throws Exception
    {
        // the looping background music is a long piece: Robolectric's player doubles its events at each loop
        s_sounds.clear();
        DataSource music = sound(R.raw.bg_music);
        // Robolectric's player needs media info for each source it opens. The provider has to be
        // in place before the game creates a player.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            s_sounds.add(dataSource);
            // 3600000 ms is an hour of music, longer than any wait in the tests. Every other sound
            // lasts 1000 ms.
            return new ShadowMediaPlayer.MediaInfo(dataSource.equals(music) ? 3600000 : 1000, 0);
        });
        Class<?>[] singletons = {ApplicationController.class, ApplicationUtils.class, LanguageService.class, RemoteConfig.class,
                AdmobServices.class, AdsMediator.class, BillingDataSource.class};
        for (Class<?> singleton : singletons)
        {
            for (Field field : singleton.getDeclaredFields())
            {
                // Only fields of the class's own type are cleared, which are the singleton
                // instances. set(null, ...) works only on static fields.
                if (field.getType() == singleton)
                {
                    // The fields are not public.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    // the launcher starts the splash screen, which opens the main menu after its delay
    static IQBrainTrainer startGame() throws Exception
    {
        newProcess();
        // Six seconds is more than the splash delay; MainMenuTest sees the menu within five. The
        // cast fails if the splash opens anything else.
        return (IQBrainTrainer) follow(Robolectric.buildActivity(SplashScreen.class).setup().get(), Duration.ofSeconds(6));
    }

    // runs the main looper for a while, then builds the activity that the screen started, or returns null
    static Activity follow(Activity screen, Duration wait) throws Exception
    {
        shadowOf(getMainLooper()).idleFor(wait);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null means nothing was started, or an intent was started without a component.
        if (next == null || next.getComponent() == null)
            return null;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity is built with the started intent, so it gets the extras the game sent.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static int resId(Drawable drawable)
    {
        // A missing drawable gives 0. Resource ids are never 0, so an empty view never matches.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    // the first view under root showing the drawable: the game draws its pictures as backgrounds, some as images
    static View find(View root, int drawable)
    {
        // The search is depth first: a view is checked before its children, and children in their
        // order.
        if (resId(root.getBackground()) == drawable || (root instanceof ImageView && resId(((ImageView) root).getDrawable()) == drawable))
            return root;
        // The loop ends at once for a view that is not a ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
        {
            View found = find(((ViewGroup) root).getChildAt(i), drawable);
            if (found != null)
                return found;
        }
        return null;
    }
}
