/*
 * Reads and writes string settings in one private `SharedPreferences` file. Each `getInstance`
 * call builds a new wrapper over that same named file, so every instance sees the same values.
 */
package dradalin.armyphotosuit.Otherfile;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app, kept in SharedPreferences.
 */
public class PreferencesUtils {

    private SharedPreferences preferences;

    private PreferencesUtils(Context context) {
        preferences = context.getSharedPreferences("armyphotosuit", Context.MODE_PRIVATE);
    }

    public static PreferencesUtils getInstance(Context context) {
        return new PreferencesUtils(context);
    }

    public String getPrefString(String key) {
        // A missing key reads as an empty string, not null.
        return preferences.getString(key, "");
    }

    public void setPrefString(String key, String value) {
        // `apply` writes to disk in the background, but a following `getPrefString` already sees
        // the new value.
        preferences.edit().putString(key, value).apply();
    }
}
