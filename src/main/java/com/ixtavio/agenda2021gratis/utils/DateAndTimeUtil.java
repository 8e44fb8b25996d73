package com.ixtavio.agenda2021gratis.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.secuso.privacyfriendlytodolist.R;

/**
 * Date helpers for the events list header.
 */
public class DateAndTimeUtil {

    /**
     * Reads a stored event date, day/month/year padded or not ("5/3/2021" or "05/03/2021"). A date
     * that does not parse gives the current time.
     */
    public static Calendar parseDateAndTime(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * "Today" or "Tomorrow" for those days, else the date in the default locale's medium format.
     */
    public static String getAppropriateDateFormat(Context context, Calendar calendar) {
        Calendar day = Calendar.getInstance();
        if (isSameDay(calendar, day)) {
            return context.getString(R.string.today);
        }
        day.add(Calendar.DAY_OF_YEAR, 1);
        if (isSameDay(calendar, day)) {
            return context.getString(R.string.tomorrow);
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(calendar.getTime());
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
