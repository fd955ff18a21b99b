package com.obdavik.tech.iq_brain_trainer.lib;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// Starts the game as Android would, with Robolectric as its host: `mvn -B test -Dtest=StartGame`.
// It launches the splash screen, lets its delay run, follows each activity it starts, prints which screen
// is showing and saves a screenshot of it as target/screen-<name>.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame
{
    @Test
    public void start() throws Exception
    {
        GameHost.newProcess();
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // follow returns null when no further activity starts within ten seconds, and that ends
        // the walk.
        while (screen != null)
        {
            show(screen);
            screen = GameHost.follow(screen, Duration.ofSeconds(10));
        }
    }

    private static void show(Activity screen) throws Exception
    {
        // Idle first, so layout and posted work are done before the window is drawn.
        shadowOf(getMainLooper()).idle();
        View window = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which a window not yet laid out has.
        // Math.max keeps it at least 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + screen.getClass().getSimpleName() + " (screenshot " + file + ")");
    }
}
