/*
 * Loads an appointment booking web page in the WebView inherited from AbstractWebViewActivity.
 * getUrl builds its URL from a preference base URL, the saved culture, intent extras and an
 * encoded "data" parameter holding the user's and the selected car's details. The launchActivity
 * overloads store the extras that getUrl, setParameters and the WebViewClient read back. When
 * isDS() is true, onCreate installs a client that fetches matching pick-up-delivery pages itself
 * with access-key headers and may hand the extras to a native appointment screen. It also starts a
 * PUD services check, and that check's success or error event sets the skip flag and reloads
 * getUrl().
 */
package com.peldeto.mym.activity.dealer.appointment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.domain.usecases.utility.GetEncodedStringUseCase;
import com.base.utils.UnitServiceKt;
import com.peldeto.bouser.mym.bo.MaintenanceStepBO;
import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.bouser.mym.event.BOChekPudServicesErrorEvent;
import com.peldeto.bouser.mym.event.BOChekPudServicesSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.user.iuser.bo.UserBO;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractWebViewActivity;
import com.peldeto.mym.navigation.Activities;
import com.peldeto.mym.navigation.ActivityHelperKt;
import com.peldeto.mym.utilities.DealerHelper;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import kotlin.Lazy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.koin.java.KoinJavaComponent;

public class WebviewAppointmentActivity extends AbstractWebViewActivity
{
    /**
     * These keys are read back by this class and are also reused when extras are forwarded to the
     * native appointment screen on an action=prdv request.
     */
    static final String EXTRA_PDV = "EXTRA_PDV";
    static final String EXTRA_MAINTENANCE_STEP = "EXTRA_MAINTENANCE_STEP";
    static final String EXTRA_OPERATIONS = "EXTRA_OPERATIONS";
    static final String EXTRA_IDRENDEZVOUS = "EXTRA_IDRENDEZVOUS";
    static final String EXTRA_ALERT_CODES = "EXTRA_ALERT_CODES";
    private static final String EXTRA_SKIP = "EXTRA_SKIP";
    static final String EXTRA_IS_FROM_TMTS = "EXTRA_IS_FROM_TMTS";
    static final String EXTRA_SKIP_STEP_DEALER_LOCATOR = "EXTRA_SKIP_STEP_DEALER_LOCATOR";
    /**
     * Read from EXTRA_PDV inside getUrl and forwarded unchanged to the native appointment screen
     * when an action=prdv request is intercepted.
     */
    private DealerBO dealerBO;
    private ProgressDialog progress;
    private boolean isFromTMTS;
    private String idPrdvLeads;
    /**
     * Set by the PUD success and error events; once true when getUrl runs, it adds skip=1 to the
     * URL, and getUrl also forces it true when EXTRA_SKIP is set.
     */
    private boolean skip = false;
    private String getExtraIdRendezVous = "";
    /**
     * Resolved through Koin on the first getValue() call in setParameters, not at construction.
     */
    private final Lazy<GetEncodedStringUseCase> getEncodedString = KoinJavaComponent.inject(GetEncodedStringUseCase.class);

    /**
     * Carries only the dealer, so EXTRA_SKIP defaults to false and checkPUDServices can run when
     * isDS() is true.
     */
    public static void launchActivity(Context _context, DealerBO dealerBO)
    {
        Intent intent = new Intent(_context, WebviewAppointmentActivity.class);
        intent.putExtra(WebviewAppointmentActivity.EXTRA_PDV, dealerBO);
        _context.startActivity(intent);
    }

    /**
     * Sends no EXTRA_PDV; getUrl then omits idpdv when isFromTMTS is true and sends idpdv=0 when
     * it is false.
     */
    public static void launchActivity(Context context, String idrendezvous, boolean isFromTMTS) {
        Intent intent = new Intent(context, WebviewAppointmentActivity.class);
        intent.putExtra(EXTRA_IDRENDEZVOUS, idrendezvous);
        intent.putExtra(EXTRA_IS_FROM_TMTS, isFromTMTS);
        context.startActivity(intent);
    }

