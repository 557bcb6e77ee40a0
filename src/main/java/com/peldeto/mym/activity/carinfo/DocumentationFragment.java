/*
 * Builds the vehicle documentation screen as a list of entry items, each shown or hidden from the
 * selected car, the Scan My Car state for its VIN and flags read from the view model, and each
 * opening its own screen when tapped. The Apps item is driven by the BTA contract mapping:
 * onActivityCreated triggers the fetch and initObservers shows or hides the item on each result.
 * The videos item uses a playlist already held for the car, or requests one from BOUserService
 * under a progress dialog, and the reply arrives in one of the two onEvent handlers. The owner
 * manual item sets a flag, requests an SSO URL and lets its observer open the in-app browser.
 * onResume sets the Scan My Car item's update indicator.
 */
package com.peldeto.mym.activity.carinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.domain.entities.TaggingData;
import com.base.domain.entities.UserCarMYM;
import com.base.framework.di.DocumentationModulesKt;
import com.base.utils.VideoUtillsKt;
import com.base.view.viewmodel.DocumentationFragmentViewModel;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.bouser.mym.event.BOGetCarVideosErrorEvent;
import com.peldeto.bouser.mym.event.BOGetCarVideosSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.scanmycar.ScanMyCarLaunchActivity;
import com.peldeto.mym.activity.scanmycar.ScanMyCarServiceManager;
import com.peldeto.mym.utilities.HubAppsHelper;
import com.peldeto.mym.utilities.SharedPreferencesHelper;
import com.peldeto.mym.view.InappBrowser;
import com.peldeto.mym.view.ItemDocumentionView;

