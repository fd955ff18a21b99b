/*
 * Wraps a Play Billing client that starts connecting as soon as the object is built, then fills
 * two cached lists asynchronously: details of in-app products and purchases already owned. The
 * constructor starts the connection. Only when setup reports OK does onGooglePlayConnected run
 * both queries, and their callbacks replace the cached lists. purchaseItem relies on the details
 * cache: it finds the product by SKU through getItemDetails, launches the purchase screen, and
 * reports through an ActionResult whether the launch was accepted. Calls made before any details
 * have arrived return without doing anything.
 */
package com.obdavik.tech.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obdavik.tech.general.utils.ActionResult;

import java.util.ArrayList;
import java.util.List;

public class inAppPurchase
{
    private final Activity         m_context;
    private BillingClient          billingClient= null;
    /**
     * The one shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static inAppPurchase   m_instance = null;
    private ArrayList<SkuDetails>  m_queriedItemDetails     = null;
    private ArrayList<Purchase>    m_purchasedItems         = null;
    private static final String   DEBUG_TAG                 = "inAppPurchase";

    /**
     * Registered with the client as its purchase listener; its body is empty, so purchase results
     * that arrive here are not acted on.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        }
    };

    /**
     * Returns the cached instance; the activity argument is used only when the instance is first
     * created, and later calls ignore it.
     */
    public inAppPurchase getInstance(Activity activity)
    {
        if(m_instance == null)
            m_instance = new inAppPurchase(activity);
        return m_instance;
    }
    private inAppPurchase(Activity activity)
    {
        m_context = activity;
        // enablePendingPurchases lets purchases that are paid later be reported in a pending state
        // instead of being refused.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // The connection is asynchronous, and onBillingSetupFinished runs later; the constructor
        // returns without waiting, so the caches stay null until setup succeeds and the queries
        // answer.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    onGooglePlayConnected();
                }
            }
            @Override public void onBillingServiceDisconnected() {
            }
        });

    }
    private void onGooglePlayConnected()
    {
        List<String> skuList = new ArrayList<> ();
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                                           new SkuDetailsResponseListener()
        {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Each response replaces the cache with a fresh list instead of appending, so a
                // repeated query never duplicates entries.
                m_queriedItemDetails = new ArrayList<SkuDetails> ();
                m_queriedItemDetails.addAll(skuDetailsList);
            }
        });
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                                          new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list)
            {
                // Owned purchases are cached the same way, as a fresh list per response.
                m_purchasedItems = new ArrayList<Purchase> ();
                m_purchasedItems.addAll(list);
            }
        });


    }
    public void purchaseItem(Activity  activity,
                             String item,
                             ActionResult result)
    {
        // Item details are not available until the billing connection has been set up
        if(m_queriedItemDetails == null || m_queriedItemDetails.size() == 0)
            return;
        SkuDetails skuDetails = getItemDetails(item);
        if(skuDetails == null) {
            Log.e(DEBUG_TAG, "Trying to purchase unsupported Item " + item + " . ");
            return;
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        // launchBillingFlow only opens the purchase screen, so OK means the flow started, not that
        // payment went through; the outcome is delivered to purchasesUpdatedListener.
        BillingResult billingResult = billingClient.launchBillingFlow(activity,
                                                                      billingFlowParams);
        int responseCode    = billingResult.getResponseCode();
        // On failure the numeric billing response code is passed as the single argument to onFail.
        if(responseCode == BillingClient.BillingResponseCode.OK)
            result.onSuccess();
         else
             result.onFail(responseCode);
    }
    /**
     * Linear search by exact, case-sensitive SKU match; returns the first match, or null when none
     * matches.
     */
    public SkuDetails getItemDetails(String item)
    {
        for(SkuDetails details : m_queriedItemDetails)
        {
            if(details.getSku().equals(item))
                return details;
        }
        return null;
    }


}
