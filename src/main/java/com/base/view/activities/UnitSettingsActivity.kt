/*
 * Shows a units settings screen with rows for distance, volume, average consumption, fuel price
 * and, when more than one currency is offered, currency. initViews gets the view model and asks it
 * to fetch the settings, and initObservers rebuilds every row whenever unitSettingData emits.
 * Tapping a row opens a list dialog that is given the row's options and current index, and the
 * tapped position is saved through saveUserPrefUnit and usually tagged as a click. Several rows
 * also write a second, linked preference so that related units change together. Every row shares
 * the binding in initLine and the dialog built in openAlertDialogList.
 */
package com.base.view.activities

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.base.domain.entities.TaggingData
import com.base.domain.entities.UnitSettingsData
import com.base.framework.di.domainUnitSettingsModules
import com.base.framework.di.vmUnitSettingsModules
import com.base.view.adapter.ArrayAdapterWithIcon
import com.base.view.viewmodel.UnitSettingsViewModel
import com.peldeto.mym.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module

class UnitSettingsActivity : BaseActivity<UnitSettingsViewModel>(UnitSettingsViewModel::class) {

    /**
     * Lists the Koin modules that provide the view model and the domain layer it depends on.
     */
    override fun getModulesList(): List<Module> {
        return listOf(vmUnitSettingsModules, domainUnitSettingsModules)
    }

    /**
     * The open-screen tag is pushed on every start, so returning to this screen from another
     * activity tags it again.
     */
    override fun onStart() {
        super.onStart()
        // TAGGING PUSH PAGE ACCESS
        baseViewModel.pushOpenScreenEvent(TaggingData("SETTINGS_UNITS", "USER_PROFILE"))
    }

    override fun initViews() {
        initToolbar(R.string.Common_Units)
        // baseViewModel must be assigned here, because fetchUnitSettings on the next line is
        // called on it.
        baseViewModel = getViewModel()
        baseViewModel.fetchUnitSettings()
    }

    override fun initObservers() {
        // Each emission rebinds all rows and replaces their click listeners, so a dialog always
        // opens with the lists and indexes of the latest data.
        baseViewModel.unitSettingData.observe(this) { unitConfig ->
            setView(unitConfig)
        }
    }

    /**
     * Binds each row to its label, its current unit text and a click that opens that unit's choice
     * list. The saves made in the dialog callbacks go only to saveUserPrefUnit, so the rows change
     * only when unitSettingData emits again.
     */
    private fun setView(config: UnitSettingsData) {
        // DISTANCE
        val unitSettingsDistance: View = findViewById(R.id.group_distance)
        initLine(
                unitSettingsDistance,
                getString(R.string.Common_Units_Metrics),
                config.distanceUnitLabel) {
            // Choosing a distance also sets consumption. Position 0 saves consumption 0, and
            // position 1 saves consumption 3 and then distance 1. Any position above 1 saves only
            // the distance and pushes no tag.
            openAlertDialogList(config.unitDefinedListData.distanceList,
                    config.unitListIndex.distanceIndex,
                    { dialog, item ->
                        // PUSH TAGGING / TRACK DATA
                        when (item) {
                            0 -> {
                                baseViewModel.saveUserPrefUnit("PREF_UNIT_CONSUMPTION", item)
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "SELECT_DISTANCE", "CLICK_UNITY_DISTANCE_KM", "SETTINGS_UNITS"))
                            }
                            1 -> {
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "SELECT_DISTANCE", "CLICK_UNITY_DISTANCE_MILES", "SETTINGS_UNITS"))
                                baseViewModel.saveUserPrefUnit("PREF_UNIT_CONSUMPTION", 3)
                            }
                        }

                        // Runs for every position, after any linked consumption value has been
                        // written.
                        baseViewModel.saveUserPrefUnit("PREF_UNIT_DISTANCE", item)

