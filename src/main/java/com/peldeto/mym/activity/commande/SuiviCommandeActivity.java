/*
 * Fetches the user's car order asynchronously under the key "USER_CAR_ORDER", converts it with
 * toMMX and, on the main thread, puts the matching fragment into the container. If the result is
 * null, the container stays empty and no screen event is sent.
 */
package com.peldeto.mym.activity.commande;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.base.domain.usecases.GetCarOrderUseCase;
import com.peldeto.mmx.user.iuser.bo.OrderBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

import org.koin.java.KoinJavaComponent;

public class SuiviCommandeActivity extends BaseActivity {

    public static final String EXTRA_BO = "EXTRA_BO";
    /**
     * Resolved from Koin when the activity object is constructed, before onCreate runs.
     */
    private final GetCarOrderUseCase getCarOrderUseCase = KoinJavaComponent.get(GetCarOrderUseCase.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setTitle(getString(R.string.Order_Title));
        setSupportActionBar((Toolbar) findViewById(com.peldeto.mym.myopel.R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // thenAcceptAsync without an executor runs the callback on the common pool, so the work is
        // posted to a main-looper Handler because fragment transactions and view work must happen
        // on the UI thread.
        getCarOrderUseCase.invokeSuspend("USER_CAR_ORDER").thenAcceptAsync(orderBO -> new Handler(Looper.getMainLooper()).post(() -> {
                if (orderBO != null) {
                    OrderBO bo = orderBO.toMMX();
                    // The lambda captures savedInstanceState, so a fragment is added only on first
                    // creation; after recreation the fragment manager restores the one already
                    // added, and adding again would stack a second copy.
                    if (savedInstanceState == null) {
                        // The timeline knows steps 0 to 5; a current step of 6 or more shows the
                        // unexpected-order screen instead.
                        if (bo.getCurrentStep() < 6)
                            getSupportFragmentManager().beginTransaction().add(com.peldeto.mym.myopel.R.id.fragment_container, SuiviCommandeFragment.newInstance(bo)).commit();
                        else
                            getSupportFragmentManager().beginTransaction().add(com.peldeto.mym.myopel.R.id.fragment_container, UnexpectedCommandFragment.newInstance(bo)).commit();
                    }
                    // Sits outside the savedInstanceState check, so the event is sent on every
                    // creation, recreation included.
                    pushOpenScreenEvent("ORDER", "");
                }
        }));
    }
}
