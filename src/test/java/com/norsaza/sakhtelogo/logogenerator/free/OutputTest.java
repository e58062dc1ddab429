/*
 * Robolectric tests of saving, sharing, sending to two named apps and leaving the editor. Each
 * test starts with mounted storage and one logo already laid. The tests check what TattoActivity
 * leaves behind: toast text, files under the external storage root, paths handed to the media
 * scanner, the intents it starts and the exit dialog.
 */
package com.norsaza.sakhtelogo.logogenerator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/** Save, share, WhatsApp, Instagram and the exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutputTest {

	private TattoActivity activity;

	@Before
	public void startWithALogo() {
		// This is set before the activity starts, so every test begins with storage mounted; one
		// test unmounts it afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Screen.start();
		Screen.tap(activity, R.id.logoBtn);
		// Picking the first logo gives each test exactly one overlay.
		Screen.pick(activity, 0);
	}

	@Test
	public void saveWritesThePictureWithItsOverlays() throws Exception {
		Screen.tap(activity, R.id.saveBtn);
		assertEquals(activity.getString(R.string.saveImg), ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "SakhteLogo").listFiles();
		// Exactly one file is expected, which shows the save writes once and into SakhteLogo
		// rather than the share folder.
		assertEquals(1, saved.length);
		Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
		// The saved picture is expected at 320x470, the size of the test screen.
		assertEquals(320, picture.getWidth());
		assertEquals(470, picture.getHeight());
		// The logo, a blue square, stands in the middle of the picture.
		int middle = picture.getPixel(160, 235);
		// The loose bounds allow for JPEG compression shifting the exact pixel value.
		assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 80);
	}

	@Test
	public void saveWithoutMountedStorageShowsError() {
		// Storage is unmounted after the start, which shows the storage check happens when save is
		// tapped.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Screen.tap(activity, R.id.saveBtn);
		assertEquals(activity.getString(R.string.errorImg), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheScannedFileThroughAChooser() {
		Screen.tap(activity, R.id.shareBtn);
		File file = sentFile(shadowOf(activity).getNextStartedActivity());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "SakhteLogoShare"),
				file.getParentFile());
		// ShadowMediaScannerConnection records the paths passed to scanFile, so this shows the
		// shared file was handed to the scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
	}

	@Test
	public void installedWhatsAppAndInstagramGetTheFile() {
		install("com.whatsapp");
		install("com.instagram.android");

		Screen.tap(activity, R.id.whatsappBtn);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		sentFile(chooser);
		assertEquals("com.whatsapp",
				chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());

		// Unlike the chooser above, this send is started directly, with the package set on the
		// intent itself.
		Screen.tap(activity, R.id.insta);
		Intent instagram = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.instagram.android", instagram.getPackage());
		assertEquals(Intent.ACTION_SEND, instagram.getAction());
		assertEquals("image/jpeg", instagram.getType());
		// Only the path is read here, so unlike in sentFile, the stream Uri's scheme is not
		// checked.
		assertTrue(new File(instagram.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()).isFile());
	}

	@Test
	public void missingWhatsAppOrInstagramOpensTheStore() {
		// No package is installed here, so both buttons are expected to toast and open a VIEW link
		// whose id query parameter names the missing package.
		Screen.tap(activity, R.id.whatsappBtn);
		assertEquals(activity.getString(R.string.whatsappTxt), ShadowToast.getTextOfLatestToast());
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("com.whatsapp", store.getData().getQueryParameter("id"));

		Screen.tap(activity, R.id.insta);
		assertEquals(activity.getString(R.string.instaTxt), ShadowToast.getTextOfLatestToast());
		store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("com.instagram.android", store.getData().getQueryParameter("id"));
	}

	@Test
	public void backAsksThenClearsAndCloses() {
		// Sharing first creates the share folder, so the test can see the exit remove it.
		Screen.tap(activity, R.id.shareBtn);
		File shareFolder = new File(Environment.getExternalStorageDirectory(), "SakhteLogoShare");
		assertTrue(shareFolder.isDirectory());

		// Back is sent as a down and up pair, the way a key press arrives on a device.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exitOpt), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.exitTxt), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());
		assertEquals(1, Screen.overlays(activity).size());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// This lets work posted by the positive button run before the clearing and the finish are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Screen.overlays(activity).size());
		assertFalse(shareFolder.exists());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Registers the package with Robolectric's package manager so the activity's lookups of
	 * installed apps find it.
	 */
	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/** Checks that intent is a chooser around an image/jpeg send of a written file, and gives the file. */
	private static File sentFile(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// A plain file Uri, so getPath gives the file path used below.
		assertEquals("file", stream.getScheme());
		File file = new File(stream.getPath());
		assertTrue(file.isFile());
		return file;
	}
}