import fr.cynenex.scanmycar.plugin.ScanMyCar;
import fr.cynenex.scanmycar.plugin.UserVehicleStatus;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class DocumentationFragment extends BaseFragment {

    /**
     * Progress dialog shown while car videos are requested; it is replaced on each show and
     * cancelled by the success or error event.
     */
    private ProgressDialog progress;
    private ItemDocumentionView mItemApp;
    private ItemDocumentionView mItemVideo;
    private ItemDocumentionView mItemLED;
    private ItemDocumentionView mItemScanMycar;
    private ItemDocumentionView mItemOwnerManual;

    private DocumentationFragmentViewModel documentationFragmentViewModel;
    /**
     * Set on an owner-manual tap and cleared by the URL observer, so the observer acts only on a
     * value that follows a tap.
     */
    private boolean ownerManualRequested;

    public DocumentationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded before the Koin lookup below, which resolves the view model from these modules.
        DocumentationModulesKt.loadDocumentationModules();

        documentationFragmentViewModel = KoinJavaComponent.<DocumentationFragmentViewModel>get(DocumentationFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_documentation, container, false);

        mItemLED = viewGroup.findViewById(R.id.item_led);
        mItemApp = viewGroup.findViewById(R.id.item_application);
        mItemVideo = viewGroup.findViewById(R.id.item_video);
        mItemScanMycar = viewGroup.findViewById(R.id.item_scam_my_car);
        mItemOwnerManual = viewGroup.findViewById(R.id.item_owner_manual);

        return viewGroup;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Either value may be null; every Scan My Car or LED decision below checks both before
        // reading the VIN.
        UserCarMYM carSelected  = carRepository.getSelectedCar();
        ScanMyCarServiceManager scanMyCarServiceManager = ScanMyCarServiceManager.getInstance();

        //trigger fetch
        documentationFragmentViewModel.fetchAllCarBtaContractMapping(true);

        // The Scan My Car item is shown only when a car is selected and Scan My Car is enabled for
        // its VIN.
        if(carSelected != null && scanMyCarServiceManager != null && scanMyCarServiceManager.isScanMyCarEnabled(carSelected.getVin(), getActivity())){
            mItemScanMycar.setVisibility(View.VISIBLE);
            mItemScanMycar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pushClickEvent("SCAN_MY_CAR_CATEGORY", "SCAN_MY_CAR_ACTION", "SCAN_MY_CAR_EVENT_LABEL", "");
                    startActivity(new Intent(getContext(), ScanMyCarLaunchActivity.class));
                    // Clearing the flag makes onResume show indicator 0 when the user comes back,
                    // even if an update is still detected.
                    SharedPreferencesHelper.getInstance(getContext()).setDocUpdateClicked(false);
                }
            });
        }else{
            mItemScanMycar.setVisibility(View.GONE);
        }

        // The LED item is the opposite case of the Scan My Car item: it needs the LED flag on and
        // Scan My Car disabled for the VIN, so the two items are never visible together.
        if(carSelected != null && documentationFragmentViewModel.isVoyantsEnabled() && scanMyCarServiceManager != null && !scanMyCarServiceManager.isScanMyCarEnabled(carSelected.getVin(), getActivity())) {
            mItemLED.setVisibility(View.VISIBLE);
            mItemLED.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), WebviewDashboardLEDsActivity.class));
                }
            });
        }else{
            mItemLED.setVisibility(View.GONE);
        }

        // When the flag is on, only the listener is set and the item keeps the visibility from its
        // layout.
        if (!documentationFragmentViewModel.isPlayListVideoEnabled()) {
            mItemVideo.setVisibility(View.GONE);
        } else {
            mItemVideo.setOnClickListener((view)->{
                checkVideoPlayList();
            });
        }

        if(documentationFragmentViewModel.isOwnerManualEnabled()){
            mItemOwnerManual.setVisibility(View.VISIBLE);
            // The owner manual replaces the LED item: with the LED flag on, Scan My Car off and
            // the owner manual on, the LED item ends up hidden.
            mItemLED.setVisibility(View.GONE);
            mItemOwnerManual.setOnClickListener((view)->{
                //Push click event
                TaggingData taggingData = new TaggingData();
                taggingData.setIgnoreGtm(false);
                taggingData.setPageName("VEHICLEPAGE_DOCUMENTATION");
                taggingData.setEventCategory("DOC_OWNER_MANUAL");
                taggingData.setEventAction("CLICK_BUTTON");
                taggingData.setEventLabel("LABEL_OWNER_MANUAL");
                documentationFragmentViewModel.pushClickEvent(taggingData);
                callOwnerManualWebView();
            });
            // The observer is registered only when the item exists, so URL results are ignored
            // when the owner manual is disabled.
            observeOwnerManualUrl();
        }else{
            mItemOwnerManual.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the SSO owner-manual URL; observeOwnerManualUrl opens it in the in-app browser.
     */
    private void callOwnerManualWebView() {
        //Start loading the owner manual URL
        ownerManualRequested = true;
        documentationFragmentViewModel.getOwnerManualUrlWithSSO();
    }

    /**
     * Observed once per view, so a tap opens the browser once, with the URL fetched for it; the
     * value kept from an earlier tap is ignored. An empty URL shows error 111 instead.
     */
    private void observeOwnerManualUrl() {
        documentationFragmentViewModel.getOwnerManualUrl().observe(getViewLifecycleOwner(), (ownerManualUrl)->{
            if(!ownerManualRequested){
                return;
            }
            ownerManualRequested = false;
            if(ownerManualUrl.isEmpty()){
                showError(getString(R.string.Common_Error_111));
            }else {
                TaggingData taggingData = new TaggingData();
                taggingData.setIgnoreGtm(false);
                taggingData.setScreenName("DOCUMENTATION_OWNER_MANUAL");
                taggingData.setEventCategory("VEHICLEPAGE");
                documentationFragmentViewModel.pushOpenScreenEvent(taggingData);

                InappBrowser browser = new InappBrowser(ctx, R.color.toolbar_background, R.drawable.ic_back);
                browser.launchUrl(ctx, Uri.parse(ownerManualUrl));
            }
        });
    }

    @Override
    public void initObservers() {

        // The item is hidden when the fragment has no context, or when HubAppsHelper finds no app
        // for the user in the mapping, and it is shown with a listener otherwise.
        documentationFragmentViewModel.getAllCarBtaContractMapping().observe(getViewLifecycleOwner(), (mapAvailableBTAs)->{
            Context context = getContext();
            if (context != null && !new HubAppsHelper(context).getAppsForUser(mapAvailableBTAs).isEmpty()) {
                mItemApp.setVisibility(View.VISIBLE);
                mItemApp.setOnClickListener((view)->{
                    startActivity(new Intent(getContext(), DocumentationAppsActivity.class));
                });
            }else{
                mItemApp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing when no car is selected. A non-empty playlist opens the videos screen directly.
     * Otherwise the API is called, and the loader stays up until a success or error event. With no
     * connectivity only the loader is dropped and a warning is logged, so the user sees no
     * message.
     */
    private void checkVideoPlayList() {

        UserCarMergeBO carMergeBO = getSelectedCar();
        if (carMergeBO != null) {
            List playlistBOs = VideoUtillsKt.getVideoPlayList(carMergeBO);
            if (playlistBOs != null && playlistBOs.size() > 0) {
                MyMLogger.INSTANCE.d("find playlistBOs from cache, playlistBOs.size() = " + playlistBOs.size());
                Intent intent = new Intent(requireContext(), TutorialVideosActivity.class);
                intent.putParcelableArrayListExtra("EXTRA_BO", new ArrayList<>(playlistBOs));
                requireContext().startActivity(intent);
            } else {
                MyMLogger.INSTANCE.d("not find playlistBOs from cache, call api");
                showProgressLoader();
                try {
                    BOUserService.getInstance(getContext()).getCarVideos(VideoUtillsKt.getValueForCarVideo(carMergeBO));
                } catch (NoConnectivityException e) {
                    hideProgressLoader();
                    MyMLogger.INSTANCE.w("Cannot load car videos, no connection");
                }
            }
        }
    }


    /**
     * The videos screen opens only when a car is selected, its video key array has at least two
     * entries, and the list is not empty. For example, a key array of length 1 shows the no-videos
     * message even when videos were returned. The list is stored in InMemoryCacheAPI under the
     * key's second entry.
     */
    public void onEvent(final BOGetCarVideosSuccessEvent event) {
        hideProgressLoader();
        MyMLogger.INSTANCE.d("BOGetCarVideosSuccessEvent Now event BOGetCarVideosSuccess, nb videos = " + event.getPlaylistBOs().size());
        UserCarMergeBO carMergeBO = getSelectedCar();
        if (carMergeBO != null) {
            String[] valueForCarVideo = VideoUtillsKt.getValueForCarVideo(carMergeBO);
            if (valueForCarVideo.length > 1) {
                if (!event.getPlaylistBOs().isEmpty()) {
                    InMemoryCacheAPI.Companion.getInstance().add(valueForCarVideo[1], event.getPlaylistBOs());
                    Intent intent = new Intent(requireContext(), TutorialVideosActivity.class);
                    intent.putParcelableArrayListExtra("EXTRA_BO", new ArrayList<>(event.getPlaylistBOs()));
                    requireContext().startActivity(intent);
                } else {
                    showNoCarVideosMessage();
                }
            } else {
                showNoCarVideosMessage();
            }
        } else {
            showNoCarVideosMessage();
        }
    }

    /**
     * Any error reply ends in the same no-videos message as an empty reply.
     */
    public void onEvent(final BOGetCarVideosErrorEvent event) {
        hideProgressLoader();
        showNoCarVideosMessage();
    }

    /**
     * The cast needs the host to be a BaseActivity.
     */
    private void showNoCarVideosMessage() {
        ((BaseActivity)getContext()).showInfoDialog(null, getString(R.string.VehicleDocumentation_VideosMessage));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The indicator count is 1 only when Scan My Car holds this VIN, its status is
        // UPDATE_DETECTED and the doc-update flag is set. Every other case, including no selected
        // car, gives 0.
        if(getSelectedCar() != null
                && ScanMyCar.getInstance().getVehicle(getSelectedCar().getVin()) != null){
            //Update item status
            if(ScanMyCar.getInstance().getVehicle(getSelectedCar().getVin()).getVehicleStatus() == UserVehicleStatus.UPDATE_DETECTED
                    && SharedPreferencesHelper.getInstance(getContext()).isDocUpdateClicked()){
                mItemScanMycar.setView(getString(R.string.ScanMyCar_Tab), 1, "", false);
            }else{
                mItemScanMycar.setView(getString(R.string.ScanMyCar_Tab), 0, "", false);
            }
        }else{
            //Do not display indicator if no smc doc
            mItemScanMycar.setView(getString(R.string.ScanMyCar_Tab), 0, "", false);
        }
    }

    private void showProgressLoader() {
        // The arguments to show are: no title, no message, not indeterminate, cancelable. Back can
        // cancel the dialog, while touches outside it cannot.
        progress = ProgressDialog.show(getActivity(), null, null, false, true);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setContentView(R.layout.loader_view);
        progress.setCanceledOnTouchOutside(false);
    }

    private void hideProgressLoader() {
        // Does nothing when no dialog was created or the dialog is no longer showing.
        if (progress != null && progress.isShowing()) {
            progress.cancel();
        }
    }
}
