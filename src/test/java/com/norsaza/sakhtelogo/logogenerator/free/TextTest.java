/*
 * Robolectric tests of the text popup, the font list and the colour picker. Text entered in the
 * popup becomes one overlay bitmap, which a font or colour choice redraws in the same slot. The
 * tests check that bitmap's width and look for exact pixel colours.
 */
package com.norsaza.sakhtelogo.logogenerator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text popup, the font list and the colour picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

	/**
	 * Compared verbatim with the toast the activity shows when there is no text to draw.
	 */
	private static final String NO_TEXT = "متنی وارد نکرده اید";

	@Test
	public void okLaysRedTextAndPopupKeepsIt() {
		TattoActivity activity = Screen.start();
		enterText(activity, "Logo");
		assertEquals(1, Screen.overlays(activity).size());
		Bitmap text = Screen.overlayBitmap(activity, 0);
		Paint paint = new Paint();
		paint.setTextSize(80);
		// The expected width is the text's measured width at size 80, rounded half up, so a
		// measured 150.5 becomes 151.
		assertEquals((int) (paint.measureText("Logo") + 0.5f), text.getWidth());
		// Red appears without any colour being picked, which shows red is the starting colour.
		assertTrue(holds(text, Color.RED));

		Screen.tap(activity, R.id.txtBtn);
		EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.editTxt);
		assertEquals("Logo", field.getText().toString());

		// Text alone counts as something to remove.
		Screen.tap(activity, R.id.resetBtn);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Screen.overlays(activity).size());
	}

	@Test
	public void emptyTextOrCancelLaysNothing() {
		TattoActivity activity = Screen.start();
		enterText(activity, "");
		assertEquals(NO_TEXT, ShadowToast.getTextOfLatestToast());
		assertEquals(0, Screen.overlays(activity).size());

		Screen.tap(activity, R.id.txtBtn);
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.editTxt)).setText("Logo");
		popup.findViewById(R.id.cancelButton).performClick();
		// Cancel closes the popup and drops the typed text without drawing it.
		assertFalse(popup.isShowing());
		assertEquals(0, Screen.overlays(activity).size());
	}

	@Test
	public void fontPickRedrawsTheText() throws Exception {
		TattoActivity activity = Screen.start();
		enterText(activity, "Logo");
		Bitmap before = Screen.overlayBitmap(activity, 0);

		Screen.tap(activity, R.id.fontBtn);
		// One list entry is expected for each file in the assets' font folder.
		assertEquals(activity.getAssets().list("font").length, Screen.list(activity).getChildCount());
		Screen.pick(activity, 1);
		assertEquals(1, Screen.overlays(activity).size());
		Bitmap after = Screen.overlayBitmap(activity, 0);
		// The second font is expected to measure differently, which shows the overlay was redrawn
		// with it.
		assertNotEquals(before.getWidth(), after.getWidth());
		assertTrue(holds(after, Color.RED));
	}

	@Test
	public void colourPickRedrawsTheText() {
		TattoActivity activity = Screen.start();
		enterText(activity, "Logo");
		pickColour(activity, Color.BLUE);
		assertEquals(1, Screen.overlays(activity).size());
		Bitmap text = Screen.overlayBitmap(activity, 0);
		assertTrue(holds(text, Color.BLUE));
		assertFalse(holds(text, Color.RED));
	}

	@Test
	public void fontOrColourWithoutTextShowsToastOnly() {
		TattoActivity activity = Screen.start();
		Screen.tap(activity, R.id.fontBtn);
		Screen.pick(activity, 0);
		assertEquals(NO_TEXT, ShadowToast.getTextOfLatestToast());
		// Clearing the recorded toasts means the next check can pass only on a new toast from the
		// colour pick.
		ShadowToast.reset();
		pickColour(activity, Color.BLUE);
		assertEquals(NO_TEXT, ShadowToast.getTextOfLatestToast());
		assertEquals(0, Screen.overlays(activity).size());

		// The picked colour stays for the next text.
		enterText(activity, "Logo");
		assertTrue(holds(Screen.overlayBitmap(activity, 0), Color.BLUE));
	}

	private static void enterText(TattoActivity activity, String text) {
		Screen.tap(activity, R.id.txtBtn);
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.editTxt)).setText(text);
		// The idle after OK puts the overlay in place before the caller looks for it.
		popup.findViewById(R.id.okButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pickColour(TattoActivity activity, int colour) {
		Screen.tap(activity, R.id.fontColorBtn);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof ColorPickerDialog);
		// The swatch is found by its Integer tag, so the colour must be one of the picker's
		// swatches; otherwise findViewWithTag gives null.
		picker.getWindow().getDecorView().findViewWithTag(colour).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
	}

	/**
	 * Needs an exact ARGB match on any one pixel; anti-aliased edge pixels are blended, so a match
	 * needs a fully covered pixel. The scan goes column by column and stops at the first hit.
	 */
	private static boolean holds(Bitmap bitmap, int colour) {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) == colour) {
					return true;
				}
			}
		}
		return false;
	}
}
