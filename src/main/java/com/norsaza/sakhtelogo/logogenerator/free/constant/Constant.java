/*
 * Scales a bitmap to a target box in one of two ways: it fits the whole bitmap inside the box and
 * keeps the aspect ratio, or it cuts the centre to the box's ratio and stretches that cut to
 * exactly the box.
 */
package com.norsaza.sakhtelogo.logogenerator.free.constant;

import android.graphics.Bitmap;

import com.norsaza.sakhtelogo.logogenerator.free.ScalingUtilities;

/** Class: Constant
 * 	Description:
 * 		Scales the pictures that the editor shows.
 *
 */
public class Constant {

	/**
	 * FIT gives the largest size that fits inside dstWidth x dstHeight with the source's aspect
	 * ratio; CROP fills dstWidth x dstHeight with the source's centre.
	 */
	public static Bitmap createScaledBitmap(Bitmap unscaledBitmap,
			ScalingUtilities.ScalingLogic scalingLogic, int dstWidth, int dstHeight) {
		int srcWidth = unscaledBitmap.getWidth();
		int srcHeight = unscaledBitmap.getHeight();
		// The source is wider than the destination when srcWidth/srcHeight > dstWidth/dstHeight.
		boolean wider = (long) srcWidth * dstHeight > (long) dstWidth * srcHeight;

		// Any other value, null included, takes the crop path below.
		if (scalingLogic == ScalingUtilities.ScalingLogic.FIT) {
			if (wider) {
				// For example, 300x100 into 150x150 is wider, so the result is 150 x 150*100/300 =
				// 50, with the division truncating.
				return Bitmap.createScaledBitmap(unscaledBitmap, dstWidth,
						(int) ((long) dstWidth * srcHeight / srcWidth), true);
			}
			return Bitmap.createScaledBitmap(unscaledBitmap,
					(int) ((long) dstHeight * srcWidth / srcHeight), dstHeight, true);
		}

		int cropWidth = srcWidth;
		int cropHeight = srcHeight;
		// For example, 300x100 into 40x40 keeps the height of 100 and takes a width of 100*40/40 =
		// 100, starting at x (300-100)/2 = 100.
		if (wider) {
			cropWidth = (int) ((long) srcHeight * dstWidth / dstHeight);
		} else {
			cropHeight = (int) ((long) srcWidth * dstHeight / dstWidth);
		}
		Bitmap centre = Bitmap.createBitmap(unscaledBitmap, (srcWidth - cropWidth) / 2,
				(srcHeight - cropHeight) / 2, cropWidth, cropHeight);
		return Bitmap.createScaledBitmap(centre, dstWidth, dstHeight, true);
	}
}
