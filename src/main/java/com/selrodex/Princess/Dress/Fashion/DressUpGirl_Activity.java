/*
 * A dress-up screen: a full-screen scene layout stacks overlay ImageViews for the lower layer
 * (paint or short skirt), the upper garment (frock or top), hair and sandals, plus a side
 * ScrollView panel. Tapping a category button rebuilds the panel with that category's thumbnails,
 * and tapping a thumbnail puts the matching full-size drawable on its layer. Done hides the
 * controls, draws the scene into a bitmap, saves it as a PNG and opens Done_Activity, and
 * onRestart shows the controls again. Every tap routed through the activity's onClick first
 * advances an interstitial-ad counter, and only one category's panel can be open at a time.
 */
package com.selrodex.Princess.Dress.Fashion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The activity is the click listener for the scene layout and for every button, so all these taps
 * go through one onClick. Thumbnails get their own anonymous listeners and bypass it.
 */
public class DressUpGirl_Activity extends Activity implements OnClickListener {

	ScrollView mScrollViewImage;
	RelativeLayout mRlayoutBackGround;
	/**
	 * The paint layer is shared by paint and short-skirt choices, and the frock layer is shared by
	 * frock and top choices, so picking one of a pair replaces the other.
	 */
	ImageView mImageViewPaint, mImageViewSandle, mImageViewHair,
			mImageViewFrock;
	Button mBtnHair, mBtnBack, mBtnMore, mBtnTop, mBtnPaint, mBtnSmallSkirt,
			mBtnSandle, mBtnFrock, mBtnDone, mBtnBackground;
	/**
	 * Static so that the static loadBitmapFromView can fill it; it holds the most recent scene
	 * snapshot.
	 */
	static Bitmap viewBitmap;
	Bitmap bmpImage, bitmap;

	// Declare all variables;
	ImageView[] mImages;
	int spareCounterOne = 0, spareCounterTwo = 0, spareCounterThree = 0,
			spareCounterFour = 0, spareCounterFive = 0;
	/**
	 * Each *PanelOpen flag is 1 while its category's thumbnails are the ones shown in the panel,
	 * and 0 otherwise. panelState holds the view id of the last tap that could change the panel,
	 * or 0 after the scene closes it.
	 */
	int panelState, smallSkirtPanelOpen, topPanelOpen, frockPanelOpen,
			hairPanelOpen, paintPanelOpen, sandlePanelOpen,
			backgroundPanelOpen;

