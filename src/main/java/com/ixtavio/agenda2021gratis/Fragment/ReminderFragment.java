/*
 * Lists the stored reminders in a one-column RecyclerView and checks each enabled reminder against
 * the current minute. setup_adapter reloads the reminders from AppDataBase into arrayList, and
 * setAlarm then walks that list. setAlarm runs only from initViewsHere, and only when the list is
 * non-empty. For an enabled reminder whose formatted date and time equals the formatted current
 * time, it plays a sound, posts a notification and shows a toast. Every enabled reminder that
 * parses also gets a repeating alarm. onStop sets a flag so that the next onResume swaps in a
 * fresh ReminderFragment.
 */
package com.ixtavio.agenda2021gratis.Fragment;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtavio.agenda2021gratis.Adapters.ReminderAdapter;
import com.ixtavio.agenda2021gratis.BaseClass.BaseFragment;
import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.ReminderModel;
import com.ixtavio.agenda2021gratis.activities.AddReminderActivity;
import com.ixtavio.agenda2021gratis.view.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.secuso.privacyfriendlytodolist.R;

public class ReminderFragment extends BaseFragment {
    @BindView(R.id.coordinatorLayout)
    RelativeLayout coordinatorLayout;
    @BindView(R.id.reminder_recycler)
    RecyclerView reminderRecycler;
    @BindView(R.id.add_new_reminder)
    FloatingActionButton addNewReminder;
    @BindView(R.id.empty_shelter_image)
    ImageView emptyShelterImage;
    @BindView(R.id.empty_title_text)
    TextView emptyTitleText;
    @BindView(R.id.empty_subtitle_text)
    TextView emptySubtitleText;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Each setup_adapter call replaces this list with a new one rather than clearing it, so
     * setAlarm reads whatever was loaded last.
     */
    List<ReminderModel> arrayList = new ArrayList<>();
    ReminderAdapter adapter;
    /**
     * Serves as the notification id in setAlarm, not as a PendingIntent request code; those use
     * the reminder id.
     */
    int requestCode = 111;
    /**
     * Stays false until the first onStop, so the first onResume only reloads the list.
     */
    private boolean shouldRefreshOnResume = false;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_reminder;
    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {
        setup_adapter();
        // Alarms are checked once per view creation; onResume reloads the list but does not call
        // setAlarm.
        if (arrayList.size()>0){
            setAlarm();
        }
        //fab button to add a new reminder
        addNewReminder.setOnClickListener(v -> {
            Intent i= new Intent(getActivity(), AddReminderActivity.class);
            startActivity(i);
        });
    }

    @Override
    protected void onValidationSuccess() {

    }

    private void setAlarm(){

        Calendar calendar = Calendar.getInstance();
        // to get current date time for notification occurrence match
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault());
        String currentTime = sdf.format(calendar.getTime());

