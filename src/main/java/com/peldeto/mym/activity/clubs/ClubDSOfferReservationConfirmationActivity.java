/*
 * Confirmation screen shown after an offer is reserved. It shows a fixed layout whose validate
 * button simply closes it; back finishes it as long as at most one back-stack entry exists.
 */
package com.peldeto.mym.activity.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class ClubDSOfferReservationConfirmationActivity extends BaseActivity {

	public static void launchActivity(Context context) {
			Intent i;
			i = new Intent(context, ClubDSOfferReservationConfirmationActivity.class);
			context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_reservation_confirmation);
		findViewById(com.peldeto.mym.myopel.R.id.btnValidate).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
	}

	@Override
    public void onBackPressed() {
        showOverlayProgress(false);
        // This activity commits no fragment transactions itself, so the count here is normally 0
        // and back finishes it.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            super.onBackPressed();
    }
}
