/*
 * A screen that asks the server to send a password reset for the typed email and reports the
 * result in dialogs. Tapping send shows the loading state and runs the request on the IO
 * scheduler, with results delivered on the main thread. On success, a dialog titled with the email
 * is shown, and its button opens the login screen. HTTP failures show the server's message in a
 * dialog, and any other failure shows the network message.
 */
package com.taldavia.themethod.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.view.BasicDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ForgotPasswordActivity extends BaseActivity {
    /**
     * Passed to Global.getErrorMessage when the HTTP error body is read.
     */
    static final String TAG=ForgotPasswordActivity.class.getName();

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        btnSend.setOnClickListener((v)-> {
            // Read when the button is tapped, not when the screen is created, and kept in a final
            // local so the success callback can put the same string into the dialog title.
            final String email = tvEmail.getText().toString().trim();

            showLoading();
            // The subscriber is built with this activity and the shared compositeDisposable from
            // BaseActivity.
            Network.getUserApi().forgetPassword(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new APIsCallbackWrapper<ResponseBody>(ForgotPasswordActivity.this, compositeDisposable){

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // The success title is a resource format string filled with the
                            // trimmed email.
                            String title= String.format(getResources().getString(R.string.forget_pwd_success_title),email);
                            BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                    getFragmentManager(),
                                    title,
                                    getResources().getString(R.string.forget_pwd_success_instruction),
                                    getResources().getString(R.string.ok),
                                    null);
                            // LoginActivity.actionStart sets CLEAR_TASK and NEW_TASK, so opening
                            // login from here also clears this screen from the task.
                            dialog.setOnButton1ClickedListener(()-> {
                                LoginActivity.actionStart(ForgotPasswordActivity.this);
                                dialog.dismiss();
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only HTTP errors get a dialog, titled with the server's message. Any
                            // other failure shows the network message.
                            if(e instanceof HttpException) {
                                // For an HttpException, the error body holds the server's reply,
                                // and getErrorMessage turns it into the dialog title.
                                ResponseBody error = ((HttpException) e).response().errorBody();
                                String errorMessage = Global.getErrorMessage(TAG, error);
                                BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                        getFragmentManager(),
                                        errorMessage,
                                        getResources().getString(R.string.input_correct_email),
                                        getResources().getString(R.string.try_again),
                                        null);
                                // The single button only dismisses, so the user stays on this
                                // screen to correct the email.
                                dialog.setOnButton1ClickedListener(()-> dialog.dismiss());
                            } else {
                                showNetworkError(null);
                            }
                            // Runs after either branch, so the loading state ends on every
                            // failure.
                            hideLoading();
                        }
                    });
        });
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts this screen as the only activity of a fresh task,
     * which drops the login screen behind it. Any Context can be passed, not only an Activity.
     */
    public static void actionStart(Context context) {
        Intent intent=new Intent(context, ForgotPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
