/*
 * Drives the reminders section under Robolectric: each test opens MainActivity on the reminders
 * item, seeds or reads rows through AppDataBase, and follows cards into AddReminderActivity, which
 * it builds from the recorded Intent. Hour and minute go in as strings but come back from
 * ReminderModel as ints. The tests cover saving, the empty view, editing, deleting through the
 * confirmation dialog, and the alert that opening the screen raises for an enabled reminder set at
 * the current minute. That alert is checked through the shadow NotificationManager, AlarmManager
 * and toast.
 */
package com.ixtavio.agenda2021gratis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.ReminderModel;
import com.ixtavio.agenda2021gratis.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.secuso.privacyfriendlytodolist.R;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads every reminder on a fresh connection and closes it, so results reflect what the
     * activities have just saved.
     */
    private List<ReminderModel> reminders() {
        AppDataBase db = new AppDataBase(context).open();
        ArrayList<ReminderModel> reminders = db.getReminder();
        db.close();
        return reminders;
    }

    /**
     * Seeds a reminder whose remarks are the title plus " remarks". Status "yes" or "no" marks it
     * enabled or not, as the alert test shows.
     */
    private void insert(String title, String date, String hour, String minute, String ampm, String status) {
        AppDataBase db = new AppDataBase(context).open();
        db.insertReminder(title, title + " remarks", date, hour, minute, ampm, status);
        db.close();
    }

    /**
     * Opens MainActivity on the reminders item and idles the main looper so the fragment
     * transaction completes and the list and empty view exist.
     */
    private MainActivity remindersSection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_reminders);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private View card(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.reminder_recycler);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends a down event, advances the main looper by one second, past the system long-press
     * timeout, so the long-click callback fires, and then sends the matching up event stamped 1000
     * ms later.
     */
    private void longPress(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsAReminderFromTheRemindersScreen() {
        MainActivity main = remindersSection();
        main.findViewById(R.id.add_new_reminder).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddReminderActivity add = Robolectric.buildActivity(AddReminderActivity.class, intent).setup().visible().get();

        // Saving with an empty title sets an error and stores nothing.
        add.findViewById(R.id.save_reminder).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.add_reminder_title)).getError());
        assertTrue(reminders().isEmpty());

        ((EditText) add.findViewById(R.id.add_reminder_title)).setText("Pills");
        ((EditText) add.findViewById(R.id.add_reminder_remarks)).setText("two");
        ((Switch) add.findViewById(R.id.reminder_switch)).setChecked(false);
        add.findViewById(R.id.save_reminder).performClick();

        ReminderModel reminder = reminders().get(0);
        assertEquals("Pills", reminder.getTitle());
        assertEquals("two", reminder.getReminder_remarks());
        // Left untouched, the date and time default to now: today in d/M/yyyy, the current AM/PM
        // marker, and an hour on the 12-hour clock, so 1 to 12.
        assertEquals(new SimpleDateFormat("d/M/yyyy", Locale.getDefault()).format(new Date()), reminder.getReminder_date());
        assertEquals(new SimpleDateFormat("aa", Locale.getDefault()).format(new Date()), reminder.getReminder_ampm());
        assertTrue(reminder.getReminder_hour() >= 1 && reminder.getReminder_hour() <= 12);
        assertEquals("no", reminder.getReminder_status());
        assertTrue(add.isFinishing());
    }

    @Test
    public void listsRemindersAndShowsTheEmptyViewOnlyWhenThereAreNone() {
        MainActivity empty = remindersSection();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());

        insert("Pills", "5/3/2030", "9", "5", "AM", "yes");
        MainActivity main = remindersSection();
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
        View card = card(main, 0);
        assertEquals("Pills", ((TextView) card.findViewById(R.id.reminder_text)).getText().toString());
        assertEquals("5/3/2030", ((TextView) card.findViewById(R.id.date_text)).getText().toString());
        // Hour "9" and minute "5" are shown padded to two digits with the marker, as "09:05 AM".
        assertEquals("09:05 AM", ((TextView) card.findViewById(R.id.time_text)).getText().toString());
    }

    @Test
    public void editsAReminderFromItsCard() {
        insert("Pills", "5/3/2030", "9", "5", "PM", "yes");
        MainActivity main = remindersSection();
        // A plain click on the card opens the editor prefilled with the title and the stored date.
        card(main, 0).findViewById(R.id.card_view_list).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddReminderActivity edit = Robolectric.buildActivity(AddReminderActivity.class, intent).setup().visible().get();

        EditText title = edit.findViewById(R.id.add_reminder_title);
        assertEquals("Pills", title.getText().toString());
        assertEquals("5/3/2030", ((TextView) edit.findViewById(R.id.set_date)).getText().toString());
        title.setText("Vitamins");
        edit.findViewById(R.id.save_reminder).performClick();

        // Only the title changes. Hour 9, minute 5, PM and status "yes" survive the save, and no
        // second row appears.
        ReminderModel reminder = reminders().get(0);
        assertEquals("Vitamins", reminder.getTitle());
        assertEquals(9, reminder.getReminder_hour());
        assertEquals(5, reminder.getReminder_minute());
        assertEquals("PM", reminder.getReminder_ampm());
        assertEquals("yes", reminder.getReminder_status());
        assertEquals(1, reminders().size());
    }

    @Test
    public void deletesAReminderAfterYesAndKeepsItAfterNo() {
        insert("Pills", "5/3/2030", "9", "5", "AM", "no");
        MainActivity main = remindersSection();
        // The delete icon opens a confirmation dialog, and choosing No keeps the row.
        card(main, 0).findViewById(R.id.delete_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no).performClick();
        assertEquals(1, reminders().size());

        // A long press on the card opens the same dialog instead of the editor, so no activity is
        // started. Yes deletes the row, and the empty view returns.
        longPress(card(main, 0).findViewById(R.id.card_view_list));
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(reminders().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void anEnabledReminderAtTheCurrentMinuteAlertsWhenTheScreenOpens() throws InterruptedException {
        // Waits until the clock's second is 50 or less, so the minute read below cannot roll over
        // before the screen checks it. A reminder set to the current minute would otherwise stop
        // matching.
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            Thread.sleep(500);
        }
        Date now = new Date();
        String date = new SimpleDateFormat("d/M/yyyy", Locale.getDefault()).format(now);
        // Pattern "h" gives the unpadded 12-hour hour and "m" the unpadded minute, in the same
        // form the seeds elsewhere use, such as "9" and "5".
        String hour = new SimpleDateFormat("h", Locale.getDefault()).format(now);
        String minute = new SimpleDateFormat("m", Locale.getDefault()).format(now);
        String ampm = new SimpleDateFormat("aa", Locale.getDefault()).format(now);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // A reminder for this minute with status "no" raises nothing: no notification and no
        // alarm.
        insert("Pills", date, hour, minute, ampm, "no");
        remindersSection();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // Adding an enabled reminder for this minute, plus an enabled one set for 2030, leads to
        // notification 111, the "Alarm Called" toast and two scheduled alarms. The next alarm
        // repeats every 1000 × 60 × 5 = 300000 ms, which is five minutes.
        insert("Vitamins", date, hour, minute, ampm, "yes");
        insert("Gym", "5/3/2030", "9", "5", "AM", "yes");
        remindersSection();
        assertEquals("Notification Alert", shadowOf(shadowOf(notifications).getNotification(111)).getContentTitle());
        assertEquals("Alarm Called", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(1000 * 60 * 5, shadowOf(alarms).getNextScheduledAlarm().interval);
    }
}
