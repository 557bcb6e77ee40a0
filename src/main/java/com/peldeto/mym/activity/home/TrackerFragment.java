/*
 * Shows a home-screen card that points the user to the TrackMy app. newInstance stores the
 * contract in the fragment arguments. onCreateView inflates the card and tints its picto, and
 * onActivityCreated reads the contract back and passes it to refreshData. refreshData sets the
 * title from the contract level and sets the button text and click action from whether the app is
 * installed.
 */
package com.peldeto.mym.activity.home;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.utils.AppUtils;
import com.peldeto.mmx.user.iuser.bo.UserContractBO;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.myopel.R;

import org.koin.java.KoinJavaComponent;

public class TrackerFragment extends BaseFragment
{
    /**
     * Argument key under which newInstance stores the contract and onActivityCreated reads it
     * back.
     */
    private static final String EXTRA_BO = "EXTRA_BO";
    private static final String GTM_EVENT_CATEGORY_HOME = "Home";
    private final AppUtils appUtils = KoinJavaComponent.get(AppUtils.class);

    private ViewGroup root;
    private TextView txtTitle;
    private TextView txtAction;

    public static TrackerFragment newInstance(UserContractBO tracker)
    {
        TrackerFragment fragment = new TrackerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_BO, tracker);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout and most ids come from com.peldeto.mym.R, while txt_title comes from the
        // myopel R class, so both resource sets must define their ids.
        root = (ViewGroup) inflater.inflate(com.peldeto.mym.R.layout.fragment_card_tracker, container, false);

        txtTitle = root.findViewById(R.id.txt_title);
        txtAction = root.findViewById(com.peldeto.mym.R.id.btn_launch);

        // Colorize picto
        ImageView imgPicto = root.findViewById(com.peldeto.mym.R.id.imgPicto);
        if (imgPicto != null)
        {
            // The background is tinted with SRC_IN only when isDS() is false, so in that case the
            // drawable keeps its shape and takes the tracker picto colour.
            if (!isDS())
            {
                imgPicto.getBackground().setColorFilter(ContextCompat.getColor(getContext(), com.peldeto.mym.R.color.colorTrackerPicto), PorterDuff.Mode.SRC_IN);
            }
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The contract is only read back when arguments exist, which is the case for fragments
        // made through newInstance.
        if (getArguments() != null)
        {
            UserContractBO btaContract = getArguments().getParcelable(EXTRA_BO);
            refreshData(btaContract);
        }
    }

    public void refreshData(final UserContractBO btaContract)
    {
        // The install check runs once per refresh, and the click listener below captures its
        // result rather than checking again on click.
        boolean trackMyInstalled = appUtils.isApplicationInstalled(getString(com.peldeto.mym.R.string.TrackMy_AppID));

        // Only levels 2 and 3 have titles; any other level keeps whatever text the layout or an
        // earlier refresh set.
        if (btaContract.getLevel() == 2)
            txtTitle.setText(com.peldeto.mym.R.string.Link_Tracker_Title_2);
        else if (btaContract.getLevel() == 3)
            txtTitle.setText(com.peldeto.mym.R.string.Link_Tracker_Title_3);

        if (trackMyInstalled)
            txtAction.setText(getString(com.peldeto.mym.R.string.Link_Tracker_Button, getString(com.peldeto.mym.R.string.MyBrand)));
        else
            txtAction.setText(getString(com.peldeto.mym.R.string.Link_Tracker_DownLoad, getString(com.peldeto.mym.R.string.MyBrand)));

        // The first child of the card takes the click, not the root itself; the same tracking
        // event is pushed whether the app is opened or the store is opened.
        root.getChildAt(0).setOnClickListener(v ->
        {
            pushClickEvent("HOME_TRACK_MY", "CLICK_LAUNCH_APP", "OPEN_APP_TRACKMY", "");
            if (trackMyInstalled) appUtils.launchApplicationByPackageName(getString(com.peldeto.mym.R.string.TrackMy_AppID));
            else appUtils.lauchPlayStoreForPackage(getString(com.peldeto.mym.R.string.TrackMy_AppID));
        });
    }
}
