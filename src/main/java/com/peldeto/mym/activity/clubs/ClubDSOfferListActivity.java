/*
 * Shows the club events or benefits list in ListOffersFragment. The TYPE string given to
 * launchActivity picks both the title and the fragment mode: EVENT selects events, and any other
 * value selects benefits. Back finishes the activity once only the list fragment is left.
 */
package com.peldeto.mym.activity.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class ClubDSOfferListActivity extends BaseActivity {

	public static String EVENT = "EVENT";
	public static String BENEFIT = "BENEFIT";
	
	private static String TYPE = "TYPE";
	String dataType = EVENT;

	public static void launchActivity(Context context, String type) {
		Intent i;
		i = new Intent(context, ClubDSOfferListActivity.class);
		i.putExtra(TYPE, type);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// With no extras at all, dataType keeps its default of EVENT.
			dataType = extras.getString(TYPE);
		}
		if (dataType.equals(EVENT))
			setTitle(getString(R.string.Events_Title).toUpperCase());
		else
			setTitle(getString(R.string.Benefits_Title).toUpperCase());

		setContentView(R.layout.activity_without_toolbar);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(com.peldeto.mym.myopel.R.id.fragment_container, ListOffersFragment.newInstance(dataType.equals(EVENT)))
					.addToBackStack("PlaylistsFragment").commit();
		}
	}

	@Override
	public void onBackPressed() {
		showOverlayProgress(false);
		// The list fragment is on the back stack, so a count of 1 means only it is left.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
			finish();
		else
			super.onBackPressed();
	}
}
