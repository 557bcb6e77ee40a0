/*
 * Gives the app a single gateway to the back-office REST API. getInstance creates one process-wide
 * instance, and initialize configures it by building an OkHttp/Retrofit client that stamps each
 * request with the app version, source headers and the current token. The asynchronous methods
 * enqueue a call and report the outcome by posting success or error events on the default
 * EventBus, with the FailureHandler helpers judging each response; other methods return the unsent
 * Call, and the recall campaign lookup answers through a callback instead. One SharedPreferences
 * file holds throttle timestamps and the cached maintenance response, while local car, contract
 * and user records come straight from the DAOs. initialize must run before anything that touches
 * the API or the token.
 */
package com.peldeto.bouser.mym.impl.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;
import com.peldeto.bouser.mym.UserContractExtraDAO;
import com.peldeto.bouser.mym.bo.AdvisorReviewConfigurationBO;
import com.peldeto.bouser.mym.bo.ClubBookingBO;
import com.peldeto.bouser.mym.bo.DealerAgendaBO;
import com.peldeto.bouser.mym.bo.MaintenanceDetailsResponseBO;
import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.bouser.mym.bo.PackageBO;
import com.peldeto.bouser.mym.bo.SFIDResponseBO;
import com.peldeto.bouser.mym.bo.SendingCarData;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.bouser.mym.bo.UserContractMergeBO;
import com.peldeto.bouser.mym.bo.UserMergeBO;
import com.peldeto.bouser.mym.callback.ApiCallLogCallBack;
import com.peldeto.bouser.mym.dao.UserCarExtraDAO;
import com.peldeto.bouser.mym.dao.UserDAO;
import com.peldeto.bouser.mym.event.BOBackMissionErrorEvent;
import com.peldeto.bouser.mym.event.BOBackMissionSuccessEvent;
import com.peldeto.bouser.mym.event.BOBookClubEventErrorEvent;
import com.peldeto.bouser.mym.event.BOBookClubEventSuccessEvent;
import com.peldeto.bouser.mym.event.BOCheckMissionErrorEvent;
import com.peldeto.bouser.mym.event.BOCheckMissionSuccessEvent;
import com.peldeto.bouser.mym.event.BOCheckOfferErrorEvent;
import com.peldeto.bouser.mym.event.BOCheckOfferSuccessEvent;
import com.peldeto.bouser.mym.event.BOChekPudServicesErrorEvent;
import com.peldeto.bouser.mym.event.BOChekPudServicesSuccessEvent;
import com.peldeto.bouser.mym.event.BOConfirmationContractSuccessEvent;
import com.peldeto.bouser.mym.event.BOContracConfirmationErrorEvent;
import com.peldeto.bouser.mym.event.BOGetAdvisorReviewConfigurationErrorEvent;
import com.peldeto.bouser.mym.event.BOGetAdvisorReviewConfigurationSuccessEvent;
import com.peldeto.bouser.mym.event.BOGetBrandNewsCountErrorEvent;
import com.peldeto.bouser.mym.event.BOGetBrandNewsCountSuccessEvent;
import com.peldeto.bouser.mym.event.BOGetCarVideosErrorEvent;
import com.peldeto.bouser.mym.event.BOGetCarVideosSuccessEvent;
import com.peldeto.bouser.mym.event.BOGetClubOffersErrorEvent;
import com.peldeto.bouser.mym.event.BOGetClubOffersSuccessEvent;
import com.peldeto.bouser.mym.event.BOGetRecallCampaignCallback;
import com.peldeto.bouser.mym.event.BOGetRecallCampaignErrorEvent;
import com.peldeto.bouser.mym.event.BOGetUserContractBTASuccessEvent;
import com.peldeto.bouser.mym.event.BOLevDeleteTrustedPhoneErrorEvent;
import com.peldeto.bouser.mym.event.BOLevDeleteTrustedPhoneSuccessEvent;
import com.peldeto.bouser.mym.event.BOMobilityPassV1ErrorEvent;
import com.peldeto.bouser.mym.event.BOMobilityPassV1SuccessEvent;
import com.peldeto.bouser.mym.event.BOPostAdvisorReviewErrorEvent;
import com.peldeto.bouser.mym.event.BOPostAdvisorReviewSuccessEvent;
import com.peldeto.bouser.mym.event.BOReloadUserDealerErrorEvent;
import com.peldeto.bouser.mym.event.BOReloadUserDealerSuccessEvent;
import com.peldeto.bouser.mym.event.BOSendCarDataErrorEvent;
import com.peldeto.bouser.mym.event.BOSendCarDataSuccessEvent;
import com.peldeto.bouser.mym.event.BOUnsubscribeErrorEvent;
import com.peldeto.bouser.mym.event.BOUnsubscribeSuccessEvent;
import com.peldeto.bouser.mym.event.MaintenanceDetailsErrorEvent;
import com.peldeto.bouser.mym.event.MaintenanceDetailsSuccessEvent;
import com.peldeto.bouser.mym.impl.R;
import com.peldeto.bouser.mym.rest.RestAPI;
import com.peldeto.bouser.mym.rest.mapping.Agenda;
import com.peldeto.bouser.mym.rest.mapping.BOResponse;
import com.peldeto.bouser.mym.rest.mapping.Basket;
import com.peldeto.bouser.mym.rest.mapping.ClubInfo;
import com.peldeto.bouser.mym.rest.mapping.ContractServiceInfo;
import com.peldeto.bouser.mym.rest.mapping.Mission;
import com.peldeto.bouser.mym.rest.mapping.MobilityPassV1;
import com.peldeto.bouser.mym.rest.mapping.Offer;
import com.peldeto.bouser.mym.rest.mapping.Order;
import com.peldeto.bouser.mym.rest.mapping.PlayList;
import com.peldeto.bouser.mym.rest.mapping.Rdv;
import com.peldeto.bouser.mym.rest.mapping.RecallCampaign;
import com.peldeto.bouser.mym.rest.mapping.SimpleResponse;
import com.peldeto.bouser.mym.rest.mapping.UserInfo;
import com.peldeto.bouser.mym.rest.mapping.UserVehicle;
import com.peldeto.bouser.mym.rest.mapping.post.AdvisorReviewBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.BaseBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.BookClubEventBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.ConfirmationContractBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.LevDeleteTrustedPhoneBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.RequestAppointmentBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.UpdateContractsBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.UpdateUserProfileBodyPost;
import com.peldeto.bouser.mym.rest.mapping.post.UpdateVehicleInfoBodyPost;
import com.peldeto.bouser.mym.util.Connectivity;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness;
import com.peldeto.mmx.user.iuser.bo.EnumCarMaker;
import com.peldeto.mmx.user.iuser.bo.EnumTypeDealer;
import com.peldeto.mmx.user.iuser.bo.OrderBO;
import com.peldeto.mmx.user.iuser.bo.UserBO;
import com.peldeto.mmx.user.iuser.event.BOCreateOfferErrorEvent;
import com.peldeto.mmx.user.iuser.event.BOCreateOfferSuccessEvent;
import com.peldeto.mmx.user.iuser.event.BOGetUserContractBTAErrorEvent;
import com.peldeto.mmx.user.iuser.event.BOGetUserOrderErrorEvent;
import com.peldeto.mmx.user.iuser.event.BOGetUserOrderSuccessEvent;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.peldeto.bouser.mym.impl.service.ConversionBOHelper.toDealerBO;
import static com.peldeto.bouser.mym.impl.service.ConversionBOHelper.toMissionBO;
import static com.peldeto.bouser.mym.impl.service.ConversionBOHelper.toOfferBO;
import static com.peldeto.bouser.mym.impl.service.ConversionBOHelper.toOrderBO;
import static com.peldeto.bouser.mym.impl.service.ConversionBOHelper.toPlayListBOs;
import static com.peldeto.bouser.mym.impl.service.FailureHandler.checkNoError;
import static com.peldeto.bouser.mym.impl.service.FailureHandler.parseBOWarnings;
import static com.peldeto.bouser.mym.impl.service.FailureHandler.processError;
import static com.peldeto.bouser.mym.impl.service.FailureHandler.sendUnexpectedError;

/**
 * Configuration lives in fields that initialize sets, and results reach callers as events posted
 * on EventBus.getDefault(). A subscriber must therefore be registered on that default bus when the
 * response arrives, because these plain posts are not kept for later delivery.
 */
