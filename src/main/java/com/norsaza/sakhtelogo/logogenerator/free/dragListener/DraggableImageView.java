/*
 * Keeps overlays in a draw-order list on top of the ImageView's own picture and moves them by
 * touch. Adding an overlay centres it in the view's current size, and replacing one keeps the old
 * slot's position. onDraw paints the list after the image, so later entries lie on top.
 * onTouchEvent picks the top-most hit on finger down and shifts it by each move's delta until the
 * finger lifts.
 */
package com.norsaza.sakhtelogo.logogenerator.free.dragListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/** Class: DraggableImageView
 * 	Description:
 * 		Shows the picture with its overlays drawn over it, in the order they were added, and
 * 		lets a finger move the overlay it touches.
 *
 */
public class DraggableImageView extends ImageView {

	private final ArrayList<DraggableBitmap> overlays = new ArrayList<DraggableBitmap>();
	private DraggableBitmap dragged;
	private float lastX, lastY;

	public DraggableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Lays the overlay in the middle of the view.
	 * @return the overlay's index, for replaceOverlayBitmap
	 */
	public int addOverlayBitmap(DraggableBitmap overlay) {
		// This uses the size from the last layout; before layout both are 0, so a 400 px bitmap
		// would get a left of -200.
		overlay.left = (getWidth() - overlay.bitmap.getWidth()) / 2f;
		overlay.top = (getHeight() - overlay.bitmap.getHeight()) / 2f;
		overlays.add(overlay);
		invalidate();
		// Indices stay valid only until removeAll clears the list.
		return overlays.size() - 1;
	}

	/**
	 * Puts the overlay in the slot at index, where the old one stood.
	 */
	public void replaceOverlayBitmap(DraggableBitmap overlay, int index) {
		DraggableBitmap old = overlays.get(index);
		// The new overlay takes the old top-left corner, so a larger replacement grows right and
		// down rather than about its centre.
		overlay.left = old.left;
		overlay.top = old.top;
		overlays.set(index, overlay);
		invalidate();
	}

	public void removeAll() {
		overlays.clear();
		dragged = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (DraggableBitmap overlay : overlays) {
			canvas.drawBitmap(overlay.bitmap, overlay.left, overlay.top, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The top-most overlay under the finger is the one that moves.
			dragged = null;
			for (int i = overlays.size() - 1; i >= 0 && dragged == null; i--) {
				if (overlays.get(i).contains(x, y)) {
					dragged = overlays.get(i);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null) {
				dragged.left += x - lastX;
				dragged.top += y - lastY;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragged = null;
			break;
		}
		// These are saved on every event, so each move adds only the distance since the previous
		// event.
		lastX = x;
		lastY = y;
		// This is false when the down misses every overlay, so the parent sends no more events of
		// that gesture here; it is also false on up and cancel.
		return dragged != null;
	}
}
