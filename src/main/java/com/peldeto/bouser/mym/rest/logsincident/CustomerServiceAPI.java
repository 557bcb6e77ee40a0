/*
 * Builds and holds one Retrofit client for the customer service server, which declares incidents
 * and uploads their attachments. getInstance creates the single instance, keeping the TLS settings
 * of its first caller. getRetrofitInstance must run before getCreateLogIncidentCall or
 * getUploadLogIncidentCall, or they throw IllegalStateException. Every request passes through
 * ApiCallInterceptor, which hands each ApiCall to logCall and from there to the callback set
 * through setApiCallLogCallBack.
 */
package com.peldeto.bouser.mym.rest.logsincident;

import android.content.Context;

import com.peldeto.bouser.mym.bo.ApiCall;
import com.peldeto.bouser.mym.callback.ApiCallLogCallBack;
import com.peldeto.bouser.mym.impl.service.ApiCallInterceptor;
import com.peldeto.bouser.mym.rest.logsincident.mapping.post.CreateLogIncident;
import com.peldeto.bouser.mym.rest.mapping.Attachment;
import com.peldeto.bouser.mym.rest.mapping.BOResponse;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Client of the customer service web service, where the user declares incidents and attaches
 * files to them. Its server URL comes from the settings, through getRetrofitInstance, before any
 * call is built. Calls are logged to the API call log.
 */
public final class CustomerServiceAPI {

    /**
     * The limit applies to the connect phase and to each read; the write time keeps the OkHttp
     * default.
     */
    private static final int TIMEOUT_IN_SECONDS = 30;

    /**
     * Created lazily and guarded by the class lock that the synchronized getInstance takes.
     */
    private static CustomerServiceAPI instance;

    /**
     * It is used only when trustManager is also set, because OkHttp takes the two as a pair.
     */
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;
    /**
     * It is read on each logged call, so a callback set after the client is built still takes
     * effect; null turns logging off.
     */
    private ApiCallLogCallBack apiCallLogCallBack;
    /**
     * The normalized URL the current service was built with, compared in getRetrofitInstance to
     * skip a rebuild.
     */
    private String baseUrl;
    private Service service;

    interface Service {

        /**
         * Each boolean field is sent as "true" or "false", and Retrofit leaves out any null string
         * field.
         */
        @FormUrlEncoded
        @POST("incidents")
        Call<BOResponse<CreateLogIncident>> createLogIncident(@Field("vin") String vin, @Field("first_name") String firstName,
                                                             @Field("last_name") String lastName, @Field("national_id") String nationalId,
                                                             @Field("phone") String phone, @Field("zip_code") String zipCode,
                                                             @Field("city") String city, @Field("email") String email,
                                                             @Field("account_id") String accountId, @Field("culture") String culture,
                                                             @Field("title") String title, @Field("comment") String comment,
                                                             @Field("site_code") String siteCode, @Field("opt1") boolean opt1,
                                                             @Field("opt2") boolean opt2);

        /**
         * Form encoding percent-escapes the "+", "/" and "=" of the base64 text, so the request is
         * larger than the base64 itself.
         */
        @FormUrlEncoded
        @POST("incidents/attachments")
        Call<BOResponse<Attachment>> uploadAttachment(@Field("incident_id") String incidentId, @Field("name") String name,
                                                      @Field("body") String base64);
    }

    private CustomerServiceAPI(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    /**
     * Only the first call's factory and trust manager are kept; later calls get the same instance
     * and ignore their arguments.
     */
    public static synchronized CustomerServiceAPI getInstance(Context context, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        if (instance == null) {
            instance = new CustomerServiceAPI(sslSocketFactory, trustManager);
        }
        return instance;
    }

    public void setApiCallLogCallBack(ApiCallLogCallBack apiCallLogCallBack) {
        this.apiCallLogCallBack = apiCallLogCallBack;
    }

    /**
     * Points the client at the server; the client is rebuilt only when the URL changes. Retrofit
     * needs the URL to end with "/", which is added when missing.
     */
    public synchronized void getRetrofitInstance(String url) {
        String normalized = url.endsWith("/") ? url : url + "/";
        // A repeat of the same URL keeps the current service and its OkHttp connection pool.
        if (service != null && normalized.equals(baseUrl)) {
            return;
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new ApiCallInterceptor("", this::logCall));
        // Without both, OkHttp keeps the platform's default TLS setup.
        if (sslSocketFactory != null && trustManager != null) {
            client.sslSocketFactory(sslSocketFactory, trustManager);
        }
        service = new Retrofit.Builder()
                .baseUrl(normalized)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
        // Set only after the build succeeds, so a bad URL (Retrofit throws
        // IllegalArgumentException) leaves both the old service and baseUrl in place.
        baseUrl = normalized;
    }

    private void logCall(ApiCall apiCall) {
        if (apiCallLogCallBack != null) {
            apiCallLogCallBack.saveApiLogCall(apiCall);
        }
    }

    /**
     * Every call factory goes through this guard, so using the client before getRetrofitInstance
     * fails at once and not with a null pointer.
     */
    private Service service() {
        if (service == null) {
            throw new IllegalStateException("getRetrofitInstance must be called first");
        }
        return service;
    }

    /**
     * Returns an unexecuted Call; the caller runs it once, and the interceptor logs it when it
     * runs.
     */
    public Call<BOResponse<CreateLogIncident>> getCreateLogIncidentCall(String vin, String firstName, String lastName, String nationalId,
                                                                        String phone, String zipCode, String city, String email,
                                                                        String accountId, String culture, String title, String comment,
                                                                        String siteCode, boolean opt1, boolean opt2) {
        return service().createLogIncident(vin, firstName, lastName, nationalId, phone, zipCode, city, email, accountId, culture,
                title, comment, siteCode, opt1, opt2);
    }

    /**
     * This attaches a file to an existing incident, whose id comes from an earlier incident
     * declaration.
     */
    public Call<BOResponse<Attachment>> getUploadLogIncidentCall(String incidentId, String name, String base64) {
        return service().uploadAttachment(incidentId, name, base64);
    }
}
