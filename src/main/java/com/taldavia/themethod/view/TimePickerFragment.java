/*
 * Shows a 12-hour TimePicker that edits either a bed time or a wake time, chosen by the "type"
 * argument, and reports both times when dismissed. onActivityCreated reads the type and the
 * starting hour and minute, sets the label, and moves the picker. Each picker change stores
 * "hour:minute" in the field for the current type. onDismiss hands both fields to the listener.
 */
package com.taldavia.themethod.view;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseDialog;
import com.taldavia.themethod.utils.LogUtil;

public class TimePickerFragment extends BaseDialog {

    @BindView(R.id.tp_bed_time)
    TimePicker tpBedTime;

    @BindView(R.id.tv_bed_time_label)
    TextView labelName;

    private String selectedBedTime; // bed time after changing.
    private String selectedWakeTime;
    /**
     * Any value other than "Wake Time", including this default, routes picker changes into
     * selectedBedTime.
     */
    private String pickerType = "Bed Time";

    private static final String TAG = TimePickerFragment.class.getSimpleName();
    private CustomTimeChangedListener listener = null;
    public interface CustomTimeChangedListener {
        void onCustomTimeChanged(String bedTime, String wakeupTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.fragment_time_picker, container, false);
        ButterKnife.bind(this, root);

        // Disable 24H mode
        tpBedTime.setIs24HourView(false);

        tpBedTime.setOnTimeChangedListener((picker, hourOfDay, minute) -> {

            if (pickerType != null && pickerType.equals("Wake Time")) {
                // The stored string uses 24-hour values with no padding: 7:05 PM becomes "19:5",
                // because hourOfDay runs 0–23 even when the display is 12-hour.
                selectedWakeTime = hourOfDay + ":" + minute;
            } else {
                selectedBedTime = hourOfDay + ":" + minute;
            }
            LogUtil.d(TAG, "onTimeChanged(BedTime): " + selectedBedTime);
        });

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Display current working bed time to user on create
        Bundle args = getArguments();
        // Arguments must be set before the dialog is shown. The hour and minute are decimal
        // strings under the bed_time_ keys, even in wake-time mode.
        String hour = args.getString("bed_time_hour");
        LogUtil.d(TAG, "onActivityCreated: " + hour);
        String minute = args.getString("bed_time_minute");
        pickerType = args.getString("type", "Bed Time");
        labelName.setText(pickerType);
        LogUtil.d(TAG, "onActivityCreated: " + minute);
        if (!TextUtils.isEmpty(hour)) {
            // Integer.valueOf throws on a non-numeric string. The hour is 0–23 whatever display
            // mode is used.
            compatSetHour(tpBedTime, Integer.valueOf(hour));
        }
        if (!TextUtils.isEmpty(minute)) {
            compatSetMinute(tpBedTime, Integer.valueOf(minute));
        }
    }

    /**
     * setHour and setMinute exist from API 23 (M); older versions use setCurrentHour and
     * setCurrentMinute with the same meaning.
     */
    private void compatSetHour(TimePicker picker, int hour) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            picker.setHour(hour);
        } else {
            picker.setCurrentHour(hour);
        }
    }

    private void compatSetMinute(TimePicker picker, int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            picker.setMinute(minute);
        } else {
            picker.setCurrentMinute(minute);
        }
    }

    /**
     * Runs on every dismissal, including back or outside-touch cancel. Either argument may be null
     * when no value was ever set for that type.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onCustomTimeChanged(selectedBedTime, selectedWakeTime);
        }
    }

    public void setOnCustomTimeChangedListener(CustomTimeChangedListener listener) {
        this.listener = listener;
    }
}
