/*
 * Lets the user edit one free-text comment for a given date and sends it to the server. The caller
 * passes a bundle that holds the date, a comment type from 0 to 7, and any existing text stored
 * under that type's number as a string. Types 0 to 4 are sent through the check-ins API, and types
 * 5 to 7 through the logs API. On success, the activity returns RESULT_OK with the trimmed text
 * under the same numeric key and then finishes. Account-state HTTP errors open a separate screen
 * and update the cached user. Other HTTP errors show a dialog.
 */
package com.taldavia.themethod.module.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.model.DailyLog;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.model.WeeklyCheckins;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.UserExpiredActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.view.BasicDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class CommentActivity extends BaseActivity {

    /**
     * These values are used in three ways: as the comment_type extra, as the extras key for the
     * comment text (for example, "2" for mood), and as the switch selector both on load and on
     * save.
     */
    public static final int ENERGY_COMMENTS = 0;
    public static final int STRESS_COMMENTS = 1;
    public static final int MOOD_COMMENTS = 2;
    public static final int EFFORT_COMMENTS = 3;
    public static final int HUNGER_COMMENTS = 4;
    public static final int TRAINING_COMMENTS = 5;
    public static final int SLEEP_COMMENTS = 6;
    public static final int NOTE_COMMENTS = 7;

    private static final String TAG = CommentActivity.class.getSimpleName();

    private User user;
    private String selectedDate;
    private int commentType;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.et_comment)
    EditText etComments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        initToolbar();

        user = Global.getUser();
        // With no cached user, the method returns before reading any extras. The edit box stays
        // empty and the toolbar keeps the title that initToolbar set.
        if (user == null) {
            return;
        }
        Bundle intentBundle = getIntent().getBundleExtra("intent_key");
        selectedDate = intentBundle.getString("data_key");
        // -1 matches no case below, so neither a title nor existing text is picked up from the
        // bundle.
        commentType = intentBundle.getInt("comment_type", -1);
        String comment;

        int title = 0;
        switch (commentType) {
            case ENERGY_COMMENTS:
                title = R.string.edit_energy;
                // The existing text is looked up by the type's decimal string, the same key that
                // onNext writes the saved text back under.
                comment = intentBundle.getString(String.valueOf(ENERGY_COMMENTS));
                if (!TextUtils.isEmpty(comment)) {
                    etComments.setText(comment);
                }
                break;

            case STRESS_COMMENTS:
                title = R.string.edit_stress;
                comment = intentBundle.getString(String.valueOf(STRESS_COMMENTS));
                if (!TextUtils.isEmpty(comment)) {
                    etComments.setText(comment);
                }
                break;

            case MOOD_COMMENTS:
                title = R.string.edit_mood;
                comment = intentBundle.getString(String.valueOf(MOOD_COMMENTS));
                if (!TextUtils.isEmpty(comment)) {
                    etComments.setText(comment);
                }
                break;

            case EFFORT_COMMENTS:
                title = R.string.edit_effort;
                comment = intentBundle.getString(String.valueOf(EFFORT_COMMENTS));
                if (!TextUtils.isEmpty(comment)) {
                    etComments.setText(comment);
                }
                break;

            case HUNGER_COMMENTS:
                title = R.string.edit_hunger;
                comment = intentBundle.getString(String.valueOf(HUNGER_COMMENTS));
                if (!TextUtils.isEmpty(comment)) {
                    etComments.setText(comment);
                }
                break;

            case TRAINING_COMMENTS:
                title = R.string.edit_training;
                comment = intentBundle.getString(String.valueOf(TRAINING_COMMENTS));
                if (!TextUtils.isEmpty(comment)) {
                    etComments.setText(comment);
                }
                break;

            case SLEEP_COMMENTS:
                title = R.string.edit_sleep;
                comment = intentBundle.getString(String.valueOf(SLEEP_COMMENTS));
                if (!TextUtils.isEmpty(comment)) {
                    etComments.setText(comment);
                }
                break;

            case NOTE_COMMENTS:
                title = R.string.edit_anything_else;
                comment = intentBundle.getString(String.valueOf(NOTE_COMMENTS));
                if (!TextUtils.isEmpty(comment)) {
                    etComments.setText(comment);
                }
                break;
        }

        if (getSupportActionBar() != null) {
            // Replaces the title that initToolbar set with the one chosen for this comment type.
            getSupportActionBar().setTitle(title);
        }

        // Places the cursor after any prefilled text. For example, a 12-character comment puts the
        // cursor at position 12, so typing continues at the end.
        etComments.setSelection(etComments.getText().length());
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // A default title that onCreate overwrites once the comment type is known.
            getSupportActionBar().setTitle(R.string.edit_energy);
            // Shows the up arrow, which reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comment_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onLeftClick();
                return true;

            case R.id.action_save:
                onRightClick();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Leaves without saving. The caller gets RESULT_CANCELED and an intent with no extras.
     */
    private void onLeftClick() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void onRightClick() {
        saveComments();
    }

    private void saveComments() {
        // Trims the text before sending, so the server and the caller both get the text without
        // surrounding whitespace.
        String comments = etComments.getText().toString().trim();
        // Both observables start as placeholders whose emitters do nothing, so each variable is
        // initialised whatever path the switch takes. Only the one that matches the type is
        // replaced and subscribed.
        Observable<WeeklyCheckins> checkinsV2Observable = Observable.create(e -> {
        });
        Observable<DailyLog> dailyLogObservable = Observable.create(e -> {
        });

        switch (commentType) {
            case ENERGY_COMMENTS:
                // Types 0 to 4 go to the check-ins API keyed by selectedDate and return
                // WeeklyCheckins.
                checkinsV2Observable = Network.getCheckinsApi().updateEnergyComments(selectedDate, comments);
                break;

            case STRESS_COMMENTS:
                checkinsV2Observable = Network.getCheckinsApi().updateStressComments(selectedDate, comments);
                break;

            case MOOD_COMMENTS:
                checkinsV2Observable = Network.getCheckinsApi().updateMoodComments(selectedDate, comments);
                break;

            case EFFORT_COMMENTS:
                checkinsV2Observable = Network.getCheckinsApi().updateEffortComments(selectedDate, comments);
                break;

            case HUNGER_COMMENTS:
                checkinsV2Observable = Network.getCheckinsApi().updateHungerComments(selectedDate, comments);
                break;

            case TRAINING_COMMENTS:
                // Types 5 to 7 go to the logs API and return DailyLog.
                dailyLogObservable = Network.getLogsApi().updateDailyLogTrainingComment(selectedDate, comments);
                break;

            case SLEEP_COMMENTS:
                dailyLogObservable = Network.getLogsApi().updateDailyLogSleepComment(selectedDate, comments);
                break;

            case NOTE_COMMENTS:
                dailyLogObservable = Network.getLogsApi().updateDailyLogNoteComment(selectedDate, comments);
                break;
        }

        // This check and the one for 5 to 7 cover disjoint sets, so at most one request is made
        // per save. Any other type makes no request and leaves the screen open.
        if (commentType == ENERGY_COMMENTS || commentType == STRESS_COMMENTS || commentType == MOOD_COMMENTS || commentType == EFFORT_COMMENTS || commentType == HUNGER_COMMENTS) {
            showLoading();
            checkinsV2Observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new APIsCallbackWrapper<WeeklyCheckins>(this, compositeDisposable) {
                        @Override
                        public void onNext(WeeklyCheckins value) {
                            // A null body closes the screen without setting RESULT_OK, so the
                            // caller gets the activity's default result, RESULT_CANCELED.
                            if (value != null) {
                                Intent intent = new Intent();
                                // Returns the saved text to the caller under the same numeric key
                                // used to pass it in, so the caller can update its view without
                                // fetching again.
                                intent.putExtra(String.valueOf(commentType), comments);
                                setResult(RESULT_OK, intent);
                            }
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                // The first three status codes mark account states. Each one opens
                                // the matching screen with no transition animation and stores the
                                // changed flag through Global.setUser. This activity is not
                                // finished in these branches.
                                if (httpException.response().code() == Global.CODE_CANCELLED) {
                                    UserCancelledActivity.actionStart(CommentActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setCurrent_step(Global.USER_STEP_CANCEL);
                                    Global.setUser(user);
                                } else if (httpException.response().code() == Global.CODE_ARCHIVED) {
                                    UserSuspendedActivity.actionStart(CommentActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setIs_archived(true);
                                    Global.setUser(user);
                                } else if (httpException.response().code() == Global.CODE_EXPIRED) {
                                    UserExpiredActivity.actionStart(CommentActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setIs_subscription_expired(true);
                                    Global.setUser(user);
                                } else if (httpException.response().code() == Global.INVALID_DATE) {
                                    // Reads the server's error body and turns it into the dialog
                                    // message. The dialog's only button dismisses it, and the user
                                    // stays on the edit screen to try again.
                                    ResponseBody errorBody = httpException.response().errorBody();
                                    String errorMessage = Global.getNewErrorMessage(TAG, errorBody);
                                    BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                            getResources().getString(R.string.invalid_date),
                                            errorMessage,
                                            getResources().getString(R.string.cancel),
                                            null);
                                    dialogFragment.setOnButton1ClickedListener(() -> dialogFragment.dismiss());
                                } else {
                                    ResponseBody errorBody = httpException.response().errorBody();
                                    String errorMessage = Global.getNewErrorMessage(TAG, errorBody);
                                    BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                            getResources().getString(R.string.unexpected_error),
                                            errorMessage,
                                            getResources().getString(R.string.cancel),
                                            null);
                                    dialogFragment.setOnButton1ClickedListener(() -> dialogFragment.dismiss());
                                }
                            } else {
                                // Any failure that is not an HTTP response, such as a lost
                                // connection, shows the network error message without a dialog.
                                showNetworkError(null);
                            }
                            // Runs for every error, including non-HTTP ones, which show the network
                            // message instead of a dialog.
                            hideLoading();
                        }
                    });
        }

        if (commentType == TRAINING_COMMENTS || commentType == SLEEP_COMMENTS || commentType == NOTE_COMMENTS) {
            showLoading();
            dailyLogObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new APIsCallbackWrapper<DailyLog>(this, compositeDisposable) {
                        @Override
                        public void onNext(DailyLog value) {
                            // Unlike the check-ins branch, this path does not test the value for
                            // null before returning RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra(String.valueOf(commentType), comments);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                // Handles the same status codes in the same way as the check-ins
                                // branch above. A change to either branch needs the same change in
                                // the other.
                                if (httpException.response().code() == Global.CODE_CANCELLED) {
                                    UserCancelledActivity.actionStart(CommentActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setCurrent_step(Global.USER_STEP_CANCEL);
                                    Global.setUser(user);
                                } else if (httpException.response().code() == Global.CODE_ARCHIVED) {
                                    UserSuspendedActivity.actionStart(CommentActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setIs_archived(true);
                                    Global.setUser(user);
                                } else if (httpException.response().code() == Global.CODE_EXPIRED) {
                                    UserExpiredActivity.actionStart(CommentActivity.this);
                                    overridePendingTransition(0, 0);
                                    user.setIs_subscription_expired(true);
                                    Global.setUser(user);
                                } else if (httpException.response().code() == Global.INVALID_DATE) {
                                    ResponseBody errorBody = httpException.response().errorBody();
                                    String errorMessage = Global.getNewErrorMessage(TAG, errorBody);
                                    BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                            getResources().getString(R.string.invalid_date),
                                            errorMessage,
                                            getResources().getString(R.string.cancel),
                                            null);
                                    dialogFragment.setOnButton1ClickedListener(() -> dialogFragment.dismiss());
                                } else {
                                    ResponseBody errorBody = httpException.response().errorBody();
                                    String errorMessage = Global.getNewErrorMessage(TAG, errorBody);
                                    BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                            getResources().getString(R.string.unexpected_error),
                                            errorMessage,
                                            getResources().getString(R.string.cancel),
                                            null);
                                    dialogFragment.setOnButton1ClickedListener(() -> dialogFragment.dismiss());
                                }
                            } else {
                                showNetworkError(null);
                            }
                            hideLoading();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the keyboard is requested again each time the user returns to
        // this screen.
        showSoftInputFromWindow(etComments);
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Asks for the soft keyboard whenever this window has input focus, rather than only when
        // the user taps the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
