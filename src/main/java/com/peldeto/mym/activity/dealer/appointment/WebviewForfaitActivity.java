/*
 * Loads a quotation web page in the inherited WebView, with a URL built from the preference base
 * URL, the saved culture, a dealer id extra and encoded user and car data. Both launchActivity
 * overloads store the dealer id under the key "id", and the DealerBO overload uses "0" for a null
 * dealer.
 */
package com.peldeto.mym.activity.dealer.appointment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.base.domain.usecases.utility.GetEncodedStringUseCase;
import com.base.utils.UnitServiceKt;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.user.iuser.bo.EnumUserTitle;
import com.peldeto.mmx.user.iuser.bo.UserBO;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractWebViewActivity;
import com.peldeto.mym.utilities.DealerHelper;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class WebviewForfaitActivity extends AbstractWebViewActivity
{
    private static final String EXTRA_PDV_ID = "id";

    private final Lazy<GetEncodedStringUseCase> getEncodedString = KoinJavaComponent.inject(GetEncodedStringUseCase.class);

    public static void launchActivity(Context _context, String id)
    {
        Intent intent = new Intent(_context, WebviewForfaitActivity.class);
        intent.putExtra(EXTRA_PDV_ID, id);
        _context.startActivity(intent);
    }

    public static void launchActivity(Context _context, DealerBO dealerBO)
    {
        Intent intent = new Intent(_context, WebviewForfaitActivity.class);
        // A null dealer is sent as id "0", so this extra is always present.
        intent.putExtra(EXTRA_PDV_ID, dealerBO != null ? dealerBO.getId() : "0");
        _context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.Maintenance_MyQuotation));
        pushOpenScreenEvent("QUOTATION_WEBVIEW", "");
    }

    @Override
    protected String getUrl()
    {
        String language = new CultureConfigurationService(this).getSavedCulture();
        Uri.Builder urlBuilder = Uri.parse(SharedPreferencesHelper.getInstance(this).getPrdvUrl()).buildUpon();

        // Every parameter is added only when isActivatedAndCentralForfait is true; otherwise the
        // bare base URL is returned.
        if (DealerHelper.isActivatedAndCentralForfait(this))
        {
            urlBuilder.appendQueryParameter("c", language.replace("_", "-"));
            // The hasExtra fallback to "0" matters only for a launch that sets no "id" extra.
            if (getIntent().hasExtra(EXTRA_PDV_ID)) urlBuilder.appendQueryParameter("idpdv", getIntent().getStringExtra(EXTRA_PDV_ID));
            else urlBuilder.appendQueryParameter("idpdv", "0");

            if (isCitroen()) urlBuilder.appendQueryParameter("o", "myc");
            else if (isPeugeot()) urlBuilder.appendQueryParameter("o", "myp");
            else if (isDS()) urlBuilder.appendQueryParameter("o", "myd");
            else if (isOpel()) urlBuilder.appendQueryParameter("o", "myo");
            else if (isVauxhall()) urlBuilder.appendQueryParameter("o", "myvx");

            // send parameters
            String data = setParameters();
            // With no selected car, setParameters returns null and the data parameter is left out
            // entirely.
            if (data != null) urlBuilder.appendQueryParameter("data", data);
        }

        // Decoding undoes Uri.Builder's percent-encoding, so the data value appears in raw form;
        // if UTF-8 were unsupported, null would be returned.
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
     * Returns the encoded string of the car and user fields, or null when no car is selected; a
     * non-null user is required once a car exists.
     */
    private String setParameters()
    {
        //PARAM SEND TO THE URL LOADED IN THE WEBVIEW :
        // - VIN
        // - current mileage of the selected car
        // - civility
        // - email
        // - LastName
        // - Firstname
        // - phone (userBO.getmobile or userBO.getphone)
        UserBO userBO = getUser_2();
        UserCarBO carBO  = getSelectedCar();

        if (carBO != null)
        {
            // The mobile number wins whenever it is non-empty. Otherwise phone is
            // used, and "" when phone is null.
            String phone = !TextUtils.isEmpty(userBO.getMobile()) ?
                    userBO.getMobile() :
                    (userBO.getPhone() != null ? userBO.getPhone() : "");

            // A null title becomes UNKNOWN, so civility is sent on every call, written with the
            // enum's toString().
            EnumUserTitle title = userBO.getTitle() != null ? userBO.getTitle() : EnumUserTitle.UNKNOWN;

            StringBuilder paramsBuilder = new StringBuilder();
            paramsBuilder.append("vin=").append(carBO.getVin())
                    .append("&km=").append(UnitServiceKt.getRoundedDistance(carBO.getMileage()))
                    .append("&civility=").append(title)
                    .append("&email=").append(userBO.getEmail())
                    .append("&lastname=").append(userBO.getLastName())
                    .append("&firstname=").append(userBO.getFirstName())
                    .append("&phone=").append(phone);
            String params = paramsBuilder.toString();

            // Encoded with flag true, the same call that the appointment page uses for its data.
            return getEncodedString.getValue().invoke(params, true);
        }
        else
            return null;
    }

}
