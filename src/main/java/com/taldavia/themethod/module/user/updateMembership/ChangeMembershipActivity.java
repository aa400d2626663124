/*
 * Lets the user pick a new check-in frequency from a spinner and submit a "change_membership"
 * request. The spinner is filled from the global request list entry titled "Change Membership".
 * That same entry also supplies the next check-in and payment dates. onItemSelected keeps
 * selectedMembership up to date, and submit is ignored while it still holds "N/A". A successful
 * request adds a ResultFragment and sets isFinish. From then on back navigation returns to
 * UpdateMembershipActivity.
 */
package com.taldavia.themethod.module.user.updateMembership;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.databinding.ActivityChangeMembershipBinding;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.model.UserRequest;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.Global;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ChangeMembershipActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    private ActivityChangeMembershipBinding binding;
    private final static String TAG = ChangeMembershipActivity.class.getName();
    private ResultFragment resultFragment;
    /**
     * Set once the result fragment is shown, and read by onBackPressed.
     */
    private boolean isFinish = false;

    /**
     * "N/A" marks that nothing has been chosen. It stays that way when the spinner ends up with no
     * items.
     */
    private String selectedMembership = "N/A";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_membership);
        // The light status bar flag pairs with the white colour so the status icons render dark.
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initView();
        clickEvents();
    }

    private void clickEvents() {

        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.btnSubmit.setOnClickListener(v -> {
            // Only a real selection is sent. Null or the "N/A" placeholder makes the tap a no-op.
            if (selectedMembership != null && !selectedMembership.equals("N/A")) {
                callAPIsForSubmit();
            }
        });
    }

    private void callAPIsForSubmit() {

        showLoading();
        // The chosen frequency string is sent as the value of a "change_membership" request.
        Network.getUserApi().createUserRequestMembership("change_membership", selectedMembership)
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
                        // HTTP errors surface the server's message from the error body. Other
                        // errors show a generic network error.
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
        resultFragment = new ResultFragment();
        resultFragment.setImage(R.drawable.ic_pause_membership_large);
        // The result button and the back action both reopen UpdateMembershipActivity and finish
        // this screen.
        resultFragment.setOnSelectClickedListener(() -> {
            UpdateMembershipActivity.start(this);
            finish();
        });
        binding.topBar.setVisibility(View.GONE);
        isFinish = true;
        // layoutBase hosts the added fragment, and the hidden top bar leaves it the whole screen.
        getSupportFragmentManager().beginTransaction().add(binding.layoutBase.getId(), resultFragment).commit();
    }

    @Override
    public void onBackPressed() {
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

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Stores the selected frequency lower-cased. For example, the displayed "Weekly" becomes
        // "weekly", which undoes the capitalisation applied for display in initView.
        selectedMembership = adapterView.getItemAtPosition(position).toString().toLowerCase();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void initView() {
        User user = Global.getUser();

        if (user != null) {
            // When there is no body image, a white placeholder image is loaded instead.
            if (!TextUtils.isEmpty(user.getBody_image())) {
                Glide.with(this)
                        .load(user.getBody_image())
                        .into(binding.userProfilePicture);
            } else {
                Glide.with(this)
                        .load(R.drawable.progress_empty_image_white)
                        .into(binding.userProfilePicture);
            }

            String name = user.getFirst_name() + " " + user.getLast_name();
            binding.userName.setText(name);
        }

        Spinner spinner = binding.dropdown;
        // The listener is registered before the adapter is set, so selections on the populated
        // spinner reach onItemSelected.
        spinner.setOnItemSelectedListener(this);

        // Empty fallback adapter. If no "Change Membership" request exists, the spinner has no
        // items and selectedMembership stays "N/A".
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);

        ArrayList<String> checkins = new ArrayList<>();
        // Global.getNewUserRequest() must already be loaded. If several entries are titled "Change
        // Membership", checkins keeps growing across them. In that case the adapter and both dates
        // end up reflecting the last match.
        for (UserRequest userRequest : Global.getNewUserRequest().getRequests()) {
            if (userRequest.getTitle().equals("Change Membership")) {
                // Capitalise the first letter of each check-in frequency for display
                for (String string : userRequest.getCheckinFrequencyList()) {
                    // Each frequency must have at least one character for substring(0, 1). For
                    // example, "monthly" is shown as "Monthly".
                    checkins.add(string.substring(0, 1).toUpperCase() + string.substring(1));
                }
                arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, checkins);
                binding.tvNextCheckDate.setText(userRequest.getNextCheckinDate());
                binding.tvNextPaymentDate.setText(userRequest.getNextPaymentDate());
            }
        }

        // Both adapters get the standard dropdown item layout before being attached.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        // With a non-empty adapter the spinner reports its first item straight away.
        // selectedMembership is therefore seeded with that display text, such as "Weekly", until
        // onItemSelected replaces it with the lower-case form. With an empty adapter it stays
        // "N/A".
        Object selectedItem = spinner.getSelectedItem();
        if (selectedItem != null) {
            selectedMembership = selectedItem.toString();
        }
    }
}