public final class BOUserService implements UserDataInterface {

    /**
     * The REQUEST_* strings also serve as key suffixes for the PREF_LAST_UPDATE_ timestamps.
     * Per-car keys add "_" and the VIN; for example, REQUEST_GET_RCC for VIN ABC gives
     * PREF_LAST_UPDATE_getRccInfo_ABC, which resetCacheForCar removes.
     */
    public static final String REQUEST_GET_MAPCARE = "getMapCareInfo";
    private static final String REQUEST_GET_MAINTENANCE = "getUserCarMaintenanceInfo";
    private static final String REQUEST_GET_OPERATIONS = "getOperations";
    public static final String REQUEST_GET_RCC = "getRccInfo";
    public static final String REQUEST_GET_NAC_SOFT = "getNacSoftInfo";
    public static final String REQUEST_GET_NAC_MAPS = "getNacMapsInfo";
    public static final String REQUEST_GET_AIO = "getAIOInfo";
    /**
     * This key is used without a VIN. getBrandNewsCount stores its timestamp under
     * PREF_LAST_UPDATE_getBrandUniverseNews, which is one value for the whole app.
     */
    private static final String REQUEST_GET_BRAND_UNIVERSE_NEWS = "getBrandUniverseNews";

    public static final String PREF_SETTINGS_UPDATE = "PREF_SETTINGS_UPDATE";

    /**
     * Prefix of every throttle timestamp key. The stored values are epoch seconds
     * (currentTimeMillis / 1000), which is the unit that reloadFromBO compares against.
     */
    private static final String PREF_LAST_UPDATE = "PREF_LAST_UPDATE_";

    /**
     * Name of the one SharedPreferences file that holds the throttle timestamps and the saved
     * maintenance response. deleteData wipes the whole file at once.
     */
    public static final String PREFERENCES_BOUSER_CACHE = "PREFERENCES_BOUSER_CACHE";

    /**
     * The maintenance cache is global, not per VIN: one JSON string plus the epoch-millisecond
     * time at which it was written.
     */
    private static final String PREF_MAINTENANCE_DETAIL_RESPONSE = "PREF_MAINTENANCE_DETAIL_RESPONSE";
    private static final String PREF_MAINTENANCE_DETAIL_RESPONSE_TIME = "PREF_MAINTENANCE_DETAIL_RESPONSE_TIME";
    /**
     * Counted in minutes, because isMaintenanceApiCallNeeded adds it with Calendar.MINUTE. This
     * differs from the second-based limits that reloadFromBO works with.
     */
    private static final int MAINTENANCE_DETAIL_API_CACHE_TIME = 10;

    /**
     * This is only the connect timeout. The read timeout comes from the writeTimeout argument of
     * initialize.
     */
    private static final int CONNECTION_TIMEOUT_IN_SECONDS = 15;
    private static final long WS_RECALL_DELAY_MILLIS = 1000L;
    private static final long ONE_SECOND_IN_MILLIS = 1000L;
    /**
     * Holds the application context taken in the constructor, so the long-lived singleton does not
     * hold on to a screen. It is also used for the connectivity checks and every SharedPreferences
     * access.
     */
    private final Context context;

    // DAO

    private final UserCarExtraDAO carExtraDAO;
    /**
     * The local stores are created once with the singleton and are only read or wiped here.
     * getUserMergeBO, getCarExtraList and getUserContractsList read them, and the delete* methods
     * clear them.
     */
    private final UserDAO userDAO;
    private final UserContractExtraDAO userContractsExtraDAO;

    /**
     * Singleton.
     */
    private static BOUserService sInstance;

    /**
     * culture goes into each API call made here, and codeSite goes into the body posts. Both stay
     * null until initialize receives a non-null value for them.
     */
    private String culture;
    private String codeSite;
    /**
     * Cache lifetimes loaded from integer resources on every initialize call. They are zero until
     * the first call.
     */
    public int timelimitNacMaps;
    public int timelimitNacSoft;
    public int timelimitAio;
    public int timelimitRcc;
    public int timelimitMapCare;
    private long timelimitGetUserCarMaintenanceInfo;
    private long timelimitGetOperations;
    // Get number of brand news.
    private int timelimitBrandUniverseNewsCount;
    /**
     * Retrofit proxy built by initialize. It stays unset when initialize got a null baseUrl; in
     * that case the request methods that wrap their work in try end up in their catch block.
     */
    private RestAPI api;
    /**
     * The logging interceptor's lambda reads this field on each request, so the callback can be
     * set or replaced after initialize.
     */
    private ApiCallLogCallBack apiCallLogCallBack;
    /**
     * One-shot flag: the next reloadFromBO call returns true and clears it.
     */
    private boolean forceReload;
    /**
     * Asked for the token on each request by the header interceptor, and by getCatToken whenever a
     * body post is built. initialize must set it before either of these runs.
     */
    private TokenProvider tokenProvider;
    private EnumCarMaker brand;
    private long lastTimeWSCalled = 0L;


    /**
     * Private, so instances come only from getInstance. The DAOs are created here with the context
     * that was passed in.
     */
    private BOUserService(Context context) {
        this.context = context.getApplicationContext();
        carExtraDAO = new UserCarExtraDAO(context);
        userDAO = new UserDAO(context);
        userContractsExtraDAO = new UserContractExtraDAO(context);
    }

    /**
     * BOUserService initialisation
     *
     * @return BOUserService
     */
    public static BOUserService getInstance(Context context) {
        // Lazy creation: the first call builds the instance, and later calls return that instance
        // and ignore their context argument.
        if (sInstance == null) {
            sInstance = new BOUserService(context);
        }
        return sInstance;
    }

