/*
 * Writes a bitmap as a quality-100 JPEG under the external storage root, either into SakhteLogo to
 * keep or into SakhteLogoShare to share. Both writers name the file from the current time in
 * milliseconds and go through write, which creates the folder first. deleteFolder later empties
 * the share folder and removes it.
 */
package com.norsaza.sakhtelogo.logogenerator.free.constant;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.norsaza.sakhtelogo.logogenerator.free.TattoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Class: SaveToStorageUtil
 * 	Description:
 * 		Writes the finished picture as JPEG to the external storage: into the app's own folder,
 * 		where it stays, or into a temporary folder for sharing, which deleteFolder empties.
 *
 */
public class SaveToStorageUtil {

	private static final String FOLDER_NAME = "SakhteLogo";
	private static final String SHARE_FOLDER_NAME = "SakhteLogoShare";

	/**
	 * Writes the picture into the temporary share folder.
	 * @return the absolute path of the written file
	 */
	public static String save(Bitmap bitmap, Context context) {
		// Two saves in the same millisecond get the same name, and the second overwrites the
		// first.
		File file = new File(shareFolder(), System.currentTimeMillis() + ".jpg");
		try {
			write(bitmap, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Writes the picture into the app's own folder, where it stays.
	 * @throws IOException when the storage is not mounted or the file cannot be written
	 */
	public static void saveReal(Bitmap bitmap, Context context) throws IOException {
		// The storage check comes first, so with unmounted storage no folder is made and the
		// caller receives the IOException.
		if (!TattoActivity.isSdPresent()) {
			throw new IOException("external storage is not mounted");
		}
		File folder = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME);
		write(bitmap, new File(folder, "logo_" + System.currentTimeMillis() + ".jpg"));
	}

	/**
	 * Deletes the temporary share folder with the files in it.
	 */
	public static void deleteFolder() {
		File folder = shareFolder();
		// listFiles gives null when the folder is absent, and then nothing is deleted here. Only
		// files directly inside are deleted, and the folder's own delete succeeds only if the
		// folder is empty afterwards.
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		folder.delete();
	}

	private static File shareFolder() {
		return new File(Environment.getExternalStorageDirectory(), SHARE_FOLDER_NAME);
	}

	private static void write(Bitmap bitmap, File file) throws IOException {
		// mkdirs creates the folder on first use and does nothing if it already exists.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
	}
}
