package com.taldavia.themethod.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;

/**
 * Home of a member who can't use the tabs yet (not started or cancelled): the Home page alone.
 * It leaves out the weight chart for a cancelled member; for one whose start date is ahead it
 * shows the chart's panel with no data and no page arrows.
 */
public class IncompleteHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomplete_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, HomeFragment.newInstance())
                    .commit();
        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, IncompleteHomeActivity.class);
        context.startActivity(intent);
    }
}
