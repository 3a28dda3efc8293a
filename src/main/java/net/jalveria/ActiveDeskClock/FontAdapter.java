/*
 * Shows a font preference's display names as single-choice list rows, created with that
 * preference's context.
 */
package net.jalveria.ActiveDeskClock;

import android.widget.ArrayAdapter;

class FontAdapter extends ArrayAdapter<String> {

    FontAdapter(final FontPreference fontPreference) {
        super(fontPreference.getContext(), android.R.layout.simple_list_item_single_choice,
                fontPreference.fontDisplayNames);
    }
}
