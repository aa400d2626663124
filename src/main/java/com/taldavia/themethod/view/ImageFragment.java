/*
 * Runs ImageActivity's camera and gallery flows inside a fragment. The camera path needs CAMERA
 * and then write storage before takePhoto; the gallery path needs read storage before pickPhoto.
 * onRequestPermissionsResult resumes whichever step a request interrupted. Permission checks, the
 * MediaStore insert and the camera lookup use Global's application context, while the chooser
 * dialog is built on getParentActivity. Unlike the activity, the step methods are public, so
 * callers can enter the chain at any point, and there is no image-viewing option.
 */
package com.taldavia.themethod.view;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.Global;

/**
 * Fragment counterpart of ImageActivity, with the same request codes. Permissions are requested through the fragment, so results come to this
 * fragment's onRequestPermissionsResult.
 */
public class ImageFragment extends BaseFragment {

    /**
     * Replaced by each takePhoto call with the new MediaStore entry the camera writes into. It is
     * null before the first capture attempt.
     */
    private Uri imageUri = null;

    /**
     * Public entry into the camera chain. Calling checkWritePermission or takePhoto directly skips
     * the CAMERA check.
     */
    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(Global.getApplicationContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, Global.REQUEST_CAMERA_PERMISSIONS);
        } else {
            checkWritePermission();
        }
    }

    public void checkReadPermission() {
        if (ContextCompat.checkSelfPermission(Global.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Global.REQUEST_READ_PERMISSIONS);
        } else {
            pickPhoto();
        }
    }

    public void checkWritePermission() {
        if (ContextCompat.checkSelfPermission(Global.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Global.REQUEST_WRITE_PERMISSIONS);
        } else {
            takePhoto();
        }
    }

    public Uri getImageUri() {
      return imageUri;
    }

    /**
     * The content resolver and package manager come from the application context, so these calls
     * do not use the fragment's host. startActivityForResult is still the fragment's own call.
     */
    public void takePhoto() {
        ContentValues values = new ContentValues();
        imageUri = Global.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(Global.getApplicationContext().getPackageManager()) != null) {
            // The result arrives in this fragment's onActivityResult. The picture is at imageUri.
            startActivityForResult(takePictureIntent, Global.REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Stores nothing; imageUri keeps the last capture's value.
     */
    public void pickPhoto() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The image URI arrives in the result Intent's data.
        startActivityForResult(photoPickerIntent, Global.REQUEST_PICK_PHOTO);
    }

    /**
     * Uses the same decision table as ImageActivity. Only grantResults[0] is read, an empty array
     * ends the flow, and a grant moves to the next step. A denial shows an alert when no rationale
     * should be shown, and a toast otherwise. Here the rationale check is the fragment's own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Global.REQUEST_CAMERA_PERMISSIONS: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        checkWritePermission();
                    } else {
                        boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);

                        if (!showRationale) {
                            // The alert is given the application context rather than an activity.
                            AlertDialogManager.showAlert(Global.getApplicationContext(), R.string.you_need_allow_access_to_camera, R.string.ok, false);

                        } else {
                            Toast.makeText(Global.getApplicationContext(), R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            case Global.REQUEST_READ_PERMISSIONS: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        pickPhoto();
                    } else {
                        boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);

                        if (!showRationale) {
                            AlertDialogManager.showAlert(Global.getApplicationContext(), R.string.you_need_allow_access_to_storage, R.string.ok, false);

                        } else {
                            Toast.makeText(Global.getApplicationContext(), R.string.read_storage_denied, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            case Global.REQUEST_WRITE_PERMISSIONS: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        takePhoto();
                    } else {
                        boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (!showRationale) {
                            AlertDialogManager.showAlert(Global.getApplicationContext(), R.string.you_need_allow_access_to_storage, R.string.ok, false);

                        } else {
                            Toast.makeText(Global.getApplicationContext(), R.string.save_storage_denied, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows the take or pick chooser at full screen width, docked at the bottom. Each option
     * dismisses the dialog and then starts its permission chain on this fragment.
     */
    public void addImage() {
        // custom dialog
        // The dialog is built on the parent activity, because a Dialog needs an activity context
        // for its window.
        final Dialog dialog = new Dialog(getParentActivity(), R.style.SelectDialog);
        dialog.setContentView(R.layout.select_image);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getParentActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        if (window != null) {
            lp = window.getAttributes();
            lp.width = displayMetrics.widthPixels;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvTakePhoto = dialog.findViewById(R.id.tv_take_photo);
        tvTakePhoto.setOnClickListener(view -> {
            dialog.dismiss();
            checkCameraPermission();
        });

        TextView tvPickPhoto = dialog.findViewById(R.id.tv_pick_photo);
        tvPickPhoto.setOnClickListener(view -> {
            dialog.dismiss();
            checkReadPermission();
        });

        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * LocalBroadcastManager keeps one instance per application, so receivers registered through
     * any context in the app get "image_changed".
     */
    public void sendBroadcastOfSuccess() {
        // Notify local listeners that the image has changed
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(Global.getApplicationContext());
        Intent intent = new Intent("image_changed");
        lbm.sendBroadcast(intent);
    }
}
