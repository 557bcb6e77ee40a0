/*
 * Shows one club offer, either an event or a benefit, in OfferDetailFragment. launchActivity packs
 * the offer, the event flag and the filter group into the intent; onCreate reads them back, titles
 * the screen by type, sets up the toolbar with up navigation and adds the fragment. Activity
 * results are forwarded to the hosted fragment, and back closes the activity when only the detail
 * page remains.
 */
package com.peldeto.mym.activity.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.bouser.mym.bo.ClubFilterGroupBO;
import com.peldeto.bouser.mym.bo.ClubOfferBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class ClubDSOfferDetailActivity extends BaseActivity {

	private boolean isEvent = true;
	private ClubOfferBO clubOfferBO;
	ClubFilterGroupBO clubFilterGroupBO;

	private static String EVENT = "EVENT";
	private static String TYPE = "TYPE";
	private static String FILTERS = "FILTERS";


	public static void launchActivity(Context context, ClubOfferBO ClubOfferBO, boolean isEvent, ClubFilterGroupBO clubFilterGroupBO) {
		Intent i;
		i = new Intent(context, ClubDSOfferDetailActivity.class);
		i.putExtra(EVENT, ClubOfferBO);
		i.putExtra(TYPE, isEvent);
		i.putExtra(FILTERS, clubFilterGroupBO);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When TYPE is absent, isEvent keeps its default of true and the screen is titled as an
		// event.
		if (getIntent().hasExtra(TYPE))
			isEvent = getIntent().getExtras().getBoolean(TYPE);

		if (isEvent)
			setTitle(getString(R.string.Events_Title).toUpperCase());
		else
			setTitle(getString(R.string.Benefits_Title).toUpperCase());

		setContentView(R.layout.activity_with_fragment);
		Toolbar toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		if (getIntent().hasExtra(EVENT))
			clubOfferBO = (ClubOfferBO) getIntent().getExtras().get(EVENT);


		if (getIntent().hasExtra(FILTERS))
			clubFilterGroupBO = (ClubFilterGroupBO)getIntent().getExtras().get(FILTERS);
		// The fragment is added only on first creation; after recreation the fragment manager
		// restores it, so adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
			.replace(com.peldeto.mym.myopel.R.id.fragment_container, OfferDetailFragment.newInstance(clubOfferBO, isEvent,clubFilterGroupBO))
			.addToBackStack("PlaylistsFragment").commit();
		}
	}

	@Override
    public void onBackPressed() {
        showOverlayProgress(false);
        // The detail fragment is itself on the back stack, so a count of 1 means only it remains;
        // finishing here avoids popping it and leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            super.onBackPressed();
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed by hand to whatever fragment is in the container, so a fragment that
		// started another activity receives the result; this assumes a fragment is present.
		getSupportFragmentManager().findFragmentById(com.peldeto.mym.myopel.R.id.fragment_container).onActivityResult(requestCode, resultCode, data);
	}
}
