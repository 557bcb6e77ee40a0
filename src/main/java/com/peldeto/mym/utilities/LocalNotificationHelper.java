/*
 * Builds and posts local notifications for a vehicle identified by its VIN: an inactivity alert,
 * maintenance reminders and a privacy message. The inactivity and maintenance paths first ask an
 * asynchronous use case whether that notification type is enabled, then post their work to the
 * main looper. The privacy path builds and shows its notification at once. Every notification is
 * built by createNotification, which also registers the shared channel, and is posted by
 * displayNotification with the VIN as tag. Maintenance reminders pass through
 * scheduleMaintenanceNotification, which uses per-VIN preferences so each target time is scheduled
 * once, then scheduleNotification, which either arms an alarm or shows the notification
 * immediately.
 */
package com.peldeto.mym.utilities;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.base.domain.entities.TaggingData;
import com.base.domain.repository.CarRepository;
import com.base.domain.usecases.PushAnalyticsTagUseCase;
import com.base.domain.usecases.preference.GetUserPreferenceUseCase;
import com.base.domain.usecases.preference.RemoveUserPreferenceUseCase;
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase;
import com.base.domain.usecases.utility.IsNotificationEnableUseCase;
import com.base.utils.CalendarUtilsKt;
import com.peldeto.bouser.mym.bo.MaintenanceStepBO;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.MainTabActivity;
import com.peldeto.mym.receiver.NotificationDismissedReceiver;
import com.peldeto.mym.receiver.NotificationPublishReceiver;

import java.util.Calendar;

import org.koin.java.KoinJavaComponent;

public final class LocalNotificationHelper {

    /**
     * All six dependencies are resolved from Koin when the class initializes, so the Koin
     * container must already be started before any method here is first called.
     */
    private static final CarRepository carRepository = KoinJavaComponent.get(CarRepository.class);

    private static final IsNotificationEnableUseCase isNotificationEnableUseCase = KoinJavaComponent.get(IsNotificationEnableUseCase.class);

    private static final PushAnalyticsTagUseCase pushAnalyticsTagUseCase = KoinJavaComponent.get(PushAnalyticsTagUseCase.class);

    private static final RemoveUserPreferenceUseCase removeUserPreferenceUseCase = KoinJavaComponent.get(RemoveUserPreferenceUseCase.class);

    private static final GetUserPreferenceUseCase getUserPreferenceUseCase = KoinJavaComponent.get(GetUserPreferenceUseCase.class);

    private static final UpdateUserPreferenceUseCase updateUserPreferenceUseCase = KoinJavaComponent.get(UpdateUserPreferenceUseCase.class);

    private LocalNotificationHelper() {
    }


