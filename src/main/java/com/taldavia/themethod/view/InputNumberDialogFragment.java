/*
 * Shows a titled text field prefilled from arguments and reports the edited text to a listener on
 * save. onCreateView binds the views, reads "from", "title_dialog" and "content_dialog", and wires
 * both buttons. onStart docks the window at the bottom and blocks cancel by back or outside touch.
 * onActivityCreated posts a request to show the keyboard. Both buttons hide the keyboard and
 * dismiss.
 */
package com.taldavia.themethod.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseDialog;
import com.taldavia.themethod.utils.KeyboardUtils;

public class InputNumberDialogFragment extends BaseDialog {
    /**
     * Tag taken from arguments and passed back unchanged in onButtonSaveClicked. A missing or
     * empty tag blocks the callback.
     */
    private String from;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_save)
    Button btnSave;

    private ButtonClickedListener listener = null;
    public interface ButtonClickedListener {
        void onButtonSaveClicked(String from, String content);
    }

    @Override
    public void onStart() {
        super.onStart();

        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is set in raw pixels, not dp, so the dialog's physical height changes with
        // screen density.
        int dialogHeight = 200;
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = dialogWidth;
            windowParams.height = dialogHeight;
            window.setAttributes(windowParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_input_number_dialog, container, false);
        ButterKnife.bind(this, root);

        Bundle arguments = getArguments();

        if (arguments != null) {
            from = arguments.getString("from");
            String title = arguments.getString("title_dialog");
            String content = arguments.getString("content_dialog");
            tvTitle.setText(title);
            etContent.setText(content);
            if (!TextUtils.isEmpty(content)) {
                // Puts the cursor after the prefilled text; skipped when there is no text.
                etContent.setSelection(content.length());
            }
        }

        btnCancel.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(etContent);
            dismiss();
        });

        btnSave.setOnClickListener(view -> {
            // Saving with empty text or without a from tag still closes the dialog but notifies
            // nobody.
            if (etContent != null && etContent.getText() != null && !TextUtils.isEmpty(etContent.getText().toString()) && !TextUtils.isEmpty(from)) {
                if (listener != null) {
                    listener.onButtonSaveClicked(from, etContent.getText().toString());
                }
            }
            KeyboardUtils.hideKeyboard(etContent);
            dismiss();
        });

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posting defers the keyboard request until the field is attached and laid out.
        etContent.post(() -> KeyboardUtils.showKeyboard(etContent));
    }

    /**
     * Must be set before save is pressed. It is a plain field, so a recreated dialog starts
     * without a listener.
     */
    public void setOnButtonClickedListener(ButtonClickedListener listener) {
        this.listener = listener;
    }
}
