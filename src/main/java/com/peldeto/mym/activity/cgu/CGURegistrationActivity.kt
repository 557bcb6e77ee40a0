/*
 * Hosts CGURegistrationFragment in its container and sets the layout's toolbar as the action bar
 * with an up arrow. The fragment is placed only on first creation, so a restored instance is not
 * replaced after recreation.
 */
package com.peldeto.mym.activity.cgu

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity

class CGURegistrationActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cgu_registration)

        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(com.peldeto.mym.myopel.R.id.container, CGURegistrationFragment())
                .commit()
        }

        val toolbar: Toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar)
        setSupportActionBar(toolbar)

        // The `!!` relies on setSupportActionBar having just installed a toolbar, which makes
        // supportActionBar non-null here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }
}