    /**
     * EXTRA_SKIP is read by getUrl and checkPUDServices; the operations, alert codes, maintenance
     * step and dealer-locator flag are only forwarded on an action=prdv request.
     */
    public static void launchActivity(Context _context, DealerBO dealerBO, boolean skip, ArrayList<OperationBO> operations, MaintenanceStepBO maintenanceStep, ArrayList<String> alertCodes, boolean isSkipStepDealerLocator)
    {
        Intent intent = new Intent(_context, WebviewAppointmentActivity.class);
        intent.putExtra(WebviewAppointmentActivity.EXTRA_PDV, dealerBO);
        intent.putExtra(EXTRA_SKIP, skip);
        intent.putParcelableArrayListExtra(EXTRA_OPERATIONS, operations);
        intent.putStringArrayListExtra(EXTRA_ALERT_CODES, alertCodes);
        intent.putExtra(EXTRA_MAINTENANCE_STEP, maintenanceStep);
        intent.putExtra(EXTRA_SKIP_STEP_DEALER_LOCATOR, isSkipStepDealerLocator);
        _context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.DealerCard_Appointment);

        // Captured once so the requests fetched in getWebResourceResponseDefault send the same
        // User-Agent as the WebView itself.
        final String userAgent = webView.getSettings().getUserAgentString();

        if (isDS())
        {
            // Check PUD API Service
            checkPUDServices();

            // The client is replaced only for isDS(); in every other case the WebView keeps
            // whatever client it already had.
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url)
                {
                    // shouldInterceptRequest runs off the UI thread, so the blocking HTTP fetch
                    // here does not stall the UI; a URL must contain both the pick-up-delivery
                    // base and "index.html" to match.
                    if (url.contains(Parameters.getInstance(WebviewAppointmentActivity.this).getUrlPickUpDelivery()) && url.contains("index.html"))
                    {
                        try
                        {
                            return getWebResourceResponseDefault(url, userAgent);
                        }
                        catch (IOException e)
                        {
                            // On a failed fetch the request falls back to default handling, so the
                            // page still loads, only without the access-key headers.
                            MyMLogger.INSTANCE.e(e, "Error generating WebResourceResponse => " + e.getMessage());
                            return super.shouldInterceptRequest(view, url);
                        }
                    }
                    else if (url.contains("action=prdv"))
                    {
                        // Without the native PRDV preference the action=prdv request simply
                        // continues inside the web page.
                        if (SharedPreferencesHelper.getInstance(WebviewAppointmentActivity.this).isPrdvNative()) {
                            ArrayList<OperationBO> operations = null;
                            if (getIntent().hasExtra(EXTRA_OPERATIONS))
                                operations = getIntent().getParcelableArrayListExtra(EXTRA_OPERATIONS);
                            MaintenanceStepBO maintenanceStepBO = null;
                            if (getIntent().hasExtra(EXTRA_MAINTENANCE_STEP))
                                maintenanceStepBO = (MaintenanceStepBO) getIntent().getParcelableExtra(EXTRA_MAINTENANCE_STEP);

                            // The extras are still read from getIntent() after finish(), which
                            // stays valid; closing first keeps this page off the back stack once
                            // the native screen opens.
                            finish();
                            Intent intent = ActivityHelperKt.intentTo(WebviewAppointmentActivity.this, Activities.DealerAppointmentActivity.INSTANCE);
                            intent.putExtra(WebviewAppointmentActivity.EXTRA_PDV, dealerBO);
                            intent.putParcelableArrayListExtra(EXTRA_OPERATIONS, operations);
                            intent.putStringArrayListExtra(EXTRA_ALERT_CODES, getIntent().getStringArrayListExtra(EXTRA_ALERT_CODES));
                            intent.putExtra(EXTRA_MAINTENANCE_STEP, maintenanceStepBO);
                            intent.putExtra(EXTRA_SKIP_STEP_DEALER_LOCATOR, getIntent().getBooleanExtra(EXTRA_SKIP_STEP_DEALER_LOCATOR, false));
                            intent.putExtra("EXTRA_ISDEVIS", false);
                            startActivity(intent);
                        }
                        // Default handling is returned in both branches, so the intercepted
                        // request itself still proceeds in this WebView.
                        return super.shouldInterceptRequest(view, url);
                    }
                    else
                        return super.shouldInterceptRequest(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    // reload URL with "#?" in place of "?"
                    if (url.contains(Parameters.getInstance(WebviewAppointmentActivity.this).getUrlPickUpDelivery()) && url.contains("index.html"))
                    {
                        // Every "?" is replaced, e.g. ".../index.html?id=3" becomes
                        // ".../index.html#?id=3", moving the query into the fragment; returning
                        // true tells the WebView this navigation was handled here.
                        view.loadUrl(url.replace("?", "#?"));
                        return true;
                    }
                    else
                        return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }

        pushOpenScreenEvent("PRDV_WEBVIEW", "");
    }

