/*
 * Offers an activity two flows from a bottom-docked dialog: take a photo with the camera or pick
 * one from the gallery. The one-argument addImage also lets the user view an existing image by
 * URL. The camera path chains permission checks in order: CAMERA, then write storage, then
 * takePhoto. The gallery path needs only read storage before pickPhoto. When a check has to
 * request a permission, the chain stops and onRequestPermissionsResult resumes it on a grant.
 * takePhoto records its capture target in imageUri for callers to read through getImageUri, and
 * sendBroadcastOfSuccess posts a local "image_changed" notice.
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
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.Global;

/**
 * Base activity for screens that take or pick an image. Permissions are asked for with Global's
 * REQUEST_CAMERA_PERMISSIONS, REQUEST_READ_PERMISSIONS and REQUEST_WRITE_PERMISSIONS. Camera capture
 * comes back to onActivityResult as REQUEST_TAKE_PHOTO and a gallery pick as REQUEST_PICK_PHOTO.
 */
public class ImageActivity extends BaseActivity {

    /**
     * Each takePhoto call replaces this with a newly inserted MediaStore entry. It is null until
     * the first capture attempt and is never cleared afterwards.
     */
    private Uri imageUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the camera chain. If CAMERA is missing it requests it and returns, and the result
     * handler continues with checkWritePermission. If CAMERA is already held it goes straight to
     * the write check, so takePhoto runs only once both permissions are held.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, Global.REQUEST_CAMERA_PERMISSIONS);
        } else {
            checkWritePermission();
        }
    }

    /**
     * Starts the gallery chain, which needs only READ_EXTERNAL_STORAGE. If the permission is held
     * it calls pickPhoto at once; otherwise a grant in the REQUEST_READ_PERMISSIONS case does.
     */
    private void checkReadPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Global.REQUEST_READ_PERMISSIONS);
        } else {
            pickPhoto();
        }
    }

    /**
     * Second step of the camera chain. It is reached only after CAMERA is granted, because it is
     * private and called from just the two CAMERA-granted branches.
     */
    private void checkWritePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Global.REQUEST_WRITE_PERMISSIONS);
        } else {
            takePhoto();
        }
    }

    public Uri getImageUri() {
      return imageUri;
    }

    private void takePhoto() {
        ContentValues values = new ContentValues();
        // Inserting with empty ContentValues lets MediaStore choose the name and location. The
        // returned content URI is the only record of where the capture will be saved.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The picture is at imageUri, not in the result Intent.
            startActivityForResult(takePictureIntent, Global.REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Stores nothing; imageUri keeps whatever the last capture attempt set.
     */
    private void pickPhoto() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The chosen image's URI arrives in the result Intent's data.
        startActivityForResult(photoPickerIntent, Global.REQUEST_PICK_PHOTO);
    }

    /**
     * Each request asks for one permission, so each case reads only grantResults[0]. An empty
     * array ends the flow silently. After a denial, a false rationale result normally means the
     * system will not ask again, so an alert tells the user to allow access another way. A true
     * result means a plain denial, answered with a short toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Global.REQUEST_CAMERA_PERMISSIONS: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // A camera grant moves on to the write check rather than to takePhoto,
                        // keeping both permissions required.
                        checkWritePermission();
                    } else {
                        boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);

                        if (!showRationale) {
                            AlertDialogManager.showAlert(this, R.string.you_need_allow_access_to_camera, R.string.ok, false);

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
                            AlertDialogManager.showAlert(this, R.string.you_need_allow_access_to_storage, R.string.ok, false);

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
                        // The write grant completes the camera chain; CAMERA was already held for
                        // this request to have been made.
                        takePhoto();
                    } else {
                        boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (!showRationale) {
                            AlertDialogManager.showAlert(this, R.string.you_need_allow_access_to_storage, R.string.ok, false);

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
     * Both choices dismiss the dialog before starting their permission chain, and Cancel only
     * dismisses.
     */
    public void addImage() {
        final Dialog dialog = new Dialog(this, R.style.SelectDialog);
        dialog.setContentView(R.layout.select_image);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp;
        // The window is stretched to the screen width in pixels and docked at the bottom. The
        // transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ImageActivity.this.getWindowManager().getDefaultDisplay()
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
     * Same dialog as addImage() with a third row for viewing the current image. TextUtils.isEmpty
     * treats null and "" alike: either one hides the view row, its icon and the tv_divider3 view,
     * leaving only take, pick and cancel.
     */
    public void addImage(final String urlImage) {
        final Dialog dialog = new Dialog(this, R.style.SelectDialog);
        dialog.setContentView(R.layout.select_view_image);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ImageActivity.this.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        if (window != null) {
            lp = window.getAttributes();
            lp.width = displayMetrics.widthPixels;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvTakePhoto = dialog.findViewById(R.id.tv_take_photo);
        tvTakePhoto.setOnClickListener(v -> {
            dialog.dismiss();
            checkCameraPermission();
        });

        TextView tvPickPhoto = dialog.findViewById(R.id.tv_pick_photo);
        tvPickPhoto.setOnClickListener(v -> {
            dialog.dismiss();
            checkReadPermission();
        });

        TextView tvViewPhoto = dialog.findViewById(R.id.tv_view_photo);
        ImageView icViewPhoto = dialog.findViewById(R.id.ic_view_photo);
        TextView tvDivider3 = dialog.findViewById(R.id.tv_divider3);

        if (!TextUtils.isEmpty(urlImage)) {
            tvViewPhoto.setOnClickListener(v -> {
                dialog.dismiss();
                viewPhoto(urlImage);
            });
        } else {
            tvViewPhoto.setVisibility(View.GONE);
            icViewPhoto.setVisibility(View.GONE);
            tvDivider3.setVisibility(View.GONE);
        }

        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shows urlImage in a centered, full-width dialog; Glide loads it asynchronously into
     * img_view. With an empty URL the dialog still opens but nothing is loaded.
     */
    private void viewPhoto(String urlImage) {
        // custom dialog
        final Dialog dialog = new Dialog(this, R.style.SelectDialog);
        dialog.setContentView(R.layout.view_image);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (window != null) {
            lp = window.getAttributes();
            lp.width = displayMetrics.widthPixels;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView imgView = dialog.findViewById(R.id.img_view);

        if (!TextUtils.isEmpty(urlImage)) {
            Glide.with(this).load(urlImage).into(imgView);
        }

        dialog.show();
    }

    /**
     * The Intent has only the "image_changed" action and no extras. Receivers learn that a change
     * happened and must fetch the image themselves; only receivers registered in this app's
     * process get it.
     */
    public void sendBroadcastOfSuccess() {
        // Notify local listeners that the image has changed
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("image_changed");
        lbm.sendBroadcast(intent);
    }
}