        for (int i = 0; i < arrayList.size(); i++) {
            // Only a status of exactly "yes" counts, and equals is called on the stored value, so
            // a null status throws here.
            if (arrayList.get(i).getReminder_status().equals("yes"))
            {

                // value to create date time format for notification time matching
                String r_date = arrayList.get(i).getReminder_date();
                int hour = arrayList.get(i).getReminder_hour();
                int minute = arrayList.get(i).getReminder_minute();
                String title = arrayList.get(i).getTitle();
                String remarks = arrayList.get(i).getReminder_remarks();
                // Hour, minute and the stored am/pm marker are joined without zero padding, e.g.
                // hour 9, minute 5 and "AM" give "9:5 AM".
                String time = hour + ":" + minute + " " + arrayList.get(i).getReminder_ampm();
                // For example, a stored date followed by "9:5 AM" gives "dd/MM/yyyy 9:5 AM", which
                // the pattern below still parses because its numeric fields accept unpadded
                // digits. The am/pm text has to match the default locale's markers, or parse
                // throws.
                String dateTime = r_date + " " + time;
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault());
                try {
                    // parse the stored reminder date time
                    Date date = sdf2.parse(dateTime);

                    // Formatting the parsed date again pads it (for example "09:05 AM"), so it can
                    // be compared with currentTime, which was made by the same pattern.
                    String reminderTime = sdf2.format(date.getTime());

                    long alartTime = date.getTime();
                    // Set the alarm here
                    Calendar caltime = Calendar.getInstance();
                    caltime.setTimeInMillis(System.currentTimeMillis());

                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    Intent intentAlarm = new Intent(getContext(), MainActivity.class);
                    intentAlarm.putExtra("CTime", currentTime);
                    intentAlarm.putExtra("DBTime", reminderTime);
                    // The reminder id, parsed as an int, is the request code, so each reminder
                    // gets its own PendingIntent. A non-numeric id throws NumberFormatException,
                    // which the ParseException handler does not catch.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), Integer.parseInt(arrayList.get(i).getReminder_id()), intentAlarm, 0);

                    // Start the check
                    if(currentTime.equals(reminderTime)){
                        for (int y = 0; y < 10; y++) {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, alartTime, pendingIntent);
                        }

                        // alarm sound, falling back to notification and ringtone sounds
                        Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                        Ringtone ringtone = RingtoneManager.getRingtone(getContext(), alarmUri);
                        // Tries the default alarm sound, then the notification sound, then the
                        // ringtone; if none resolves, nothing plays.
                        if (ringtone == null){
                            alarmUri =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            ringtone = RingtoneManager.getRingtone(getContext(), alarmUri);

                        if (ringtone == null) {
                            alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                            ringtone = RingtoneManager.getRingtone(getContext(), alarmUri);
                        }

                        }
                        if (ringtone != null) {
                            ringtone.play();
                        }
                        // notification part
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext());
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                        builder.setContentTitle("Notification Alert");
                        builder.setContentText("Name: "+title+"  Detail: "+remarks);
                        NotificationManager mNotificationManager =
                                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                        // requestCode is the notification id, so a later match replaces an
                        // earlier notification instead of adding another.
                        mNotificationManager.notify(requestCode, builder.build());
                        Toast.makeText(getContext(), "Alarm Called", Toast.LENGTH_SHORT).show();


                    }
                    if (alarmManager != null) {
                        // Registered for every enabled reminder that parses, whether or not it
                        // matched. It first fires now and then repeats every 1000 * 60 * 5 =
                        // 300000 ms (five minutes), using the same PendingIntent.
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,caltime.getTimeInMillis(),1000 * 60 * 5, pendingIntent);
                    }
                } catch (ParseException e) {
                    // A parse failure shows the exception text, and the loop moves on to the next
                    // reminder.
                    Toast.makeText(getContext(), ""+e, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void setup_adapter() {
        // A single-column grid lays the reminders out as a plain vertical list.
        int mColumns = 1;
        reminderRecycler.setLayoutManager(new GridLayoutManager(this.getActivity(), mColumns));
        // The database is opened for each call and closed only after the list is loaded and the
        // adapter is set.
        AppDataBase db = new AppDataBase(getActivity());
        db.open();
        arrayList = db.getReminder();
        adapter = new ReminderAdapter(getActivity(), arrayList);
        reminderRecycler.setAdapter(adapter);
        // Each call builds a new adapter, so the observer is registered afresh. Inserts, removals
        // and full changes all re-run checkEmpty.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkEmpty();
            }
        });
        // This fires the observer's onChanged, so the empty view is set correctly for the freshly
        // loaded list.
        adapter.notifyDataSetChanged();
        db.close();
    }

    private void checkEmpty() {
        // The empty view is shown only when the adapter has no items and hidden otherwise.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so reminders saved in AddReminderActivity show up when the user
        // returns.
        setup_adapter();
        if (shouldRefreshOnResume) {
            // After a stop, opens a new ReminderFragment in R.id.container through openFragment;
            // the new instance starts with the flag false.
            openFragment(R.id.container, new ReminderFragment());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the fragment has been left, so the next onResume replaces it.
        shouldRefreshOnResume = true;
    }
}
