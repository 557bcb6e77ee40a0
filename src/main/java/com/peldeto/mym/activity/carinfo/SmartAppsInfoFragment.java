/*
 * Shows whether the vehicle data link is active. On each resume it asks GetLastCarInfoUseCase for
 * the latest car info and, back on the main thread, colours the header and icon and sets the
 * status text. A non-null result means enabled. The host activity must implement
 * SmartAppsInfoFragmentListener, which the next button calls.
 */
package com.peldeto.mym.activity.carinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.domain.entities.CarInfoMyM;
import com.base.domain.usecases.GetLastCarInfoUseCase;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;

import org.koin.java.KoinJavaComponent;

public class SmartAppsInfoFragment extends BaseFragment {

    /**
     * Callback the host activity must implement; it receives the next-button tap.
     */
    public interface SmartAppsInfoFragmentListener {
        void onButtonTutoClicked();
    }

    private GetLastCarInfoUseCase getLastCarInfoUseCase;

    private TextView txtStatus;
    private Button btnNext;
    private ImageView icon;

    private SmartAppsInfoFragmentListener mListener;

    public SmartAppsInfoFragment() {
        getLastCarInfoUseCase = KoinJavaComponent.get(GetLastCarInfoUseCase.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smartapps_info, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails at attach with a
            // ClassCastException naming the context.
            mListener = (SmartAppsInfoFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SmartAppsInfoFragmentListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        txtStatus = getView().findViewById(com.peldeto.mym.myopel.R.id.txt_subtitle);
        btnNext = getView().findViewById(com.peldeto.mym.myopel.R.id.btn_next);

        WebView webview = getView().findViewById(R.id.webview);
        icon = getView().findViewById(androidx.media.R.id.icon);

        // The page is loaded from a raw resource in the app package.
        webview.loadUrl("file:///android_res/raw/page_link.html");
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void refreshData() {
        // Posting through a main-looper Handler runs setData on the UI thread, whichever thread
        // completes the future.
        getLastCarInfoUseCase.invokeSuspend().thenAcceptAsync(this::setData, new Handler(Looper.getMainLooper())::post);
    }

    private void setData(CarInfoMyM result) {
        // The result can arrive after the view is destroyed; in that case the update is dropped.
        if (getView() == null) {
            return;
        }
        int statusError = getColorByAttribute(R.attr.colorServiceInactive);
        // For Citroen both states use the inactive colour, so only the status text tells enabled
        // from disabled.
        int statusSuccess = isCitroen() ? statusError : getColorByAttribute(R.attr.colorServiceActive);

        icon.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        if (result != null) {
            getView().findViewById(R.id.group_header).setBackgroundColor(statusSuccess);
            icon.getDrawable().setColorFilter(statusSuccess, PorterDuff.Mode.SRC_IN);
            txtStatus.setText(R.string.VehicleDataLink_EnabledStatus);
        } else {
            getView().findViewById(R.id.group_header).setBackgroundColor(statusError);
            icon.getDrawable().setColorFilter(statusError, PorterDuff.Mode.SRC_IN);
            txtStatus.setText(R.string.VehicleDataLink_DisabledStatus);
        }
        // The listener is set again on each refresh and forwards the tap to the host.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onButtonTutoClicked();
            }
        });
    }


}
