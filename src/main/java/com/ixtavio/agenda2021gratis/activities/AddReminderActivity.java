/*
 * Collects a reminder's title, remarks, date, time and on/off state and saves it through
 * AppDataBase. onViewReady seeds the date and time fields, from the intent when editing or from
 * the current moment otherwise, and the two picker dialogs overwrite them. setTimeOf turns a
 * Calendar into the hour, min and ampm fields. onValidationSuccess then inserts or updates using
 * whatever those fields hold at that moment, so a picker left untouched keeps the seeded values.
 */
package com.ixtavio.agenda2021gratis.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.ixtavio.agenda2021gratis.BaseClass.BaseActivity;
import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.secuso.privacyfriendlytodolist.R;

/**
 * Screen for a new reminder, or for editing one when the "from" extra is non-empty
 * (ReminderAdapter puts "adapter"). Like AddEventActivity it keeps the date as day/month/year and
 * the time as a 12-hour hour, a minute and the default locale's am/pm marker; the status is "yes"
 * when the switch is on and "no" when it is off.
 */
public class AddReminderActivity extends BaseActivity {
    @NotEmpty
    EditText reminder_title;
    EditText reminder_remarks;
    TextView tvDate, setTime;
    Switch reminder_switch;
    /**
     * Date and time parts as they will be saved; id is the row id and is set only in edit mode.
     */
    String from, id, date, ampm;
    int hour, min;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_reminder;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.add_reminder);

        reminder_title = (EditText) findViewById(R.id.add_reminder_title);
        reminder_remarks = (EditText) findViewById(R.id.add_reminder_remarks);
        tvDate = (TextView) findViewById(R.id.set_date);
        setTime = (TextView) findViewById(R.id.set_time);
        reminder_switch = (Switch) findViewById(R.id.reminder_switch);

        from = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(from)) {
            reminder_title.setText(intent.getStringExtra("title"));
            reminder_remarks.setText(intent.getStringExtra("remarks"));
            // Any status other than "yes", a missing one included, leaves the switch off.
            reminder_switch.setChecked("yes".equals(intent.getStringExtra("status")));
            id = intent.getStringExtra("id");
            date = intent.getStringExtra("date");
            hour = intent.getIntExtra("hour", 0);
            min = intent.getIntExtra("minute", 0);
            ampm = intent.getStringExtra("ampm");
            // Built from the stored parts rather than through setTimeOf, so an hour of 9 and a
            // minute of 5 read "9:5" followed by the marker.
            setTime.setText(hour + ":" + min + " " + ampm);
        } else {
            // With nothing picked, the reminder is for today at the current time.
            Calendar now = Calendar.getInstance();
            date = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);
            // This also fills hour, min, ampm and the time label, so saving at once stores the
            // current time.
            setTimeOf(now);
        }
        tvDate.setText(date);

        findViewById(R.id.llDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today even when an earlier date is kept.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(AddReminderActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are 0-based; the date is kept unpadded, e.g. "5/5/2021".
                        date = day + "/" + (month + 1) + "/" + year;
                        tvDate.setText(date);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        findViewById(R.id.llTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The false flag shows the 12-hour clock face with its am/pm choice, which matches
                // the stored form.
                new TimePickerDialog(AddReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
                        // A fresh Calendar keeps today's date; only its hour and minute are set,
                        // which is all setTimeOf reads.
                        Calendar picked = Calendar.getInstance();
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        setTimeOf(picked);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
            }
        });
        findViewById(R.id.save_reminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidation();
            }
        });
        findViewById(R.id.cancel_reminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Keeps a time in 12-hour form: 21:07 gives hour 9, min 7 and the marker "PM".
     */
    private void setTimeOf(Calendar calendar) {
        // The "hh" pattern gives 01 to 12, so 00:30 becomes hour 12 with the AM marker, and
        // parseInt turns "09" into 9.
        hour = Integer.parseInt(new SimpleDateFormat("hh", Locale.getDefault()).format(calendar.getTime()));
        min = calendar.get(Calendar.MINUTE);
        // The marker text comes from the default locale, so it is stored as that locale writes it.
        ampm = new SimpleDateFormat("aa", Locale.getDefault()).format(calendar.getTime());
        setTime.setText(new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(calendar.getTime()));
    }

    @Override
    protected void onValidationSuccess() {
        String title = reminder_title.getText().toString();
        String remarks = reminder_remarks.getText().toString();
        // Stored as text, not a boolean, matching the check in onViewReady.
        String status = reminder_switch.isChecked() ? "yes" : "no";
        AppDataBase appDataBase = new AppDataBase(this);
        appDataBase.open();
        if (TextUtils.isEmpty(from)) {
            // Insert takes the hour and minute as text, so 9:05 is passed as "9" and "5"; update
            // takes them as ints.
            appDataBase.insertReminder(title, remarks, date, hour + "", min + "", ampm, status);
        } else {
            appDataBase.updateReminder(id, title, remarks, date, hour, min, ampm, status);
        }
        appDataBase.close();
        finish();
    }
}
