// Stand-in for Google Play services OSS licences (not served here): an Activity that lists the
// names in res/raw/third_party_license_metadata (lines "offset:length name") and, for a chosen
// name, shows its text from res/raw/third_party_licenses. Declared in the app's manifest.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    private class Entry(val offset: Int, val length: Int, val name: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entries = readRaw("third_party_license_metadata").toString(Charsets.UTF_8).lines()
            .filter { it.contains(' ') }
            .map { line ->
                val (offset, length) = line.substringBefore(' ').split(':')
                Entry(offset.toInt(), length.toInt(), line.substringAfter(' '))
            }
        val index = intent.getIntExtra(EXTRA_INDEX, -1)
        if (index in entries.indices) {
            val entry = entries[index]
            title = entry.name
            val text = String(readRaw("third_party_licenses"), entry.offset, entry.length, Charsets.UTF_8)
            val padding = (16 * resources.displayMetrics.density).toInt()
            setContentView(ScrollView(this).apply {
                addView(TextView(this@OssLicensesMenuActivity).apply {
                    setText(text)
                    setPadding(padding, padding, padding, padding)
                    setTextIsSelectable(true)
                })
            })
        } else {
            title = "Open source licenses"
            setContentView(ListView(this).apply {
                adapter = ArrayAdapter(this@OssLicensesMenuActivity, android.R.layout.simple_list_item_1, entries.map { it.name })
                // Unlike the Play services library, which opens its separate OssLicensesActivity
                // to show one license, this stub starts itself again with the tapped position as
                // the index extra.
                setOnItemClickListener { _, _, position, _ ->
                    startActivity(Intent(this@OssLicensesMenuActivity, OssLicensesMenuActivity::class.java).putExtra(EXTRA_INDEX, position))
                }
            })
        }
    }

    private fun readRaw(name: String): ByteArray =
        resources.openRawResource(resources.getIdentifier(name, "raw", packageName)).use { it.readBytes() }

    private companion object {
        const val EXTRA_INDEX = "oss_license_index"
    }
}
