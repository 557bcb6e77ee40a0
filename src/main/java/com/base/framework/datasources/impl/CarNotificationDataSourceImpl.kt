/*
 * Posts local Android notifications about a user's cars: new trips, low fuel, and a fuel level
 * that has risen since the previous reading. Each kind is gated by a named setting in
 * NotificationSettingManager and reads car and user data from the database sources. It then
 * launches a main-dispatcher coroutine that builds PendingIntents into MainTabActivity (plus a
 * dismiss broadcast for trips and low fuel) and hands them to NotificationManagerDataSource.
 * Low-fuel state per car is kept as a user preference, while the last fuel level used by the rise
 * check lives in default SharedPreferences.
 */
package com.base.framework.datasources.impl

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import androidx.core.content.ContextCompat

import com.base.data.datasources.CarNotificationDataSource
import com.base.data.datasources.NotificationManagerDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.data.datasources.db.DBUserPreferenceDataSource
import com.base.utils.NotificationSettingManager
import com.base.utils.toCultureContext
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.receiver.NotificationDismissedReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CarNotificationDataSourceImpl(
    private val context: Context,
    private val dbCarDataSource : DBCarDataSource,
    private val dbUserDataSource : DBUserDataSource,
    private val notificationSettingManager: NotificationSettingManager,
    private val notificationManagerDataSource : NotificationManagerDataSource,
    private val dbUserPreferenceDataSource : DBUserPreferenceDataSource) : CarNotificationDataSource{

    /**
     * Notification building runs in coroutines started on this scope, so the suspend callers
     * return as soon as launch is called, without waiting for the notification to be shown.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    companion object {
        // Each ID is used both as the notification ID and as the PendingIntent request code, so
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier intent of the same kind.
        const val NOTIFICATION_ID_TRIPS = 1350
        const val NOTIFICATION_ID_LOWFUEL = 134
        const val NOTIFICATION_ID_FUEL_PRICE = 135
        // The car ID is appended to form the key; the stored value is compared against "true" or
        // against the fuel level last notified, as a Float string such as "12.0".
        const val PREF_NOTIFICATION_LOWFUEL_DISMISSED = "PREF_NOTIFICATION_FUEL_DISMISSED_"
    }
    override suspend fun notifyNewTrips(vin:String) {
        val localizedContext = context.toCultureContext()
        // Returning here skips every database read when trip notifications are switched off.
        if(!notificationSettingManager.notificationIsEnable("TRIPS_NOTIFICATION")){
            return
        }

        // The model is fetched before launch because getCarShortModel suspends on database reads,
        // while the launched block only builds intents.
        val strCarShortModel = getCarShortModel(vin)

        mainScope.launch {
            val notifyIntent = Intent(context, NotificationDismissedReceiver::class.java)
            notifyIntent.putExtra("EXTRA_VIN_NOTIF", vin)
            notifyIntent.putExtra(
                "EXTRA_NOTIFICATION_ID",
                NOTIFICATION_ID_TRIPS
            )
            // The VIN and notification ID travel with the dismiss broadcast so the receiver can
            // tell which car's notification was swiped away.
            val dismissPendingIntent = PendingIntent.getBroadcast(
                context,
                NOTIFICATION_ID_TRIPS, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val intent = Intent(context, MainTabActivity::class.java)
            intent.putExtra(
                "EXTRA_VIN_NOTIF",
                vin
            )
            intent.putExtra("FLAG_TAB_TRIPS", true)

            // This shares its request code with the dismiss intent, but one is an activity
            // PendingIntent and the other a broadcast, so they stay distinct.
            val pendingIntent = PendingIntent.getActivity(
                context, NOTIFICATION_ID_TRIPS, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val bigTxtBody =
                localizedContext.getString(R.string.LocalNotifications_conduitedetail)
            val strTitle =
                (localizedContext.getString(R.string.MyBrand)
                        + " - " + strCarShortModel)

            notificationManagerDataSource.showNotification(
                NOTIFICATION_ID_TRIPS,
                vin,
                R.drawable.ic_tab_trips,
                context.getString(R.string.Common_Notifications),
                context.getString(R.string.Common_Notifications),
                "default_channel",
                NotificationManager.IMPORTANCE_HIGH,
                strTitle,
                bigTxtBody,
                null,
                pendingIntent,
                dismissPendingIntent,
                System.currentTimeMillis(),
                ContextCompat.getColor(context, R.color.maintenanceItemTodayBackground),
                16
            )

            MyMLogger.i("Notification received - New Trips")
        }


    }

    override suspend fun notifyFuelLevel(userEmail:String, carInfoBO: CarInfoBO) {
        if(!notificationSettingManager.notificationIsEnable("FUEL_NOTIFICATION")){
            return
        }

        val carId = carInfoBO.carID
        val key = PREF_NOTIFICATION_LOWFUEL_DISMISSED+carId
        // The preference is read for the email from dbUserDataSource, not for the userEmail
        // parameter.
        val fuelDismissed = dbUserPreferenceDataSource.getUserPreference(dbUserDataSource.getUserEmail(),key)

        // notify low fuel unless dismissed or already notified for this level
        if (fuelIsValide(carInfoBO) && carInfoBO.fuelLevel <= 15f &&
            (!"true".equals(fuelDismissed, ignoreCase = true) &&
                    !carInfoBO.fuelLevel.toString().equals(fuelDismissed, ignoreCase = true)
                    )
        ) {
            // Example: at 12.0 with nothing stored, this notifies and stores "12.0". Another 12.0
            // reading matches and is skipped, while 10.0 notifies again. A later valid reading
            // above 15, such as 20.0, removes the notification and clears the key so the next low
            // level notifies.
            doNotifyFuelLevel(carInfoBO.carID, carInfoBO.fuelLevel)
            dbUserPreferenceDataSource.updateUserPreference(dbUserDataSource.getUserEmail(),key,carInfoBO.fuelLevel.toString())
        } else if (fuelIsValide(carInfoBO) && carInfoBO.fuelLevel > 15f) {
            notificationManagerDataSource.removeNotification(carInfoBO.carID, NOTIFICATION_ID_LOWFUEL)
            // Removal uses the userEmail parameter, unlike the read above.
            dbUserPreferenceDataSource.removeUserPreference(userEmail,key)
        }
    }

    private fun fuelIsValide(carInfoBO: CarInfoBO): Boolean {
        // A reading counts only when the level is in (0, 100] and autonomy is positive; other
        // readings neither notify nor clear the stored state.
        return carInfoBO.fuelLevel > 0 && carInfoBO.fuelLevel <= 100 && carInfoBO.fuelAutonomy > 0
    }

    override suspend fun notifyFuelLevelUpRaised(carInfoBO: CarInfoBO) {
        val carVIN = carInfoBO.carID

        val newFuelLevel = carInfoBO.fuelLevel
        val previousFuelLevelKey = "PREF_FOR_FUEL_PRICE"+carInfoBO.carID
        val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val previousFuelLevel = defaultPreferences.getFloat(previousFuelLevelKey, 0f)
        // The threshold is 10% above the previous level. For example, 40 gives 44, so a new level
        // of 50 notifies. With no stored value the previous level defaults to 0, the threshold is
        // 0 and nothing is sent, so the first reading is only stored.
        val threshold = previousFuelLevel + previousFuelLevel * .1f

        // The type checks look at the database's selected car, not at the car in carInfoBO.
        if (fuelIsValide(carInfoBO) && threshold != 0f &&
            newFuelLevel > threshold && !isSelectedCarPHEV() && !isSelectedCarBEV()
        ) {
            doNotifyFuelPriceRaised(carVIN)
        }

        // The level is saved after the comparison, so the next call compares against this reading.
        // Invalid readings leave the stored value untouched; commit writes synchronously.
        if (fuelIsValide(carInfoBO)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putFloat(previousFuelLevelKey, newFuelLevel).commit()
        }
    }

    private fun isSelectedCarPHEV(): Boolean {
        val car = dbCarDataSource.getSelectedCar()
        // True only when a selected car exists and its typeVehicle is 3.
        return car != null && car.typeVehicle == 3
    }

    private fun isSelectedCarBEV(): Boolean {
        val car = dbCarDataSource.getSelectedCar()
        // True only when a selected car exists and its typeVehicle is 4.
        return car != null && car.typeVehicle == 4
    }


    private suspend fun doNotifyFuelLevel(carVIN:String, fuelLevel: Float) {
        val strCarShortModel = getCarShortModel(carVIN)

        mainScope.launch {
            val localizedContext = context.toCultureContext()
            val notifyIntent = Intent(context, NotificationDismissedReceiver::class.java)
            notifyIntent.putExtra("EXTRA_VIN_NOTIF", carVIN)
            notifyIntent.putExtra(
                "EXTRA_NOTIFICATION_ID",
                NOTIFICATION_ID_LOWFUEL
            )
            val dismissPendingIntent = PendingIntent.getBroadcast(
                context,
                NOTIFICATION_ID_LOWFUEL, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val intent = Intent(context, MainTabActivity::class.java)
            // Unlike the trips intent, no VIN extra is added here, only the tab flag.
            intent.putExtra("FLAG_TAB_HOME_FUEL_LEVEL", true)

            val pendingIntent = PendingIntent.getActivity(
                context, NOTIFICATION_ID_LOWFUEL, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // toInt truncates, so 12.7 is shown as "12%".
            val strFuelLevel = fuelLevel.toInt().toString() + "%"

            val bigTxtBody = localizedContext.getString(
                R.string.LocalNotifications_lowfueldetail,
                strCarShortModel, strFuelLevel
            )

            val strTitle =
                (localizedContext.getString(R.string.MyBrand)
                        + " - " + localizedContext.getString(R.string.LocalNotifications_lowfueltitle))

            notificationManagerDataSource.showNotification(
                NOTIFICATION_ID_LOWFUEL,
                carVIN,
                R.drawable.ic_notification_fuel,
                context.getString(R.string.Common_Notifications),
                context.getString(R.string.Common_Notifications),
                "default_channel",
                NotificationManager.IMPORTANCE_HIGH,
                strTitle,
                bigTxtBody,
                null,
                pendingIntent,
                dismissPendingIntent,
                System.currentTimeMillis(),
                ContextCompat.getColor(
                    context,
                    R.color.maintenanceItemTodayBackgroundHighlighted
                ),
                16
            )

            MyMLogger.i("Notification received - Low Fuel Level")
        }
    }


    private suspend fun doNotifyFuelPriceRaised(carVIN:String) {
        val localizedContext = context.toCultureContext()
        // The setting is checked here, so this notification has its own switch;
        // notifyFuelLevelUpRaised does no gating itself.
        if(!notificationSettingManager.notificationIsEnable("FUEL_PRICE_NOTIFICATION")){
            return
        }

        val strCarShortModel = getCarShortModel(carVIN)

        mainScope.launch {
            val intent = Intent(context, MainTabActivity::class.java)
            intent.putExtra("FLAG_TAB_CARINFO_FUEL_PRICE", true)

            val pendingIntent = PendingIntent.getActivity(
                context, NOTIFICATION_ID_FUEL_PRICE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val bigTxtBody =
                localizedContext.getString(R.string.LocalNotifications_Addfueldetail, strCarShortModel)

            val strTitle =
                (localizedContext.getString(R.string.MyBrand)
                        + " - " + localizedContext.getString(R.string.LocalNotifications_Addfueltitle))

            notificationManagerDataSource.showNotification(
                NOTIFICATION_ID_FUEL_PRICE,
                carVIN,
                R.drawable.ic_notification_fuel,
                context.getString(R.string.Common_Notifications),
                context.getString(R.string.Common_Notifications),
                "default_channel",
                NotificationManager.IMPORTANCE_HIGH,
                strTitle,
                bigTxtBody,
                null,
                pendingIntent,
                null,
                System.currentTimeMillis(),
                ContextCompat.getColor(
                    context,
                    R.color.maintenanceItemTodayBackgroundHighlighted
                ),
                16
            )
            MyMLogger.i("Notification received - Fuel Price Raised")
        }
    }



    private suspend fun getCarShortModel(carVIN : String): String {
        val resultCarList = dbCarDataSource.listUserCars(dbUserDataSource.getUserEmail())
        // The VIN match ignores case. With no matching car or a null shortModel the result is "",
        // so a trips title then ends in " - ".
        resultCarList.firstOrNull { carVIN.equals(it.vin,true) }?.let {
            return it.shortModel?:""
        }

        return ""
    }
}
