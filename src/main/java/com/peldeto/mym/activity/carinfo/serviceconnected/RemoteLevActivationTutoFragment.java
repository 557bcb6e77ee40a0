/*
 * Shows the activation tutorial and a contact link that slides up a call card. On view creation it
 * logs a screen-open tagging event and fills the title and the second step with the service and
 * app names. It also flags the activation steps as needing a refresh through an injected use case.
 * The contact link swaps a child fragment into the sliding panel and expands it.
 */
package com.peldeto.mym.activity.carinfo.serviceconnected;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.domain.entities.TaggingData;
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase;
import com.base.view.fragments.SlidingCardCallBrandFragment;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.koin.java.KoinJavaComponent;

/**
 * Activation tutorial fragment
 */
public class RemoteLevActivationTutoFragment extends BaseFragment {
    /**
     * Resolved from Koin when the fragment is constructed, before any view exists.
     */
    private final SetActivationStepsNeedRefreshUseCase setActivationStepsNeedRefreshUseCase = KoinJavaComponent.get(SetActivationStepsNeedRefreshUseCase.class);
    private TextView title,step2,contactUs;
    private ViewGroup root;
    private SlidingUpPanelLayout sliderLayout;

    public RemoteLevActivationTutoFragment() {
    }

    /**
     * new instance
     *
     * @return a new fragment
     */
    public static RemoteLevActivationTutoFragment newInstance() {
        RemoteLevActivationTutoFragment fragment = new RemoteLevActivationTutoFragment();

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.fragment_remote_lev_activation_tuto, container, false);
        TaggingData tagging = new TaggingData();
        tagging.setScreenName("SERVICE_SUBSCRIPTION_SOFTWARE_INSTALL");
        // The category is an empty string, so only the screen name identifies this screen in the
        // event.
        tagging.setEventCategory("");
        baseFragmentViewModel.pushOpenScreenEvent(tagging);
        title = root.findViewById(R.id.fragment_remote_lev_activation_tuto_title);
        title.setText(getString(R.string.CarKey_Tuto_Title_Screen, getString(R.string.LEV_ServiceName)));
        step2 = root.findViewById(R.id.activation_step2);
        step2.setText(getString(R.string.CarKey_Tuto_2,getString(R.string.app_name)));
        contactUs=root.findViewById(R.id.tuto_contact_us);
        sliderLayout = root.findViewById(R.id.sliding_layout);
        contactUs.setOnClickListener(v -> showSlidingCard(new SlidingCardCallBrandFragment(), "SlidingCardCallBrandFragment"));
        // This runs on every view creation, including after rotation or a return from the back
        // stack, so the flag is set each time the tutorial is displayed.
        setActivationStepsNeedRefreshUseCase.invoke(true);

        return root;
    }
    /**
     * Requires onCreateView to have run, since sliderLayout is assigned there. Any card already in
     * the container is replaced, so repeated taps keep only one.
     */
    public void showSlidingCard(Fragment fragement, String tag) {
        // The panel is collapsed before the child is swapped and expanded only after it, so the
        // expansion reveals the new card.
        sliderLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_contact,
                fragement, tag).commit();
        // Forces the commit to run now rather than later on the main loop, so the card is in place
        // before the panel expands.
        getChildFragmentManager().executePendingTransactions();
        sliderLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

    }
}
