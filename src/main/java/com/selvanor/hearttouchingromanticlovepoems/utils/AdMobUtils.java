/*
 * Loads Google Mobile Ads banner and interstitial ads for one activity. The banner appears only
 * once an ad loads and is hidden if loading fails. The interstitial shows as soon as it loads
 * unless the visibility flag is set. When it fails or is closed, ItemDetailActivity's static next
 * and previous buttons are enabled again. setInterestitialVisibleJNI has to be called before the
 * interstitial finishes loading, because onAdLoaded reads that flag.
 */
package com.selvanor.hearttouchingromanticlovepoems.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.selvanor.hearttouchingromanticlovepoems.ItemDetailActivity;
import com.selvanor.hearttouchingromanticlovepoems.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobUtils {

	/**
	 * Becomes true once an interstitial has loaded, been shown or failed to load. isLoadAds
	 * reports it.
	 */
	boolean adsFlag =  false;
	private Activity mActivity;
	private AdView adview;
	Boolean interestialVisible;
	private InterstitialAd mInterstitial;
    
	public AdMobUtils(Activity activity) {
		this.mActivity = activity;
	}
	
	public void loadBanner(int adViewId)
	{
		// If the layout has no view with this id, nothing is requested.
		adview = mActivity.findViewById(adViewId);
		if(adview !=null)
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					adview.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					adview.setVisibility(View.GONE);
				}
			});
	        adview.loadAd(adRequest);
		}
	}
		
	public void loadInterstitial()
	{
		// Each call creates a new InterstitialAd, replacing any earlier one along with its
		// listener.
		mInterstitial = new InterstitialAd(mActivity);
		mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_full_id));
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
				.build();
		// Begin loading your interstitial.
		mInterstitial.loadAd(adRequest);

		// Reset for the new request, so isLoadAds reports false until this ad loads or fails.
		adsFlag = false;
		// Set the ad listener.
		mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d("loaded", "onAdLoaded");
				if (mInterstitial.isLoaded()) {	
					// When the flag is true the loaded ad is held back and adsFlag stays false,
					// until isLoadAds finds it loaded and sets the flag.
					if(!interestialVisible)		{
						adsFlag = true;
						mInterstitial.show();
					}
				} else {
					Log.d("Not show", "Interstitial ad was not ready to be shown.");
				}				
			}
		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		        String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
		        // A failure is handled like a finished ad: the flag is set and the navigation
		        // buttons work again.
		        adsFlag = true;
				if (ItemDetailActivity.next != null) {
					ItemDetailActivity.next.setEnabled(true);
				}
				if (ItemDetailActivity.previous != null) {
					ItemDetailActivity.previous.setEnabled(true);
				}
		        Log.d("Loaded", message);
			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				if (ItemDetailActivity.next != null) {
					ItemDetailActivity.next.setEnabled(true);
				}
				if (ItemDetailActivity.previous != null) {
					ItemDetailActivity.previous.setEnabled(true);
				}
			};
		});
	} 
	
	/**
	 * Error codes not listed here give an empty string.
	 */
	private String getErrorReason(int errorCode) {
	    String errorReason = "";
	    switch(errorCode) {
	      case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorReason = "Internal error";
	        break;
	      case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorReason = "Invalid request";
	        break;
	      case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorReason = "Network Error";
	        break;
	      case AdRequest.ERROR_CODE_NO_FILL:
	        errorReason = "No fill";
	        break;
	    }
	    return errorReason;
	}
	
	public void setInterestitialVisibleJNI(boolean mFlag)
	{
		interestialVisible = mFlag;
	}
		
	/**
	 * Once adsFlag is true it stays true until the next loadInterstitial resets it.
	 */
	public boolean isLoadAds(){	
		if (mInterstitial != null) {
			if (mInterstitial.isLoaded()) 
		    	adsFlag = true;
		} 
		return adsFlag;
	}
	
}
