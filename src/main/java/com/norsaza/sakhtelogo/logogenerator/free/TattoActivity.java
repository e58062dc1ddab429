/*
 * Runs a single editing screen where the user places picture overlays and a text overlay on a
 * full-screen background, then saves or shares the composed image. The bottom menu fills a
 * horizontal strip with previews listed from an asset folder, and tapping a preview hands a
 * full-size bitmap to setTatooImage. The text popup, the font strip and the color picker all
 * rebuild the text overlay through textAsBitmap. setTatooImage gives each overlay type one slot,
 * so a new pick replaces the old overlay of that type instead of stacking. The reset and exit
 * dialogs clear the overlays and all slot and text state together. Save and share flatten the
 * view's drawing cache into a bitmap, write it through SaveToStorageUtil, and for sharing pass its
 * file path in a send intent.
 */
package com.norsaza.sakhtelogo.logogenerator.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norsaza.sakhtelogo.logogenerator.free.constant.Constant;
import com.norsaza.sakhtelogo.logogenerator.free.constant.ImageScannerAdapter;
import com.norsaza.sakhtelogo.logogenerator.free.constant.SaveToStorageUtil;
import com.norsaza.sakhtelogo.logogenerator.free.data.DataClass;
import com.norsaza.sakhtelogo.logogenerator.free.dragListener.DraggableBitmap;
import com.norsaza.sakhtelogo.logogenerator.free.dragListener.DraggableImageView;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class TattoActivity  extends Activity implements OnClickListener {

	private HorizontalScrollView scrollView;
	private LinearLayout listParentLayout;
	private DraggableImageView editPhoto;
	private Bitmap imageBitmap;
	private ImageView resetBtn,arrowUp,shareBtn,logosBtn,insta,txtBtn,logoBtn,fontBtn,arrow,whatsappBtn;
	private ImageView fontColorBtn;
	private ImageView  saveBtn;
	private RelativeLayout bottomView;
	private int screenWidth, screenHeight;
	/**
	 * Scaled-down preview bitmaps from getBitmapFromAsset, keyed by file name alone, without the
	 * folder.
	 */
	private HashMap<String, Bitmap> cache;
	/**
	 * Full-size decoded bitmaps from getBitmapFromAssetOriginal, also keyed by file name alone;
	 * used for font previews and for the overlays themselves.
	 */
	private HashMap<String, Bitmap> cacheOriginal;
	/**
	 * Preview views from the latest addView call; each view's id is its index in that call's file
	 * array.
	 */
	private ImageView arrayImage[];
	/**
	 * Maps slot number to the overlay index inside editPhoto. The reset and exit handlers replace
	 * this map together with slotByType and slotCounter, so the three stay consistent.
	 */
	private HashMap<Integer, Integer> replaceMap;
	/**
	 * Asset folder of the open strip ("logo", "font" or "logos"); the preview click handler also
	 * passes it to setTatooImage as the overlay type.
	 */
	private String tattooFolderName;
	/**
	 * Flattened copy of the edited view, rebuilt on each save or share.
	 */
	public Bitmap final_bitmap;
	/**
	 * Path returned by the last SaveToStorageUtil.save call; the share handlers turn it into a
	 * file URI.
	 */
	private String savedImagePath;
	private boolean isAnySelected=false; //true if at least one logo is selected
	private boolean logoOpen=false, fontOpen=false, logosOpen=false;//initially all option is false
	private String[] font=null; // selected font file name split at ".png"
	private int colorCode=0; // 0 means not set yet; red is used then
	/**
	 * Receives one entry for each "logos" placement in setTatooImage.
	 */
	private ArrayList<DataClass> undoArrayList=new ArrayList<DataClass>();
	private ArrayList<DataClass> redoArrayList=new ArrayList<DataClass>();
	private int slotCounter=0; //using this variable only one instance of each logo will be available in scene
	private HashMap<String,Integer> slotByType=new HashMap<String, Integer>(); //map used to keep track which logo is currently available in scene
	private String lastEditTextTxt=null; //stored last texted added, used to reset last entered text if font or font color is changed
	private StartAppAd startAppAd = new StartAppAd(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tatto_activity);

		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(this.getApplicationContext());

		// The ImageLoader singleton is initialised here each time the activity is created.
		ImageLoader.getInstance().init(config);
		

		this.cache = new HashMap<String, Bitmap>();
		this.cacheOriginal = new HashMap<String, Bitmap>();
		this.editPhoto = (DraggableImageView) findViewById(R.id.editPhoto);
		this.bottomView = (RelativeLayout) findViewById(R.id.bottomView);
		this.arrow = (ImageView) findViewById(R.id.arrow);
		this.arrowUp = (ImageView) findViewById(R.id.arrowUp);
		this.logoBtn = (ImageView) findViewById(R.id.logoBtn);
		this.txtBtn = (ImageView) findViewById(R.id.txtBtn);
		this.fontBtn = (ImageView) findViewById(R.id.fontBtn);
		this.fontColorBtn = (ImageView) findViewById(R.id.fontColorBtn);
		this.logosBtn = (ImageView) findViewById(R.id.logosBtn);
		this.whatsappBtn = (ImageView) findViewById(R.id.whatsappBtn);
		this.insta = (ImageView) findViewById(R.id.insta);
		this.shareBtn = (ImageView) findViewById(R.id.shareBtn);
		this.resetBtn = (ImageView) findViewById(R.id.resetBtn);
		this.saveBtn = (ImageView) findViewById(R.id.saveBtn);

		//map used for replacing an already added logo
		this.replaceMap=new HashMap<Integer, Integer>();

		
		// The screen size sets the box the background bitmap is fitted into.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;


		imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_2);


		// Fits the background into the screen with FIT scaling, then gives the view a mutable copy
		// built with the same config.
		imageBitmap = Constant.createScaledBitmap(imageBitmap,
				ScalingUtilities.ScalingLogic.FIT, this.screenWidth , this.screenHeight);
		this.editPhoto.setImageBitmap(imageBitmap.copy(imageBitmap.getConfig(), true));

		this.scrollView = (HorizontalScrollView) this
				.findViewById(R.id.scrollView);
		this.listParentLayout = (LinearLayout) this
				.findViewById(R.id.listParentLayout);

		this.arrow.setOnClickListener(this);
		this.arrowUp.setOnClickListener(this);
		this.logoBtn.setOnClickListener(this);
		this.txtBtn.setOnClickListener(this);
		this.fontBtn.setOnClickListener(this);
		this.fontColorBtn.setOnClickListener(this);
		this.logosBtn.setOnClickListener(this);
		this.insta.setOnClickListener(this);
		this.shareBtn.setOnClickListener(this);
		this.resetBtn.setOnClickListener(this);
		this.saveBtn.setOnClickListener(this);
		this.whatsappBtn.setOnClickListener(this);

	}

	/**
	 * this method calls on showing the image option
	 * @param files files which contains the image name 
	 * @param folderName which folder that image is. i.e font, logo, logos
	 */
	@SuppressWarnings("deprecation")
	private void addView(final String[] files, final String folderName) {

		// The strip is rebuilt from scratch on each call, so previews from the previously opened
		// folder are dropped.
		this.arrayImage=new ImageView[files.length];
		this.listParentLayout.removeAllViews();
		for (int i = 0; i < files.length; i++) {
			this.arrayImage[i] = new ImageView(this);
			this.arrayImage[i].setAdjustViewBounds(true);

			// Font previews are shown at full decoded size; the other folders use the reduced,
			// cached thumbnails.
			if(folderName.equalsIgnoreCase("font")){ 
				arrayImage[i].setImageBitmap(getBitmapFromAssetOriginal(files[i], folderName));
			}else{
				arrayImage[i].setImageBitmap(getBitmapFromAsset(files[i],
						folderName));
			}

			// The click handler reads this id back as the index into files, so the id must equal
			// i.
			this.arrayImage[i].setId(i);

			RelativeLayout parentLayout = new RelativeLayout(
					getApplicationContext());

			RelativeLayout child = new RelativeLayout(getApplicationContext());
			// The image's four align rules point at this id, so the image is laid over the
			// background child and stretched to its bounds, minus the 5 px margins.
			child.setId(121);

			//work for background
			child.setBackgroundResource(R.drawable.itembg);

			RelativeLayout.LayoutParams prms = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			parentLayout.addView(child, prms);

			RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			imageLayout.addRule(RelativeLayout.ALIGN_LEFT, child.getId());
			imageLayout.addRule(RelativeLayout.ALIGN_RIGHT, child.getId());
			imageLayout.addRule(RelativeLayout.ALIGN_TOP, child.getId());
			imageLayout.addRule(RelativeLayout.ALIGN_BOTTOM, child.getId());

			imageLayout.setMargins(5, 5, 5, 5);

			parentLayout.addView(arrayImage[i], imageLayout);

			arrayImage[i].setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					int position = v.getId();
					String fileName=null;
					Bitmap bit;
					// A font tap only restyles existing text: without a text slot in slotByType it
					// just shows a toast. With one, it redraws the last text in the chosen font.
					if(folderName.equalsIgnoreCase("font")){

						boolean textFound=false;
						if(slotByType.get("TxtLogo") != null){
							textFound=true;
						}
						if(textFound){
							isAnySelected=true;
							fileName=files[position];
							// Keeps the part of the file name before ".png" as the font name, e.g.
							// "arial.png" becomes ["arial"]; textAsBitmap then loads
							// "fonts/arial.ttf".
							font=fileName.split(".png");
							// A color code of 0 means none has been picked yet, so red becomes the
							// default and is kept for later redraws.
							if(colorCode==0)
								colorCode=Color.RED;
							Bitmap textBitmap=textAsBitmap(lastEditTextTxt,80, colorCode, font[0]);
							if(textBitmap!=null){
								setTatooImage(textBitmap,"TxtLogo");
							}

						}else{
							Toast.makeText(TattoActivity.this, "متنی وارد نکرده اید",Toast.LENGTH_LONG).show();
						}
					}else{					
						fileName=files[position];
						// Overlays use the full-size decode, not the quarter-size preview shown in
						// the strip; a null result means the asset failed to open and nothing is
						// placed.
						bit=getBitmapFromAssetOriginal(fileName, folderName);
						if(bit !=null){
							isAnySelected=true;
							setTatooImage(bit,tattooFolderName);
						}
					}
					// Any preview tap closes the strip and clears all three open flags, so the
					// next menu press reopens it.
					logoOpen=false;
					fontOpen=false;
					logosOpen=false;
					scrollView.setVisibility(View.GONE);
				}
			});

			listParentLayout.addView(parentLayout);			
		}

	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.shareBtn:
			// The image is written to storage first so that savedImagePath points at the current
			// composition before the send intent is built.
			saveFinalBitmapImage();
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+savedImagePath));
			startActivity(Intent.createChooser(share, "اشتراک گذاری"));
			break;

		case R.id.whatsappBtn:
			// The target app is checked by package name; when it is missing, a toast is shown and
			// a store page is opened instead.
			if(whatsappInstalledOrNot()){
				saveFinalBitmapImage();
				
				Intent waIntent = new Intent(Intent.ACTION_SEND);
				waIntent.setType("image/jpeg");
				waIntent.setPackage("com.whatsapp");
				
				if(waIntent !=null){
					waIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+savedImagePath));
					startActivity(Intent.createChooser(waIntent,getResources().getString(R.string.shareTxt)));
				}
			}else{
				Toast.makeText(TattoActivity.this,getResources().getString(R.string.whatsappTxt),Toast.LENGTH_LONG).show();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en")));
			}
			break;
			
		case R.id.resetBtn:
			// The confirmation dialog appears only after at least one overlay has been placed;
			// otherwise a "nothing to remove" style toast is shown.
			if(this.isAnySelected)
				removetatooImage();
			else
				Toast
				.makeText(
						this.getApplicationContext(),
						getResources().getString(R.string.noitem),Toast.LENGTH_LONG)
						.show();
			break;
		case R.id.arrow:

			Animation slideDown = AnimationUtils.loadAnimation(this,
					R.anim.menu_bottom_slide_down);
			// Hides the bottom menu and any open strip, and shows the up arrow on top so the menu
			// can be brought back.
			this.bottomView.setVisibility(View.GONE);
			this.bottomView.startAnimation(slideDown);
			this.arrow.setVisibility(View.GONE);
			this.arrowUp.setVisibility(View.VISIBLE);
			this.arrowUp.bringToFront();
			if(scrollView.getVisibility()==View.VISIBLE){
				this.scrollView.setVisibility(View.GONE);
			}
			// The flags are cleared along with the strip, so the next menu press opens its folder
			// rather than toggling it shut.
			logoOpen=false;
			fontOpen=false;
			logosOpen=false;
			break;

		case R.id.arrowUp:

			Animation slideUp = AnimationUtils.loadAnimation(this,
					R.anim.menu_bottom_slide_up);
			this.bottomView.setVisibility(View.VISIBLE);
			this.bottomView.startAnimation(slideUp);
			this.arrow.setVisibility(View.VISIBLE);
			this.arrowUp.setVisibility(View.GONE);

			break;

		case R.id.logoBtn:

			// Pressing the button of the folder that is already open closes the strip and stops
			// here.
			if (logoOpen) {
				logoOpen = false;
				if (scrollView.getVisibility() == View.VISIBLE) {
					this.scrollView.setVisibility(View.GONE);
				}

				break;
			}
			// Otherwise the strip is shown, this folder becomes the only open one, and the strip
			// is refilled from its assets. If listing the folder throws, the exception is
			// swallowed and the strip keeps its old contents.
			if (scrollView.getVisibility() == View.GONE) {

				this.scrollView.setVisibility(View.VISIBLE);
			}
			logoOpen = true;
			fontOpen = false;
			logosOpen = false;

			tattooFolderName = "logo";
			try {
				String[] files = getAssets().list(tattooFolderName);
				addView(files, tattooFolderName);
			} catch (Exception e) {
			}
			break;

		case R.id.txtBtn:

			txtPopup();

			break;
		case R.id.fontBtn:

			if (fontOpen) {
				fontOpen = false;
				if (scrollView.getVisibility() == View.VISIBLE) {
					this.scrollView.setVisibility(View.GONE);
				}
				break;
			}
			if (scrollView.getVisibility() == View.GONE) {

				this.scrollView.setVisibility(View.VISIBLE);
			}
			fontOpen = true;
			logoOpen = false;
			logosOpen = false;
			tattooFolderName = "font";
			try {
				String[] files = getAssets().list(tattooFolderName);
				addView(files, tattooFolderName);
			} catch (Exception e) {
			}
			break;

		// The color is chosen first; the picker's callback then redraws any existing text.
		case R.id.fontColorBtn:
			showColorPickerDialog();
			break;

		case R.id.logosBtn:
			if (logosOpen) {
				logosOpen = false;
				if (scrollView.getVisibility() == View.VISIBLE) {
					this.scrollView.setVisibility(View.GONE);
				}
				break;
			}
			if (scrollView.getVisibility() == View.GONE) {

				this.scrollView.setVisibility(View.VISIBLE);
			}
			logosOpen = true;
			logoOpen = false;
			fontOpen = false;
			tattooFolderName = "logos";
			try {
				String[] files = getAssets().list(tattooFolderName);
				addView(files, tattooFolderName);
			} catch (Exception e) {
			}

			break;

		case R.id.insta:
			// Same flow as the other targeted share, but the intent goes straight to the app's
			// package without a chooser.
			if(instagramappInstalledOrNot()){
				saveFinalBitmapImage();

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg"); 
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+savedImagePath));
				shareIntent.setPackage("com.instagram.android");
				startActivity(shareIntent);
			}else{
				Toast.makeText(TattoActivity.this,getResources().getString(R.string.instaTxt),Toast.LENGTH_LONG).show();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android")));
			}
			break;

		case R.id.saveBtn:

			saveImage();
			break;

		}

	}

	/**
	 * getApplicationInfo throws NameNotFoundException when the package is not installed, and that
	 * exception is the "not installed" signal.
	 */
	private boolean instagramappInstalledOrNot() {
		boolean app_installed;
		try {
			getPackageManager().getApplicationInfo("com.instagram.android", 0);
			app_installed=true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed=false;
		}
		return app_installed;
	}
	
	/**
	 * Same check as instagramappInstalledOrNot, applied to a different package name.
	 */
	private boolean whatsappInstalledOrNot() {
		boolean app_installed;
		try {
			getPackageManager().getApplicationInfo("com.whatsapp", 0);
			app_installed=true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed=false;
		}
		return app_installed;
	}
	/**
	 * this method save the current image in temporary storage 
	 * for sharing
	 */
	private void saveFinalBitmapImage(){
		// The drawing cache is turned on only long enough to copy it; createBitmap makes an
		// independent copy before the cache is disabled. The copy is saved, and the media scanner
		// is then told about the new path so other apps can find the file.
		editPhoto.setDrawingCacheEnabled(true);
		final_bitmap = Bitmap.createBitmap(editPhoto.getDrawingCache());
		editPhoto.setDrawingCacheEnabled(false);

		savedImagePath=SaveToStorageUtil.save(final_bitmap, this);
		ImageScannerAdapter adapter=new ImageScannerAdapter(this);
		adapter.scanImage(savedImagePath);
	}
	
	/**
	 * 	Save image to external storage 
	 */
	public void saveImage() {

		// Unlike saveFinalBitmapImage, any failure while capturing or writing is caught here and
		// reported with an error toast, and no media scan is requested.
		try {
			editPhoto.setDrawingCacheEnabled(true);
			final_bitmap = Bitmap.createBitmap(editPhoto.getDrawingCache());
			editPhoto.setDrawingCacheEnabled(false);
			
			SaveToStorageUtil.saveReal(final_bitmap, this);
			Toast.makeText(this.getApplicationContext(),
					getResources().getString(R.string.saveImg),Toast.LENGTH_LONG).show();

		} catch (Exception e) {
			Toast.makeText(this.getApplicationContext(),
					getResources().getString(R.string.errorImg),Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Returns true only for the MEDIA_MOUNTED state, so storage mounted read-only counts as
	 * absent.
	 */
	public static boolean isSdPresent() {
		return android.os.Environment.getExternalStorageState().equals(

		android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * remove all added logo from scene 
	 */
	private void removetatooImage() {

		// Removal happens only on the positive button. It clears the view's overlays and replaces
		// the slot maps and counter together, so the next pick of each type starts a new slot from
		// 1. The text, font and color are reset as well.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.removeTitle));
		builder.setMessage(getResources().getString(R.string.removetxt));
		builder.setPositiveButton(getResources().getString(R.string.yestxt),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						editPhoto.removeAll();
						replaceMap =new HashMap<Integer, Integer>();
						slotCounter=0;
						slotByType=new HashMap<String, Integer>();
						//These variables again initialized to default value
						font=null;
						lastEditTextTxt="";
						isAnySelected=false;
						colorCode=0;
					}

				});
		builder.setNegativeButton(getResources().getString(R.string.canceltxt),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Setting the selected from images sub folders blow folder
	 * logo, logos, font.It sets only single logo when multiple logo selected and used
	 * the respective replace map and {@code slotByType} map.
	 * @param bmp add the image to surface
	 * @param tattooType which image option (i.e font, logo etc )it belongs
	 */
	@SuppressWarnings("static-access")
	private void setTatooImage(Bitmap bmp,String tattooType) {
		// Each overlay type owns one slot number. The first time a type appears it takes
		// slotCounter+1, and replaceMap then stores the overlay index that addOverlayBitmap
		// returns for that slot. For example, logo first gives slot 1, then text gives slot 2, and
		// a second logo finds slot 1 and replaces the bitmap at its stored index instead of adding
		// a new one. A type that matches none of the three branches adds nothing, but the view is
		// still invalidated.
		DraggableBitmap stamp = new DraggableBitmap(bmp);

		int counter=0;

		if(tattooType.equalsIgnoreCase("logo")){
			if(!slotByType.containsKey("logo")){
				counter=slotCounter+1;
				slotCounter=counter;
				slotByType.put("logo", slotCounter);
			}else{
				counter=slotByType.get("logo");
			}

			if(!replaceMap.containsKey(counter)){
				replaceMap.put(counter, editPhoto.addOverlayBitmap(stamp));
			}else{
				editPhoto.replaceOverlayBitmap(stamp, replaceMap.get(counter));
			}


		}else if(tattooType.equalsIgnoreCase("logos")){
			if(!slotByType.containsKey("logos")){
				counter=slotCounter+1;
				slotCounter=counter;
				slotByType.put("logos", slotCounter);
			}else{
				counter=slotByType.get("logos");
			}

			if(!replaceMap.containsKey(counter)){
				replaceMap.put(counter, editPhoto.addOverlayBitmap(stamp));
			}else{
				editPhoto.replaceOverlayBitmap(stamp, replaceMap.get(counter));
			}

			undoArrayList.add(new DataClass(counter,bmp));

		}else if(tattooType.equalsIgnoreCase("TxtLogo")){
			if(!slotByType.containsKey("TxtLogo")){
				counter=slotCounter+1;
				slotCounter=counter;
				slotByType.put("TxtLogo", slotCounter);
			}else{
				counter=slotByType.get("TxtLogo");
			}

			if(!replaceMap.containsKey(counter)){
				replaceMap.put(counter, editPhoto.addOverlayBitmap(stamp));
			}else{
				editPhoto.replaceOverlayBitmap(stamp, replaceMap.get(counter));
			}

		}

		this.editPhoto.invalidate();
		

	}

	/**
	 * @param strName from which pick an image
	 * @param folderName image position name i.e logo, logos etc.
	 * @return Bitmap Original image
	 */
	private Bitmap getBitmapFromAssetOriginal(String strName, String folderName) {

		Bitmap bitmap = null;
		// A cached entry is returned without touching assets. After an IOException the method
		// returns null and caches nothing, so the next call tries the asset again.
		if (cacheOriginal.containsKey(strName)) {

			bitmap = cacheOriginal.get(strName);
		} else {
			AssetManager assetManager = getAssets();

			InputStream istr;
			try {
				istr = assetManager.open(folderName + "/" + strName);
				bitmap = BitmapFactory.decodeStream(istr);
				istr.close();
				cacheOriginal.put(strName, bitmap);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	

	/**
	 * 
	 * @param strName from which pick an image
	 * @param folderName image position name i.e logo, logos etc.
	 * @return Bitmap Scaled image to fit in an imageview
	 */
	private Bitmap getBitmapFromAsset(String strName, String folderName){
		Bitmap bitmap = null;
		// Bitmaps are cached after downscaling, so a repeat call returns the same small bitmap.
		if (cache.containsKey(strName)) {

			bitmap = cache.get(strName);
		} else {
			AssetManager assetManager = getAssets();
			InputStream istr;
			try {
				istr = assetManager.open(folderName + "/" + strName);

				BitmapFactory.Options opt=new BitmapFactory.Options();
				opt.inDither=false;
				opt.inJustDecodeBounds=false;
				opt.inPreferredConfig=Bitmap.Config.ARGB_8888;
				// Sampling by 2 and then scaling by half leaves a quarter of each dimension, e.g.
				// a 400x200 asset decodes at 200x100 and is cached as 100x50.
				opt.inSampleSize=2;
				opt.inPurgeable=true;

				bitmap = BitmapFactory.decodeStream(istr, null, opt);
				istr.close();
				bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/2,
						bitmap.getHeight()/2, true);
				cache.put(strName, bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed (returns true) and sent to the exit confirmation instead of finishing
		// the activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialogBox();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * asks for confirmation, then clears the scene and closes the activity
	 */
	public void exitDialogBox(){
		// The dialog cannot be cancelled, so only its buttons close it. Yes clears the overlays
		// and all slot and text state as the reset dialog does, asks SaveToStorageUtil to delete
		// its folder, then finishes.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle(getResources().getString(R.string.exitOpt));
		// set dialog message
		alertDialogBuilder           
		.setMessage(getResources().getString(R.string.exitTxt))
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.yestxt),new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog,final int id) {
				
				editPhoto.removeAll();
				replaceMap =new HashMap<Integer, Integer>();
				slotCounter=0;
				slotByType=new HashMap<String, Integer>();

				//These variables again initialized to default value
				font=null;
				lastEditTextTxt="";
				isAnySelected=false;
				colorCode=0;
				SaveToStorageUtil.deleteFolder();
				finish();
			}
		})

		.setNegativeButton(getResources().getString(R.string.canceltxt),new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});


		final AlertDialog alertDialog =alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * show popup when touch on the textLogoBtn option in menu
	 */
	private void txtPopup() {

		final Dialog dialog = new Dialog(TattoActivity.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.txt_popup);
		dialog.setCancelable(true);
		final EditText editTxt=(EditText) dialog.findViewById(R.id.editTxt);
		// Pre-fills the last drawn text so it can be edited rather than retyped.
		if(lastEditTextTxt!=null){
			editTxt.setText(lastEditTextTxt);
		}
		ImageView okButton=(ImageView) dialog.findViewById(R.id.okButton);
		ImageView cancelButton=(ImageView) dialog.findViewById(R.id.cancelButton);


		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap textBitmap;
				// Empty input only shows a toast. Non-empty input is drawn in the current color,
				// or red if none is set, using the chosen font if there is one. The result is
				// placed in the text slot, and the dialog closes in every case.
				if(editTxt.getText()!=null){
					if(editTxt.getText().toString().equalsIgnoreCase("")){
						Toast.makeText(TattoActivity.this, "متنی وارد نکرده اید",Toast.LENGTH_LONG).show();
					}
					else
					{

						if(colorCode==0)
							colorCode=Color.RED;

						if(font==null){
							textBitmap=textAsBitmap(editTxt.getText().toString(), 80, colorCode, null);
						}
						else{
							textBitmap=textAsBitmap(editTxt.getText().toString(), 80, colorCode, font[0]);
						}
						if(textBitmap!=null){
							isAnySelected=true;
							setTatooImage(textBitmap,"TxtLogo");
						}
						else{
							Toast.makeText(TattoActivity.this, "Error..",Toast.LENGTH_LONG).show();
						}
					}
				}
				else
				{
					Toast.makeText(TattoActivity.this, "متنی وارد نکرده اید",Toast.LENGTH_LONG).show();
				}
				dialog.cancel();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		dialog.show();
	}

	/**
	 * @param text text to draw
	 * @param textSize size
	 * @param textColor color
	 * @param font font name from asset folder
	 * @return image bitmap of giving text
	 */
	public  Bitmap textAsBitmap(String text, float textSize, int textColor,String font) {
		// Records the text as a side effect, so later font or color changes redraw this same
		// string.
		lastEditTextTxt=text;
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTextAlign(Align.LEFT);


		if(font !=null){
			Typeface faceHeader = Typeface.createFromAsset(getAssets(), "fonts/"+font+".ttf");
			paint.setTypeface(faceHeader);

		}


		// The bitmap is sized to the text: baseline is the negated ascent, width is the measured
		// advance rounded, and height is baseline plus descent rounded. For example, an ascent of
		// -74.2 and a descent of 19.5 give a baseline of 74.2 and a height of (int)(94.2) = 94.
		// Drawing at y = baseline keeps the ascenders on the bitmap.
		float baseline = -paint.ascent(); // ascent() is negative
		int width = (int) (paint.measureText(text) + 0.5f); // round
		int height = (int) (baseline + paint.descent() + 0.5f);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

	/**
	 * show the color picker when touch on fontColor
	 */
	private void showColorPickerDialog() {
		// The picker always opens on red, whatever colour is currently stored.
		final int initialColor = Color.RED;
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(TattoActivity.this, initialColor,
				new ColorPickerDialog.OnColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				// set color
				colorCode=color;
				boolean textFound=false;
				if(slotByType.get("TxtLogo") != null){
					textFound=true;
				}
				if(textFound){
					isAnySelected=true;
					Bitmap textBitmap;
					// With no font chosen the default typeface is used; either way the last text
					// is redrawn and replaces the one in the text slot.
					if(font==null)
					{
						textBitmap=textAsBitmap(lastEditTextTxt,80, color, null);

					}else
						textBitmap=textAsBitmap(lastEditTextTxt,80, colorCode, font[0]);

					if(textBitmap!=null){	

						setTatooImage(textBitmap,"TxtLogo");
					}
				}else{
					Toast.makeText(TattoActivity.this, "متنی وارد نکرده اید",Toast.LENGTH_LONG).show();
				}

			}
		});
		colorPickerDialog.show();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause and resume lifecycle events to the ad object created with this
		// activity.
		startAppAd.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

}
