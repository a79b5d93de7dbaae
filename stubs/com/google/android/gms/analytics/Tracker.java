// Stand-in for Google Analytics' Tracker: the analytics service is not rebuilt here.
package com.google.android.gms.analytics;

/**
 * This has no methods, unlike the real Tracker, which has send and set.
 */
public class Tracker {
}