	/**
	 * Full-size layer drawables. Each array is indexed in step with the icon array of the same
	 * category below, and the counts match pairwise: 23 hair, 15 short skirt, 8 paint, 9 sandal,
	 * 17 frock, 18 top and 7 backgrounds.
	 */
	int[] mHairImage = new int[] { 
			R.drawable.hair_1, R.drawable.hair_2, R.drawable.hair_3,
			R.drawable.hair_4, R.drawable.hair_5, R.drawable.hair_6,
			R.drawable.hair_7, R.drawable.hair_8, R.drawable.hair_9,
			R.drawable.hair_10, R.drawable.hair_11, R.drawable.hair_12,
			R.drawable.hair_13, R.drawable.hair_14, R.drawable.hair_15,
			R.drawable.hair_16, R.drawable.hair_17, R.drawable.hair_18,
			R.drawable.hair_19, R.drawable.hair_20, R.drawable.hair_21,
			R.drawable.hair_22, R.drawable.hair_23 };
	/**
	 * Short-skirt images go onto mImageViewPaint, not onto a layer of their own.
	 */
	int[] mSkirtImage = new int[] { 
			R.drawable.small_1, R.drawable.small_2, R.drawable.small_3,
			R.drawable.small_4, R.drawable.small_5, R.drawable.small_6,
			R.drawable.small_7, R.drawable.small_8, R.drawable.small_9,
			R.drawable.small_10, R.drawable.small_11, R.drawable.small_12,
			R.drawable.small_13, R.drawable.small_14, R.drawable.small_15, };
	/**
	 * The paint panel is sized from this array rather than from painticon; both hold 8 entries.
	 */
	int[] mPaintImage = new int[] { R.drawable.paint_1,
			R.drawable.paint_2, R.drawable.paint_3, R.drawable.paint_4,
			R.drawable.paint_5, R.drawable.paint_6, R.drawable.paint_7,
			R.drawable.paint_8 };
	int[] mSandleImage = new int[] { R.drawable.sandle_1,
			R.drawable.sandle_2, R.drawable.sandle_3, R.drawable.sandle_4,
			R.drawable.sandle_5, R.drawable.sandle_6, R.drawable.sandle_7,
			R.drawable.sandle_8, R.drawable.sandle_9 };
	/**
	 * Frocks and tops both go onto mImageViewFrock.
	 */
	int[] mFrockImage = new int[] { R.drawable.frok_1,
			R.drawable.frok_2, R.drawable.frok_3, R.drawable.frok_4,
			R.drawable.frok_5, R.drawable.frok_6, R.drawable.frok_7,
			R.drawable.frok_8, R.drawable.frok_9, R.drawable.frok_10,
			R.drawable.frok_11, R.drawable.frok_12, R.drawable.frok_13,
			R.drawable.frok_14, R.drawable.frok_15, R.drawable.frok_16,
			R.drawable.frok_17 };
	int[] mTopImage = new int[] { R.drawable.top_1, R.drawable.top_2,
			R.drawable.top_3, R.drawable.top_4, R.drawable.top_5,
			R.drawable.top_6, R.drawable.top_7, R.drawable.top_8,
			R.drawable.top_9, R.drawable.top_10, R.drawable.top_11,
			R.drawable.top_12, R.drawable.top_13, R.drawable.top_14,
			R.drawable.top_15, R.drawable.top_16, R.drawable.top_17,
			R.drawable.top_18 };
	/**
	 * Applied as the scene layout's background, not to an ImageView.
	 */
	int[] mBackgroundImage = new int[] { R.drawable.background_1,
			R.drawable.background_2, R.drawable.background_3,
			R.drawable.background_4, R.drawable.background_5,
			R.drawable.background_6, R.drawable.background_7 };

	/**
	 * Panel thumbnails: entry i of an icon array is the picture shown for entry i of the matching
	 * image array.
	 */
	int[] sandleicon = new int[] { R.drawable.sandle_icon1,
			R.drawable.sandle_icon2, R.drawable.sandle_icon3,
			R.drawable.sandle_icon4, R.drawable.sandle_icon5,
			R.drawable.sandle_icon6, R.drawable.sandle_icon7,
			R.drawable.sandle_icon8, R.drawable.sandle_icon9 };
	int[] painticon = new int[] { R.drawable.paint_icon1,
			R.drawable.paint_icon2, R.drawable.paint_icon3,
			R.drawable.paint_icon4, R.drawable.paint_icon5,
			R.drawable.paint_icon6, R.drawable.paint_icon7,
			R.drawable.paint_icon8, };
	int[] smallicon = new int[] { 

			R.drawable.small_icon1, R.drawable.small_icon2,
			R.drawable.small_icon3, R.drawable.small_icon4,
			R.drawable.small_icon5, R.drawable.small_icon6,
			R.drawable.small_icon7, R.drawable.small_icon8,
			R.drawable.small_icon9, R.drawable.small_icon10,
			R.drawable.small_icon11, R.drawable.small_icon12,
			R.drawable.small_icon13, R.drawable.small_icon14,
			R.drawable.small_icon15 };
	int[] hairicon = new int[] { R.drawable.hair_icon1,
			R.drawable.hair_icon2, R.drawable.hair_icon3, R.drawable.hair_icon4,
			R.drawable.hair_icon5, R.drawable.hair_icon6, R.drawable.hair_icon7,
			R.drawable.hair_icon8, R.drawable.hair_icon9,
			R.drawable.hair_icon10, R.drawable.hair_icon11,
			R.drawable.hair_icon12, R.drawable.hair_icon13,
			R.drawable.hair_icon14, R.drawable.hair_icon15,
			R.drawable.hair_icon16, R.drawable.hair_icon17,
			R.drawable.hair_icon18, R.drawable.hair_icon19,
			R.drawable.hair_icon20, R.drawable.hair_icon21,
			R.drawable.hair_icon22, R.drawable.hair_icon23 };
	int[] topicon = new int[] { R.drawable.top_icon1,
			R.drawable.top_icon2, R.drawable.top_icon3, R.drawable.top_icon4,
			R.drawable.top_icon5, R.drawable.top_icon6, R.drawable.top_icon7,
			R.drawable.top_icon8, R.drawable.top_icon9, R.drawable.top_icon10,
			R.drawable.top_icon11, R.drawable.top_icon12, R.drawable.top_icon13,
			R.drawable.top_icon14, R.drawable.top_icon15, R.drawable.top_icon16,
			R.drawable.top_icon17, R.drawable.top_icon18 };
	int[] frokicon = new int[] { R.drawable.frok_icon1,
			R.drawable.frok_icon2, R.drawable.frok_icon3, R.drawable.frok_icon4,
			R.drawable.frok_icon5, R.drawable.frok_icon6, R.drawable.frok_icon7,
			R.drawable.frok_icon8, R.drawable.frok_icon9,
			R.drawable.frok_icon10, R.drawable.frok_icon11,
			R.drawable.frok_icon12, R.drawable.frok_icon13,
			R.drawable.frok_icon14, R.drawable.frok_icon15,
			R.drawable.frok_icon16, R.drawable.frok_icon17 };
	int[] backgroundicon = new int[] { R.drawable.background_icon1,
			R.drawable.background_icon2, R.drawable.background_icon3,
			R.drawable.background_icon4, R.drawable.background_icon5,
			R.drawable.background_icon6, R.drawable.background_icon7 };

