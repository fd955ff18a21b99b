// Stand-in for Google Mobile Ads' AdView: a banner view that loads nothing; each load fails through its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize m_adSize;
    private AdListener m_adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public AdSize getAdSize() {
        return m_adSize;
    }

    public void setAdSize(AdSize adSize) {
        m_adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        m_adListener = adListener;
    }

    /**
     * Unlike Google Mobile Ads, which requests an ad, this stub never loads one: it posts a
     * failure, or does nothing without a listener.
     */
    public void loadAd(AdRequest adRequest) {
        final AdListener listener = m_adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(new LoadAdError(3, "No ad server behind the stand-in"));
            }
        });
    }

    public void destroy() {
        m_adListener = null;
    }
}
