/*
 * Onboarding dialog for a charge-locator app described by a ChargeLocatorServiceParam read from
 * SharedPreferencesHelper. When that parameter names a package, the title and description are
 * formatted with its app name, and an icon is looked up by name among the drawables. The action
 * button then either launches the installed app or opens its store page, first logging an
 * analytics click for an eligible selected car. Without a package name the dialog is dismissed
 * before it is returned. The close button dismisses it in every case, and outside touches do not
 * cancel it.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.base.domain.entities.ChargeLocatorServiceParam;
import com.base.domain.entities.TaggingData;
import com.base.domain.entities.UserCarMYM;
import com.base.domain.repository.CarRepository;
import com.base.utils.AppUtils;
import com.base.view.fragments.BaseFragmentViewModel;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.mym.R;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import org.koin.java.KoinJavaComponent;

public class ChargeLocatorServiceOnBoardingDialogFragment extends DialogFragment {

    private final CarRepository carRepository = KoinJavaComponent.get(CarRepository.class);
    private final BaseFragmentViewModel baseFragmentViewModel = KoinJavaComponent.get(BaseFragmentViewModel.class);


    /**
     * DialogFragment needs a public no-argument constructor so the framework can recreate it after
     * a configuration change or process death.
     */
    public ChargeLocatorServiceOnBoardingDialogFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ChargeLocatorServiceParam chargeLocatorServiceParam = SharedPreferencesHelper.getInstance(getContext()).getChargeLocatorService();

        // The visible content and controls come from the inflated layout set on the builder below,
        // not from these builder title and button entries.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setPositiveButton("", null)
                .setNegativeButton("", null);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.dialog_charge_locator_service_onboarding, null, false);
        builder.setView(view);

        //Find Station buttons
        TextView btnInstallFindStation = view.findViewById(R.id.install_find_stations_btn);

        //FREE2 MOVE TEXT VIEWS
        TextView txtTitleFreeToMove = view.findViewById(R.id.title_free_to_move);
        TextView txtDescriptionFreeToMove = view.findViewById(R.id.description_free_to_move);
        ImageView logoFreeToMove = view.findViewById(R.id.icon_free_to_move);

        //Closing
        TextView closeFindStationsBtn = view.findViewById(R.id.close_find_stations_btn);

        final AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);

        // A null parameter, a null package name and an empty package name all take the dismiss
        // branch.
        if (chargeLocatorServiceParam != null && chargeLocatorServiceParam.getPackageName() != null && !chargeLocatorServiceParam.getPackageName().isEmpty()) {
            txtTitleFreeToMove.setText(getString(R.string.Lev_Free2move_Title, chargeLocatorServiceParam.getAppName()));
            txtDescriptionFreeToMove.setText(getString(R.string.Lev_Free2move_Description, chargeLocatorServiceParam.getAppName()));

            // Zero is what getIdentifier returns when no resource matches, so it also marks the
            // no-icon case, including when a null icon name makes toLowerCase throw.
            int identifier = 0;
            try {
                // The icon is matched by its lowercased name among the app's drawables, so a
                // stored name in mixed case finds a drawable whose file name is the lowercase
                // form.
                identifier = getResources().getIdentifier(chargeLocatorServiceParam.getIcon().toLowerCase(), "drawable", getActivity().getPackageName());
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
            if(identifier!=0) {
                logoFreeToMove.setVisibility(View.VISIBLE);
                logoFreeToMove.setImageResource(identifier);
            } else
                logoFreeToMove.setVisibility(View.INVISIBLE);

            if (isCLSInstalled(chargeLocatorServiceParam.getPackageName())) {
                btnInstallFindStation.setText(R.string.Common_Open);
                btnInstallFindStation.setOnClickListener(v -> {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, in which case the click does nothing.
                    Intent chargeLocatorIntent = getActivity().getPackageManager().getLaunchIntentForPackage(chargeLocatorServiceParam.getPackageName());
                    if (chargeLocatorIntent != null) {
                        startActivity(chargeLocatorIntent);
                    }
                });
            } else {
                btnInstallFindStation.setText(R.string.Common_Install);
                btnInstallFindStation.setOnClickListener(v -> {

                    UserCarMYM userCarMYM = carRepository.getSelectedCar();

                    // The click event is recorded only when a car is selected and its MMX form
                    // passes isO2XEligible; the store page opens either way.
                    if (userCarMYM != null && MymUserCarBOEligibility.isO2XEligible(userCarMYM.toMMX())) {
                        baseFragmentViewModel.pushClickEvent(new TaggingData("HOME_O2X_F2M", "CLICK_O2X_INSTALL_BUTTON", "OPEN_O2X_CLICK_F2M_INSTALL_SERVICES", ""));
                    }

                    // An ACTION_VIEW intent on the store details URL, built from the package name,
                    // opens the app's store listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + chargeLocatorServiceParam.getPackageName())));
                });
            }
        } else {
            mDialog.dismiss();
        }

        // Attached after the branch so the close button works whether or not a service parameter
        // was found.
        closeFindStationsBtn.setOnClickListener(v -> mDialog.dismiss());

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * ***********************************************
     * *** Check if the charge locator app is installed ***
     * ***********************************************
     */

    private boolean isCLSInstalled(String packageName) {

        // AppUtils is fetched from Koin on each call rather than kept in a field.
        AppUtils appUtils = KoinJavaComponent.get(AppUtils.class);

        return appUtils.isPackageInstalled(packageName);
    }
}
