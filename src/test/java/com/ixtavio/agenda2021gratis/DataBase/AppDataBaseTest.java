/*
 * Exercises AppDataBase against a fresh database for each test. It covers the ordering and date
 * filter of getEvents, and reading, missing ids and deleting for events and reminders.
 */
package com.ixtavio.agenda2021gratis.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {
    private AppDataBase db;

    @Before
    public void open() {
        // open returns the database object, so it is chained onto the constructor here.
        db = new AppDataBase(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    private String titles(List<EventModel> events) {
        StringBuilder titles = new StringBuilder();
        for (EventModel event : events) {
            titles.append(event.getEvent_title()).append(' ');
        }
        // trim drops the space after the last title, giving for example "Lunch Dinner".
        return titles.toString().trim();
    }

    @Test
    public void eventsOfOneDateComeEarliestFirstByTheirTime() {
        long evening = db.insertEvent("", "5/3/2030", "Dinner", "Other", "7", "15", "PM");
        db.insertEvent("", "05/03/2030", "Breakfast", "Other", "08", "00", "AM");
        db.insertEvent("", "5/3/2030", "Lunch", "Other", "12", "30", "PM");
        db.insertEvent("", "6/3/2030", "Gym", "Other", "6", "00", "AM");

        // The surrounding spaces still match "5/3/2030", but the padded "05/03/2030" row is not
        // picked up by this filter.
        assertEquals("Lunch Dinner", titles(db.getEvents(" 5/3/2030 ")));
        // Unfiltered, 8:00 AM comes before 12:30 PM and 7:15 PM, and the next day's 6:00 AM comes
        // last despite its earlier hour.
        assertEquals("Breakfast Lunch Dinner Gym", titles(db.getEvents()));

        // Moving Dinner to 11:00 AM puts it ahead of Lunch.
        db.updateEvent(evening + "", "", "5/3/2030", "Dinner", "Other", 11, 0, "AM");
        assertEquals("Dinner Lunch", titles(db.getEvents("5/3/2030")));
    }

    @Test
    public void anEventOrAReminderIsReadByItsId() {
        long event = db.insertEvent("bring card", "5/3/2030", "Dentist", "Appointment", "9", "30", "AM");
        long reminder = db.insertReminder("Pills", "two", "5/3/2030", "9", "05", "AM", "yes");

        EventModel dentist = db.getEventById(event).get(0);
        assertEquals("Dentist", dentist.getEvent_title());
        assertEquals("bring card", dentist.getEvent_remarks());
        assertEquals("Appointment", dentist.getEvent_type());
        // The next id has no row, so the list is empty rather than an error.
        assertTrue(db.getEventById(event + 1).isEmpty());

        ReminderModel pills = db.getReminderById(reminder).get(0);
        assertEquals("Pills", pills.getTitle());
        assertEquals("two", pills.getReminder_remarks());
        // Stored as "05" and read back as the number 5.
        assertEquals(5, pills.getReminder_minute());
        assertEquals("yes", pills.getReminder_status());
        db.deleteReminder(reminder + "");
        assertTrue(db.getReminderById(reminder).isEmpty());
    }
}
