/*
 * Gives every screen that extends it a shared spinner dialog, cleanup of RxJava subscriptions,
 * registration with an activity collector, a support email composer and routing by the signed-in
 * user's state. onCreate registers the activity and builds the spinner, and onDestroy hides it,
 * disposes subscriptions and unregisters, so subclasses that override these must call super.
 * Subclasses put their subscriptions in compositeDisposable or disposable so they are released on
 * destroy. The routing methods read Global.getUser() and need it non-null with a non-null current
 * step.
 */
package com.taldavia.themethod.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.WelcomeNoCoachActivity;
import com.taldavia.themethod.module.user.WelcomeNoStartActivity;
import com.taldavia.themethod.utils.ActivityCollector;
import com.taldavia.themethod.utils.AppUtil;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.LogUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    private static final String TAG = BaseActivity.class.getName();
    /**
     * A single static transparent drawable serves every instance, making the dialog window
     * see-through so only its layout shows.
     */
    private static final ColorDrawable progressBackground = new ColorDrawable(Color.TRANSPARENT);
    private Dialog progressLoading;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected Disposable disposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, this.getClass().getName());
        ActivityCollector.addActivity(this, getClass().getName());
        // Until this runs the dialog is null, so showLoading and hideLoading do nothing.
        createProgressLoading();

    }

    protected void createProgressLoading() {
        progressLoading = new Dialog(this);
        // The dialog is not cancelable, so the back key cannot close it and only hideLoading
        // dismisses it.
        progressLoading.setCancelable(false);
        Window window = progressLoading.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(progressBackground);
        }
        progressLoading.setContentView(R.layout.default_progress_dialog);

    }

    public void showLoading() {
        if (null != progressLoading) {
            progressLoading.show();
        }
    }

    public void hideLoading() {
        if (null != progressLoading) {
            progressLoading.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A spinner still up goes with the screen, so its window does not outlive it.
        hideLoading();
        unsubscribe();
        ActivityCollector.removeActivity(this);
    }

    /**
     * clear disposes every member but keeps the container usable, and the size check skips an
     * empty container.
     */
    private void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (compositeDisposable.size() > 0 && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    /**
     * The body starts with a blank line, adds name and email only when a user is stored, then a
     * blank line and the version lines. For example, version name 1.2 with code 12 gives the app
     * version label followed by 1.2(12).
     */
    public void sendMail(Context context,String subject) {
        // Message body with the user's and the device's details
        StringBuilder postBody = new StringBuilder(System.lineSeparator());
        User user = Global.getUser();
        if (null != user) {
            postBody.append(user.getFirst_name()).append(" ").append(user.getLast_name()).append(System.lineSeparator());
            postBody.append(user.getEmail()).append(System.lineSeparator());
        }
        postBody.append(System.lineSeparator());
        postBody.append(getString(R.string.app_version_lable)).append(AppUtil.getVersionName(context)).append("(").append(AppUtil.getVersionCode(context)).append(")").append(System.lineSeparator());
        postBody.append(getString(R.string.device_version_lable)).append(AppUtil.getDeviceManufacturer()).append("(").append(AppUtil.getDeviceModel()).append(")").append(System.lineSeparator());
        postBody.append(getString(R.string.os_version_lable)).append(AppUtil.getOSVersion()).append(System.lineSeparator());
        // A mailto URI with ACTION_SENDTO limits the choice to mail apps, which the chooser then
        // lists.
        Uri uri = Uri.parse("mailto:" + getString(R.string.support_email_address));
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, postBody.toString());
        startActivity(Intent.createChooser(emailIntent, getString(R.string.support_email_pick_title)));
    }

    /**
     * The checks run in a fixed order: a cancelled step goes to the cancelled screen, then a
     * missing coach, then a missing start date, and last the start date against today. A start on
     * or before today opens the main screen, and a later one opens the not-started screen.
     */
    protected void redirectByUserType(Context context){
        if(Global.getUser().getCurrent_step().equals(Global.USER_STEP_CANCEL)){
            UserCancelledActivity.actionStart(context);
        }else{
            if(Global.getUser().getCoach() == null){
                WelcomeNoCoachActivity.actionStart(context);
            }else{
                if(Global.getUser().getStart_at() == null){
                    WelcomeNoStartActivity.actionStart(context);
                }else{
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The string
                    // comparison orders like dates only when start_at uses the same zero-padded
                    // year-month-day form.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    if(Global.getUser().getStart_at().compareTo(df.format(new Date())) <= 0){
                        MainActivity.actionStart(context);
                    }else{
                        WelcomeNoStartActivity.actionStart(context);
                    }
                }
            }
        }
    }

    /**
     * Runs the same checks as redirectByUserType, but a user whose start date has been reached
     * gets no navigation and stays on the current screen.
     */
    public void userStatusAction(Context context) {

        if (Global.getUser().getCurrent_step().equals(Global.USER_STEP_CANCEL)) {
            UserCancelledActivity.actionStart(context);
            return;
        }
        if (Global.getUser().getCoach() == null) {
            WelcomeNoCoachActivity.actionStart(context);
            return;
        }
        if (Global.getUser().getStart_at() == null) {
            WelcomeNoStartActivity.actionStart(context);
            return;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        if (Global.getUser().getStart_at().compareTo(df.format(new Date())) > 0) {
            WelcomeNoStartActivity.actionStart(context);
            return;
        }
    }

    public void showNetworkUpdated() {
        Toast.makeText(this, getString(R.string.network_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null or empty message falls back to the network error text joined with the try-again text.
     */
    public void showNetworkError(String error) {
        if (TextUtils.isEmpty(error)) {
            Toast.makeText(this, getString(R.string.network_error) + getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }

    }

}
