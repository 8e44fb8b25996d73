/*
 * Checks MainActivity's bottom navigation: the container starts on EventsFragment, and selecting
 * each item swaps in the matching fragment, with events restored at the end.
 */
package com.ixtavio.agenda2021gratis.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtavio.agenda2021gratis.Fragment.EventsFragment;
import com.ixtavio.agenda2021gratis.Fragment.NotesFragment;
import com.ixtavio.agenda2021gratis.Fragment.ReminderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.secuso.privacyfriendlytodolist.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnEventsAndEachBottomItemOpensItsSection() {
        // After setup the container already holds EventsFragment, before any item is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventsFragment);

        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Selecting an item only schedules the fragment transaction, so the main looper is idled
        // before each check of the container's fragment.
        navigation.setSelectedItemId(R.id.navigation_notes);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NotesFragment);
        navigation.setSelectedItemId(R.id.navigation_reminders);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReminderFragment);
        // Going back to events checks that a section can be reopened after leaving it, not only
        // shown at start.
        navigation.setSelectedItemId(R.id.navigation_events);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventsFragment);
    }
}
