/*
 * Supplies the screen shown after a remote activation succeeds. It is a fragment with no state or
 * arguments, and its view is just an inflated static layout.
 */
package com.peldeto.mym.activity.carinfo.serviceconnected;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;

/**
 * Fragment shown when the remote LEV activation succeeded.
 */
public class RemoteLevActivationSuccessFragment extends BaseFragment {
    /**
     * new instance
     *
     * @return a new fragment
     */
    public static RemoteLevActivationSuccessFragment newInstance() {
        return new RemoteLevActivationSuccessFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Passing false returns the view without attaching it to container, because the fragment
        // manager attaches it.
        return inflater.inflate(R.layout.fragment_remote_lev_success, container, false);
    }
}
