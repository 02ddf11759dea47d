/*
 * Builds the app information preference list from an XML resource and fills the font and sound
 * license entry with fixed credit text. Tapping the software license entry opens the open-source
 * license screen. The fragment registers itself as that entry's click listener, and its view is
 * painted with the theme's window background color.
 */
package com.zalravan.ut_app.uttimer

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

// 自作ライセンス表示の文字列調整
// ソフトウェアライセンスのリンク設定
class AppInfoFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_app_info, rootKey)

        //Fontの自作ライセンス
        findPreference<Preference>("file_license")!!.summary =
            "● DSEG7ClassicMini-RegularItalic.ttf\nFont \"DSEG\" by Font Author\n" +
                    "● Timer1, Timer2, Timer3, Touch sound\nCopyright 2015 OtoLogic\n" +
                    "● Rotary phone\nCopyright 2018 OtoLogic"

        //ソフトウェアライセンスのリンク設定
        findPreference<Preference>("software_license")!!
            .onPreferenceClickListener = this
    }

    // ソフトウェアライセンス画面へActivityを遷移させる。
    override fun onPreferenceClick(preference: Preference?): Boolean {
        // Only the software license key starts navigation, and a null preference or any other key
        // does nothing. False is returned in every case, so the click is never reported as
        // consumed.
        when (preference?.key) {
            "software_license" -> {
                // The title extra sets the heading shown on the license screen.
                val intent = Intent(activity, OssLicensesMenuActivity::class.java)
                intent.putExtra("title", getString(R.string.title_software_licenses))
                startActivity(intent)
            }
        }
        return false
    }

    // 設定画面の背景色をテーマのwindowBackgroundに固定する
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val value = TypedValue()
        // With references followed, the resource id of the background lands in value.resourceId.
        // getColor then reads that id as a color, so this relies on windowBackground resolving to
        // a color resource.
        requireContext().theme.resolveAttribute(android.R.attr.windowBackground, value, true)
        view.setBackgroundColor(resources.getColor(value.resourceId))
        return view
    }
}
