/*
 * Connects once to the Play billing library. After setup it fetches the details of the configured
 * in-app and subscription skus and the purchases the service already holds. Purchases from those
 * queries and from onPurchasesUpdated all go through processPurchases, which acknowledges paid
 * ones not yet acknowledged, records their skus for isPurchased and answers any caller waiting on
 * each sku. launchBillingFlow needs a ready client and the sku's details already loaded; once the
 * flow starts, it parks the caller's ActionResult until the service reports the outcome.
 */
package com.obdavik.tech.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The game's view of the billing service: the skus' details, what the service reports purchased, the purchase flow.
// The library calls its listeners on the main thread, so the fields need no locking.
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener
{
    private static final String             DEBUG_TAG           = "BillingDataSource";
    /**
     * Created by the first getInstance call and shared after that.
     */
    private static BillingDataSource        s_instance          = null;

    private final BillingClient             m_billingClient;
    private final String[]                  m_inAppSkus;
    private final String[]                  m_subscriptionSkus;
    /**
     * Keyed by sku and filled by the async detail queries after setup; launchBillingFlow can only
     * sell a sku found here.
     */
    private final Map<String, SkuDetails>   m_skuDetails        = new HashMap<String, SkuDetails> ();
    /**
     * processPurchases adds to this set and isPurchased reads it. It stays empty until the
     * purchase queries or a purchase update answer.
     */
    private final Set<String>               m_purchasedSkus     = new HashSet<String> ();
    /**
     * Maps a sku to the caller whose flow for it has started. An entry leaves when that sku is
     * reported bought or when a flow ends without purchases.
     */
    private final Map<String, ActionResult> m_pendingResults    = new HashMap<String, ActionResult> ();

    // autoConsumeSkus: the game sells no consumables (its caller passes none), so nothing is consumed
    public static BillingDataSource getInstance(Application application,
                                                String[] inAppSkus,
                                                String[] subscriptionSkus,
                                                String[] autoConsumeSkus)
    {
        // Only the first call's arguments are used; later calls get the same instance whatever
        // they pass.
        if(s_instance == null)
            s_instance = new BillingDataSource(application, inAppSkus, subscriptionSkus);
        return s_instance;
    }

    /**
     * startConnection returns at once and setup finishes later in onBillingSetupFinished. Until
     * then isReady is false, so launchBillingFlow fails with SERVICE_DISCONNECTED.
     */
    private BillingDataSource(Application application, String[] inAppSkus, String[] subscriptionSkus)
    {
        m_inAppSkus = inAppSkus;
        m_subscriptionSkus = subscriptionSkus;
        // The library refuses to build a client unless pending purchases are enabled.
        m_billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        m_billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult)
    {
        int responseCode = billingResult.getResponseCode();
        Log.d(DEBUG_TAG, "Billing setup finished: " + responseCode + " " + billingResult.getDebugMessage());
        // On a failed setup nothing is queried, so the details map stays empty and every launch
        // fails with ITEM_UNAVAILABLE.
        if(responseCode != BillingClient.BillingResponseCode.OK)
            return;
        // All four queries are async, and their answers may arrive in any order.
        querySkuDetails(m_inAppSkus, BillingClient.SkuType.INAPP);
        querySkuDetails(m_subscriptionSkus, BillingClient.SkuType.SUBS);
        queryPurchases(BillingClient.SkuType.INAPP);
        queryPurchases(BillingClient.SkuType.SUBS);
    }

    @Override
    public void onBillingServiceDisconnected()
    {
        Log.d(DEBUG_TAG, "Billing service disconnected");
    }

    private void querySkuDetails(String[] skus, String skuType)
    {
        // A type with no skus configured is not queried at all.
        if(skus == null || skus.length == 0)
            return;
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList(skus))
                .setType(skuType)
                .build();
        m_billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener()
        {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
            {
                // A failed query leaves the details already stored as they were.
                if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null)
                    return;
                for(SkuDetails details : skuDetailsList)
                    m_skuDetails.put(details.getSku(), details);
            }
        });
    }

    private void queryPurchases(String skuType)
    {
        m_billingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases)
            {
                // A failed query changes nothing, so skus already recorded stay purchased.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    processPurchases(purchases);
            }
        });
    }

    /**
     * Answers false for a bought sku until the purchase queries have answered.
     */
    public boolean isPurchased(String sku)
    {
        return m_purchasedSkus.contains(sku);
    }

    public void launchBillingFlow(Activity activity, ActionResult result, String sku)
    {
        if(!m_billingClient.isReady())
        {
            result.onFail(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
            return;
        }
        SkuDetails skuDetails = m_skuDetails.get(sku);
        if(skuDetails == null)
        {
            Log.e(DEBUG_TAG, "No details known for sku " + sku);
            result.onFail(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
            return;
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // Returns at once. OK only means the purchase screen was shown.
        BillingResult billingResult = m_billingClient.launchBillingFlow(activity, billingFlowParams);
        int responseCode = billingResult.getResponseCode();
        // On OK the outcome comes later, through onPurchasesUpdated
        if(responseCode == BillingClient.BillingResponseCode.OK)
            m_pendingResults.put(sku, result);
        else
            result.onFail(responseCode);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        int responseCode = billingResult.getResponseCode();
        if(responseCode == BillingClient.BillingResponseCode.OK && purchases != null)
        {
            processPurchases(purchases);
            return;
        }
        // For example USER_CANCELED when the buyer backs out.
        Log.d(DEBUG_TAG, "Purchase flow ended: " + responseCode + " " + billingResult.getDebugMessage());
        // Cancelled or failed: the flow reports no sku, so every waiting caller hears of it
        for(ActionResult result : m_pendingResults.values())
            result.onFail(responseCode);
        // Emptied so no caller hears twice, whether from a later failure or a later purchase.
        m_pendingResults.clear();
    }

    private void processPurchases(List<Purchase> purchases)
    {
        for(Purchase purchase : purchases)
        {
            // A pending purchase is not paid yet; the service reports it again once it is
            if(purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                continue;
            // Purchases left unacknowledged are refunded by the service
            if(!purchase.isAcknowledged())
                acknowledge(purchase);
            // A purchase can carry several skus; each one is recorded, and its waiting caller, if
            // any, is answered.
            for(String sku : purchase.getSkus())
            {
                m_purchasedSkus.add(sku);
                // remove makes each caller hear at most once. A purchase restored by
                // queryPurchases usually finds nobody waiting and is only recorded.
                ActionResult result = m_pendingResults.remove(sku);
                if(result != null)
                    result.onSuccess(sku);
            }
        }
    }

    /**
     * Runs async and only logs its result. A failed acknowledge is not retried here, but the same
     * purchase is acknowledged again the next time it passes through processPurchases
     * unacknowledged.
     */
    private void acknowledge(Purchase purchase)
    {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        m_billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener()
        {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult)
            {
                Log.d(DEBUG_TAG, "Acknowledge: " + billingResult.getResponseCode());
            }
        });
    }
}
