/*
 * Base activity that stores ad ids and keys in static fields, shows a one-time cookie notice and
 * an exit prompt, and places banners and interstitials. An interstitial goes to AdManager unless
 * AdManager's static failure flag is set, and then to a StartApp ad. Banners go through AdManager,
 * which calls addBanner when its own banner fails. setAdIds must run before AdManager is first
 * created, because AdManager's constructor reads the interstitial id.
 */
package com.selveza.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class StartAppActivity extends Activity {

	/**
	 * These are static, so AdManager and every instance of this class read the values that
	 * setAdIds stores.
	 */
	public static String interstitialAdUnitId;
	public static String bannerAdUnitId;

	public static String startAppDevId;
	public static String startAppAppId;

	public static String appKeyF;
	public static String appKeyG;
	public static String appKeyH;
	public static String appKeyI;
	public static String appKeyJ;
	public static String appKeyK;

	SharedPreferences preferences;

	private Activity activity;

	protected void showCookieConsent() {
		final SharedPreferences prefs = getSharedPreferences("localPreferences", MODE_PRIVATE);
		
		Handler handler = new Handler();
		// Posts to the calling thread's looper and runs 250 ms later; the first-run flag is read
		// when the runnable runs, not when it is posted.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				// A missing key defaults to true, so a fresh install sees the notice.
				boolean isFirstRun = prefs.getBoolean("isFirstRun", true);
				
		        if (isFirstRun)
		        {			
		        	
					AlertDialog.Builder alert = new AlertDialog.Builder(StartAppActivity.this);
					// Back cannot dismiss it, so only the OK button, which clears the flag, closes
					// it.
					alert.setCancelable(false);
					alert.setTitle("Cookies");
					TextView tv = new TextView(StartAppActivity.this);
					
					String val = "We use device identifiers to personalise content and ads, to provide social media features and to analyse our traffic. We also share such identifiers "
							+ "and other information from your device with our social media, advertising and analytics partners."
							+ "<br/> <a href=\""
					        + "http://www.google.com/intl/es/policies/privacy/partners"
					        + "\">See details</a>";
					
					tv.setText(Html.fromHtml(val));
					// Makes the link in the HTML text clickable inside the dialog.
					tv.setMovementMethod(LinkMovementMethod.getInstance());
					tv.setPadding(5, 0, 5, 0);
					alert.setView(tv);
					alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							
							prefs.edit().putBoolean("isFirstRun", false)
							.commit();

						}
					});
					alert.show();
		        }
			}
		}, 250);
		
		
	}

	public void showExitDialog(Context context) {
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(context);
		aBuilder.setCancelable(false);
		aBuilder.setMessage("Do you want to Exit?");

		aBuilder.setPositiveButton("Yes",
				new AlertDialog.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sends the user to the home screen instead of finishing the activity, so
						// the app keeps running in the background.
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});

		aBuilder.setNegativeButton("No",
				new AlertDialog.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		aBuilder.show();
	}

	public void storeLaunchClass() {
		// Store in SharedPreference
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String packageName = this.getPackageName();
		// getLaunchIntentForPackage returns null when the package has no launcher activity, and
		// this chain then throws NullPointerException.
		String launchClass = getPackageManager()
				.getLaunchIntentForPackage(packageName).getComponent()
				.getClassName();
		preferences.edit().putString("clase", launchClass).commit();
	}

	public void addBanner(LinearLayout layout, Context context) {
		// Initialises the StartApp SDK on every call before adding the banner, so the banner does
		// not depend on an earlier init.
		StartAppSDK.init(context, startAppDevId, startAppAppId, false);
		layout.addView(new Banner(context));
	}
	
	public void showBanner(LinearLayout layout){
		AdManager adManager = AdManager.getInstance(this);
		adManager.showBanner(layout);
	}

	public void showInterstitial(Activity activity) {

		this.activity = activity;

		// AdManager sets this flag when its interstitial fails to load. AdManager.showInterstitial
		// also returns here on failure, and this branch then goes to StartApp.
		if (!AdManager.interstitialFailed) {
			AdManager adManager = AdManager.getInstance(activity);
			adManager.showInterstitial();
		} else {
			// Fall back to StartApp when the AdMob interstitial failed to load.
			showStartAppAd(this.activity);
		}

	}

	public void showStartAppAd(Activity activity) {

		final StartAppAd startAppAd = new StartAppAd(activity);
		this.activity = activity;

		StartAppSDK.init(this.activity, startAppDevId, startAppAppId,
				false);

		// The ad is shown as soon as it arrives; a failed load is ignored and nothing is shown.
		startAppAd.loadAd(new AdEventListener() {
			@Override
			public void onFailedToReceiveAd(Ad ad) {
			}

			@Override
			public void onReceiveAd(Ad ad) {
				startAppAd.showAd();
			}
		});
	}

	/**
	 * The parameter order differs from the field order: banner id first, then interstitial id, two
	 * keys, then the StartApp developer id and app id.
	 */
	public void setAdIds(String bannerAdUnitId, String interstitialAdUnitId,
			String appKeyF, String appKeyG, String startAppDevId,
			String startAppAppId) {
		StartAppActivity.bannerAdUnitId = bannerAdUnitId;
		StartAppActivity.interstitialAdUnitId = interstitialAdUnitId;
		StartAppActivity.appKeyF = appKeyF;
		StartAppActivity.appKeyG = appKeyG;
		StartAppActivity.startAppAppId = startAppAppId;
		StartAppActivity.startAppDevId = startAppDevId;
	}

	public void setAppKeys(String appKeyI, String appKeyJ, String appKeyH, String appKeyK) {
		StartAppActivity.appKeyJ = appKeyJ;
		StartAppActivity.appKeyI = appKeyI;
		StartAppActivity.appKeyH = appKeyH;
		StartAppActivity.appKeyK = appKeyK;
		
	}

}
