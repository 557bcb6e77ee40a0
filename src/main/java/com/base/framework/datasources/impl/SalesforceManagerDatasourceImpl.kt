/*
 * Connects the app to the Marketing Cloud push SDK and copies the signed-in user's data into that
 * SDK's contact profile. initSalesForce must run first: it loads the SDK settings from a raw JSON
 * resource, stores the eligibility value and the opt-in flag in fields, and configures the SDK on
 * the main thread. When setup succeeds it sends the opt-in, welcome and language attributes. Each
 * later send or update method reads those same fields and does nothing until the opt-in flag is
 * true. Separately, getSFIDDetails adapts a Retrofit callback into a suspend call that returns a
 * ResultEvent, and SFID extras are read from and written to a local DAO.
 */
package com.base.framework.datasources.impl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import com.base.data.datasources.ResourcesDataSource
import com.base.data.datasources.SalesforceManagerDatasource
import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.SalesforceData
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserMyM
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.SFIDExtraBO
import com.peldeto.bouser.mym.bo.SFIDResponseBO
import com.peldeto.bouser.mym.dao.SFIDDetailsDAO
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.rest.mapping.BOResponse
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the parsed SDK settings and the eligibility and opt-in state set by initSalesForce. Every
 * push of profile attributes checks this state, so those calls must come after initialization to
 * have any effect.
 */
