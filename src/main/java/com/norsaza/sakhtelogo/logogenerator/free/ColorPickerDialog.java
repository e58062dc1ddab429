/*
 * Builds a grid of fixed colour swatches in code and reports the one tapped. The constructor takes
 * the current colour and a listener, and onCreate makes one swatch per COLORS entry, framing the
 * one that equals the current colour. Each swatch's click passes its colour to the listener and
 * then dismisses the dialog, so one tap gives one callback.
 */
package com.norsaza.sakhtelogo.logogenerator.free;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;

/** Class: ColorPickerDialog
 * 	Description:
 * 		Shows a choice of colours, the initial one marked with a frame. Tapping a colour hands it
 * 		to the listener and closes the dialog. Its views are built in code.
 *
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	/**
	 * Twelve entries in four columns make three rows, and this order is the on-screen order, left
	 * to right and top to bottom.
	 */
	private static final int[] COLORS = { Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
			Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.WHITE, Color.GRAY,
			0xFF795548, Color.BLACK };

	private final int initialColor;
	private final OnColorSelectedListener listener;

	public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
		super(context);
		this.initialColor = initialColor;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to run before setContentView, because Android refuses window features once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = getContext().getResources().getDisplayMetrics().density;
		// A 56 dp side and a 4 dp margin, converted to pixels; at density 2 these are 112 px and 8
		// px, and the margin also serves as the frame's width.
		int size = (int) (56 * density);
		int margin = (int) (4 * density);

		GridLayout grid = new GridLayout(getContext());
		grid.setColumnCount(4);
		grid.setPadding(margin, margin, margin, margin);
		for (int color : COLORS) {
			GradientDrawable swatch = new GradientDrawable();
			swatch.setColor(color);
			// Only an exact ARGB match gets the frame, so an initial colour that is not in COLORS
			// leaves every swatch plain.
			if (color == initialColor) {
				swatch.setStroke(margin, Color.BLACK);
			}
			View view = new View(getContext());
			view.setBackground(swatch);
			// The swatch's colour is its tag, so that the click hands it on.
			view.setTag(color);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// listener must be non-null, and it runs before the dialog is dismissed.
					listener.onColorSelected((Integer) v.getTag());
					dismiss();
				}
			});
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.width = size;
			params.height = size;
			params.setMargins(margin, margin, margin, margin);
			grid.addView(view, params);
		}
		setContentView(grid);
	}
}
