/*
 * Drives the dress-up screen, reached by tapping the splash screen, and checks the banner, the
 * category buttons and their icon panel, the interstitial rhythm, done, back and more. dressUp
 * returns the Robolectric controller, not the activity, so tests can take the screen through
 * pause, stop and resume. The category test runs a table, one row per button, through the same
 * tap, pick and close steps. The done test checks the picture file that DoneTest later reads.
 */
package com.selrodex.Princess.Dress.Fashion;

import static com.selrodex.Princess.Dress.Fashion.Screens.assertLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DressUpTest {

	/**
	 * A controller is returned so callers can replay the lifecycle, as happens when the user comes
	 * back from the done screen.
	 */
	static ActivityController<Activity> dressUp() {
		Activity splash = Screens.launch().get();
		splash.findViewById(R.id.mRlayoutSplash).performClick();
		return Screens.next(splash);
	}

	private static ViewGroup panelIcons(Activity screen) {
		// The icons sit in the first child of the panel's scroll view, not in the scroll view
		// itself.
		return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.mScrollViewImage)).getChildAt(0);
	}

	private static int resourceOf(Drawable drawable) {
		// Robolectric records which resource a drawable was loaded from, so the worn item can be
		// checked without comparing pixels.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void bannerLoadsOnCreate() {
		dressUp();
		assertLogged("AdView", "banner shown");
	}

	@Test
	public void eachCategoryListsItsIconsAndDressesTheFigure() {
		Activity screen = dressUp().get();
		View panel = screen.findViewById(R.id.mScrollViewImage);
		ImageView paint = screen.findViewById(R.id.mImageViewPaint);
		ImageView frock = screen.findViewById(R.id.mImageViewFrock);
		ImageView hair = screen.findViewById(R.id.mImageViewHair);
		ImageView sandal = screen.findViewById(R.id.mImageViewSandle);
		// Each row holds the button, its icon count, the image view its icons change (null means
		// the scene background) and the drawable of the last icon. Short skirt and paint both
		// dress the paint view, and top and frock both dress the frock view.
		Object[][] categories = {
				{ R.id.mBtnShortSkirt, 15, paint, R.drawable.small_15 },
				{ R.id.mBtnTop, 18, frock, R.drawable.top_18 },
				{ R.id.mBtnFrock, 17, frock, R.drawable.frok_17 },
				{ R.id.mBtnHair, 23, hair, R.drawable.hair_23 },
				{ R.id.mBtnPaint, 8, paint, R.drawable.paint_8 },
				{ R.id.mBtnSandle, 9, sandal, R.drawable.sandle_9 },
				{ R.id.mBtnBackground, 7, null, R.drawable.background_7 } };
		for (Object[] category : categories) {
			View button = screen.findViewById((Integer) category[0]);
			button.performClick();
			assertEquals(View.VISIBLE, panel.getVisibility());
			ViewGroup icons = panelIcons(screen);
			assertEquals(category[1], icons.getChildCount());
			// Taps the last icon, for example the 23rd hair icon, which must show hair_23.
			icons.getChildAt(icons.getChildCount() - 1).performClick();
			Drawable shown = category[2] == null
					? screen.findViewById(R.id.mRlayoutMainBackGround).getBackground()
					: ((ImageView) category[2]).getDrawable();
			assertEquals(category[3], resourceOf(shown));
			// A second tap on the same button closes the panel.
			button.performClick();
			assertEquals(View.GONE, panel.getVisibility());
		}
		screen.findViewById(R.id.mBtnHair).performClick();
		// Tapping the scene also closes an open panel.
		screen.findViewById(R.id.mRlayoutMainBackGround).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void categoryButtonOpensPanelThatHoldsAnotherOrWasHiddenByDone() {
		ActivityController<Activity> controller = dressUp();
		Activity screen = controller.get();
		View panel = screen.findViewById(R.id.mScrollViewImage);
		screen.findViewById(R.id.mBtnTop).performClick();
		// Switching category while a panel is open keeps it open and refills it: 15 icons for
		// short skirt.
		screen.findViewById(R.id.mBtnShortSkirt).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(15, panelIcons(screen).getChildCount());

		screen.findViewById(R.id.mBtnDone).performClick();
		// Done hides the panel, and after coming back a category button must still open it.
		controller.pause().stop().restart().start().resume();
		screen.findViewById(R.id.mBtnShortSkirt).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void interstitialShowsOnFirstTapAndEveryTwentyFourthAfter() {
		Activity screen = dressUp().get();
		View scene = screen.findViewById(R.id.mRlayoutMainBackGround);
		int[] shownAfter = new int[50];
		// Index 0 is unused, so shownAfter[n] is the count of interstitial logs after n taps.
		for (int tap = 1; tap <= 49; tap++) {
			scene.performClick();
			shownAfter[tap] = ShadowLog.getLogsForTag("InterstitialAd").size();
		}
		// Counts of 1 up to tap 24, 2 at tap 25 and 3 at tap 49 mean ads on taps 1, 25 and 49.
		assertEquals(1, shownAfter[1]);
		assertEquals(1, shownAfter[24]);
		assertEquals(2, shownAfter[25]);
		assertEquals(2, shownAfter[48]);
		assertEquals(3, shownAfter[49]);
	}

	@Test
	public void doneSavesTheSceneAndOpensDoneScreenAndComingBackShowsButtons() {
		ActivityController<Activity> controller = dressUp();
		Activity screen = controller.get();
		View scene = screen.findViewById(R.id.mRlayoutMainBackGround);
		View done = screen.findViewById(R.id.mBtnDone);
		screen.findViewById(R.id.mBtnHair).performClick();
		done.performClick();
		assertEquals(View.GONE, done.getVisibility());
		// Done hides the buttons and the panel, so the saved picture holds only the dressed
		// figure.
		assertEquals(View.GONE, screen.findViewById(R.id.mBtnHair).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.mScrollViewImage).getVisibility());
		Bitmap saved = BitmapFactory.decodeFile("/sdcard/DressUpGirl.png");
		// The saved file has the scene's own width and height.
		assertEquals(scene.getWidth(), saved.getWidth());
		assertEquals(scene.getHeight(), saved.getHeight());
		assertEquals(Done_Activity.class, Screens.next(screen).get().getClass());

		// Coming back from the done screen must show the buttons again.
		controller.pause().stop().restart().start().resume();
		assertEquals(View.VISIBLE, done.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.mBtnMore).getVisibility());
	}

	@Test
	public void backButtonAndKeyReopenSplash() {
		Activity screen = dressUp().get();
		screen.findViewById(R.id.mBtnBack).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Splash_Screen_Activity.class, Screens.next(screen).get().getClass());

		// A new screen is used because the first is already finishing.
		Activity again = dressUp().get();
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
		assertEquals(Splash_Screen_Activity.class, Screens.next(again).get().getClass());
	}

	@Test
	public void moreOpensTheStoreListAndFinishes() {
		Activity screen = dressUp().get();
		screen.findViewById(R.id.mBtnMore).performClick();
		Activity more = Screens.next(screen).get();
		// The more screen starts the store intent and finishes at once.
		assertTrue(more.isFinishing());
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(more.getString(R.string.more_apps_url), store.getDataString());
	}
}
