/*
 * Checks the launch screen: the launcher intent opens it inside the Analytics application, which
 * reports screen start and stop and readies an interstitial. A tap must go on to dress-up, and the
 * back key must send the task to the background instead of finishing.
 */
package com.selrodex.Princess.Dress.Fashion;

import static com.selrodex.Princess.Dress.Fashion.Screens.assertLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherOpensSplashThatReportsToAnalyticsAndReadiesTheAd() {
		ActivityController<Activity> splash = Screens.launch();
		assertTrue(splash.get() instanceof Splash_Screen_Activity);
		assertTrue(RuntimeEnvironment.getApplication() instanceof Analytics);
		// Analytics.getTracker logs this line the first time it builds a tracker for the property.
		assertLogged("GoogleAnalytics", "tracker UA-xx");
		assertLogged("GoogleAnalytics", "start Splash_Screen_Activity");
		// Stopping the screen must report the stop as well as the start.
		splash.pause().stop();
		assertLogged("GoogleAnalytics", "stop Splash_Screen_Activity");

		// The method is static, so it is called with no reference to the screen and shows the ad
		// loaded on launch.
		Splash_Screen_Activity.showinterstitialads();
		assertLogged("InterstitialAd", "shown " + splash.get().getString(R.string.interestrial_id));
	}

	@Test
	public void tapOpensDressUpAndBackKeyMovesTaskToBack() {
		Activity splash = Screens.launch().get();
		splash.findViewById(R.id.mRlayoutSplash).performClick();
		assertTrue(splash.isFinishing());
		assertEquals(DressUpGirl_Activity.class,
				Screens.next(splash).get().getClass());

		Activity again = Screens.launch().get();
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key moves the whole task to the background rather than finishing the screen.
		assertTrue(shadowOf(again).isTaskMovedToBack());
	}
}
