package com.ixtavio.agenda2021gratis.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtavio.agenda2021gratis.Adapters.EventsAdapter;
import com.ixtavio.agenda2021gratis.BaseClass.BaseFragment;
import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.activities.AddEventActivity;

import java.util.Calendar;

import org.secuso.privacyfriendlytodolist.R;

/**
 * Lists every event, earliest first under a header for each date; the floating button opens
 * AddEventActivity for a new event today.
 */
public class EventsFragment extends BaseFragment {
    RecyclerView eventsRecycler;
    EventsAdapter adapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_events;
    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {
        eventsRecycler = (RecyclerView) view.findViewById(R.id.events_recycler);
        eventsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        FloatingActionButton addNewEvent = (FloatingActionButton) view.findViewById(R.id.add_new_event);
        addNewEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today written as AddEventActivity's date picker writes a date, e.g. "5/3/2021".
                Calendar c = Calendar.getInstance();
                Intent i = new Intent(getActivity(), AddEventActivity.class);
                i.putExtra("get_date", c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so events saved, edited or deleted elsewhere show.
        AppDataBase db = new AppDataBase(getActivity());
        db.open();
        adapter = new EventsAdapter(getActivity(), db.getEvents());
        eventsRecycler.setAdapter(adapter);
        db.close();
    }
}
