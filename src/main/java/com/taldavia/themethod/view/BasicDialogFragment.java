/*
 * Dialog fragment showing an optional title, content and up to two buttons, all taken from its
 * arguments bundle under the Global dialog keys. onCreateView inflates and binds the layout, then
 * reveals each part only when its text is non-empty; a shown button also reveals its divider.
 * Clicks are forwarded to the two listener setters' callbacks, and the click handlers do not
 * dismiss the dialog themselves. onStart centres the window, makes its background transparent and
 * blocks cancelling by an outside touch or the back key.
 */
package com.taldavia.themethod.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseDialog;
import com.taldavia.themethod.utils.Global;

public class BasicDialogFragment extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.tv_divider1)
    TextView tvDivider1;
    @BindView(R.id.tv_divider2)
    TextView tvDivider2;

    /**
     * Either listener may be null, and a click then does nothing. Because the listener is read at
     * click time, it can be set before or after the view is created.
     */
    private Button1ClickedListener listener1;
    private Button2ClickedListener listener2;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // Replaces the window's default background with a transparent one, so only the
            // inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true consumes the back key, so back never closes the dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_basic_dialog, container, false);
        ButterKnife.bind(this, rootView);
        // Arguments must be set before the dialog is shown, because a null bundle makes the
        // getString calls below throw.
        Bundle extras = getArguments();
        String title = extras.getString(Global.TITLE_DIALOG);
        String content = extras.getString(Global.CONTENT_DIALOG);
        String button1Text = extras.getString(Global.BUTTON_TEXT1_DIALOG);
        String button2Text = extras.getString(Global.BUTTON_TEXT2_DIALOG);
        // Each view is made visible only when its text is non-empty. With a missing or empty
        // string, the view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(button1Text)) {
            tvDivider1.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(button1Text);
            // The handler is attached only when button 1 has text, and it checks listener1 at the
            // moment of the click.
            btn1.setOnClickListener(v -> {
                if (listener1 != null) {
                    listener1.onButton1Clicked();
                }

            });
        }

        if (!TextUtils.isEmpty(button2Text)) {
            tvDivider2.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText(button2Text);
            btn2.setOnClickListener(v -> {
                if (listener2 != null) {
                    listener2.onButton2Clicked();
                }
            });
        }

        return rootView;
    }

    public void setOnButton1ClickedListener(Button1ClickedListener listener) {
        this.listener1 = listener;
    }

    public void setOnButton2ClickedListener(Button2ClickedListener listener) {
        this.listener2 = listener;
    }

    public interface Button1ClickedListener {
        void onButton1Clicked();
    }

    public interface Button2ClickedListener {
        void onButton2Clicked();
    }
}
