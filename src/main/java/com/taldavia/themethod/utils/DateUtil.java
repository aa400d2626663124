/*
 * Date helpers over yyyy-MM-dd strings and second-based Unix timestamps, all with English names.
 * getDateList builds week-aligned Dategroup rows from a start date up to today, taking the span
 * from differentDays; the other methods convert between timestamps and formatted dates or name a
 * date's weekday.
 */
package com.taldavia.themethod.utils;

import android.text.TextUtils;

import com.taldavia.themethod.model.Dategroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {
    /*Create the days from the given date through today, padded to whole weeks*/
    public static List<Dategroup> getDateList(String startDate) {
        if (TextUtils.isEmpty(startDate)) return null;
        List<Dategroup> dates = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat dateOfMonth = new SimpleDateFormat("d", Locale.ENGLISH);
            SimpleDateFormat dayOfWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            Date date = dateFormat.parse(startDate);
            calendar.setTime(date);
            // Formatting and re-parsing the current time drops its time of day, so today is
            // midnight and a start date equal to today is not after it.
            Date today = dateFormat.parse(dateFormat.format(new Date()));

            // A future start date gives null, as do an empty one and an unparseable one, whose
            // ParseException is caught below.
            if (date.after(today)) {
                return null;
            }

            int dateCount = differentDays(date, today) + 1;
            // The count is rounded up to whole weeks: a start two days before today gives 3 days,
            // rest 4, so 7 rows, the last 4 falling after today.
            int rest = dateCount % 7 != 0 ? 7 - dateCount % 7 : 0;
            dateCount = dateCount + rest;
            dates = new ArrayList<>(dateCount);
            for (int i = 0; i < dateCount; i++) {

                if (i > 0) calendar.add(Calendar.DAY_OF_YEAR, 1);

                Dategroup dategroup = new Dategroup();
                dategroup.setDate(dateFormat.format(calendar.getTime()));
                dategroup.setSimpleDate(dateOfMonth.format(calendar.getTime()));
                dategroup.setDay(dayOfWeek.format(calendar.getTime()));
                // simpleDay keeps the first letter of the English weekday name and shortDay its
                // first three, such as M and Mon for Monday.
                dategroup.setSimpleDay(dayOfWeek.format(calendar.getTime()).substring(0, 1));
                dategroup.setShortDay(dayOfWeek.format(calendar.getTime()).substring(0, 3));
                dates.add(dategroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dates;
    }

    private static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // The span is the day-of-year difference plus the lengths of each year from year1 up to
        // but not including year2, leap years following the 4, 100 and 400 rule. From day 364 of a
        // 365-day year to day 2 of the next: 365 + (2 - 364) = 3.
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            return day2 - day1;
        }
    }

    /**
     * Convert timestamp to date time
     */
    public static String timeStampToDate(String timeStamp, String pattern) {
        if (TextUtils.isEmpty(timeStamp))
            return "";
        String patternDate = "yyyy-MM-dd HH:mm:ss";
        if (!TextUtils.isEmpty(pattern))
            patternDate = pattern;
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternDate, Locale.ENGLISH);
        // Appending "000" turns seconds into milliseconds, so "1500" becomes 1500000; a
        // non-numeric value makes Long.valueOf throw, uncaught here. The result uses the device's
        // default time zone.
        return dateFormat.format(new Date(Long.valueOf(timeStamp + "000")));
    }

    public static String dateToTimeStamp(String dateTime, String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            Date date = dateFormat.parse(dateTime);
            long time = date.getTime();
            // Integer division cuts milliseconds to whole seconds; a parse failure leads to an
            // empty string.
            return String.valueOf(time / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDayofWeek(String dateStr) {
        if (TextUtils.isEmpty(dateStr))
            return "";
        String dayWeek = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat dayOfWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            dayWeek = dayOfWeek.format(dateFormat.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayWeek;
    }
}
