/*
 * Shows the signed-in user's profile, fetched from the server and cached in the shared Global
 * user, and sends taps to the editing, password, unit, membership and logout flows. onCreate binds
 * the views, starts the first fetch and registers this activity as the one click listener, whose
 * switch dispatches by view id. Each fetch stores the user in Global before drawing. When a child
 * screen returns, the page is redrawn either from that cached user or from a fresh fetch,
 * depending on the request code. Unit changes are saved to the server and announced to other
 * screens by a local broadcast.
 */
package com.taldavia.themethod.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.user.updateMembership.UpdateMembershipActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AppUtil;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class UserDashboardActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UserDashboardActivity.class.getName();
    /**
     * Request code for the basic info editor; onActivityResult redraws from Global only when that
     * screen returns RESULT_OK.
     */
    private static final int CODEOFBASICINFO = 0;
    /**
     * Request code for the password screen; onActivityResult has no case for it, so its result is
     * ignored.
     */
    private static final int CODEOFPASSWORD = 1;
    /**
     * Request code for the details screen; any result from it triggers a new server fetch.
     */
    private static final int REQUEST_CODE_DETAIL = 1111;

    /**
     * Fetch modes for callAPIsGetUser. Only REFRESH_USER can open the membership screen, and any
     * other string only redraws.
     */
    private static final String GET_USER = "get_user";
    private static final String REFRESH_USER = "refresh_user";

    @BindView(R.id.user_profile_picture)
    ImageView imgUserPicture;

    @BindView(R.id.first_name)
    TextView tvFirstName;

    @BindView(R.id.last_name)
    TextView tvLastName;

    @BindView(R.id.gender)
    TextView tvGender;

    @BindView(R.id.dob)
    TextView tvDOB;

    @BindView(R.id.email)
    TextView tvEmail;

    @BindView(R.id.cv_user_setting)
    CardView cvUserSetting;
    @BindView(R.id.logout)
    TextView tvLogout;
    @BindView(R.id.tv_unit_of_measurement)
    TextView tvUnitOfMeasurement;

    @BindView(R.id.layout_password)
    ConstraintLayout layoutPassword;
    @BindView(R.id.layout_unit)
    ConstraintLayout layoutUnit;
    @BindView(R.id.cv_user_picture)
    CardView cvUserPicture;
    @BindView(R.id.layout_update_membership)
    ConstraintLayout updateMembership;
    @BindView(R.id.layout_update)
    ConstraintLayout updateDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dashboard);
        ButterKnife.bind(this);
        // The fetch is asynchronous, so the views are filled in later on the main thread, after
        // the listeners below are set.
        callAPIsGetUser(GET_USER);

        // Raising these cards in z-order keeps them drawn above the siblings they overlap.
        cvUserPicture.bringToFront();
        cvUserSetting.bringToFront();

        cvUserSetting.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        layoutUnit.setOnClickListener(this);
        layoutPassword.setOnClickListener(this);
        updateMembership.setOnClickListener(this);
        updateDetails.setOnClickListener(this);
    }

    /**
     * Call back end to get user data
     */
    private void callAPIsGetUser(final String type) {
        showLoading();
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext may
        // touch views; the activity's compositeDisposable is passed to the wrapper.
        Network.getUserApi().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<User>(this, compositeDisposable) {
                    @Override
                    public void onNext(User user) {
                        // The user is cached first, and initUserInfo then reads that same object
                        // back from Global.
                        Global.setUser(user);
                        if (type.equals(REFRESH_USER)) {
                            // The membership row was tapped. If the server still reports
                            // can_send_request true, the membership screen opens. If it is now
                            // false, the redraw hides that row and a toast explains.
                            if (user.isCan_send_request()) {
                                updateMembership();
                            } else {
                                initUserInfo(Global.getUser());
                                Toast.makeText(UserDashboardActivity.this, "Your membership has been updated. Please contact The Method for further information.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            initUserInfo(Global.getUser());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // showLoading was called before subscribing, and this hides it once the
                        // stream completes.
                        hideLoading();
                    }
                });
    }

    /**
     * Init user views
     *
     * @param user user
     */
    private void initUserInfo(User user) {
        // A null user leaves every view as it was.
        if (user == null) {
            return;
        }
        final String bodyImage = user.getBody_image();
        // Without a body image URL, a bundled placeholder drawable is loaded into the picture
        // view.
        if (!TextUtils.isEmpty(bodyImage)) {
            Glide.with(this).load(bodyImage).into(imgUserPicture);
        } else {
            Glide.with(this).load(R.drawable.progress_empty_image_white).into(imgUserPicture);
        }
        tvFirstName.setText(user.getFirst_name());
        tvLastName.setText(user.getLast_name());
        tvGender.setText(user.getGender());
        tvDOB.setText(user.getDob());
        tvEmail.setText(user.getEmail());

        // For example, a metric_unit of "imperial" is shown as "Imperial", and null or empty shows
        // an empty string.
        tvUnitOfMeasurement.setText(capitalizeInitial(user.getMetric_unit()));

        // The membership row is visible only while the server allows a request.
        if (user.isCan_send_request()) {
            updateMembership.setVisibility(View.VISIBLE);
        } else {
            updateMembership.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case is one of the ids whose views got this listener in onCreate; any other id
        // falls to default.
        switch (view.getId()) {
            case R.id.cv_user_setting:
                updateUserBasicInfo();
                break;
            case R.id.logout:
                logout();
                break;
            case R.id.layout_password:
                changePassword();
                break;
            case R.id.layout_unit:
                changeUnitOfMeasurement();
                break;
            case R.id.layout_update:
                gotoDetailPage();
                break;
            case R.id.layout_update_membership:
                // This refetches the user first, so the choice to open the membership screen uses
                // the server's current can_send_request.
                callAPIsGetUser(REFRESH_USER);
                break;
            default:
                break;
        }
    }

    private void gotoDetailPage() {
        Intent intent = new Intent(this, UpdateDetailsActivity.class);
        // Started for result so that onActivityResult refetches the user when the details screen
        // returns.
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    private void updateMembership() {
        Intent intent = new Intent(this, UpdateMembershipActivity.class);
        startActivity(intent);
    }

    private void changePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivityForResult(intent, CODEOFPASSWORD);
    }

    private void changeUnitOfMeasurement() {
        // A new sheet is built on each tap, so its listeners are attached to a fresh layout every
        // time.
        BottomSheetDialog bottomDialog = new BottomSheetDialog(this);
        bottomDialog.setContentView(R.layout.fragment_change_unit);
        bottomDialog.show();

        // metric/english
        final TextView tvMetric = bottomDialog.findViewById(R.id.tv_metric);
        // If the sheet layout lacks one of these ids, that view gets no listener instead of
        // causing a crash.
        if (tvMetric != null) {
            tvMetric.setOnClickListener(view -> {
                //Fetching unit from textview and updating it
                bottomDialog.dismiss();
                // The option's visible label, lowercased, is the value sent. A label reading
                // Metric sends metric, so label text and server values must agree.
                saveUnitOfMeasurement(tvMetric.getText().toString().toLowerCase());

            });
        }
        final TextView tvImperial = bottomDialog.findViewById(R.id.tv_imperial);
        if (tvImperial != null) {
            tvImperial.setOnClickListener(view -> {
                bottomDialog.dismiss();
                //Fetching unit from textview and updating it
                saveUnitOfMeasurement(tvImperial.getText().toString().toLowerCase());

            });
        }

        final TextView btnCancel = bottomDialog.findViewById(R.id.btn_cancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(view -> bottomDialog.dismiss());
        }

        // Back and outside taps do not close the sheet; only an option or the cancel button closes
        // it.
        bottomDialog.setCancelable(false);
    }

    /**
     * Sends the chosen unit. On response it shows, caches and broadcasts the unit the server
     * returned, not the one sent.
     */
    private void saveUnitOfMeasurement(final String unit) {
        showLoading();
        Network.getUserApi().updateUnitOfMeasurement(unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<User>(this, compositeDisposable) {
                    @Override
                    public void onNext(User user) {
                        tvUnitOfMeasurement.setText(capitalizeInitial(user.getMetric_unit()));
                        Global.setUser(user);

                        //Sending broadcast to update selected unit
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(UserDashboardActivity.this);
                        // Receivers registered with LocalBroadcastManager for "unit_update" read
                        // the new unit from the "intent_key" extra, and delivery stays within this
                        // process.
                        Intent intent = new Intent("unit_update");
                        intent.putExtra("intent_key", user.getMetric_unit());
                        localBroadcastManager.sendBroadcast(intent);
                    }
                });
    }


    /**
     * Subtracting 32 turns an ASCII lowercase letter into its capital. For "metric", 'm' is 109
     * and becomes 'M' at 77, giving "Metric". Null or empty input returns "".
     */
    private String capitalizeInitial(String unit) {
        if (!TextUtils.isEmpty(unit)) {
            char[] stringArray = unit.toCharArray();
            // shifts a lowercase ASCII initial to uppercase
            stringArray[0] -= 32;
            unit = new String(stringArray);
            return unit;
        }
        return "";
    }

    private void updateUserBasicInfo() {
        Intent intent = new Intent(this, UpdateUserActivity.class);
        startActivityForResult(intent, CODEOFBASICINFO);
    }

    private void logout() {
        // The unregister request is asynchronous, so the login screen opens before the server
        // answers.
        unRegisterUserDevice();
        LoginActivity.actionStart(this);
    }


    @Override
    public void onBackPressed() {
        // A caller that started this screen for result always gets RESULT_OK, with an empty
        // intent, on back.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the details screen resultCode is not checked, so a fetch runs even when that screen
        // was cancelled.
        switch (requestCode) {
            case CODEOFBASICINFO:
                if (resultCode == RESULT_OK) {
                    initUserInfo(Global.getUser());
                }
                break;
            case REQUEST_CODE_DETAIL:
                // "detail" matches neither mode constant, so the response takes the redraw-only
                // branch.
                callAPIsGetUser("detail");
                break;
            default:
                break;
        }

    }
    /**
     * Unregister device from the end point
     */
    private void unRegisterUserDevice() {

        // The stored device token and user are removed when the server answers, and also when the
        // request fails, so logging out always ends the session here. The request is not tied to
        // this screen, which closes at once when login opens.
        Network.getUserApi().
                unRegisterDevice(
                        Global.getDeviceToken(),
                        "android",
                        AppUtil.getAppVersion(this),
                        AppUtil.getDeviceVersion(),
                        AppUtil.getOSVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new APIsCallbackWrapper<ResponseBody>(this, new CompositeDisposable()) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Global.removeDeviceToken();
                        Global.removeUser();
                        LogUtil.d(TAG, "Unregister user device: successful");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Global.removeDeviceToken();
                        Global.removeUser();
                        LogUtil.d(TAG, "Unregister user device: unsuccessful");
                    }
                });
    }

}
