package com.selrodex.Princess.Dress.Fashion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * This activity has no layout of its own. It only hands off to the store and closes.
 */
public class More_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens the store's list of the publisher's other games and finishes, so back returns to
		// the screen that opened this one.
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(getString(R.string.more_apps_url))));
		finish();
	}
}
