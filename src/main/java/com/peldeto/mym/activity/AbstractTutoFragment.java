/*
 * Hosts a paged tutorial: a subclass inflates its layout through initView, which caches the pager
 * and button views in fields, and onActivityCreated then wires those views to the adapter returned
 * by getPagerAdapter. A page-change listener keeps the buttons in step with the current page:
 * previous is hidden on the first page, next is swapped for the close button on the last page, and
 * close is hidden elsewhere unless isButtonCloseAlwaysVisible says otherwise. initView must run
 * before onActivityCreated, because every field it fills is dereferenced there.
 */
package com.peldeto.mym.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldeto.mym.myopel.R;
import com.viewpagerindicator.IconPageIndicator;

public abstract class AbstractTutoFragment extends BaseFragment {

    /**
     * May stay null when the inflated layout has no btn_finish view, so every use of it is
     * null-checked.
     */
    protected TextView btnClose;
    protected ImageView btnPrevious;
    protected ImageView btnNext;
    protected ViewPager viewPager;
    protected ImageView closeIcon;
    protected FragmentStatePagerAdapter pagerAdapter;

    /**
     * Meant to be called from a subclass's onCreateView; the view is inflated without attaching it
     * to the container, as fragments require.
     */
    protected View initView(int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        this.viewPager = view.findViewById(R.id.viewPager);
        this.btnNext = view.findViewById(R.id.btn_next);
        this.btnPrevious = view.findViewById(R.id.btn_previous);
        this.btnClose = view.findViewById(com.peldeto.mym.R.id.btn_finish);
        this.closeIcon = view.findViewById(R.id.close_icon);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Taken once here; the next/last-page checks below compare against this adapter's count.
        this.pagerAdapter = getPagerAdapter();

        viewPager.setAdapter(pagerAdapter);
        // The page listener is added only after this call, so the buttons' state on the first page
        // comes from the layout rather than from onPageSelected.
        viewPager.setCurrentItem(0);

        IconPageIndicator indicator = (IconPageIndicator) getView().findViewById(R.id.pager_indicator);
        indicator.setViewPager(viewPager);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index, e.g. with 4 pages, a tap on page 3 does nothing.
                if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });

        btnPrevious.setVisibility(View.GONE);
        // Auto-mirroring flips the arrow drawables in right-to-left layouts.
        btnPrevious.getDrawable().setAutoMirrored(true);
        btnNext.getDrawable().setAutoMirrored(true);

        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {

                if (pos == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                    // The listener is set again on each selection of a page other than the first,
                    // and the current-item check keeps page 0 as the lower bound.
                    btnPrevious.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewPager.getCurrentItem() > 0) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                            }
                        }
                    });
                }

                // On the last page, close replaces next.
                if (pos == pagerAdapter.getCount() - 1) {
                    btnNext.setVisibility(View.GONE);
                    if (btnClose != null) {
                        btnClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                    if (btnClose != null && !isButtonCloseAlwaysVisible()) {
                        btnClose.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Subclasses return true to keep the close button visible on pages before the last.
     */
    protected boolean isButtonCloseAlwaysVisible() {
        return false;
    }

    protected abstract FragmentStatePagerAdapter getPagerAdapter();
}
