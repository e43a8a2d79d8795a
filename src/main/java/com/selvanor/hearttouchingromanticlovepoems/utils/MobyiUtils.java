/*
 * Holds the package name and addresses built from it, along with checks for an active network
 * connection and a tablet-sized screen.
 */
package com.selvanor.hearttouchingromanticlovepoems.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {

	public static final String PACKAGE_NAME = "com.selvanor.hearttouchingromanticlovepoems";
	public static final String APP_URL = "https://play.google.com/store/apps/details?id="+PACKAGE_NAME;
	public static String WEB_URL = "http://ads.example/advt/json/advertiseAll?id="+PACKAGE_NAME+"&device=p";

	/**
	 * With no active network, getActiveNetworkInfo returns null and this returns false. Otherwise
	 * it is true only when the network is both available and connected.
	 */
	public static boolean isNetworkConnection(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
	}
	
	/**
	 * Unlike isNetworkConnection this is an instance method, so it needs a MobyiUtils object.
	 * Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits before they are
	 * compared.
	 */
	public boolean isTablet(Context context) {
		// Both large and xlarge screens count as tablets; normal and small do not.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

}
