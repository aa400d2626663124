/*
 * Full-screen, untitled notice for a cancelled user that offers a support email or a move to the
 * incomplete home screen. actionStart opens it as the only screen of a fresh task.
 */
package com.taldavia.themethod.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.module.home.IncompleteHomeActivity;

public class UserCancelledActivity extends BaseActivity {


    @BindView(R.id.btn_contact_support)
    Button btnContactSupport;
    @BindView(R.id.btn_close)
    Button btnClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must come before setContentView, because requesting a window feature after content
        // has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_cancelled);
        ButterKnife.bind(this);

        btnContactSupport.setOnClickListener(v -> sendMail(this, getString(R.string.support_email_subject)));

        btnClose.setOnClickListener(v -> {
            // Close does not finish this screen itself; it only starts the incomplete home screen.
            IncompleteHomeActivity.actionStart(this);
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UserCancelledActivity.class);
        // setFlags replaces any flags already on the intent. NEW_TASK with CLEAR_TASK empties the
        // task first, so back cannot return to earlier screens, and NEW_TASK also allows a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}
