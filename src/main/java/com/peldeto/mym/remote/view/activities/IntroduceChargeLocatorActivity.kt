/*
 * Shows a screen that introduces a charge-locator service taken from the view model. All the work
 * happens once, in initViews, and nothing is observed. The service's app name fills the title and
 * the description. Its icon is shown only when this package has a drawable of that name. When the
 * service has a package name, the install button opens that package's Play Store page.
 */
package com.peldeto.mym.remote.view.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.view.activities.BaseActivity
import com.peldeto.mym.R as mymR
import com.peldeto.mym.remote.R
import com.peldeto.mym.remote.framework.di.domainRemoteModules
import com.peldeto.mym.remote.framework.di.vmRemoteModules
import com.peldeto.mym.remote.view.viewmodel.IntroduceChargeLocatorActivityViewModel
import com.peldeto.mym.view.CustomButton
import java.util.Locale

class IntroduceChargeLocatorActivity : BaseActivity<IntroduceChargeLocatorActivityViewModel>(
    IntroduceChargeLocatorActivityViewModel::class
) {
    override fun getLayoutId() = R.layout.introduce_charge_locator_activity
    override fun getModulesList() = listOf(vmRemoteModules, domainRemoteModules)

    override fun initObservers() {

    }

    override fun initViews() {
        initToolbar(mymR.string.Lev_Free2move_bouton_find_charge_station)

        // If the view model returns null, the whole block is skipped and the layout keeps its
        // default texts, icon and an inert button.
        baseViewModel.getChargeLocatorService().let { chargerLocatorService ->
            chargerLocatorService?.apply {

                // A null or empty package name means the install button below never gets a click
                // listener, so tapping it does nothing.
                val hasPackageName = packageName?.isNotEmpty() == true
                appName?.apply {
                    findViewById<TextView>(R.id.locator_service_name_txt).text =
                        getString(mymR.string.Lev_Free2move_Title, this)
                    findViewById<TextView>(R.id.locator_service_desc_txt).text =
                        getString(mymR.string.Lev_Free2move_Description, this)
                }


                // Resolve the icon drawable from its lowercase resource name
                val drawableId = try {
                    // The icon name is lowercased with the default locale, so "ABC" is looked up
                    // as drawable "abc" in the activity's own package. No match gives 0, and a
                    // NullPointerException thrown from the lookup also gives 0.
                    resources.getIdentifier(icon?.lowercase(Locale.getDefault()),
                        "drawable",
                        this@IntroduceChargeLocatorActivity.packageName)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    0
                }
                // A resource id of 0 means no drawable was found. INVISIBLE, not GONE, keeps the
                // image's space in the layout so nearby views stay in place.
                if (drawableId != 0) {
                    findViewById<ImageView>(R.id.icon_free_to_move).let { view ->
                        view.visibility = View.VISIBLE
                        view.setImageResource(drawableId)
                    }
                } else {
                    findViewById<ImageView>(R.id.icon_free_to_move).visibility = View.INVISIBLE
                }

                if (hasPackageName) findViewById<CustomButton>(R.id.install_fin_stations_btn).setOnClickListener {
                    // The Play Store details URL carries the package name as its id query
                    // parameter, and ACTION_VIEW lets the system choose which app opens it.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    startActivity(intent)
                }

            }
        }
    }



}
