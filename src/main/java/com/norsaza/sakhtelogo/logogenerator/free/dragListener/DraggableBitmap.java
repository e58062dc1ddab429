/*
 * Holds an overlay's bitmap and its top-left position in view pixels, which DraggableImageView in
 * the same package moves.
 */
package com.norsaza.sakhtelogo.logogenerator.free.dragListener;

import android.graphics.Bitmap;

/** Class: DraggableBitmap
 * 	Description:
 * 		One overlay of DraggableImageView: its bitmap and the place of its top left corner on
 * 		the view.
 *
 */
public class DraggableBitmap {

	final Bitmap bitmap;
	float left, top;

	public DraggableBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * The hit box is half-open: with left 10 and width 100, x counts from 10 up to but not
	 * including 110.
	 */
	boolean contains(float x, float y) {
		return x >= left && x < left + bitmap.getWidth() && y >= top && y < top + bitmap.getHeight();
	}
}
