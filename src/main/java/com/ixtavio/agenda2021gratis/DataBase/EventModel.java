/*
 * Holds one event row in memory, with every field as a String, including hour, minute and AM/PM,
 * exactly as they come from the events table. AppDataBase builds these objects in its three event
 * readers. The setters only change the object; nothing is written back to the database unless a
 * caller passes the values to updateEvent.
 */
package com.ixtavio.agenda2021gratis.DataBase;

public class EventModel {
  private String event_date;
  private String event_type;
  private String event_remarks;
  private String event_title;
  /**
   * Unpadded text as stored, for example "9". updateEvent writes an int's decimal form.
   */
  private String event_hour;
  private String event_minute;
  private String event_ampm;
  /**
   * Decimal text of the events table's integer primary key. deleteEvent and updateEvent take this
   * string to find the row.
   */
  private String event_id;

  /**
   * The argument order (id, remarks, date, title, type, hour, minute, AM/PM) differs from the
   * field order. Swapping two string arguments compiles without error but mislabels the fields.
   */
  public EventModel(String event_id, String event_remarks, String event_date, String event_title, String event_type, String event_hour, String event_minute, String event_ampm) {
    this.event_id = event_id;
    this.event_remarks = event_remarks;
    this.event_date = event_date;
    this.event_title = event_title;
    this.event_type = event_type;
    this.event_hour = event_hour;
    this.event_minute = event_minute;
    this.event_ampm = event_ampm;
  }

  public String getEvent_id() {
    return event_id;
  }

  public void setEvent_id(String event_id) {
    this.event_id = event_id;
  }

  public String getEvent_remarks() {
    return event_remarks;
  }

  public void setEvent_remarks(String event_remarks) {
    this.event_remarks = event_remarks;
  }

  public String getEvent_date() {
    return event_date;
  }

  public void setEvent_date(String event_date) {
    this.event_date = event_date;
  }

  public String getEvent_title() {
    return event_title;
  }

  public void setEvent_title(String event_title) {
    this.event_title = event_title;
  }

  public String getEvent_type() {
    return event_type;
  }

  public void setEvent_type(String event_type) {
    this.event_type = event_type;
  }

  public String getEvent_hour() {
    return event_hour;
  }

  public void setEvent_hour(String event_hour) {
    this.event_hour = event_hour;
  }

  public String getEvent_minute() {
    return event_minute;
  }

  public void setEvent_minute(String event_minute) {
    this.event_minute = event_minute;
  }

  public String getEvent_ampm() {
    return event_ampm;
  }

  public void setEvent_ampm(String event_ampm) {
    this.event_ampm = event_ampm;
  }
}
