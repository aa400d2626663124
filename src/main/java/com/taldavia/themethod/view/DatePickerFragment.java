/*
 * Dialog fragment with a date picker limited to the range from 1900-01-01 to the current moment.
 * It starts at today or at a date passed in the arguments as year-month-day with a 1-based month.
 * The picker's change callback keeps selectedYear, selectedMonth and selectedDay current.
 * onDismiss reports them with the from byte, so the last picked date is delivered however the
 * dialog closes. The listener must be set through setOnNumberChangedListener before the dialog is
 * dismissed.
 */
package com.taldavia.themethod.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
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
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.utils.Global;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment {
    @BindView(R.id.dp_dob)
    DatePicker dpDOB;
    private static final String MINDATEBYDEFAULT = "1900-1-1";
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * Read from the arguments and handed back unchanged to the listener with the date.
     */
    private byte from;
    private NumberChangedListener listener;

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
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_date_picker, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        from = bundle.getByte(Global.FROM);
        String originValue = bundle.getString(Global.DATA_KEY);

        // selectedMonth is kept 1-based; the picker itself works with 0-based months
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (!TextUtils.isEmpty(originValue)) {
            // Expects three numeric parts: "1990-5-17" gives 1990, 5 and 17. Fewer parts or a
            // non-numeric part throws here.
            String[] originDate = originValue.split("-");
            selectedYear = Integer.valueOf(originDate[0]);
            selectedMonth = Integer.valueOf(originDate[1]);
            selectedDay = Integer.valueOf(originDate[2]);
        }

        // The upper limit is the moment the fragment is created, so later dates cannot be picked.
        dpDOB.setMaxDate(System.currentTimeMillis());
        dpDOB.setMinDate(stringToLong(MINDATEBYDEFAULT));
        // The month goes back to 0-based for the picker: a stored 5 (May) is passed as 4, and the
        // callback adds 1 again.
        dpDOB.init(selectedYear, selectedMonth - 1, selectedDay, (view, year, monthOfYear, dayOfMonth) -> {
            selectedYear = year;
            selectedMonth = monthOfYear + 1;
            selectedDay = dayOfMonth;
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onNumberChanged(from, selectedYear, selectedMonth, selectedDay);
    }

    /**
     * Parses a yyyy-MM-dd string into epoch milliseconds in the default time zone, and returns 0
     * if parsing fails. The numeric fields also accept single digits, so "1900-1-1" parses.
     */
    private long stringToLong(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date result = null;
        try {
            result = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (result == null) {
            return 0;
        }
        return result.getTime();
    }

    public interface NumberChangedListener {
        void onNumberChanged(byte from, int year, int month, int day);
    }

    public void setOnNumberChangedListener(NumberChangedListener listener) {
        this.listener = listener;
    }
}
