/*
 * Shows the picture read from a fixed external-storage PNG as the background of the main layout,
 * and each tap on it shows or hides the top and bottom button bars. Save hides the bars, draws the
 * layout into a bitmap on a worker thread, then hands over to handlerdownload on the UI thread,
 * which dismisses the progress dialog and writes the bitmap as a PNG into the media store. Share
 * opens a chooser of Twitter, email and MMS; all three send the fixed file path, not the copy
 * written by Save. The worker and the handler share bmpImage and pd, so bmpImage must be assigned
 * before message 0 is sent.
 */
package com.selrodex.Princess.Dress.Fashion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.harrison.lee.twitpic4j.TwitPic;
import com.harrison.lee.twitpic4j.TwitPicResponse;
import com.harrison.lee.twitpic4j.exception.TwitPicException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class Done_Activity extends Activity implements View.OnClickListener {

	RelativeLayout mRlayoutDoneMain, mRlayoutBottom, mRlayoutTop;
	Button mBtnBack, mBtnMore, mBtnSave, mBtnShare;
	Dialog mDialog1;
	/**
	 * Decoded from path in onCreate; BitmapFactory.decodeFile returns null when the file is
	 * missing or cannot be decoded.
	 */
	Bitmap bitmap;
	String path;
	int barsVisible = 0;
	/**
	 * Layout capture written by the Save worker thread and read by handlerdownload.
	 */
	Bitmap bmpImage;
	/**
	 * Media-store row returned by the last insert in downloadImageinphone.
	 */
	Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		System.out.println("Alex Sample");
		setContentView(R.layout.done_screen);
		System.out.println("Alex Sample 0");

		mRlayoutDoneMain = (RelativeLayout) findViewById(R.id.mRlayoutDoneMain);
		System.out.println("Alex Sample 4");

		path = "/sdcard/DressUpGirl.png";
		bitmap = BitmapFactory.decodeFile(path);
		Drawable drawable = new BitmapDrawable(bitmap);
		mRlayoutDoneMain.setBackgroundDrawable(drawable);
		mRlayoutDoneMain.setOnClickListener(this);
		System.out.println("Alex Sample 6");

		mRlayoutBottom = (RelativeLayout) findViewById(R.id.mRlayoutDoneBottomButtons);
		System.out.println("Alex Sample 7");

		mRlayoutTop = (RelativeLayout) findViewById(R.id.mRlayoutDoneTopButtons);
		System.out.println("Alex Sample 8");

		mBtnBack = (Button) findViewById(R.id.mBtnBackFromDone);
		System.out.println("Alex Sample 9");
		mBtnBack.setOnClickListener(this);
		System.out.println("Alex Sample 10");

		mBtnMore = (Button) findViewById(R.id.mBtnMoreFromDone);
		System.out.println("Alex Sample 11");

		mBtnMore.setOnClickListener(this);

		System.out.println("Alex Sample 12");
		mBtnSave = (Button) findViewById(R.id.mBtnSave);
		System.out.println("Alex Sample 13");
		mBtnSave.setOnClickListener(this);
		System.out.println("Alex Sample 14");
		mBtnShare = (Button) findViewById(R.id.mBtnShare);
		System.out.println("Alex Sample 15");
		mBtnShare.setOnClickListener(this);
		System.out.println("Alex Sample");

	}

	public void onClick(View v) {
		// barsVisible tracks whether the top and bottom button bars are visible: 0 means hidden,
		// 1 means shown. Each tap on the image flips it.
		if (v == mRlayoutDoneMain) {
			if (barsVisible == 0) {
				mRlayoutBottom.setVisibility(View.VISIBLE);
				mRlayoutTop.setVisibility(View.VISIBLE);
				barsVisible = 1;
			} else {
				mRlayoutBottom.setVisibility(View.GONE);
				mRlayoutTop.setVisibility(View.GONE);
				barsVisible = 0;

			}
		} else if (v == mBtnBack) {
			finish();

		} else if (v == mBtnMore) {

			Intent mInMore = new Intent(this, More_Activity.class);
			startActivity(mInMore);
		} else if (v == mBtnSave) {
			// The bars are hidden before the capture so they are left out of the drawn image, and
			// barsVisible is reset to match.
			mRlayoutBottom.setVisibility(View.GONE);
			mRlayoutTop.setVisibility(View.GONE);
			barsVisible = 0;
			// Dismissed by handlerdownload once the capture is done.
			pd = ProgressDialog.show(this, "Please Wait", "Loading......", true,
					false);
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					bmpImage = loadBitmapFromView(mRlayoutDoneMain);
					// The message number is not read; any message sent to handlerdownload triggers
					// the dismiss and the save.
					handlerdownload.sendEmptyMessage(0);
				}
			});

			thread.start();
		} else if (v == mBtnShare) {
			// The bars are hidden before sharing, with barsVisible reset so the next image tap shows
			// them again.
			mRlayoutBottom.setVisibility(View.GONE);
			mRlayoutTop.setVisibility(View.GONE);
			barsVisible = 0;

			alertdialog(0);
		}
	}

	/**
	 * Makes a bitmap of the view's current size and draws the view into it; for example, a 480 by
	 * 800 layout at 4 bytes per ARGB_8888 pixel takes 1,536,000 bytes. It must run after layout,
	 * because a view of width or height 0 makes createBitmap throw.
	 */
	public static Bitmap loadBitmapFromView(RelativeLayout v) {

		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	/**
	 * Inserts a media-store row with title, time and PNG type, then streams the bitmap into the
	 * URI the insert returns. The toast is shown only when compress, flush and close all succeed;
	 * an IOException is only printed.
	 */
	private void downloadImageinphone(Bitmap bitmap) {
		String filename = "DressUpGirl";
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, filename);
		values.put(MediaStore.Images.Media.DATE_ADDED, System
				.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		uri = this
				.getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try {
			OutputStream outStream = this.getContentResolver()
					.openOutputStream(uri);
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			Log.d("done", "done");
			Toast.makeText(this, "Photo is Successfully Downloaded",
					Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private ProgressDialog pd;
	/**
	 * Created during field initialisation, which happens when the activity is constructed on the
	 * UI thread, so handleMessage runs there and can touch the dialog and show a toast.
	 */
	private Handler handlerdownload = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			pd.dismiss();
			downloadImageinphone(bmpImage);

		} // end handleMessage()
	};

	public void MMS() {

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		String filepath = "/sdcard/DressUpGirl.png";

		intent.putExtra("address", "");
		intent.putExtra("sms_body", "");

		Uri uri = Uri.fromFile(new File(filepath));
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("image/*");

		startActivity(intent);

	}

	/**
	 * Runs only when the active network reports connected; the chooser lets the user pick a mail
	 * app, and a missing handler becomes a toast.
	 */
	public void email() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			final Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);

			String filepath = "/sdcard/DressUpGirl.png";
			File mFile = new File(filepath);
			emailIntent.setType("*/*");
			emailIntent
					.putExtra(
							android.content.Intent.EXTRA_TEXT,
							"This is Email from Dress Up Girl Application");
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,
					Uri.fromFile(mFile));
			try {
				startActivity(Intent.createChooser(emailIntent,
						"Send your email in:"));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG)
					.show();
		}
	}

	public void twitter() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Wi-Fi that is still connecting also lets the Twitter dialog open, even when the active
		// network check fails.
		Boolean isWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.isConnectedOrConnecting();

		if ((ni != null && ni.isConnected()) || isWifi) {

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog);
			dialog.setCancelable(true);

			final Button btnPostPhoto = (Button) dialog
					.findViewById(R.id.btnPostPhoto);
			Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
			final EditText edtUname = (EditText) dialog
					.findViewById(R.id.edtUname);
			final EditText edtPass = (EditText) dialog
					.findViewById(R.id.edtPass);
			final EditText edtMessage = (EditText) dialog
					.findViewById(R.id.edtMessage);

			edtUname.setHint("Username");
			edtPass.setHint("Password");
			edtMessage.setHint("Message");

			// The fields are read on the UI thread, and the upload runs on a new thread behind a
			// progress dialog.
			btnPostPhoto.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					final String strUname = edtUname.getText().toString();
					final String strPass = edtPass.getText().toString();
					final String strMessage = edtMessage.getText().toString();
					Log.e("checkNetworkRechability", "true");

					myProgressDialog = new ProgressDialog(Done_Activity.this);
					myProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					myProgressDialog.setMessage("Please Wait\nPosting Image on Twitter");
					myProgressDialog.show();
					new Thread() {

						public void run() {
							try {

								// Both username and password must be non-empty; otherwise no
								// upload is tried and only a toast is posted.
								if (!edtUname.getText().toString().equals("")
										&& !edtPass.getText().toString()
												.equals("")) {
									String filepath = "/sdcard/DressUpGirl.png";
									Log.e("filepath", filepath);
									// ShowMessage and ShowToast post through handler, so their
									// dialog and toasts are shown on the UI thread even though the
									// call comes from this worker.
									if (postOnTwitter(filepath, strUname, strPass,
											strMessage)) {
										ShowMessage("",
												"Image is been posted on Twitter.");
										ShowToast("Image Uploaded Successfully.");
									}
								} else {
									ShowToast("Please Enter Username or Password.");
								}

							} catch (Exception e) {
							}
							// Both dialogs are closed after success, failure, empty input or a
							// thrown exception.
							myProgressDialog.dismiss();
							dialog.dismiss();
						}
					}.start();

				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
			dialog.show();

		} else {
			Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Uploads the file with the given credentials and caption, and returns true only when the
	 * library returned a response. A non-null message gets a tag line after a newline, so "Hi"
	 * becomes "Hi" plus a newline and the tag. From twitter() the message is never null, so an
	 * empty message yields a caption that starts with a newline.
	 */
	public boolean postOnTwitter(String imagepath, String username,
			String password, String message) {

		File picture = new File(imagepath);
		TwitPic tpRequest = new TwitPic(username, password);
		TwitPicResponse tpResponse = null;

		try {
			if (message != null) {
				tpResponse = tpRequest.uploadAndPost(picture, message
						+ "\nPhoto from Dress Up Girl application - Android");
			} else {
				tpResponse = tpRequest.uploadAndPost(picture,
						"Photo from Dress Up Girl application - Android");
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (TwitPicException e) {
			e.printStackTrace();
		}
		// tpResponse stays null when either upload exception was caught; the error is then logged
		// and shown, and false tells the caller not to report success.
		if (tpResponse != null) {
			tpResponse.dumpVars();
		} else {
			ShowToast("Image Upload Failed.");

			Log.e("err", "err");

		}
		return tpResponse != null;
	}

	private ProgressDialog myProgressDialog = null;

	/**
	 * Safe to call from any thread, because it builds and shows the alert inside a runnable posted
	 * to handler; the OK button only closes it.
	 */
	public void ShowMessage(final String title, final String message) {
		handler.post(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Done_Activity.this);
				final AlertDialog alertDialog = builder.create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								alertDialog.dismiss();
							}
						});
				alertDialog.show();
			}
		});
	}

	/**
	 * Posts the toast through handler so it runs on the UI thread.
	 */
	public void ShowToast(final String message) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(Done_Activity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// Created on the UI thread so ShowMessage can post dialogs from worker threads
	private Handler handler = new Handler();

	public void alertdialog(int item) {
		// The chooser index picks the target in this order: 0 is Twitter, 1 is email and 2 is MMS.
		final CharSequence[] items = { "Twitter", "Email", "MMS" };
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Share Via");
		builder.setNegativeButton("CANCEL", null);

		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {

				if (item == 0) {

					twitter();
				} else if (item == 1) {
					email();
				} else if (item == 2) {

					// This dialog is local to the MMS choice and separate from the pd field used
					// by Save.
					final ProgressDialog pd = ProgressDialog.show(
							Done_Activity.this, "Please Wait", "Loading......",
							true, false);
					Thread thread = new Thread(new Runnable() {

						@Override
						public void run() {
							MMS();
							pd.dismiss();
						}
					});

					thread.start();

				}
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Back finishes the activity, and the key is then also passed to the default handling.
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
		  finish();
	  }
	  return super.onKeyDown(keyCode, event);
	 }
	
	 
}
