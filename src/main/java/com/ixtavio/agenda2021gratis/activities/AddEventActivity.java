/*
 * Lets the user create a new agenda event or edit an existing one, saves it through AppDataBase,
 * and schedules a persisted JobScheduler job for EventJobService at the event's date and time. The
 * mode depends on the "from" extra. When it is non-empty, the fields are prefilled from extras and
 * saving updates the row named by the "id" extra. Otherwise the date comes from the "get_date"
 * extra, and saving inserts a new row whose returned id becomes the job id. The date and time
 * pickers write into the shared fields date, hour, min and ampm, which both save handlers read
 * when the save button is tapped. Banner and interstitial ads are loaded during setup.
 */
package com.ixtavio.agenda2021gratis.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ixtavio.agenda2021gratis.BaseClass.BaseActivity;
import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.Services.EventJobService;
import com.ixtavio.agenda2021gratis.Settings.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.secuso.privacyfriendlytodolist.R;

public class AddEventActivity extends BaseActivity implements AdapterView.OnItemSelectedListener
{
    private static final String TAG = "AddEventActivity...";
    EditText add_text, comments;
    ImageView add_event, cancel_event;
    TextView tvDate;
    Spinner spin;
    LinearLayout llDate,llTime;
    TextView setTime;
    Toolbar mToolbar;
    /**
     * get_type holds the spinner's currently selected label and is written only by onItemSelected.
     * date is the event day as "day/month/year" text, set from extras and then overwritten by the
     * date picker.
     */
    String get_type, get_text, get_title, date;

