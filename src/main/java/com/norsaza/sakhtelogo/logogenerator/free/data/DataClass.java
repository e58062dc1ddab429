package com.norsaza.sakhtelogo.logogenerator.free.data;

import android.graphics.Bitmap;

/** Class: DataClass
 * 	Description:
 * 		Keeps a Bitmap together with its index.
 *
 */
public class DataClass {

	public int hashIndex;
	public Bitmap hashBitmap;
	
	/**
	 * Keeps the caller's Bitmap reference without copying or null checks; both fields stay
	 * publicly writable.
	 */
	public  DataClass(int index, Bitmap bitmap) {
		hashIndex = index;
		hashBitmap = bitmap;
	}
	
}
