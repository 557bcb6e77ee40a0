/*
 * Shows an offers page whose address is built from the middleware base, a brand code, user and
 * selected-car details, and parameters for the car list. onCreate prepares the view model, styles
 * the toolbar and asks for the service contract. Each contract result then reaches initObservers,
 * which builds the URL, stores it in the web view model and loads it with the headers.
 */
package com.peldeto.mym.activity.contact;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.domain.entities.UserContractBOMyM;
import com.base.framework.di.LoadBaseModulesKt;
import com.base.view.viewmodel.WebviewOffersActivityViewModel;
import com.peldeto.mmx.user.iuser.bo.UserBO;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractWebViewActivity;

import org.koin.android.compat.ViewModelCompat;

public class WebviewOffersActivity extends AbstractWebViewActivity {

	private WebviewOffersActivityViewModel baseViewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The module is loaded and baseViewModel is assigned before super.onCreate, because
		// initObservers dereferences baseViewModel and must find it set whenever that hook runs.
		LoadBaseModulesKt.loadWebviewOffersActivityModule();
		baseViewModel = ViewModelCompat.getViewModel(this, WebviewOffersActivityViewModel.class);

		super.onCreate(savedInstanceState);

		setTitle(R.string.UserMenu_Offers);

		if(isPeugeot()) {
			toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.webViewOfferToolbarBackground));

			// Scans the toolbar's children and recolors only the first TextView found, then stops.
			for (int i = 0; i < toolbar.getChildCount(); i++) {
				View v = toolbar.getChildAt(i);
				if (v instanceof TextView) {
					TextView titleView = (TextView) v;
					if ((titleView) != null)
						titleView.setTextColor(ContextCompat.getColor(this, R.color.webViewOfferToolbarText));
					break;
				}
			}

		}

		if(isDS()) {
			toolbar.setBackgroundColor(Color.parseColor("#2f2726"));
		}

		//call user service contract
		baseViewModel.fetchServiceContract();
	}

	@Override
	protected void initObservers() {
		// Every emission rebuilds and reloads the page; a null contract still loads, with
		// contract=no.
		baseViewModel.getServicesContract().observe(this, serviceInfoBO -> {
			String url = createUrl(serviceInfoBO);
			webViewViewModel.setWebUrl(url);
			webView.loadUrl(url, headers);
		});
	}

	/**
	 * Builds the offers url for the current brand, user and cars
	 * @return the offers url
	 */
	private String createUrl(UserContractBOMyM serviceInfoBO) {
		String url = Parameters.getInstance(this).getURLMiddleware() + Parameters.getInstance(this).getUrlOffres(); // $NON-NLS

		// All three branches differ only in the o value; setParameters' result is appended
		// directly after the trailing &.
		if (isCitroen()) {
			// If no car is selected, setParameters returns an empty string and nothing is appended.
			url += "&idpdv=0&hf=0&o=myc&"+setParameters(serviceInfoBO); // $NON-NLS
		} else if (isPeugeot()) {
			url += "&idpdv=0&hf=0&o=myp&"+setParameters(serviceInfoBO); // $NON-NLS
		} else {
			url += "&idpdv=0&hf=0&o=myd&"+setParameters(serviceInfoBO); // $NON-NLS
		}

		url += getVinsParam(baseViewModel.getCarList());
		url += getLCDVsParam(baseViewModel.getCarList());
		return url;
	}

	private String setParameters(UserContractBOMyM serviceInfoBO){
		// When a car is selected, user must be non-null because its getters are called without a
		// check.
		UserBO user = getUser_2();
		UserCarBO car = getSelectedCar();
		//Add parameter
		if (car != null){
			// The mobile number is preferred, then the landline, otherwise an empty phone value is
			// sent.
			String phone = "";
			if(user.getMobile() != null){
				phone = user.getMobile();
			}else if(user.getPhone() != null){
				phone = user.getPhone();
			}

			// Only whether a contract object exists is reported; its contents are not read.
			String statusService = serviceInfoBO != null ? "yes": "no";

			// Vin, mileage and civility go in unencoded while email, names and phone pass through
			// Uri.encode. For example, vin V1 with 1200 km and a contract present starts with
			// vin=V1&km=1200&contract=yes.
			String  parameter = "vin="+car.getVin()+"&km="+car.getMileage();
			parameter += "&contract="+statusService+"&email="+Uri.encode(user.getEmail());
			parameter += "&lastname="+Uri.encode(user.getLastName())+"&firstname="+Uri.encode(user.getFirstName());
			parameter += "&phone="+Uri.encode(phone);

			if (user.getTitle() != null) {
				parameter += "&civility=" + user.getTitle();
			}

			return parameter;
		}else{
			return "";
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		pushOpenScreenEvent("OFFERS", "USER_PROFILE");
	}

	@Override
	protected String getUrl() {
		// Returns empty because the page address comes only from the contract observer.
		return "";
	}
}
