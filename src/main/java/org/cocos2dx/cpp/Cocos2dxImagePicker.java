/*
 * Lets native game code pick an image from the gallery or the camera, crop it square, and receive
 * the cropped bytes through the native ImagePickerResult method. openImage registers one listener
 * instance, then either starts the picker or camera intent, or requests the missing permission.
 * onActivityResult sends picker and camera results to beginCrop and crop results to handleCrop,
 * which reads the cropped file and passes its bytes on. The static PhotoOpen flag, shared with
 * AppOpenManager, is true while this flow runs.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Cocos2dxImagePicker implements PreferenceManager.OnActivityResultListener {

	/**
	 * Request codes for the gallery and camera activities; onActivityResult tells them apart from
	 * the crop library's Crop.REQUEST_CROP.
	 */
	private static final int IMAGE_PICKER_ACTIVITY = 31;
	private static final int IMAGE_CAPTURE_ACTIVITY = 32;
	private static final int PERMISSIONS_REQUEST_CAPTURE_IMAGE = 1;
	private static boolean initialized = false;
	/**
	 * True from openImage until the flow ends; AppOpenManager.isAdAvailable reads it to hold back
	 * app open ads while the user picks a photo.
	 */
	public static boolean PhotoOpen = false;
	static final int REQUEST_ID_Storage = 501;
	static final int REQUEST_ID_Camera = 502;
	/**
	 * photoUri is static, so the capture target is still known when the camera result arrives and
	 * onActivityResult crops from it.
	 */
	public static Uri photoUri = null, destination = null;

	public Cocos2dxImagePicker() {

	}

	//------ JNI Method --------
	public native void ImagePickerResult(byte[] nativeString);
	//------ JNI Method end--------

	//---- Image open and crop ----
	public static void openImage(int type) {
		// The listener is added only once per process. PhotoOpen is set on every call and is
		// cleared when the picker or camera is cancelled or the crop screen returns.
		PhotoOpen = true;
		if (!initialized) {
			initialized = true;
			// Registration is what lets onActivityResult see the picker, camera and crop results.
			Cocos2dxHelper.addOnActivityResultListener(new Cocos2dxImagePicker());
		}
		Intent intent = null;
		switch (type) {
			case 1: // Gallery
				// Below Android 13, without the permission this call only requests it and returns,
				// opening no picker. From 13 on it is never granted, and the picker needs none.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(Cocos2dxHelper.getActivity(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(Cocos2dxHelper.getActivity(),
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
							}, REQUEST_ID_Storage);
					return;
				} else {
					intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					Cocos2dxHelper.getActivity().startActivityForResult(intent, IMAGE_PICKER_ACTIVITY);
				}
				break;

			case 2: // camera
				if (ContextCompat.checkSelfPermission(Cocos2dxHelper.getActivity(),
						Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(Cocos2dxHelper.getActivity(),
							new String[]{Manifest.permission.CAMERA
							}, REQUEST_ID_Camera);
					return;
				} else {
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

					// Only goes on if some app can handle image capture; otherwise nothing starts.
					if (intent.resolveActivity(Cocos2dxHelper.getActivity().getApplicationContext().getPackageManager()) != null) {
						File photoFile = null;
						try {
							photoFile = createImageFile();
						} catch (IOException ex) {
							ex.printStackTrace();
						}
						// Reset so that a Uri from an earlier capture is not reused if the new
						// file cannot be made.
						photoUri = null;
						if (photoFile != null) {
							photoUri = Uri.fromFile(photoFile);

							Uri photoURI = null;

							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
								photoURI = photoUri;
							} else {
								File imageFile = new File(photoUri.getPath());
								photoURI = FileProvider.getUriForFile(Cocos2dxHelper.getActivity().getApplicationContext(),Cocos2dxHelper.getActivity().getApplicationContext().getPackageName() +
										".provider",imageFile);
							}
							// The camera writes the full image to this Uri, so the result Intent
							// carries no data and photoUri is cropped instead.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

							if (intent.resolveActivity(Cocos2dxHelper.getActivity().getApplicationContext().getPackageManager()) != null) {
								Cocos2dxHelper.getActivity().startActivityForResult(intent, IMAGE_CAPTURE_ACTIVITY);
							}

						}
					}
				}
				break;
		}
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == IMAGE_PICKER_ACTIVITY && resultCode == Activity.RESULT_OK) {
			Uri sourceUri = data.getData();
			beginCrop(sourceUri);
		} else if (requestCode == IMAGE_CAPTURE_ACTIVITY && resultCode == Activity.RESULT_OK) {
			beginCrop(photoUri);
		} else if (requestCode == Crop.REQUEST_CROP){
			handleCrop(resultCode, data);
		} else if (requestCode == IMAGE_PICKER_ACTIVITY || requestCode == IMAGE_CAPTURE_ACTIVITY) {
			// Cancelled, so no crop follows.
			PhotoOpen = false;
		}
		return false;
	}

	private static File createImageFile() throws IOException {
		// createTempFile adds random digits after the timestamp prefix, so two captures in the
		// same second still get separate files in the app's external Pictures directory.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

		return File.createTempFile(timeStamp, ".jpg", Cocos2dxHelper.getActivity().getApplicationContext()
				.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
	}

	public Uri getImageUri(Bitmap bitmap) {
		// insertImage saves the bitmap to the shared image store and returns its content Uri as a
		// string.
		String path = MediaStore.Images.Media.insertImage(Cocos2dxHelper.getActivity().getContentResolver(), bitmap, "Title", null);
		return Uri.parse(path);
	}

	private void beginCrop(Uri source) {
		// Every crop writes to the same cache file named cropped, replacing the previous result;
		// asSquare fixes a 1:1 frame.
		Uri destination = Uri.fromFile(new File(Cocos2dxHelper.getActivity().getCacheDir(), "cropped"));
		Crop.of(source, destination).asSquare().start(Cocos2dxHelper.getActivity());
	}

	private void performCrop(Uri picUri) {
		// Same as beginCrop, but it also keeps the target in the static destination field.
		destination = Uri.fromFile(new File(Cocos2dxHelper.getActivity().getCacheDir(), "cropped"));
		Crop.of(picUri, destination).asSquare().start(Cocos2dxHelper.getActivity());
	}

	private void handleCrop(int resultCode, Intent result) {
		Activity thiz = Cocos2dxHelper.getActivity();
		// Cleared on every crop result, whether it succeeded, failed or was cancelled.
		PhotoOpen = false;
		if (resultCode == Activity.RESULT_OK) {
			try {
				// Replaces destination with the output Uri that the crop screen reports.
				destination = Crop.getOutput(result);
				System.out.println("outputUri===" + destination);
				InputStream inputStream = Cocos2dxHelper.getActivity().getContentResolver().openInputStream(destination);
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[10240]; // Adjust if you want
				int bytesRead;
				// Copies in 10,240-byte chunks: a 25,000-byte file reads 10,240, 10,240 and 4,520
				// bytes, then -1 ends the loop.
				while ((bytesRead = inputStream.read(buffer)) != -1) {
					output.write(buffer, 0, bytesRead);
				}
				inputStream.close();
				// Hands the cropped file's raw bytes to native code in one array.
				ImagePickerResult(output.toByteArray());
			} catch (Exception ex) {
				// Any failure while opening or reading is shown as a short toast, and no bytes
				// reach native code.
				Toast.makeText(thiz, ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else if (resultCode == Crop.RESULT_ERROR) {
			// Crop errors show the library's message. A cancelled crop matches neither branch and
			// sends nothing.
			Toast.makeText(Cocos2dxHelper.getActivity(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
