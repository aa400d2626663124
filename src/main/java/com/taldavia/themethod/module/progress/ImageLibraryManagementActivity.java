/*
 * Manages the eight progress-photo slots of one week (front, side, back and five options): it
 * loads their URLs, previews them in cards, and uploads or deletes a photo per slot. Entries 0 to
 * 7 of progressImageList map to the slots in one fixed order, shared by bindProgressImages,
 * onActivityResult, editImage and deleteImage. A card tap records the slot in from, and the
 * returned image is previewed, marked and uploaded. The edit action shows delete icons for marked
 * entries. Response headers and HTTP error codes can redirect to cancelled, suspended or expired
 * screens and update the Global user.
 */
package com.taldavia.themethod.module.progress;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.ProgressImages;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.model.UserImage;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.UserExpiredActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.FileUtil;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.ImageUtil;
import com.taldavia.themethod.view.ImageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class ImageLibraryManagementActivity extends ImageActivity implements View.OnClickListener {
    private static final String TAG = ImageLibraryManagementActivity.class.getName();
    /**
     * Intent extra key for the library ID, and also the form key under which saveImage and
     * deleteImage send that ID to the server.
     */
    private static final String LIBRARYID = "library_id";
    private static final String WEEKID = "weekId";
    /**
     * Slot names sent as the "name" parameter on upload and delete. Because they are compile-time
     * constants, deleteImage can use them as switch case labels.
     */
    private static final String FRONT = "Front";
    private static final String SIDE = "Side";
    private static final String BACK = "Back";
    private static final String OPTION1 = "Option 1";
    private static final String OPTION2 = "Option 2";
    private static final String OPTION3 = "Option 3";
    private static final String OPTION4 = "Option 4";
    private static final String OPTION5 = "Option 5";
    private static final String WEEKNAME = "week_name";
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_side)
    ImageView imgSide;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_background_front)
    LinearLayout llBackGroundFront;
    @BindView(R.id.ll_background_side)
    LinearLayout llBackGroundSide;
    @BindView(R.id.ll_background_back)
    LinearLayout llBackGroundBack;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.img_option_1)
    ImageView imgOption1;
    @BindView(R.id.img_option_2)
    ImageView imgOption2;
    @BindView(R.id.img_option_3)
    ImageView imgOption3;
    @BindView(R.id.img_option_4)
    ImageView imgOption4;
    @BindView(R.id.img_option_5)
    ImageView imgOption5;
    @BindView(R.id.ll_background_option_1)
    LinearLayout llBackGroundOption1;
    @BindView(R.id.ll_background_option_2)
    LinearLayout llBackGroundOption2;
    @BindView(R.id.ll_background_option_3)
    LinearLayout llBackGroundOption3;
    @BindView(R.id.ll_background_option_4)
    LinearLayout llBackGroundOption4;
    @BindView(R.id.ll_background_option_5)
    LinearLayout llBackGroundOption5;
    @BindView(R.id.cv_front_img)
    CardView cvFrontImage;
    @BindView(R.id.cv_side_img)
    CardView cvSideImage;
    @BindView(R.id.cv_back_img)
    CardView cvBackImage;
    @BindView(R.id.cv_option_img_1)
    CardView cvOptionImage1;
    @BindView(R.id.cv_option_img_2)
    CardView cvOptionImage2;
    @BindView(R.id.cv_option_img_3)
    CardView cvOptionImage3;
    @BindView(R.id.cv_option_img_4)
    CardView cvOptionImage4;
    @BindView(R.id.cv_option_img_5)
    CardView cvOptionImage5;
    @BindView(R.id.ic_delete_front)
    ImageView icDeleteFront;
    @BindView(R.id.ic_delete_side)
    ImageView icDeleteSide;
    @BindView(R.id.ic_delete_back)
    ImageView icDeleteBack;
    @BindView(R.id.ic_delete_option_1)
    ImageView icDeleteOption1;
    @BindView(R.id.ic_delete_option_2)
    ImageView icDeleteOption2;
    @BindView(R.id.ic_delete_option_3)
    ImageView icDeleteOption3;
    @BindView(R.id.ic_delete_option_4)
    ImageView icDeleteOption4;
    @BindView(R.id.ic_delete_option_5)
    ImageView icDeleteOption5;
    /**
     * Set from the intent extra in onCreate. saveImage and deleteImage send it with every request.
     */
    private String libraryId;
    private String weekId;
    private Uri imageUri;
    /**
     * Stays null until init's response arrives with a body. onActivityResult and editImage do
     * nothing with it while it is null, so a screen opened without a week ID cannot mark or upload
     * slots.
     */
    private ProgressImages progressImageList;
    /**
     * Multipart file part built in onActivityResult and read by saveImage. It must be assigned
     * before saveImage runs.
     */
    private MultipartBody.Part userImage;
    /**
     * Slot name chosen by the switch in onActivityResult. saveImage sends it as "name", so the
     * switch must run before the upload is built.
     */
    private String imageTypeName;
    /**
     * Slot chosen by the last card tap. onActivityResult reads it to decide which view and entry
     * receive the returned image, so it defaults to FRONT until a card is tapped.
     */
    private From from = From.FRONT;
    /**
     * Start as empty strings, so bindProgressImages and the taps in onClick see "no image" before
     * the library loads.
     */
    private String urlFront = "";
    private String urlSide = "";
    private String urlBack = "";
    private String urlOption1 = "";
    private String urlOption2 = "";
    private String urlOption3 = "";
    private String urlOption4 = "";
    private String urlOption5 = "";
    private User user;
    /**
     * True while the toolbar shows the edit icon, meaning delete mode is off. This is separate
     * from each entry's own isEdit() flag.
     */
    private boolean isEdit = true;
    /**
     * Hold the raw header values from the last library response. onComplete reads them and then
     * resets them to empty.
     */
    private String archived = "";
    private String expired = "";
    /**
     * Set when the cancel header is seen, so onComplete only hides the loading view and neither
     * binds images nor finishes.
     */
    private boolean isCanceled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_library_management);
        ButterKnife.bind(this);
        user = Global.getUser();
        // Without a Global user the screen stays bound but empty: no extras are read, nothing
        // loads, and no click listeners are set.
        if (user == null) {
            return;
        }
        weekId = getIntent().getStringExtra(WEEKID);
        libraryId = getIntent().getStringExtra(LIBRARYID);
        initToolbar();
        // An empty or missing week ID skips the fetch, so progressImageList stays null and the
        // cards show their empty backgrounds.
        if (!TextUtils.isEmpty(weekId))
            init();
        // Cards and delete icons share this activity as listener; onClick tells them apart by view
        // ID.
        cvFrontImage.setOnClickListener(this);
        cvSideImage.setOnClickListener(this);
        cvBackImage.setOnClickListener(this);
        cvOptionImage1.setOnClickListener(this);
        cvOptionImage2.setOnClickListener(this);
        cvOptionImage3.setOnClickListener(this);
        cvOptionImage4.setOnClickListener(this);
        cvOptionImage5.setOnClickListener(this);
        icDeleteFront.setOnClickListener(this);
        icDeleteSide.setOnClickListener(this);
        icDeleteBack.setOnClickListener(this);
        icDeleteOption1.setOnClickListener(this);
        icDeleteOption2.setOnClickListener(this);
        icDeleteOption3.setOnClickListener(this);
        icDeleteOption4.setOnClickListener(this);
        icDeleteOption5.setOnClickListener(this);

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title comes straight from the week-name extra passed to actionStart and may be
            // null if the caller omitted it.
            actionBar.setTitle(getIntent().getStringExtra(WEEKNAME));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void init() {
        // Fetches the week's library off the main thread and delivers it on the main thread, so
        // onNext and onComplete may touch views. The work is split in two: onNext reads headers
        // and stores the body, and onComplete decides whether to bind images or close the screen.
        showLoading();
        Network.getProgressApi().getImageLibraryByWeekID(weekId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<Response<ProgressImages>>(this, compositeDisposable) {
                    @Override
                    public void onNext(Response<ProgressImages> response) {
                        if (response == null)
                            return;
                        if (response.headers() != null) {
                            // Header values are matched with case-sensitive equals, so only the
                            // exact string "true" counts. For example, "TRUE" or "1" leaves
                            // isCanceled false.
                            String canceled = response.headers().get(Global.USER_STATUS_CANCELED);
                            if (!TextUtils.isEmpty(canceled) && canceled.equals("true")) {
                                isCanceled = true;
                                UserCancelledActivity.actionStart(ImageLibraryManagementActivity.this);
                                user.setCurrent_step(Global.USER_STEP_CANCEL);
                                Global.setUser(user);
                                // Returning here skips the archived/expired checks and the body
                                // assignment, so progressImageList keeps its earlier value.
                                return;
                            }
                        }
                        if (response.headers() != null) {
                            archived = response.headers().get(Global.USER_STATUS_ARCHIVED);
                            expired = response.headers().get(Global.USER_STATUS_EXPIRED);
                            // Archived takes priority over expired when both are "true". Either
                            // way the body is still stored below, and onComplete then finishes
                            // this screen because the flag is set.
                            if (!TextUtils.isEmpty(archived) && archived.equals("true")) {
                                UserSuspendedActivity.actionStart(ImageLibraryManagementActivity.this);
                                // Opens the redirect screen with no transition animation. The same
                                // pattern is used in dealWithError.
                                overridePendingTransition(0, 0);
                                user.setIs_archived(true);
                                Global.setUser(user);
                            } else if (!TextUtils.isEmpty(expired) && expired.equals("true")) {
                                UserExpiredActivity.actionStart(ImageLibraryManagementActivity.this);
                                overridePendingTransition(0, 0);
                                user.setIs_subscription_expired(true);
                                Global.setUser(user);
                            }
                        }
                        if (response.body() != null)
                            progressImageList = response.body();
                    }

                    @Override
                    public void onComplete() {
                        if (isCanceled) {
                            ImageLibraryManagementActivity.this.hideLoading();
                            return;
                        }
                        // Binding happens only with a stored body and neither flag equal to
                        // "true". A missing body or either redirect closes this activity instead.
                        if (progressImageList != null && (TextUtils.isEmpty(archived) || !archived.equals("true")) && (TextUtils.isEmpty(expired) || !expired.equals("true"))) {
                            bindProgressImages();
                        } else {
                            finish();
                        }
                        // Resetting the flags keeps a later response without these headers from
                        // being judged by stale values.
                        archived = "";
                        expired = "";
                        ImageLibraryManagementActivity.this.hideLoading();
                    }
                });

    }

    /**
     * Copies the URLs of entries 0 to 7 into the per-slot fields and loads each non-empty one with
     * Glide. The list must hold at least eight entries in slot order, or get throws
     * IndexOutOfBoundsException.
     */
    private void bindProgressImages() {
        urlFront = progressImageList.getProgressImages().get(0).getUrl();
        urlSide = progressImageList.getProgressImages().get(1).getUrl();
        urlBack = progressImageList.getProgressImages().get(2).getUrl();
        urlOption1 = progressImageList.getProgressImages().get(3).getUrl();
        urlOption2 = progressImageList.getProgressImages().get(4).getUrl();
        urlOption3 = progressImageList.getProgressImages().get(5).getUrl();
        urlOption4 = progressImageList.getProgressImages().get(6).getUrl();
        urlOption5 = progressImageList.getProgressImages().get(7).getUrl();

        // A non-empty URL loads into the image and hides the placeholder background. An empty URL
        // leaves the placeholder visible, and onClick passes the empty string to addImage for that
        // slot.
        if (!TextUtils.isEmpty(urlFront)) {
            Glide.with(this).load(urlFront).into(imgFront);
            llBackGroundFront.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(urlSide)) {
            Glide.with(this).load(urlSide).into(imgSide);
            llBackGroundSide.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(urlBack)) {
            Glide.with(this).load(urlBack).into(imgBack);
            llBackGroundBack.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(urlOption1)) {
            Glide.with(this).load(urlOption1).into(imgOption1);
            llBackGroundOption1.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(urlOption2)) {
            Glide.with(this).load(urlOption2).into(imgOption2);
            llBackGroundOption2.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(urlOption3)) {
            Glide.with(this).load(urlOption3).into(imgOption3);
            llBackGroundOption3.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(urlOption4)) {
            Glide.with(this).load(urlOption4).into(imgOption4);
            llBackGroundOption4.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(urlOption5)) {
            Glide.with(this).load(urlOption5).into(imgOption5);
            llBackGroundOption5.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_library_menu, menu);
        // The icon reflects isEdit when the menu is built or rebuilt; onOptionsItemSelected keeps
        // it in step afterwards by setting the icon directly.
        if (isEdit)
            menu.getItem(0).setIcon(R.drawable.ic_edit_primarycolor_24dp);
        else
            menu.getItem(0).setIcon(R.drawable.ic_cancel_primarycolor_24dp);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_edit) {
            // Toggles delete mode. The first tap shows delete icons and switches to the cancel
            // icon; the next tap hides them and restores the edit icon.
            if (isEdit) {
                editImage();
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cancel_primarycolor_24dp));
                isEdit = false;
            } else {
                cancelEditImage();
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_edit_primarycolor_24dp));
                isEdit = true;
            }
            return true;
        } else if (id == android.R.id.home) {
            // The up arrow behaves like the system back action.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Each card tap stores its slot in from before calling addImage with that slot's
            // current URL, so onActivityResult knows where the returned image belongs.
            case R.id.cv_front_img:
                from = From.FRONT;
                addImage(urlFront);
                break;
            case R.id.cv_side_img:
                from = From.SIDE;
                addImage(urlSide);
                break;
            case R.id.cv_back_img:
                from = From.BACK;
                addImage(urlBack);
                break;
            case R.id.cv_option_img_1:
                from = From.OPTION1;
                addImage(urlOption1);
                break;
            case R.id.cv_option_img_2:
                from = From.OPTION2;
                addImage(urlOption2);
                break;
            case R.id.cv_option_img_3:
                from = From.OPTION3;
                addImage(urlOption3);
                break;
            case R.id.cv_option_img_4:
                from = From.OPTION4;
                addImage(urlOption4);
                break;
            case R.id.cv_option_img_5:
                from = From.OPTION5;
                addImage(urlOption5);
                break;
            // Each delete icon sends its fixed slot name to the server through deleteImage.
            case R.id.ic_delete_front:
                deleteImage(FRONT);
                break;
            case R.id.ic_delete_side:
                deleteImage(SIDE);
                break;
            case R.id.ic_delete_back:
                deleteImage(BACK);
                break;
            case R.id.ic_delete_option_1:
                deleteImage(OPTION1);
                break;
            case R.id.ic_delete_option_2:
                deleteImage(OPTION2);
                break;
            case R.id.ic_delete_option_3:
                deleteImage(OPTION3);
                break;
            case R.id.ic_delete_option_4:
                deleteImage(OPTION4);
                break;
            case R.id.ic_delete_option_5:
                deleteImage(OPTION5);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == Global.REQUEST_TAKE_PHOTO) {
                // A camera capture is read from the base class's getImageUri, while a gallery pick
                // comes from the returned intent. Other request codes leave imageUri unchanged.
                imageUri = getImageUri();
            }
            if (requestCode == Global.REQUEST_PICK_PHOTO) {
                imageUri = data.getData();
            }
            // With no library loaded the picked image is neither previewed nor uploaded.
            if (imageUri != null && progressImageList != null) {
                // Each case previews the image in the slot chosen by from and marks the matching
                // entry as editable, so editImage will show its delete icon. It also sets
                // imageTypeName for the upload. For example, from = OPTION3 targets imgOption3,
                // entry 5 and the name "Option 3".
                switch (from) {
                    case FRONT:
                        llBackGroundFront.setVisibility(View.INVISIBLE);
                        // Re-enables drawing, which deleteImage turns off when it clears a slot;
                        // without this a reused slot would stay blank.
                        imgFront.setWillNotDraw(false);
                        Glide.with(this).load(imageUri).into(imgFront);
                        progressImageList.getProgressImages().get(0).setEdit(true);
                        imageTypeName = FRONT;
                        break;
                    case SIDE:
                        llBackGroundSide.setVisibility(View.INVISIBLE);
                        imgSide.setWillNotDraw(false);
                        Glide.with(this).load(imageUri).into(imgSide);
                        progressImageList.getProgressImages().get(1).setEdit(true);
                        imageTypeName = SIDE;
                        break;
                    case BACK:
                        llBackGroundBack.setVisibility(View.INVISIBLE);
                        imgBack.setWillNotDraw(false);
                        Glide.with(this).load(imageUri).into(imgBack);
                        progressImageList.getProgressImages().get(2).setEdit(true);
                        imageTypeName = BACK;
                        break;
                    case OPTION1:
                        llBackGroundOption1.setVisibility(View.INVISIBLE);
                        imgOption1.setWillNotDraw(false);
                        Glide.with(this).load(imageUri).into(imgOption1);
                        progressImageList.getProgressImages().get(3).setEdit(true);
                        imageTypeName = OPTION1;
                        break;
                    case OPTION2:
                        llBackGroundOption2.setVisibility(View.INVISIBLE);
                        imgOption2.setWillNotDraw(false);
                        Glide.with(this).load(imageUri).into(imgOption2);
                        progressImageList.getProgressImages().get(4).setEdit(true);
                        imageTypeName = OPTION2;
                        break;
                    case OPTION3:
                        llBackGroundOption3.setVisibility(View.INVISIBLE);
                        imgOption3.setWillNotDraw(false);
                        Glide.with(this).load(imageUri).into(imgOption3);
                        progressImageList.getProgressImages().get(5).setEdit(true);
                        imageTypeName = OPTION3;
                        break;
                    case OPTION4:
                        llBackGroundOption4.setVisibility(View.INVISIBLE);
                        imgOption4.setWillNotDraw(false);
                        Glide.with(this).load(imageUri).into(imgOption4);
                        progressImageList.getProgressImages().get(6).setEdit(true);
                        imageTypeName = OPTION4;
                        break;
                    case OPTION5:
                        llBackGroundOption5.setVisibility(View.INVISIBLE);
                        imgOption5.setWillNotDraw(false);
                        Glide.with(this).load(imageUri).into(imgOption5);
                        progressImageList.getProgressImages().get(7).setEdit(true);
                        imageTypeName = OPTION5;
                        break;
                }
                try {
                    // The upload path works from a file path. If FileUtil returns null, nothing is
                    // uploaded even though the preview and the edit mark have already been
                    // applied.
                    String path = FileUtil.getPath(this, imageUri);
                    if (path != null) {
                        // The image is decoded, rotated by the degree that
                        // ImageUtil.getBitmapDegree returns for the path, and written to a file.
                        // That rotated file, not the original, is uploaded.
                        int degree = ImageUtil.getBitmapDegree(path);
                        Bitmap originBitmap = BitmapFactory.decodeFile(path);
                        Bitmap rotatedBitmap = ImageUtil.rotateBitmap(originBitmap, degree);
                        File file = ImageUtil.getFileFromBitmap(rotatedBitmap, path);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        userImage = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        saveImage();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uploads userImage with library_id and name as plain-text parts. Both results are delivered
     * on an IO thread, not the main thread.
     */
    private void saveImage() {
        MediaType plainText = MediaType.parse("text/plain");
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put(LIBRARYID, RequestBody.create(plainText, libraryId));
        params.put("name", RequestBody.create(plainText, imageTypeName));
        showLoading();
        Network.getProgressApi().uploadImage(params, userImage).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new APIsCallbackWrapper<UserImage>(this, compositeDisposable) {
                    @Override
                    public void onNext(UserImage userImage) {
                        // A successful upload only triggers the base class's success broadcast;
                        // loading is not hidden here.
                        sendBroadcastOfSuccess();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure, cancelled, archived and expired status codes redirect;
                        // loading is then hidden in every failure case.
                        dealWithError(throwable);
                        ImageLibraryManagementActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Only Retrofit HttpExceptions are inspected, by comparing the response code with the Global
     * status codes. Other throwables and other codes cause no action here.
     */
    private void dealWithError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.response().code() == Global.CODE_CANCELLED) {
                UserCancelledActivity.actionStart(ImageLibraryManagementActivity.this);
                overridePendingTransition(0, 0);
                // Mirrors the header handling in init, so the Global user reflects the new status
                // whether it came from a header or an error code.
                user.setCurrent_step(Global.USER_STEP_CANCEL);
                Global.setUser(user);
            } else if (httpException.response().code() == Global.CODE_ARCHIVED) {
                UserSuspendedActivity.actionStart(ImageLibraryManagementActivity.this);
                overridePendingTransition(0, 0);
                user.setIs_archived(true);
                Global.setUser(user);
            } else if (httpException.response().code() == Global.CODE_EXPIRED) {
                UserExpiredActivity.actionStart(ImageLibraryManagementActivity.this);
                overridePendingTransition(0, 0);
                user.setIs_subscription_expired(true);
                Global.setUser(user);
            }
        }
    }

    /**
     * Walks entries 0 to 7 and, for each entry whose isEdit() is true, shows and raises its delete
     * icon and disables the card. Disabling the card keeps a tap on the slot from starting a new
     * pick while deleting. A null list shows nothing.
     */
    private void editImage() {
        for (int i = 0; i < 8; i++) {
            if (progressImageList != null && progressImageList.getProgressImages().get(i).isEdit()) {
                switch (i) {
                    case 0:
                        icDeleteFront.setVisibility(View.VISIBLE);
                        // bringToFront keeps the icon above the image and background inside the
                        // card, so it can receive taps.
                        icDeleteFront.bringToFront();
                        cvFrontImage.setClickable(false);
                        break;
                    case 1:
                        icDeleteSide.setVisibility(View.VISIBLE);
                        icDeleteSide.bringToFront();
                        cvSideImage.setClickable(false);
                        break;
                    case 2:
                        icDeleteBack.setVisibility(View.VISIBLE);
                        icDeleteBack.bringToFront();
                        cvBackImage.setClickable(false);
                        break;
                    case 3:
                        icDeleteOption1.setVisibility(View.VISIBLE);
                        icDeleteOption1.bringToFront();
                        cvOptionImage1.setClickable(false);
                        break;
                    case 4:
                        icDeleteOption2.setVisibility(View.VISIBLE);
                        icDeleteOption2.bringToFront();
                        cvOptionImage2.setClickable(false);
                        break;
                    case 5:
                        icDeleteOption3.setVisibility(View.VISIBLE);
                        icDeleteOption3.bringToFront();
                        cvOptionImage3.setClickable(false);
                        break;
                    case 6:
                        icDeleteOption4.setVisibility(View.VISIBLE);
                        icDeleteOption4.bringToFront();
                        cvOptionImage4.setClickable(false);
                        break;
                    case 7:
                        icDeleteOption5.setVisibility(View.VISIBLE);
                        icDeleteOption5.bringToFront();
                        cvOptionImage5.setClickable(false);
                        break;
                }
            }

        }
    }

    /**
     * Only the icon visibility changes here. Cards disabled by editImage stay non-clickable until
     * a delete succeeds for that slot.
     */
    private void cancelEditImage() {
        icDeleteFront.setVisibility(View.GONE);
        icDeleteSide.setVisibility(View.GONE);
        icDeleteBack.setVisibility(View.GONE);
        icDeleteOption1.setVisibility(View.GONE);
        icDeleteOption2.setVisibility(View.GONE);
        icDeleteOption3.setVisibility(View.GONE);
        icDeleteOption4.setVisibility(View.GONE);
        icDeleteOption5.setVisibility(View.GONE);
    }

    /**
     * Asks the server to delete one slot's image, then updates the UI on the main thread only
     * after the server confirms. The slot name is matched against the same constants used in
     * onClick.
     */
    private void deleteImage(String imgType) {
        HashMap<String, String> params = new HashMap<>();
        params.put(LIBRARYID, libraryId);
        params.put("name", imgType);
        showLoading();
        Network.getProgressApi().deleteProgressImage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<ResponseBody>(this, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Maps the slot name back to its entry index; for example, "Side" gives 1.
                        // Any other name leaves the default 0 and changes no views.
                        int i = 0;
                        switch (imgType) {
                            case FRONT:
                                i = 0;
                                // setWillNotDraw(true) blanks the image view without clearing its
                                // drawable, and the placeholder becomes visible again. The card
                                // becomes clickable so a new photo can be added to the slot.
                                imgFront.setWillNotDraw(true);
                                icDeleteFront.setVisibility(View.INVISIBLE);
                                llBackGroundFront.setVisibility(View.VISIBLE);
                                cvFrontImage.setClickable(true);
                                break;
                            case SIDE:
                                i = 1;
                                imgSide.setWillNotDraw(true);
                                icDeleteSide.setVisibility(View.INVISIBLE);
                                llBackGroundSide.setVisibility(View.VISIBLE);
                                cvSideImage.setClickable(true);
                                break;
                            case BACK:
                                i = 2;
                                imgBack.setWillNotDraw(true);
                                icDeleteBack.setVisibility(View.INVISIBLE);
                                llBackGroundBack.setVisibility(View.VISIBLE);
                                cvBackImage.setClickable(true);
                                break;
                            case OPTION1:
                                i = 3;
                                imgOption1.setWillNotDraw(true);
                                icDeleteOption1.setVisibility(View.INVISIBLE);
                                llBackGroundOption1.setVisibility(View.VISIBLE);
                                cvOptionImage1.setClickable(true);
                                break;
                            case OPTION2:
                                i = 4;
                                imgOption2.setWillNotDraw(true);
                                icDeleteOption2.setVisibility(View.INVISIBLE);
                                llBackGroundOption2.setVisibility(View.VISIBLE);
                                cvOptionImage2.setClickable(true);
                                break;
                            case OPTION3:
                                i = 5;
                                imgOption3.setWillNotDraw(true);
                                icDeleteOption3.setVisibility(View.INVISIBLE);
                                llBackGroundOption3.setVisibility(View.VISIBLE);
                                cvOptionImage3.setClickable(true);
                                break;
                            case OPTION4:
                                i = 6;
                                imgOption4.setWillNotDraw(true);
                                icDeleteOption4.setVisibility(View.INVISIBLE);
                                llBackGroundOption4.setVisibility(View.VISIBLE);
                                cvOptionImage4.setClickable(true);
                                break;
                            case OPTION5:
                                i = 7;
                                imgOption5.setWillNotDraw(true);
                                icDeleteOption5.setVisibility(View.INVISIBLE);
                                llBackGroundOption5.setVisibility(View.VISIBLE);
                                cvOptionImage5.setClickable(true);
                                break;
                        }
                        // Clearing the entry's mark keeps the next editImage from showing a delete
                        // icon for the emptied slot.
                        if (progressImageList != null)
                            progressImageList.getProgressImages().get(i).setEdit(false);
                        sendBroadcastOfSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dealWithError(throwable);
                        ImageLibraryManagementActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Slots in the same order as the progress image entries: the ordinal of each value equals its
     * entry index.
     */
    private enum From {
        FRONT, SIDE, BACK, OPTION1, OPTION2, OPTION3, OPTION4, OPTION5
    }

    /**
     * Starts this screen with the library ID, week ID and week name under the keys onCreate and
     * initToolbar read.
     */
    public static void actionStart(Context context, String libraryId, String weekId, String weekName) {
        Intent intent = new Intent(context, ImageLibraryManagementActivity.class);
        intent.putExtra(LIBRARYID, libraryId);
        intent.putExtra(WEEKID, weekId);
        intent.putExtra(WEEKNAME, weekName);
        context.startActivity(intent);
    }
}
