package com.selrodex.Princess.Dress.Fashion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Opens the app's screens the way the app itself does: from the launcher, then by the intents it starts. */
final class Screens {

	static ActivityController<Activity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		// This uses the manifest's launcher intent, so the tests follow any change of the launcher
		// activity.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity that the intent names, as the system would. */
	static ActivityController<Activity> start(Intent intent) {
		try {
			// Only explicit intents work here. An intent with no component, or null when nothing
			// was started, ends in a NullPointerException.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup runs create, start, postCreate, resume and visible, as a real launch does.
			return Robolectric.buildActivity((Class<Activity>) screen, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the next activity that the given one asked for. */
	static ActivityController<Activity> next(Activity from) {
		return start(shadowOf(from).getNextStartedActivity());
	}

	static void assertLogged(String tag, String message) {
		// Only INFO entries with exactly this message count.
		assertTrue(tag + ": " + message, ShadowLog.getLogsForTag(tag).stream()
				.anyMatch(item -> item.type == Log.INFO && item.msg.equals(message)));
	}
}
