/*
 * Launches whatever activity the package's launch intent names, lets startup run, then prints the
 * title, the date label, the visible state images and any dialog still open. It contains no
 * assertions, so it fails only if starting or reading the screen throws.
 */
package com.calveria.destinycontroller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host: Robolectric launches the manifest's launcher activity, and the main
 * screen is printed. Run by the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher entry rather than a fixed name, so a
		// changed launcher is still followed.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		// Idling runs startup work posted to the main looper, such as the settings dialog, before
		// the screen is read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Started " + launcher.getSimpleName() + ": " + main.getTitle());
		System.out.println("Date: " + ((TextView) main.findViewById(R.id.button1)).getText());
		// These are the main screen's four state images, paired by index with the names below.
		int[] states = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
		String[] names = {"left, auspicious", "left, not auspicious", "right, auspicious", "right, not auspicious"};
		for (int i = 0; i < states.length; i++)
			if (main.findViewById(states[i]).getVisibility() == View.VISIBLE)
				System.out.println("Shown: " + names[i]);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, so only one still showing is reported.
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog open: " + shadowOf(dialog).getTitle());
	}
}
