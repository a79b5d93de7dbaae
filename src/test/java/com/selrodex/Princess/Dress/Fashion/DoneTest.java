/*
 * Drives the done screen, reached by pressing done on the dress-up screen, and checks how it shows
 * the saved picture, toggles its button bars, saves, and shares by Twitter, email and MMS.
 * doneScreen walks there through Screens from the launcher, so each test starts on a new screen.
 * share opens the share dialog by first tapping the picture to bring up the bars. Work that
 * finishes later, such as the save toast, the Twitter post and MMS, is awaited by polling the main
 * looper. PICTURE is the file the dress-up screen writes on done; one test deletes it to make the
 * upload fail.
 */
package com.selrodex.Princess.Dress.Fashion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DoneTest {

	/**
	 * The done screen and the email and MMS intents use this path, and DressUpTest checks that the
	 * dress-up screen writes it.
	 */
	private static final File PICTURE = new File("/sdcard/DressUpGirl.png");

	static Activity doneScreen() {
		Activity dressUp = DressUpTest.dressUp().get();
		dressUp.findViewById(R.id.mBtnDone).performClick();
		return Screens.next(dressUp).get();
	}

	/** Runs the main looper until the work that a worker thread posted to it has come true. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms each, so a condition gets about 5 seconds before the test
		// fails.
		for (int wait = 0; wait < 500 && !done.getAsBoolean(); wait++) {
			Thread.sleep(10);
			// Runs whatever the worker thread has posted so far to the main looper, such as a
			// toast or a dismiss, so the condition can come true.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more after the loop so that a timeout fails the test instead of falling
		// through.
		assertTrue(done.getAsBoolean());
	}

	private static void awaitToast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Waits until a worker thread's last step, closing the dialog, has run, so that nothing it
	 * posts reaches the main looper after the test.
	 */
	private static void awaitDismissed(Dialog dialog) throws InterruptedException {
		await(() -> !dialog.isShowing());
	}

	private static AlertDialog share(Activity done) {
		// The first tap on the picture shows the bars (see the first test), and the share button
		// can only be pressed once they are up.
		done.findViewById(R.id.mRlayoutDoneMain).performClick();
		done.findViewById(R.id.mBtnShare).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** A phone with wifi and mobile data off. */
	private static void noNetwork(Activity done) {
		ShadowConnectivityManager network = shadowOf(
				(ConnectivityManager) done.getSystemService(Context.CONNECTIVITY_SERVICE));
		// With no active network and wifi disconnected, the Twitter and email items must refuse
		// before doing any work.
		network.setActiveNetworkInfo(null);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void showsThePictureAndTapsToggleBarsBackAndMore() {
		Activity done = doneScreen();
		View picture = done.findViewById(R.id.mRlayoutDoneMain);
		View top = done.findViewById(R.id.mRlayoutDoneTopButtons);
		View bottom = done.findViewById(R.id.mRlayoutDoneBottomButtons);
		// The picture shown is the screen's background bitmap, compared pixel for pixel with the
		// file the dress-up screen saved.
		Bitmap shown = ((BitmapDrawable) picture.getBackground()).getBitmap();
		assertTrue(shown.sameAs(BitmapFactory.decodeFile(PICTURE.getPath())));
		// Bars start hidden; one tap shows both, and the next tap hides them again.
		assertEquals(View.GONE, top.getVisibility());
		picture.performClick();
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		picture.performClick();
		assertEquals(View.GONE, bottom.getVisibility());

		done.findViewById(R.id.mBtnMoreFromDone).performClick();
		assertEquals(More_Activity.class, Screens.next(done).get().getClass());
		done.findViewById(R.id.mBtnBackFromDone).performClick();
		assertTrue(done.isFinishing());

		// The first screen is already finishing, so the back key is tried on a new one.
		Activity again = doneScreen();
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void saveHidesBarsAndPutsThePictureInTheGallery() throws InterruptedException {
		Activity done = doneScreen();
		done.findViewById(R.id.mRlayoutDoneMain).performClick();
		done.findViewById(R.id.mBtnSave).performClick();
		// The bars are hidden as soon as save is pressed.
		assertEquals(View.GONE, done.findViewById(R.id.mRlayoutDoneBottomButtons).getVisibility());
		// The toast can arrive after the click returns, so the looper is polled for it.
		awaitToast("Photo is Successfully Downloaded");
		// The first insert must put a PNG into the external images table, which places the picture
		// in the gallery.
		ShadowContentResolver.InsertStatement insert = shadowOf(done.getContentResolver())
				.getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
		assertEquals("image/png",
				insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
	}

	@Test
	public void shareOffersTwitterEmailAndMms() {
		Activity done = doneScreen();
		AlertDialog dialog = share(done);
		// share showed the bars to reach the button, and opening the dialog hides them again.
		assertEquals(View.GONE, done.findViewById(R.id.mRlayoutDoneTopButtons).getVisibility());
		assertEquals("Share Via", shadowOf(dialog).getTitle());
		// The item order matters, because the other tests pick Twitter, Email and MMS as items 0,
		// 1 and 2.
		assertArrayEquals(new CharSequence[] { "Twitter", "Email", "MMS" },
				shadowOf(dialog).getItems());
		assertEquals("CANCEL", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
	}

	@Test
	public void twitterAndEmailSayNetworkNotAvailableWithoutOne() {
		Activity done = doneScreen();
		noNetwork(done);
		shadowOf(share(done)).clickOnItem(0);
		assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
		// Clears the first toast so the email check cannot pass on the Twitter one.
		ShadowToast.reset();
		shadowOf(share(done)).clickOnItem(1);
		assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Taps Twitter in a new share dialog, takes the login dialog it opens and fills in the
	 * username, password and message.
	 */
	private static Dialog twitterDialog(Activity done, String user, String password, String message) {
		shadowOf(share(done)).clickOnItem(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtUname)).setText(user);
		((EditText) dialog.findViewById(R.id.edtPass)).setText(password);
		((EditText) dialog.findViewById(R.id.edtMessage)).setText(message);
		return dialog;
	}

	@Test
	public void twitterPostsThePictureWithTheMessage() throws Exception {
		Activity done = doneScreen();
		// The nano time makes the message unique, so the text file from this run can be told apart
		// from files that earlier runs left in the same folder.
		String message = "dressed " + System.nanoTime();
		Dialog dialog = twitterDialog(done, "ann", "secret", message);
		dialog.findViewById(R.id.btnPostPhoto).performClick();
		awaitDismissed(dialog);
		assertEquals("Image Uploaded Successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("Image is been posted on Twitter.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The TwitPic client writes each post as an id.txt file holding the username, a colon and
		// the message, in the folder twitpic under java.io.tmpdir.
		File[] kept = new File(System.getProperty("java.io.tmpdir"), "twitpic")
				.listFiles((folder, name) -> name.endsWith(".txt"));
		boolean posted = false;
		for (File text : kept) {
			// The message reaches the client with a second line added after what the user typed.
			posted |= Files.readString(text.toPath()).equals("ann: " + message
					+ "\nPhoto from Dress Up Girl application - Android");
		}
		assertTrue(posted);

		// With the picture gone, Files.copy in the client throws an IOException, which must show
		// the failure toast.
		PICTURE.delete();
		Dialog failed = twitterDialog(done, "ann", "secret", message);
		failed.findViewById(R.id.btnPostPhoto).performClick();
		awaitDismissed(failed);
		assertEquals("Image Upload Failed.", ShadowToast.getTextOfLatestToast());

		Dialog cancelled = twitterDialog(done, "", "", "");
		// Cancel closes the dialog at once, so there is nothing to wait for.
		cancelled.findViewById(R.id.btnCancel).performClick();
		assertFalse(cancelled.isShowing());
	}

	@Test
	public void twitterAsksForUsernameAndPasswordWhenEmpty() throws InterruptedException {
		Activity done = doneScreen();
		Dialog dialog = twitterDialog(done, "ann", "", "hello");
		dialog.findViewById(R.id.btnPostPhoto).performClick();
		// The check still ends by closing the dialog, so the test waits for that before reading
		// the toast.
		awaitDismissed(dialog);
		assertEquals("Please Enter Username or Password.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emailOffersAChooserOrSaysNoClient() {
		Activity done = doneScreen();
		shadowOf(share(done)).clickOnItem(1);
		// The email is wrapped in a chooser whose title asks the user to pick a mail app.
		Intent chooser = shadowOf(done).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send your email in:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals(Uri.fromFile(PICTURE), email.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("This is Email from Dress Up Girl Application",
				email.getStringExtra(Intent.EXTRA_TEXT));

		// From here Robolectric throws ActivityNotFoundException from startActivity when nothing
		// can take the intent, which the email item must report as a toast.
		shadowOf(done.getApplication()).checkActivities(true);
		shadowOf(share(done)).clickOnItem(1);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mmsSendsThePictureAsAnImage() throws InterruptedException {
		Activity done = doneScreen();
		shadowOf(share(done)).clickOnItem(2);
		// MMS shows a dialog and closes it once its work is done; the intent is read only after
		// that.
		awaitDismissed(ShadowDialog.getLatestDialog());
		Intent mms = shadowOf(done).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mms.getAction());
		assertEquals("image/*", mms.getType());
		assertEquals(Uri.fromFile(PICTURE), mms.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
