/*
 * Edits one note's title, text and colour and writes it through AppDataBase. onViewReady fills the
 * form from the intent extras in edit mode and wires the palette and the buttons.
 * onValidationSuccess then inserts or updates the row. The from, id, date and color fields carry
 * state from the intent and the palette touches to that save step, which is reached through
 * checkValidation; the title carries @NotEmpty for that check.
 */
package com.ixtavio.agenda2021gratis.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.ixtavio.agenda2021gratis.Adapters.ColorPicker;
import com.ixtavio.agenda2021gratis.BaseClass.BaseActivity;
import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.secuso.privacyfriendlytodolist.R;

/**
 * Screen for a new note, or for editing one when the "from" extra is non-empty (NoteAdapter puts
 * "adapter"). The colour touched on the palette is kept as "#RRGGBB" and shown as the background.
 */
public class AddNoteActivity extends BaseActivity {
    @NotEmpty
    EditText note_title;
    EditText note_text;
    LinearLayout note_form;
    /**
     * White until the palette is touched or an edited note brings its own colour; this text is
     * what is stored with the note.
     */
    String color = "#FFFFFF";
    String from, id, date;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_note;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.add_note);

        note_title = (EditText) findViewById(R.id.add_note_title);
        note_text = (EditText) findViewById(R.id.add_note_text);
        note_form = (LinearLayout) findViewById(R.id.note_form);
        ImageView palette = (ImageView) findViewById(R.id.color_palette);

        from = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(from)) {
            note_title.setText(intent.getStringExtra("title"));
            note_text.setText(intent.getStringExtra("remarks"));
            color = intent.getStringExtra("color");
            date = intent.getStringExtra("date");
            id = intent.getStringExtra("id");
        }
        // Runs in both modes, so a new note opens white and an edited one opens on its stored
        // colour.
        note_form.setBackgroundColor(Color.parseColor(color));

        palette.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int picked = ColorPicker.pickColor(v, (int) event.getX(), (int) event.getY());
                // The mask drops the alpha byte: opaque red, 0xFFFF0000, is stored as "#FF0000".
                // Every touch event the palette receives, moves included, picks again.
                color = String.format("#%06X", 0xFFFFFF & picked);
                note_form.setBackgroundColor(picked);
                return true;
            }
        });
        findViewById(R.id.save_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidation();
            }
        });
        findViewById(R.id.cancel_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onValidationSuccess() {
        String title = note_title.getText().toString();
        String text = note_text.getText().toString();
        AppDataBase appDataBase = new AppDataBase(this);
        appDataBase.open();
        if (TextUtils.isEmpty(from)) {
            // A new note is dated today, unpadded like event dates, e.g. "5/3/2021"; an edit keeps
            // the date that came with the intent.
            String today = new SimpleDateFormat("d/M/yyyy", Locale.getDefault()).format(new Date());
            appDataBase.insertNote(text, today, color, title);
        } else {
            appDataBase.updateNote(id, text, color, title, date);
        }
        appDataBase.close();
        finish();
    }
}
