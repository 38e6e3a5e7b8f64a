/*
 * Robolectric tests that open Write the way a user does, from the manifest's launcher through
 * Category's button. They then drive Write with touches, clicks and lifecycle calls. The checks
 * cover its drawing bitmap, background picture, media player, arrow visibility, orientation and
 * analytics log lines. Pictures and sounds are looked up by name: digit 3 expects drawable trace_3
 * and raw resource "three".
 */
package com.pridalin.tellbaby123;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteTest {
	/**
	 * Indexed by digit minus one.
	 */
	static final String[] SOUNDS = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
	ActivityController<Write> controller;
	Write write;

	@Before
	public void hostKnowsTheMedia() {
		// Every sound source is given a 1000 ms duration and no preparation delay, so the player
		// can be prepared for any raw resource.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts the manifest's launcher activity as Android does, and taps its button. */
	@SuppressWarnings("unchecked")
	static Intent launchAndTapWrite() {
		Analytic app = (Analytic) RuntimeEnvironment.getApplication();
		// The launcher is resolved from the manifest instead of naming Category, so the test also
		// checks which activity launches the app.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity home;
		try {
			// setup runs create, start and resume, so the button exists and can be clicked.
			home = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		assertTrue(home instanceof Category);
		home.findViewById(R.id.write).performClick();
		// Returns the intent Category passed to startActivity, not a running activity, or null if
		// the click started nothing.
		return shadowOf(home).getNextStartedActivity();
	}

	void openWrite() {
		controller = Robolectric.buildActivity(Write.class, launchAndTapWrite()).setup();
		write = controller.get();
	}

	void stroke(int y) {
		// Presses at x 50 and drags to x 150 at height y, with no ACTION_UP, so the line covers x
		// 100, where tests sample pixels.
		write.traceback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
		write.traceback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, y, 0));
	}

	void press(int id, int times) {
		for (int i = 0; i < times; i++) write.findViewById(id).performClick();
	}

	void assertDigit(int digit) {
		int picture = write.getResources().getIdentifier("trace_" + digit, "drawable", write.getPackageName());
		Bitmap expected = ((BitmapDrawable) write.getDrawable(picture)).getBitmap();
		// sameAs compares the bitmaps pixel by pixel, so a different picture of the same size
		// still fails.
		assertTrue(((BitmapDrawable) write.traceimage.getBackground()).getBitmap().sameAs(expected));
		int sound = write.getResources().getIdentifier(SOUNDS[digit - 1], "raw", write.getPackageName());
		assertEquals(sound, shadowOf(write.mp).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(write.mp).getState());
	}

	boolean blank() {
		// A newly created ARGB_8888 bitmap is fully transparent, so this holds only while nothing
		// has been drawn on write.bitmap.
		return write.bitmap.sameAs(Bitmap.createBitmap(write.bitmap.getWidth(), write.bitmap.getHeight(), Bitmap.Config.ARGB_8888));
	}

	String started() {
		// getNextStartedActivity removes the intent it returns, so each call sees the next start.
		return shadowOf(write).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startOpensCategoryWhoseButtonOpensWrite() {
		assertEquals(Write.class.getName(), launchAndTapWrite().getComponent().getClassName());
	}

	@Test
	public void writeOpensOnDigitOne() {
		openWrite();
		assertDigit(1);
		assertEquals(View.INVISIBLE, write.traceprev.getVisibility());
		// Tracker.send logs its field map, and the screen name is stored under "&cd".
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").toString().contains("&cd=Writing Screen"));
		assertNotNull(write.findViewById(R.id.adView));
	}

	@Test
	public void strokeIsDrawnUnderTheFingerAndOtherActionsAreNotTaken() {
		openWrite();
		// Equal widths and an identity matrix mean bitmap pixels match view coordinates, so touch
		// (100, 100) lands on pixel (100, 100).
		assertFalse(write.onTouch(write.traceback, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0)));
		assertTrue(blank());
		assertEquals(write.bitmap.getWidth(), write.traceback.getWidth());
		assertTrue(write.traceback.getImageMatrix().isIdentity());
		stroke(100);
		assertEquals(Color.WHITE, write.bitmap.getPixel(100, 100));
	}

	@Test
	public void strokeWidthFollowsDensity() {
		String[] qualifiers = {"xhdpi", "400dpi"};
		int[] widths = {40, 30};
		for (int i = 0; i < 2; i++) {
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			// Write is reopened after each qualifier change so it reads the new density.
			openWrite();
			stroke(100);
			int thick = 0;
			// Counts pixels at x 100 more than half opaque, giving the stroke's thickness, with
			// one pixel of slack allowed.
			for (int y = 0; y < 200; y++) if (Color.alpha(write.bitmap.getPixel(100, y)) > 127) thick++;
			assertEquals(qualifiers[i], widths[i], thick, 1);
		}
	}

	@Test
	public void nextShowsNextDigitAndClears() {
		openWrite();
		stroke(100);
		// The first player is kept so it can be checked as released once the digit changes.
		var one = write.mp;
		press(R.id.rightarrow, 1);
		assertDigit(2);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(one).getState());
		assertTrue(blank());
		assertEquals(View.VISIBLE, write.traceprev.getVisibility());
		// One press plus seven more moves from 1 to 9, the last digit.
		press(R.id.rightarrow, 7);
		assertDigit(9);
		assertEquals(View.INVISIBLE, write.tracenext.getVisibility());
	}

	@Test
	public void previousShowsPreviousDigitAndClears() {
		openWrite();
		// Eight presses move from 1 to 9.
		press(R.id.rightarrow, 8);
		stroke(100);
		var nine = write.mp;
		press(R.id.leftarrow, 1);
		assertDigit(8);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(nine).getState());
		assertTrue(blank());
		assertEquals(View.VISIBLE, write.tracenext.getVisibility());
		press(R.id.leftarrow, 7);
		assertDigit(1);
		assertEquals(View.INVISIBLE, write.traceprev.getVisibility());
	}

	@Test
	public void pencilColoursApplyToFollowingStrokesOnly() {
		openWrite();
		stroke(100);
		press(R.id.greencolor, 1);
		stroke(200);
		press(R.id.redcolor, 1);
		stroke(300);
		assertEquals(Color.WHITE, write.bitmap.getPixel(100, 100));
		assertEquals(Color.parseColor("#007B00"), write.bitmap.getPixel(100, 200));
		assertEquals(Color.parseColor("#FF6600"), write.bitmap.getPixel(100, 300));
	}

	@Test
	public void soundReplaysAndIsReleasedWhenComplete() {
		openWrite();
		press(R.id.rightarrow, 2);
		press(R.id.sound, 1);
		assertDigit(3);
		// Two seconds passes the 1000 ms duration, so completion fires and the player ends.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(write.mp).getState());
	}

	@Test
	public void homeOpensCategory() {
		openWrite();
		press(R.id.home, 1);
		assertEquals(Category.class.getName(), started());
	}

	@Test
	public void backOpensCategoryOnTop() {
		openWrite();
		write.onBackPressed();
		assertEquals(Category.class.getName(), started());
		// Back starts Category while Write stays open beneath it.
		assertFalse(write.isFinishing());
	}

	@Test
	public void configurationChangeKeepsWriteInLandscape() {
		openWrite();
		Configuration turned = new Configuration(write.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Robolectric keeps the same instance only if the activity declares it handles this
		// change; otherwise it is recreated.
		controller.configurationChange(turned);
		assertSame(write, controller.get());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, write.getRequestedOrientation());
	}

	@Test
	public void analyticsReportStartAndStopAndDestroyFreesDrawing() {
		openWrite();
		controller.pause().stop().destroy();
		String log = ShadowLog.getLogsForTag("GoogleAnalytics").toString();
		assertTrue(log.contains("activity start " + Write.class.getName()));
		assertTrue(log.contains("activity stop " + Write.class.getName()));
		// The start and stop lines come from reportActivityStart and reportActivityStop.
		assertTrue(write.bitmap.isRecycled());
	}
}
