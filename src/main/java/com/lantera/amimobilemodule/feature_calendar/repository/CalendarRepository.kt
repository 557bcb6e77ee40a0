/*
 * Reads today's instances from the Android calendar provider and turns them into Event objects,
 * each carrying location and phone-number actions and its largest reminder offset. The work sits
 * behind the calendar permission flow. While permission is granted, a day-change trigger and a
 * provider-change trigger each cause a full re-query. nextEventsFlow then re-filters the latest
 * list on every time broadcast, so timed events drop out once they end. systemTickFlow shares one
 * broadcast receiver among its collectors, and currentDayOfYear holds the last day seen by
 * getOnDateChangedFlow; the notification and navigation-app settings pass straight through to
 * CalendarPreferences.
 */
package com.lantera.amimobilemodule.feature_calendar.repository

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMap
import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import com.lantera.amimobilemodule.basics_common.commons.extensions.registerObserver
import com.lantera.amimobilemodule.feature_calendar.CalendarModuleFacade
import com.lantera.amimobilemodule.feature_calendar.model.Event
import com.lantera.amimobilemodule.feature_calendar.model.EventAction
import com.lantera.amimobilemodule.feature_calendar.model.EventActionType
import com.lantera.amimobilemodule.feature_calendar.persistence.CalendarPreferences
import com.lantera.amimobilemodule.feature_calendar.repository.model.Instance
import com.lantera.amimobilemodule.feature_calendar.repository.model.RawReminderMethod
import com.lantera.amimobilemodule.feature_calendar.repository.model.Reminder
import com.lantera.amimobilemodule.feature_calendar.utils.CalendarUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.koin.java.KoinJavaComponent

/**
 * Each dependency below is a lazy Koin delegate, so it is resolved on first access and not when
 * the repository is constructed.
 */
internal class CalendarRepository {

    private val context: Context by KoinJavaComponent.inject(Context::class.java)
    private val preferences: CalendarPreferences by KoinJavaComponent.inject(CalendarPreferences::class.java)
    private val contentResolver: ContentResolver by KoinJavaComponent.inject(ContentResolver::class.java)
    private val permissionHandler: PermissionHandler by KoinJavaComponent.inject(PermissionHandler::class.java)
    private val calendarUtils: CalendarUtils by KoinJavaComponent.inject(CalendarUtils::class.java)
    /**
     * Day of year last seen by getOnDateChangedFlow; it starts as null, so the first tick always
     * counts as a day change, and it keeps its value across re-subscriptions.
     */
    private var currentDayOfYear: Int? = null

