/*
 * Shows the settings screen from the preferences XML and applies some changes immediately. A
 * shared-preferences listener, registered in onCreatePreferences, recreates the activity with the
 * new style when the theme or accent changes. It also toggles the window's keep-screen-on flag,
 * and onDestroy unregisters it. Click handlers open web pages or copy a link to the clipboard, and
 * the touch-volume seek bar gets its range from SoundUtil.
 */
package com.zalravan.ut_app.uttimer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

public class SettingsFragment extends PreferenceFragmentCompat {

    private SharedPreferences settingPrefs;
    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly; without
     * this reference the listener could be garbage collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private ClipboardManager manager;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        SoundUtil soundUtil = new SoundUtil(getContext());

        settingPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        listener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                        switch (key) {
                            // setTheme applies the style ColorStyle computes from the new values,
                            // and recreate rebuilds the activity so the whole screen picks it up.
                            case "dark_theme": case "accent_color":
                                getActivity().setTheme(new ColorStyle(getContext()).returnStyle());
                                getActivity().recreate();
                                break;
                            case "keep_screen_on":
                                // The listener receives only the key, so the new value is read
                                // back from prefs; the default true matches
                                // PrefUtil.isKeepScreenOn.
                                if (prefs.getBoolean("keep_screen_on", true)) {
                                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                }
                                else {
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                }
                                break;
                        }
                    }
                };
        // Paired with the unregister call in onDestroy; both use the same listener field.
        settingPrefs.registerOnSharedPreferenceChangeListener(listener);

        // For "Help Us Improve Translation"
        Preference helpImproveTranslation = findPreference("help_improve_translation");
        helpImproveTranslation.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://timer-app.example/help-translate")));
                // Returning false reports the click as not consumed, so the preference's default
                // click handling still runs after the activity starts.
                return false;
            }
        });

        // For "Copy iOS app link"
        Preference iOSAppLink = findPreference("ios_app_link");
        iOSAppLink.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Puts the link on the primary clip with an empty label, and the toast below
                // confirms the copy.
                ClipData clipData = ClipData.newPlainText("", "https://apps.apple.com/app/sample-timer/id0000000000");
                manager.setPrimaryClip(clipData);
                Toast.makeText(getActivity(),
                        getString(R.string.toast_ios_app_link),
                        Toast.LENGTH_LONG).show();
                return false;
            }
        });

        // For "Other Apps"
        Preference otherApps = findPreference("other_apps");
        otherApps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
                return false;
            }
        });

        // Set min and max volume of volume touch seekbar
        SeekBarPreference touchVolume = (SeekBarPreference) findPreference("touch_volume");
        // The seek bar's range follows the minimum and maximum that SoundUtil reports, so stored
        // touch volumes stay within the bounds SoundUtil uses.
        touchVolume.setMin(soundUtil.getMinVolume());
        touchVolume.setMax(soundUtil.getMaxVolume());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TypedValue windowBackground = new TypedValue();
        // Resolves the theme's windowBackground through references, so resourceId names the final
        // resource, which is then read as a color for the list background.
        getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, windowBackground, true);

        view.setBackgroundColor(getResources().getColor(windowBackground.resourceId));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops theme and screen-flag changes from reaching an activity this fragment no longer
        // belongs to.
        settingPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