	/**
	 * Number of activity clicks since the last interstitial, kept in the range 0 to 23.
	 */
	int countads = 0;
	/**
	 * Shared loop index for building panels; once a loop has finished it equals the array length,
	 * so it cannot be used as the tapped thumbnail's index.
	 */
	int floop = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or every lookup would
		// return null.
		setContentView(R.layout.main);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		// The listener only forwards onAdLoaded to the base class, so a loaded banner triggers
		// nothing else here.
		AdListener adListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		};
		adView.setAdListener(adListener);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Requests a banner with a default request; the result arrives asynchronously through the
		// listener.
		adView.loadAd(adRequest);

		// Initiate all objects
		mScrollViewImage = (ScrollView) findViewById(R.id.mScrollViewImage);

		mRlayoutBackGround = (RelativeLayout) findViewById(R.id.mRlayoutMainBackGround);
		// Making the scene clickable is what lets a tap outside the panel reach onClick and hide
		// it.
		mRlayoutBackGround.setOnClickListener(this);

		// These four overlay layers are the only views the thumbnails change; the background is
		// changed on mRlayoutBackGround itself.
		mImageViewPaint = (ImageView) findViewById(R.id.mImageViewPaint);
		mImageViewSandle = (ImageView) findViewById(R.id.mImageViewSandle);
		mImageViewHair = (ImageView) findViewById(R.id.mImageViewHair);
		mImageViewFrock = (ImageView) findViewById(R.id.mImageViewFrock);

		mBtnHair = (Button) findViewById(R.id.mBtnHair);
		mBtnHair.setOnClickListener(this);
		mBtnBack = (Button) findViewById(R.id.mBtnBack);
		mBtnBack.setOnClickListener(this);
		mBtnMore = (Button) findViewById(R.id.mBtnMore);
		mBtnMore.setOnClickListener(this);
		mBtnTop = (Button) findViewById(R.id.mBtnTop);
		mBtnTop.setOnClickListener(this);
		mBtnPaint = (Button) findViewById(R.id.mBtnPaint);
		mBtnPaint.setOnClickListener(this);
		mBtnBackground = (Button) findViewById(R.id.mBtnBackground);
		mBtnBackground.setOnClickListener(this);
		mBtnDone = (Button) findViewById(R.id.mBtnDone);
		mBtnDone.setOnClickListener(this);
		mBtnFrock = (Button) findViewById(R.id.mBtnFrock);
		mBtnFrock.setOnClickListener(this);
		mBtnSandle = (Button) findViewById(R.id.mBtnSandle);
		mBtnSandle.setOnClickListener(this);
		mBtnSmallSkirt = (Button) findViewById(R.id.mBtnShortSkirt);
		mBtnSmallSkirt.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// Showing full screen ads
		if (countads == 0) {
			// The interstitial is shown on the first tap and then every 24 taps: countads goes 0→1
			// on tap 1, reaches 24 on tap 24 and resets to 0, so tap 25 shows the ad again, then
			// tap 49, and so on.
			Splash_Screen_Activity.showinterstitialads();

		}
		countads++;
		if (countads == 24)
			countads = 0;

		// A category button opens the panel whenever it is hidden or holds another category, and
		// closes it when it holds its own: panelState keeps the id of the last tap that can change
		// the panel (More leaves it as it is), and a new one clears every category's flag.
		if (v != mBtnMore && (mScrollViewImage.getVisibility() != View.VISIBLE || panelState != v.getId())) {
			smallSkirtPanelOpen = topPanelOpen = frockPanelOpen = hairPanelOpen = paintPanelOpen = sandlePanelOpen = backgroundPanelOpen = 0;
			panelState = v.getId();
		}

		// Tapping the scene closes the open panel.
		if (v == mRlayoutBackGround) {

			// Only acts if the panel is visible. Clearing every flag and panelState means the next
			// category tap always rebuilds the panel.
			if (mScrollViewImage.getVisibility() == View.VISIBLE) {
				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_out_right));
				mScrollViewImage.setVisibility(View.GONE);
				panelState = smallSkirtPanelOpen = topPanelOpen = frockPanelOpen = hairPanelOpen = paintPanelOpen = sandlePanelOpen = backgroundPanelOpen = 0;
			}

		} else if (v == mBtnSmallSkirt) {

			// Flag 0 covers two cases: the panel is hidden, or it shows another category, whose
			// flag was cleared by the check at the top of onClick. In both cases the panel is
			// rebuilt for short skirts.
			if (smallSkirtPanelOpen == 0) {

				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_in_right));
				LinearLayout ll = new LinearLayout(this);
				// A ScrollView accepts only one direct child, so the previous category's
				// LinearLayout must be removed before the new one is added, or addView throws.
				mScrollViewImage.removeAllViews();
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setPadding(15, 0, 0, 0);
				// mImages is replaced on every rebuild and holds only the thumbnails of the panel
				// now shown.
				mImages = new ImageView[smallicon.length];

				mScrollViewImage.addView(ll);
				// Each thumbnail's view id is set to its index (0 to 14 here). The listener reads
				// that id back to choose the image: the third icon has id 2 and loads
				// mSkirtImage[2].
				for (floop = 0; floop < smallicon.length; floop++) {
					mImages[floop] = new ImageView(this);

					mImages[floop].setPadding(0, 20, 0, 20);
					mImages[floop].setId(floop);
					// Uses v.getId() rather than floop, because floop already equals
					// smallicon.length by the time any thumbnail is tapped.
					mImages[floop].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("Getting id is:- " + v.getId());

							mImageViewPaint.setImageDrawable(null);
							mImageViewPaint
									.setImageResource(mSkirtImage[v.getId()]);

						}
					});
					mImages[floop].setImageResource(smallicon[floop]);

					ll.addView(mImages[floop]);
				}

				System.out.println("P is:- " + smallSkirtPanelOpen);
				mScrollViewImage.setVisibility(View.VISIBLE);
				// Set after the panel is filled, so a second tap on this button takes the else
				// branch and slides the panel out.
				smallSkirtPanelOpen = 1;
			} else {
				// Hides the panel without removing its thumbnails; they are rebuilt the next time
				// any category opens.
				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_out_right));

				System.out.println("P is:- " + smallSkirtPanelOpen);
				mScrollViewImage.setVisibility(View.GONE);
				smallSkirtPanelOpen = 0;

			}

		} else if (v == mBtnTop) {

			// Same rebuild-or-close logic as the short-skirt branch, with tops placed on the frock
			// layer.
			if (topPanelOpen == 0) {

				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_in_right));
				LinearLayout ll = new LinearLayout(this);
				mScrollViewImage.removeAllViews();
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setPadding(10, 0, 0, 0);

				// Only this branch sets the dropdown background. Other categories never reset it,
				// so it stays once any top panel has been shown.
				mScrollViewImage
						.setBackgroundResource(R.drawable.dropdown);
				mImages = new ImageView[topicon.length];

				mScrollViewImage.addView(ll);
				for (floop = 0; floop < topicon.length; floop++) {
					mImages[floop] = new ImageView(this);

					mImages[floop].setId(floop);
					mImages[floop].setPadding(0, 15, 0, 15);

					mImages[floop].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("Getting id is:- "+ v.getId());
							mImageViewFrock.setImageDrawable(null);
							// Ids 0 to 17 map one-to-one onto mTopImage, whose length equals
							// topicon's.
							mImageViewFrock.setImageResource(mTopImage[v.getId()]);
						}
					});
					mImages[floop].setImageResource(topicon[floop]);
					ll.addView(mImages[floop]);
				}
				System.out.println("P is:- " + topPanelOpen);
				
				mScrollViewImage.setVisibility(View.VISIBLE);
				topPanelOpen = 1;
			} else {
				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_out_right));
				System.out.println("P is:- " + topPanelOpen);
				mScrollViewImage.setVisibility(View.GONE);
				topPanelOpen = 0;
			}

		} else if (v == mBtnFrock) {

			// Frock thumbnails write to the same layer as tops, so a chosen frock replaces any
			// top.
			if (frockPanelOpen == 0) {

				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_in_right));
				LinearLayout ll = new LinearLayout(this);
				mScrollViewImage.removeAllViews();
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setPadding(15, 0, 0, 0);

				mImages = new ImageView[frokicon.length];

				mScrollViewImage.addView(ll);

				for (floop = 0; floop < frokicon.length; floop++) {
					mImages[floop] = new ImageView(this);

					mImages[floop].setId(floop);
					mImages[floop].setPadding(0, 15, 0, 15);
					mImages[floop].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("Getting id is:- " + v.getId());
							mImageViewFrock.setImageDrawable(null);
							mImageViewFrock
									.setImageResource(mFrockImage[v.getId()]);
						}
					});
					mImages[floop].setImageResource(frokicon[floop]);
					ll.addView(mImages[floop]);
				}
				System.out.println("P is:- " + frockPanelOpen);
				mScrollViewImage.setVisibility(View.VISIBLE);
				frockPanelOpen = 1;
			} else {
				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_out_right));

				System.out.println("P is:- " + frockPanelOpen);
				mScrollViewImage.setVisibility(View.GONE);
				frockPanelOpen = 0;
			}

		} else if (v == mBtnHair) {

			// Hair is the only category with its own dedicated layer and 23 choices.
			if (hairPanelOpen == 0) {

				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_in_right));
				LinearLayout ll = new LinearLayout(this);
				mScrollViewImage.removeAllViews();
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setPadding(15, 0, 0, 0);

				mImages = new ImageView[hairicon.length];

				mScrollViewImage.addView(ll);
				for (floop = 0; floop < hairicon.length; floop++) {
					mImages[floop] = new ImageView(this);

					mImages[floop].setId(floop);

					mImages[floop].setPadding(0, 15, 0, 15);
					mImages[floop].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("Getting id is:- " + v.getId());
							mImageViewHair.setImageDrawable(null);
							// The thumbnail id is the index into mHairImage, which has the same 23
							// entries as hairicon.
							mImageViewHair
									.setImageResource(mHairImage[v.getId()]);
						}
					});
					mImages[floop].setImageResource(hairicon[floop]);
					ll.addView(mImages[floop]);
				}

				System.out.println("P is:- " + hairPanelOpen);
				mScrollViewImage.setVisibility(View.VISIBLE);
				hairPanelOpen = 1;
			} else {
				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_out_right));

				System.out.println("P is:- " + hairPanelOpen);
				mScrollViewImage.setVisibility(View.GONE);
				hairPanelOpen = 0;
			}

		} else if (v == mBtnPaint) {

			// Paint choices share mImageViewPaint with short skirts.
			if (paintPanelOpen == 0) {

				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_in_right));
				LinearLayout ll = new LinearLayout(this);
				mScrollViewImage.removeAllViews();
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setPadding(15, 0, 0, 0);

				// The loop bound comes from mPaintImage while icons come from painticon, so both
				// arrays must keep the same length for every icon index to be valid.
				mImages = new ImageView[mPaintImage.length];

				mScrollViewImage.addView(ll);
				for (floop = 0; floop < mPaintImage.length; floop++) {
					mImages[floop] = new ImageView(this);

					mImages[floop].setId(floop);
					mImages[floop].setPadding(0, 30, 0, 30);
					mImages[floop].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("Getting id is:- " + v.getId());
							mImageViewPaint.setImageDrawable(null);
							mImageViewPaint
									.setImageResource(mPaintImage[v.getId()]);
						}
					});
					mImages[floop].setImageResource(painticon[floop]);
					ll.addView(mImages[floop]);
				}
				System.out.println("P is:- " + paintPanelOpen);
				
				mScrollViewImage.setVisibility(View.VISIBLE);
				paintPanelOpen = 1;
			} else {

				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_out_right));
				System.out.println("P is:- " + paintPanelOpen);
				mScrollViewImage.setVisibility(View.GONE);
				paintPanelOpen = 0;
			}

		} else if (v == mBtnSandle) {

			// Sandals have their own layer; ids 0 to 8 index both sandal arrays.
			if (sandlePanelOpen == 0) {

				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_in_right));
				LinearLayout ll = new LinearLayout(this);
				mScrollViewImage.removeAllViews();
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setPadding(15, 0, 0, 0);
				mImages = new ImageView[sandleicon.length];

				mScrollViewImage.addView(ll);
				for (floop = 0; floop < sandleicon.length; floop++) {
					mImages[floop] = new ImageView(this);

					mImages[floop].setId(floop);
					mImages[floop].setPadding(0, 15, 0, 15);
					mImages[floop].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("Getting id is:- " + v.getId());
							mImageViewSandle.setImageDrawable(null);
							mImageViewSandle
									.setImageResource(mSandleImage[v.getId()]);
						}
					});
					mImages[floop].setImageResource(sandleicon[floop]);

					ll.addView(mImages[floop]);
				}
				System.out.println("P is:- " + sandlePanelOpen);
				mScrollViewImage.setVisibility(View.VISIBLE);
				sandlePanelOpen = 1;
			} else {
				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_out_right));
				System.out.println("P is:- " + sandlePanelOpen);
				mScrollViewImage.setVisibility(View.GONE);
				sandlePanelOpen = 0;
			}

		} else if (v == mBtnDone) {
			// Every button and the panel are hidden before the snapshot so that any of them inside
			// the scene layout are not drawn into the saved image; onRestart makes the buttons
			// visible again.
			mBtnBackground.setVisibility(View.GONE);
			mBtnDone.setVisibility(View.GONE);
			mBtnFrock.setVisibility(View.GONE);
			mBtnHair.setVisibility(View.GONE);
			mBtnPaint.setVisibility(View.GONE);
			mBtnSandle.setVisibility(View.GONE);
			mBtnSmallSkirt.setVisibility(View.GONE);
			mBtnTop.setVisibility(View.GONE);
			mBtnBack.setVisibility(View.GONE);

			mBtnMore.setVisibility(View.GONE);

			mScrollViewImage.setVisibility(View.GONE);
			bitmap = null;

			// The scene is drawn synchronously here, so the views hidden above are already
			// excluded when the bitmap is made.
			bmpImage = loadBitmapFromView(mRlayoutBackGround);
			// The save happens before Done_Activity starts, so the file is written by the time the
			// next screen opens; a failed write is only logged, and the next screen opens anyway.
			downloadTempImage(bmpImage);
			System.out.println("Bitmap is:- " + bmpImage);
			Intent mInDone = new Intent(DressUpGirl_Activity.this,
					Done_Activity.class);
			startActivity(mInDone);

		} else if (v == mBtnBackground) {

			// Background thumbnails change the scene layout itself, which is also the view
			// captured by Done.
			if (backgroundPanelOpen == 0) {
				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_in_right));
				LinearLayout ll = new LinearLayout(this);
				mScrollViewImage.removeAllViews();
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setPadding(15, 0, 0, 0);
				mImages = new ImageView[backgroundicon.length];

				mScrollViewImage.addView(ll);
				for (floop = 0; floop < backgroundicon.length; floop++) {
					mImages[floop] = new ImageView(this);

					mImages[floop].setId(floop);
					mImages[floop].setPadding(0, 20, 0, 20);
					mImages[floop].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("Getting id is:- " + v.getId());
							// The old background is cleared before the new resource is set, and
							// the index comes from the tapped thumbnail's id, 0 to 6.
							mRlayoutBackGround.setBackgroundDrawable(null);
							mRlayoutBackGround
									.setBackgroundResource(mBackgroundImage[v
											.getId()]);
						}
					});
					mImages[floop].setImageResource(backgroundicon[floop]);
					ll.addView(mImages[floop]);
				}

				System.out.println("P is:- " + backgroundPanelOpen);
				mScrollViewImage.setVisibility(View.VISIBLE);
				backgroundPanelOpen = 1;
			} else {

				mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.slide_out_right));
				System.out.println("P is:- " + backgroundPanelOpen);
				mScrollViewImage.setVisibility(View.GONE);
				backgroundPanelOpen = 0;
			}

		} else if (v == mBtnBack) {

			// Finishing after the start removes this screen from the back stack, so returning to
			// it later creates a fresh instance.
			Intent mInBack = new Intent(DressUpGirl_Activity.this,
					Splash_Screen_Activity.class);
			startActivity(mInBack);
			finish();

		} else if (v == mBtnMore) {
			// This activity is not finished here, so coming back from More_Activity goes through
			// onRestart.
			Intent mInMore = new Intent(DressUpGirl_Activity.this,
					More_Activity.class);
			startActivity(mInMore);

		}
	}

	/**
	 * Writes the image as a PNG to one fixed external-storage path, replacing the previous file
	 * each time. Errors are printed and swallowed, so callers continue even when nothing was
	 * written.
	 */
	public void downloadTempImage(Bitmap image) {
		// The file URI is opened through the ContentResolver, which accepts file-scheme URIs as
		// well as content URIs.
		Uri imageUri = Uri.fromFile(new File("/sdcard/DressUpGirl.png"));
		OutputStream outStream;
		try {
			outStream = getContentResolver().openOutputStream(imageUri);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			image.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the layout and all its visible children onto a new bitmap of the layout's current
	 * size. It must run after layout, since a width or height of 0 makes createBitmap throw.
	 */
	public static Bitmap loadBitmapFromView(RelativeLayout v) {
		// ARGB_8888 uses 4 bytes per pixel; a 720×1280 scene takes 3,686,400 bytes.
		viewBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(viewBitmap);
		v.draw(c);
		return viewBitmap;
	}

	/**
	 * Runs when the activity returns from being stopped, for example after Done_Activity or
	 * More_Activity, and undoes the hiding done by Done.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// The panel is left hidden. Because it is not visible, the next category tap clears the
		// stale flags at the top of onClick and rebuilds it.
		mBtnBackground.setVisibility(View.VISIBLE);
		mBtnDone.setVisibility(View.VISIBLE);
		mBtnFrock.setVisibility(View.VISIBLE);
		mBtnHair.setVisibility(View.VISIBLE);
		mBtnPaint.setVisibility(View.VISIBLE);
		mBtnSandle.setVisibility(View.VISIBLE);
		mBtnSmallSkirt.setVisibility(View.VISIBLE);
		mBtnTop.setVisibility(View.VISIBLE);
		mBtnBack.setVisibility(View.VISIBLE);

		mBtnMore.setVisibility(View.VISIBLE);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The hardware Back key behaves like mBtnBack: it opens the splash screen and finishes
		// this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mInBack = new Intent(DressUpGirl_Activity.this,
					Splash_Screen_Activity.class);
			startActivity(mInBack);
			finish();
		}
		
		// The key is still passed to the base class for every key code, including Back after
		// finish has been called.
		return super.onKeyDown(keyCode, event);
	}
	

}