    /**
     * Check PUD Services of the dealer
     */
    private void checkPUDServices()
    {
        // dealerBO is assigned only in getUrl. If it is still null here, or EXTRA_SKIP is true,
        // no check is made and no event triggers a load.
        if (!getIntent().getBooleanExtra(EXTRA_SKIP, false) && dealerBO != null)
        {
            try
            {
                // The loader is shown before the asynchronous call, and whichever PUD event
                // arrives dismisses it.
                showLoader();
                BOUserService.getInstance(this).checkPudServices(dealerBO.getId());
            }
            catch (NoConnectivityException e)
            {
                showNetworkError();
            }
        }
    }

    /**
     * Success clears skip, so the reloaded URL carries skip=1 only when EXTRA_SKIP was set.
     */
    public void onEvent(BOChekPudServicesSuccessEvent event)
    {
        dismissLoader();

        skip = false;
        this.webView.loadUrl(getUrl());
    }

    /**
     * Error sets skip, so getUrl appends skip=1 for the reload, unless isFromTMTS is true.
     */
    public void onEvent(BOChekPudServicesErrorEvent event)
    {
        dismissLoader();

        skip = true;
        this.webView.loadUrl(getUrl());
    }

    @Override
    protected String getUrl()
    {
        // Re-read on each call because getUrl runs again after every PUD event.
        isFromTMTS = getIntent().getBooleanExtra(EXTRA_IS_FROM_TMTS, false);
        idPrdvLeads = getIntent().getStringExtra(EXTRA_IDRENDEZVOUS);
        String language = new CultureConfigurationService(this).getSavedCulture();
        // Every query parameter is added only when isActivatedAndCentralPRDV is true; otherwise
        // the bare preference URL is decoded and returned.
        Uri.Builder urlBuilder = Uri.parse(SharedPreferencesHelper.getInstance(this).getPrdvUrl()).buildUpon();

        if (DealerHelper.isActivatedAndCentralPRDV(this))
        {
            dealerBO = (DealerBO) getIntent().getParcelableExtra(EXTRA_PDV);
            // Underscores become hyphens, e.g. a saved culture "fr_FR" is sent as c=fr-FR.
            urlBuilder.appendQueryParameter("c", language.replace("_", "-"));
            if (dealerBO != null) urlBuilder.appendQueryParameter("idpdv", dealerBO.getId());
            else
            {
                if(!isFromTMTS)
                {
                    urlBuilder.appendQueryParameter("idpdv", "0");
                }
            }

            // The first matching brand check decides "o"; if none matches, no "o" parameter is
            // sent.
            if (isCitroen()) urlBuilder.appendQueryParameter("o", "myc");
            else if (isPeugeot()) urlBuilder.appendQueryParameter("o", "myp");
            else if (isDS()) urlBuilder.appendQueryParameter("o", "myd");
            else if (isOpel()) urlBuilder.appendQueryParameter("o", "myo");
            else if (isVauxhall()) urlBuilder.appendQueryParameter("o", "myvx");
            // Always appended, as an empty value when there is no selected car.
            urlBuilder.appendQueryParameter("data", setParameters());
            if (!isFromTMTS)
            {
                // Skip is sticky within getUrl: if EXTRA_SKIP is set, skip becomes true even after
                // a success event has cleared it.
                if (getIntent().getBooleanExtra(EXTRA_SKIP, false) || skip)
                {
                    skip = true;
                    urlBuilder.appendQueryParameter("skip", "1");
                }
            }
        }

        // Uri.Builder percent-encodes the parameters, and decoding the whole string turns them
        // back, e.g. "%3D" into "="; if UTF-8 were unsupported, null would be returned.
        String stringUrl = urlBuilder.build().toString();

        // Decode URL
        String decodedURL = null;
        try
        {
            decodedURL = URLDecoder.decode(stringUrl, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            MyMLogger.INSTANCE.e("decodedURL : Error Message: " + e.getMessage());
        }
        return decodedURL;
    }

    /**
     * Builds a query-style string of user and car fields and passes it through
     * GetEncodedStringUseCase with flag true; it returns "" when no car is selected and requires a
     * non-null user once a car exists.
     */
    private String setParameters()
    {
        //PARAM SEND TO THE URL LOADED IN THE WEBVIEW :
        // - VIN
        // - Firstname
        // - LastName
        // - email
        // - phone (userBO.getmobile or userBO.getphone)
        // - current mileage of the selected car

        UserBO userBO = getUser_2();
        UserCarBO carBO = getSelectedCar();
        if (carBO != null)
        {
            // user phone: mobile first, then phone
            String phone = "";
            // Only null is checked here, so an empty mobile string still wins over phone; when
            // both are null, phone stays "".
            if (userBO.getMobile() != null) phone = userBO.getMobile();
            else if (userBO.getPhone() != null) phone = userBO.getPhone();

            String params;
            if (isFromTMTS)
            {
                // The TMTS form adds idRdvLeads from EXTRA_IDRENDEZVOUS and skips the civility and
                // isDS() fields.
                params =
                            "vin=" + carBO.getVin()
                            + "&km=" + UnitServiceKt.getRoundedDistance(carBO.getMileage())
                            + "&email=" + userBO.getEmail()
                            + "&lastname=" + userBO.getLastName()
                            + "&firstname=" + userBO.getFirstName()
                            + "&phone=" + phone
                            + "&idRdvLeads=" + idPrdvLeads;
                params = getEncodedString.getValue().invoke(params, true);
            }
            else
            {
                params =   "vin=" + carBO.getVin()
                        + "&km=" + UnitServiceKt.getRoundedDistance(carBO.getMileage())
                        + "&email=" + userBO.getEmail()
                        + "&lastname=" + userBO.getLastName()
                        + "&firstname=" + userBO.getFirstName()
                        + "&phone=" + phone;
                // Civility is sent only when a title exists, written with the title's toString().
                if (userBO.getTitle() != null) params += "&civility=" + userBO.getTitle();
                if (isDS())
                {
                    // Only model and address go through encodeParam; every other value is
                    // concatenated as is.
                    params += "&model=" + encodeParam(carBO.getShortModel());
                    String localizedAddress;
                    // Only a two-character country is passed, e.g. "FR" is kept and "FRA" becomes
                    // null.
                    String countryCode = userBO.getCountry() != null && userBO.getCountry().length() == 2 ? userBO.getCountry() : null;
                    localizedAddress = unitService.getValue().getLocalizedAddress(countryCode, userBO.getAddress1(), userBO.getZipCode(), userBO.getCity(), null);
                    // Address is sent only when the localized result is non-empty.
                    if (!TextUtils.isEmpty(localizedAddress)) params += "&address=" + encodeParam(localizedAddress);

                    if (!TextUtils.isEmpty(userBO.getMobile())) params += "&mobile=" + userBO.getMobile();
                }
                // idRendezVous is added only when the TMTS alert preference is on and the extra is
                // non-empty.
                if (SharedPreferencesHelper.getInstance(this).isTMTSAlertEnabled()
                        && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_IDRENDEZVOUS)))
                    params += "&idRendezVous=" + getIntent().getStringExtra(EXTRA_IDRENDEZVOUS);
                params = getEncodedString.getValue().invoke(params, true);
            }
            return params;
        }
        else return "";
    }

    private WebResourceResponse getWebResourceResponseOkHttp(String url, String userAgent) throws IOException
    {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Access-Key-ID", "YOUR_ACCESS_KEY_ID")
                .addHeader("X-Secret-Access-Key", "YOUR_SECRET_ACCESS_KEY")
                .addHeader("User-Agent", userAgent)
                .build();
        Response response = client.newCall(request).execute();
        InputStream is = response.body().byteStream();
        return new WebResourceResponse("text/html", "UTF-8", is);
    }

    /**
     * Sends the pick-up-delivery access keys from Parameters as headers and always wraps the body
     * as text/html in UTF-8, whatever type the server returns.
     */
    private WebResourceResponse getWebResourceResponseDefault(String url, String userAgent) throws IOException
    {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        httpGet.setHeader("X-Access-Key-ID", Parameters.getInstance(this).getAccessKeyIDPickUpDelivery());
        httpGet.setHeader("X-Secret-Access-Key", Parameters.getInstance(this).getSecretAccessKeyPickUpDelivery());
        httpGet.setHeader("User-Agent", userAgent);

        HttpResponse httpResponse = httpClient.execute(httpGet);
        InputStream inputStream = httpResponse.getEntity().getContent();

        return new WebResourceResponse("text/html", "UTF-8", inputStream);
    }

    @Override
    protected void showLoader()
    {
        // Each call creates a new cancelable dialog with a transparent background and the loader
        // layout, replacing the previous reference.
        progress = ProgressDialog.show(this, null, null, false, true);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setContentView(R.layout.loader_view);
    }

    @Override
    protected void dismissLoader()
    {
        // The null check covers a dismiss that comes before any loader has been shown.
        if (progress != null) progress.cancel();
    }
}
