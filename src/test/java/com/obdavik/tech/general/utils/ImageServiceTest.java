/*
 * Checks that ImageService sizes a drawable from one side while keeping its aspect ratio, also
 * when it is placed on a scaled background. It also checks that looking up an image by a name with
 * no drawable gives 0.
 */
package com.obdavik.tech.general.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.iq_brain_trainer.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageServiceTest
{
    // the game's placeholders are square, so take the framework's 320x54 bar and 30x32 star
    private static final int BAR = android.R.drawable.bottom_bar;
    private static final int STAR = android.R.drawable.btn_star_big_on;

    private Context m_context = RuntimeEnvironment.getApplication();

    @Test
    public void sizesKeepTheDrawablesProportions()
    {
        RelativeLayout layout = new RelativeLayout(m_context);
        // A 320x54 bar set to width 640 doubles in scale, so its height becomes 54 * 2 = 108.
        ImageView image = ImageService.addImageWithWidthToLayout(BAR, 640, layout, 0, 0, 0, 0, -1, null);
        assertEquals(108, image.getLayoutParams().height);
        // The reverse direction: height 108 gives 320 * 108 / 54 = 640.
        assertEquals(640, ImageService.getScalledWidth(m_context, BAR, 108));
        // The bar drawn 640 wide is scaled 2x, so the 30-wide star becomes 60.
        assertEquals(60, ImageService.getImageWidthOnBackground(m_context, STAR, BAR, 640));
        // The bar drawn 108 high is scaled 108 / 54 = 2x, so the 32-high star becomes 64.
        assertEquals(64, ImageService.getImageHeightOnBackground(m_context, STAR, BAR, 108));
    }

    @Test
    public void thumbIdIsZeroForAMissingImage()
    {
        assertEquals(R.drawable.exit, ImageService.getImageThumbId(m_context, "exit"));
        assertEquals(0, ImageService.getImageThumbId(m_context, "exit_xx"));
    }
}
