/*
 * Drives the notes section end to end under Robolectric. Each test opens MainActivity, switches
 * its bottom navigation to notes, and seeds or reads rows through AppDataBase directly. Adding and
 * editing run in an AddNoteActivity that the test builds by hand from the Intent MainActivity
 * recorded, because Robolectric records started activities without launching them. notes() reopens
 * the database after each action so assertions see what the activities saved. The last test checks
 * ColorPicker.pickColor on a bitmap of one colour.
 */
package com.ixtavio.agenda2021gratis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtavio.agenda2021gratis.Adapters.ColorPicker;
import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.NoteModel;
import com.ixtavio.agenda2021gratis.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.secuso.privacyfriendlytodolist.R;

/**
 * NATIVE graphics mode makes Bitmap really hold pixels, so eraseColor in the last test stores a
 * colour that pickColor can read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesTest {
    /**
     * Robolectric gives each test a fresh application, so the database opened on this context
     * starts empty in every test. The empty-list assertion after the first save relies on this.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens a new connection, reads every note and closes again, so each call sees rows the
     * activity has just written.
     */
    private List<NoteModel> notes() {
        AppDataBase db = new AppDataBase(context).open();
        ArrayList<NoteModel> notes = db.getNotes();
        db.close();
        return notes;
    }

    /**
     * Runs MainActivity through create, start, resume and visible, then selects the notes item.
     * Idling the main looper runs the pending fragment transaction, so the notes list exists
     * before the caller looks for it.
     */
    private MainActivity notesSection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notes);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Seeds a note whose text is the title plus " text" and whose date is fixed at 5/3/2030.
     * Arguments go in the order text, date, colour, title, so "Shopping" stores text "Shopping
     * text".
     */
    private void insert(String title, String color) {
        AppDataBase db = new AppDataBase(context).open();
        db.insertNote(title + " text", "5/3/2030", color, title);
        db.close();
    }

    /**
     * Returns the card bound at that position. The holder lookup gives null unless the list has
     * been laid out, which the visible() step in notesSection provides.
     */
    private View card(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.notes_recycler);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addsANoteInTheColourTouchedOnThePalette() {
        MainActivity main = notesSection();
        main.findViewById(R.id.add_new_note).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class, intent).setup().visible().get();

        // Saving with an empty title must set an error on the title field and write nothing.
        add.findViewById(R.id.save_note).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.add_note_title)).getError());
        assertTrue(notes().isEmpty());

        ((EditText) add.findViewById(R.id.add_note_title)).setText("Shopping");
        ((EditText) add.findViewById(R.id.add_note_text)).setText("milk");
        // The touch lands at the exact centre of the palette, x = width / 2.
        View palette = add.findViewById(R.id.color_palette);
        // The palette's third band of five.
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, palette.getWidth() / 2f, palette.getHeight() / 2f, 0));
        // The picked colour is applied at once to the form background, before anything is saved.
        assertEquals(Color.parseColor("#90CAF9"), ((ColorDrawable) add.findViewById(R.id.note_form).getBackground()).getColor());
        add.findViewById(R.id.save_note).performClick();

        // The note is the only row, so index 0 is it. The stored date must be today in d/M/yyyy
        // form, and saving finishes the activity.
        NoteModel note = notes().get(0);
        assertEquals("Shopping", note.getTitle());
        assertEquals("milk", note.getText());
        assertEquals("#90CAF9", note.getColor());
        assertEquals(new SimpleDateFormat("d/M/yyyy", Locale.getDefault()).format(new Date()), note.getDate());
        assertTrue(add.isFinishing());
    }

    @Test
    public void listsNotesAsCardsOnTheirColours() {
        insert("Shopping", "#FFF176");
        View card = card(notesSection(), 0);
        assertEquals("Shopping", ((TextView) card.findViewById(R.id.note_title)).getText().toString());
        assertEquals("Shopping text", ((TextView) card.findViewById(R.id.note)).getText().toString());
        assertEquals("5/3/2030", ((TextView) card.findViewById(R.id.timestamp)).getText().toString());
        // The card background is the note's stored hex colour parsed to an int.
        assertEquals(Color.parseColor("#FFF176"), ((ColorDrawable) card.findViewById(R.id.note_back).getBackground()).getColor());
    }

    @Test
    public void editsANoteFromItsCard() {
        insert("Shopping", "#FFF176");
        MainActivity main = notesSection();
        // The edit icon on the card starts AddNoteActivity with an Intent that carries the note,
        // so the form opens prefilled.
        card(main, 0).findViewById(R.id.edit_icon).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddNoteActivity edit = Robolectric.buildActivity(AddNoteActivity.class, intent).setup().visible().get();

        EditText title = edit.findViewById(R.id.add_note_title);
        assertEquals("Shopping", title.getText().toString());
        assertEquals("Shopping text", ((EditText) edit.findViewById(R.id.add_note_text)).getText().toString());
        title.setText("Groceries");
        edit.findViewById(R.id.save_note).performClick();

        // Editing updates the row in place: the title changes, the colour and the seeded date
        // stay, and the count stays at 1.
        NoteModel note = notes().get(0);
        assertEquals("Groceries", note.getTitle());
        assertEquals("#FFF176", note.getColor());
        assertEquals("5/3/2030", note.getDate());
        assertEquals(1, notes().size());
    }

    @Test
    public void deletesANoteFromItsCard() {
        insert("Shopping", "#FFF176");
        insert("Books", "#90CAF9");
        MainActivity main = notesSection();
        // The same delete view is clicked twice. The assertions require that together the clicks
        // remove only the first card's note, Shopping, and keep Books in both the adapter and the
        // database.
        View delete = card(main, 0).findViewById(R.id.delete_icon);
        delete.performClick();
        delete.performClick();

        assertEquals(1, ((RecyclerView) main.findViewById(R.id.notes_recycler)).getAdapter().getItemCount());
        assertEquals(1, notes().size());
        assertEquals("Books", notes().get(0).getTitle());
    }

    @Test
    public void pickColorAtACornerAveragesOnlyThePixelsInside() {
        // Every pixel of the 10×10 bitmap is rgb(200, 100, 40), so any average taken only over
        // pixels inside it returns exactly that colour. Counting a point beyond the edge as black
        // would lower each channel at the corners (0, 0) and (9, 9).
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 100, 40));
        ImageView view = new ImageView(context);
        view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
        // Laying the view out at 10×10 makes view coordinates match bitmap pixels one to one.
        view.layout(0, 0, 10, 10);
        assertEquals(Color.rgb(200, 100, 40), ColorPicker.pickColor(view, 0, 0));
        assertEquals(Color.rgb(200, 100, 40), ColorPicker.pickColor(view, 9, 9));
    }
}
