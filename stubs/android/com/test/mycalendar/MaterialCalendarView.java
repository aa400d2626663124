// Stand-in for the private calendar library com.test.mycalendar (not to be had here): only the members the app calls.
package com.test.mycalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * A month grid. Tapping a first and a last day selects the days between them and calls
 * onRangeSelected; a further tap clears the range and calls onNothingSelected. Days before the
 * minimum date can't be tapped. Each day cell is tagged with its LocalDate.
 */
public class MaterialCalendarView extends LinearLayout {
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private LocalDate minimumDate;
    private LocalDate first;
    private LocalDate last;
    private int tileHeight = 100;
    private final List<OneDayDecorator> decorators = new ArrayList<>();
    private OnRangeSelectedListener listener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        draw();
    }

    public class StateBuilder {
        private LocalDate minimum;

        public StateBuilder setMinimumDate(CalendarDay day) {
            minimum = day.getDate();
            return this;
        }

        public void commit() {
            minimumDate = minimum;
            draw();
        }
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public State state() {
        return new State();
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.listener = listener;
    }

    public void setTileHeight(int height) {
        tileHeight = height;
        draw();
    }

    public void addDecorator(OneDayDecorator decorator) {
        decorators.add(decorator);
        draw();
    }

    private void onDayTapped(LocalDate day) {
        if (first != null && last != null) {
            first = null;
            last = null;
            if (listener != null) listener.onNothingSelected();
        } else if (first == null) {
            first = day;
        } else {
            last = day.isBefore(first) ? first : day;
            first = day.isBefore(first) ? day : first;
            List<CalendarDay> days = new ArrayList<>();
            for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
                days.add(new CalendarDay(d));
            }
            if (listener != null) listener.onRangeSelected(this, days);
        }
        draw();
    }

    private void draw() {
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        Button previous = new Button(getContext());
        previous.setText("<");
        previous.setOnClickListener(v -> { month = month.minusMonths(1); draw(); });
        TextView title = new TextView(getContext());
        title.setText(month.getMonth() + " " + month.getYear());
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button next = new Button(getContext());
        next.setText(">");
        next.setOnClickListener(v -> { month = month.plusMonths(1); draw(); });
        header.addView(previous);
        header.addView(title);
        header.addView(next);
        addView(header);
        LocalDate day = month.minusDays(month.getDayOfWeek().getValue() % 7);
        while (!day.isAfter(month.plusMonths(1).minusDays(1))) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                TextView cell = new TextView(getContext());
                cell.setLayoutParams(new LayoutParams(0, tileHeight / 2, 1));
                cell.setGravity(Gravity.CENTER);
                if (day.getMonth() == month.getMonth()) {
                    final LocalDate tapped = day;
                    cell.setText(String.valueOf(day.getDayOfMonth()));
                    cell.setTag(day);
                    boolean enabled = minimumDate == null || !day.isBefore(minimumDate);
                    boolean selected = first != null && !day.isBefore(first) && !day.isAfter(last == null ? first : last);
                    cell.setEnabled(enabled);
                    cell.setTextColor(selected ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
                    cell.setBackgroundColor(selected ? Color.rgb(0x1B, 0x7A, 0x6E) : Color.TRANSPARENT);
                    if (enabled) cell.setOnClickListener(v -> onDayTapped(tapped));
                    for (OneDayDecorator decorator : decorators) decorator.decorate(new CalendarDay(day), cell);
                }
                week.addView(cell);
            }
            addView(week);
        }
    }
}
