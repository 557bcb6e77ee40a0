package com.peldeto.mym

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.base.data.datasources.RefreshDataSource
import com.base.framework.datasources.impl.RefreshDataWorker
import com.base.view.activities.NotificationSettingActivity
import com.peldeto.mym.activity.settings.SettingsActivity
import com.peldeto.mym.receiver.NotificationPublishReceiver
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithStartStandIns
import com.peldeto.mym.start.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * Job 32's reminder: the daily background refresh the app plans finds the car's next service 30 days away and sets
 * the reminder's alarm; when it goes off, the notification shows.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceReminderTest : WithStartStandIns() {

    private val zone = TimeZone.getDefault()

    @After
    fun end() {
        stopKoin()
        TimeZone.setDefault(zone)
    }

    @Test
    fun `job 32 - the maintenance reminder of a service due in 30 days fires`() {
        // The day's reminder is set for 10:00: the device is in a time zone where it is early morning.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((5 - ZonedDateTime.now(ZoneOffset.UTC).hour).let { if (it < -12) it + 24 else it })))
        val email = "reminder@example.com"
        // the car was registered 30 days short of a year ago (as the garage holds it): its first yearly service is in 30 days
        standIns.backOffice.accounts.getOrCreate(email).apply {
            vehicles += SignedInStart.cars.first().copy(warrantyStartDate = LocalDate.now().plusDays(30).minusYears(1).toString())
            selectedVin = SignedInStart.VIN
        }
        val start = SignedInStart(standIns)
        val device = start.device
        // the phone's battery is charged
        @Suppress("DEPRECATION")
        device.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val main = start.start(email = email)
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // the user turns the maintenance notifications on in the settings
        device.tapMenu(R.id.action_user_menu)
        device.tap(main.findViewById(R.id.menu_user_footer))
        device.tap(device.waitForScreen(SettingsActivity::class.java).view("txt_notifications")!!)
        val settings = device.waitForScreen(NotificationSettingActivity::class.java)
        val label = settings.getString(R.string.DefaultContent_Title_Entretien)
        val row = device.waitFor("the maintenance notifications") {
            settings.view<ViewGroup>("container_notification_liees")!!
                .let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup } }
                .firstOrNull { (it.getChildAt(0) as TextView).text.toString() == label }
        }
        device.tap(row.getChildAt(2) as SwitchCompat)
        device.screenshot("job32-notifications")
        device.back()

        // a day later the OS runs the daily refresh the app planned, with the tags it was planned with
        val planned = WorkManager.getInstance(device.app).getWorkInfosForUniqueWork(RefreshDataSource.TAG_PERIODIC_USER).get().single()
        val work = WorkManagerImpl.getInstance(device.app)
        val tasks = work.workTaskExecutor
        val refresh = RefreshDataWorker(device.app, WorkerParameters(planned.id, Data.EMPTY, planned.tags, WorkerParameters.RuntimeExtras(),
            planned.runAttemptCount, planned.generation, work.configuration.executor, tasks, work.configuration.workerFactory,
            WorkProgressUpdater(work.workDatabase, tasks), WorkForegroundUpdater(work.workDatabase, work.processor, tasks)))
        val result = FutureTask(Callable { refresh.doWork() }).also(work.configuration.executor::execute)
        assertEquals(ListenableWorker.Result.success(), device.waitFor("the refresh") { result.takeIf { it.isDone }?.get() })

        val alarms = shadowOf(device.app.getSystemService(AlarmManager::class.java))
        val alarm = device.waitFor("the reminder's alarm") {
            alarms.scheduledAlarms.mapNotNull { it.operation?.let { operation -> shadowOf(operation).savedIntent } }
                .firstOrNull { it.component?.className == NotificationPublishReceiver::class.java.name }
        }
        val notifications = shadowOf(device.app.getSystemService(NotificationManager::class.java))
        assertNull(notifications.getNotification(SignedInStart.VIN, 2236))
        // 10:00: the alarm goes off, and the OS hands it to the receiver the app's manifest names
        NotificationPublishReceiver().onReceive(device.app, alarm)
        val reminder = notifications.getNotification(SignedInStart.VIN, 2236)!!
        assertEquals("${main.getString(R.string.MyBrand)} - ${main.getString(R.string.LocalNotifications_regularmaintenancetitle)}",
            reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("30", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString().substringAfterLast(' '))
    }
}
