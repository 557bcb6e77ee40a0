package com.peldeto.mym.smartapps.view.activities

import android.os.Bundle
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.smartapps.view.fragments.TripsTutoFragment

/**
 * Shows TripsTutoFragment full screen; its finish button closes the activity.
 */
class TripsTutoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_wrapper)
        // After recreation the fragment manager restores the tutorial itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, TripsTutoFragment())
                .commit()
        }
    }
}