    /**
     * Shows the inactivity notification for one vehicle only when the AMI_NOTIFICATION setting is
     * enabled. The check completes asynchronously and the work is then posted to the main looper,
     * so this returns before anything is displayed.
     */
    public static void triggerAMINotification(Context context, String vinCode) {
        isNotificationEnableUseCase.invokeSuspend("AMI_NOTIFICATION")
                .thenAcceptAsync(isNotificationEnable -> {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                                if (isNotificationEnable) {
                                    Intent notificationIntent = new Intent(context, MainTabActivity.class);
                                    notificationIntent.putExtra("EXTRA_VIN_KEY", vinCode);
                                    // PendingIntents are matched by request code and target, not
                                    // extras, so with request code 0 and FLAG_UPDATE_CURRENT a
                                    // later PendingIntent for MainTabActivity with code 0 updates
                                    // the extras of this one.
                                    PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 0,
                                            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    // Strings come from the culture-wrapped context, while the
                                    // color lookup and system services use the original context.
                                    Context wrapperContext = getCultureContext(context);
                                    Notification notification = createNotification(
                                            context,
                                            wrapperContext.getString(R.string.O2C_Notifications_Inactivity_AmiConnection),
                                            wrapperContext.getString(R.string.O2C_LocalNotifications_Inactivity),
                                            R.mipmap.icon_launcher,
                                            ContextCompat.getColor(context, R.color.maintenanceItemTodayBackgroundHighlighted),
                                            clickPendingIntent,
                                            null,
                                            System.currentTimeMillis());
                                    // Auto-cancel removes the notification once the user taps it.
                                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                                    // The ID is the last five characters of the VIN read as a
                                    // number, e.g. a VIN ending in 04217 gives 4217. A VIN shorter
                                    // than five characters, or ending in non-digits, makes this
                                    // throw.
                                    int notificationID = Integer.parseInt(vinCode.substring(vinCode.length() - 5));
                                    displayNotification(context, notification, notificationID, vinCode);
                                }
                            }
                    );
                });
    }

    /**
     * Picks at most one reminder for today from the step's computed due date: 30 days before, 15
     * days before, or the due day itself, checked in that order. The step must have a non-null
     * computed date. When today matches none of them, the per-VIN dismissed flag is cleared
     * instead.
     */
    public static void notifyForMaintenance(Context context, String vinCode, MaintenanceStepBO selectedMaintenanceStep,
                                            String modelCar) {
        // Resolved on the calling thread before the asynchronous check and captured by the
        // callbacks.
        final Context wrapperContext = getCultureContext(context);
        isNotificationEnableUseCase.invokeSuspend("MAINTENANCE_NOTIFICATION")
                .thenAcceptAsync(isNotificationEnable -> {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        if (isNotificationEnable) {
                            // Dismissing the reminder broadcasts the VIN and the fixed maintenance
                            // ID 2236, the same ID used to schedule and post it.
                            Intent deleteIntent = new Intent(context, NotificationDismissedReceiver.class);
                            deleteIntent.putExtra("EXTRA_VIN_NOTIF", vinCode);
                            deleteIntent.putExtra("EXTRA_NOTIFICATION_ID", 2236);
                            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context,
                                    2236,
                                    deleteIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            // Tapping opens the maintenance tab for this VIN with the selected
                            // step passed as an extra.
                            Intent notificationIntent = new Intent(context, MainTabActivity.class);
                            notificationIntent.putExtra("FLAG_TAB_MAINTENANCE", true);
                            notificationIntent.putExtra("EXTRA_VIN_NOTIF", vinCode);
                            notificationIntent.putExtra("EXTRA", selectedMaintenanceStep);
                            notificationIntent.putExtra("STEP", true);

                            PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 2236,
                                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            // Reference date for the isSameDay checks below.
                            Calendar currentDateCalendar = Calendar.getInstance();
                            currentDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
                            currentDateCalendar.set(Calendar.SECOND, 0);

                            // Due date minus 30 days with the hour set to 10. For example, a step
                            // computed for 31 March at 14:25 gives 1 March at 10:25.
                            Calendar dateCalendarM30 = Calendar.getInstance();
                            dateCalendarM30.setTime(selectedMaintenanceStep.getDateComputed());
                            dateCalendarM30.set(Calendar.HOUR_OF_DAY, 10);
                            dateCalendarM30.add(Calendar.DAY_OF_MONTH, -30);

                            Calendar dateCalendarM15 = Calendar.getInstance();
                            dateCalendarM15.setTime(selectedMaintenanceStep.getDateComputed());
                            dateCalendarM15.set(Calendar.HOUR_OF_DAY, 10);
                            dateCalendarM15.add(Calendar.DAY_OF_MONTH, -15);

                            Calendar dateCalendarT = Calendar.getInstance();
                            dateCalendarT.setTime(selectedMaintenanceStep.getDateComputed());
                            dateCalendarT.set(Calendar.HOUR_OF_DAY, 10);

                            // The branches are exclusive and start from the earliest reminder, so
                            // each call builds at most one notification.
                            if (CalendarUtilsKt.isSameDay(currentDateCalendar, dateCalendarM30)) {
                                String contentTitle = wrapperContext.getString(R.string.MyBrand) + " - " + wrapperContext.getString(R.string.LocalNotifications_regularmaintenancetitle);
                                // The day count is passed as a literal format argument after the
                                // model name.
                                String text = wrapperContext.getString(R.string.LocalNotifications_regularmaintenancedetail, modelCar, "30");
                                // The displayed time is the later of the target and now: a 10:00
                                // target keeps 10:00 when called at 08:00, but shows 15:00 when
                                // called at 15:00.
                                Notification notification = createNotification(context, contentTitle, text, R.drawable.ic_maintenance_picto_car,
                                        ContextCompat.getColor(context, R.color.maintenanceItemTodayBackgroundHighlighted),
                                        clickPendingIntent, deletePendingIntent, Math.max(dateCalendarM30.getTimeInMillis(),
                                                System.currentTimeMillis()));
                                notification.flags = Notification.FLAG_AUTO_CANCEL;
                                // A call made before the target time arms an alarm; a call made
                                // after it shows the notification at once.
                                scheduleMaintenanceNotification(context, dateCalendarM30, notification, vinCode);
                            } else if (CalendarUtilsKt.isSameDay(currentDateCalendar, dateCalendarM15)) {
                                // The 15-day and due-day reminders share the follow-up title,
                                // unlike the 30-day one.
                                String contentTitle = wrapperContext.getString(R.string.MyBrand) + " - " + wrapperContext.getString(R.string.LocalNotifications_rappel_regularmaintenancetitle);
                                String text = wrapperContext.getString(R.string.LocalNotifications_regularmaintenancedetail, modelCar, "15");
                                Notification notification = createNotification(context, contentTitle, text, R.drawable.ic_maintenance_picto_car,
                                        ContextCompat.getColor(context, R.color.maintenanceItemTodayBackgroundHighlighted),
                                        clickPendingIntent, deletePendingIntent, Math.max(dateCalendarM15.getTimeInMillis(),
                                                System.currentTimeMillis()));
                                notification.flags = Notification.FLAG_AUTO_CANCEL;
                                scheduleMaintenanceNotification(context, dateCalendarM15, notification, vinCode);
                            } else if (CalendarUtilsKt.isSameDay(currentDateCalendar, dateCalendarT)) {
                                String contentTitle = wrapperContext.getString(R.string.MyBrand) + " - " + wrapperContext.getString(R.string.LocalNotifications_rappel_regularmaintenancetitle);
                                // The due-day text takes only the model name.
                                String text = wrapperContext.getString(R.string.LocalNotifications_jourj_regularmaintenancedetail, modelCar);
                                Notification notification = createNotification(context, contentTitle, text, R.drawable.ic_maintenance_picto_car,
                                        ContextCompat.getColor(context, R.color.maintenanceItemTodayBackgroundHighlighted),
                                        clickPendingIntent, deletePendingIntent, Math.max(dateCalendarT.getTimeInMillis(),
                                                System.currentTimeMillis()));
                                notification.flags = Notification.FLAG_AUTO_CANCEL;
                                scheduleMaintenanceNotification(context, dateCalendarT, notification, vinCode);
                            } else {
                                // Clearing the flag on a day with no reminder means a stored
                                // "true" no longer blocks the next reminder day in
                                // scheduleMaintenanceNotification. The call is not awaited.
                                removeUserPreferenceUseCase.invokeSuspend("PREF_NOTIFICATION_MAINTENANCE_DISMISSED_" + vinCode);
                            }

                        }
                    });
                });
    }


    /**
     * Reads the last scheduled time for this VIN, then the dismissed flag. It goes on only when
     * the stored time is empty or differs from this target's epoch millis, and the flag is not
     * "true". Example: the first call for a target stores its millis and schedules; a repeat call
     * for the same target finds an equal string and does nothing; a new target replaces the stored
     * value.
     */
    private static void scheduleMaintenanceNotification(Context context, Calendar selectedDate, Notification notification, String vinCode) {
        getUserPreferenceUseCase.invokeSuspend("PREF_NOTIFICATION_MAINTENANCE_WHEN_" + vinCode).thenAcceptAsync(notificationMaintenanceWhen -> {
            getUserPreferenceUseCase.invokeSuspend("PREF_NOTIFICATION_MAINTENANCE_DISMISSED_" + vinCode).thenAcceptAsync(notificationMaintenanceDismissed -> {
                if ((TextUtils.isEmpty(notificationMaintenanceWhen) || !String.valueOf(selectedDate.getTime().getTime()).equalsIgnoreCase(notificationMaintenanceWhen)) && !"true".equalsIgnoreCase(notificationMaintenanceDismissed)) {
                    // Store the new notification time and schedule the notification
                    updateUserPreferenceUseCase.invokeSuspend("PREF_NOTIFICATION_MAINTENANCE_WHEN_" + vinCode, String.valueOf(selectedDate.getTime().getTime()));
                    // The preference callbacks run on the future's async executor, so scheduling
                    // is posted back to the main looper. The preference update above is not
                    // awaited first.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        // ID 2236 matches the delete and click intents from notifyForMaintenance,
                        // so a new reminder for the same VIN replaces the pending alarm or the
                        // posted notification.
                        scheduleNotification(context, notification, 2236, selectedDate.getTime().getTime(), vinCode);
                    });

                }
            });
        });
    }


    /**
     * Create a notification based on the passed information.
     *
     * @param context               Current context
     * @param contentTitle          Notification's title
     * @param contentText           Notification's content
     * @param smallIconId           Resource id of the small icon
     * @param color                 Color of the small icon
     * @param clickPendingIntent    Pending given by notification's click
     * @param deletePendingIntent   Pending given by notification's dismiss
     * @param notificationTimeStamp Notification' TimeStamp
     * @return Built notification
     */
    public static Notification createNotification(Context context, String contentTitle, String contentText, int smallIconId, int color, PendingIntent clickPendingIntent,
                                                  PendingIntent deletePendingIntent, long notificationTimeStamp) {
        // create a default channel
        createDefaultChannel(context);

        // Create notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_channel")
                .setSmallIcon(smallIconId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setTicker(contentText)
                .setWhen(notificationTimeStamp)
                .setShowWhen(true)
                .setOnlyAlertOnce(true)
                .setColor(color)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(contentTitle).bigText(contentText));

        builder.setCategory(NotificationCompat.CATEGORY_REMINDER);

        // Either intent may be null; the inactivity and privacy notifications pass no delete
        // intent.
        if (clickPendingIntent != null) {
            builder.setContentIntent(clickPendingIntent);
        }

        if (deletePendingIntent != null) {
            builder.setDeleteIntent(deletePendingIntent);
        }

        Notification notification = builder.build();
        // Sound is ORed into the defaults of the built notification, keeping any defaults the
        // builder already set.
        notification.defaults |= Notification.DEFAULT_SOUND;

        return notification;
    }

    /**
     * Add and show the notification passed
     *
     * @param context        Current Application context
     * @param notification   Notification
     * @param notificationID Notification ID
     * @param vinNotif       Notification tag
     */
    public static void displayNotification(Context context, Notification notification, int notificationID, String vinNotif) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The VIN tag together with the ID identifies the notification, so posting the same pair
        // again replaces the earlier notification instead of adding a second one. The badge
        // counter is still incremented on every call, including replacements.
        notificationManager.notify(vinNotif, notificationID, notification);
        IconBadgeHelper.increaseBadgeCounter(context);
    }

    /**
     * Remove the notification with the specified ID.
     *
     * @param context        Current context
     * @param vinContent     Notification tag
     * @param notificationID Notification ID to remove
     */
    public static void removeNotification(Context context, String vinContent, int notificationID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Needs the same tag and ID that were passed to displayNotification. The badge counter is
        // not changed here.
        notificationManager.cancel(vinContent, notificationID);
    }


    /**
     * Schedule a notification to be triggered at the specified time.
     * <p/>
     * Note that if the specified time is before the current time, the notification is triggered instantly.
     *
     * @param context           Current Application context
     * @param notification      Notification to trigger
     * @param notificationID    Notification's ID
     * @param timestampInMiliis Notification TimeStamp in miliseconds
     * @param vinNotif          Notification tag
     */
    public static void scheduleNotification(Context context, Notification notification, int notificationID, long timestampInMiliis, String vinNotif) {
        // A time equal to or later than now arms an alarm; an earlier time shows the notification
        // immediately.
        if (timestampInMiliis >= System.currentTimeMillis()) {
            Intent intent = new Intent(context, NotificationPublishReceiver.class);
            intent.putExtra("EXTRA_NOTIFICATION_ID", notificationID);
            intent.putExtra("EXTRA_NOTIFICATION", notification);
            intent.putExtra("EXTRA_VIN_NOTIF", vinNotif);
            // The request code is the notification ID, so scheduling again with the same ID
            // updates this PendingIntent, and setting the alarm again replaces the pending one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // An RTC alarm uses wall-clock time and does not wake the device. The receiver gets
            // the notification, ID and VIN as extras.
            alarmManager.set(AlarmManager.RTC, timestampInMiliis, pendingIntent);
        } else {
            displayNotification(context, notification, notificationID, vinNotif);
        }

    }

    /**
     * Create the default notification channel
     *
     * @param context current context
     */
    private static void createDefaultChannel(Context context) {
        String name = context.getString(R.string.Common_Notifications);
        String description = context.getString(R.string.Common_Notifications);
        // The channel ID must equal the one given to the builder in createNotification. Creating
        // an existing channel again is accepted by the system, which is why this runs before every
        // notification.
        NotificationChannel channel = new NotificationChannel("default_channel", name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        channel.enableLights(true);
        channel.setShowBadge(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }


    /**
     * Returns the wrapped context when the singleton and its wrapper are both non-null, otherwise
     * the given context. getInstance may be called up to three times, and getWrappedContext up to
     * twice.
     */
    private static Context getCultureContext(Context context) {
        return CultureConfigurationContext.getInstance() != null
                && CultureConfigurationContext.getInstance().getWrappedContext(context) != null
                ? CultureConfigurationContext.getInstance().getWrappedContext(context) : context;
    }

    /**
     * Shows the privacy message at once on the calling thread, without the enabled check. Its ID
     * equals the one triggerAMINotification derives for the same VIN, so with the same tag the two
     * replace each other. The ID is returned for use with removeNotification.
     */
    public static int triggerPrivacyNotification(Context context, String vinCode, String messageStr) {
        Context whiteLabelContext = getCultureContext(context);
        Intent notificationIntent = new Intent(context, MainTabActivity.class);
        notificationIntent.putExtra("NOTIFICATION_PRIVACY", whiteLabelContext.getString(R.string.privacy_extra));
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = createNotification(
                context,
                whiteLabelContext.getString(R.string.brand_name),
                messageStr,
                R.mipmap.icon_launcher,
                ContextCompat.getColor(context, R.color.maintenanceItemTodayBackgroundHighlighted),
                clickPendingIntent,
                null,
                System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        int notificationID = Integer.parseInt(vinCode.substring(vinCode.length() - 5));
        displayNotification(context, notification, notificationID, vinCode);
        return notificationID;
    }

    /*Send push click tagging events*/
    private static void sendPuchClickEvent(String category, String action, String label, String clickName) {
        // Wraps the given fields in a click tagging event and passes it to the analytics use case.
        TaggingData taggingData = new TaggingData();
        taggingData.setEvent("click");
        taggingData.setEventCategory(category);
        taggingData.setEventAction(action);
        taggingData.setEventLabel(label);
        taggingData.setClickName(clickName);
        pushAnalyticsTagUseCase.invoke(taggingData);
    }
}
