/*
 * Hosts the three list sections in one container and swaps them from the bottom navigation. Each
 * selection builds a new fragment instance rather than reusing one.
 */
package com.ixtavio.agenda2021gratis.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtavio.agenda2021gratis.BaseClass.BaseActivity;
import com.ixtavio.agenda2021gratis.Fragment.EventsFragment;
import com.ixtavio.agenda2021gratis.Fragment.NotesFragment;
import com.ixtavio.agenda2021gratis.Fragment.ReminderFragment;

import org.secuso.privacyfriendlytodolist.R;

/**
 * The launcher screen: the bottom items open the events, notes and reminders sections in
 * container. It opens on events.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Returning true marks the tapped item as selected in the bar.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_notes:
                        openFragment(R.id.container, new NotesFragment());
                        return true;
                    case R.id.navigation_reminders:
                        openFragment(R.id.container, new ReminderFragment());
                        return true;
                    // Any id other than notes or reminders, the events item included, lands here
                    // and shows events.
                    default:
                        openFragment(R.id.container, new EventsFragment());
                        return true;
                }
            }
        });
        // On a recreated activity the fragment manager restores the section that was shown, so a
        // fresh events fragment is added only on first launch.
        if (savedInstanceState == null) {
            openFragment(R.id.container, new EventsFragment());
        }
    }

    @Override
    protected void onValidationSuccess() {

    }
}
