package com.peldeto.mym.activity.commande;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.utils.PhoneUtils;
import com.peldeto.mmx.user.iuser.bo.OrderBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;

import org.koin.java.KoinJavaComponent;

/**
 * Fragment shown for an order in an unexpected step, offering to call the dealer
 */
public class UnexpectedCommandFragment extends BaseFragment {

    public static final String EXTRA_BO = "EXTRA_BO";
    private TextView btnCall;
    private final PhoneUtils phoneUtils = KoinJavaComponent.get(PhoneUtils.class);

    /**
     * Static method to use to create the fragment. Sets the order in the fragment arguments
     * @param orderBO the order to display in this fragment
     * @return the new fragment
     */
    public static UnexpectedCommandFragment newInstance(OrderBO orderBO) {
        UnexpectedCommandFragment fragment = new UnexpectedCommandFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_BO, orderBO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_unexpected_command, container, false);

        // Kept so that refresh, run from onResume after the view exists, can show or hide it.
        btnCall = (TextView) view.findViewById(R.id.btn_call);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the button state is re-evaluated and the event may be sent
        // again.
        refresh();
    }

    private void refresh() {
        OrderBO orderBO = ((OrderBO)getArguments().getParcelable(EXTRA_BO));
        // With no order, the button keeps the visibility set in the layout.
        if (orderBO != null){
            // Both a null and an empty phone number hide the button.
            if (!TextUtils.isEmpty(orderBO.getDealerPhone())){
                btnCall.setVisibility(View.VISIBLE);
                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        phoneUtils.callNumber(orderBO.getDealerPhone());
                    }
                });
                // Sent each time the button is shown during refresh, not when it is tapped.
                pushClickEvent("ORDER", "CLICK_DEALER_BUTTON", "CALL_DEALER", "" );
            }else {
                btnCall.setVisibility(View.GONE);
            }
        }
    }

}
