/*
 * Lets the user ask for a different coach, giving a typed reason. The current coach's picture and
 * name come from the global user. Typing toggles canSubmit and the submit button's look. A valid
 * submit posts a "change_coach" request on an IO thread. Success hides the top bar, adds a
 * ResultFragment and sets isFinish. After that, back and the fragment's button both lead to
 * UpdateMembershipActivity and close this activity.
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
import com.taldavia.themethod.databinding.ActivityChangeCoachBinding;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.Global;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ChangeCoachActivity extends BaseActivity {

    private ActivityChangeCoachBinding binding;
    private final static String TAG = ChangeCoachActivity.class.getName();
    /**
     * Holds the result fragment added after a successful request.
     */
    private ResultFragment resultFragment;
    /**
     * Kept in step with whether the reason field is non-empty, and checked on each submit tap.
     */
    private boolean canSubmit = false;
    /**
     * Switches back navigation to UpdateMembershipActivity once the request has succeeded.
     */
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_coach);
        // White status bar plus the light flag, so the system icons are drawn dark.
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initView();
        clickEvent();

    }

    private void initView() {

        User user = Global.getUser();

        if (user != null) {
            // A non-null global user is assumed to have a coach, since getCoach() is dereferenced
            // without a check. A coach with no image URL gets the white placeholder drawable.
            if (!TextUtils.isEmpty(user.getCoach().getImg())) {
                Glide.with(this)
                        .load(user.getCoach().getImg())
                        .into(binding.userProfilePicture);
            } else {
                Glide.with(this)
                        .load(R.drawable.progress_empty_image_white)
                        .into(binding.userProfilePicture);
            }

            // Name parts are joined with a space, so an empty last name leaves a trailing space.
            String name = user.getCoach().getFirst_name() + " " + user.getCoach().getLast_name();
            binding.coachName.setText(name);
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
                // One character of any kind is enough to enable submit. Emptying the field reverts
                // to the grey, disabled look.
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

    private void clickEvent() {

        // The back button goes through onBackPressed so it obeys the isFinish check.
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.btnSubmit.setOnClickListener(v -> {
            // Taps with an empty reason do nothing. Otherwise the current text is sent as the
            // reason.
            if (canSubmit) {
                callAPIsForChangeCoach(String.valueOf(binding.editText.getText()));
            }
        });
    }

    private void callAPIsForChangeCoach(String reason) {
        showLoading();
        // "change_coach" identifies the request type, and the reason is sent with it.
        Network.getUserApi().createUserRequestCoach("change_coach", reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<ResponseBody>(this, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        hideLoading();
                        showInContextUI();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // HTTP failures show the message parsed from the error body. Any other
                        // throwable shows the default error.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            String message = Global.getErrorMessage(TAG, body);
                            showNetworkError(message);
                        } else {
                            showNetworkError(null);
                        }

                        // Loading is cleared only after the error is shown.
                        hideLoading();
                    }

                });
    }

    private void showInContextUI() {
        resultFragment = new ResultFragment();
        resultFragment.setImage(R.drawable.ic_pause_membership_large);
        resultFragment.setOnSelectClickedListener(() -> {
            UpdateMembershipActivity.start(this);
            finish();
        });
        // The top bar is hidden and the finished state is set before the fragment is committed on
        // top of layoutBase.
        binding.topBar.setVisibility(View.GONE);
        isFinish = true;
        getSupportFragmentManager().beginTransaction().add(binding.layoutBase.getId(), resultFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Once the request has succeeded, back reopens the membership options screen instead of
        // the earlier one.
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
