/*
 * Full-screen, untitled notice for a suspended user that offers a support email or closing. It
 * starts on top of the current task without animation, and close only finishes it, so navigation
 * resumes at the caller.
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

public class UserSuspendedActivity extends BaseActivity {


    @BindView(R.id.btn_contact_support)
    Button btnContactSupport;
    @BindView(R.id.btn_close)
    Button btnClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must precede setContentView, because requesting a window feature once content
        // exists throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_suspended);
        ButterKnife.bind(this);

        // The subject comes from the support_email_subject string resource, the same one the
        // expired and cancelled screens use.
        btnContactSupport.setOnClickListener(v -> sendMail(this, getString(R.string.support_email_subject)));

        btnClose.setOnClickListener(v -> {
            finish();
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UserSuspendedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}
