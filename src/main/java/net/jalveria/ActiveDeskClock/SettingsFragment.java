/*
 * Builds the settings screen from the settings XML and fills the Gmail account picker with the
 * names of the device's Google accounts. Account-count summaries are kept current by one listener,
 * which is also called once at startup.
 */
package net.jalveria.ActiveDeskClock;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        final Account[] googleAccounts =
                AccountManager.get(getActivity()).getAccountsByType("com.google");
        // Each Google account name serves as both the shown label and the stored value, so saved
        // selections are plain account names.
        final String[] accounts = new String[googleAccounts.length];
        for (int i = 0; i < accounts.length; i++) {
            accounts[i] = googleAccounts[i].name;
        }

        final MultiSelectListPreference gmailAccounts =
                (MultiSelectListPreference) findPreference("pref_gmail_accounts");
        gmailAccounts.setEntries(accounts);
        gmailAccounts.setEntryValues(accounts);
        final AccountCountSummaryListener listener = new AccountCountSummaryListener(this, accounts);
        gmailAccounts.setOnPreferenceChangeListener(listener);
        // Calling the listener directly with the saved selection sets the summary before the user
        // changes anything.
        listener.onPreferenceChange(gmailAccounts, gmailAccounts.getValues());
    }
}
