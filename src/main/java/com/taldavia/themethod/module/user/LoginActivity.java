/*
 * The login screen. On creation it sets the slide animation, removes the launcher badge count and
 * asks for a connection if there is none. Login sends the trimmed email and password on the IO
 * scheduler. On success it stores the returned user globally, starts device-token registration,
 * redirects by user type and finishes. HTTP failures are sorted by the server's message into
 * dialogs or a toast. The forgot-password link opens its screen in a cleared task.
 */
package com.taldavia.themethod.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.AppUtil;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.LogUtil;
import com.taldavia.themethod.view.BasicDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the log tag and passed to Global.getErrorMessage.
     */
    static final String TAG = LoginActivity.class.getName();
    public static final String CANCEL = "cancel";


    @BindView(R.id.email)
    EditText etEmail;
    @BindView(R.id.password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_forgot_pwd)
    TextView btnForgotPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Called right after the content is set, so the slide-in animation applies to this
        // screen's entry.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

        // Clears the app icon's badge count each time the login screen is created.
        ShortcutBadger.removeCount(this);
        // Only prompts the user, and the screen still loads. A login attempt made while offline
        // reaches onError as a non-HTTP failure.
        if (!Global.isConnective()) Global.askForInternet(this);

        btnLogin.setOnClickListener(this);
        btnForgotPwd.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id, and ids other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_forgot_pwd:
                forgotPassword();
                break;
        }
    }

    private void login() {
        // Loading is hidden only in onError, because on success the activity finishes.
        showLoading();
        final String email = etEmail.getText().toString().trim();
        // The password is trimmed as well, so spaces at either end are never sent.
        final String password = etPassword.getText().toString().trim();

        Network.getUserApi().login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((user) -> {
                    Global.setUser(user);
                    registerUserDevice();
                })
                .subscribe(new APIsCallbackWrapper<User>(LoginActivity.this, compositeDisposable) {

            @Override
            public void onNext(User user) {
                redirectByUserType(LoginActivity.this);
                // Finishing removes login from the back stack once the redirect has started.
                finish();
            }

            @Override
            public void onError(Throwable thr) {
                if (thr instanceof HttpException) {
                    ResponseBody error = ((HttpException) thr).response().errorBody();
                    String errorMessage = Global.getErrorMessage(TAG, error);
                    // Errors are told apart by lowercase substring matches on the server's message
                    // text. Any other HTTP error shows the server's message as a toast.
                    if (errorMessage.toLowerCase().contains("email or password can not be blank")) {

                        // For blank email or password, the dialog uses the server text as its
                        // title, has no body and has one dismiss button.
                        BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                getFragmentManager(),
                                errorMessage,
                                null,
                                getResources().getString(R.string.okay),
                                null);
                        dialog.setOnButton1ClickedListener(()-> dialog.dismiss());

                    }
                    else if (errorMessage.toLowerCase().contains("invalid email")) {

                        // An invalid email adds an instruction body under the server message.
                        BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                getFragmentManager(),
                                errorMessage,
                                getResources().getString(R.string.invalid_email_instruction),
                                getResources().getString(R.string.ok),
                                null);
                        dialog.setOnButton1ClickedListener(()-> dialog.dismiss());

                    }
                    else if (errorMessage.toLowerCase().contains("invalid password")) {
                        // An invalid password gets two buttons: the first opens the
                        // forgot-password screen, and the second dismisses the dialog.
                        BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                getFragmentManager(),
                                errorMessage,
                                getResources().getString(R.string.invalid_password_instruction),
                                getResources().getString(R.string.forgot_pwd),
                                getResources().getString(R.string.try_again));
                        // The dialog is not dismissed here, because actionStart clears the whole
                        // task, including this activity.
                        dialog.setOnButton1ClickedListener(()-> ForgotPasswordActivity.actionStart(LoginActivity.this));
                        dialog.setOnButton2ClickedListener(()-> dialog.dismiss());
                    }
                    else {
                        // Any other HTTP message, such as a server error, is passed to
                        // showNetworkError as its text.
                        showNetworkError(errorMessage);
                    }
                } else {
                    // Non-HTTP failures, such as timeouts or no connection, get the default
                    // network message.
                    showNetworkError(null);
                }

                hideLoading();
            }
        });
    }

    private void forgotPassword() {
        ForgotPasswordActivity.actionStart(this);
    }


    //region Device token
    private void registerUserDevice() {

        // The success listener is tied to this activity, so Play services removes it when the
        // activity stops. A failure to get the token is not handled, and login goes on regardless.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult -> {
            final String deviceToken = instanceIdResult.getToken();
            Log.d(TAG, "device token received");
            // The token is stored globally before the server call, so it is kept even if
            // registration fails.
            Global.setDeviceToken(deviceToken);

            // Sends the token along with the platform string "android", the app version, the
            // device version and the OS version.
            Network.getUserApi().registerDevice(deviceToken, "android", AppUtil.getAppVersion(LoginActivity.this),
                    AppUtil.getDeviceVersion(), AppUtil.getOSVersion())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new APIsCallbackWrapper<ResponseBody>(LoginActivity.this, compositeDisposable) {

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            LogUtil.d(TAG, "register user device: successful");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure is only logged, and the user stays logged in.
                            LogUtil.d(TAG, "register user device: unsuccessful");

                        }
                    });

        });
    }
    //endregion

    //region static methods

    public static void actionStart(Context context) {
        // Clears the task and starts login as its only activity, so back cannot return to screens
        // opened before it.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //endregion
}
