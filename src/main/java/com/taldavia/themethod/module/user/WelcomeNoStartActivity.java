/*
 * Presents the user's assigned coach on a full-screen page. It builds a "your coach is" line from
 * the coach's first and last names and shows the coach's welcome paragraph. A background image is
 * loaded only when the coach has a welcome image URL. Every value is read from the globally stored
 * user, so that user and their coach must be set before this activity is created. Close moves on
 * to the incomplete-home screen and removes this one.
 */
package com.taldavia.themethod.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.home.IncompleteHomeActivity;
import com.taldavia.themethod.utils.Global;

public class WelcomeNoStartActivity extends Activity {


    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;

    @BindView(R.id.tv_coach_welcome_message)
    TextView tvCoachWelcomeMessage;

    @BindView(R.id.img_background)
    ImageView imgBackground;

    @BindView(R.id.btn_close)
    Button btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome_no_start);

        ButterKnife.bind(this);

        // The heading is the resource prefix plus whichever name parts are present. For example,
        // first name "A" and last name "B" give prefix + "A B". An empty first name gives prefix +
        // "B", and with both empty only the prefix remains.
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.your_coach_is));

        // The global user and its coach are dereferenced directly here, so both must be non-null.
        // A null or empty name part is skipped by TextUtils.isEmpty.
        if (!TextUtils.isEmpty(Global.getUser().getCoach().getFirst_name())) {
            builder.append(Global.getUser().getCoach().getFirst_name())
                    .append(" ");
        }

        if (!TextUtils.isEmpty(Global.getUser().getCoach().getLast_name())) {
            builder.append(Global.getUser().getCoach().getLast_name());
        }

        tvCoachName.setText(builder.toString());

        tvCoachWelcomeMessage.setText(Global.getUser().getCoach().getWelcome_para());

        User user = Global.getUser();
        // Without a non-empty welcome image URL nothing is loaded, and the ImageView keeps
        // whatever the layout gives it.
        if (user != null && user.getCoach() != null && !TextUtils.isEmpty(user.getCoach().getWelcome_img())){
            Glide.with(this).load(Global.getUser().getCoach().getWelcome_img()).into(imgBackground);
        }

        // Finishing after starting the next screen keeps this welcome page out of the back stack.
        btnClose.setOnClickListener(view -> {
            IncompleteHomeActivity.actionStart(this);
            finish();
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WelcomeNoStartActivity.class);
        context.startActivity(intent);
    }
}
