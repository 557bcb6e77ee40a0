package com.peldeto.mym.activity.send2nav

import android.os.Bundle
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.databinding.ActivitySendToNavBinding

/**
 * Hosts the send-to-navigation screen (SendToNavFragment): pick a destination on the map or in the
 * favourites and send it to the car's navigation system.
 */
class SendToNavActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySendToNavBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, SendToNavFragment(), SendToNavFragment::class.java.simpleName)
                .commit()
        }
    }
}
