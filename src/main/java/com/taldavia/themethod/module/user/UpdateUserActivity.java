/*
 * A profile-editing screen. It fills its form from a User built from the global user and opens
 * picker dialogs for gender and date of birth. Tapping the picture calls the inherited addImage.
 * The chosen image comes back in onActivityResult, where it is rotated, saved to a file and kept
 * in filePart. Saving sends every field as a text/plain multipart part together with filePart. On
 * success it stores the returned user globally, returns RESULT_OK and finishes. The cancelled
 * status code instead opens the cancellation screen.
 */
package com.taldavia.themethod.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.FileUtil;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.ImageUtil;
import com.taldavia.themethod.view.BasicDialogFragment;
import com.taldavia.themethod.view.DatePickerFragment;
import com.taldavia.themethod.view.GenderPickerFragment;
import com.taldavia.themethod.view.ImageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class UpdateUserActivity extends ImageActivity implements View.OnClickListener {
    private static final String TAG = UpdateUserActivity.class.getName();
    /**
     * The tag passed to the date picker as "from" and compared in its listener. The local String
     * DOB in Init hides it only inside that method.
     */
    private static final byte DOB = 0x00;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.cv_user_picture)
    CardView cvUserPicture;
    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_dob)
    TextView tvDOB;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Holds the last image URI from a camera or gallery result and keeps it across later results.
     */
    private Uri imageUri;

    private User user;
    /**
     * Null until an image has been processed, and replaced by each later one. It is sent as-is
     * when the user saves.
     */
    private MultipartBody.Part filePart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        ButterKnife.bind(this);

        initToolbar();
        // The form is filled from this User, which is made from Global.getUser().
        user = new User(Global.getUser());
        Init();

        tvGender.setOnClickListener(this);
        tvDOB.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        cvUserPicture.setOnClickListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // An empty title and a transparent bar leave only the up arrow over the layout.
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener((v) -> onBackPressed());

    }

    private void Init(){
        final String pictureUrl = user.getBody_image();
        final String firstName = user.getFirst_name();
        final String lastName = user.getLast_name();
        final String gender = user.getGender();
        final String DOB = user.getDob();
        final String email = user.getEmail();

        // An empty or null picture URL shows the placeholder drawable instead.
        if(!TextUtils.isEmpty(pictureUrl)) {
            Glide.with(this).load(pictureUrl).into(imgPicture);
        }
        else {
            Glide.with(this).load(R.drawable.progress_empty_image).into(imgPicture);
        }

        // Empty values leave the view with whatever text the layout gave it.
        if(!TextUtils.isEmpty(firstName)) etFirstName.setText(firstName);

        if(!TextUtils.isEmpty(lastName)) etLastName.setText(lastName);

        if(!TextUtils.isEmpty(gender)) tvGender.setText(gender);

        if(!TextUtils.isEmpty(DOB)) tvDOB.setText(DOB);

        if(!TextUtils.isEmpty(email)) etEmail.setText(email);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.cv_user_picture:
                addImage();
                break;
            case R.id.tv_gender:
                // The current text is handed to the picker as its starting value.
                setGender(tvGender.getText().toString());
                break;
            case R.id.tv_dob:
                // The DOB tag is passed so the listener can check which field the result is for.
                setDOB(DOB, tvDOB.getText().toString());
                break;
            case R.id.btn_save:
                saveUserInfo();
                break;
        }
    }

    private void saveUserInfo(){
            // The first and last names are trimmed, while gender, date of birth and email are sent
            // exactly as shown.
            final String firstName = etFirstName.getText().toString().trim();
            final String lastName = etLastName.getText().toString().trim();
            final String gender = tvGender.getText().toString();
            final String dob = tvDOB.getText().toString();
            final String email = etEmail.getText().toString();


            // Each field becomes a plain-text multipart part keyed in the user[...] form. For
            // example, first_name "Ann" is sent as the part user[first_name] with body Ann.
            MediaType mediaType = MediaType.parse("text/plain");

            Hashtable<String, RequestBody> info = new Hashtable<>();


            info.put("user[first_name]", RequestBody.create(mediaType, firstName));
            info.put("user[last_name]", RequestBody.create(mediaType, lastName));
            info.put("user[gender]", RequestBody.create(mediaType, gender));
            info.put("user[dob]", RequestBody.create(mediaType, dob));
            info.put("user[email]", RequestBody.create(mediaType, email));

            showLoading();
            Network.getUserApi().updateUserBasicInfo(info, filePart)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new APIsCallbackWrapper<User>(this, compositeDisposable) {
                        @Override
                        public void onNext(User user) {
                            // The server's returned user replaces the global one, and RESULT_OK
                            // with an empty intent tells the caller that the profile changed.
                            Global.setUser(user);
                            final Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                HttpException ex = (HttpException) e;
                                // A CODE_CANCELLED status opens the cancellation screen with no
                                // transition animation and marks the global user's step as
                                // cancelled, if a user is stored.
                                if (ex.response().code() == Global.CODE_CANCELLED) {
                                    UserCancelledActivity.actionStart(UpdateUserActivity.this);
                                    overridePendingTransition(0, 0);

                                    User user = Global.getUser();
                                    if (user != null) user.setCurrent_step(Global.USER_STEP_CANCEL);
                                } else {
                                    ResponseBody error = ex.response().errorBody();
                                    String errorMessage = Global.getErrorMessage(TAG, error);

                                    // Other HTTP errors use a fixed "invalid data" title with the
                                    // server's message as the body.
                                    final BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                            getFragmentManager(),
                                            getResources().getString(R.string.invalid_data),
                                            errorMessage,
                                            getResources().getString(R.string.ok),
                                            null);
                                    dialog.setOnButton1ClickedListener(dialog::dismiss);

                                }
                            } else {
                                showNetworkError(null);
                            }
                            // Reached on every failure, while the success path finishes without
                            // hiding the loading state.
                            hideLoading();
                        }
                    });
    }

    private void setGender(String originalGender) {
        GenderPickerFragment genderPickerFragment = new GenderPickerFragment();
        genderPickerFragment.show(this.getFragmentManager(), "GenderPicker");

        Bundle args = new Bundle();
        // The current gender is passed under data_key for the picker to start from.
        args.putString("data_key", originalGender);
        genderPickerFragment.setArguments(args);

        // The picked gender replaces the text, and it is sent as that text on save.
        genderPickerFragment.setOnGenderChangedListener((gender) -> tvGender.setText(gender));
    }

    private void setDOB(byte from, String originalDOB) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(this.getFragmentManager(), "DataPicker");

        Bundle args = new Bundle();
        args.putByte("from", from);
        // The picker receives both the origin tag and the current date text under data_key.
        args.putString("data_key", originalDOB);
        datePickerFragment.setArguments(args);

        datePickerFragment.setOnNumberChangedListener((fr, year, month, day) -> {
            // Results tagged with any other origin are ignored.
            if(fr == DOB){
                // ignore incomplete dates
                if(year == 0 || month == 0 || day == 0) return;

                // Month and day are zero-padded to two digits, and the year is used as given. For
                // example, 1990, 3, 7 gives "1990-03-07", and 1990, 11, 25 gives "1990-11-25".
                final String dob = year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) +
                                    "-" + (day < 10 ? "0" + day : String.valueOf(day));
                tvDOB.setText(dob);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // imageUri is a field and keeps its earlier value when the request code is neither a
        // camera photo nor a gallery pick, so the last picked image is processed again.
        if (resultCode == Activity.RESULT_OK) {
            // photo taken with the camera
            if (requestCode == Global.REQUEST_TAKE_PHOTO) {
                // For a camera photo, the URI comes from the inherited getImageUri.
                imageUri = getImageUri();
            }
            // image picked from the gallery
            if (requestCode == Global.REQUEST_PICK_PHOTO) {
                // For a gallery pick, the URI is the result intent's data.
                imageUri = data.getData();
            }
            if (imageUri != null) {
                // The preview is loaded from the URI before any file work, so it appears even when
                // no path can be found and filePart is not updated.
                Glide.with(this).load(imageUri).into(imgPicture);
                String path = null;
                try {
                    // If the path lookup throws URISyntaxException, the trace is printed and
                    // filePart keeps its earlier value.
                    path = FileUtil.getPath(this, imageUri);
                    File file;
                    if (path != null) {

                        //rotate image
                        int rotate =  ImageUtil.getBitmapDegree(path);
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        bitmap = ImageUtil.rotateBitmap(bitmap, rotate);
                        file = ImageUtil.getFileFromBitmap(bitmap, path);

                        RequestBody req = RequestBody.create(MediaType.parse("image/*"), file);
                        filePart = MultipartBody.Part.createFormData("user[body_image]", file.getName(), req);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
