package com.peldeto.mym.activity.debug

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.base.view.adapter.ApiCallViewHolder
import com.peldeto.bouser.mym.bo.ApiCall

/**
 * Debug screen showing one logged server call: date, method, URL, status, duration, the request
 * headers or body and the response. The text can be selected and copied.
 */
class DetailApiLogCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val call = intent.getParcelableExtra<ApiCall>(ApiCallViewHolder.EXTRA_API_CALL)
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(this).apply {
            setTextIsSelectable(true)
            setPadding(padding, padding, padding, padding)
            text = call?.let {
                "${it.date}\n${it.method} ${it.url}\nStatus: ${it.status} (${it.duration} ms)\n\n" +
                    "Request:\n${it.header}\n\nResponse:\n${it.response}"
            } ?: ""
        }
        setContentView(ScrollView(this).apply { addView(text) })
        title = call?.method ?: ""
    }
}
