/*
 * Stores notes, reminders and events in one SQLite database and maps their rows to and from model
 * objects. The constructor only keeps the Context, and open() must run before any other call: it
 * builds the helper and gets the writable handle that every query, insert, update and delete uses.
 * close() releases that handle. Readers walk a Cursor and build NoteModel, ReminderModel or
 * EventModel lists. Writers fill ContentValues keyed by the column constants. For events, insert
 * and update also parse the date and time text into epoch milliseconds, which is used only to sort
 * events.
 */
package com.ixtavio.agenda2021gratis.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppDataBase {

  /**
   * Null until open() assigns it, so any read or write called before open() throws
   * NullPointerException.
   */
  private SQLiteDatabase sqLiteDatabase;
  /**
   * Owns the connection behind sqLiteDatabase; close() goes through this helper, so it must not be
   * null when close() runs.
   */
  private KarimAppsDataBase karimAppsDataBase;
  private Context context;

  /**
   * Raising this number makes the helper run onUpgrade on existing installs, which drops and
   * recreates all three tables and so loses every stored row.
   */
  private static final int DATA_BASE_VERSION = 3;
  private static final String DATA_BASE_NAME = "calender.db";
  private static final String TABLE_NAME_NOTES = "notes_table";
  private static final String TABLE_NAME_REMINDER = "reminder_table";
  private static final String TABLE_NAME_EVENTS = "events_table";

  private static final String COLUMNS_NOTE_ID = "note_id";
  private static final String COLUMNS_NOTE_TEXT = "note_text";
  private static final String COLUMNS_NOTE_COLOR = "note_color";
  private static final String COLUMNS_NOTE_DATE = "note_date";
  private static final String COLUMNS_NOTE_TITLE = "note_title";

  private static final String COLUMNS_REMINDER_ID = "reminder_id";
  private static final String COLUMNS_REMINDER_HOUR = "reminder_hour";
  private static final String COLUMNS_REMINDER_MINUTE = "reminder_minute";
  private static final String COLUMNS_REMINDER_AMPM = "reminder_ampm";
  private static final String COLUMNS_REMINDER_REMARKS = "reminder_comment";
  private static final String COLUMNS_REMINDER_TITLE = "reminder_title";
  private static final String COLUMNS_REMINDER_STATUS = "reminder_status";
  private static final String COLUMNS_REMINDER_DATE = "reminder_date";


  private static final String COLUMNS_EVENTS_ID = "event_id";
  private static final String COLUMNS_EVENT_DATE = "event_date";
  private static final String COLUMNS_EVENT_TITLE = "event_title";
  private static final String COLUMNS_EVENT_TYPE = "event_type";
  private static final String COLUMNS_EVENT_REMARKS = "event_comment";
  private static final String COLUMNS_EVENT_HOUR = "event_hour";
  private static final String COLUMNS_EVENT_MINUTE = "event_minute";
  private static final String COLUMNS_EVENT_AMPM = "event_ampm";
  /**
   * The only INTEGER data column; both getEvents overloads sort on it. It stays NULL when
   * insertEvent cannot parse the date and time, and SQLite puts NULLs first in an ascending sort.
   */
  private static final String COLUMNS_EVENT_MILLISEC = "event_milliSec";

  private static final String DROP_TABLE_NOTES = "DROP TABLE IF EXISTS " + TABLE_NAME_NOTES;
  private static final String DROP_TABLE_REMINDER = "DROP TABLE IF EXISTS " + TABLE_NAME_REMINDER;
  private static final String DROP_TABLE_EVENTS = "DROP TABLE IF EXISTS " + TABLE_NAME_EVENTS;

  /**
   * Each table's id column is INTEGER PRIMARY KEY, so SQLite fills it on insert when no value is
   * given. The readers fetch it with getString, which yields its decimal text.
   */
  private static final String CREATE_TABLE_NOTES = "CREATE TABLE " + TABLE_NAME_NOTES +
      " (" + COLUMNS_NOTE_ID + " INTEGER PRIMARY KEY," +
      COLUMNS_NOTE_DATE + " TEXT ," +
      COLUMNS_NOTE_COLOR + " TEXT ," +
      COLUMNS_NOTE_TITLE + " TEXT," +
      COLUMNS_NOTE_TEXT + " TEXT)";

  /**
   * Hour and minute are TEXT columns, but both reminder readers run Integer.parseInt on them. A
   * null or non-numeric value therefore throws NumberFormatException and aborts the whole read.
   */
  private static final String CREATE_TABLE_REMINDER = "CREATE TABLE " + TABLE_NAME_REMINDER +
      " (" + COLUMNS_REMINDER_ID + " INTEGER PRIMARY KEY," +
      COLUMNS_REMINDER_HOUR + " TEXT," +
      COLUMNS_REMINDER_MINUTE + " TEXT," +
      COLUMNS_REMINDER_AMPM + " TEXT," +
      COLUMNS_REMINDER_REMARKS + " TEXT," +
      COLUMNS_REMINDER_TITLE + " TEXT," +
      COLUMNS_REMINDER_STATUS + " TEXT," +
      COLUMNS_REMINDER_DATE + " TEXT)";

  private static final String CREATE_TABLE_EVENTS = "CREATE TABLE " + TABLE_NAME_EVENTS +
      " (" + COLUMNS_EVENTS_ID + " INTEGER PRIMARY KEY," +
      COLUMNS_EVENT_DATE + " TEXT ," +
      COLUMNS_EVENT_TITLE + " TEXT," +
      COLUMNS_EVENT_TYPE + " TEXT ," +
      COLUMNS_EVENT_REMARKS + " TEXT ," +
      COLUMNS_EVENT_HOUR + " TEXT ," +
      COLUMNS_EVENT_MINUTE + " TEXT ," +
      COLUMNS_EVENT_AMPM + " TEXT ," +
      COLUMNS_EVENT_MILLISEC + " INTEGER)";

  /**
   * Does no database work, so creating the object never touches the file.
   */
  public AppDataBase(Context context) {
    this.context = context;
  }

  /**
   * Returns this so a caller can chain, as in new AppDataBase(ctx).open(). getWritableDatabase
   * runs onCreate the first time the file is created and onUpgrade when DATA_BASE_VERSION has
   * grown. Each call builds a new helper and overwrites both fields.
   */
  public AppDataBase open() throws SQLException {
    karimAppsDataBase = new KarimAppsDataBase(context);
    sqLiteDatabase = karimAppsDataBase.getWritableDatabase();
    return this;
  }

  public ArrayList<NoteModel> getNotes() {

    // All nulls select every column and every row with no ORDER BY, so the list follows whatever
    // order SQLite returns.
    Cursor cursor = sqLiteDatabase.query(TABLE_NAME_NOTES, null, null, null, null, null, null);
    ArrayList<NoteModel> list = new ArrayList<>();

    // The cursor starts before the first row, so moveToNext visits each row exactly once. An empty
    // table gives an empty list.
    while (cursor.moveToNext()) {
      String noteId = cursor.getString(cursor.getColumnIndex(COLUMNS_NOTE_ID));
      String noteText = cursor.getString(cursor.getColumnIndex(COLUMNS_NOTE_TEXT));
      String noteDate = cursor.getString(cursor.getColumnIndex(COLUMNS_NOTE_DATE));
      String noteTitle = cursor.getString(cursor.getColumnIndex(COLUMNS_NOTE_TITLE));
      String noteColor = cursor.getString(cursor.getColumnIndex(COLUMNS_NOTE_COLOR));

      NoteModel noteModel = new NoteModel(noteId, noteText, noteColor, noteTitle, noteDate);
      list.add(noteModel);
    }
    cursor.close();
    return list;
  }

  public ArrayList<ReminderModel> getReminder() {

    Cursor cursor = sqLiteDatabase.query(TABLE_NAME_REMINDER, null, null, null, null, null, null);
    ArrayList<ReminderModel> list = new ArrayList<>();

    while (cursor.moveToNext()) {
      String reminderId = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_ID));
      String reminderTitle = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_TITLE));
      String reminderRemarks = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_REMARKS));
      String reminderDate = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_DATE));
      // For stored text "09", parseInt gives 9. Stored text "9 " or an empty string throws and
      // stops the loop.
      int reminderHour = Integer.parseInt(cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_HOUR)));
      int reminderMinute = Integer.parseInt(cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_MINUTE)));
      String reminderAmPm = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_AMPM));
      String reminderStatus = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_STATUS));

      ReminderModel reminderModel = new ReminderModel(reminderId, reminderTitle,
          reminderRemarks, reminderDate, reminderHour, reminderMinute, reminderAmPm, reminderStatus);
      list.add(reminderModel);
    }
    cursor.close();
    return list;
  }

  public ArrayList<EventModel> getEvents(String mDate) {
    // Matches the stored date text exactly, so "5/3/2021" will not match a row saved as
    // "05/03/2021". Within a day, rows come out in ascending millisecond order, with unparsed
    // (NULL) rows first.
    String hql = "SELECT * FROM " + TABLE_NAME_EVENTS + " WHERE " + COLUMNS_EVENT_DATE + " = ? ORDER BY " + COLUMNS_EVENT_MILLISEC + " ASC";
    // Only the argument is trimmed, not the stored value. A null mDate throws NullPointerException
    // before the query runs.
    Cursor cursor = sqLiteDatabase.rawQuery(hql, new String[]{mDate.trim()});
    ArrayList<EventModel> list = new ArrayList<>();
    // moveToFirst returns false on an empty result, so the do-while body is skipped and an empty
    // list is returned.
    if (cursor.moveToFirst()) {
      do {
        String event_Id = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENTS_ID));
        String event_Remarks = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_REMARKS));
        String event_Date = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_DATE));
        String event_Title = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_TITLE));
        String event_Type = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_TYPE));
        String event_Hour = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_HOUR));
        String event_Minute = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_MINUTE));
        String event_AmPm = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_AMPM));
        list.add(new EventModel(event_Id, event_Remarks, event_Date, event_Title, event_Type, event_Hour, event_Minute, event_AmPm));
      } while (cursor.moveToNext());
    }
    cursor.close();
    return list;
  }

  public ArrayList<EventModel> getEvents() {
    // Returns every event across all dates in ascending millisecond order, so the order is
    // chronological when each row parsed.
    String hql = "SELECT * FROM " + TABLE_NAME_EVENTS + " ORDER BY " + COLUMNS_EVENT_MILLISEC + " ASC";
    Cursor cursor = sqLiteDatabase.rawQuery(hql, null);
    ArrayList<EventModel> list = new ArrayList<>();
    if (cursor.moveToFirst()) {
      do {
        String event_Id = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENTS_ID));
        String event_Remarks = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_REMARKS));
        String event_Date = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_DATE));
        String event_Title = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_TITLE));
        String event_Type = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_TYPE));
        String event_Hour = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_HOUR));
        String event_Minute = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_MINUTE));
        String event_AmPm = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_AMPM));
        list.add(new EventModel(event_Id, event_Remarks, event_Date, event_Title, event_Type, event_Hour, event_Minute, event_AmPm));

        // Logs each row's stored millisecond value next to its title, one line per event.
        Log.e("Event Model", "milis: "+cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_MILLISEC))+"  ----  name:  "+event_Title);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return list;
  }

  /**
   * The id is a primary key, so the list holds zero or one element. Because eventId is a long, the
   * quoted literal holds only digits and an optional minus sign. SQLite's integer affinity on the
   * id column lets '7' match row 7.
   */
  public ArrayList<EventModel> getEventById(long eventId) {
    String hql = "SELECT * FROM " + TABLE_NAME_EVENTS + " WHERE " + COLUMNS_EVENTS_ID + " = '" + eventId + "'";
    Cursor cursor = sqLiteDatabase.rawQuery(hql, null);
    ArrayList<EventModel> list = new ArrayList<>();
    if (cursor.moveToFirst()) {
      do {
        String event_Id = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENTS_ID));
        String event_Remarks = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_REMARKS));
        String event_Date = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_DATE));
        String event_Title = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_TITLE));
        String event_Type = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_TYPE));
        String event_Hour = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_HOUR));
        String event_Minute = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_MINUTE));
        String event_AmPm = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_AMPM));
        list.add(new EventModel(event_Id, event_Remarks, event_Date, event_Title, event_Type, event_Hour, event_Minute, event_AmPm));
      } while (cursor.moveToNext());
    }
    cursor.close();
    return list;
  }

  /**
   * Same single-row lookup as getEventById, applied to the reminder table, with the same integer
   * parsing of hour and minute as getReminder.
   */
  public ArrayList<ReminderModel> getReminderById(long reminderId) {
    String hql = "SELECT * FROM " + TABLE_NAME_REMINDER + " WHERE " + COLUMNS_REMINDER_ID + " = '" + reminderId + "'";
    Cursor cursor = sqLiteDatabase.rawQuery(hql, null);
    ArrayList<ReminderModel> list = new ArrayList<>();
    if (cursor.moveToFirst()) {
      do {
        // Named with the _id suffix because the parameter reminderId is already in scope.
        String reminderId_id = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_ID));
        String reminderTitle = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_TITLE));
        String reminderRemarks = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_REMARKS));
        String reminderDate = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_DATE));
        int reminderHour = Integer.parseInt(cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_HOUR)));
        int reminderMinute = Integer.parseInt(cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_MINUTE)));
        String reminderAmPm = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_AMPM));
        String reminderStatus = cursor.getString(cursor.getColumnIndex(COLUMNS_REMINDER_STATUS));
        list.add(new ReminderModel(reminderId_id, reminderTitle, reminderRemarks, reminderDate
            , reminderHour, reminderMinute, reminderAmPm, reminderStatus));
      } while (cursor.moveToNext());
    }
    cursor.close();
    return list;
  }

  public void deleteNote(String noteId) {
    // Uses a bound argument, deletes nothing when no row matches and discards the affected-row
    // count. The same holds for the other two delete methods.
    sqLiteDatabase.delete(TABLE_NAME_NOTES, COLUMNS_NOTE_ID + "=?", new String[]{noteId});
  }

  public void deleteReminder(String reminderId) {
    sqLiteDatabase.delete(TABLE_NAME_REMINDER, COLUMNS_REMINDER_ID + "=?", new String[]{reminderId});
  }

  public void deleteEvent(String eventId) {
    sqLiteDatabase.delete(TABLE_NAME_EVENTS, COLUMNS_EVENTS_ID + "=?", new String[]{eventId});
  }

  /**
   * Leaves note_id out of the values so SQLite assigns the next rowid. Returns that id, or -1 if
   * SQLiteDatabase.insert fails.
   */
  public long insertNote(String note_text, String note_date, String note_color, String note_title) {
    ContentValues values = new ContentValues();
    values.put(COLUMNS_NOTE_TEXT, note_text);
    values.put(COLUMNS_NOTE_DATE, note_date);
    values.put(COLUMNS_NOTE_TITLE, note_title);
    values.put(COLUMNS_NOTE_COLOR, note_color);
    return sqLiteDatabase.insert(TABLE_NAME_NOTES, null, values);
  }

  /**
   * Hour and minute are stored exactly as passed. They must be numeric text, or getReminder and
   * getReminderById will throw when they parse them.
   */
  public long insertReminder(String reminder_title, String reminder_remarks, String reminder_date, String reminder_hour, String reminder_minute, String reminder_amPm, String reminder_status) {
    ContentValues values = new ContentValues();
    values.put(COLUMNS_REMINDER_REMARKS, reminder_remarks);
    values.put(COLUMNS_REMINDER_TITLE, reminder_title);
    values.put(COLUMNS_REMINDER_DATE, reminder_date);
    values.put(COLUMNS_REMINDER_HOUR, reminder_hour);
    values.put(COLUMNS_REMINDER_MINUTE, reminder_minute);
    values.put(COLUMNS_REMINDER_AMPM, reminder_amPm);
    values.put(COLUMNS_REMINDER_STATUS, reminder_status);
    return sqLiteDatabase.insert(TABLE_NAME_REMINDER, null, values);
  }

  /**
   * Stores the raw fields and then tries to add the derived millisecond sort key. The row is
   * inserted whether or not that parse succeeds.
   */
  public long insertEvent(String event_remarks, String event_date, String event_title, String event_type,  String event_hour, String event_minute, String event_ampm) {
    ContentValues values = new ContentValues();
    values.put(COLUMNS_EVENT_REMARKS, event_remarks);
    values.put(COLUMNS_EVENT_DATE, event_date);
    values.put(COLUMNS_EVENT_TITLE, event_title);
    values.put(COLUMNS_EVENT_TYPE, event_type);
    values.put(COLUMNS_EVENT_HOUR, event_hour);
    values.put(COLUMNS_EVENT_MINUTE, event_minute);
    values.put(COLUMNS_EVENT_AMPM, event_ampm);

    try {
      // Builds text like "<date> 9:30 PM" from hour "9", minute "30" and ampm "PM". With the
      // pattern below, that parses to 21:30 on the given date in the device time zone.
      String times = event_hour + ":" + event_minute + " " + event_ampm;
      // The AM/PM marker is matched against the default locale's markers, so event_ampm must use
      // the same text or parse throws. With "hh", hour "12" with AM parses to 00:00.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault());
      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      String fulltime = event_date + " " + times;
      Date date1 = simpleDateFormat.parse(fulltime);
      calendar.setTime(date1);
      // Sets seconds and milliseconds to zero so the stored key is always a whole minute.
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      values.put(COLUMNS_EVENT_MILLISEC, calendar.getTimeInMillis());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return sqLiteDatabase.insert(TABLE_NAME_EVENTS, null, values);
  }

  /**
   * Returns the number of rows changed, widened from int to long: 1 for a known id, 0 if no row
   * has that id.
   */
  public long updateNote(String note_id, String note_text, String note_color, String note_title, String note_date) {
    ContentValues values = new ContentValues();
    values.put(COLUMNS_NOTE_TEXT, note_text);
    values.put(COLUMNS_NOTE_TITLE, note_title);
    values.put(COLUMNS_NOTE_COLOR, note_color);
    values.put(COLUMNS_NOTE_DATE, note_date);
    return sqLiteDatabase.update(TABLE_NAME_NOTES, values, COLUMNS_NOTE_ID + "=?", new String[]{note_id});
  }

  /**
   * Unlike insertReminder, hour and minute arrive as ints. The TEXT column stores them as text
   * such as "9", which the readers can parse back.
   */
  public long updateReminder(String reminder_id, String reminder_title, String reminder_remarks, String reminder_date,
                             int reminder_hour, int reminder_minute, String reminder_amPm, String reminder_status) {
    ContentValues values = new ContentValues();
    values.put(COLUMNS_REMINDER_TITLE, reminder_title);
    values.put(COLUMNS_REMINDER_REMARKS, reminder_remarks);
    values.put(COLUMNS_REMINDER_DATE, reminder_date);
    values.put(COLUMNS_REMINDER_HOUR, reminder_hour);
    values.put(COLUMNS_REMINDER_MINUTE, reminder_minute);
    values.put(COLUMNS_REMINDER_AMPM, reminder_amPm);
    values.put(COLUMNS_REMINDER_STATUS, reminder_status);
    return sqLiteDatabase.update(TABLE_NAME_REMINDER, values, COLUMNS_REMINDER_ID + "=?", new String[]{reminder_id});
  }

  /**
   * Converts hour and minute to text with no zero padding, so minute 5 is stored as "5". Parsing
   * "9:5" still works because SimpleDateFormat reads the number regardless of the pattern width.
   */
  public long updateEvent(String id, String remarks, String E_date, String title, String type, int hour, int minute, String amPm) {
    ContentValues values = new ContentValues();
    values.put(COLUMNS_EVENT_REMARKS, remarks);
    values.put(COLUMNS_EVENT_DATE, E_date);
    values.put(COLUMNS_EVENT_TITLE, title);
    values.put(COLUMNS_EVENT_TYPE, type);
    values.put(COLUMNS_EVENT_HOUR, hour + "");
    values.put(COLUMNS_EVENT_MINUTE, minute + "");
    values.put(COLUMNS_EVENT_AMPM, amPm);
    try {
      String times = hour + ":" + minute + " " + amPm;
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault());
      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      String fulltime = E_date + " " + times;
      Date date1 = simpleDateFormat.parse(fulltime);
      calendar.setTime(date1);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      values.put(COLUMNS_EVENT_MILLISEC, calendar.getTimeInMillis());
    } catch (ParseException e) {
      // On a parse failure the millisecond column is not in values, so the update keeps the row's
      // previous sort key while the date and time fields change.
      e.printStackTrace();
    }
    return sqLiteDatabase.update(TABLE_NAME_EVENTS, values, COLUMNS_EVENTS_ID + "=?", new String[]{id});
  }

  /**
   * Closes the helper and with it the handle from open(). Calling close() before open() throws
   * NullPointerException.
   */
  public void close() {
    karimAppsDataBase.close();
  }

  /**
   * Declared as an inner class of AppDataBase, so it can use the outer class's private SQL
   * constants.
   */
  private class KarimAppsDataBase extends SQLiteOpenHelper {

    public KarimAppsDataBase(Context context) {
      // The null CursorFactory makes SQLite use the default cursor type.
      super(context, DATA_BASE_NAME, null, DATA_BASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL(CREATE_TABLE_NOTES);
      db.execSQL(CREATE_TABLE_REMINDER);
      db.execSQL(CREATE_TABLE_EVENTS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      db.execSQL(DROP_TABLE_NOTES);
      db.execSQL(DROP_TABLE_REMINDER);
      db.execSQL(DROP_TABLE_EVENTS);
      onCreate(db);
    }
  }
}
