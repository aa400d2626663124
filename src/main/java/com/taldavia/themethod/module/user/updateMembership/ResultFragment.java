/*
 * Shows an image chosen through setImage and runs the listener set through
 * setOnSelectClickedListener when its button is tapped. Both values sit in plain fields, so they
 * must be set before the view is created. A fragment rebuilt by the system starts with imageRes 0
 * and no listener.
 */
package com.taldavia.themethod.module.user.updateMembership;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.taldavia.themethod.R;

/**
 * Covers a membership screen once its request is sent: an image, a line of text and a button
 * back to the membership options.
 */
public class ResultFragment extends Fragment {
    private int imageRes;
    private OnSelectClickedListener listener;

    public interface OnSelectClickedListener {
        void onSelectClicked();
    }

    public void setImage(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setOnSelectClickedListener(OnSelectClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        ((ImageView) view.findViewById(R.id.result_image)).setImageResource(imageRes);
        view.findViewById(R.id.btn_select).setOnClickListener(v -> {
            // With no listener the tap does nothing.
            if (listener != null) {
                listener.onSelectClicked();
            }
        });
        return view;
    }
}
