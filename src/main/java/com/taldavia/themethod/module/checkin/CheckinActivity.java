/*
 * Displays and edits one week's check-in: five body measurements, five rated wellbeing sliders
 * with free-text comments, and eight progress-photo slots (front, side, back and five optional).
 * onCreate registers this activity as the listener for its buttons, sliders and photo cards. If a
 * user and a week are present, it fetches the week's check-in and image library in parallel and
 * binds both. Each edit goes to the server as soon as it is made: measurements through a number
 * dialog, rates when a slider changes, comments through CommentActivity results, and photos
 * through a multipart upload for the slot recorded in `from`. The weeklyCheckins, oldRates,
 * controlStatus and from fields carry state between these steps, and coach feedback on the week
 * switches the screen to read-only.
 */
package com.taldavia.themethod.module.checkin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.Feedback;
import com.taldavia.themethod.model.ProgressImages;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.model.UserImage;
import com.taldavia.themethod.model.WeeklyCheckins;
import com.taldavia.themethod.module.feedback.FeedbackDetailActivity;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.UserExpiredActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.ActivityCollector;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.FileUtil;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.ImageUtil;
import com.taldavia.themethod.utils.LogUtil;
import com.taldavia.themethod.view.BasicDialogFragment;
import com.taldavia.themethod.view.ImageActivity;
import com.taldavia.themethod.view.InputNumberDialogFragment;
import com.taldavia.themethod.widget.MySeekBar;

import io.reactivex.Observable;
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

/**
 * Methods such as addImage, getImageUri, showLoading, hideLoading and sendBroadcastOfSuccess, and
 * the compositeDisposable field, are used without qualification and are not declared here, so they
 * come from ImageActivity or its ancestors. Implementing the three listener interfaces lets this
 * single instance receive view clicks, slider changes and the measurement dialog's save button.
 */
public class CheckinActivity extends ImageActivity implements View.OnClickListener, MySeekBar.MySeekBarListener, InputNumberDialogFragment.ButtonClickedListener {

