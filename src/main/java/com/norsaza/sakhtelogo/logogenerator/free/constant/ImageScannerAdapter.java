/*
 * Asks Android's media scanner to index one JPEG path, using the context the adapter was built
 * with.
 */
package com.norsaza.sakhtelogo.logogenerator.free.constant;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Class: ImageScannerAdapter
 * 	Description:
 * 		Hands a written picture to Android's media scanner, so that the gallery and the apps
 * 		that it is shared with can find it.
 *
 */
public class ImageScannerAdapter {

	private final Context context;

	public ImageScannerAdapter(Context context) {
		this.context = context;
	}

	public void scanImage(String path) {
		// This returns at once and the scan runs in the background; with a null callback, nothing
		// reports when it ends.
		MediaScannerConnection.scanFile(context, new String[] { path },
				new String[] { "image/jpeg" }, null);
	}
}
