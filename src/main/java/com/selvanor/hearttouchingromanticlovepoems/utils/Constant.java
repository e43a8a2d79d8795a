/*
 * Mutable static fields shared across the app: numbers start at zero, metrics null.
 */
package com.selvanor.hearttouchingromanticlovepoems.utils;

import android.util.DisplayMetrics;

public class Constant {

	public static int animationid = 0;
	public static int TEXT_SIZE = 0;
	public static DisplayMetrics metrics;

}
