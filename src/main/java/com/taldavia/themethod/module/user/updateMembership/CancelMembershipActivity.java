/*
 * Lets the user request a membership cancellation with a typed reason. Text changes in the reason
 * field drive the canSubmit flag and the submit button's colours. Tapping submit while the flag is
 * true posts a "cancel" request off the main thread. On success a ResultFragment is added over the
 * layout and isFinish is set. From then on both the back action and the fragment's button open
 * UpdateMembershipActivity and close this screen.
 */
package com.taldavia.themethod.module.user.updateMembership;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.databinding.ActivityCancelMembershipBinding;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.Global;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class CancelMembershipActivity extends BaseActivity {

    private  ActivityCancelMembershipBinding binding;

    private static final String TAG = CancelMembershipActivity.class.getName();

    /**
     * Tracks whether the reason field currently holds any text. Submit taps are ignored while it
     * is false.
     */
    private boolean canSubmit = false;
    /**
     * Becomes true once the result fragment is shown. From then on back navigation goes to
     * UpdateMembershipActivity instead of the previous screen.
     */
    private boolean isFinish = false;
    private ResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_membership);
        // A white status bar with the light flag makes Android draw dark status icons on it.
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initView();
        clickEvents();
    }

    private void clickEvents() {

        // The top bar's back button routes through onBackPressed, so it follows the same isFinish
        // rule as the system back.
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.btnSubmit.setOnClickListener(v -> {
            // The reason sent is the field's text at tap time, converted with String.valueOf.
            if (canSubmit) {
                callAPIsForSubmit(String.valueOf(binding.editText.getText()));

            }
        });
    }

    private void initView() {

        User user = Global.getUser();

        if (user != null) {
            // Users without a body image get a bundled placeholder drawable instead.
            if (!TextUtils.isEmpty(user.getBody_image())) {
                Glide.with(this)
                        .load(user.getBody_image())
                        .into(binding.userProfilePicture);
            } else {
                Glide.with(this)
                        .load(R.drawable.progress_empty_image)
                        .into(binding.userProfilePicture);
            }

            String name = user.getFirst_name() + " " + user.getLast_name();
            binding.userName.setText(name);
        }

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts, including a single space. Clearing the field disables
                // submit again and restores the grey style.
                if (s.length() > 0) {
                    canSubmit = true;
                    binding.btnSubmit.setTextColor(Color.WHITE);
                    binding.btnSubmit.setBackground(getDrawable(R.drawable.background_radius_5dp_primary_color));
                } else {
                    canSubmit = false;
                    binding.btnSubmit.setTextColor(getResources().getColor(R.color.black40, null));
                    binding.btnSubmit.setBackground(getDrawable(R.drawable.background_radius_5dp_gray2));
                }

            }
        });
    }

    private void callAPIsForSubmit(String reason) {
        showLoading();
        // The request type is fixed as "cancel", and the user's text goes alongside it as the
        // reason.
        Network.getUserApi().createUserRequestCancel("cancel", reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<ResponseBody>(this, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Loading is hidden before the result fragment is added.
                        hideLoading();
                        showInContextUI();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For HTTP errors, the server's error body is turned into a message by
                        // Global.getErrorMessage. Other failures, such as a lost connection, show
                        // the generic error with a null message.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            String message = Global.getErrorMessage(TAG, body);
                            showNetworkError(message);
                        } else {
                            showNetworkError(null);
                        }

                        hideLoading();
                    }

                });
    }

    private void showInContextUI() {
        // A new fragment is created on each success. Its image and button listener are set before
        // it is committed.
        resultFragment = new ResultFragment();
        resultFragment.setImage(R.drawable.ic_pause_membership_large);
        resultFragment.setOnSelectClickedListener(() -> {
            UpdateMembershipActivity.start(this);
            finish();
        });
        // The top bar is hidden so the fragment fills the screen. isFinish is set before the
        // commit so back already leads to UpdateMembershipActivity.
        binding.topBar.setVisibility(View.GONE);
        isFinish = true;
        // The fragment is added on top of the existing layoutBase content rather than replacing
        // it.
        getSupportFragmentManager().beginTransaction().add(binding.layoutBase.getId(), resultFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // After a successful request, back restarts the membership options screen and finishes
        // this one, instead of returning to whatever was below.
        if (isFinish) {
            UpdateMembershipActivity.start(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