    /**
     * Loads the cache lifetimes and builds the HTTP stack. It may be called again: each call
     * replaces tokenProvider (and api when baseUrl is non-null). codeSite, culture and brand keep
     * their previous values when passed null, so a reconfiguration can change just one of them.
     */
    public void initialize(final String codeSite, final String culture, final String baseUrl, int writeTimeout, final EnumCarMaker brand, final String appVersion, SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager, Authenticator authenticator, final TokenProvider tokenProvider) {

        if (codeSite != null) {
            this.codeSite = codeSite;
        }

        if (culture != null) {
            this.culture = culture;
        }

        if (brand != null) {
            this.brand = brand;
        }

        // Assigned even when null. The header interceptor then leaves the Token header off, while
        // getCatToken needs a non-null provider.
        this.tokenProvider = tokenProvider;

        // Every initialize call reads these again, so a reconfiguration also refreshes the limits
        // from the resources.
        this.timelimitGetUserCarMaintenanceInfo = this.context.getResources().getInteger(R.integer.cache_maintenance);
        this.timelimitGetOperations = this.context.getResources().getInteger(R.integer.cache_operations);

        this.timelimitMapCare = this.context.getResources().getInteger(R.integer.cache_mapcare);
        this.timelimitRcc = this.context.getResources().getInteger(R.integer.cache_rcc);
        this.timelimitNacSoft = this.context.getResources().getInteger(R.integer.cache_nac_soft);
        this.timelimitNacMaps = this.context.getResources().getInteger(R.integer.cache_nac_maps);
        this.timelimitAio = this.context.getResources().getInteger(R.integer.cache_aio);
        this.timelimitBrandUniverseNewsCount = this.context.getResources().getInteger(R.integer.cache_brand_news_count);

        // The connect, read, TLS and protocol settings below apply to every call made through the
        // resulting client, including synchronous executions of the Calls returned by the getter
        // methods.
        OkHttpClient.Builder httpBuilder = new OkHttpClient().newBuilder();
        httpBuilder.connectTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
        // Seconds, as given by the caller. A slow back-office answer beyond this limit ends in
        // onFailure, and processError then reports it.
        httpBuilder.readTimeout(writeTimeout, TimeUnit.SECONDS);
        // TLS goes through the supplied socket factory together with its trust manager. OkHttp
        // uses the trust manager to clean certificate chains, so the two are passed as a pair.
        httpBuilder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        // Limits the client to HTTP/1.1, so HTTP/2 is never offered to the server.
        httpBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

        // Dates are sent as timestamps in seconds
        JsonDeserializer deserializer = new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                // Worked example: a JSON value of 90 becomes new Date(90 * 1000), that is 90 000
                // ms after the epoch. A value that is not a number makes getAsLong throw, and that
                // response conversion fails.
                return new Date(json.getAsLong() * ONE_SECOND_IN_MILLIS);
            }
        };

        // Only this Gson instance, used by the Retrofit converter, reads dates as seconds. The
        // Gson built for the maintenance cache uses its own default handling.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();

        // Without a base URL, no client and no api are built, and everything after the resource
        // reads is skipped.
        if (baseUrl != null) {
            // Add and interceptor for adding header
            httpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // First interceptor in the chain. It appends the v query parameter with the
                    // app version to every URL and adds the Source-Agent and Version headers.
                    Request original = chain.request();

                    HttpUrl originalHttpUrl = chain.request().url();
                    HttpUrl url = originalHttpUrl.newBuilder()
                            .addQueryParameter("v", appVersion)
                            .build();

                    Request.Builder requestBuilder = original.newBuilder().url(url)
                            .addHeader("Source-Agent", "App-Android")
                            .addHeader("Version", appVersion);

                    // The token is fetched per request, so a refreshed token reaches the next call
                    // without rebuilding the client. A null or empty token leaves the header off
                    // instead of sending an empty value.
                    if (tokenProvider != null) {
                        String token = tokenProvider.getCatToken();
                        if (token != null && !token.isEmpty()) {
                            requestBuilder.addHeader("Token", token);
                        }
                    }

                    return chain.proceed(requestBuilder.build());
                }

            });

            // Receives codeSite as it stands after the null checks above. The lambda forwards each
            // logged call only when an apiCallLogCallBack is set at that moment, and otherwise
            // drops it.
            ApiCallInterceptor apiLogCallInterceptor = new ApiCallInterceptor(this.codeSite, apiCall -> {
                if (apiCallLogCallBack != null) {
                    apiCallLogCallBack.saveApiLogCall(apiCall);
                }
            });
            httpBuilder.addInterceptor(apiLogCallInterceptor);

            // OkHttp asks this authenticator for a retry request when a server answers 401. With a
            // null authenticator, the 401 response is simply returned to the callbacks.
            httpBuilder.authenticator(authenticator);
            // logging interceptor
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // When the boolean resource is true, the logger prints full request and response
            // headers and bodies. Otherwise nothing is logged.
            if (this.context.getResources().getBoolean(R.bool.log_enabled)) {
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            }


            // v2 endpoints also get the "os" query parameter
            Interceptor interceptor = chain -> {
                // Example: the path /api/v2/user gets os=and appended, while /api/v1/user passes
                // through unchanged. The test is a substring match on the encoded path, so any
                // path containing v2 anywhere qualifies.
                HttpUrl url = chain.request().url().encodedPath().contains("v2") ? chain.request().url().newBuilder().addQueryParameter("os","and").build() : chain.request().url().newBuilder().build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            };


            // Order matters here. OkHttp runs application interceptors in the order they are
            // added, so the logger sees the v parameter and the headers but not the os parameter
            // added after it.
            httpBuilder.addInterceptor(logging);
            httpBuilder.addInterceptor(interceptor);

            OkHttpClient okClient = httpBuilder.build();

            // Responses are converted with the Gson that carries the seconds Date adapter. Request
            // bodies are serialised by the same Gson, which has no custom Date serialiser.
            Retrofit builder =
                    new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .baseUrl(baseUrl).client(okClient)
                            .build();

            if (builder != null) {
                this.api = builder.create(RestAPI.class);
            }
        }
    }

    /**
     * Delegates to the provider that initialize set; before that it throws NullPointerException.
     * Every body post in this class gets its token through here at the moment it is built.
     */
    public String getCatToken() {
        return tokenProvider.getCatToken();
    }

    /**
     * Returns the unsent call. The caller chooses execute or enqueue and handles the response
     * itself, because no event is posted for it.
     */
    public Call<BOResponse<UserInfo.Profile>> getUpdatedUserApiCall(UserBO user) {
        UserInfo.Profile profile = ConversionBOHelper.toUserInfo(user);
        UpdateUserProfileBodyPost postProfile = new UpdateUserProfileBodyPost(getCatToken(), codeSite, profile);
        return api.updateUserProfile(culture, postProfile);
    }

    /**
     * The ApiCallInterceptor lambda reads this at request time, so setting it before or after
     * initialize both take effect. Null stops the forwarding.
     */
    public void setApiCallLogCallBack(ApiCallLogCallBack apiCallLogCallBack) {
        this.apiCallLogCallBack = apiCallLogCallBack;
    }

    /**
     * Posts BOReloadUserDealerSuccessEvent with the APV dealer, or an error event. The email is
     * used only to label those events and is not sent to the server.
     */
    public void reloadUserDealers(final String userEmail) {


        try {
            Call<BOResponse<UserInfo.Dealers>> responseCall = api.getUserDealers(this.culture, new BaseBodyPost(getCatToken(), this.codeSite));
            responseCall.enqueue(new Callback<BOResponse<UserInfo.Dealers>>() {
                @Override
                public void onResponse(Call<BOResponse<UserInfo.Dealers>> call, retrofit2.Response<BOResponse<UserInfo.Dealers>> response) {

                    // checkNoError receives the HTTP success flag, the body, the error body and a
                    // fresh error event. The success path runs only when it returns true, and the
                    // other callbacks in this class follow the same pattern.
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOReloadUserDealerErrorEvent(userEmail))) {
                        UserInfo.Dealers dealers = response.body().getSuccess();
                        // A successful answer with a null payload posts nothing at all, neither a
                        // success event nor an error event.
                        if (dealers != null) {
                            DealerBO preferredDealerBO = extractDealerAPV(dealers);
                            BOReloadUserDealerSuccessEvent event = new BOReloadUserDealerSuccessEvent(userEmail, preferredDealerBO);
                            // The body's warnings and the event are handed to parseBOWarnings
                            // before posting, so whatever it records travels with the result.
                            parseBOWarnings(response.body().getWarnings(), event);
                            EventBus.getDefault().post(event);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<UserInfo.Dealers>> call, Throwable t) {
                    // Transport failures such as timeouts or no route to the host arrive here
                    // rather than in onResponse. processError receives the throwable together with
                    // an error event built for this request.
                    processError(t, new BOReloadUserDealerErrorEvent(userEmail));
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueueing the call, for example when
            // api was never built. They are reported through an error event instead of being
            // thrown to the caller.
            sendUnexpectedError(new BOReloadUserDealerErrorEvent(userEmail), e);
        }
    }

    /**
     * Create {@link DealerBO} from {@link UserInfo} object.
     *
     * @param dealers the {@link UserInfo.Dealers} to parse.
     * @return the {@link DealerBO} object filled with valid data.
     */
    private DealerBO extractDealerAPV(UserInfo.Dealers dealers) {
        // Returns null when there is no APV entry. A failure during conversion is only logged, so
        // the success event may carry a null dealer. The business type is set to APV because the
        // dealer comes from the apv slot.
        DealerBO preferredDealerBO = null;
        if (dealers != null && dealers.getApv() != null) {
            try {
                preferredDealerBO = toDealerBO(dealers.getApv());
                preferredDealerBO.setBusiness(EnumBusiness.APV);
            } catch (Exception e) {
                MyMLogger.INSTANCE.e(e, "Could not parse info for user preferred dealer");
            }
        }
        return preferredDealerBO;
    }

    /**
     * Sends the same request as getReloadOrderCall, but enqueued. The order is converted by
     * toOrderBO and posted in an event keyed by both the email and the order id.
     */
    @Override
    public void reloadOrder(final String userEmail, final String orderId) {


        try {
            Call<BOResponse<Order>> responseCall = getReloadOrderCall(orderId);
            responseCall.enqueue(new Callback<BOResponse<Order>>() {
                @Override
                public void onResponse(Call<BOResponse<Order>> call, retrofit2.Response<BOResponse<Order>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetUserOrderErrorEvent(userEmail, orderId))) {
                        Order order = response.body().getSuccess();
                        OrderBO orderBO = toOrderBO(userEmail, order);
                        BOGetUserOrderSuccessEvent event = new BOGetUserOrderSuccessEvent(userEmail, orderId, orderBO);
                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<Order>> call, Throwable t) {
                    processError(t, new BOGetUserOrderErrorEvent(userEmail, orderId));
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOGetUserOrderErrorEvent(userEmail, orderId), e);
        }
    }

    /**
     * Get the Call to reload the userOrderBO.
     *
     * @param orderId the order id.
     * @return Call to reload the userOrderBO.
     */
    public Call<BOResponse<Order>> getReloadOrderCall(String orderId) {
        // The body carries the token and codeSite, while the order id and culture go as separate
        // API arguments.
        return api.getUserOrder(orderId, this.culture, new BaseBodyPost(getCatToken(), this.codeSite));
    }

    /**
     * Refreshes the BTA contract asynchronously. The secure code travels in the body post that
     * getReloadUserContractBTACall builds.
     */
    @Override
    public void reloadUserContractBTA(final String userEmail, final String vin, String secureCode) {
        try {
            Call<BOResponse<ContractServiceInfo>> call = getReloadUserContractBTACall(vin, secureCode);

            call.enqueue(new Callback<BOResponse<ContractServiceInfo>>() {
                @Override
                public void onResponse(Call<BOResponse<ContractServiceInfo>> call, retrofit2.Response<BOResponse<ContractServiceInfo>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetUserContractBTAErrorEvent(userEmail, vin))) {

                        ContractServiceInfo contractAPI = response.body().getSuccess();
                        // On success the event carries a list, which is empty when conversion
                        // returns null and otherwise holds the one contract tagged "bta".
                        ArrayList<UserContractMergeBO> userContracts = new ArrayList<UserContractMergeBO>();
                        UserContractMergeBO contract = ConversionBOHelper.toUserContractBO(vin, userEmail, contractAPI);
                        if (contract != null) {
                            contract.setType("bta");
                            userContracts.add(contract);
                        }
                        BOGetUserContractBTASuccessEvent event = new BOGetUserContractBTASuccessEvent(userEmail, vin, userContracts);
                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<ContractServiceInfo>> call, Throwable t) {
                    processError(t, new BOGetUserContractBTAErrorEvent(userEmail, vin));
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOGetUserContractBTAErrorEvent(userEmail, vin), e);
        }
    }

    public Call<BOResponse<ContractServiceInfo>> getReloadUserContractBTACall(String vin, String secureCode) {
        // The secure code travels with the token and codeSite in one UpdateContractsBodyPost, and
        // the VIN and culture are separate arguments.
        final UpdateContractsBodyPost bodyPost = new UpdateContractsBodyPost(getCatToken(), codeSite, secureCode);
        return this.api.updateUserContractBTACodeSecure(vin, culture, bodyPost);
    }

    /**
     * There is no connectivity check here. An offline device reaches onFailure and processError
     * instead of getting NoConnectivityException.
     */
    public void sendCarData(final String vin, final SendingCarData sendingCarData) {

        try {
            Call<BOResponse<UserVehicle>> responseCall = api.updateVehicleInfo(vin, this.culture,
                    new UpdateVehicleInfoBodyPost(getCatToken(), codeSite, sendingCarData));
            responseCall.enqueue(new Callback<BOResponse<UserVehicle>>() {
                @Override
                public void onResponse(Call<BOResponse<UserVehicle>> call, retrofit2.Response<BOResponse<UserVehicle>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOSendCarDataErrorEvent(vin))) {
                        // The success event carries only the VIN. The vehicle data returned in the
                        // body is not forwarded.
                        BOSendCarDataSuccessEvent event = new BOSendCarDataSuccessEvent(vin);
                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<UserVehicle>> call, Throwable t) {
                    processError(t, new BOSendCarDataErrorEvent(vin));
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOSendCarDataErrorEvent(vin), e);
        }
    }

    /*
     * If alerts is null or empty returns all operations
     */
    public List<OperationBO> getLastUserOperations(List<OperationBO> userOperationsList,
                                                   List<String> alerts) {

        // Delegates unchanged to filterOperationsListByAlerts.
        return filterOperationsListByAlerts(userOperationsList, alerts);
    }

    /**
     * Returns an immutable empty list for null input, and the very same list object when no alerts
     * are given. Otherwise it returns a new list of the matching operations in their original
     * order.
     */
    public List<OperationBO> filterOperationsListByAlerts(List<OperationBO> operationBOs, List<String> alerts) {
        if (operationBOs == null) {
            return Collections.emptyList();
        }
        if (alerts == null || alerts.isEmpty()) {
            return operationBOs;
        } else {

            // Alerts are matched both as given and without leading zeros
            List<String> completeAlerts = new ArrayList<String>(alerts);
            // Example: the alerts ["0012", "A7"] become ["0012", "A7", "12"]. An input of "12"
            // adds a duplicate "12", which does not change the result.
            for (String a : alerts) {
                try {
                    completeAlerts.add(String.valueOf(Integer.valueOf(a)));
                } catch (NumberFormatException e) {
                    // A null or non-numeric alert is matched only as given
                }
            }

            List<OperationBO> filteredList = new ArrayList<OperationBO>();
            for (OperationBO uoBo : operationBOs) {
                // Once filtering is active, an operation without an alert list never matches.
                if (uoBo.getAlerts() == null) {
                    continue;
                }
                // One shared code is enough for a match. Normalisation applies only to the
                // requested alerts: an operation listing "012" does not match a request for "12",
                // while one listing "12" does match a request for "012".
                if ((!Collections.disjoint(uoBo.getAlerts(), completeAlerts))) {
                    filteredList.add(uoBo);
                }
            }
            return filteredList;
        }
    }

    /**
     * Returns the lowest package price among the operations that match this one alert, or 0 when
     * none of them has packages. A result of 0 can therefore mean either a free package or no
     * data.
     */
    public int getMinOperationPriceForAlert(List<OperationBO> operationBOList, String alertToCheck) {
        int minPrice = 0;
        boolean found = false;
        List<String> alertsToCheck = Collections.singletonList(alertToCheck);
        List<OperationBO> operationToCheck = getLastUserOperations(operationBOList, alertsToCheck);
        for (OperationBO operationBO : operationToCheck) {
            if (operationBO.getPackages() != null && !operationBO.getPackages().isEmpty()) {
                // The first operation with packages seeds the minimum from its first package;
                // without this seed, the starting 0 would beat every positive price. Example:
                // packages priced 120 and 80, then 95, give 80.
                if (!found) {
                    minPrice = operationBO.getPackages().get(0).getPrice();
                    found = true;
                }
                for (PackageBO packageBO : operationBO.getPackages()) {
                    if (packageBO.getPrice() < minPrice) {
                        minPrice = packageBO.getPrice();
                    }
                }
            }
        }
        return minPrice;
    }


    /**
     * Get the call to retrieve the {@link DealerAgendaBO}.
     *
     * @param startDate the start date in RDV format
     * @param endDate   the end date in RDV format
     * @return the call to get the {@link DealerAgendaBO}.
     */
    public Call<BOResponse<Agenda>> getDealerAppointmentAgenda(String dealerId, String startDate, String endDate) {
        // Returns the unsent call. startDate and endDate are passed through unchanged, so they
        // must already be in the form the agenda endpoint reads.
        return this.api.getAppointmentAgenda(dealerId, this.culture, new BaseBodyPost(getCatToken(), this.codeSite),
                startDate, endDate);
    }

    /**
     * Return the Call to request an appointment.
     *
     * @return the Call
     */
    public Call<BOResponse<Rdv>> getRequestAppointment(DealerBO dealerBO, String wheel, List<OperationBO> operationBOs, DealerAgendaBO.TimeSlotBO time,
                                                       String date, String comment, int mileage,
                                                       boolean loan, int loanDuration, boolean selfLoan,
                                                       String vin, String firstName, String lastName, String phone) {

        // vin and wheel go as separate API arguments. Everything else, including the loan flags
        // and the contact details, is packed into one RequestAppointmentBodyPost.
        return this.api.requestAppointment(vin, wheel, this.culture,
                new RequestAppointmentBodyPost(getCatToken(), this.codeSite, dealerBO, operationBOs, time, date, comment,
                        mileage, loan, loanDuration, selfLoan, firstName, lastName, phone));
    }

    /**
     * Throws NoConnectivityException synchronously when offline, before any request is built. No
     * token body is sent, only culture and the VIN, and the success event carries no data.
     */
    public void checkPudServices(String vin) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            this.api.checkPudServices(culture, vin).enqueue(new Callback<BOResponse>() {
                @Override
                public void onResponse(Call<BOResponse> call, retrofit2.Response<BOResponse> response) {
                    // Warnings are not read for this call, so a success event posts straight after
                    // checkNoError passes.
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOChekPudServicesErrorEvent())) {
                        BOChekPudServicesSuccessEvent event = new BOChekPudServicesSuccessEvent();
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse> call, Throwable t) {
                    processError(t, new BOChekPudServicesErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOChekPudServicesErrorEvent(), e);
        }
    }

    /**
     * The dealer type is sent as its enum name and is echoed into the success event. The vehicle
     * variant below posts its configuration event without a type.
     */
    public void getAdvisorDealerReviewConfiguration(String dealerId, final EnumTypeDealer dealerType) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }

        try {
            BaseBodyPost post = new BaseBodyPost(getCatToken(), this.codeSite);

            // dealerType must be non-null because its name() is taken here. A null value would
            // throw inside the try and become the configuration error event.
            api.getAdvisorDealerReviewConfiguration(dealerId, this.culture, post, dealerType.name()).enqueue(new Callback<BOResponse<AdvisorReviewConfigurationBO>>() {
                @Override
                public void onResponse(Call<BOResponse<AdvisorReviewConfigurationBO>> call, retrofit2.Response<BOResponse<AdvisorReviewConfigurationBO>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetAdvisorReviewConfigurationErrorEvent())) {
                        AdvisorReviewConfigurationBO configuration = response.body().getSuccess();
                        BOGetAdvisorReviewConfigurationSuccessEvent event = new BOGetAdvisorReviewConfigurationSuccessEvent(configuration, dealerType);
                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<AdvisorReviewConfigurationBO>> call, Throwable t) {
                    processError(t, new BOGetAdvisorReviewConfigurationErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOGetAdvisorReviewConfigurationErrorEvent(), e);
        }
    }

    /**
     * Both review senders share the BOPostAdvisorReview success and error event types. A
     * subscriber therefore gets no indication in the event of which kind of review was posted.
     */
    public void sendAdvisorDealerReview(String dealerId,
                                        String firstAndLastName, String email, String comment, int rating,
                                        Date date, final EnumTypeDealer dealerType) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }

        try {
            // The dealer review body includes the date and the dealer type. The vehicle variant
            // builds its body through a shorter constructor that ends in null and has no date.
            AdvisorReviewBodyPost data = new AdvisorReviewBodyPost(getCatToken(), this.codeSite, firstAndLastName, email, comment, rating, date, dealerType);

            api.sendAdvisorDealerReview(dealerId, this.culture, data).enqueue(new Callback<BOResponse<SimpleResponse>>() {
                @Override
                public void onResponse(Call<BOResponse<SimpleResponse>> call, retrofit2.Response<BOResponse<SimpleResponse>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOPostAdvisorReviewErrorEvent())) {
                        BOPostAdvisorReviewSuccessEvent event = new BOPostAdvisorReviewSuccessEvent();
                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<SimpleResponse>> call, Throwable t) {
                    processError(t, new BOPostAdvisorReviewErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOPostAdvisorReviewErrorEvent(), e);
        }
    }

    /**
     * Same flow as the dealer configuration request, but addressed by VIN and posted without a
     * dealer type.
     */
    public void getAdvisorVehicleReviewConfiguration(String vin) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {

            BaseBodyPost post = new BaseBodyPost(getCatToken(), this.codeSite);

            api.getAdvisorVehicleReviewConfiguration(vin, this.culture, post).enqueue(new Callback<BOResponse<AdvisorReviewConfigurationBO>>() {
                @Override
                public void onResponse(Call<BOResponse<AdvisorReviewConfigurationBO>> call, retrofit2.Response<BOResponse<AdvisorReviewConfigurationBO>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetAdvisorReviewConfigurationErrorEvent())) {
                        AdvisorReviewConfigurationBO configuration = response.body().getSuccess();
                        BOGetAdvisorReviewConfigurationSuccessEvent event = new BOGetAdvisorReviewConfigurationSuccessEvent(configuration);
                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<AdvisorReviewConfigurationBO>> call, Throwable t) {
                    processError(t, new BOGetAdvisorReviewConfigurationErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOGetAdvisorReviewConfigurationErrorEvent(), e);
        }
    }

    /**
     * Same event contract as sendAdvisorDealerReview, addressed by VIN instead of dealer id.
     */
    public void sendAdvisorVehicleReview(String userEmail, String vin,
                                         String firstAndLastName, String email, String comment, int rating) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            AdvisorReviewBodyPost data = new AdvisorReviewBodyPost(getCatToken(), this.codeSite, firstAndLastName, email, comment, rating, null);

            api.sendAdvisorVehicleReview(vin, this.culture, data).enqueue(new Callback<BOResponse<SimpleResponse>>() {
                @Override
                public void onResponse(Call<BOResponse<SimpleResponse>> call, retrofit2.Response<BOResponse<SimpleResponse>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOPostAdvisorReviewErrorEvent())) {
                        BOPostAdvisorReviewSuccessEvent event = new BOPostAdvisorReviewSuccessEvent();
                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<SimpleResponse>> call, Throwable t) {
                    processError(t, new BOPostAdvisorReviewErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOPostAdvisorReviewErrorEvent(), e);
        }
    }

    /**
     * data must hold at least two entries: data[1] is the VIN, used as the first API argument and
     * in the events, and data[0] is passed as the third API argument.
     */
    public void getCarVideos(String[] data) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            String vin = data[1];
            this.api.getVideos(vin, this.culture, data[0]).enqueue(new Callback<BOResponse<List<PlayList>>>() {
                @Override
                public void onResponse(Call<BOResponse<List<PlayList>>> call, retrofit2.Response<BOResponse<List<PlayList>>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetCarVideosErrorEvent(vin))) {
                        // The playlists are converted with the application context before the
                        // event is built, and the warnings are attached afterwards.
                        BOGetCarVideosSuccessEvent event = new BOGetCarVideosSuccessEvent(vin, toPlayListBOs(context, response.body().getSuccess()));

                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<List<PlayList>>> call, Throwable t) {
                    processError(t, new BOGetCarVideosErrorEvent(vin));
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOGetCarVideosErrorEvent(data[1]), e);
        }
    }

    public void checkOfferServiceValet(long latitude, long longitude, String street, String city, String postalCode,
                                       String country, final String userEmail) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            // The address fields and the email go as individual API arguments, with no token body
            // post. The success event carries the offer converted by toOfferBO, and no warnings
            // are read.
            this.api.checkOfferServiceValet(this.culture, latitude, longitude, street, city, postalCode, country, userEmail).enqueue(new Callback<BOResponse<Offer>>() {
                @Override
                public void onResponse(Call<BOResponse<Offer>> call, retrofit2.Response<BOResponse<Offer>> response) {

                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOCheckOfferErrorEvent(userEmail))) {

                        Offer offerAPI = response.body().getSuccess();
                        BOCheckOfferSuccessEvent event = new BOCheckOfferSuccessEvent(userEmail, toOfferBO(offerAPI));
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<Offer>> call, Throwable t) {
                    processError(t, new BOCheckOfferErrorEvent(userEmail));
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOCheckOfferErrorEvent(userEmail), e);
        }
    }

    public void createMissionServiceValet(long latitude, long longitude, String street, String city, String postalCode,
                                          String country, final String userEmail, String phone, String firstName, String lastName, String comment, String date, String time) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            // The response type is a raw BOResponse. With no type argument, Gson maps a JSON
            // object payload to LinkedTreeMap, and the cast below relies on that.
            this.api.createMissionServiceValet(this.culture, latitude, longitude, street, city, postalCode, country, userEmail, phone, firstName, lastName, comment, date, time).enqueue(new Callback<BOResponse>() {
                @Override
                public void onResponse(Call<BOResponse> call, retrofit2.Response<BOResponse> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOCreateOfferErrorEvent(userEmail))) {
                        try {
                            // Any other payload shape, or a redirect value that is not a string,
                            // throws ClassCastException here; the inner catch turns it into the
                            // create error event. A missing redirect key yields an empty URL in
                            // the success event.
                            LinkedTreeMap resultsMap = (LinkedTreeMap) response.body().getSuccess();
                            String url = "";
                            if (resultsMap.containsKey("redirect")) {
                                url = (String) resultsMap.get("redirect");
                            }
                            BOCreateOfferSuccessEvent event = new BOCreateOfferSuccessEvent(userEmail, url);
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                            sendUnexpectedError(new BOCreateOfferErrorEvent(userEmail), e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BOResponse> call, Throwable t) {
                    processError(t, new BOCreateOfferErrorEvent(userEmail));
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOCreateOfferErrorEvent(userEmail), e);
        }
    }

    public void checkMissionServiceValet(String userEmail) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            this.api.checkMissionServiceValet(this.culture, userEmail).enqueue(new Callback<BOResponse<List<Mission>>>() {
                @Override
                public void onResponse(Call<BOResponse<List<Mission>>> call, retrofit2.Response<BOResponse<List<Mission>>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOCheckMissionErrorEvent())) {
                        List<Mission> list = response.body().getSuccess();
                        // Only the first mission in the list is reported. An empty list is logged
                        // and posted as BOCheckMissionErrorEvent, the same type a transport
                        // failure produces.
                        if (list.size() > 0) {
                            Mission mission = list.get(0);
                            BOCheckMissionSuccessEvent event = new BOCheckMissionSuccessEvent(toMissionBO(mission));
                            EventBus.getDefault().post(event);
                        } else {
                            MyMLogger.INSTANCE.e("failure");
                            BOCheckMissionErrorEvent event = new BOCheckMissionErrorEvent();
                            EventBus.getDefault().post(event);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<List<Mission>>> call, Throwable t) {
                    processError(t, new BOCheckMissionErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOCheckMissionErrorEvent(), e);
        }
    }

    public void backMissionServiceValet(String userEmail, long idMission) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            // The mission id travels as a long API argument next to the email. Success posts an
            // empty event with no payload.
            this.api.backMissionServiceValet(this.culture, userEmail, idMission).enqueue(new Callback<BOResponse>() {
                @Override
                public void onResponse(Call<BOResponse> call, retrofit2.Response<BOResponse> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOBackMissionErrorEvent())) {
                        BOBackMissionSuccessEvent event = new BOBackMissionSuccessEvent();
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse> call, Throwable t) {
                    processError(t, new BOBackMissionErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOBackMissionErrorEvent(), e);
        }
    }

    /**
     * Get the number of new brand news.
     *
     * @param currentNewsCount the current count of news
     * @throws NoConnectivityException if no connectivity.
     */
    public void getBrandNewsCount(final long currentNewsCount) throws NoConnectivityException {
        // Connectivity is checked before the cache window, so an offline device gets
        // NoConnectivityException even when the request would have been skipped anyway.
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }

        // We get value of last date update.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE);
        // Reads 0 when nothing has been stored yet, which reloadFromBO treats as a first run and
        // lets through.
        long lastDateUpdate = preferences.getLong(PREF_LAST_UPDATE + REQUEST_GET_BRAND_UNIVERSE_NEWS, 0);

        // we Check fi we can reload it.
        if (!reloadFromBO(lastDateUpdate, timelimitBrandUniverseNewsCount)) {
            // No reload needed, exit.
            return;
        }

        // Reaching this point means a request is due. While the window is still open, the method
        // returns earlier without posting any event, so subscribers receive nothing for a skipped
        // check.
        try {
            this.api.getBrandNewsCount(currentNewsCount, this.culture).enqueue(new Callback<BOResponse>() {
                @Override
                public void onResponse(Call<BOResponse> call, retrofit2.Response<BOResponse> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetBrandNewsCountErrorEvent())) {

                        // The timestamp is written as soon as checkNoError passes, before the
                        // count is parsed, so a malformed payload still starts a new throttle
                        // window. It is stored in seconds to match reloadFromBO, and commit writes
                        // synchronously.
                        context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE).edit().putLong(PREF_LAST_UPDATE + REQUEST_GET_BRAND_UNIVERSE_NEWS, System.currentTimeMillis() / ONE_SECOND_IN_MILLIS).commit();

                        try {
                            // Gson reads JSON numbers in an untyped map as Double, hence the
                            // Double cast: {"count": 3} gives 3.0. Without a count key, the event
                            // reports 0.0.
                            LinkedTreeMap resultsMap = (LinkedTreeMap) response.body().getSuccess();
                            double count = 0.0d;
                            if (resultsMap.containsKey("count")) {
                                count = (Double) resultsMap.get("count");
                            }
                            BOGetBrandNewsCountSuccessEvent event = new BOGetBrandNewsCountSuccessEvent(count);
                            EventBus.getDefault().post(event);

                        } catch (Exception e) {
                            sendUnexpectedError(new BOGetBrandNewsCountErrorEvent(), e);
                        }

                    }
                }

                @Override
                public void onFailure(Call<BOResponse> call, Throwable t) {
                    processError(t, new BOGetBrandNewsCountErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOGetBrandNewsCountErrorEvent(), e);
        }
    }

    /**
     * Set the value of forced reload.
     *
     * @param forceReload the value.
     */
    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    /**
     * Decides whether a throttled request may run; lastDateUpdate and timeLimit are both in
     * seconds. Example: with last 1000 and limit 300, a check at 1200 gives 1200 ≤ 1300 and
     * returns false, while a check at 1400 returns true. A stored 0 lets the request through, a
     * negative value blocks it unless forced, and the force flag overrides both, once.
     */
    public boolean reloadFromBO(long lastDateUpdate, long timeLimit) {
        boolean isRecallBO = true;

        // Check if we force to reload ?
        if (forceReload) {
            isRecallBO = true;
            // Clearing the flag here means a force covers exactly one check, whichever request
            // asks first.
            forceReload = false;
        }
        // Check if we have a date (if not first time).
        else if (lastDateUpdate == 0L) {
            isRecallBO = true;
        }
        // if date < x min
        else if (lastDateUpdate < 0L || (System.currentTimeMillis() / ONE_SECOND_IN_MILLIS) <= (lastDateUpdate + timeLimit)) {
            isRecallBO = false;
        }

        return isRecallBO;
    }

    /**
     * Stores the current time in epoch seconds under PREF_LAST_UPDATE_ + option + "_" + vin. It
     * pairs with getDateLastUpdateForCar, whose result can be passed to reloadFromBO.
     */
    public void setDateLastUpdateForCar(Context context, String option, String vin) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE);
        preferences.edit().putLong(PREF_LAST_UPDATE + option + "_" + vin, System.currentTimeMillis() / ONE_SECOND_IN_MILLIS).commit();
    }

    /**
     * Returns 0 when the key is absent, which reloadFromBO reads as never loaded.
     */
    public long getDateLastUpdateForCar(Context context, String option, String vin) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE);
        return preferences.getLong(PREF_LAST_UPDATE + option + "_" + vin, 0);
    }

    /**
     * Removes six per-car timestamps: the maintenance, operations, MAPCARE, RCC, NAC_MAPS and
     * NAC_SOFT keys. The next check for that VIN then sees them as never loaded. The AIO and brand
     * news timestamps and the saved maintenance response stay, and each removal commits on its
     * own.
     */
    public void resetCacheForCar(Context context, String vin) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE);

        // Reset cache for maintenance.
        preferences.edit().remove(PREF_LAST_UPDATE + REQUEST_GET_MAINTENANCE + "_" + vin).commit();
        // Reset cache for operations.
        preferences.edit().remove(PREF_LAST_UPDATE + REQUEST_GET_OPERATIONS + "_" + vin).commit();
        preferences.edit().remove(PREF_LAST_UPDATE + REQUEST_GET_MAPCARE + "_" + vin).commit();
        preferences.edit().remove(PREF_LAST_UPDATE + REQUEST_GET_RCC + "_" + vin).commit();
        preferences.edit().remove(PREF_LAST_UPDATE + REQUEST_GET_NAC_MAPS + "_" + vin).commit();
        preferences.edit().remove(PREF_LAST_UPDATE + REQUEST_GET_NAC_SOFT + "_" + vin).commit();
    }

    /**
     * Throws NoConnectivityException when offline. Otherwise it asks the server to unsubscribe the
     * token's account and reports the result by email-labelled events.
     */
    public void unsubscribe(final String userEmail) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }

        try {
            BaseBodyPost post = new BaseBodyPost(getCatToken(), this.codeSite);

            api.unsubscribe(this.culture, post).enqueue(new Callback<BOResponse<SimpleResponse>>() {
                @Override
                public void onResponse(Call<BOResponse<SimpleResponse>> call, retrofit2.Response<BOResponse<SimpleResponse>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOUnsubscribeErrorEvent(userEmail))) {

                        // We remove all saved data for user
                        deleteData(userEmail);
                        // The local cache is already cleared when the success event goes out, so
                        // subscribers start from a reset cache.
                        BOUnsubscribeSuccessEvent event = new BOUnsubscribeSuccessEvent(userEmail);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<SimpleResponse>> call, Throwable t) {
                    processError(t, new BOUnsubscribeErrorEvent(userEmail));
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOUnsubscribeErrorEvent(userEmail), e);
        }
    }

    /**
     * Clears every key in the cache file, for every car and including the saved maintenance
     * response, not just the entries for this email. commit writes synchronously.
     */
    private void deleteData(String userEmail) {
        // We reset cache for cars.
        context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Delegates to resetCacheForCar with the application context. The car's DAO records are left
     * as they are.
     */
    public void deleteDataForCar(String userEmail, String vin) {
        resetCacheForCar(context, vin);
    }

    /**
     * isEvent only chooses the endpoint. Both branches post the same BOGetClubOffersSuccessEvent
     * with the two filter lists and the offers, and offersUrl goes to the API as given.
     */
    public void getClubOffers(boolean isEvent, String offersUrl) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            if (isEvent) {
                api.getClubEvents(offersUrl, this.culture, new BaseBodyPost(getCatToken(), this.codeSite)).enqueue(new Callback<BOResponse<ClubInfo>>() {
                    @Override
                    public void onResponse(Call<BOResponse<ClubInfo>> call, retrofit2.Response<BOResponse<ClubInfo>> response) {
                        if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetClubOffersErrorEvent())) {
                            EventBus.getDefault().post(new BOGetClubOffersSuccessEvent(response.body().getSuccess().getFilters1(), response.body().getSuccess().getFilters2(), response.body().getSuccess().getOffers()));
                        }
                    }

                    @Override
                    public void onFailure(Call<BOResponse<ClubInfo>> call, Throwable t) {
                        processError(t, new BOGetClubOffersErrorEvent());
                    }
                });
            } else {
                api.getClubBenefits(offersUrl, this.culture, new BaseBodyPost(getCatToken(), this.codeSite)).enqueue(new Callback<BOResponse<ClubInfo>>() {
                    @Override
                    public void onResponse(Call<BOResponse<ClubInfo>> call, retrofit2.Response<BOResponse<ClubInfo>> response) {
                        if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetClubOffersErrorEvent())) {
                            EventBus.getDefault().post(new BOGetClubOffersSuccessEvent(response.body().getSuccess().getFilters1(), response.body().getSuccess().getFilters2(), response.body().getSuccess().getOffers()));
                        }
                    }

                    @Override
                    public void onFailure(Call<BOResponse<ClubInfo>> call, Throwable t) {
                        processError(t, new BOGetClubOffersErrorEvent());
                    }
                });
            }
        } catch (Exception e) {
            sendUnexpectedError(new BOGetClubOffersErrorEvent(), e);
        }
    }

    /**
     * The ClubBookingBO is built from the caller's arguments rather than from the response, with
     * its creation date taken on the device when the success arrives. An event booking records
     * eventID and quantity; a benefit booking also sends the date and comment and copies them into
     * the booking.
     */
    public void bookClubOffer(final String userEmail, String bookUrl, boolean isEvent, final int offerId, int quantity, Date date, String comment) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            if (isEvent) {
                api.bookClubEvent(bookUrl, offerId, this.culture, new BookClubEventBodyPost(getCatToken(), this.codeSite, quantity)).enqueue(new Callback<BOResponse<SimpleResponse>>() {
                    @Override
                    public void onResponse(Call<BOResponse<SimpleResponse>> call, retrofit2.Response<BOResponse<SimpleResponse>> response) {
                        if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOBookClubEventErrorEvent())) {
                            ClubBookingBO clubBookingBO = new ClubBookingBO();
                            clubBookingBO.setCreationDate(new Date());
                            clubBookingBO.setEventID(offerId);
                            clubBookingBO.setAmount(quantity);
                            clubBookingBO.setUserEmail(userEmail);
                            EventBus.getDefault().post(new BOBookClubEventSuccessEvent(clubBookingBO));
                        }
                    }

                    @Override
                    public void onFailure(Call<BOResponse<SimpleResponse>> call, Throwable t) {
                        processError(t, new BOBookClubEventErrorEvent());
                    }
                });
            } else {
                api.bookClubBenefit(bookUrl, offerId, this.culture, new BookClubEventBodyPost(getCatToken(), this.codeSite, quantity, date, comment)).enqueue(new Callback<BOResponse<SimpleResponse>>() {
                    @Override
                    public void onResponse(Call<BOResponse<SimpleResponse>> call, retrofit2.Response<BOResponse<SimpleResponse>> response) {
                        if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOBookClubEventErrorEvent())) {
                            ClubBookingBO clubBookingBO = new ClubBookingBO();
                            clubBookingBO.setCreationDate(new Date());
                            clubBookingBO.setBenefitID(offerId);
                            clubBookingBO.setAmount(quantity);
                            clubBookingBO.setUserEmail(userEmail);
                            clubBookingBO.setDate(date);
                            clubBookingBO.setComment(comment);
                            EventBus.getDefault().post(new BOBookClubEventSuccessEvent(clubBookingBO));
                        }
                    }

                    @Override
                    public void onFailure(Call<BOResponse<SimpleResponse>> call, Throwable t) {
                        processError(t, new BOBookClubEventErrorEvent());
                    }
                });
            }
        } catch (Exception e) {
            sendUnexpectedError(new BOBookClubEventErrorEvent(), e);
        }
    }

    /**
     * The converted contract may be null, and the success event is posted anyway, so subscribers
     * must accept a null contract. Non-null contracts are tagged "club", in the same way that BTA
     * contracts are tagged "bta".
     */
    public void activateClubContract(final String userEmail, final String vin, String code) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            api.activateClubContract(vin, this.culture, new ConfirmationContractBodyPost(getCatToken(), this.codeSite, code)).enqueue(new Callback<BOResponse<ContractServiceInfo>>() {
                @Override
                public void onResponse(Call<BOResponse<ContractServiceInfo>> call, retrofit2.Response<BOResponse<ContractServiceInfo>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOContracConfirmationErrorEvent())) {
                        ContractServiceInfo contractInfo = response.body().getSuccess();
                        UserContractMergeBO contractBO = ConversionBOHelper.toUserContractBO(vin, userEmail, contractInfo);
                        if (contractBO != null) {
                            contractBO.setType("club");
                        }
                        EventBus.getDefault().post(new BOConfirmationContractSuccessEvent(contractBO));
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<ContractServiceInfo>> call, Throwable t) {
                    processError(t, new BOContracConfirmationErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOContracConfirmationErrorEvent(), e);
        }
    }

    /**
     * Returns the unsent basket call with the standard token and codeSite body, and the basket id
     * as a separate argument.
     */
    public Call<BOResponse<Basket>> getBasketCall(int basketID) {
        return api.getBasket(basketID, this.culture, new BaseBodyPost(getCatToken(), this.codeSite));
    }

    /**
     * Posts the raw MobilityPassV1 mapping object without conversion or warning parsing.
     */
    public void getMobilityPassV1(String vin) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            api.getMobilityPassV1(vin, this.culture, new BaseBodyPost(getCatToken(), this.codeSite)).enqueue(new Callback<BOResponse<MobilityPassV1>>() {
                @Override
                public void onResponse(Call<BOResponse<MobilityPassV1>> call, retrofit2.Response<BOResponse<MobilityPassV1>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOMobilityPassV1ErrorEvent())) {
                        MobilityPassV1 mobilityPass = response.body().getSuccess();
                        EventBus.getDefault().post(new BOMobilityPassV1SuccessEvent(mobilityPass));
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<MobilityPassV1>> call, Throwable t) {
                    processError(t, new BOMobilityPassV1ErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOMobilityPassV1ErrorEvent(), e);
        }
    }

    /**
     * Returns the unsent call. The multiprotocol code is a separate API argument next to the
     * standard body.
     */
    public Call<BOResponse<UserVehicle>> getUpdateCeaMultiprotocolApi(String vin, String multiprotocoleCode) {
        return this.api.updateCeaMultiprotocol(vin, this.culture, multiprotocoleCode, new BaseBodyPost(getCatToken(), this.codeSite));
    }

    /**
     * Reports through the supplied callback rather than EventBus, so callback must be non-null;
     * checkNoError is still handed an error event of its own. On a failed status with a body, the
     * body's errors are forwarded; otherwise a bare error event is sent. Transport failures carry
     * no detail, while exceptions raised while starting the call are wrapped in the event.
     */
    public void getRecallCampaign(String vin, final BOGetRecallCampaignCallback callback) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            this.api.getRecallCampaign(vin, this.culture, new BaseBodyPost(getCatToken(), this.codeSite)).enqueue(new Callback<BOResponse<RecallCampaign>>() {
                @Override
                public void onResponse(Call<BOResponse<RecallCampaign>> call, retrofit2.Response<BOResponse<RecallCampaign>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOGetRecallCampaignErrorEvent())) {
                        callback.getRecallCampaignSuccess(response.body().getSuccess());
                    } else if (response.body() != null) { // Si le statut est en erreur on veut quand même les informations de l'erreur
                        callback.getRecallCampaignError(new BOGetRecallCampaignErrorEvent(response.body().getErrors()));
                    } else {
                        callback.getRecallCampaignError(new BOGetRecallCampaignErrorEvent());
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<RecallCampaign>> call, Throwable t) {
                    callback.getRecallCampaignError(new BOGetRecallCampaignErrorEvent());
                }
            });
        } catch (Exception e) {
            callback.getRecallCampaignError(new BOGetRecallCampaignErrorEvent(e));
        }
    }

    public void deleteTrustedPhoneNumber(String userEmail, String phoneNumber) throws NoConnectivityException {
        if (!Connectivity.isOnline(context)) {
            throw new NoConnectivityException();
        }
        try {
            LevDeleteTrustedPhoneBodyPost body = new LevDeleteTrustedPhoneBodyPost(getCatToken(), this.codeSite, phoneNumber, userEmail);
            // The phone number and email travel in one LevDeleteTrustedPhoneBodyPost with the
            // token and codeSite. The success event carries the Boolean payload from the response,
            // with the warnings attached.
            this.api.deleteConfidencePhoneNumber(culture, body).enqueue(new Callback<BOResponse<Boolean>>() {
                @Override
                public void onResponse(Call<BOResponse<Boolean>> call, retrofit2.Response<BOResponse<Boolean>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new BOLevDeleteTrustedPhoneErrorEvent())) {
                        final BOLevDeleteTrustedPhoneSuccessEvent event = new BOLevDeleteTrustedPhoneSuccessEvent(response.body().getSuccess());
                        parseBOWarnings(response.body().getWarnings(), event);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<Boolean>> call, Throwable t) {
                    processError(t, new BOLevDeleteTrustedPhoneErrorEvent());
                }
            });
        } catch (Exception e) {
            sendUnexpectedError(new BOLevDeleteTrustedPhoneErrorEvent(), e);
        }

    }

    /**
     * Works cache-first: offline, or within ten minutes of the last stored response, it answers
     * from SharedPreferences and never throws NoConnectivityException. Example: with a save at
     * minute 0, a call at minute 9 replays the saved response, while one at minute 11 goes to the
     * network.
     */
    public void getMaintenanceDetails() {
        if (!Connectivity.isOnline(context) || !isMaintenanceApiCallNeeded()) {
            sendSavedMaintenanceResponse();
            return;
        }
        try {
            this.api.getMaintenanceDetails(culture).enqueue(new Callback<BOResponse<MaintenanceDetailsResponseBO>>() {
                @Override
                public void onResponse(Call<BOResponse<MaintenanceDetailsResponseBO>> call, retrofit2.Response<BOResponse<MaintenanceDetailsResponseBO>> response) {
                    if (checkNoError(response.isSuccessful(), response.body(), response.errorBody(), new MaintenanceDetailsErrorEvent())) {
                        // The response is saved before the event is posted, so a subscriber that
                        // reads getSavedMaintenanceDetails while handling the event already sees
                        // the new value.
                        saveGetMaintenanceResponseInSharepreference(response.body().getSuccess());
                        final MaintenanceDetailsSuccessEvent event = new MaintenanceDetailsSuccessEvent(response.body().getSuccess());
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFailure(Call<BOResponse<MaintenanceDetailsResponseBO>> call, Throwable t) {
                    // Failures do not fall back to the saved response; it is used only on the
                    // offline and fresh-cache paths.
                    processError(t, new MaintenanceDetailsErrorEvent());
                }
            });
        } catch (Exception e) {
            // The exception is logged here as well as being reported through the error event.
            MyMLogger.INSTANCE.e(e);
            sendUnexpectedError(new MaintenanceDetailsErrorEvent(), e);

        }
    }

    private void sendSavedMaintenanceResponse() {
        // A null result posts the error event.
        MaintenanceDetailsResponseBO savedResponse = getSavedMaintenanceDetails();
        if (savedResponse != null) {
            EventBus.getDefault().post(new MaintenanceDetailsSuccessEvent(savedResponse));
        } else {
            EventBus.getDefault().post(new MaintenanceDetailsErrorEvent());
        }
    }

    /**
     * The last maintenance notices the back office answered (null before any). The saved JSON was written by the
     * same default Gson setup in saveGetMaintenanceResponseInSharepreference. Both sides must keep the same
     * configuration, because the seconds Date adapter is not registered here.
     */
    public MaintenanceDetailsResponseBO getSavedMaintenanceDetails() {
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().fromJson(context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE).getString(PREF_MAINTENANCE_DETAIL_RESPONSE, ""), MaintenanceDetailsResponseBO.class);
    }

    /**
     * checks if maintenance api call is required or not
     *
     * @return true if call needed ,false otherwise
     */
    private boolean isMaintenanceApiCallNeeded() {
        // When nothing is stored, this reads 0, that is the epoch plus ten minutes, and any
        // current clock is after that, so with connectivity the first call goes to the network.
        Long timeInMillisOfPreviousAPiCall = (context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE).getLong(PREF_MAINTENANCE_DETAIL_RESPONSE_TIME, 0L));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillisOfPreviousAPiCall);
        calendar.add(Calendar.MINUTE, MAINTENANCE_DETAIL_API_CACHE_TIME);
        Date apiCallTimeDifference = calendar.getTime();
        Date currentTime = Calendar.getInstance().getTime();
        // after is strict, so exactly ten minutes after the save still counts as fresh. If the
        // device clock moves backwards, the cache stays fresh until the clock passes the saved
        // time plus ten minutes again.
        return currentTime.after(apiCallTimeDifference);

    }

    private void saveGetMaintenanceResponseInSharepreference(MaintenanceDetailsResponseBO maintenanceDetailsResponseBO) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_BOUSER_CACHE, Context.MODE_PRIVATE);
        String response = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(maintenanceDetailsResponseBO);
        // The JSON and its time are committed in two separate edits, JSON first. The time is in
        // milliseconds, unlike the second-based PREF_LAST_UPDATE_ keys.
        preferences.edit().putString(PREF_MAINTENANCE_DETAIL_RESPONSE, response).commit();
        preferences.edit().putLong(PREF_MAINTENANCE_DETAIL_RESPONSE_TIME, Calendar.getInstance().getTimeInMillis()).commit();
    }

    /**
     * Returns the unsent SFID call with the standard token and codeSite body.
     */
    public Call<BOResponse<SFIDResponseBO>> getSFIDDetailsApi() {
        return api.getSFID(this.culture, new BaseBodyPost(getCatToken(), this.codeSite));
    }

    /**
     * These DAO pass-throughs only read or clear local storage and make no network call.
     */
    public List<UserCarMergeBO> getCarExtraList() {
        return carExtraDAO.getCarExtraList();
    }

    /**
     * Clears only the car extra store. The user and contract stores have their own delete methods
     * below.
     */
    public void deleteAllData() {
        carExtraDAO.deleteAllData();
    }

    public List<UserContractMergeBO> getUserContractsList() {
        return userContractsExtraDAO.getAllUserContracts();
    }

    public void deleteAllUserContractData() {
        userContractsExtraDAO.deleteAllData();
    }

    public UserMergeBO getUserMergeBO() {
        return userDAO.getUserBO();
    }

    public void deleteAllUserData() {
        userDAO.deleteAllData();
    }

    /**
     * brand and codeSite return the last non-null values given to initialize, or null before any
     * were given.
     */
    public EnumCarMaker getBrand() {
        return brand;
    }

    public String getCodeSite() {
        return codeSite;
    }

}
