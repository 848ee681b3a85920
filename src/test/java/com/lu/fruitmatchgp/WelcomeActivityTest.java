/*
 * Checks the title screen under Robolectric: locale-dependent banner, background and campaign, the
 * press animation, the settings round trip, the More button's store targets, the exit screen and
 * the exit promotion. AppConstant.SETTING and DataSet are static and outlive each test, so reset
 * restores them before every test.
 */
package com.lu.fruitmatchgp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.lu.fruitmatchgp.AppConstant.SETTING;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Before
	public void reset() {
		// With isLoadExitPromotion false, a test's first resume only sets the flag, so the exit
		// promotion is not loaded until a later resume.
		SETTING.MARKET_SWITCH_GP = SETTING.MORE_SWITCH_GP = SETTING.REC_HOUSEAD_ON_EXIT_SWITCH_GP = "on";
		SETTING.isLoadExitPromotion = false;
		DataSet.music = true;
	}

	private ActivityController<WelcomeActivity> launch(Locale locale) {
		// Set before setup so the activity is created under this locale.
		Locale.setDefault(locale);
		return Robolectric.buildActivity(WelcomeActivity.class).setup();
	}

	private String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void titleScreenShowsLocaleBannerBackgroundAndLaunchPromotion() {
		WelcomeActivity en = launch(Locale.US).get();
		assertEquals("Start", ((Button) en.findViewById(R.id.startBtn)).getText().toString());
		assertEquals("Exit", ((Button) en.findViewById(R.id.exitBtn)).getText().toString());
		LinearLayout adLayout = (LinearLayout) en.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		// Outside Simplified Chinese the test expects the Google banner, back and housead.xml; the
		// Chinese launch below expects the Baidu banner, back_cn and housead_zhcngp.xml.
		assertEquals(R.drawable.back, shadowOf(en.findViewById(R.id.welcome_layout).getBackground()).getCreatedFromResId());
		assertTrue(latestDialogMessage().endsWith("/housead.xml"));

		WelcomeActivity cn = launch(Locale.SIMPLIFIED_CHINESE).get();
		adLayout = (LinearLayout) cn.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof com.baidu.mobads.AdView);
		assertEquals(R.drawable.back_cn, shadowOf(cn.findViewById(R.id.welcome_layout).getBackground()).getCreatedFromResId());
		assertTrue(latestDialogMessage().endsWith("/housead_zhcngp.xml"));
	}

	@Test
	public void pressGrowsTheButtonAndItsClickStillFires() {
		WelcomeActivity activity = launch(Locale.US).get();
		Button start = (Button) activity.findViewById(R.id.startBtn);
		long now = SystemClock.uptimeMillis();
		// DOWN alone grows the button to 1.1; UP restores 1.0 and posts the click, which runs when
		// the main looper idles and starts the game with music on from reset.
		start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(1.1f, start.getScaleX(), 0.001f);
		assertEquals(1.1f, start.getScaleY(), 0.001f);
		start.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1.0f, start.getScaleX(), 0.001f);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(LLKanActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(game.getBooleanExtra("music", false));
	}

	@Test
	public void settingsChoiceIsHandedToTheNextGame() {
		WelcomeActivity welcome = launch(Locale.US).get();
		welcome.findViewById(R.id.setBtn).performClick();
		Intent settings = shadowOf(welcome).getNextStartedActivity();
		ActivityController<SetGameActivity> set = Robolectric.buildActivity(SetGameActivity.class, settings).setup();
		ToggleButton music = (ToggleButton) set.get().findViewById(R.id.musicBtn);
		assertTrue(music.isChecked());
		// The click turns the toggle off and the listener writes false to DataSet.music; Back only
		// finishes the settings screen, yet the next Start intent carries false.
		music.performClick();
		set.get().onBackPressed();
		assertTrue(set.get().isFinishing());
		welcome.findViewById(R.id.startBtn).performClick();
		assertFalse(shadowOf(welcome).getNextStartedActivity().getBooleanExtra("music", true));

		// A fresh settings screen shows false, so one click sets true again: the value lives in
		// DataSet, not in a screen.
		Robolectric.buildActivity(SetGameActivity.class).setup().get().findViewById(R.id.musicBtn).performClick();
		welcome.findViewById(R.id.startBtn).performClick();
		assertTrue(shadowOf(welcome).getNextStartedActivity().getBooleanExtra("music", false));
	}

	@Test
	public void moreOpensTheStorePageTheSwitchesSelect() {
		WelcomeActivity activity = launch(Locale.US).get();
		String[][] cases = {
				{ "on", "on", "market://search?q=pub:" + AppConstant.SELLER },
				{ "on", "off", "market://details?id=" + SETTING.REC_APP_PACKAGE_NAME_GP },
				{ "off", "on", "samsungapps://SellerDetail/" + AppConstant.SELLER },
				{ "off", "off", "samsungapps://ProductDetail/" + SETTING.REC_APP_PACKAGE_NAME_GP } };
		for (String[] c : cases) {
			SETTING.MARKET_SWITCH_GP = c[0];
			SETTING.MORE_SWITCH_GP = c[1];
			activity.findViewById(R.id.aboutBtn).performClick();
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals(c[2], store.getDataString());
		}
	}

	@Test
	public void exitScreenConfirmFinishesTitleScreenAndDeclineReturns() {
		ActivityController<WelcomeActivity> title = launch(Locale.US);
		WelcomeActivity welcome = title.get();
		welcome.findViewById(R.id.exitBtn).performClick();
		Intent exit = shadowOf(welcome).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

		ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
		// No finishes only the exit screen; Yes sends the finish broadcast, which idling the main
		// looper delivers, so the title screen finishes too.
		no.findViewById(R.id.noBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(no.isFinishing());
		assertFalse(welcome.isFinishing());

		ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
		yes.findViewById(R.id.yesBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(yes.isFinishing());
		assertTrue(welcome.isFinishing());
		// Destroying this title screen and a fresh one must leave no receiver for the finish
		// action.
		title.destroy();
		launch(Locale.US).destroy();
		assertTrue(shadowOf(welcome.getApplication()).getReceiversForIntent(new Intent("com.lu.finishActivity")).isEmpty());
	}

	@Test
	public void exitPromotionLoadsFromTheSecondResumeAndTakesTheExitScreensPlace() {
		ActivityController<WelcomeActivity> cn = launch(Locale.SIMPLIFIED_CHINESE);
		// The launch resume only sets the flag; the second resume loads the promotion, and Back
		// shows the exit campaign instead of starting ExitActivity.
		assertNull(cn.get().exitPromotion);
		cn.pause().resume();
		assertTrue(cn.get().exitPromotion.isLoaded());
		cn.get().onBackPressed();
		assertTrue(latestDialogMessage().endsWith("/housead_exit_zhcn_gp.xml"));
		assertNull(shadowOf(cn.get()).getNextStartedActivity());

		// The flag is already true from the first half, yet with the switch off outside zh-CN the
		// test expects no exit promotion after a later resume, and Back opens ExitActivity.
		SETTING.REC_HOUSEAD_ON_EXIT_SWITCH_GP = "off";
		ActivityController<WelcomeActivity> en = launch(Locale.US);
		en.pause().resume();
		assertNull(en.get().exitPromotion);
		en.get().onBackPressed();
		assertEquals(ExitActivity.class.getName(), shadowOf(en.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