    /**
     * Passed to Global.getNewErrorMessage when turning an HTTP error body into dialog text.
     */
    private static final String TAG = CheckinActivity.class.getSimpleName();
    @BindView(R.id.cv_front_img)
    CardView cvFront;
    @BindView(R.id.cv_side_img)
    CardView cvSide;
    @BindView(R.id.cv_back_img)
    CardView cvBack;
    /**
     * The five optional photo cards start hidden in both control states and appear only after the
     * "add more" text is tapped.
     */
    @BindView(R.id.cv_option_img_1)
    CardView cvOption1;
    @BindView(R.id.cv_option_img_2)
    CardView cvOption2;
    @BindView(R.id.cv_option_img_3)
    CardView cvOption3;
    @BindView(R.id.cv_option_img_4)
    CardView cvOption4;
    @BindView(R.id.cv_option_img_5)
    CardView cvOption5;
    /**
     * A MaterialCardView used as the submit button. It opens a confirmation dialog rather than
     * sending anything directly.
     */
    @BindView(R.id.btn_checkin)
    MaterialCardView btnCheckin;
    /**
     * Measurement buttons read "Add" or "Edit" depending on whether a value exists. Each opens the
     * number dialog for its measurement.
     */
    @BindView(R.id.btn_chest)
    Button btnChest;
    @BindView(R.id.btn_hips)
    Button btnHips;
    @BindView(R.id.btn_waist)
    Button btnWaist;
    @BindView(R.id.btn_thigh)
    Button btnThigh;
    @BindView(R.id.btn_bicep)
    Button btnBicep;
    /**
     * Comment buttons open CommentActivity for one rating category and also switch between "Add"
     * and "Edit".
     */
    @BindView(R.id.btn_energy_comment)
    Button btnEnergyComment;
    @BindView(R.id.btn_stress_comment)
    Button btnStressComment;
    @BindView(R.id.btn_mood_comment)
    Button btnMoodComment;
    @BindView(R.id.btn_effort_comment)
    Button btnEffortComment;
    @BindView(R.id.btn_hunger_comment)
    Button btnHungerComment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Rating sliders. Their value is a string "stall" that is read with getStall and set with
     * setStall.
     */
    @BindView(R.id.sb_energy)
    MySeekBar sbEnergy;
    @BindView(R.id.sb_stress)
    MySeekBar sbStress;
    @BindView(R.id.sb_mood)
    MySeekBar sbMood;
    @BindView(R.id.sb_effort)
    MySeekBar sbEffort;
    @BindView(R.id.sb_hunger)
    MySeekBar sbHunger;
    /**
     * "Read more" links stay hidden unless the matching comment text is cut off with an ellipsis.
     */
    @BindView(R.id.tv_read_more_energy)
    TextView tvEnergyReadAll;
    @BindView(R.id.tv_read_more_stress)
    TextView tvStressReadAll;
    @BindView(R.id.tv_read_more_mood)
    TextView tvMoodReadAll;
    @BindView(R.id.tv_read_more_effort)
    TextView tvEffortReadAll;
    @BindView(R.id.tv_read_more_hunger)
    TextView tvHungerReadAll;
    /**
     * Show the measurement values as formatted by formatUserInfo in display mode.
     */
    @BindView(R.id.tv_waist)
    TextView tvWaist;
    @BindView(R.id.tv_chest)
    TextView tvChest;
    @BindView(R.id.tv_hips)
    TextView tvHips;
    @BindView(R.id.tv_thigh)
    TextView tvThigh;
    @BindView(R.id.tv_bicep)
    TextView tvBicep;
    /**
     * Comment text views hold either the user's comment in black or an instruction prompt in gray.
     */
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.tv_stress)
    TextView tvStress;
    @BindView(R.id.tv_mood)
    TextView tvMood;
    @BindView(R.id.tv_effort)
    TextView tvEffort;
    @BindView(R.id.tv_hunger)
    TextView tvHunger;
    /**
     * Photo slot labels, tinted by setControlStatus to show whether the slot is editable.
     */
    @BindView(R.id.tv_front)
    TextView tvFront;
    @BindView(R.id.tv_side)
    TextView tvSide;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_option_1)
    TextView tvOption1;
    @BindView(R.id.tv_option_2)
    TextView tvOption2;
    @BindView(R.id.tv_option_3)
    TextView tvOption3;
    @BindView(R.id.tv_option_4)
    TextView tvOption4;
    @BindView(R.id.tv_option_5)
    TextView tvOption5;
    @BindView(R.id.tv_add_more)
    TextView tvAddMore;
    @BindView(R.id.tv_edit_images)
    TextView tvEditImages;
    /**
     * Unit labels are set from the user's unit preference in bindWeeklyCheckins.
     */
    @BindView(R.id.unit_chest)
    TextView tvUnitChest;
    @BindView(R.id.unit_hips)
    TextView tvUnitHips;
    @BindView(R.id.unit_waist)
    TextView tvUnitWaist;
    @BindView(R.id.unit_thigh)
    TextView tvUnitThigh;
    @BindView(R.id.unit_bicep)
    TextView tvUnitBicep;
    /**
     * Parent for every snackbar shown by showSnackbar.
     */
    @BindView(R.id.snackbar_container)
    CoordinatorLayout snackbarContainer;
    /**
     * Coach-feedback row, shown only when the loaded check-in carries feedback.
     */
    @BindView(R.id.cl_feedback)
    ConstraintLayout clFeedback;
    @BindView(R.id.img_coach)
    ImageView imgCoach;
    @BindView(R.id.tv_border_feedback)
    TextView tvBorderFeedback;
    /**
     * Image views that receive the server photo or the freshly uploaded local photo.
     */
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_side)
    ImageView imgSide;
    @BindView(R.id.img_back)
    ImageView imgBack;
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
    /**
     * Placeholder backgrounds are visible while a slot is empty and INVISIBLE once a photo is
     * shown.
     */
    @BindView(R.id.ll_background_front)
    LinearLayout llFront;
    @BindView(R.id.ll_background_side)
    LinearLayout llSide;
    @BindView(R.id.ll_background_back)
    LinearLayout llBack;
    @BindView(R.id.ll_background_option_1)
    LinearLayout llOption1;
    @BindView(R.id.ll_background_option_2)
    LinearLayout llOption2;
    @BindView(R.id.ll_background_option_3)
    LinearLayout llOption3;
    @BindView(R.id.ll_background_option_4)
    LinearLayout llOption4;
    @BindView(R.id.ll_background_option_5)
    LinearLayout llOption5;

    /**
     * Rate tags are passed to updateMeasurementsAndRate as inputType so its success branch knows
     * which oldRates index to refresh. They share that switch with the measurement keys below, so
     * all ten strings must stay distinct.
     */
    private static final String ENERGY_RATE = "energy_rate";
    private static final String STRESS_RATE = "stress_rate";
    private static final String MOOD_RATE = "mood_rate";
    private static final String EFFORT_RATE = "effort_rate";
    private static final String HUNGER_RATE = "hunger_rate";
    /**
     * Slider value used when the server sends no rate, and the initial content of every oldRates
     * entry.
     */
    private static final String DEFAULT_STALL = "1";
    /**
     * Measurement keys travel to InputNumberDialogFragment as inputType and come back unchanged in
     * onButtonSaveClicked, where they choose the update request.
     */
    private static final String CHEST = "chest";
    private static final String HIPS = "hips";
    private static final String WAIST = "waist";
    private static final String THIGH = "thigh";
    private static final String BICEP = "bicep";
    public static final String EDIT_IMAGE_GO = "edit_image_go";
    /**
     * Intent extra under which start() stores the week and onCreate reads it back.
     */
    public static final String KEY_INTENT_WEEK = "key_intent_week";

    /**
     * Week identifier from the launching intent. It appears in the toolbar title and is sent with
     * every check-in request.
     */
    private String week;
    /**
     * User snapshot from Global. Its status flags are checked before submitting, and some error
     * responses update it and write it back through Global.setUser.
     */
    private User user;
    /**
     * Server copy of the week's check-in. It is null until the first load succeeds, and onClick
     * ignores every click while it is null. Successful edits patch it locally so later dialogs and
     * comment screens start from current values.
     */
    private WeeklyCheckins weeklyCheckins;
    private ProgressImages progressImageList;
    /**
     * True means editable. bindWeeklyCheckins sets it to false when feedback exists, and
     * bindProgressImages reads it so empty photo slots are not re-enabled on a locked week.
     */
    private boolean controlStatus = true;
    /**
     * URI of the most recently chosen photo. After a successful upload it is loaded into the slot
     * instead of fetching the server copy.
     */
    private Uri imageUri;
    /**
     * Slot that the pending photo belongs to. It is set in onClick before addImage and read again
     * when the photo result arrives and when the upload succeeds.
     */
    private From from = From.FRONT;
    /**
     * Multipart file part built in processUploadImage and sent by saveImage.
     */
    private MultipartBody.Part userImage;
    /**
     * Server-side image name for the current slot, chosen from `from` in processUploadImage.
     * saveImage does nothing while it is empty.
     */
    private String imageTypeName;
    /**
     * Request built by the latest slider or measurement event and handed to
     * updateMeasurementsAndRate.
     */
    private Observable<WeeklyCheckins> checkinApi;
    /**
     * Last rate the server confirmed for energy, stress, mood, effort and hunger, in that index
     * order. recoverSeekbarStall restores the sliders from here after a failed update, for example
     * putting mood back to "3" if a change to "5" is rejected.
     */
    private String[] oldRates = new String[]{DEFAULT_STALL, DEFAULT_STALL, DEFAULT_STALL, DEFAULT_STALL, DEFAULT_STALL};

    /**
     * Logs the message, then shows a short snackbar inside snackbarContainer with its background
     * recolored. The null check on getView avoids recoloring when no view is returned.
     */
    private void showSnackbar(String message) {
        LogUtil.i("snackbar", "show - " + message);
        Snackbar snackbar = Snackbar.make(snackbarContainer, message, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(R.color.fullTransWhite));
        }
        snackbar.show();
    }

    /**
     * Launch helper that puts the week in the intent. A null or empty week leaves the screen
     * unbound, because onCreate returns before loading.
     */
    public static void start(Context context, String week) {
        Intent intent = new Intent(context, CheckinActivity.class);
        intent.putExtra(KEY_INTENT_WEEK, week);
        context.startActivity(intent);
    }

    /**
     * Listeners are registered before the user and week checks, so an early return still leaves
     * the controls live. onClick then returns at once because weeklyCheckins stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        ButterKnife.bind(this);

        btnEnergyComment.setOnClickListener(this);
        btnStressComment.setOnClickListener(this);
        btnMoodComment.setOnClickListener(this);
        btnEffortComment.setOnClickListener(this);
        btnHungerComment.setOnClickListener(this);
        sbEnergy.setOnMySeekBarListener(this);
        sbStress.setOnMySeekBarListener(this);
        sbMood.setOnMySeekBarListener(this);
        sbEffort.setOnMySeekBarListener(this);
        sbHunger.setOnMySeekBarListener(this);

        tvEnergyReadAll.setOnClickListener(this);
        tvStressReadAll.setOnClickListener(this);
        tvMoodReadAll.setOnClickListener(this);
        tvEffortReadAll.setOnClickListener(this);
        tvHungerReadAll.setOnClickListener(this);
        btnChest.setOnClickListener(this);
        btnHips.setOnClickListener(this);
        btnWaist.setOnClickListener(this);
        btnThigh.setOnClickListener(this);
        btnBicep.setOnClickListener(this);
        cvFront.setOnClickListener(this);
        cvSide.setOnClickListener(this);
        cvBack.setOnClickListener(this);
        cvOption1.setOnClickListener(this);
        cvOption2.setOnClickListener(this);
        cvOption3.setOnClickListener(this);
        cvOption4.setOnClickListener(this);
        cvOption5.setOnClickListener(this);
        tvAddMore.setOnClickListener(this);
        btnCheckin.setOnClickListener(this);
        tvEditImages.setOnClickListener(this);
        // Without a cached user nothing is loaded and the toolbar is not set up. This check also
        // protects the later calls on user fields.
        user = Global.getUser();
        if (user == null) {
            return;
        }
        week = getIntent().getStringExtra(KEY_INTENT_WEEK);
        if (TextUtils.isEmpty(week)) {
            return;
        }
        // Toolbar setup and data loading run only once both a user and a non-empty week exist.
        initToolbar();
        initWeeklyCheckins();
    }

    /**
     * Builds the title from the "week" string resource and the week value. For week "3" it shows
     * that label followed by " 3". The navigation click routes through onBackPressed, so the up
     * arrow gets the same exit animation as the back key.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            String title = getString(R.string.week) + " " + week;
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * overridePendingTransition is called after super so the slide-out animation replaces the
     * default transition of the finishing activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    /**
     * Shows loading, then zips the check-in request and the image-library request so binding waits
     * until both have arrived. The zipper stores both results in fields on a background thread.
     * observeOn moves the Boolean, which only signals completion, to the main thread. If either
     * request fails, the zip emits an error, neither bind method runs, and the error goes to the
     * wrapper's own onError.
     */
    private void initWeeklyCheckins() {
        showLoading();
        Observable.zip(Network.getCheckinsApi().getWeeklyCheckins(week).subscribeOn(Schedulers.io()),
                Network.getProgressApi().getImageLibraryByWeek(week).subscribeOn(Schedulers.io()),
                (WeeklyCheckins checkins, ProgressImages progressImageList) -> {
                    this.weeklyCheckins = checkins;
                    this.progressImageList = progressImageList;
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<Boolean>(this, compositeDisposable) {
                    // bindWeeklyCheckins must run first. It sets controlStatus and, through
                    // setControlStatus, enables the front, side and back cards. bindProgressImages
                    // then disables the cards that already hold photos and re-enables empty ones
                    // only when editing is allowed.
                    @Override
                    public void onNext(Boolean aBoolean) {
                        bindWeeklyCheckins();
                        bindProgressImages();
                    }
                });
    }

    private void bindWeeklyCheckins() {
        if (weeklyCheckins == null) {
            return;
        }

        // Feedback on the week makes it read-only. Its row becomes visible, the coach image loads
        // with Glide, and controlStatus turns false.
        if (weeklyCheckins.getFeedback() != null) {
            Feedback feedback = weeklyCheckins.getFeedback();
            clFeedback.setVisibility(View.VISIBLE);
            tvBorderFeedback.setVisibility(View.VISIBLE);
            Glide.with(CheckinActivity.this)
                    .load(feedback.getImg())
                    .into(imgCoach);
            // The row click opens the feedback detail screen with the URL from the same Feedback
            // object.
            clFeedback.setOnClickListener(view -> FeedbackDetailActivity.start(CheckinActivity.this, feedback.getFeedback_url()));
            controlStatus = false;
        } else {
            clFeedback.setVisibility(View.GONE);
            tvBorderFeedback.setVisibility(View.GONE);
            controlStatus = true;
        }
        setControlStatus(controlStatus);

        // Unit labels change only when metric_unit equals one of the two Global constants. Any
        // other value leaves the labels from the layout.
        if (user.getMetric_unit().equals(Global.UNIT_IMPERIAL)) {
            tvUnitChest.setText(R.string.unit_imperial);
            tvUnitHips.setText(R.string.unit_imperial);
            tvUnitWaist.setText(R.string.unit_imperial);
            tvUnitThigh.setText(R.string.unit_imperial);
            tvUnitBicep.setText(R.string.unit_imperial);
        } else if (user.getMetric_unit().equals(Global.UNIT_METRIC)) {
            tvUnitChest.setText(R.string.unit_metric);
            tvUnitHips.setText(R.string.unit_metric);
            tvUnitWaist.setText(R.string.unit_metric);
            tvUnitThigh.setText(R.string.unit_metric);
            tvUnitBicep.setText(R.string.unit_metric);
        }

        // Display mode "0": an empty or null value gives "", so loadMeasurementsInfo shows the
        // default text and an "Add" button. "0.0" gives "0" with "Edit", and "72.5" stays "72.5".
        loadMeasurementsInfo(formatUserInfo(weeklyCheckins.getChest(), "0"), tvChest, btnChest);
        loadMeasurementsInfo(formatUserInfo(weeklyCheckins.getHips(), "0"), tvHips, btnHips);
        loadMeasurementsInfo(formatUserInfo(weeklyCheckins.getWaist(), "0"), tvWaist, btnWaist);
        loadMeasurementsInfo(formatUserInfo(weeklyCheckins.getThigh(), "0"), tvThigh, btnThigh);
        loadMeasurementsInfo(formatUserInfo(weeklyCheckins.getBicep(), "0"), tvBicep, btnBicep);


        // An empty rate sets the slider to DEFAULT_STALL and leaves oldRates[0] at its previous
        // value. A non-empty rate also becomes the fallback that recoverSeekbarStall restores.
        if (!TextUtils.isEmpty(weeklyCheckins.getEnergy_rate())) {
            sbEnergy.setStall(weeklyCheckins.getEnergy_rate());
            oldRates[0] = weeklyCheckins.getEnergy_rate();
        } else {
            sbEnergy.setStall(DEFAULT_STALL);
        }
        // A saved comment is shown in black with an "Edit" button. Otherwise the gray instruction
        // prompt and an "Add" button appear.
        if (!TextUtils.isEmpty(weeklyCheckins.getEnergy_text())) {
            tvEnergy.setText(weeklyCheckins.getEnergy_text());
            tvEnergy.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
            btnEnergyComment.setText(R.string.edit);
        } else {
            tvEnergy.setText(R.string.energy_instruction);
            tvEnergy.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
            btnEnergyComment.setText(R.string.add);
        }
        // getLayout returns null until the view has been laid out, so the ellipsis check waits for
        // the first global layout pass. The listener then removes itself so it runs once. isAlive
        // is checked first because calling methods on a dead ViewTreeObserver throws
        // IllegalStateException.
        ViewTreeObserver vtoEnergy = tvEnergy.getViewTreeObserver();
        vtoEnergy.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvEnergy.getViewTreeObserver().isAlive()) {
                    tvEnergy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                setCommentBtnState(tvEnergy, tvEnergyReadAll);
            }
        });

        // Same pattern as energy, using oldRates index 1 and the stress views.
        if (!TextUtils.isEmpty(weeklyCheckins.getStress_rate())) {
            sbStress.setStall(weeklyCheckins.getStress_rate());
            oldRates[1] = weeklyCheckins.getStress_rate();
        } else {
            sbStress.setStall(DEFAULT_STALL);
        }
        // Stress comment or its instruction prompt, with the matching button label.
        if (!TextUtils.isEmpty(weeklyCheckins.getStress_text())) {
            tvStress.setText(weeklyCheckins.getStress_text());
            tvStress.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
            btnStressComment.setText(R.string.edit);
        } else {
            tvStress.setText(R.string.stress_instruction);
            tvStress.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
            btnStressComment.setText(R.string.add);
        }
        // One-time layout check that decides whether the stress "read more" link is visible.
        ViewTreeObserver vtoStress = tvStress.getViewTreeObserver();
        vtoStress.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvStress.getViewTreeObserver().isAlive()) {
                    tvStress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                setCommentBtnState(tvStress, tvStressReadAll);
            }
        });

        // Same pattern as energy, using oldRates index 2 and the mood views.
        if (!TextUtils.isEmpty(weeklyCheckins.getMood_rate())) {
            sbMood.setStall(weeklyCheckins.getMood_rate());
            oldRates[2] = weeklyCheckins.getMood_rate();
        } else {
            sbMood.setStall(DEFAULT_STALL);
        }
        // Mood comment or its instruction prompt, with the matching button label.
        if (!TextUtils.isEmpty(weeklyCheckins.getMood_text())) {
            tvMood.setText(weeklyCheckins.getMood_text());
            tvMood.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
            btnMoodComment.setText(R.string.edit);
        } else {
            tvMood.setText(R.string.mood_instruction);
            tvMood.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
            btnMoodComment.setText(R.string.add);
        }
        // One-time layout check that decides whether the mood "read more" link is visible.
        ViewTreeObserver vtoMood = tvMood.getViewTreeObserver();
        vtoMood.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvMood.getViewTreeObserver().isAlive()) {
                    tvMood.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                setCommentBtnState(tvMood, tvMoodReadAll);
            }
        });

        // Same pattern as energy, using oldRates index 3 and the effort views.
        if (!TextUtils.isEmpty(weeklyCheckins.getEffort_rate())) {
            sbEffort.setStall(weeklyCheckins.getEffort_rate());
            oldRates[3] = weeklyCheckins.getEffort_rate();
        } else {
            sbEffort.setStall(DEFAULT_STALL);
        }
        // Effort comment or its instruction prompt, with the matching button label.
        if (!TextUtils.isEmpty(weeklyCheckins.getEffort_text())) {
            tvEffort.setText(weeklyCheckins.getEffort_text());
            tvEffort.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
            btnEffortComment.setText(R.string.edit);
        } else {
            tvEffort.setText(R.string.effort_instruction);
            tvEffort.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
            btnEffortComment.setText(R.string.add);
        }
        // One-time layout check that decides whether the effort "read more" link is visible.
        ViewTreeObserver vtoEffort = tvEffort.getViewTreeObserver();
        vtoEffort.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvEffort.getViewTreeObserver().isAlive()) {
                    tvEffort.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                setCommentBtnState(tvEffort, tvEffortReadAll);
            }
        });

        // Same pattern as energy, using oldRates index 4 and the hunger views.
        if (!TextUtils.isEmpty(weeklyCheckins.getHunger_rate())) {
            sbHunger.setStall(weeklyCheckins.getHunger_rate());
            oldRates[4] = weeklyCheckins.getHunger_rate();
        } else {
            sbHunger.setStall(DEFAULT_STALL);
        }
        // Hunger comment or its instruction prompt, with the matching button label.
        if (!TextUtils.isEmpty(weeklyCheckins.getHunger_text())) {
            tvHunger.setText(weeklyCheckins.getHunger_text());
            tvHunger.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
            btnHungerComment.setText(R.string.edit);
        } else {
            tvHunger.setText(R.string.hunger_instruction);
            tvHunger.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
            btnHungerComment.setText(R.string.add);
        }
        // One-time layout check that decides whether the hunger "read more" link is visible.
        ViewTreeObserver vtoHunger = tvHunger.getViewTreeObserver();
        vtoHunger.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvHunger.getViewTreeObserver().isAlive()) {
                    tvHunger.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                setCommentBtnState(tvHunger, tvHungerReadAll);
            }
        });
    }

    /**
     * Expects the library list to hold at least eight entries, mapped by position to front, side,
     * back and options 1 to 5. A shorter list makes get throw IndexOutOfBoundsException.
     */
    private void bindProgressImages() {
        if (progressImageList == null) {
            return;
        }

        String frontImgUrl = progressImageList.getProgressImages().get(0).getUrl();
        String sideImgUrl = progressImageList.getProgressImages().get(1).getUrl();
        String backImgUrl = progressImageList.getProgressImages().get(2).getUrl();
        String option1ImgUrl = progressImageList.getProgressImages().get(3).getUrl();
        String option2ImgUrl = progressImageList.getProgressImages().get(4).getUrl();
        String option3ImgUrl = progressImageList.getProgressImages().get(5).getUrl();
        String option4ImgUrl = progressImageList.getProgressImages().get(6).getUrl();
        String option5ImgUrl = progressImageList.getProgressImages().get(7).getUrl();

        // A slot with a URL loads it with Glide, hides the placeholder and disables its card so
        // the photo cannot be replaced from here. An empty slot clears the drawable with resource
        // 0 and shows the placeholder. Its card is enabled only while controlStatus is true, so a
        // locked week keeps empty slots inert.
        imgFront.setBackground(null);
        if (!TextUtils.isEmpty(frontImgUrl)) {
            Glide.with(CheckinActivity.this)
                    .load(frontImgUrl)
                    .into(imgFront);
            llFront.setVisibility(View.INVISIBLE);
            cvFront.setEnabled(false);
        } else {
            if (controlStatus) {
                cvFront.setEnabled(true);
            }
            imgFront.setImageResource(0);
            llFront.setVisibility(View.VISIBLE);
        }

        // Side slot, handled the same way as front.
        imgSide.setBackground(null);
        if (!TextUtils.isEmpty(sideImgUrl)) {
            Glide.with(CheckinActivity.this)
                    .load(sideImgUrl)
                    .into(imgSide);
            llSide.setVisibility(View.INVISIBLE);
            cvSide.setEnabled(false);
        } else {
            if (controlStatus) {
                cvSide.setEnabled(true);
            }
            imgSide.setImageResource(0);
            llSide.setVisibility(View.VISIBLE);
        }

        // Back slot, handled the same way as front.
        imgBack.setBackground(null);
        if (!TextUtils.isEmpty(backImgUrl)) {
            Glide.with(CheckinActivity.this)
                    .load(backImgUrl)
                    .into(imgBack);
            llBack.setVisibility(View.INVISIBLE);
            cvBack.setEnabled(false);
        } else {
            if (controlStatus) {
                cvBack.setEnabled(true);
            }
            imgBack.setImageResource(0);
            llBack.setVisibility(View.VISIBLE);
        }

        // Option slots follow the same rules. Their cards stay hidden until setUploadImagesVisible
        // runs, so enabling them here has no visible effect before then.
        imgOption1.setBackground(null);
        if (!TextUtils.isEmpty(option1ImgUrl)) {
            Glide.with(CheckinActivity.this)
                    .load(option1ImgUrl)
                    .into(imgOption1);
            llOption1.setVisibility(View.INVISIBLE);
            cvOption1.setEnabled(false);
        } else {
            if (controlStatus) {
                cvOption1.setEnabled(true);
            }
            imgOption1.setImageResource(0);
            llOption1.setVisibility(View.VISIBLE);
        }

        // Option 2 slot, same rules as option 1.
        imgOption2.setBackground(null);
        if (!TextUtils.isEmpty(option2ImgUrl)) {
            Glide.with(CheckinActivity.this)
                    .load(option2ImgUrl)
                    .into(imgOption2);
            llOption2.setVisibility(View.INVISIBLE);
            cvOption2.setEnabled(false);
        } else {
            if (controlStatus) {
                cvOption2.setEnabled(true);
            }
            imgOption2.setImageResource(0);
            llOption2.setVisibility(View.VISIBLE);
        }

        // Option 3 slot, same rules as option 1.
        imgOption3.setBackground(null);
        if (!TextUtils.isEmpty(option3ImgUrl)) {
            Glide.with(CheckinActivity.this)
                    .load(option3ImgUrl)
                    .into(imgOption3);
            llOption3.setVisibility(View.INVISIBLE);
            cvOption3.setEnabled(false);
        } else {
            if (controlStatus) {
                cvOption3.setEnabled(true);
            }
            imgOption3.setImageResource(0);
            llOption3.setVisibility(View.VISIBLE);
        }

        // Option 4 slot, same rules as option 1.
        imgOption4.setBackground(null);
        if (!TextUtils.isEmpty(option4ImgUrl)) {
            Glide.with(CheckinActivity.this)
                    .load(option4ImgUrl)
                    .into(imgOption4);
            llOption4.setVisibility(View.INVISIBLE);
            cvOption4.setEnabled(false);
        } else {
            if (controlStatus) {
                cvOption4.setEnabled(true);
            }
            imgOption4.setImageResource(0);
            llOption4.setVisibility(View.VISIBLE);
        }

        // Option 5 slot, same rules as option 1.
        imgOption5.setBackground(null);
        if (!TextUtils.isEmpty(option5ImgUrl)) {
            Glide.with(CheckinActivity.this)
                    .load(option5ImgUrl)
                    .into(imgOption5);
            llOption5.setVisibility(View.INVISIBLE);
            cvOption5.setEnabled(false);
        } else {
            if (controlStatus) {
                cvOption5.setEnabled(true);
            }
            imgOption5.setImageResource(0);
            llOption5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the whole form between editable and read-only. In the read-only branch, edit and
     * comment buttons become INVISIBLE so they keep their space and rows stay aligned. "Add more"
     * and the submit card become GONE, sliders and the three fixed photo cards are disabled, and
     * slot labels turn gray.
     */
    private void setControlStatus(boolean controlStatus) {
        if (controlStatus) {
            btnChest.setVisibility(View.VISIBLE);
            btnHips.setVisibility(View.VISIBLE);
            btnWaist.setVisibility(View.VISIBLE);
            btnThigh.setVisibility(View.VISIBLE);
            btnBicep.setVisibility(View.VISIBLE);
            btnEnergyComment.setVisibility(View.VISIBLE);
            btnStressComment.setVisibility(View.VISIBLE);
            btnMoodComment.setVisibility(View.VISIBLE);
            btnEffortComment.setVisibility(View.VISIBLE);
            btnHungerComment.setVisibility(View.VISIBLE);
            sbEnergy.setEnabled(true);
            sbStress.setEnabled(true);
            sbMood.setEnabled(true);
            sbEffort.setEnabled(true);
            sbHunger.setEnabled(true);
            cvFront.setEnabled(true);
            cvSide.setEnabled(true);
            cvBack.setEnabled(true);
            tvAddMore.setVisibility(View.VISIBLE);
            // Optional cards and "edit images" are hidden in the editable state too. They appear
            // only after the user taps "add more".
            cvOption1.setVisibility(View.GONE);
            cvOption2.setVisibility(View.GONE);
            cvOption3.setVisibility(View.GONE);
            cvOption4.setVisibility(View.GONE);
            cvOption5.setVisibility(View.GONE);
            tvEditImages.setVisibility(View.GONE);
            btnCheckin.setVisibility(View.VISIBLE);
            tvFront.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.colorPrimary));
            tvSide.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.colorPrimary));
            tvBack.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.colorPrimary));
            tvOption1.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.colorPrimary));
            tvOption2.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.colorPrimary));
            tvOption3.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.colorPrimary));
            tvOption4.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.colorPrimary));
            tvOption5.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.colorPrimary));
        } else {
            btnChest.setVisibility(View.INVISIBLE);
            btnHips.setVisibility(View.INVISIBLE);
            btnWaist.setVisibility(View.INVISIBLE);
            btnThigh.setVisibility(View.INVISIBLE);
            btnBicep.setVisibility(View.INVISIBLE);
            btnEnergyComment.setVisibility(View.INVISIBLE);
            btnStressComment.setVisibility(View.INVISIBLE);
            btnMoodComment.setVisibility(View.INVISIBLE);
            btnEffortComment.setVisibility(View.INVISIBLE);
            btnHungerComment.setVisibility(View.INVISIBLE);
            sbEnergy.setEnabled(false);
            sbStress.setEnabled(false);
            sbMood.setEnabled(false);
            sbEffort.setEnabled(false);
            sbHunger.setEnabled(false);
            cvFront.setEnabled(false);
            cvSide.setEnabled(false);
            cvBack.setEnabled(false);
            tvAddMore.setVisibility(View.GONE);
            cvOption1.setVisibility(View.GONE);
            cvOption2.setVisibility(View.GONE);
            cvOption3.setVisibility(View.GONE);
            cvOption4.setVisibility(View.GONE);
            cvOption5.setVisibility(View.GONE);
            btnCheckin.setVisibility(View.GONE);
            tvEditImages.setVisibility(View.GONE);
            btnCheckin.setVisibility(View.GONE);
            tvFront.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.dividerGray));
            tvSide.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.dividerGray));
            tvBack.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.dividerGray));
            tvOption1.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.dividerGray));
            tvOption2.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.dividerGray));
            tvOption3.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.dividerGray));
            tvOption4.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.dividerGray));
            tvOption5.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.dividerGray));
        }
    }

    /**
     * A non-empty value is shown with an "Edit" button. An empty value shows the
     * default_user_state text with an "Add" button.
     */
    private void loadMeasurementsInfo(String value, TextView tvNum, Button btnEdit) {
        if (!TextUtils.isEmpty(value)) {
            tvNum.setText(value);
            btnEdit.setText(R.string.edit);
        } else {
            tvNum.setText(R.string.default_user_state);
            btnEdit.setText(R.string.add);
        }
    }

    // Shows the "read more" view only when the comment text is ellipsized on its last line
    private void setCommentBtnState(TextView tvComment, TextView tvReadAll) {
        // Resetting to GONE first lets the ellipsis test alone decide visibility.
        tvReadAll.setVisibility(View.GONE);
        Layout layout = tvComment.getLayout();
        if (layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
            tvReadAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * defaultNum picks the mode. "0" is display mode: ("0.0","0") gives "0". "1" is dialog-prefill
     * mode: ("0.0","1") gives "" so the input field opens blank. In both modes a null or empty
     * value gives "" and any other value, such as "80", is returned unchanged. Any other
     * defaultNum gives "".
     */
    private String formatUserInfo(String value, String defaultNum) {
        String result = "";
        if (!TextUtils.isEmpty(value)) {
            if (defaultNum.equals("0")) {
                result = "0";
                if (!value.equals("0.0")) {
                    result = value;
                }

            } else if (defaultNum.equals("1")) {
                if (value.equals("0.0")) {
                    result = "";
                } else {
                    result = value;
                }
            }
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // Covers clicks that arrive before the load finishes, after it fails, or after onCreate
        // returned early.
        if (weeklyCheckins == null) {
            return;
        }

        // Comment launches share one layout: the week under "data_key", the category under
        // "comment_type", and the current text under the category number as a string. All three
        // are wrapped in a Bundle under "intent_key". The category constant doubles as the request
        // code so onActivityResult can route the reply.
        Intent intent = new Intent(this, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data_key", week);
        switch (view.getId()) {
            case R.id.btn_energy_comment:
                // Stays null for an empty comment. Otherwise the text is trimmed before being
                // handed to CommentActivity.
                String energyText = null;
                if (!TextUtils.isEmpty(weeklyCheckins.getEnergy_text())) {
                    energyText = weeklyCheckins.getEnergy_text().trim();
                }
                bundle.putInt("comment_type", CommentActivity.ENERGY_COMMENTS);
                bundle.putString(String.valueOf(CommentActivity.ENERGY_COMMENTS), energyText);
                intent.putExtra("intent_key", bundle);
                startActivityForResult(intent, CommentActivity.ENERGY_COMMENTS);
                break;

            case R.id.btn_stress_comment:
                String stressText = null;
                if (!TextUtils.isEmpty(weeklyCheckins.getStress_text())) {
                    stressText = weeklyCheckins.getStress_text().trim();
                }
                bundle.putInt("comment_type", CommentActivity.STRESS_COMMENTS);
                bundle.putString(String.valueOf(CommentActivity.STRESS_COMMENTS), stressText);
                intent.putExtra("intent_key", bundle);
                startActivityForResult(intent, CommentActivity.STRESS_COMMENTS);
                break;

            case R.id.btn_mood_comment:
                String moodText = null;
                if (!TextUtils.isEmpty(weeklyCheckins.getMood_text())) {
                    moodText = weeklyCheckins.getMood_text().trim();
                }
                bundle.putInt("comment_type", CommentActivity.MOOD_COMMENTS);
                bundle.putString(String.valueOf(CommentActivity.MOOD_COMMENTS), moodText);
                intent.putExtra("intent_key", bundle);
                startActivityForResult(intent, CommentActivity.MOOD_COMMENTS);
                break;

            case R.id.btn_effort_comment:
                String effortText = null;
                if (!TextUtils.isEmpty(weeklyCheckins.getEffort_text())) {
                    effortText = weeklyCheckins.getEffort_text().trim();
                }
                bundle.putInt("comment_type", CommentActivity.EFFORT_COMMENTS);
                bundle.putString(String.valueOf(CommentActivity.EFFORT_COMMENTS), effortText);
                intent.putExtra("intent_key", bundle);
                startActivityForResult(intent, CommentActivity.EFFORT_COMMENTS);
                break;

            case R.id.btn_hunger_comment:
                String hungerText = null;
                if (!TextUtils.isEmpty(weeklyCheckins.getHunger_text())) {
                    hungerText = weeklyCheckins.getHunger_text().trim();
                }
                bundle.putInt("comment_type", CommentActivity.HUNGER_COMMENTS);
                bundle.putString(String.valueOf(CommentActivity.HUNGER_COMMENTS), hungerText);
                intent.putExtra("intent_key", bundle);
                startActivityForResult(intent, CommentActivity.HUNGER_COMMENTS);
                break;

            // Submitting goes through a confirmation dialog first.
            case R.id.btn_checkin:
                submitAllRemind();
                break;

            // Prefill mode "1" makes an unset or zero chest value open the dialog empty. The CHEST
            // key comes back in onButtonSaveClicked.
            case R.id.btn_chest: {
                setMeasurements(CHEST, getString(R.string.chest), formatUserInfo(weeklyCheckins.getChest(), "1"));
                break;
            }

            case R.id.btn_hips: {
                setMeasurements(HIPS, getString(R.string.hips), formatUserInfo(weeklyCheckins.getHips(), "1"));
                break;
            }

            case R.id.btn_waist: {
                setMeasurements(WAIST, getString(R.string.waist), formatUserInfo(weeklyCheckins.getWaist(), "1"));
                break;
            }

            case R.id.btn_thigh: {
                setMeasurements(THIGH, getString(R.string.thigh), formatUserInfo(weeklyCheckins.getThigh(), "1"));
                break;
            }

            case R.id.btn_bicep: {
                setMeasurements(BICEP, getString(R.string.bicep), formatUserInfo(weeklyCheckins.getBicep(), "1"));
                break;
            }

            // `from` must be set before addImage because the photo result and the upload success
            // handler both read it to find the slot.
            case R.id.cv_front_img: {
                from = From.FRONT;
                addImage();
                break;
            }

            case R.id.cv_side_img: {
                from = From.SIDE;
                addImage();
                break;
            }

            case R.id.cv_back_img: {
                from = From.BACK;
                addImage();
                break;
            }

            case R.id.cv_option_img_1: {
                from = From.OPTION1;
                addImage();
                break;
            }

            case R.id.cv_option_img_2: {
                from = From.OPTION2;
                addImage();
                break;
            }

            case R.id.cv_option_img_3: {
                from = From.OPTION3;
                addImage();
                break;
            }

            case R.id.cv_option_img_4: {
                from = From.OPTION4;
                addImage();
                break;
            }

            case R.id.cv_option_img_5: {
                from = From.OPTION5;
                addImage();
                break;
            }

            // Reveals the optional slots and swaps this link for "edit images".
            case R.id.tv_add_more: {
                setUploadImagesVisible();
                break;
            }

            // Leaves this screen and switches MainActivity to its library tabs.
            case R.id.tv_edit_images: {
                goToImageLibrary();
                break;
            }

            // The dialog shows the full text from the view itself, so it matches what is
            // displayed, trimmed of surrounding whitespace.
            case R.id.tv_read_more_energy: {
                AlertDialogManager.showCustomAlert(CheckinActivity.this, getString(R.string.energy),
                        tvEnergy.getText().toString().trim());
                break;
            }

            case R.id.tv_read_more_stress: {
                AlertDialogManager.showCustomAlert(CheckinActivity.this, getString(R.string.stress),
                        tvStress.getText().toString().trim());
                break;
            }

            case R.id.tv_read_more_mood: {
                AlertDialogManager.showCustomAlert(CheckinActivity.this, getString(R.string.mood),
                        tvMood.getText().toString().trim());
                break;
            }

            case R.id.tv_read_more_effort: {
                AlertDialogManager.showCustomAlert(CheckinActivity.this, getString(R.string.effort),
                        tvEffort.getText().toString().trim());
                break;
            }

            case R.id.tv_read_more_hunger: {
                AlertDialogManager.showCustomAlert(CheckinActivity.this, getString(R.string.hunger),
                        tvHunger.getText().toString().trim());
                break;
            }
        }

    }

    /**
     * Finds the running MainActivity through ActivityCollector and selects tab 3 of method_tabs,
     * then tab 1 of tab_layout. Each step is skipped silently if the activity, a TabLayout or a
     * tab is missing. finish() runs in every case, so without MainActivity the screen simply
     * closes.
     */
    private void goToImageLibrary() {
        MainActivity mainActivity = (MainActivity) ActivityCollector.getActivity(MainActivity.class.getName());
        if (mainActivity != null) {
            TabLayout methodTabLayout = mainActivity.findViewById(R.id.method_tabs); // select method
            TabLayout mainTabLayout = mainActivity.findViewById(R.id.tab_layout); // select tab
            if (methodTabLayout != null && mainTabLayout != null) {
                TabLayout.Tab methodLibrary = methodTabLayout.getTabAt(3);
                TabLayout.Tab mainLibrary = mainTabLayout.getTabAt(1);
                if (methodLibrary != null && mainLibrary != null) {
                    methodLibrary.select();
                    mainLibrary.select();
                }
            }
        }

        finish();
    }


    /**
     * Button 1 only dismisses the dialog. Button 2 runs the user-status check and submission, then
     * dismisses. Nothing is sent unless the user confirms.
     */
    private void submitAllRemind() {
        BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(getFragmentManager(),
                getResources().getString(R.string.checkin_submit_all_remind_title),
                getResources().getString(R.string.checkin_submit_all_remind_content),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.submit));

        dialog.setOnButton1ClickedListener(dialog::dismiss);

        dialog.setOnButton2ClickedListener(() -> {
            checkinUserStatus();
            dialog.dismiss();
        });
    }

    /**
     * Uses the locally cached user flags. Archived is checked before expired, so an archived user
     * goes to the suspended screen even if the subscription has also expired. onError handlers in
     * this class can set these flags, so a refused request changes what a later submit does.
     */
    private void checkinUserStatus() {
        if (user.isIs_archived()) {
            UserSuspendedActivity.actionStart(CheckinActivity.this);
            overridePendingTransition(0, 0);
        } else if (user.isIs_subscription_expired()) {
            UserExpiredActivity.actionStart(CheckinActivity.this);
            overridePendingTransition(0, 0);
        } else {
            updateCheckinState();
        }

    }

    /**
     * Sends the week's check-in state as true. The returned check-in is ignored apart from showing
     * a snackbar. onError calls super first so the wrapper's default error handling still runs,
     * then shows a snackbar.
     */
    private void updateCheckinState() {
        showLoading();
        Network.getCheckinsApi().updateCheckinState(week, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<WeeklyCheckins>(CheckinActivity.this, compositeDisposable) {
                    @Override
                    public void onNext(WeeklyCheckins weeklyCheckins) {
                        showSnackbar("All your macros above have been saved!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showSnackbar("You have canceled this submit!");
                    }
                });
    }

    /**
     * Opens the number dialog with the measurement key, its display name and the prefill value.
     * Registering this activity as listener routes the save back to onButtonSaveClicked with the
     * same key.
     */
    private void setMeasurements(String inputType, String measureName, String measureValue) {
        InputNumberDialogFragment dialogFragment =
                AlertDialogManager.showInputNumberDialogFragment(getFragmentManager(), inputType, measureName, measureValue);
        dialogFragment.setOnButtonClickedListener(this);
    }

    /**
     * Picks the request and rate tag from the slider's view id and sends the slider's current
     * value. The slider already shows the new value, and oldRates is updated only after the server
     * confirms. The guard skips the call when the id matches none of the five sliders and rate
     * stays empty.
     */
    @Override
    public void onSeekBarChange(MySeekBar seekBar) {
        String rate = "";
        switch (seekBar.getId()) {
            case R.id.sb_energy:
                checkinApi = Network.getCheckinsApi().updateEnergyRate(week, sbEnergy.getStall());
                rate = ENERGY_RATE;
                break;

            case R.id.sb_stress:
                checkinApi = Network.getCheckinsApi().updateStressRate(week, sbStress.getStall());
                rate = STRESS_RATE;
                break;

            case R.id.sb_mood:
                checkinApi = Network.getCheckinsApi().updateMoodRate(week, sbMood.getStall());
                rate = MOOD_RATE;
                break;

            case R.id.sb_effort:
                checkinApi = Network.getCheckinsApi().updateEffortRate(week, sbEffort.getStall());
                rate = EFFORT_RATE;
                break;

            case R.id.sb_hunger:
                checkinApi = Network.getCheckinsApi().updateHungerRate(week, sbHunger.getStall());
                rate = HUNGER_RATE;
                break;
        }
        if (checkinApi != null && !TextUtils.isEmpty(rate)) {
            updateMeasurementsAndRate(checkinApi, rate);
        }
    }

    /**
     * inputType is the key given to the dialog in setMeasurements. The value is sent as entered,
     * and the key is passed on so the success handler knows which view and field to update.
     */
    @Override
    public void onButtonSaveClicked(String inputType, String value) {

        switch (inputType) {
            case CHEST:
                checkinApi = Network.getCheckinsApi().updateChest(week, value);
                break;

            case HIPS:
                checkinApi = Network.getCheckinsApi().updateHips(week, value);
                break;

            case WAIST:
                checkinApi = Network.getCheckinsApi().updateWaist(week, value);
                break;

            case THIGH:
                checkinApi = Network.getCheckinsApi().updateThigh(week, value);
                break;

            case BICEP:
                checkinApi = Network.getCheckinsApi().updateBicep(week, value);
                break;
        }
        if (checkinApi != null) {
            updateMeasurementsAndRate(checkinApi, inputType);
        }

    }

    /**
     * Success updates only the edited item. A measurement is re-rendered in display mode and
     * copied into the field weeklyCheckins, reached through CheckinActivity.this because the
     * parameter of the same name shadows it, so the next dialog prefill matches. A rate only
     * refreshes its oldRates entry, since the slider already shows it.
     */
    private void updateMeasurementsAndRate(Observable<WeeklyCheckins> checkinsApi, String inputType) {
        showLoading();
        checkinsApi.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<WeeklyCheckins>(CheckinActivity.this, compositeDisposable) {


                    @Override
                    public void onNext(WeeklyCheckins weeklyCheckins) {
                        if (weeklyCheckins != null) {
                            switch (inputType) {
                                case CHEST:
                                    tvChest.setText(formatUserInfo(weeklyCheckins.getChest(), "0"));
                                    CheckinActivity.this.weeklyCheckins.setChest(weeklyCheckins.getChest());
                                    break;

                                case HIPS:
                                    tvHips.setText(formatUserInfo(weeklyCheckins.getHips(), "0"));
                                    CheckinActivity.this.weeklyCheckins.setHips(weeklyCheckins.getHips());
                                    break;

                                case WAIST:
                                    tvWaist.setText(formatUserInfo(weeklyCheckins.getWaist(), "0"));
                                    CheckinActivity.this.weeklyCheckins.setWaist(weeklyCheckins.getWaist());
                                    break;

                                case THIGH:
                                    tvThigh.setText(formatUserInfo(weeklyCheckins.getThigh(), "0"));
                                    CheckinActivity.this.weeklyCheckins.setThigh(weeklyCheckins.getThigh());
                                    break;

                                case BICEP:
                                    tvBicep.setText(formatUserInfo(weeklyCheckins.getBicep(), "0"));
                                    CheckinActivity.this.weeklyCheckins.setBicep(weeklyCheckins.getBicep());
                                    break;

                                case ENERGY_RATE:
                                    oldRates[0] = weeklyCheckins.getEnergy_rate();
                                    break;

                                case STRESS_RATE:
                                    oldRates[1] = weeklyCheckins.getStress_rate();
                                    break;

                                case MOOD_RATE:
                                    oldRates[2] = weeklyCheckins.getMood_rate();
                                    break;

                                case EFFORT_RATE:
                                    oldRates[3] = weeklyCheckins.getEffort_rate();
                                    break;

                                case HUNGER_RATE:
                                    oldRates[4] = weeklyCheckins.getHunger_rate();
                                    break;
                            }
                        }
                    }

                    // Overridden only to delegate to the wrapper's completion handling.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    // Does not call super.onError. Cancelled, archived and expired responses open
                    // the matching status screen with no animation and record the state on the
                    // user, then save it with Global.setUser so checkinUserStatus sees it later.
                    // Other HTTP errors show a dialog with the server's detail message. Non-HTTP
                    // errors only reach the shared cleanup below.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            if (exception.response().code() == Global.CODE_CANCELLED) {
                                UserCancelledActivity.actionStart(CheckinActivity.this);
                                overridePendingTransition(0, 0);
                                user.setCurrent_step(Global.USER_STEP_CANCEL);
                                Global.setUser(user);
                            } else if (exception.response().code() == Global.CODE_ARCHIVED) {
                                UserSuspendedActivity.actionStart(CheckinActivity.this);
                                overridePendingTransition(0, 0);
                                user.setIs_archived(true);
                                Global.setUser(user);
                            } else if (exception.response().code() == Global.CODE_EXPIRED) {
                                UserExpiredActivity.actionStart(CheckinActivity.this);
                                overridePendingTransition(0, 0);
                                user.setIs_subscription_expired(true);
                                Global.setUser(user);
                            } else if (exception.response().code() == Global.INVALID_DATE) {
                                // Shows the server's detail in a dialog with a single cancel
                                // button, because the second button label is null.
                                ResponseBody responseBody = exception.response().errorBody();
                                String detail = Global.getNewErrorMessage(TAG, responseBody);
                                BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                        getResources().getString(R.string.invalid_date),
                                        detail,
                                        getResources().getString(R.string.cancel),
                                        null);
                                dialogFragment.setOnButton1ClickedListener(dialogFragment::dismiss);
                            } else {
                                ResponseBody responseBody = exception.response().errorBody();
                                String detail = Global.getNewErrorMessage(TAG, responseBody);
                                BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                        getResources().getString(R.string.unexpected_error),
                                        detail,
                                        getResources().getString(R.string.cancel),
                                        null);
                                dialogFragment.setOnButton1ClickedListener(dialogFragment::dismiss);
                            }
                        }

                        // All five sliders return to their last confirmed values, which undoes a
                        // rejected slider move. hideLoading is called here because super.onError
                        // is skipped.
                        recoverSeekbarStall();
                        hideLoading();
                    }
                });
    }

    /**
     * Index i maps to energy, stress, mood, effort and hunger in the same order oldRates is
     * filled.
     */
    private void recoverSeekbarStall() {
        for (int i = 0; i < oldRates.length; i++) {
            switch (i) {
                case 0:
                    sbEnergy.setStall(oldRates[i]);
                    break;

                case 1:
                    sbStress.setStall(oldRates[i]);
                    break;

                case 2:
                    sbMood.setStall(oldRates[i]);
                    break;

                case 3:
                    sbEffort.setStall(oldRates[i]);
                    break;

                case 4:
                    sbHunger.setStall(oldRates[i]);
                    break;
            }
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so backing out of a comment or photo picker
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CommentActivity.ENERGY_COMMENTS:
                // The reply is read under the same category-number key used when launching. An
                // empty reply restores the gray prompt and "Add". The local copy then takes the
                // reply, even empty, so the next launch passes the latest text. This method only
                // updates the view and that copy.
                String energyResult = data.getStringExtra(String.valueOf(CommentActivity.ENERGY_COMMENTS));
                if (!TextUtils.isEmpty(energyResult)) {
                    tvEnergy.setText(energyResult);
                    tvEnergy.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
                    btnEnergyComment.setText(R.string.edit);
                } else {
                    tvEnergy.setText(R.string.energy_instruction);
                    tvEnergy.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
                    btnEnergyComment.setText(R.string.add);
                }
                weeklyCheckins.setEnergy_text(energyResult);
                break;

            case CommentActivity.STRESS_COMMENTS:
                // Stress reply, same handling as energy.
                String stressResult = data.getStringExtra(String.valueOf(CommentActivity.STRESS_COMMENTS));
                if (!TextUtils.isEmpty(stressResult)) {
                    tvStress.setText(stressResult);
                    tvStress.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
                    btnStressComment.setText(R.string.edit);
                } else {
                    tvStress.setText(R.string.stress_instruction);
                    tvStress.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
                    btnStressComment.setText(R.string.add);
                }
                weeklyCheckins.setStress_text(stressResult);
                break;

            case CommentActivity.MOOD_COMMENTS:
                // Mood reply, same handling as energy.
                String moodResult = data.getStringExtra(String.valueOf(CommentActivity.MOOD_COMMENTS));
                if (!TextUtils.isEmpty(moodResult)) {
                    tvMood.setText(moodResult);
                    tvMood.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
                    btnMoodComment.setText(R.string.edit);
                } else {
                    tvMood.setText(R.string.mood_instruction);
                    tvMood.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
                    btnMoodComment.setText(R.string.add);
                }
                weeklyCheckins.setMood_text(moodResult);
                break;

            case CommentActivity.EFFORT_COMMENTS:
                // Effort reply, same handling as energy.
                String effortResult = data.getStringExtra(String.valueOf(CommentActivity.EFFORT_COMMENTS));
                if (!TextUtils.isEmpty(effortResult)) {
                    tvEffort.setText(effortResult);
                    tvEffort.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
                    btnEffortComment.setText(R.string.edit);
                } else {
                    tvEffort.setText(R.string.effort_instruction);
                    tvEffort.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
                    btnEffortComment.setText(R.string.add);
                }
                weeklyCheckins.setEffort_text(effortResult);
                break;

            case CommentActivity.HUNGER_COMMENTS:
                // Hunger reply, same handling as energy.
                String hungerResult = data.getStringExtra(String.valueOf(CommentActivity.HUNGER_COMMENTS));
                if (!TextUtils.isEmpty(hungerResult)) {
                    tvHunger.setText(hungerResult);
                    tvHunger.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.black));
                    btnHungerComment.setText(R.string.edit);
                } else {
                    tvHunger.setText(R.string.hunger_instruction);
                    tvHunger.setTextColor(ContextCompat.getColor(CheckinActivity.this, R.color.textGray));
                    btnHungerComment.setText(R.string.add);
                }
                weeklyCheckins.setHunger_text(hungerResult);
                break;

            case Global.REQUEST_TAKE_PHOTO:
                // A camera capture returns no URI in the result here, so the URI comes from the
                // inherited getImageUri.
                imageUri = getImageUri();
                break;

            case Global.REQUEST_PICK_PHOTO:
                // A gallery pick carries its URI in the result intent.
                imageUri = data.getData();
                break;
        }

        // Only the two photo request codes lead to an upload, and only when a URI was obtained.
        if ((requestCode == Global.REQUEST_TAKE_PHOTO || requestCode == Global.REQUEST_PICK_PHOTO) && imageUri != null) {
            processUploadImage(imageUri);
        }

    }

    private void processUploadImage(Uri uri) {

        if (null != uri) {
            switch (from) {
                case FRONT:
                    imageTypeName = Global.Image_TYPE_NAME_FRONT;
                    break;

                case SIDE:
                    imageTypeName = Global.Image_TYPE_NAME_SIDE;
                    break;

                case BACK:
                    imageTypeName = Global.Image_TYPE_NAME_BACK;
                    break;

                case OPTION1:
                    imageTypeName = Global.Image_TYPE_NAME_OPTION1;
                    break;

                case OPTION2:
                    imageTypeName = Global.Image_TYPE_NAME_OPTION2;
                    break;

                case OPTION3:
                    imageTypeName = Global.Image_TYPE_NAME_OPTION3;
                    break;

                case OPTION4:
                    imageTypeName = Global.Image_TYPE_NAME_OPTION4;
                    break;

                case OPTION5:
                    imageTypeName = Global.Image_TYPE_NAME_OPTION5;
                    break;
            }

            try {
                String imagePath = FileUtil.getPath(this, uri);
                if (imagePath != null) {
                    int degree = ImageUtil.getBitmapDegree(imagePath);
                    Bitmap originBitmap = BitmapFactory.decodeFile(imagePath);
                    Bitmap selectedBitmap = ImageUtil.rotateBitmap(originBitmap, degree);
                    File selectFile = ImageUtil.getFileFromBitmap(selectedBitmap, imagePath);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), selectFile);
                    userImage = MultipartBody.Part.createFormData("file", selectFile.getName(), requestFile);
                    saveImage();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requires a loaded check-in with an image library id and a chosen image name. Otherwise it
     * returns without showing loading or a message. library_id and name are sent as text/plain
     * parts beside the file part built in processUploadImage.
     */
    private void saveImage() {
        if (weeklyCheckins != null && !TextUtils.isEmpty(weeklyCheckins.getImage_library_id())
                && !TextUtils.isEmpty(imageTypeName)) {

            MediaType plainText = MediaType.parse("text/plain");
            HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
            requestBodyMap.put("library_id", RequestBody.create(plainText, weeklyCheckins.getImage_library_id()));
            requestBodyMap.put("name", RequestBody.create(plainText, imageTypeName));

            showLoading();
            Network.getProgressApi().uploadImage(requestBodyMap, userImage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new APIsCallbackWrapper<UserImage>(CheckinActivity.this, compositeDisposable) {
                        @Override
                        public void onNext(UserImage image) {
                            // On success the slot shows the local imageUri rather than a server
                            // URL, and its card is disabled so the slot cannot be uploaded to
                            // again from this screen. setWillNotDraw(false) keeps the ImageView
                            // drawing its content.
                            showSnackbar("Image has been saved!");

                            sendBroadcastOfSuccess();
                            switch (from) {
                                case FRONT:
                                    cvFront.setEnabled(false);
                                    llFront.setVisibility(View.INVISIBLE);
                                    imgFront.setWillNotDraw(false);
                                    Glide.with(CheckinActivity.this)
                                            .load(imageUri)
                                            .into(imgFront);
                                    break;

                                case SIDE:
                                    cvSide.setEnabled(false);
                                    llSide.setVisibility(View.INVISIBLE);
                                    imgSide.setWillNotDraw(false);
                                    Glide.with(CheckinActivity.this)
                                            .load(imageUri)
                                            .into(imgSide);
                                    break;

                                case BACK:
                                    cvBack.setEnabled(false);
                                    llBack.setVisibility(View.INVISIBLE);
                                    imgBack.setWillNotDraw(false);
                                    Glide.with(CheckinActivity.this)
                                            .load(imageUri)
                                            .into(imgBack);
                                    break;

                                case OPTION1:
                                    cvOption1.setEnabled(false);
                                    llOption1.setVisibility(View.INVISIBLE);
                                    imgOption1.setWillNotDraw(false);
                                    Glide.with(CheckinActivity.this)
                                            .load(imageUri)
                                            .into(imgOption1);
                                    break;

                                case OPTION2:
                                    cvOption2.setEnabled(false);
                                    llOption2.setVisibility(View.INVISIBLE);
                                    imgOption2.setWillNotDraw(false);
                                    Glide.with(CheckinActivity.this)
                                            .load(imageUri)
                                            .into(imgOption2);
                                    break;

                                case OPTION3:
                                    cvOption3.setEnabled(false);
                                    llOption3.setVisibility(View.INVISIBLE);
                                    imgOption3.setWillNotDraw(false);
                                    Glide.with(CheckinActivity.this)
                                            .load(imageUri)
                                            .into(imgOption3);
                                    break;

                                case OPTION4:
                                    cvOption4.setEnabled(false);
                                    llOption4.setVisibility(View.INVISIBLE);
                                    imgOption4.setWillNotDraw(false);
                                    Glide.with(CheckinActivity.this)
                                            .load(imageUri)
                                            .into(imgOption4);
                                    break;

                                case OPTION5:
                                    cvOption5.setEnabled(false);
                                    llOption5.setVisibility(View.INVISIBLE);
                                    imgOption5.setWillNotDraw(false);
                                    Glide.with(CheckinActivity.this)
                                            .load(imageUri)
                                            .into(imgOption5);
                                    break;
                            }
                        }

                        // Uses the same status-code handling as updateMeasurementsAndRate and
                        // skips super.onError, so it hides loading itself. It always ends with a
                        // failure snackbar, even for non-HTTP errors.
                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                if (exception.response().code() == Global.CODE_CANCELLED) {
                                    UserCancelledActivity.actionStart(CheckinActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setCurrent_step(Global.USER_STEP_CANCEL);
                                    Global.setUser(user);
                                } else if (exception.response().code() == Global.CODE_ARCHIVED) {
                                    UserSuspendedActivity.actionStart(CheckinActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setIs_archived(true);
                                    Global.setUser(user);
                                } else if (exception.response().code() == Global.CODE_EXPIRED) {
                                    UserExpiredActivity.actionStart(CheckinActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setIs_subscription_expired(true);
                                    Global.setUser(user);
                                } else if (exception.response().code() == Global.INVALID_DATE) {
                                    ResponseBody responseBody = exception.response().errorBody();
                                    String detail = Global.getNewErrorMessage(TAG, responseBody);
                                    BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                            getResources().getString(R.string.invalid_date),
                                            detail,
                                            getResources().getString(R.string.cancel),
                                            null);
                                    dialogFragment.setOnButton1ClickedListener(dialogFragment::dismiss);
                                } else {
                                    ResponseBody responseBody = exception.response().errorBody();
                                    String detail = Global.getNewErrorMessage(TAG, responseBody);
                                    BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                            getResources().getString(R.string.unexpected_error),
                                            detail,
                                            getResources().getString(R.string.cancel),
                                            null);
                                    dialogFragment.setOnButton1ClickedListener(dialogFragment::dismiss);
                                }
                            }
                            hideLoading();
                            showSnackbar("Save image failed!");
                        }
                    });
        }
    }

    /**
     * Reachable only while editable, because setControlStatus hides the "add more" link otherwise.
     */
    private void setUploadImagesVisible() {
        tvAddMore.setVisibility(View.GONE);
        tvEditImages.setVisibility(View.VISIBLE);
        cvOption1.setVisibility(View.VISIBLE);
        cvOption2.setVisibility(View.VISIBLE);
        cvOption3.setVisibility(View.VISIBLE);
        cvOption4.setVisibility(View.VISIBLE);
        cvOption5.setVisibility(View.VISIBLE);
    }

    /**
     * Identifies the photo slot being filled. Slot handling uses explicit switches, not ordinal
     * values, so reordering the constants does not change which image name or view is used.
     */
    private enum From {
        FRONT,
        SIDE,
        BACK,
        OPTION1,
        OPTION2,
        OPTION3,
        OPTION4,
        OPTION5
    }
}
