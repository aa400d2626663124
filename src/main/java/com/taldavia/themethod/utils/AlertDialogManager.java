/*
 * Static helpers that build and show dialogs. The two showAlert overloads go through the
 * createAlertBuilder pair: the shorter builder sets the message, cancelability and negative
 * button, and the longer one adds a positive button on top. showCustomAlert puts a custom layout
 * in a plain AlertDialog sized to the screen, while the last two methods create fragment dialogs
 * and pass their texts through argument bundles.
 */
package com.taldavia.themethod.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.view.BasicDialogFragment;
import com.taldavia.themethod.view.InputNumberDialogFragment;

public class AlertDialogManager extends BaseFragment {
    private static final String TAG = AlertDialogManager.class.getName();

    /**
     * Shows a one-button dialog; the negative button has no listener, so pressing it only closes
     * the dialog.
     */
    public static void showAlert(Context context, int message, int strButtonNegative,
                                 boolean isCancelable) {
        AlertDialog.Builder alertDialog = createAlertBuilder(context, message, strButtonNegative,
                null, isCancelable);
        alertDialog.show();
    }


    /**
     * Message and labels are string resource ids; either listener may be null, and a click on
     * either button closes the dialog after its listener runs.
     */
    public static void showAlert(Context context, int message, int strButtonNegative,
                                 DialogInterface.OnClickListener negativeDialogListener, int strButtonPositive,
                                 DialogInterface.OnClickListener positiveDialogListener, boolean isCancelable) {
        AlertDialog.Builder alertDialog = createAlertBuilder(context, message, strButtonNegative,
                negativeDialogListener, strButtonPositive, positiveDialogListener, isCancelable);
        alertDialog.show();
    }

    private static AlertDialog.Builder createAlertBuilder(Context context, int message,
                                                          int strButtonNegative, DialogInterface.OnClickListener negativeDialogListener,
                                                          int strButtonPositive, DialogInterface.OnClickListener positiveDialogListener, boolean isCancelable) {
        AlertDialog.Builder alertDialog = createAlertBuilder(context, message,
                strButtonNegative, negativeDialogListener, isCancelable);
        alertDialog.setPositiveButton(strButtonPositive, positiveDialogListener);
        return alertDialog;
    }

    private static AlertDialog.Builder createAlertBuilder(Context context, int message,
                                                          int strButtonNegative, DialogInterface.OnClickListener dialogListener, boolean isCancelable) {
        // Every builder made through these overloads uses the CustomDialogTheme style;
        // showCustomAlert below does not.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        alertDialog.setMessage(message).setCancelable(isCancelable).
                setNegativeButton(strButtonNegative, dialogListener);
        return alertDialog;
    }

    public static void showCustomAlert(Context context, String title, String text) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        //get view
        View dialogView = inflater.inflate(R.layout.dialog_comment, null);
        TextView txtNoteTitle = dialogView.findViewById(R.id.dialog_title);
        TextView txtMessageBody = dialogView.findViewById(R.id.dialog_content);
        Button btnOk = dialogView.findViewById(R.id.dialog_btn_ok);
        //set text
        txtNoteTitle.setText(title);
        txtMessageBody.setText(text);
        btnOk.setText(R.string.ok);
        //build dialog
        final Dialog dialog = alertDialog.create();
        dialog.show();
        //get width and height of screen
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            if (windowManager.getDefaultDisplay() != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
        }
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        //set width and height for dialog
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 80% of the screen width and 70% of its height, so a 1080 by 1920
            // pixel screen gives 864 by 1344.
            lp.width = (int) (width * 0.8);
            lp.height = (int) (height * 0.7);
            window.setAttributes(lp);
            // Setting the inflated view on the window after show replaces the default alert
            // content, so the custom title, body and OK button are what appears.
            window.setContentView(dialogView);
            window.setGravity(Gravity.CENTER);
            // Back presses and outside taps then no longer close the dialog; the OK button below
            // does.
            dialog.setCancelable(false);
        }
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Unlike getBasicDialog, this shows the fragment before setting its arguments, then returns it
     * to the caller.
     */
    public static InputNumberDialogFragment showInputNumberDialogFragment(FragmentManager fm, String fromApp, String title, String content) {
        InputNumberDialogFragment inputNumberDialogFragment = new InputNumberDialogFragment();
        inputNumberDialogFragment.show(fm, "InputNumber");
        Bundle args = new Bundle();
        args.putString("from", fromApp);
        args.putString("title_dialog", title);
        args.putString("content_dialog", content);
        inputNumberDialogFragment.setArguments(args);
        return inputNumberDialogFragment;
    }

    /**
     * Arguments use the same title and content keys as the input dialog plus two button label
     * keys; the fragment is shown with this class's name as its tag.
     */
    public static BasicDialogFragment getBasicDialog(FragmentManager fm, String titleDialog, String contentDialog, String buttonText1, String buttonText2) {
        BasicDialogFragment basicDialogFragment = new BasicDialogFragment();
        Bundle args = new Bundle();
        args.putString("title_dialog", titleDialog);
        args.putString("content_dialog", contentDialog);
        args.putString("button_text1_dialog", buttonText1);
        args.putString("button_text2_dialog", buttonText2);
        basicDialogFragment.setArguments(args);
        basicDialogFragment.show(fm, TAG);
        return basicDialogFragment;
    }


}
