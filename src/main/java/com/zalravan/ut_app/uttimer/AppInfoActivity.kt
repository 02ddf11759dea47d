/*
 * Shows the app information screen. It applies the keep-screen-on preference and the color theme,
 * sets a toolbar with an up arrow, and places AppInfoFragment into the settings container;
 * pressing up finishes the activity.
 */
package com.zalravan.ut_app.uttimer

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class AppInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (PrefUtil(this).isKeepScreenOn()) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The theme is set before setContentView so that the layout inflates with the chosen
        // style.
        setTheme(ColorStyle(this).returnStyle())
        setContentView(R.layout.activity_app_info)

        // ツールバー設定
        findViewById<Toolbar>(R.id.tool_bar).also { toolbar ->
            toolbar.title = resources.getString(R.string.title_app_info)
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.settingsContainer,
                AppInfoFragment()
            )
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes this screen instead of navigating elsewhere, and super still gets the item
        // afterwards.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
