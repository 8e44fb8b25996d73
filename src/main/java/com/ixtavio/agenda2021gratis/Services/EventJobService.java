package com.ixtavio.agenda2021gratis.Services;

import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.EventModel;

import java.util.ArrayList;

import org.secuso.privacyfriendlytodolist.R;

/**
 * Runs at an event's time: AddEventActivity schedules it with the event's row id as the job id.
 * It posts a notification for that event, or nothing when the event was deleted.
 */
public class EventJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        AppDataBase db = new AppDataBase(this);
        db.open();
        ArrayList<EventModel> events = db.getEventById(params.getJobId());
        db.close();
        if (!events.isEmpty()) {
            EventModel event = events.get(0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(event.getEvent_title());
            builder.setContentText(event.getEvent_type() + "  " + event.getEvent_remarks());
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(params.getJobId(), builder.build());
        }
        // The work is done here, nothing runs on in the background.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
