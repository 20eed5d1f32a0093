/*
 * Exercises Cocos2dxImagePicker.openImage and the results the activity then receives, with
 * Robolectric's ShadowActivity playing the gallery, camera, permission screen and cropper. Mode 1
 * opens a gallery pick and mode 2 the camera; both paths end in a crop request whose output goes
 * to the cache file "cropped", and a successful crop sends that file's bytes to ImagePickerResult.
 * PhotoOpen marks an open picker, and cancelling or finishing clears it. ShadowPicker catches the
 * bytes in place of the native receiver.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * The image picker as the game's C++ side calls it; the test plays the device's part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAdActivity.class, Cocos2dxImagePickerTest.ShadowPicker.class})
public class Cocos2dxImagePickerTest {
    private AppActivity activity;
    private ShadowActivity device;

    /** Stands in for the game's C++ side that receives the picked image. */
    @Implements(Cocos2dxImagePicker.class)
    public static class ShadowPicker {
        /**
         * Bytes from the last ImagePickerResult call; cleared before each test because statics
         * outlive a test.
         */
        static byte[] result;

        @Implementation
        protected void ImagePickerResult(byte[] image) {
            result = image;
        }
    }

    @Before
    public void launch() {
        activity = TestApp.launch().get();
        device = shadowOf(activity);
        ShadowPicker.result = null;
    }

    @Test
    public void galleryPicksThenCrops() throws Exception {
        // A cancelled gallery pick leaves PhotoOpen false.
        Cocos2dxImagePicker.openImage(1);
        Intent picker = device.getNextStartedActivity();
        device.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertFalse(Cocos2dxImagePicker.PhotoOpen);

        Cocos2dxImagePicker.openImage(1);
        assertTrue(Cocos2dxImagePicker.PhotoOpen);
        picker = device.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        // Writes a real 40x30 PNG so the returned Uri points at a readable image for the crop
        // screen built below.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The picked Uri goes straight to the crop screen, with its output set to the cache file
        // "cropped".
        ShadowActivity.IntentForResult crop = device.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        assertEquals(Uri.fromFile(new File(activity.getCacheDir(), "cropped")),
                crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The crop screen must accept this intent and stay open.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        assertFalse(cropScreen.isFinishing());
    }

    @Test
    public void cameraAsksThenCapturesIntoAProviderFileThenCrops() {
        // Without the camera permission, openImage only requests it under REQUEST_ID_Camera and
        // starts nothing else.
        Cocos2dxImagePicker.openImage(2);
        assertOnlyAskedFor(Cocos2dxImagePicker.REQUEST_ID_Camera);

        // Grants the permission and registers an activity answering ACTION_IMAGE_CAPTURE, so the
        // camera intent has somewhere to resolve.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter captures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, captures);
        Cocos2dxImagePicker.openImage(2);

        Intent capture = device.getNextStartedActivity();
        // The capture file is created beforehand in the app's external Pictures folder, while the
        // camera gets a content Uri from the authority "<package>.provider".
        File photo = new File(Cocos2dxImagePicker.photoUri.getPath());
        assertTrue(photo.exists());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getParentFile());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());

        // A successful capture with no data Intent still leads to cropping the file that photoUri
        // points to.
        device.receiveResult(capture, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = device.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
    }

    @Test
    public void cropResultSendsBytesOrShowsError() throws Exception {
        // Opens a pick first so PhotoOpen is set, and writes the bytes a successful crop would
        // leave in "cropped".
        Cocos2dxImagePicker.openImage(1);
        File cropped = new File(activity.getCacheDir(), "cropped");
        byte[] image = {1, 2, 3, 4, 5};
        Files.write(cropped.toPath(), image);

        // A cancelled crop sends nothing, shows no toast and closes the picker.
        device.callOnActivityResult(Crop.REQUEST_CROP, Activity.RESULT_CANCELED, null);
        assertNull(ShadowPicker.result);
        assertFalse(Cocos2dxImagePicker.PhotoOpen);
        assertNull(ShadowToast.getLatestToast());

        // Crop.RESULT_ERROR shows the message of the Throwable under the extra "error" as a toast.
        device.callOnActivityResult(Crop.REQUEST_CROP, Crop.RESULT_ERROR,
                new Intent().putExtra("error", new IllegalStateException("Cannot read image")));
        assertEquals("Cannot read image", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowPicker.result);

        // On success the bytes are read from the file given as EXTRA_OUTPUT and passed unchanged
        // to ImagePickerResult.
        device.callOnActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped)));
        assertArrayEquals(image, ShadowPicker.result);
        assertFalse(Cocos2dxImagePicker.PhotoOpen);
    }

    @Test
    public void getImageUriPutsTheBitmapInTheMediaStore() {
        // The device's media store: its first image gets id 1 and is written to stored.
        ShadowContentResolver mediaStore = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        Uri expected = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        mediaStore.registerOutputStream(expected, stored);

        // getImageUri inserts a row named "Title" into the media store, writes the bitmap to it
        // and returns the inserted Uri.
        Uri uri = new Cocos2dxImagePicker().getImageUri(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        assertEquals(expected, uri);
        assertEquals("Title", mediaStore.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertTrue(stored.size() > 0);
    }

    /** The permission request is the only activity started. */
    private void assertOnlyAskedFor(int requestCode) {
        // Robolectric records the request as a started REQUEST_PERMISSIONS intent; a null after it
        // means nothing else was started.
        assertEquals(requestCode, device.getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", device.getNextStartedActivity().getAction());
        assertNull(device.getNextStartedActivity());
    }
}
