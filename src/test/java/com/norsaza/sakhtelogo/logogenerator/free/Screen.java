/*
 * Shared test helpers that start TattoActivity, tap its views and read private fields by name
 * through reflection.
 */
package com.norsaza.sakhtelogo.logogenerator.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

/** Test helper: starts TattoActivity as Robolectric does and reads what it shows. */
final class Screen {

	static TattoActivity start() {
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(TattoActivity.class).setup().get();
	}

	/** Taps the view with that id, then lets the main looper run what the tap posted. */
	static void tap(TattoActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the thumbnail at index in the open list strip. */
	static void pick(TattoActivity activity, int index) {
		ViewGroup item = (ViewGroup) list(activity).getChildAt(index);
		// Child 1 of a list entry is expected to be the clickable thumbnail, so this depends on
		// the list item layout.
		item.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ViewGroup list(TattoActivity activity) {
		return (ViewGroup) activity.findViewById(R.id.listParentLayout);
	}

	/** The overlays that editPhoto draws over the picture, in order. */
	static List<?> overlays(TattoActivity activity) {
		return field(activity.findViewById(R.id.editPhoto), "overlays");
	}

	static Bitmap overlayBitmap(TattoActivity activity, int index) {
		return field(overlays(activity).get(index), "bitmap");
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the runtime class itself, not its superclasses, so
			// the field must be declared there.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing or renamed field becomes an AssertionError, so it shows up as a test
			// failure.
			throw new AssertionError(e);
		}
	}
}
