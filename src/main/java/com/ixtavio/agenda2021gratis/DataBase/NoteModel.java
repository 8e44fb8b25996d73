package com.ixtavio.agenda2021gratis.DataBase;

/**
 * One notes_table row as read back; every field is the stored text, the colour as "#RRGGBB".
 */
public class NoteModel {
  private String note_id;
  private String note_text;
  private String note_color;
  private String note_title;
  private String note_date;

  /**
   * Argument order: id, text, colour, title, date, as AppDataBase.getNotes passes them.
   */
  public NoteModel(String note_id, String note_text, String note_color, String note_title, String note_date) {
    this.note_id = note_id;
    this.note_text = note_text;
    this.note_color = note_color;
    this.note_title = note_title;
    this.note_date = note_date;
  }

  public String getId() {
    return note_id;
  }

  public String getText() {
    return note_text;
  }

  public String getColor() {
    return note_color;
  }

  public String getTitle() {
    return note_title;
  }

  public String getDate() {
    return note_date;
  }
}