    /**
     * One receiver serves every subscriber: WhileSubscribed registers it when the first collector
     * arrives and unregisters it, through awaitClose, when the last one leaves. With replay 0 a
     * late collector gets no earlier tick, which is why getSystemTickFlow prepends its own value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val systemTickFlow: Flow<Boolean> = callbackFlow {

        val actions: List<String> = listOf(
            Intent.ACTION_TIME_TICK,
            Intent.ACTION_DATE_CHANGED,
            Intent.ACTION_TIME_CHANGED
        )

        val broadcastReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context?, intent: Intent) {
                if (actions.contains(intent.action)) {
                    // trySend does not suspend, so onReceive never blocks; if the channel cannot
                    // accept the value, that tick is lost rather than queued.
                    trySend(true)
                }
            }
        }

        val intentFilter = IntentFilter().apply {
            actions.forEach(::addAction)
        }

        // The receiver must be unregistered in awaitClose below, otherwise it would stay
        // registered after collection stops.
        context.registerReceiver(broadcastReceiver, intentFilter)

        awaitClose {
            context.unregisterReceiver(broadcastReceiver)
        }
    }.shareIn(
        scope = ProcessLifecycleOwner.get().lifecycleScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 0
    )

    /**
     * For each new list of today's events, a tick subscription re-filters it: all-day events stay,
     * and timed events stay while now <= end. For example, an event ending at 10:00 is still
     * listed at the 10:00 tick and is gone at 10:01. flatMapLatest drops the previous tick
     * subscription when the list changes, and replay 1 gives new subscribers the last list at
     * once.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val nextEventsFlow: Flow<List<Event>> = channelFlow {
        getEventsOfTodayFlow()
            .flatMapLatest {
                if (it.isNotEmpty()) {
                    getSystemTickFlow()
                        .map { _ ->
                            val nowMs = calendarUtils.getCurrentDateTime().millis
                            // The inner it shadows the outer list; it is one Event.
                            it.filter {
                                it.isAllDay || nowMs <= it.end
                            }
                        }
                }
                else {
                    // When there are no events, no tick subscription is made, so no receiver is
                    // registered just for filtering.
                    flowOf(listOf())
                }
            }
            .distinctUntilChanged()
            .onEach(::trySend)
            .launchIn(scope = this)
    }.shareIn(
        scope = ProcessLifecycleOwner.get().lifecycleScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1
    )

    fun setCalendarNotificationEnabled(isEnabled: Boolean) {
        preferences.setCalendarNotificationEnabled(isEnabled)
    }

    fun isCalendarNotificationEnabled(): Boolean = preferences.isCalendarNotificationEnabled()

    fun isCalendarNotificationEnabledFlow(): Flow<Boolean> =
        preferences.isCalendarNotificationEnabledFlow()

    fun setCalendarNavigationApp(externalApp: ExternalApp) {
        preferences.setCalenderNavigationApp(externalApp)
    }

    fun getCalendarNavigationAppFlow(): Flow<ExternalApp?> =
        preferences.calendarNavigationAppFlow

    /**
     * The leading true lets collectors compute at once instead of waiting up to a minute for the
     * first ACTION_TIME_TICK.
     */
    fun getSystemTickFlow(): Flow<Boolean> = merge(
        flowOf(true),
        systemTickFlow
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getEventsOfTodayFlow(): Flow<List<Event>> {
        // When permission is revoked, flatMapLatest cancels the provider observers and any running
        // query and emits an empty list.
        return permissionHandler.isPermissionEnabledFlow(CalendarModuleFacade.getPermissionRequiredList())
            .flatMapLatest {
                if (it) {
                    // At start both sources emit, so a query can begin twice; flatMapLatest
                    // cancels an earlier query that is still running whenever a new trigger
                    // arrives.
                    merge(
                        getOnDateChangedFlow(),
                        getCalendarProviderUpdatesFlow()
                    )
                        .flatMapLatest {
                            flow {
                                val nowDateTime = calendarUtils.getCurrentDateTime()

                                // Bounds of the current day in the zone of calendarUtils'
                                // DateTime, from 00:00:00.000 to 23:59:59.999 inclusive.
                                val todayBegin = nowDateTime.withTime(0, 0, 0, 0).millis
                                val todayEnd = nowDateTime.withTime(23, 59, 59, 999).millis
                                val nowDayOfYear = nowDateTime.dayOfYear

                                val instances = getInstances(begin = todayBegin, end = todayEnd)
                                val events = instances.parallelMap { instance ->
                                    val description = instance.description

                                    // Actions are ordered with the location first, then phone
                                    // numbers in the order getPhoneNumbersFromText returns them.
                                    val actions = buildList<EventAction> {
                                        instance.location
                                            ?.let { location ->
                                                add(
                                                    EventAction(
                                                        text = location,
                                                        type = EventActionType.LOCATION
                                                    )
                                                )
                                            }

                                        // getInstances has already turned blank descriptions into
                                        // null, so this also covers the null case.
                                        if (!description.isNullOrBlank()) {
                                            val phoneNumbers =
                                                calendarUtils.getPhoneNumbersFromText(description)

                                            for (phoneNumber in phoneNumbers) {
                                                add(
                                                    EventAction(
                                                        text = phoneNumber,
                                                        type = EventActionType.PHONE_NUMBER
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    val reminders = getReminders(instance.eventId)
                                    // The largest reminder wins, and no reminders gives 0. For
                                    // example, reminders of 10 and 30 minutes give reminderMinutes
                                    // = 30.
                                    val notificationOffset =
                                        reminders.maxOfOrNull { it.minutes }.orZero()
                                    Event(
                                        id = instance.eventId,
                                        title = instance.title,
                                        description = description,
                                        start = instance.begin,
                                        end = instance.end,
                                        isAllDay = instance.allDay,
                                        reminderMinutes = notificationOffset,
                                        actions = actions
                                    )
                                }

                                emit(
                                    events.filter {
                                        // Events with no actions are dropped. All-day starts are
                                        // read in UTC, as the calendar provider stores them at UTC
                                        // midnight, and they are kept only when that date's day of
                                        // year is today. This drops, for example, yesterday's
                                        // all-day event whose UTC span still overlaps today's
                                        // local range. Timed events pass whenever the provider
                                        // returned them for the range.
                                        it.actions.isNotEmpty() && (
                                                (it.isAllDay && DateTime(it.start, DateTimeZone.UTC).dayOfYear == nowDayOfYear)
                                                        || it.isAllDay.not()
                                                )
                                    }
                                )
                            }
                        }
                } else {
                    // Without permission, the provider is never queried.
                    flowOf(listOf())
                }
            }
    }

    /**
     * Per the Instances contract, begin and end are appended as path segments, and instances
     * overlapping that range are returned. The sort places timed rows (ALL_DAY 0) before all-day
     * rows, then orders by start and title; a null cursor yields an empty list.
     */
    private suspend fun getInstances(begin: Long, end: Long): List<Instance> =
        withContext(Dispatchers.IO) {
            val uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon()
            ContentUris.appendId(uriBuilder, begin)
            ContentUris.appendId(uriBuilder, end)

            val instancesCursor = contentResolver.query(
                uriBuilder.build(),
                INSTANCE_PROJECTION,
                null,
                null,
                "${CalendarContract.Instances.ALL_DAY} ASC, ${CalendarContract.Instances.BEGIN} ASC, ${CalendarContract.Instances.TITLE} ASC"
            )

            buildList<Instance> {
                // use closes the cursor even if reading a row throws.
                instancesCursor?.use {
                    while (instancesCursor.moveToNext()) {

                        val id: Long = instancesCursor.getLong(INSTANCE_PROJECTION_ID_INDEX)
                        val eventId: Long =
                            instancesCursor.getLong(INSTANCE_PROJECTION_EVENT_ID_INDEX)
                        val begin: Long = instancesCursor.getLong(INSTANCE_PROJECTION_BEGIN_INDEX)
                        val end: Long = instancesCursor.getLong(INSTANCE_PROJECTION_END_INDEX)
                        // Blank title, description and location become null, so later code only
                        // has to check for null.
                        val title: String? =
                            instancesCursor.getString(INSTANCE_PROJECTION_TITLE_INDEX)
                                ?.takeIf { it.isNotBlank() }
                        val description: String? =
                            instancesCursor.getString(INSTANCE_PROJECTION_DESCRIPTION_INDEX)
                                ?.takeIf { it.isNotBlank() }
                        val location = instancesCursor.getString(INSTANCE_PROJECTION_EVENT_LOCATION_INDEX)
                            ?.takeIf { it.isNotBlank() }
                        // The provider stores ALL_DAY as 1 for all-day instances; any other value
                        // is read as timed.
                        val isAllDay: Boolean =
                            instancesCursor.getInt(INSTANCE_PROJECTION_ALL_DAY) == 1

                        add(
                            Instance(
                                id = id,
                                eventId = eventId,
                                begin = begin,
                                end = end,
                                title = title,
                                description = description,
                                location = location,
                                allDay = isAllDay
                            )
                        )
                    }
                }
            }
        }

    /**
     * Runs one query per event, bound through a selection argument; a null cursor yields an empty
     * list.
     */
    private suspend fun getReminders(eventId: Long): List<Reminder> =
        withContext(Dispatchers.IO) {
            val remindersCursor = contentResolver.query(
                CalendarContract.Reminders.CONTENT_URI,
                REMINDER_PROJECTION,
                "(${CalendarContract.Reminders.EVENT_ID} = ?)",
                arrayOf(eventId.toString()),
                null
            )

            buildList<Reminder> {
                remindersCursor?.use {
                    while (remindersCursor.moveToNext()) {

                        val id = remindersCursor.getLong(REMINDER_PROJECTION_ID_INDEX)
                        val reminderEventId = remindersCursor.getLong(REMINDER_PROJECTION_EVENT_ID_INDEX)
                        val minutes = remindersCursor.getInt(REMINDER_PROJECTION_MINUTES_INDEX)
                        // RawReminderMethod.from must return non-null for every stored method
                        // code, because !! throws NullPointerException on a null result.
                        val method = remindersCursor.getInt(REMINDER_PROJECTION_METHOD_INDEX)
                            .let(RawReminderMethod::from)!!

                        add(
                            element = Reminder(
                                id = id,
                                eventId = reminderEventId,
                                minutes = minutes,
                                method = method
                            )
                        )
                    }
                }
            }
        }


    /**
     * The leading true lets a query run as soon as collection starts, including after permission
     * is granted again; later values come from a content observer on CalendarContract.CONTENT_URI.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getCalendarProviderUpdatesFlow(): Flow<Boolean> = merge(
        flowOf(true),
        contentResolver.registerObserver(CalendarContract.CONTENT_URI, onChanged = { true })
    )

    /**
     * Emits true only when the day of year differs from currentDayOfYear and ignores other ticks.
     * For example, ticks at 23:59 and 00:00 give different days, so the second one triggers a
     * re-query. Because the field is not reset, re-subscribing on the same day emits nothing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getOnDateChangedFlow(): Flow<Boolean> = getSystemTickFlow()
        .flatMapLatest {
            val today = calendarUtils.getCurrentDateTime()
            val currentDay: Int = today.dayOfYear

            if (currentDayOfYear != currentDay) {
                currentDayOfYear = currentDay
                flowOf(true)
            }
            else {
                emptyFlow()
            }
        }


    companion object {
        /**
         * Column order must match the INSTANCE_PROJECTION_* indices below, because rows are read
         * by position.
         */
        val INSTANCE_PROJECTION: Array<out String?> = arrayOf(
            CalendarContract.Instances._ID,
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.ALL_DAY
        )

        const val INSTANCE_PROJECTION_ID_INDEX = 0
        const val INSTANCE_PROJECTION_EVENT_ID_INDEX = 1
        const val INSTANCE_PROJECTION_BEGIN_INDEX = 2
        const val INSTANCE_PROJECTION_END_INDEX = 3
        const val INSTANCE_PROJECTION_TITLE_INDEX = 4
        const val INSTANCE_PROJECTION_DESCRIPTION_INDEX = 5
        const val INSTANCE_PROJECTION_EVENT_LOCATION_INDEX = 6
        const val INSTANCE_PROJECTION_ALL_DAY = 7

        /**
         * Column order must match the REMINDER_PROJECTION_* indices below, because rows are read
         * by position.
         */
        val REMINDER_PROJECTION: Array<String?> = arrayOf(
            CalendarContract.Reminders._ID,
            CalendarContract.Reminders.EVENT_ID,
            CalendarContract.Reminders.MINUTES,
            CalendarContract.Reminders.METHOD
        )
        const val REMINDER_PROJECTION_ID_INDEX: Int = 0
        const val REMINDER_PROJECTION_EVENT_ID_INDEX: Int = 1
        const val REMINDER_PROJECTION_MINUTES_INDEX: Int = 2
        const val REMINDER_PROJECTION_METHOD_INDEX: Int = 3
    }
}
