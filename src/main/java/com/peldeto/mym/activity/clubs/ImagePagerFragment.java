/*
 * Displays a swipeable gallery of images from a list of URLs. newInstance stores the list in the
 * arguments; onCreateView reads it back and finds the pager and indicator. onActivityCreated then
 * attaches a SlidePagerAdapter built on the child fragment manager and links the icon indicator to
 * the pager. Each page is a TutoPageFragment that loads its URL with Picasso. Subclasses can
 * supply another adapter by overriding getPagerAdapter.
 */
package com.peldeto.mym.activity.clubs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerFragment extends BaseFragment {

    protected FragmentStatePagerAdapter pagerAdapter;
    IconPageIndicator pagerIndicator;
    ArrayList<String> listUrls;

    private ViewPager viewPager;

    public static ImagePagerFragment newInstance(ArrayList<String> listUrls) {
        Bundle args = new Bundle();
        ImagePagerFragment fragment = new ImagePagerFragment();
        args.putStringArrayList("LIST", listUrls);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The URL is kept in the arguments so a page recreated by the state pager adapter can still
     * find it. The image is loaded in onActivityCreated, after onCreateView has set imgBackground.
     */
    public static class TutoPageFragment extends BaseFragment {

        private ImageView imgBackground;

        public static TutoPageFragment newInstance(String url) {
            TutoPageFragment f = new TutoPageFragment();
            Bundle args = new Bundle();
            args.putString("URL", url);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            String url = getArguments().getString("URL");
            View v = inflater.inflate(R.layout.fragment_image_page, container, false);

            imgBackground = v.findViewById(R.id.image);

            return v;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            String url = getArguments().getString("URL");
            Picasso.get()
                    .load(url)
                    .into(imgBackground);
        }
    }

    /**
     * A null list gives zero pages, and getItem falls back to an empty URL for any position
     * outside the list instead of throwing.
     */
    private class SlidePagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

        List<String> listUrls;

        public SlidePagerAdapter(FragmentManager fm, List<String> listUrls) {
            super(fm);
            this.listUrls = listUrls;
        }

        @Override
        public Fragment getItem(int position) {
            return TutoPageFragment.newInstance(listUrls != null && position < listUrls.size() ? listUrls.get(position) : "");
        }

        @Override
        public int getCount() {
            return listUrls != null ? listUrls.size() : 0;
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same selector drawable as its indicator icon.
            return R.drawable.selector_onboarding_iconpagerindicator;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listUrls = getArguments().getStringArrayList("LIST");
        View v = inflater.inflate(R.layout.fragment_image_pager, container, false);
        viewPager = v.findViewById(com.peldeto.mym.myopel.R.id.viewPager);
        pagerIndicator = v.findViewById(com.peldeto.mym.myopel.R.id.pager_indicator);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set before setViewPager because the indicator builds its icons from the
        // pager's adapter.
        pagerAdapter = getPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        pagerIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // The indicator is hidden for a missing list or a single image; for example, three URLs
        // give three icons. An empty list leaves it visible but with no icons.
        if (listUrls == null || listUrls.size() == 1) {
            pagerIndicator.setVisibility(View.GONE);
        }
    }

    protected FragmentStatePagerAdapter getPagerAdapter() {
        // The child fragment manager nests the page fragments inside this fragment, so they are
        // saved and destroyed with it.
        return new SlidePagerAdapter(getChildFragmentManager(), listUrls);
    }

}
