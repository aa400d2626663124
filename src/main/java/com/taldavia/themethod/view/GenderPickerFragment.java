/*
 * Dialog fragment that lets the user pick one of four fixed gender labels on a NumberPicker and
 * returns the choice through GenderChangedListener. onActivityCreated preselects the label passed
 * under DATA_KEY and records every wheel change in selectedGender. Save reports the current choice
 * and then dismisses. Cancel clears the choice and dismisses without calling the listener.
 */
package com.taldavia.themethod.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseDialog;
import com.taldavia.themethod.utils.Global;

public class GenderPickerFragment extends BaseDialog {
    private static final String[] arrGender = {"Female", "Male", "Prefer not to say", "Non-binary"};
    @BindView(R.id.np_gender)
    NumberPicker npGender;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Defaults to the first label, which is the wheel's index 0, so saving without scrolling
     * reports "Female".
     */
    private String selectedGender = "Female";
    private GenderChangedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_gender_picker, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        String mGender = bundle.getString(Global.DATA_KEY);

        // The wheel value is an index into arrGender, from 0 to 3.
        npGender.setDisplayedValues(arrGender);
        npGender.setMinValue(0);
        npGender.setMaxValue(arrGender.length - 1);

        if (!TextUtils.isEmpty(mGender)) {
            for (int i = 0; i < arrGender.length; i++) {
                // Matching is exact and case-sensitive, so "male" matches nothing and the default
                // stays selected.
                if (mGender.equals(arrGender[i])) {
                    npGender.setValue(i);
                    selectedGender = arrGender[i];
                    break;
                }
            }
        } else {
            npGender.setValue(0);
        }

        npGender.setWrapSelectorWheel(false);
        // Stops the picker's inner text field from taking focus, so labels are chosen only by
        // scrolling.
        npGender.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npGender.setOnValueChangedListener((picker, oldVal, newVal) -> selectedGender = arrGender[newVal]);

        btnCancel.setOnClickListener((v) -> {
            selectedGender = null;
            dismiss();
        });

        btnSave.setOnClickListener((v) -> {
            // The listener must be set before save is tapped.
            listener.onGenderChanged(selectedGender);
            dismiss();
        });
    }

    public interface GenderChangedListener {
        void onGenderChanged(String gender);
    }

    public void setOnGenderChangedListener(GenderChangedListener listener) {
        this.listener = listener;
    }
}
