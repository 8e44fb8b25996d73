/*
 * Holds one reminder row in memory. The id, title, remarks, date, AM/PM and status are Strings,
 * while hour and minute are ints that AppDataBase parses from the table's TEXT columns.
 * AppDataBase's reminder readers create these objects, and updateReminder accepts the same values
 * back as separate arguments. The setters change only this object.
 */
package com.ixtavio.agenda2021gratis.DataBase;

public class ReminderModel {
  private String reminder_id;
  private String reminder_remarks;
  /**
   * Has no access modifier, so unlike the other fields it can be read and written directly by any
   * class in the DataBase package as well as through getTitle and setTitle.
   */
  String title;
  private String reminder_date;
  /**
   * Parsed with Integer.parseInt when the row is read, so a reminder whose stored hour is not
   * numeric never reaches this object.
   */
  private int reminder_hour;
  private int reminder_minute;
  private String reminder_ampm;
  /**
   * Stored and returned as given, with no checks on its value.
   */
  private String reminder_status;

  /**
   * The argument order puts title second, ahead of remarks. Both are Strings, so swapping them
   * compiles but stores each in the other's field.
   */
  public ReminderModel(String reminder_id, String title, String reminder_remarks, String reminder_date, int reminder_hour, int reminder_minute, String reminder_ampm, String reminder_status) {
    this.reminder_id = reminder_id;
    this.title = title;
    this.reminder_remarks = reminder_remarks;
    this.reminder_date = reminder_date;
    this.reminder_hour = reminder_hour;
    this.reminder_minute = reminder_minute;
    this.reminder_ampm = reminder_ampm;
    this.reminder_status = reminder_status;
  }

  public String getReminder_id() {
    return reminder_id;
  }

  public void setReminder_id(String reminder_id) {
    this.reminder_id = reminder_id;
  }

  public String getReminder_remarks() {
    return reminder_remarks;
  }

  public void setReminder_remarks(String reminder_remarks) {
    this.reminder_remarks = reminder_remarks;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getReminder_date() {
    return reminder_date;
  }

  public void setReminder_date(String reminder_date) {
    this.reminder_date = reminder_date;

  }

  public String getReminder_status() {
    return reminder_status;
  }

  public void setReminder_status(String reminder_status) {
    this.reminder_status = reminder_status;
  }

  public int getReminder_hour() {
    return reminder_hour;
  }

  public void setReminder_hour(int reminder_hour) {
    this.reminder_hour = reminder_hour;
  }

  public int getReminder_minute() {
    return reminder_minute;
  }

  public void setReminder_minute(int reminder_minute) {
    this.reminder_minute = reminder_minute;
  }

  public String getReminder_ampm() {
    return reminder_ampm;
  }

  public void setReminder_ampm(String reminder_ampm) {
    this.reminder_ampm = reminder_ampm;
  }
}
