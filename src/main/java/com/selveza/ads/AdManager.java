/*
 * Keeps one shared ad manager that starts loading a Google Mobile Ads interstitial when it is
 * created and shows banners and interstitials. It falls back to StartApp through StartAppActivity
 * when a load fails. Ad unit ids come from StartAppActivity's static fields, so they must be set
 * before the first getInstance call. StartAppActivity.showInterstitial reads the static
 * interstitialFailed flag directly to choose the network.
 */
package com.selveza.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

	private static AdManager instance = null;
	private InterstitialAd interstitial;
	private boolean interstitialLoaded;
	static boolean interstitialFailed;

	private Context context;

	public static AdManager getInstance(Context context) {
		if (instance == null) {
			// Create the instance
			instance = new AdManager(context);
		} else {
			// A later call only swaps in the new context; the interstitial built from the first
			// context is kept.
			instance.context = context;
		}
		// Return the instance
		return instance;
	}

	private AdManager(Context context) {
		this.context = context;
		loadInterstitial();

	}

	public void showBanner(final LinearLayout layout) {
		final AdView adView = new AdView(context);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(StartAppActivity.bannerAdUnitId);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
		// On failure the layout's content is replaced by a StartApp banner, and on success by this
		// AdView, so the layout holds one banner either way.
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				StartAppActivity sa = new StartAppActivity();
				if(layout.getChildCount() > 0)
				layout.removeAllViews();
				sa.addBanner(layout, context);
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				System.out.println("holaaa");
				if(layout.getChildCount() > 0)
				layout.removeAllViews();
				layout.addView(adView);
				super.onAdLoaded();
			}

		});
	}

	private void loadInterstitial() {
		interstitialLoaded = false;

		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(StartAppActivity.interstitialAdUnitId);
		AdRequest adRequest = new AdRequest.Builder()
		.build();

		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Loads a fresh ad after each close, so the next showInterstitial call can find
				// one ready.
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				interstitial.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Nothing here clears this flag, so after one failed load StartAppActivity sends
				// every later interstitial to StartApp.
				interstitialFailed = true;
			}

			@Override
			public void onAdLoaded() {
				interstitialLoaded = true;
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

		});
	}

	public boolean isInterstitialFailed() {
		return interstitialFailed;
	}

	public void showInterstitial() {
		if (instance != null) {
			// While the ad is still loading, neither branch runs and nothing is shown. The
			// fallback casts context, so context must be an Activity.
			if (interstitial.isLoaded()) {
				interstitial.show();
			} else if (isInterstitialFailed()) {
				StartAppActivity sa = new StartAppActivity();
				sa.showInterstitial((Activity) context);
			}
		}

	}

}
