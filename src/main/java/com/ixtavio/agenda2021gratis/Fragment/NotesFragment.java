/*
 * Shows the stored notes in a vertical list. One NoteAdapter is made when the views are built and
 * is refilled from the database on each resume, and the floating button opens the note editor.
 * initViewsHere has to run before onResume, because onResume calls updateData on the adapter made
 * there.
 */
package com.ixtavio.agenda2021gratis.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtavio.agenda2021gratis.Adapters.NoteAdapter;
import com.ixtavio.agenda2021gratis.BaseClass.BaseFragment;
import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.NoteModel;
import com.ixtavio.agenda2021gratis.activities.AddNoteActivity;

import java.util.ArrayList;

import org.secuso.privacyfriendlytodolist.R;

/**
 * Lists the notes as cards on their colours; the floating button opens AddNoteActivity.
 */
public class NotesFragment extends BaseFragment {
    NoteAdapter adapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_notes;
    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {
        RecyclerView notesRecycler = (RecyclerView) view.findViewById(R.id.notes_recycler);
        notesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty so the list has an adapter before any read; the data comes in onResume.
        adapter = new NoteAdapter(getActivity(), new ArrayList<NoteModel>());
        notesRecycler.setAdapter(adapter);
        FloatingActionButton addNewNote = (FloatingActionButton) view.findViewById(R.id.add_new_note);
        addNewNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AddNoteActivity.class);
            }
        });
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilled on every resume, so notes saved, edited or deleted elsewhere show.
        AppDataBase db = new AppDataBase(getActivity());
        db.open();
        // The database is opened only for this read and closed right after; getNotes gives the
        // rows as NoteModel objects.
        adapter.updateData(db.getNotes());
        db.close();
    }
}
