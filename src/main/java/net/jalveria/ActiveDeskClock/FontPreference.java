/*
 * Shows a dialog of a fixed set of fonts and saves the chosen font's file name under this
 * preference's key. Each time the dialog is built, two parallel lists are filled in the same
 * order, and the stored name is matched to pick the preselected row. A FontAdapter built from this
 * object supplies the rows. A tap then saves the file name at the tapped index and closes the
 * dialog.
 */
package net.jalveria.ActiveDeskClock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class FontPreference extends DialogPreference
        implements DialogInterface.OnClickListener {

    /**
     * Parallel lists in which index n of each describes the same font. They stay null until
     * onPrepareDialogBuilder runs, and onClick depends on that having happened.
     */
    List<String> fontFileNames, fontDisplayNames;

    public FontPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int newFontId) {
        // Indices outside the list, such as the negative button codes the dialog uses, are ignored
        // and leave the stored value and the dialog unchanged.
        if (newFontId >= 0 && newFontId < fontFileNames.size()) {
            String fontFileName = fontFileNames.get(newFontId);

            SharedPreferences.Editor sharedPreferencesEditor =
                    getSharedPreferences().edit();
            sharedPreferencesEditor.putString(getKey(), fontFileName);
            sharedPreferencesEditor.apply();
            dialogInterface.dismiss();
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // Both lists are rebuilt every time the dialog opens, so their order must stay matched.
        fontFileNames = new ArrayList<>();
        fontDisplayNames = new ArrayList<>();

        fontFileNames.add("RobotoCondensed-Light.ttf");
        fontDisplayNames.add("Roboto Condensed Light");

        fontFileNames.add("RobotoCondensed-Regular.ttf");
        fontDisplayNames.add("Roboto Condensed Regular");

        fontFileNames.add("Roboto-Black.ttf");
        fontDisplayNames.add("Roboto Black");

        fontFileNames.add("OpenSans-Bold.ttf");
        fontDisplayNames.add("Open Sans");

        fontFileNames.add("Raleway-Bold.ttf");
        fontDisplayNames.add("Raleway");

        fontFileNames.add("Chango-Regular.ttf");
        fontDisplayNames.add("Chango");

        fontFileNames.add("Dosis-Bold.ttf");
        fontDisplayNames.add("Dosis");

        fontFileNames.add("FrederickatheGreat-Regular.ttf");
        fontDisplayNames.add("Frederick the Great");

        fontFileNames.add("IndieFlower.ttf");
        fontDisplayNames.add("Indie Flower");

        fontFileNames.add("Lobster.ttf");
        fontDisplayNames.add("Lobster");

        fontFileNames.add("Orbitron-Bold.ttf");
        fontDisplayNames.add("Orbitron");

        fontFileNames.add("Play-Bold.ttf");
        fontDisplayNames.add("Play");

        fontFileNames.add("ShadowsIntoLight.ttf");
        fontDisplayNames.add("Shadows Into Light");

        String currentFontName = getSharedPreferences().getString(getKey(), "");

        // If nothing matches, including an empty stored value, currentId stays 0 and the first
        // font is preselected; a stored "Lobster.ttf" gives 9.
        int i = 0, currentId = 0;

        for (String fontName : fontFileNames) {
            currentId = fontName.equals(currentFontName) ? i : currentId;
            i++;
        }

        builder.setSingleChoiceItems(new FontAdapter(this), currentId, this);
        // Clearing the positive button means tapping a row is the only way to save.
        builder.setPositiveButton(null, null);
    }

}
