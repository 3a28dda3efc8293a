/*
 * Exercises the settings screen under Robolectric. open launches the app once, then clicks a
 * dialog preference and returns its dialog. Each test then taps rows or buttons and checks
 * summaries and stored preferences. The fragment is kept across calls, so a second open in one
 * test reuses the same screen.
 */
package net.jalveria.ActiveDeskClock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.*;
import android.os.Looper;
import android.preference.*;
import android.widget.ListView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SettingsFragment fragment;

    // Starts the app as Android does, from its launch intent, on the first call.
    AlertDialog open(String key) throws Exception {
        // Only the first call launches the app, and later calls reuse the stored fragment.
        if (null == fragment) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The activity class is looked up by name from the manifest's launch intent, so the
            // test starts whichever activity the app actually launches.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // The cast assumes that activity puts a SettingsFragment in the content view.
            fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        }
        DialogPreference preference = (DialogPreference) fragment.findPreference(key);
        preference.performClick(fragment.getPreferenceScreen());
        // Running queued main-looper work lets the dialog finish showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) preference.getDialog();
    }

    @Test
    public void gmailAccountsSummaryCountsSelection() throws Exception {
        for (String name : new String[] {"a@gmail.com", "b@gmail.com", "c@gmail.com"}) {
            shadowOf(AccountManager.get(context)).addAccount(new Account(name, "com.google"));
        }
        // This account is not of the Google type, so it must not appear, which leaves three
        // entries.
        shadowOf(AccountManager.get(context)).addAccount(new Account("d@example.com", "com.example"));
        AlertDialog dialog = open("pref_gmail_accounts");
        Preference preference = fragment.findPreference("pref_gmail_accounts");
        assertEquals("0 of 3 accounts selected", preference.getSummary());
        ListView list = dialog.getListView();
        assertEquals(3, list.getCount());
        // Tapping rows 0 and 2 selects the a and c accounts, and the positive button then commits
        // them.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 of 3 accounts selected", preference.getSummary());
        assertEquals(new HashSet<>(Arrays.asList("a@gmail.com", "c@gmail.com")),
                preferences.getStringSet("pref_gmail_accounts", null));

        // A value that is not a set of names is still accepted and counts as zero selected.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, "x"));
        assertEquals("0 of 3 accounts selected", preference.getSummary());
    }

    @Test
    public void fontDialogStoresTappedFont() throws Exception {
        // Saving Lobster first should make the dialog check row 9.
        preferences.edit().putString("pref_font", "Lobster.ttf").apply();
        AlertDialog dialog = open("pref_font");
        ListView list = dialog.getListView();
        assertEquals(13, list.getCount());
        assertEquals("Roboto Condensed Light", list.getItemAtPosition(0));
        assertEquals("Orbitron", list.getItemAtPosition(10));
        assertEquals(9, list.getCheckedItemPosition());
        // There is no OK button, because tapping a row saves the font and closes the dialog.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());

        // Cancelling leaves the stored font unchanged.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lobster.ttf", preferences.getString("pref_font", null));

        dialog = open("pref_font");
        // Row 10 is displayed as Orbitron but stores the file name Orbitron-Bold.ttf.
        dialog.getListView().performItemClick(null, 10, 10);
        assertEquals("Orbitron-Bold.ttf", preferences.getString("pref_font", null));
        assertFalse(dialog.isShowing());
    }
}
