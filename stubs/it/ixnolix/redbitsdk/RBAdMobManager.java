// Stand-in for the maker's ad SDK (an ad service, not rebuilt here): it loads no real ads, but
// keeps whether an interstitial is loaded, and shows only a loaded one, once.
package it.ixnolix.redbitsdk;

import android.app.Activity;

public class RBAdMobManager {

    private static RBAdMobManager instance;

    private final Activity mActivity;
    private boolean mInterstitialLoaded;
    private int mInterstitialsShown;

    private RBAdMobManager(Activity pActivity) {
        mActivity = pActivity;
    }

    public static synchronized RBAdMobManager getInstance(Activity pActivity) {
        if (instance == null || instance.mActivity != pActivity) {
            instance = new RBAdMobManager(pActivity);
        }
        return instance;
    }

    public void loadInterstitial() {
        mInterstitialLoaded = true;
    }

    public void displayInterstitial() {
        if (mInterstitialLoaded) {
            mInterstitialLoaded = false;
            mInterstitialsShown++;
        }
    }

    public boolean isInterstitialLoaded() {
        return mInterstitialLoaded;
    }

    public int getInterstitialsShown() {
        return mInterstitialsShown;
    }
}
