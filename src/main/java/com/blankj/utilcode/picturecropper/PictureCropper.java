/*
 * Turns activity results into an image crop request. A retained helper fragment holds a
 * TakePhotoCallback, and on a successful result it calls cropImage, saying whether the image came
 * from the camera. cropImage checks the API level and builds a square, JPEG-output crop intent
 * aimed at a file URI. cleanTempFiles is bound to the observed lifecycle's ON_DESTROY event.
 */
package com.blankj.utilcode.picturecropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.photo.crop.callback.TakePhotoCallback;

public class PictureCropper implements TakePhotoCallback, LifecycleObserver {

    public static class TakePhotoFragment extends Fragment {
        public TakePhotoCallback mCropper;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps this fragment and its mCropper across activity
            // recreation, so a later result can still reach the cropper.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            TakePhotoCallback callback = this.mCropper;
            if (callback != null) {
                // The cast requires mCropper to be a PictureCropper; any other TakePhotoCallback
                // implementation would throw ClassCastException here.
                PictureCropper cropper = (PictureCropper) callback;
                // -1 is the successful activity result. Request code 12 calls cropImage with true
                // and 11 with false; any other code or result is ignored.
                if (requestCode == 12 && resultCode == -1) {
                    cropper.cropImage(true);
                    throw null;
                }
                if (resultCode == -1 && requestCode == 11) {
                    cropper.cropImage(false);
                    throw null;
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cleanTempFiles() {
    }

    public void cropImage(boolean isPickFromCamera) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 24) {
            throw null;
        }
        Uri uri = Uri.fromFile(null);

        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(null, "image/*");

        // These extras ask for a 1:1 crop with no face detection. The JPEG goes to the
        // EXTRA_OUTPUT URI instead of bitmap data being returned in the result.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 0);
        intent.putExtra("outputY", 0);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        if (sdkVersion >= 24) {
            intent.addFlags(0b000000010);
            intent.addFlags(0b000000001);
            throw null;
        }

        throw null;
    }
}