                        dialog.dismiss()
                    }
            )
        }

        // VOLUME
        val unitSettingsVolume: View = findViewById(R.id.group_volume)
        initLine(
                unitSettingsVolume,
                getString(R.string.Common_Units_Volume),
                config.consumptionUnitLabel) {
            // Any position other than 0 is tagged as gallon, whatever the list holds.
            openAlertDialogList(config.unitDefinedListData.volumeList,
                    config.unitListIndex.volumeIndex,
                    { dialog, item ->
                        // PUSH TAGGING / TRACK DATA
                        when (item) {
                            0 -> {
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "CLICK_UNIT_VOLUME", "CLICK_UNITY_VOLUME_LITRE", "SETTINGS_UNITS"))
                            }
                            else -> {
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "CLICK_UNIT_VOLUME", "CLICK_UNITY_VOLUME_GALLON", "SETTINGS_UNITS"))
                            }
                        }

                        // The same position is written to fuel price and to volume, so the two
                        // stay aligned. For example, choosing position 1 sets both to 1, just as
                        // the fuel price row does.
                        baseViewModel.saveUserPrefUnit("PREF_UNIT_FUEL_PRICE", item)
                        baseViewModel.saveUserPrefUnit("PREF_UNIT_VOLUME", item)
                        dialog.dismiss()
                    }
            )
        }

        // AVERAGE CONSUMPTION
        val unitSettingsAvgConsumption: View = findViewById(R.id.group_avg_consumption)
        initLine(
                unitSettingsAvgConsumption,
                getString(R.string.Common_Units_Consumption),
                config.averageConsumptionUnit) {
            // Choosing a consumption unit also sets distance. Positions 0 and 1 force distance 0,
            // and position 2 forces distance 1. For example, choosing 2 saves PREF_UNIT_DISTANCE=1
            // and then PREF_UNIT_CONSUMPTION=2. Higher positions save only consumption and are not
            // tagged.
            openAlertDialogList(config.unitDefinedListData.averageConsumptionList,
                    config.unitListIndex.averageConsumptionIndex,
                    { dialog, item ->
                        when (item) {
                            0 -> {
                                baseViewModel.saveUserPrefUnit("PREF_UNIT_DISTANCE", 0)
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "SELECT_CONSOMPTION", "CLICK_CONSOMPTION_LITER_KM", "SETTINGS_UNITS"))
                            }
                            1 -> {
                                baseViewModel.saveUserPrefUnit("PREF_UNIT_DISTANCE", 0)
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "SELECT_CONSOMPTION", "CLICK_CONSOMPTION_KM_PER_LITER", "SETTINGS_UNITS"))
                            }
                            2 -> {
                                baseViewModel.saveUserPrefUnit("PREF_UNIT_DISTANCE", 1)
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "SELECT_CONSOMPTION", "CLICK_CONSOMPTION_MPG", "SETTINGS_UNITS"))
                            }
                        }
                        baseViewModel.saveUserPrefUnit("PREF_UNIT_CONSUMPTION", item)
                        dialog.dismiss()
                    }
            )
        }

        // AVERAGE FUEL PRICE
        val unitSettingsFuelPrice: View = findViewById(R.id.group_fuel_price)
        initLine(
                unitSettingsFuelPrice,
                getString(R.string.Trips_FuelPrice),
                config.fuelPriceUnit) {
            // Mirrors the volume row: the chosen position is saved to both fuel price and volume,
            // and every position except 0 is tagged as per gallon.
            openAlertDialogList(config.unitDefinedListData.fuelPriceList,
                    config.unitListIndex.fuelPriceIndex,
                    { dialog, item ->

                        // PUSH TAGGING / TRACK DATA
                        when (item) {
                            0 -> {
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "SELECT_COST", "click-[EUR_per_l]", "SETTINGS_UNITS"))
                            }
                            else -> {
                                baseViewModel.pushClickEvent(TaggingData("USER_PROFILE", "SELECT_COST", "click-[EUR_per_gal]", "SETTINGS_UNITS"))
                            }
                        }

                        baseViewModel.saveUserPrefUnit("PREF_UNIT_FUEL_PRICE", item)
                        baseViewModel.saveUserPrefUnit("PREF_UNIT_VOLUME", item)
                        dialog.dismiss()
                    }
            )
        }

        // CURRENCY
        if (config.unitDefinedListData.availableCurrencies.size < 2) {
            // With fewer than two currencies there is nothing to choose, so the row and its
            // divider are hidden. An empty list also takes this branch.
            findViewById<View>(R.id.group_currency).visibility = View.GONE
            findViewById<View>(R.id.group_currency_divider).visibility = View.GONE
        } else {
            val unitSettingsCurrency: View = findViewById(R.id.group_currency)
            initLine(
                    unitSettingsCurrency,
                    getString(R.string.Common_Units_Currency),
                    config.priceUnit) {
                // Saves only the currency and pushes no click tag.
                openAlertDialogList(config.unitDefinedListData.availableCurrencies,
                        config.unitListIndex.currencyIndex,
                        { dialog, item ->
                            baseViewModel.saveUserPrefUnit("PREF_UNIT_CURRENCY", item)
                            dialog.dismiss()
                        }
                )
            }
        }
    }

    /**
     * Looks up both text views inside the given row, so every row layout must contain
     * txt_unit_label and txt_unit_volume. It then sets their text and the row's click listener.
     * The value text is nullable.
     */
    private fun initLine(unitSettings: View, unitLabel: String, unitVolume: String?, onClickListener: View.OnClickListener?) {
        val txtUnitLabel = unitSettings.findViewById<TextView>(R.id.txt_unit_label)
        val txtUnitVolume = unitSettings.findViewById<TextView>(R.id.txt_unit_volume)
        txtUnitLabel.text = unitLabel
        txtUnitVolume.text = unitVolume
        unitSettings.setOnClickListener(onClickListener)
    }

    /**
     * Passes the options, the current index and both check icons to ArrayAdapterWithIcon. The
     * listener receives the tapped position, and each caller dismisses the dialog itself.
     */
    private fun openAlertDialogList(list: List<String>, currentIndex: Int, dialogClickListener: DialogInterface.OnClickListener) {
        val arrayAdapter = ArrayAdapterWithIcon(this, list, currentIndex,
                R.drawable.icon_check,
                R.drawable.icon_check_empty)
        val builder = AlertDialog.Builder(this)
        builder.setAdapter(arrayAdapter, dialogClickListener)
        builder.show()
    }

    /**
     * The layout must contain every group_* row and the currency divider that setView looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_settings_units_refacto
    }
}
