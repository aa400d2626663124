/*
 * Shows a full-screen notice to a user who has no coach yet. One button opens the blog category
 * list to read while waiting. The other re-checks the user's status with the server. That check
 * fetches the user on an IO thread and handles the result on the main thread. The fetched user
 * replaces the global user. If the user still has no coach, a prompt dialog is shown. Otherwise
 * the user is sent on by user type and this screen finishes. The button fields are filled by
 * ButterKnife in onCreate, so binding must happen before any listener is attached.
 */
package com.taldavia.themethod.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.home.BlogCategoryListActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.view.BasicDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelcomeNoCoachActivity extends BaseActivity {

    private final static String TAG = WelcomeNoCoachActivity.class.getName();
    /**
     * Title and body of the dialog shown when the refreshed user still has no coach assigned.
     */
    private static final String PROMPT_TITLE = "You don't have a coach yet!";
    private static final String PROMPT_BODY = "Sit tight, once we assign your coach,\n" +
            "you'll then be able to access the homepage!";

    @BindView(R.id.btn_read_now)
    Button btnReadNow;

    @BindView(R.id.btn_close)
    Button btnClose;

    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Full-screen and no-title are set before setContentView, because Android rejects window
        // feature requests once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcom_no_coach);

        // Binding has to follow setContentView so the three required buttons exist. A missing or
        // mistyped ID makes the binding throw instead of leaving a field null.
        ButterKnife.bind(this);

        btnReadNow.setOnClickListener(view -> {
            BlogCategoryListActivity.actionStart(this);
        });

        btnClose.setOnClickListener(view -> {
            checkUserStatus();
        });

        // The layout's back button is hidden, so the only exits from this screen are the two
        // remaining buttons.
        btnBack.setVisibility(View.GONE);
    }

    private void openMainAndFinish(View view) {
        MainActivity.actionStart(this);
        finishAffinity();
    }

    /**
     * The loading indicator shown here is hidden in onError. The subscription is handed the base
     * activity's compositeDisposable through the callback wrapper.
     */
    private void checkUserStatus() {
        showLoading();

        Network.getUserApi().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<User>(this, compositeDisposable) {
                    @Override
                    public void onNext(User user) {
                        // A null user leaves the screen and the global user unchanged.
                        if (user != null) {
                            // The user is stored globally before branching, so any screen that
                            // reads Global.getUser() afterwards sees the refreshed coach field.
                            Global.setUser(user);

                            if (user.getCoach() == null) {
                                // The dialog has a single "close" button. The second button label
                                // is null, and the only listener set simply dismisses it, leaving
                                // the user on this screen.
                                BasicDialogFragment basicDialogFragment = AlertDialogManager.getBasicDialog(getFragmentManager(),
                                        PROMPT_TITLE,
                                        PROMPT_BODY,
                                        getResources().getString(R.string.close),
                                        null);
                                basicDialogFragment.setOnButton1ClickedListener(() -> {
                                    basicDialogFragment.dismiss();
                                });
                            } else {
                                // Finishing after the redirect removes this screen from the back
                                // stack, so back does not return to it.
                                redirectByUserType(WelcomeNoCoachActivity.this);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError(null);
                        hideLoading();
                    }
                });
    }

    /**
     * Starts the screen from any context with no extras, since everything it shows comes from
     * constants or the server.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WelcomeNoCoachActivity.class);
        context.startActivity(intent);
    }

}
