/*
 * Checks behaviour shared by the app's screens under Robolectric. It verifies that a language
 * saved in CommonPrefs localises screens built later, that changeLang stores and applies a
 * language at once, and that the progress dialog shows and hides. The addEvent helper builds a
 * fully set-up AddEventActivity for a fixed date.
 */
package com.ixtavio.agenda2021gratis.BaseClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixtavio.agenda2021gratis.activities.AddEventActivity;
import com.ixtavio.agenda2021gratis.utils.TransparentProgressDialog;
import com.ixtavio.agenda2021gratis.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import org.secuso.privacyfriendlytodolist.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private AddEventActivity addEvent() {
        Intent intent = new Intent(context, AddEventActivity.class).putExtra("get_date", "5/3/2030");
        return Robolectric.buildActivity(AddEventActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aSavedLanguageIsTheLocaleOfScreensStartedAfterwards() {
        // With nothing saved, the screen keeps the test environment's English.
        assertEquals("en", addEvent().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // commit writes synchronously, so the next screen built reads the new value.
        context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit().putString("Language", "es").commit();
        AddEventActivity screen = addEvent();
        assertEquals("es", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The Spanish hint shows that the resources were resolved for the saved locale, not just
        // the configuration.
        assertEquals("Título del evento", ((EditText) screen.findViewById(R.id.event_note)).getHint().toString());
    }

    @Test
    public void changeLangSavesTheLanguageAndRefreshesTheTexts() {
        // The default Locale is captured and put back so later tests in the same run start from
        // it.
        Locale before = Locale.getDefault();
        try {
            AddEventActivity screen = addEvent();
            screen.changeLang("es");
            assertEquals("es", context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
            assertEquals("Fecha", ((TextView) screen.findViewById(R.id.date)).getText().toString());
            // The spinner entries are reloaded too, not only the labels.
            assertEquals("Reunión", ((Spinner) screen.findViewById(R.id.type_spinner)).getAdapter().getItem(0));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theProgressDialogShowsUntilHidden() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showProgressDialog(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TransparentProgressDialog);
        // isShowing here is the activity's own method, not the dialog's.
        assertTrue(main.isShowing());
        main.hideProgressDialog();
        assertFalse(dialog.isShowing());
    }
}
