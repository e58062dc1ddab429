/*
 * Robolectric tests of the start background, the bottom menu's hide and show arrows, a pause and
 * resume, and Constant's two scaling modes. The background and scaling checks compare exact pixel
 * sizes and colours.
 */
package com.norsaza.sakhtelogo.logogenerator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.norsaza.sakhtelogo.logogenerator.free.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The start, the bottom menu's arrows, pause and resume. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {

	@Test
	public void startShowsBackgroundFittedToScreen() {
		TattoActivity activity = Screen.start();
		// bg_2 is 400x500; fitted to the 320x470 screen it is 320x400.
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.editPhoto))
				.getDrawable()).getBitmap();
		// By Constant's FIT rule, 400*470 = 188000 exceeds 320*500 = 160000, so the source is
		// wider: the width is 320 and the height is 320*500/400 = 400.
		assertEquals(320, shown.getWidth());
		assertEquals(400, shown.getHeight());
	}

	@Test
	public void arrowHidesMenuAndClosesListThenArrowUpShowsIt() {
		TattoActivity activity = Screen.start();
		// The logo list is opened first so the test can show the down arrow also closes it.
		Screen.tap(activity, R.id.logoBtn);
		Screen.tap(activity, R.id.arrow);
		assertEquals(View.GONE, activity.findViewById(R.id.bottomView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.arrowUp).getVisibility());

		Screen.tap(activity, R.id.arrowUp);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.arrow).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.arrowUp).getVisibility());
	}

	@Test
	public void pauseAndResumeReachTheAdObject() {
		ActivityController<TattoActivity> controller =
				Robolectric.buildActivity(TattoActivity.class).setup();
		// A pause followed by a resume must not throw or finish the activity.
		controller.pause().resume();
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void scalingFitsInsideOrCropsTheCentre() {
		// Three stripes, red, green and blue, each 100x100.
		Bitmap stripes = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		stripes.eraseColor(Color.RED);
		// Columns 0 to 99 stay red, 100 to 199 become green and 200 to 299 become blue.
		for (int x = 100; x < 300; x++) {
			for (int y = 0; y < 100; y++) {
				stripes.setPixel(x, y, x < 200 ? Color.GREEN : Color.BLUE);
			}
		}
		Bitmap wide = Constant.createScaledBitmap(stripes, ScalingUtilities.ScalingLogic.FIT, 150, 150);
		assertEquals(150, wide.getWidth());
		// 300x100 is wider than 150x150, so FIT gives 150 x 50; the 100x300 case below is taller
		// and gives 50 x 150.
		assertEquals(50, wide.getHeight());
		Bitmap tall = Constant.createScaledBitmap(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888),
				ScalingUtilities.ScalingLogic.FIT, 150, 150);
		assertEquals(50, tall.getWidth());
		assertEquals(150, tall.getHeight());

		Bitmap crop = Constant.createScaledBitmap(stripes, ScalingUtilities.ScalingLogic.CROP, 40, 40);
		assertEquals(40, crop.getWidth());
		assertEquals(40, crop.getHeight());
		// The crop takes x 100 to 199, all green, as its own 100x100 bitmap, so scaling it to
		// 40x40 leaves no red or blue to blend in at either edge.
		assertEquals(Color.GREEN, crop.getPixel(0, 20));
		assertEquals(Color.GREEN, crop.getPixel(39, 20));
	}
}
