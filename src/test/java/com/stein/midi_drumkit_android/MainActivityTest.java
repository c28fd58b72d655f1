/*
 * Robolectric tests of the launcher activity. Each test builds the activity with libGDX native
 * loading switched off and gives its game the string bundle from the classpath. The tests then
 * drive it through handler messages, game calls and dialog clicks. After each step the main looper
 * is idled, so the posted work has run before anything is asserted. Dialog buttons are judged by
 * what they post to the activity's runnable queue, and tearDown asks the activity's watcher to
 * stop.
 */
package com.stein.midi_drumkit_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.I18NBundle;

import unnamed.MenuScreen;
import unnamed.SoundSettingsScreen;

/** The launcher activity under Robolectric: libGDX starts without a GL surface, so create() never runs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void setUp() {
		// This must be set before the activity is built, because building it starts libGDX.
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The dialog tests compare button texts with this bundle.
		activity.game.strings = I18NBundle.createBundle(Gdx.files.classpath("data/strings"));
	}

	@After
	public void tearDown() {
		// This only sets the stop flag; the test does not wait for the watcher to end.
		activity.watcher.stopRequested = true;
	}

	static void idle() {
		// Runs the messages queued on the main looper, so handler messages and clicks take effect
		// before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsGameViewWithAdView() {
		// The first child of the content view holds the game surface followed by the ad view.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof SurfaceView);
		assertSame(activity.adView, layout.getChildAt(1));
		assertSame(activity.game, Gdx.app.getApplicationListener());
		assertSame(activity, activity.game.activity);
	}

	@Test
	public void contactMessageStartsFeedbackMail() {
		// Message 14 should start a chooser that wraps a SENDTO mail intent.
		activity.handler.sendEmptyMessage(14);
		idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:developer@mail.example", mail.getDataString());
	}

	AlertDialog latestDialog() {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertSame(activity.dialog, dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Clicks the button and returns what it posted to the libGDX thread, if anything. */
	Runnable click(AlertDialog dialog, int button) {
		// The queue is cleared first, so only what this click posts is returned, and null means it
		// posted nothing.
		activity.getRunnables().clear();
		dialog.getButton(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
		return activity.getRunnables().isEmpty() ? null : activity.getRunnables().first();
	}

	@Test
	public void quitAsksYesNoAndRestartDialogCloses() {
		activity.game.quit();
		AlertDialog dialog = latestDialog();
		assertEquals(activity.game.strings.get("NO"), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertEquals("MenuRunnable", click(dialog, DialogInterface.BUTTON_NEGATIVE).getClass().getSimpleName());
		// Message 18 opens a dialog, and both of its buttons close it without posting anything.
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			activity.handler.sendEmptyMessage(18);
			assertNull(click(latestDialog(), button));
		}
		activity.game.quit();
		Runnable exit = click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("ExitRunnable", exit.getClass().getSimpleName());
		// The activity only starts finishing once the exit runnable runs and the looper idles; the
		// click alone does not finish it.
		assertFalse(activity.isFinishing());
		exit.run();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void toastMessageShowsPendingText() {
		activity.pendingMessage = "saved";
		activity.toastDuration = Toast.LENGTH_LONG;
		// Message 11 shows the pending text as a toast with the chosen duration.
		activity.handler.sendEmptyMessage(11);
		idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	void awaitAdVisibility(int visibility) throws InterruptedException {
		// Polls up to 60 times, 100 ms apart (about six seconds), idling each time, so a change
		// that arrives late is still applied before the final check.
		for (int i = 0; i < 60 && activity.adView.getVisibility() != visibility; i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals(visibility, activity.adView.getVisibility());
	}

	@Test
	public void adViewHiddenOnlyOnSettingsScreen() throws InterruptedException {
		activity.game.setCurrentScreen(mock(SoundSettingsScreen.class));
		awaitAdVisibility(View.GONE);
		activity.game.setCurrentScreen(mock(MenuScreen.class));
		awaitAdVisibility(View.VISIBLE);
	}
}