class SalesforceManagerDatasourceImpl(

    private val context: Context,
    private val sfidDetailsDAO: SFIDDetailsDAO,
    private val boUserService: BOUserService,
    private val networkUtils: NetworkUtils,
    private val failureHandler: FailureHandler,
    private val dbUserDataSource: DBUserDataSource,
    private val resourcesDataSource: ResourcesDataSource,
    private val sharedPreferenceDataSource: SharedPreferenceDataSource,
    private val cultureConfigurationContext: CultureConfigurationContext,
    private val firebaseCrashlytics: FirebaseCrashlytics
) : SalesforceManagerDatasource {
    /**
     * Null until load() parses the configuration resource. A failed later load keeps the previous
     * value, because load only assigns on success. isDataSalesforce reports whether this field is
     * set.
     */
    private var salesforceData: SalesforceData? = null
    /**
     * Date pattern for every date sent as a profile attribute: a four-digit year, then a two-digit
     * month and day, joined by hyphens. It is formatted with Locale.ENGLISH so the digits never
     * depend on the device locale.
     */
    private val FORMAT_DATE_DATA = "yyyy-MM-dd"
    /**
     * The constants from here through REALMILEAGE are the attribute names written into the SDK
     * contact profile. Renaming one changes which profile field receives the data.
     */
    private val WARRANTY_DATE = "WarrantyDate"
    private val DATE_OF_APPOINTMENT = "DateOfAppointment"
    private val WORKSHOP_NAME = "WorkshopName"
    private val DS_CLUB_PRIVILEGE = "DSClubPrivilege"
    private val CONTRACT_STATUS_DS_CLUB = "ContractStatusDSClub"
    /**
     * Name of the raw resource, without its extension, that holds the SDK configuration JSON.
     */
    private val FILENAME = "marketingcloudsdkconfiguration"
    /**
     * The two eligibility values that every profile method checks. Any other value, including
     * null, makes all attribute writes skip.
     */
    private val ACTIVE = "ACTIVE"
    private val ACTIVE_WITHOUT_SFID = "ACTIVE_WITHOUT_SFID"
    private val CUSTAID = "CustAID"
    private val EMAILADDRESS = "EmailAddress"
    private val MYMOPTIN = "MyMOptIN"
    private val SALUTATION = "Salutation"
    private val LASTNAME = "LastName"
    private val FIRSTNAME = "FirstName"
    private val BRAND = "Brand"
    private val COUNTRY_LANGUAGE = "CountryLanguage"
    private val VIN = "VIN"
    private val MODEL = "Model"
    private val REALMILEAGE = "RealMileage"
    /**
     * Passed to setDelayRegistrationUntilContactKeyIsSet. It only changes when the eligibility
     * matches one of the two known values; otherwise it keeps whatever value it had before.
     */
    private var isSFIDEnable = false
    /**
     * Starts false, so every send and update method is a no-op until initSalesForce sets this
     * field from its argument.
     */
    private var isOtherNotificationEnable = false
    private var SFID_ELIGIBILITY: String? = null
    /**
     * SDK configuration is launched on this main-thread scope, so initSalesForce returns before
     * configuration or its status callback has run.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Stores eligibility, reloads the JSON configuration and reads the stored SFID extras before
     * it does anything else. Those extras are captured here and later supply the profile id. If no
     * configuration could be parsed, it only logs an error and leaves the SDK unconfigured.
     */
    override suspend fun initSalesForce(
        userMail: String?,
        isOtherNotificationEnable: Boolean,
        sfidEligibility: String?
    ) {
        SFID_ELIGIBILITY = sfidEligibility
        load()
        // Read now, on the calling coroutine, because the status callback below runs later and
        // only passes this value on to the opt-in and welcome methods.
        val sfidExtraBO = getSFIDExtraBO()
        if (salesforceData != null) {
            // Eligibility ACTIVE delays SDK registration until a contact key is set;
            // ACTIVE_WITHOUT_SFID registers without waiting.
            if (SFID_ELIGIBILITY == ACTIVE) {
                isSFIDEnable = true
            } else if (SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                isSFIDEnable = false
            }
            this.isOtherNotificationEnable = isOtherNotificationEnable

            // Everything inside runs asynchronously on the main thread. The try only catches
            // exceptions thrown while building or submitting the configuration, not failures
            // reported later through the status callback.
            mainScope.launch {
                try {
                    MarketingCloudSdk.setLogLevel(MCLogListener.VERBOSE)
                    MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())
                    SFMCSdk.configure(
                        context, SFMCSdkModuleConfig.Builder()
                            .setPushModuleConfig(MarketingCloudConfig.builder().apply {
                                // The configuration object exists here, but any of its fields may
                                // still be null; each missing value is replaced with the string
                                // "0".
                                setApplicationId(salesforceData?.appid ?: "0")
                                setAccessToken(salesforceData?.accesstoken ?: "0")
                                setSenderId(context.getString(R.string.gcmSenderIdSalesforce))
                                setMarketingCloudServerUrl(
                                    salesforceData?.marketing_cloud_server_url ?: "0"
                                )
                                setMid(salesforceData?.mid ?: "0")
                                setAnalyticsEnabled(true)
                                // When true, registration waits until a contact key exists. In the
                                // ACTIVE case, sendMyMOptINSalesForce provides that key through
                                // setProfileId after a successful init.
                                setDelayRegistrationUntilContactKeyIsSet(isSFIDEnable)
                                setPiAnalyticsEnabled(true)
                                // First lambda builds the intent a notification tap opens; second
                                // lambda prepares the channel by calling
                                // createDefaultNotificationChannel each time.
                                setNotificationCustomizationOptions(
                                    NotificationCustomizationOptions.create(R.drawable.icon_notification_launcher,
                                        { context, message ->
                                            val requestId = Random().nextInt()

                                            // The let returns null for a null message, and null !=
                                            // false is true. So a null message and a message with
                                            // an empty URL both open MainTabActivity; only a
                                            // non-empty URL opens an ACTION_VIEW intent on that
                                            // URL.
                                            if (message?.let {
                                                    TextUtils.isEmpty(
                                                        it.url()
                                                    )
                                                } != false) {
                                                PendingIntent.getActivity(
                                                    context,
                                                    requestId,
                                                    Intent(
                                                        context,
                                                        MainTabActivity::class.java
                                                    ),
                                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                                )
                                            } else PendingIntent.getActivity(
                                                context,
                                                requestId,
                                                Intent(Intent.ACTION_VIEW, Uri.parse(message.url())),
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                            )
                                        },
                                        { ctx, message ->
                                            NotificationManager.createDefaultNotificationChannel(
                                                ctx
                                            )
                                        })
                                )
                            }.build(context))
                            .build()
                    ) { initStatus: InitializationStatus ->
                        when (initStatus.status) {
                            // On success, profile attributes are pushed in a fixed order: opt-in,
                            // then the one-time welcome set, then the language. The welcome set
                            // writes the opt-in attribute again as "true" and also sets the
                            // language.
                            InitializationStatus.SUCCESS -> {
                                SFMCSdk.requestSdk { sfmcSdk ->
                                    MyMLogger.d("MarketingCloud InitializationStatus : SUCCESS, SDK state: ${sfmcSdk.sdkState}")
                                }

                                // Only logs the SDK's current system token. The FCM token request
                                // below is asynchronous and only logs its result or its failure;
                                // it changes no state.
                                MyMLogger.i("Fetching system token outside " + MarketingCloudSdk.getInstance()?.registrationManager?.systemToken)
                                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                                    if (!task.isSuccessful) {
                                        MyMLogger.i("Fetching FCM registration token failed " + task.exception)
                                        return@addOnCompleteListener
                                    }

                                    // Get new FCM registration token
                                    val token = task.result

                                    MyMLogger.i("Fetching system token  " + MarketingCloudSdk.getInstance()?.registrationManager?.systemToken)
                                    MyMLogger.i("Fetching FCM registration token  $token")
                                }

                                // The user is read from the local database inside the callback. A
                                // null result is passed on and makes both of the next methods
                                // record a Crashlytics report instead of writing attributes.
                                val userBO = dbUserDataSource.getUserData()
                                sendMyMOptINSalesForce(userBO, userMail, sfidExtraBO)
                                welcomePushSalesForce(userBO, userMail, sfidExtraBO)
                                sendCountryLanguageSalesForce()
                            }

                            // Failure is only logged. The eligibility and opt-in fields set above
                            // stay in place, so later send calls still call requestSdk.
                            InitializationStatus.FAILURE -> {
                                MyMLogger.e("MarketingCloud InitializationStatus : FAILURE")
                            }
                        }
                    }
                } catch (ex: Exception) {
                    MyMLogger.e(ex, "Exception : ${ex.message} : MarketingCloudSdk not init")
                }
            }
        } else {
            MyMLogger.e("MarketingCloudSdk configuration data is null")
        }
    }

    /**
     * Suspends until the Retrofit callback resumes the coroutine exactly once. When offline it
     * returns Failure(-1) without making a request. A backend error from failureHandler takes
     * priority over the body. A body without a success value returns Failure(-999), and so does a
     * transport failure, which also carries the exception message as the label.
     */
    override suspend fun getSFIDDetails(): ResultEvent<SFIDResponseBO> {
        return suspendCancellableCoroutine { continuation ->
            if (networkUtils.isOnline()) {
                boUserService.getSFIDDetailsApi()
                    .enqueue(object : Callback<BOResponse<SFIDResponseBO>> {
                        override fun onResponse(
                            call: Call<BOResponse<SFIDResponseBO>>,
                            response: Response<BOResponse<SFIDResponseBO>>
                        ) {
                            // Checked first, so a response that carries an error is reported as
                            // that error even if its body also has a success value.
                            failureHandler.getBOErrorV1(response)?.let {
                                continuation.resume(
                                    ResultEvent.Failure(
                                        it.errorCode,
                                        errorLabel = it.errorLabel
                                    ), null
                                )
                                // The return statements stop onResponse after the first resume;
                                // resuming a continuation twice would throw.
                                return
                            }
                            response.body()?.success?.let {
                                continuation.resume(ResultEvent.Success(it), null)
                                return
                            } ?: kotlin.run {
                                continuation.resume(ResultEvent.Failure(errorCode = -999), null)
                                return
                            }
                        }

                        override fun onFailure(
                            call: Call<BOResponse<SFIDResponseBO>>,
                            t: Throwable
                        ) {
                            continuation.resume(
                                ResultEvent.Failure(
                                    errorCode = -999,
                                    errorLabel = t.message
                                ), null
                            )
                        }
                    })
            } else {
                // Network state is checked before the request is built, so an offline device never
                // reaches the Retrofit service.
                continuation.resume(ResultEvent.Failure(errorCode = -1), null)
            }
        }
    }

    /**
     * Reads the stored SFID extras from the DAO; initSalesForce uses the result to get the profile
     * id.
     */
    override suspend fun getSFIDExtraBO(): SFIDExtraBO? {
        return sfidDetailsDAO.getSfidExtraBO()
    }

    /**
     * Saves the extras through the DAO's insertOrUpdate, which can create or replace the stored
     * record, and returns the DAO's boolean result.
     */
    override suspend fun insertSfidDetails(sfidExtra: SFIDExtraBO): Boolean {
        return sfidDetailsDAO.insertOrUpdate(sfidExtra)
    }

    /**
     * Writes account id, email and the opt-in flag as text to the contact profile. For ACTIVE it
     * first sets the profile id to the stored SFID, or to an empty string when there are no
     * extras. Any other eligibility writes nothing.
     */
    private fun sendMyMOptINSalesForce(
        userBO: UserMyM?,
        userMail: String?,
        sfidExtraBO: SFIDExtraBO?
    ) {
        if (userBO != null) {
            try {
                SFMCSdk.requestSdk { sfmcSdk ->
                    val mcIdentity = sfmcSdk.identity

                    if (isOtherNotificationEnable.toString().isEmpty()) isOtherNotificationEnable =
                        false
                    // This branch is the only place outside the welcome push that calls
                    // setProfileId, which links the SDK contact to the SFID.
                    if (SFID_ELIGIBILITY == ACTIVE) {
                        mcIdentity.setProfileId(sfidExtraBO?.sfid ?: "")
                        mcIdentity.setProfileAttribute(CUSTAID, userBO.accountId ?: "")
                        mcIdentity.setProfileAttribute(EMAILADDRESS, userMail ?: "")
                        // The boolean becomes "true" or "false", the same text the other methods
                        // use for boolean attributes.
                        mcIdentity.setProfileAttribute(MYMOPTIN, isOtherNotificationEnable.toString())
                        MyMLogger.d("SFID_ELIGIBILITY: $ACTIVE, MYMOPTIN : $isOtherNotificationEnable")
                    } else if (SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                        mcIdentity.setProfileAttribute(CUSTAID, userBO.accountId ?: "")
                        mcIdentity.setProfileAttribute(EMAILADDRESS, userMail ?: "")
                        mcIdentity.setProfileAttribute(MYMOPTIN, isOtherNotificationEnable.toString())
                        MyMLogger.d("SFID_ELIGIBILITY: $ACTIVE_WITHOUT_SFID, MYMOPTIN : $isOtherNotificationEnable")
                    }
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Exception : ${ex.message}")
            }
        } else {
            // With no user record, nothing is sent to the SDK. Instead the breadcrumb logs whether
            // the passed email was null, empty or present, and whether the stored email is empty,
            // and then records a non-fatal exception.
            val userEmailFromDb = dbUserDataSource.getUserEmail()
            val log = "SalesforceManager-sendMyMOptINSalesForce - UserBO is null"
            MyMLogger.e(log)
            firebaseCrashlytics.apply {
                log(
                    log + " - UserEmail is " + when {
                        userMail == null -> "null"
                        userMail.isEmpty() -> "empty"
                        else -> "non null"
                    } + " - UserEmail fromDb is " + when {
                        userEmailFromDb.isEmpty() -> "null"
                        else -> "non null"
                    }
                )
                recordException(Throwable("UserBO is null"))
            }
        }
    }

    /**
     * Runs only when the user exists, the opt-in flag is true and the shared preference says a
     * welcome is still pending for this account id. It sends the full identity set once, with the
     * opt-in attribute fixed to "true", and then clears that account's pending flag.
     */
    private fun welcomePushSalesForce(
        userBO: UserMyM?,
        userMail: String?,
        sfidExtraBO: SFIDExtraBO?
    ) {
        if (userBO != null) {
            if (isOtherNotificationEnable) {
                if (sharedPreferenceDataSource.isWelcomeSalesForce(userBO.accountId ?: "")) {
                    try {
                        SFMCSdk.requestSdk { sfmcSdk ->
                            val mcIdentity = sfmcSdk.identity
                            // Title is converted with toString, so the salutation is whatever text
                            // the title type produces, or empty when there is no title.
                            val profTitle: String = userBO.title?.toString() ?: ""

                            if (SFID_ELIGIBILITY == ACTIVE) {
                                mcIdentity.setProfileId(sfidExtraBO?.sfid ?: "")
                                mcIdentity.setProfileAttribute(CUSTAID, userBO.accountId ?: "")
                                mcIdentity.setProfileAttribute(EMAILADDRESS, userMail ?: "")
                                mcIdentity.setProfileAttribute(SALUTATION, profTitle)
                                mcIdentity.setProfileAttribute(LASTNAME, userBO.lastName ?: "")
                                mcIdentity.setProfileAttribute(FIRSTNAME, userBO.firstName ?: "")
                                mcIdentity.setProfileAttribute(
                                    BRAND,
                                    resourcesDataSource.getCurrentBrandName()
                                )
                                mcIdentity.setProfileAttribute(MYMOPTIN, "true")
                                mcIdentity.setProfileAttribute(
                                    COUNTRY_LANGUAGE, cultureConfigurationContext.getCurrentLocale().language
                                )
                                MyMLogger.d("SFID_ELIGIBILITY: $ACTIVE")
                                // The pending flag is cleared inside the SDK callback after the
                                // attributes are set. If eligibility matches neither branch, the
                                // flag stays set and the welcome is tried again on the next init.
                                sharedPreferenceDataSource.setWelcomeSalesForce(
                                    false,
                                    userBO.accountId ?: ""
                                )
                            } else if (SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                                // Same attributes as the ACTIVE branch except setProfileId, so no
                                // contact key is set for this eligibility.
                                mcIdentity.setProfileAttribute(CUSTAID, userBO.accountId ?: "")
                                mcIdentity.setProfileAttribute(EMAILADDRESS, userMail ?: "")
                                mcIdentity.setProfileAttribute(SALUTATION, profTitle)
                                mcIdentity.setProfileAttribute(LASTNAME, userBO.lastName ?: "")
                                mcIdentity.setProfileAttribute(FIRSTNAME, userBO.firstName ?: "")
                                mcIdentity.setProfileAttribute(
                                    BRAND,
                                    resourcesDataSource.getCurrentBrandName()
                                )
                                mcIdentity.setProfileAttribute(MYMOPTIN, "true")
                                mcIdentity.setProfileAttribute(
                                    COUNTRY_LANGUAGE, cultureConfigurationContext.getCurrentLocale().language
                                )
                                MyMLogger.d("SFID_ELIGIBILITY: $ACTIVE_WITHOUT_SFID")
                                sharedPreferenceDataSource.setWelcomeSalesForce(
                                    false,
                                    userBO.accountId ?: ""
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        MyMLogger.e(ex, "Exception : ${ex.message}")
                    }
                }
            }
        } else {
            // Same Crashlytics reporting as in sendMyMOptINSalesForce, with this method's name in
            // the breadcrumb.
            val userEmailFromDb = dbUserDataSource.getUserEmail()
            val log = "SalesforceManager-welcomePushSalesForce - UserBO is null"
            MyMLogger.e(log)
            firebaseCrashlytics.apply {
                log(log + " - UserEmail is " + when {
                    userMail == null -> "null"
                    userMail.isEmpty() -> "empty"
                    else -> "non null"
                } + " - UserEmail fromDb is " + when {
                    userEmailFromDb.isEmpty() -> "null"
                    else -> "non null"
                })
                recordException(Throwable("UserBO is null"))
            }
        }
    }

    /**
     * Sends only the language code of the current culture locale. It is called after the welcome
     * push, so the value is refreshed on every successful init and not only once per account.
     */
    private fun sendCountryLanguageSalesForce() {
        if (isOtherNotificationEnable) {
            try {
                SFMCSdk.requestSdk { sfmcSdk ->
                    val mcIdentity = sfmcSdk.identity
                    if (SFID_ELIGIBILITY == ACTIVE || SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                        mcIdentity.setProfileAttribute(
                            COUNTRY_LANGUAGE, cultureConfigurationContext.getCurrentLocale().language
                        )
                        MyMLogger.d("SFID_ELIGIBILITY: $ACTIVE or $ACTIVE_WITHOUT_SFID")
                    }
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Exception : ${ex.message}")
            }
        }
    }

    /**
     * Requires opt-in and a non-null car. Model falls back from model to shortModel to an empty
     * string, and mileage is sent as the text of its toString.
     */
    override fun sendCarInfoSalesForce(carBO: UserCarMYM?) {
        if (isOtherNotificationEnable && carBO != null) {
            try {
                SFMCSdk.requestSdk { sfmcSdk ->
                    val mcIdentity = sfmcSdk.identity
                    val vin = carBO.vin
                    val model = carBO.model ?: carBO.shortModel ?: ""
                    val mileage = carBO.mileage.toString()
                    // Null when the car has no warranty start date. In that case the warranty
                    // attribute is left unchanged rather than cleared.
                    val dateTime = carBO.warrantyStartDate?.let {
                        SimpleDateFormat(
                            FORMAT_DATE_DATA, Locale.ENGLISH
                        ).format(it)
                    }

                    if (SFID_ELIGIBILITY == ACTIVE || SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                        // Both branches set VIN, model and mileage; the only difference is whether
                        // the warranty date is also written.
                        if (dateTime != null) {
                            mcIdentity.setProfileAttribute(VIN, vin)
                            mcIdentity.setProfileAttribute(MODEL, model)
                            mcIdentity.setProfileAttribute(REALMILEAGE, mileage)
                            mcIdentity.setProfileAttribute(WARRANTY_DATE, dateTime)
                        } else {
                            mcIdentity.setProfileAttribute(VIN, vin)
                            mcIdentity.setProfileAttribute(MODEL, model)
                            mcIdentity.setProfileAttribute(REALMILEAGE, mileage)
                        }
                        MyMLogger.d("vin:$vin model:$model")
                    }
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Exception : ${ex.message}")
            }
        }
    }

    /**
     * The user is read from the database before the opt-in check, but the result is only used when
     * the flag is true. A null user sends empty strings for email, salutation and names, which
     * replaces the existing profile values.
     */
    override fun sendProfileInfoSalesForce() {
        val userBo = dbUserDataSource.getUserData()
        if (isOtherNotificationEnable) {
            try {
                SFMCSdk.requestSdk { sfmcSdk ->
                    val mcIdentity = sfmcSdk.identity
                    val profTitle: String = userBo?.title?.toString() ?: ""
                    if (SFID_ELIGIBILITY == ACTIVE || SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                        mcIdentity.setProfileAttribute(EMAILADDRESS, userBo?.email ?: "")
                        mcIdentity.setProfileAttribute(SALUTATION, profTitle)
                        mcIdentity.setProfileAttribute(LASTNAME, userBo?.lastName ?: "")
                        mcIdentity.setProfileAttribute(FIRSTNAME, userBo?.firstName ?: "")
                        MyMLogger.d("User Profile updated")
                    }
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Exception : ${ex.message}")
            }
        }
    }

    /**
     * A null mileage is written as an empty string rather than leaving the previous attribute in
     * place.
     */
    override fun sendRealMileageSalesForce(realMileage: String?) {
        if (isOtherNotificationEnable) {
            try {
                SFMCSdk.requestSdk { sfmcSdk ->
                    val mcIdentity = sfmcSdk.identity
                    if (SFID_ELIGIBILITY == ACTIVE || SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                        mcIdentity.setProfileAttribute(REALMILEAGE, realMileage ?: "")
                        MyMLogger.d("Mileage updated")
                    }
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Exception : ${ex.message}")
            }
        }
    }

    /**
     * A null appointment clears both appointment attributes. An appointment without a time slot
     * writes an empty date, and one without a dealer writes an empty workshop name.
     */
    override fun updateDealerAppointment(dealerAppointmentBO: DealerAppointmentBO?) {
        if (isOtherNotificationEnable) {
            try {
                SFMCSdk.requestSdk { sfmcSdk ->
                    val mcIdentity = sfmcSdk.identity
                    if (SFID_ELIGIBILITY == ACTIVE || SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                        // apply returns its receiver, so the run block that follows executes only
                        // when the appointment itself is null.
                        dealerAppointmentBO?.apply {
                            val startDate = SimpleDateFormat(
                                FORMAT_DATE_DATA, Locale.ENGLISH
                            )
                            mcIdentity.setProfileAttribute(
                                DATE_OF_APPOINTMENT,
                                timeSlotBO?.let { startDate.format(it.startAsDate) } ?: ""
                            )
                            mcIdentity.setProfileAttribute(WORKSHOP_NAME, dealerBO?.name ?: "")
                        } ?: kotlin.run {
                            mcIdentity.clearProfileAttribute(DATE_OF_APPOINTMENT)
                            mcIdentity.clearProfileAttribute(WORKSHOP_NAME)
                        }

                        MyMLogger.d("DealerAppointment updated")
                    }
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Exception : ${ex.message}")
            }
        }
    }

    /**
     * The integer is sent in decimal text form with no range check; any value, including a
     * negative one, is passed through.
     */
    override fun sendContractStatusDSClub(contractStatusDSClub: Int) {
        if (isOtherNotificationEnable) {
            try {
                SFMCSdk.requestSdk { sfmcSdk ->
                    val mcIdentity = sfmcSdk.identity
                    if (SFID_ELIGIBILITY == ACTIVE || SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                        mcIdentity.setProfileAttribute(
                            CONTRACT_STATUS_DS_CLUB,
                            contractStatusDSClub.toString()
                        )
                        MyMLogger.d("DS Club Contract: $contractStatusDSClub")
                    }
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Exception : ${ex.message}")
            }
        }
    }

    /**
     * Sent as the text "true" or "false", which matches the form used for the opt-in attribute.
     */
    override fun sendDSClubPrivilege(isDSClubPrivilege: Boolean) {
        if (isOtherNotificationEnable) {
            try {
                SFMCSdk.requestSdk { sfmcSdk ->
                    val mcIdentity = sfmcSdk.identity
                    if (SFID_ELIGIBILITY == ACTIVE || SFID_ELIGIBILITY == ACTIVE_WITHOUT_SFID) {
                        mcIdentity.setProfileAttribute(
                            DS_CLUB_PRIVILEGE,
                            if (isDSClubPrivilege) "true" else "false"
                        )
                        MyMLogger.d("DSClubPrivilege: $isDSClubPrivilege")
                    }
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Exception : ${ex.message}")
            }
        }
    }

    /**
     * True once any init has parsed the configuration. It does not mean the SDK finished
     * configuring, because configuration is asynchronous and can still fail.
     */
    override fun isDataSalesforce(): Boolean {
        return salesforceData != null
    }

    /**
     * LOCAL SalesFrcye Data File
     * */

    /**
     *Load Salesforce configuration JSON
     */
    private fun load() {
        // The application context is wrapped by the culture configuration, so the raw resource can
        // resolve to a culture-specific variant of the file.
        val jsonAsString =
            loadJSONfromRawResources(cultureConfigurationContext.getWrappedContext(context.applicationContext), FILENAME)
        MyMLogger.d("jsonAsString loaded : ${jsonAsString != null}")
        // An empty or missing resource leaves salesforceData unchanged. Malformed JSON makes Gson
        // throw, and nothing here catches it, so the exception propagates out of initSalesForce.
        if (jsonAsString != null && jsonAsString.isNotEmpty()) {
            salesforceData = Gson().fromJson(jsonAsString, SalesforceData::class.java)
            MyMLogger.d("salesforceData loaded")
        }
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name, and openRawResource(0) then
     * throws NotFoundException. That case is caught and returns null. An IOException while reading
     * is handled inside readFile.
     */
    private fun loadJSONfromRawResources(ctx: Context, filenameWithoutExtension: String): String? {
        try {
            val identifier = ctx.resources.getIdentifier(
                filenameWithoutExtension, "raw", ctx.packageName
            )
            return readFile(ctx.resources.openRawResource(identifier))
        } catch (e: Resources.NotFoundException) {
            MyMLogger.e(e, "File Not found :" + e.message)
        }
        return null
    }

    /**
     * Sizes the buffer from available() and fills it with one read call. A read result of zero or
     * less is only logged, and the buffer is still returned as a string decoded with the platform
     * default charset.
     */
    private fun readFile(inputStream: InputStream): String? {
        try {
            val buffer = ByteArray(inputStream.available())
            if (inputStream.read(buffer) <= 0) {
                MyMLogger.e("Could not read file")
            }
            inputStream.close()
            return String(buffer)
        } catch (e: IOException) {
            MyMLogger.e(e, "An error occured =>")
            // Returning null here makes load skip parsing and leave the configuration unchanged.
            return null
        }
    }

}
