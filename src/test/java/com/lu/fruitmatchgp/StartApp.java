/*
 * Launches the app as the launcher would, building WelcomeActivity from the package's launch
 * intent, and prints the locale, the background resource name, the four button labels, the
 * banner's class and the launch promotion message; it asserts nothing.
 */
package com.lu.fruitmatchgp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app under Robolectric, the phone's stand-in here: opens the launcher activity and prints its screen.
 *  Run it with: mvn -B -q test -Dtest=StartApp [-Dqualifiers=zh-rCN] */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// The qualifiers property picks the resource configuration, US English by default, before
		// the application and activity are built.
		RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "en-rUS"));
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		System.out.println("Opened " + launch.getComponent().getClassName() + " in " + java.util.Locale.getDefault());
		// getCreatedFromResId gives the drawable resource the background was loaded from, turned
		// into its entry name for printing.
		int back = shadowOf(screen.findViewById(R.id.welcome_layout).getBackground()).getCreatedFromResId();
		System.out.println("Background: " + context.getResources().getResourceEntryName(back));
		for (int id : new int[] { R.id.startBtn, R.id.setBtn, R.id.aboutBtn, R.id.exitBtn }) {
			Button button = (Button) screen.findViewById(id);
			System.out.println("Button: " + button.getText());
		}
		// Reads only the first child of adLayout, where the banner is expected after setup.
		View banner = ((ViewGroup) screen.findViewById(R.id.adLayout)).getChildAt(0);
		System.out.println("Banner in adLayout: " + banner.getClass().getName());
		System.out.println("Launch promotion: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
