/*
 * Robolectric test of the billing data source's purchase flow when no store service is reachable.
 * It checks which callback fires, how many arguments it gets, and that the sku is not recorded as
 * bought.
 */
package com.obdavik.tech.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obdavik.tech.general.utils.ActionResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingDataSourceTest
{
    // No Play Store under Robolectric: the purchase fails and the sku stays not purchased
    @Test
    public void purchaseWithoutPlayStoreFails()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two trailing arguments are null. Idling the main looper right after creation lets
        // any work the instance posted run before the purchase starts.
        BillingDataSource billing = BillingDataSource.getInstance(activity.getApplication(),
                new String[]{"iq_brain_trainer_test"}, null, null);
        shadowOf(getMainLooper()).idle();

        final List<String> outcomes = new ArrayList<String> ();
        billing.launchBillingFlow(activity, new ActionResult()
        {
            public void onSuccess(Object... objects) { outcomes.add("success"); }
            // The failure branch records the count of its arguments, so the expected "[fail 1]"
            // also checks that exactly one object reaches onFail and that onSuccess never ran.
            public void onFail(Object... objects) { outcomes.add("fail " + objects.length); }
        }, "iq_brain_trainer_test");
        // The callback may be delivered through the main looper, so it is drained before the
        // outcome is read.
        shadowOf(getMainLooper()).idle();

        assertEquals("[fail 1]", outcomes.toString());
        assertFalse(billing.isPurchased("iq_brain_trainer_test"));
    }
}
