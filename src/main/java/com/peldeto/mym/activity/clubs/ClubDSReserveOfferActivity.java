/*
 * Hosts OfferReserveFragment for an event or benefit offer. launchActivity starts it for a result,
 * which requires an Activity context. onCreate sets up the toolbar, restores the flag and offer
 * from the intent, titles the screen by type and adds the fragment once; back closes it when only
 * that fragment remains.
 */
package com.peldeto.mym.activity.clubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.bouser.mym.bo.ClubOfferBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class ClubDSReserveOfferActivity extends BaseActivity {

	private boolean isEvent = true;
	private ClubOfferBO clubOfferBO;
	
	private static String EVENT = "EVENT";
	private static String TYPE = "TYPE";

	/**
	 * The cast means callers must pass an Activity; a non-activity context throws
	 * ClassCastException. The result comes back with request code 0, and ClubDSOfferDetailActivity
	 * forwards any such result to its hosted fragment.
	 */
	public static void launchActivity(Context context, ClubOfferBO ClubOfferBO, boolean isEvent) {
		Intent i;
		i = new Intent(context, ClubDSReserveOfferActivity.class);
		i.putExtra(EVENT, ClubOfferBO);
		i.putExtra(TYPE, isEvent);
		((Activity) context).startActivityForResult(i, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_with_fragment);
		Toolbar toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Without TYPE, isEvent keeps its default of true, giving the events title.
		if (getIntent().hasExtra(TYPE))
			isEvent = getIntent().getExtras().getBoolean(TYPE);
		
		if(isEvent){
			setTitle(getString(R.string.Events_Title).toUpperCase());}
		else{
			setTitle(getString(R.string.Benefits_Title).toUpperCase());}
		
		if (getIntent().hasExtra(EVENT))
			clubOfferBO = (ClubOfferBO) getIntent().getExtras().get(EVENT);

		// Only on first creation, so a recreated activity keeps the restored fragment instead of
		// stacking a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(com.peldeto.mym.myopel.R.id.fragment_container, OfferReserveFragment.newInstance(clubOfferBO, isEvent)).addToBackStack("PlaylistsFragment")
					.commit();
		}
	}

	@Override
	public void onBackPressed() {
		// A count of 1 means only the reserve fragment is left, so the activity finishes instead
		// of showing an empty container.
		showOverlayProgress(false);
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
			finish();
		else
			super.onBackPressed();
	}
}
