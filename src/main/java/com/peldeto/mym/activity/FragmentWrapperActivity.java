/*
 * Hosts one fragment in a container under a toolbar whose up arrow acts as back. Before any
 * fragment is shown, the activity's intent extras are merged into its arguments.
 * setContentFragment swaps the fragment without a back-stack entry and tolerates state loss, while
 * addFragment replaces it and pushes a back-stack entry.
 */
package com.peldeto.mym.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeto.mym.R;

public class FragmentWrapperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        // The layout set above must contain this toolbar id and the container id, both taken from
        // another R class; setSupportActionBar makes getSupportActionBar non-null on the next
        // line.
        Toolbar toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setContentFragment(BaseFragment fragment) {
        replaceContentFragment(fragment);
    }

    protected void addFragment(Fragment fragment) {
        copyExtrasToArgs(fragment);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(com.peldeto.mym.myopel.R.id.fragment_container, fragment);
        // After the replace op the transaction is not empty, so the entry is added under the
        // fragment's simple class name.
        if (!t.isEmpty()) t.addToBackStack(fragment.getClass().getSimpleName());
        t.commit();
    }

    private void replaceContentFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        copyExtrasToArgs(fragment);
        BaseFragment oldFragment = getCurrentFragment();
        FragmentTransaction t = fm.beginTransaction();
        // Removes the current fragment explicitly before replacing it.
        if (oldFragment != null) {
            t.remove(oldFragment);
        }
        t.replace(com.peldeto.mym.myopel.R.id.fragment_container, fragment);
        t.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Allows the swap after state is saved, at the cost of losing it if the activity is
        // restored.
        t.commitAllowingStateLoss();
    }

    protected BaseFragment getCurrentFragment() {
        // The cast throws ClassCastException if addFragment put a fragment that is not a
        // BaseFragment in the container.
        return (BaseFragment) getSupportFragmentManager().findFragmentById(com.peldeto.mym.myopel.R.id.fragment_container);
    }

    /**
     * Extras are copied first and the fragment's own arguments second, so the fragment wins on a
     * duplicate key: extra ARG_TITLE "A" plus argument ARG_TITLE "B" gives "B".
     */
    private void copyExtrasToArgs(Fragment fragment) {
        Bundle b = new Bundle();
        if (getIntent().getExtras() != null) {
            b.putAll(getIntent().getExtras());
        }
        if (fragment.getArguments() != null) {
            b.putAll(fragment.getArguments());
        }
        fragment.setArguments(b);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Up behaves like back, popping entries pushed by addFragment before leaving the
            // activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
