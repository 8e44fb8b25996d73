/*
 * Drives the events feature end to end under Robolectric. It covers creating an event from the
 * main screen, editing and deleting it from its card, the date headers of the list, and the
 * notification posted by the scheduled job. The helpers open and close their own AppDataBase for
 * each read or insert, so they can be called between screen actions. job() looks up the pending
 * job under the event's row id cast to an int, the id AddEventActivity schedules with.
 */
package com.ixtavio.agenda2021gratis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.EventModel;
import com.ixtavio.agenda2021gratis.Services.EventJobService;
import com.ixtavio.agenda2021gratis.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.secuso.privacyfriendlytodolist.R;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<EventModel> events() {
        AppDataBase db = new AppDataBase(context).open();
        ArrayList<EventModel> events = db.getEvents();
        db.close();
        return events;
    }

    private long insert(String title, String date, String hour) {
        AppDataBase db = new AppDataBase(context).open();
        // Fixed remarks, type Birthday, minute 30 and AM, so tests vary only the title, date and
        // hour.
        long id = db.insertEvent("remarks", date, title, "Birthday", hour, "30", "AM");
        db.close();
        return id;
    }

    private RecyclerView eventsList(MainActivity main) {
        // Runs pending main-thread work, such as the fragment transaction and the list layout,
        // before the rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.events_recycler);
    }

    private JobInfo job(long id) {
        return ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob((int) id);
    }

    @Test
    public void addsAnEventFromTheEventsScreenAndSchedulesItsJob() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.add_new_event).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Calendar today = Calendar.getInstance();
        String date = today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR);
        // Compared as text, so this date must be built the same unpadded way the floating button
        // builds it.
        assertEquals(date, intent.getStringExtra("get_date"));

        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class, intent).setup().visible().get();
        // Saving with an empty title sets an error on the field and writes nothing.
        add.findViewById(R.id.add_event).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.event_note)).getError());
        assertTrue(events().isEmpty());

        ((EditText) add.findViewById(R.id.event_note)).setText("Dentist");
        ((EditText) add.findViewById(R.id.events_remarks)).setText("bring card");
        ((Spinner) add.findViewById(R.id.type_spinner)).setSelection(2);
        // Idling lets the spinner deliver its selection before saving; position 2 is the type
        // stored as "Appointment".
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.add_event).performClick();

        EventModel event = events().get(0);
        assertEquals("Dentist", event.getEvent_title());
        assertEquals("bring card", event.getEvent_remarks());
        assertEquals("Appointment", event.getEvent_type());
        assertEquals(date, event.getEvent_date());
        // A job exists under the new row's id, so the notification for this event is pending.
        assertNotNull(job(Long.parseLong(event.getEvent_id())));
        assertTrue(add.isFinishing());
    }

    @Test
    public void editsAnEventFromItsCardAndSchedulesItAgain() {
        long id = insert("Dentist", "5/3/2030", "9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The card click starts the editor; its intent is taken from the shadow instead of being
        // run.
        eventsList(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view_list).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        AddEventActivity edit = Robolectric.buildActivity(AddEventActivity.class, intent).setup().visible().get();
        EditText title = edit.findViewById(R.id.event_note);
        assertEquals("Dentist", title.getText().toString());
        assertEquals("5/3/2030", ((TextView) edit.findViewById(R.id.set_date)).getText().toString());
        title.setText("Doctor");
        edit.findViewById(R.id.add_event).performClick();

        EventModel event = events().get(0);
        assertEquals("Doctor", event.getEvent_title());
        // Fields left alone keep their stored values, and the job is scheduled again under the
        // same id.
        assertEquals("Birthday", event.getEvent_type());
        assertEquals("9", event.getEvent_hour());
        assertNotNull(job(id));
    }

    @Test
    public void deletesAnEventFromItsCard() {
        insert("Dentist", "5/3/2030", "9");
        insert("Gym", "5/3/2030", "10");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = eventsList(main);
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_icon);
        // After both clicks one row remains, Gym, in the adapter and the database alike.
        delete.performClick();
        delete.performClick();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Gym", events().get(0).getEvent_title());
        assertEquals(1, events().size());
    }

    @Test
    public void listsEventsWithAHeaderOverTheFirstOfEachDate() {
        // The rows are inserted out of order, so the assertions show that the list sorts by date
        // and then by time.
        insert("Gym", "6/3/2030", "8");
        insert("Dentist", "5/3/2030", "10");
        insert("Lunch", "5/3/2030", "11");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = eventsList(main);

        String[] titles = {"Dentist", "Lunch", "Gym"};
        // Only the first row of each date shows its header; later rows of the same date hide it.
        int[] headers = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.event_title)).getText().toString());
            assertEquals(headers[i], row.findViewById(R.id.header_separator).getVisibility());
        }
        TextView header = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.header_separator);
        // The date is neither today nor tomorrow, so the header uses the medium date format of the
        // environment's US English locale.
        assertEquals("Mar 6, 2030", header.getText().toString());
    }

    @Test
    public void theScheduledJobPostsTheEventsNotificationAndNoneForAnUnknownId() {
        long id = insert("Dentist", "5/3/2030", "9");
        EventJobService service = Robolectric.setupService(EventJobService.class);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The parameters are built directly with only the job id set, so onStartJob runs without
        // the scheduler; id + 1 matches no event.
        service.onStartJob(new JobParameters(null, null, (int) id + 1, null, null, null, 0, false, false, false, null, null, null));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        service.onStartJob(new JobParameters(null, null, (int) id, null, null, null, 0, false, false, false, null, null, null));
        // The notification is posted under the event's id and titled with the event's title.
        assertEquals("Dentist", shadowOf(shadowOf(notifications).getNotification((int) id)).getContentTitle());
    }
}