    String title, type, remarks;
    String from;
    /**
     * Row id of the edited event, kept as text; the edit path parses it with Long.parseLong for
     * the job id, so it must be numeric there.
     */
    String id;
    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.add_event);
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setHomeButtonEnabled(true);

        showBannerAds();
        createInterstitial();

        Intent intent1 = getIntent();
        if (intent1 != null) {
            from = intent1.getStringExtra("from");
            title = intent1.getStringExtra("title");
            type = intent1.getStringExtra("type");
            remarks = intent1.getStringExtra("remarks");
            date = intent1.getStringExtra("date");

            // A missing "hour" extra becomes "0", so a new event with no time extras starts with
            // hour 0.
            String hour1 = intent1.getStringExtra("hour") == null ? "0" : intent1.getStringExtra("hour");
            hour = Integer.parseInt(hour1);

            String min1 = intent1.getStringExtra("minute") == null ? "0" : intent1.getStringExtra("minute");

            // If "minute" is not a number, min keeps its previous value, which is 0 on first
            // setup.
            try {
                min = Integer.parseInt(min1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // May be null when the extra is absent. The add path treats hour 0, min 0 and a null
            // ampm together as "no time chosen yet".
            ampm = intent1.getStringExtra("ampm");

            id = intent1.getStringExtra("id");
        }


        view_ids();

    }

    private void view_ids() {
        add_text = (EditText)findViewById(R.id.event_note);
        comments = (EditText) findViewById(R.id.events_remarks);
        add_event = (ImageView)findViewById(R.id.add_event);
        cancel_event = (ImageView)findViewById(R.id.cancel_event);
        tvDate = (TextView) findViewById(R.id.set_date);
        spin = (Spinner)findViewById(R.id.type_spinner);
        llDate = (LinearLayout) findViewById(R.id.llDate);
        llTime = (LinearLayout) findViewById(R.id.llTime);
        setTime = (TextView) findViewById(R.id.set_time);

        // A non-empty "from" selects edit mode; an empty or missing one selects add mode.
        if (!TextUtils.isEmpty(from)){
            Log.e("TextUtils", "view_ids: "+from);

            add_text.setText(title);
            comments.setText(remarks);
            tvDate.setText(date);
            // Shows the stored numbers without zero padding; for example, hour 9, min 5 and ampm
            // "PM" display as "9:5 PM".
            setTime.setText((hour+ ":" + min + " " + ampm));

            // Places the cursor after the prefilled title so typing appends to it.
            add_text.setSelection(add_text.getText().length());

            spin.setOnItemSelectedListener(this);

            ArrayAdapter aa = new ArrayAdapter (this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.type_arrays));
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(aa);
            // getPosition returns -1 when the stored type is not among the current labels, and
            // Math.max turns that into the first item.
            spin.setSelection(Math.max(0, aa.getPosition(type)));

            add_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    get_title = add_text.getText().toString();
                    get_text=comments.getText().toString();
                    // The interstitial is shown on every save tap, before the title is validated,
                    // so it can appear even when saving is refused.
                    displayInterstitial();
                    if (TextUtils.isEmpty(get_title)) {
                        add_text.setError(Html.fromHtml("<font color='red'>Enter some Text</font>"));
                    }
                    else {
                        AppDataBase appDataBase = new AppDataBase(AddEventActivity.this);
                        appDataBase.open();
                        // Uses the current date, hour, min and ampm fields, so any changes made
                        // with the pickers since the screen opened are saved.
                        appDataBase.updateEvent(id, get_text, date, get_title, get_type,hour,min,ampm);
                        appDataBase.close();

                        String time = hour + ":" + min + " " + ampm;
                        String dateTime = date + " " + time;
                        Log.e("dateTime", "onClick: "+dateTime );

                        // SimpleDateFormat ignores the pattern letter count for numbers when
                        // parsing, so unpadded text such as "5/3/2021 9:5 PM" still parses. The
                        // am/pm marker must match the default locale's strings.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault());
                        Date d = null;
                        try {
                            Calendar calendar = Calendar.getInstance(Locale.getDefault());
                            d = sdf.parse(date+" "+time);
                            calendar.setTime(d);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long timeInMilliseconds = calendar.getTimeInMillis();
                            Log.e("Ha ha date..update", "onClick: .....timeInMilliseconds...." + timeInMilliseconds);

                            // The job id comes from the row id. Scheduling again with an id that
                            // already has a pending job replaces that job, so an edit moves the
                            // reminder instead of adding a second one.
                            startNotification(timeInMilliseconds, Long.parseLong(id) );
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        finish();
                    }
                }
            });

            cancel_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            Intent extras = getIntent();
            // In add mode the date is expected under "get_date" in the launch extras.
            date = extras.getExtras().getString("get_date");

            tvDate.setText(date);

            String time = "";
            String ampm = "";

            // When no time came in through the extras, the current wall-clock time is shown, split
            // into "hh:mm" and the locale's am/pm marker.
            if (hour == 0 && min == 0 && this.ampm == null){
                final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm", Locale.getDefault());
                time = sdf.format(new Date());

                final SimpleDateFormat sdf1 = new SimpleDateFormat("aa", Locale.getDefault());
                ampm = sdf1.format(new Date());
            }
            else {
               time = hour + ":" + min + " "+this.ampm;
               ampm = this.ampm;
            }

            setTime.setText(time + " "+ ampm);
            Log.e("Check..AB", time);
            spin.setOnItemSelectedListener(this);

            ArrayAdapter aa = new ArrayAdapter (this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.type_arrays));
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(aa);

            add_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    get_title=add_text.getText().toString();
                    get_text=comments.getText().toString();

                    if (TextUtils.isEmpty(get_title))
                    {
                        add_text.setError(Html.fromHtml("<font color='red'>Enter some Text</font>"));
                    }

                    else
                    {
                        String time = "";
                        String ampm = "";
                        String[] splits;

                        // The default check runs again at save time, so a time picked after the
                        // screen opened is used instead of "now".
                        if (hour == 0 && min == 0 && AddEventActivity.this.ampm == null){
                            final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm", Locale.getDefault());
                            time = sdf.format(new Date());

                           final SimpleDateFormat sdf1 = new SimpleDateFormat("aa", Locale.getDefault());
                            ampm = sdf1.format(new Date());

                            // For the current-time branch, "hh:mm" such as "09:30" splits into
                            // "09" and "30".
                            splits = time.split(":");
                        }
                        else {
                            time = hour + ":" + min + " "+AddEventActivity.this.ampm;
                            ampm = AddEventActivity.this.ampm;
                            // Here time looks like "9:5 PM", so splits[1] is "5 PM" and still
                            // carries the marker.
                            splits = time.split(":");
                        }

                        String hour = splits[0];
                        // The marker is removed in lower case for both spelled forms; for example,
                        // "5 PM" becomes "5 pm" and then "5". Hour and minute are stored as text.
                        String minute = splits[1].toLowerCase();
                        minute = minute.toLowerCase().replace(" a. m.", "");
                        minute = minute.toLowerCase().replace(" p. m.", "");
                        minute = minute.toLowerCase().replace(" am", "");
                        minute = minute.toLowerCase().replace(" pm", "");

                        AppDataBase appDataBase=new AppDataBase(AddEventActivity.this);
                        appDataBase.open();
                        // insertEvent returns the new row's id, which is used below as the job id.
                        long id = appDataBase.insertEvent(get_text, date, get_title, get_type,hour,minute,ampm);
                        appDataBase.close();

                        String dateTime = date + " " + time + " " + ampm;
                        Log.e("dateTime", "onClick: "+dateTime );

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault());
                        Date d = null;
                        try {
                            Calendar calendar = Calendar.getInstance();
                            d = sdf.parse(dateTime);
                            calendar.setTime(d);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long timeInMilliseconds = calendar.getTimeInMillis();
                            Log.e("Ha ha date..", "onClick: .....timeInMilliseconds...." + timeInMilliseconds);

                            startNotification(timeInMilliseconds, id);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Records "is_from" = "event" through Utils before the screen closes.
                        Utils.savePreferences("is_from", "event", AddEventActivity.this);

                        finish();
                    }
                }
            });

            cancel_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The picker always opens on today's date, not on the date already shown; the values
        // written to mYear, mMonth and mDay are not read back before the next tap overwrites them.
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddEventActivity.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, so March arrives as 2 and is shown as
                        // 3.
                        month = month+1;
                        String date;
                        // No zero padding is added: 5 March 2021 becomes "5/3/2021", which the
                        // "dd/MM/yyyy" parse in the save handlers still accepts.
                        date = day + "/" + month + "/" + year;
                        tvDate.setText(date);
                        AddEventActivity.this.date = date;

                        mYear = year;
                        mMonth = month;
                        mDay = day;
                    }
                },mYear,mMonth,mDay);
                datePickerDialog.show();
            }
        });

        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time, in 12-hour mode (false below).
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(AddEventActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int hour, int minute) {
                                // For a moment this holds the 24-hour value; it is replaced with
                                // the 12-hour value after formatting below.
                                AddEventActivity.this.hour = hour;

                                String strAnswer = hour+":"+minute;

                                // Round-trips the picked 24-hour time through a Date so that it
                                // can be reformatted with a 12-hour clock and the locale's marker.
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                Date date = null;
                                try {
                                    date = format.parse(strAnswer);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // For example, 21:05 is shown as "09:05 PM", using the default
                                // locale's marker text.
                                SimpleDateFormat format1 = new SimpleDateFormat("hh:mm aa");
                                strSelectedTime = format1.format(date);

                                setTime.setText(strSelectedTime);

                                SimpleDateFormat format2 = new SimpleDateFormat("hh:mm");
                                SimpleDateFormat format3 = new SimpleDateFormat("aa");

                                // For the same example, time is "09:05" and ampm is "PM", so the
                                // fields become hour 9, min 5 and ampm "PM".
                                String time = format2.format(date);
                                String ampm = format3.format(date);

                                String[] splits = time.split(":");
                                splits[1] = splits[1].toLowerCase().replace(" a. m.", "");
                                splits[1] = splits[1].toLowerCase().replace(" p. m.", "");
                                splits[1] = splits[1].toLowerCase().replace(" am", "");
                                splits[1] = splits[1].toLowerCase().replace(" pm", "");
                                AddEventActivity.this.hour = Integer.parseInt(splits[0]);
                                AddEventActivity.this.min = Integer.parseInt(splits[1]);
                                AddEventActivity.this.ampm = ampm;

                            }
                        }, hour, minute, false);
                timePickerDialog.show();
            }
        });


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the label text, not its position, so the saved type follows the language of the
        // current string array.
        get_type = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * An empty code returns early without touching preferences or configuration. Otherwise the
     * code is saved, the default locale is set, and the base context's resources are updated.
     */
    public void changeLang(String lang){
        if (lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // Views inflated earlier keep their old strings, so they are refreshed here after the
        // configuration change.
        updateTexts();
    }
    public void saveLocale(String lang){
        String langPref = "Language";
        // The choice is kept under "Language" in the private "CommonPrefs" preferences, which
        // loadLocale reads back.
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.apply();
    }
    public void loadLocale(){
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        // A missing entry yields "", which changeLang ignores.
        String language = prefs.getString(langPref, "");
        changeLang(language);
    }




    private void updateTexts() {
        languageUpdate();

    }

    private void languageUpdate() {
        // Re-reads the hints, labels and spinner labels from resources under the new locale.
        add_text.setHint(getString(R.string.text_hint));

        TextView type = findViewById(R.id.type);
        type.setText(getString(R.string.type));

        comments.setHint(getString(R.string.remarks));

        TextView date = findViewById(R.id.date);
        date.setText(getString(R.string.date));


        ArrayAdapter aa = new ArrayAdapter (this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.type_arrays));
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A fresh adapter with the translated labels replaces the old one on the spinner.
        spin.setAdapter(aa);


    }




    @Override
    protected void onValidationSuccess() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void startNotification(long timeInMilliseconds, long id) {
        // The job id is the event's row id narrowed to int.
        JobInfo myJobInfo = getJobInfoForFutureTask(AddEventActivity.this, (int)id, timeInMilliseconds );

        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // The result is only logged; the save still finishes whether or not scheduling succeeds.
        int jobInfoId = jobScheduler.schedule(myJobInfo);

        if (jobInfoId == JobScheduler.RESULT_SUCCESS){
            Log.d(TAG, "Job scheduled!");
        } else {
            Log.d(TAG, "Job not scheduled");
        }

    }

    /**
     * The delay is the target minus now: a reminder at 10:00 built at 9:30 gets a minimum latency
     * of 1,800,000 ms. A time already past (the default time is the current minute) gets none, since
     * a negative latency is refused.
     */
    private JobInfo getJobInfoForFutureTask(Context context, int id, long timeInMilliseconds){
        // EventJobService is the component the system starts when the job runs.
        ComponentName componentName = new ComponentName(context, EventJobService.class);

        Calendar calendar = Calendar.getInstance();

        long currentTimeInMilliseconds = calendar.getTimeInMillis();

        //Scheduling the task to run after the given time
        return new JobInfo.Builder(id, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setMinimumLatency(Math.max(0, timeInMilliseconds - currentTimeInMilliseconds))
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setPersisted(true)
                .build();
    }


    private void showBannerAds() {
        // The completion callback is empty, and the banner request below is made without waiting
        // for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    private void createInterstitial() {

        // The ad unit id comes from the string resource ad_id_interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next ad as soon as one is closed, so a later save tap has one ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public void displayInterstitial() {
        // Does nothing when no ad has finished loading yet.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }



    @Override
    protected int getContentView() {
        return R.layout.activity_add_event;
    }



    /**
     * Scratch values for the date picker; each tap reloads them from today's date.
     */
    int mYear, mMonth, mDay;

    String strSelectedDate;
    /**
     * Holds the last "hh:mm aa" text produced by the time picker.
     */
    String strSelectedTime;

    /**
     * hour, min and ampm hold the chosen time on a 12-hour clock, shared by the pickers and both
     * save handlers. Their defaults (0, 0, null) mean no time has been chosen.
     */
    int hour;
    int min;
    String ampm;
}
