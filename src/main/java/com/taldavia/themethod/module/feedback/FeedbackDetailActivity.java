/*
 * Opens a page in a WebView from the url passed in by start, with a toolbar back arrow that acts
 * as the back button.
 */
package com.taldavia.themethod.module.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;

/**
 * Shows the coach's feedback page for a week.
 */
public class FeedbackDetailActivity extends BaseActivity {
    /**
     * Extra key shared by start and onCreate; both sides must use it for the url to arrive.
     */
    private static final String FEEDBACK_URL = "feedback_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link taps loading in this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(FEEDBACK_URL));
    }

    /**
     * Launches this screen with its url extra set; the given context starts the activity.
     */
    public static void start(Context context, String feedbackUrl) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra(FEEDBACK_URL, feedbackUrl);
        context.startActivity(intent);
    }
}
