/*
 * Lets a signed-in user change their password and request a reset email. onCreate binds the views,
 * sets up the toolbar and loads the global user; only when a user exists does it load the profile
 * image and attach the listeners. A tap on the change button checks that both new entries match
 * before save calls the server. Server failures either send the user to the cancelled-account
 * screen or show a dialog that can start forgetPassword. Three instances of one text watcher share
 * three fields of cached text, which decide whether the change button is enabled.
 */
package com.taldavia.themethod.module.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.view.BasicDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Passed to Global.getErrorMessage when the server's error body is read.
     */
    private static final String TAG = ChangePasswordActivity.class.getName();

    @BindView(R.id.et_current_pwd)
    EditText etCurrentPwd;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @BindView(R.id.et_repeat_new_pwd)
    EditText etRepeatNewPwd;

    @BindView(R.id.btn_forgot)
    Button btnForgot;

    @BindView(R.id.user_profile_picture)
    ImageView imgPicture;

    @BindView(R.id.btn_change)
    Button btnChange;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    /**
     * Taken from Global in onCreate, and its email address is the target of every reset request.
     */
    private User user;

    /**
     * These start as empty strings rather than null, so afterTextChanged can check their lengths
     * before every field has been edited.
     */
    private CharSequence tempCurrentInput = "";
    private CharSequence tempNewInput = "";
    private CharSequence tempRepeatInput = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initToolbar();
        user = Global.getUser();
        // With no user, none of the click or text listeners are attached, so the screen cannot
        // submit anything.
        if (user == null) return;
        if (!TextUtils.isEmpty(user.getBody_image())) {
            Glide.with(this).load(user.getBody_image()).into(imgPicture);
        }
        btnChange.setOnClickListener(v -> {
            String currentPwd = etCurrentPwd.getText().toString();
            String newPwd = etNewPwd.getText().toString();
            String repeatPwd = etRepeatNewPwd.getText().toString();
            // Only the two new entries are compared on the device; the current password is checked
            // by the server. For example, "abc1" and "abc2" show the mismatch dialog and no
            // request is sent.
            if (!newPwd.equals(repeatPwd)) {
                BasicDialogFragment basicDialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(), getResources().getString(R.string.pwd_do_not_match_title), getResources().getString(R.string.pwd_do_not_match_content), getResources().getString(R.string.okay), null);
                basicDialogFragment.setOnButton1ClickedListener(basicDialogFragment::dismiss);
                return;
            }
            save(currentPwd, newPwd);
        });

        btnForgot.setOnClickListener(v -> forgetPassword());

        etCurrentPwd.addTextChangedListener(new MyTextWatcher(etCurrentPwd));
        etNewPwd.addTextChangedListener(new MyTextWatcher(etNewPwd));
        etRepeatNewPwd.addTextChangedListener(new MyTextWatcher(etRepeatNewPwd));
    }

    private void initToolbar() {
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Shows the loading indicator, then runs the update on an IO thread and delivers the result on
     * the main thread.
     */
    private void save(String currentPwd, String newPwd) {
        showLoading();
        Network.getUserApi()
                .updatePassword(currentPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<User>(this, compositeDisposable) {
                    @Override
                    public void onNext(User user) {
                        BasicDialogFragment basicDialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(), getResources().getString(R.string.success), getResources().getString(R.string.change_pwd_success_instruction), getResources().getString(R.string.ok), null);
                        basicDialogFragment.setOnButton1ClickedListener(basicDialogFragment::dismiss);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP errors are told apart by status code; any other failure, such as a
                        // connection error, falls to the general network error.
                        if (e instanceof HttpException) {
                            HttpException he = (HttpException) e;
                            // For a cancelled account, this opens the cancelled screen without a
                            // transition animation and marks the cached user's step as cancelled.
                            if (he.response().code() == Global.CODE_CANCELLED) {
                                UserCancelledActivity.actionStart(ChangePasswordActivity.this);
                                overridePendingTransition(0, 0);
                                User user = Global.getUser();
                                if (user != null)
                                    user.setCurrent_step(Global.USER_STEP_CANCEL);

                            } else {
                                ResponseBody responseBody = he.response().errorBody();
                                String message = Global.getErrorMessage(TAG, responseBody);

                                // The server's message goes in the body. The second button offers
                                // a reset that goes through forgetPassword.
                                BasicDialogFragment basicDialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(), getResources().getString(R.string.incorrect_password), message, getResources().getString(R.string.okay), getResources().getString(R.string.reset_your_password));
                                basicDialogFragment.setOnButton1ClickedListener(basicDialogFragment::dismiss);
                                basicDialogFragment.setOnButton2ClickedListener(() -> forgetPassword());
                            }
                        } else {
                            showNetworkError(null);
                        }
                        hideLoading();
                    }

                });
    }

    /**
     * Reached only from listeners attached after the user null check in onCreate, so user is set
     * here.
     */
    private void forgetPassword() {
        Network.getUserApi()
                .forgetPassword(user.getEmail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<ResponseBody>(this, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The success title is formatted with the user's email address.
                        String title = String.format(getResources().getString(R.string.forget_pwd_success_title), user.getEmail());
                        BasicDialogFragment basicDialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(), title, getResources().getString(R.string.forget_pwd_success_instruction), getResources().getString(R.string.ok), null);
                        basicDialogFragment.setOnButton1ClickedListener(basicDialogFragment::dismiss);
                    }
                });
    }

    /**
     * A single watcher class serves all three password fields. Each instance records the latest
     * text of its own field in the activity's matching cached field, then checks all three again.
     */
    class MyTextWatcher implements TextWatcher {

        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The view id decides which cached field receives the new text.
            switch (view.getId()) {

                case R.id.et_current_pwd:
                    tempCurrentInput = s;
                    break;
                case R.id.et_new_pwd:
                    tempNewInput = s;
                    break;
                case R.id.et_repeat_new_pwd:
                    tempRepeatInput = s;
                    break;
            }
        }

        public void afterTextChanged(Editable s) {
            // The button turns blue and is enabled only when all three fields are non-empty. For
            // example, current "a", new "b" and repeat "" leave it grey and disabled. Before the
            // first edit, the button's state comes from the layout.
            if (tempNewInput.length() > 0 && tempCurrentInput.length() > 0 && tempRepeatInput.length() > 0) {
                btnChange.setTextColor(ContextCompat.getColor(ChangePasswordActivity.this, R.color.blue));
                btnChange.setEnabled(true);
            } else {
                btnChange.setTextColor(ContextCompat.getColor(ChangePasswordActivity.this, R.color.textGray));
                btnChange.setEnabled(false);
            }

        }
    }

}
