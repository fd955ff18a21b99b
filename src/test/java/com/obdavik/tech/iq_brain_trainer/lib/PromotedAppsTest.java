package com.obdavik.tech.iq_brain_trainer.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obdavik.tech.adsutils.ObdavikAdsServices;
import com.obdavik.tech.utils.ApplicationController;
import com.obdavik.tech.utils.ApplicationController.TSectionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The pop-up app ad that the main menu shows once the child has played a few questions
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest
{
    private IQBrainTrainer m_menu;

    @Test
    public void popUpAdOpensItsAppInTheStoreAndTheNextPopUpPromotesAnother() throws Exception
    {
        ApplicationController controller = ApplicationController.instance(GameHost.startGame());
        // Two finished questions make the menu show its pop-up ad on the next launch.
        controller.finishQuestion(TSectionType.ANIMALS_WORLD, 1, 1, 3);
        controller.finishQuestion(TSectionType.ANIMALS_WORLD, 1, 2, 3);

        String shown = clickPopUpAd();
        assertTrue(new ObdavikAdsServices(m_menu).appAdWasShown(shown));
        // The shown app is remembered, so the next launch promotes a different one.
        assertNotEquals(shown, clickPopUpAd());
    }

    // a new launch: the main menu shows the pop-up; a tap on it opens the store page of its app
    private String clickPopUpAd() throws Exception
    {
        // Reset so that getLatestDialog returns this launch's pop-up, not an earlier dialog.
        ShadowDialog.reset();
        m_menu = GameHost.startGame();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The ad is the last child of the dialog's content.
        View ad = content.getChildAt(content.getChildCount() - 1);
        ad.performClick();
        Intent store = shadowOf(m_menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The promoted app's package is the id query parameter of the store link.
        return store.getData().getQueryParameter("id");
    }
}
