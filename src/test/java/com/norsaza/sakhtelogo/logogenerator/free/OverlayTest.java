/*
 * Robolectric tests of the logo and logos lists, finger dragging and the reset dialog. Each test
 * starts its own TattoActivity, drives it through Screen and reads the editPhoto view's overlay
 * list by reflection.
 */
package com.norsaza.sakhtelogo.logogenerator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The logo and logos lists, moving an overlay, reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayTest {

	@Test
	public void logoListShowsEachAssetAndClosesOnSecondTap() throws Exception {
		TattoActivity activity = Screen.start();
		Screen.tap(activity, R.id.logoBtn);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollView).getVisibility());
		// One list entry is expected for each file in the assets' logo folder.
		assertEquals(activity.getAssets().list("logo").length, Screen.list(activity).getChildCount());
		Screen.tap(activity, R.id.logoBtn);
		assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
	}

	@Test
	public void secondLogoReplacesFirstAndLogosAddsBeside() {
		TattoActivity activity = Screen.start();
		Screen.tap(activity, R.id.logoBtn);
		Screen.pick(activity, 0);
		assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
		assertEquals(1, Screen.overlays(activity).size());
		// The first overlay is kept so the test can check by identity that the second logo is a
		// new object in the same single slot.
		Object first = Screen.overlays(activity).get(0);

		Screen.tap(activity, R.id.logoBtn);
		Screen.pick(activity, 1);
		// A second logo replaces the first rather than adding to it, so the count stays at 1.
		assertEquals(1, Screen.overlays(activity).size());
		assertNotSame(first, Screen.overlays(activity).get(0));

		Screen.tap(activity, R.id.logosBtn);
		assertEquals(2, Screen.list(activity).getChildCount());
		Screen.pick(activity, 0);
		assertEquals(2, Screen.overlays(activity).size());
		// undoArrayList is read by its field name, so renaming it in the activity breaks this
		// test; one entry is expected after the logos pick.
		assertEquals(1, Screen.<List<?>>field(activity, "undoArrayList").size());
	}

	@Test
	public void fingerMovesTheTouchedOverlayOnly() {
		TattoActivity activity = Screen.start();
		Screen.tap(activity, R.id.logoBtn);
		Screen.pick(activity, 0);
		Object logo = Screen.overlays(activity).get(0);
		// The position is read straight from the overlay's fields, which are in view pixels.
		float left = Screen.<Float>field(logo, "left");
		float top = Screen.<Float>field(logo, "top");
		View editPhoto = activity.findViewById(R.id.editPhoto);

		// The 400x400 logo stands from y 35 to 435 on the 470 px high picture.
		drag(editPhoto, 160, 10, 50, 30);
		assertEquals(left, Screen.<Float>field(logo, "left"), 0f);
		assertEquals(top, Screen.<Float>field(logo, "top"), 0f);

		// A down at 160,235 is the logo's centre, so the overlay moves by the full 50,30 delta.
		drag(editPhoto, 160, 235, 50, 30);
		assertEquals(left + 50, Screen.<Float>field(logo, "left"), 0f);
		assertEquals(top + 30, Screen.<Float>field(logo, "top"), 0f);
		// The same object is still in slot 0, which shows a drag moves the overlay rather than
		// replacing it.
		assertSame(logo, Screen.overlays(activity).get(0));
	}

	@Test
	public void resetAsksThenRemovesEveryOverlay() {
		TattoActivity activity = Screen.start();
		Screen.tap(activity, R.id.resetBtn);
		assertEquals(activity.getString(R.string.noitem), ShadowToast.getTextOfLatestToast());
		// With no overlay, reset only shows a toast and never opens the confirm dialog.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		Screen.tap(activity, R.id.logoBtn);
		Screen.pick(activity, 0);
		Screen.tap(activity, R.id.logosBtn);
		Screen.pick(activity, 0);

		Screen.tap(activity, R.id.resetBtn);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.removeTitle), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.removetxt), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Cancelling keeps both the logo and the logos overlay.
		assertEquals(2, Screen.overlays(activity).size());

		Screen.tap(activity, R.id.resetBtn);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// This lets the work posted by the positive button finish before the overlays are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Screen.overlays(activity).size());
		// With the state reset, a new logo takes a fresh slot.
		Screen.tap(activity, R.id.logoBtn);
		Screen.pick(activity, 0);
		assertEquals(1, Screen.overlays(activity).size());
	}

	/**
	 * Sends down, a single move by dx,dy and up straight to the view, so the whole delta arrives
	 * in one move event.
	 */
	private static void drag(View view, float x, float y, float dx, float dy) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}
}
