/*
 * Keeps a preference's summary in step with how many of the given accounts are selected. On each
 * change it counts the entries in the new value, then builds a plural string from the fragment's
 * resources showing selected out of total.
 */
package net.jalveria.ActiveDeskClock;

import android.content.res.Resources;
import android.preference.Preference;

import java.util.Set;

class AccountCountSummaryListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final String[] accounts;

    AccountCountSummaryListener(final SettingsFragment fragment, final String[] accounts) {
        this.fragment = fragment;
        this.accounts = accounts;
    }


    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        final int totalAccountCount = accounts.length;
        int selectedAccountCount = 0;
        // A null or non-Set value leaves the count at 0.
        try {
            // The new value of a multi-select preference is expected to be a Set.
            Set<String> selectedAccounts = (Set<String>) newValue;
            if (null != selectedAccounts) {
                selectedAccountCount = selectedAccounts.size();
            }
        } catch (final ClassCastException ignored) {
        }
        Resources resources = fragment.getResources();
        // The plural form is picked by the total, not the selection. For 2 of 5 accounts, the form
        // for 5 is formatted with 2 and 5.
        String summaryText = resources.getQuantityString(R.plurals.pref_gmail_accounts_summary_template
                , totalAccountCount
                , selectedAccountCount
                , totalAccountCount
        );
        preference.setSummary(summaryText);
        // Returning true lets the new value be stored.
        return true;
    }
}
