/*
 * Supplies the onboarding pager: its layout, a four-page adapter, and close-button behaviour, on
 * top of AbstractTutoFragment. Each page is a TutoPageFragment built from just its position
 * argument, which picks the text, background colour and image. When isDS() is true, the first word
 * or words of each page's text are drawn at double size.
 */
package com.peldeto.mym.activity.tuto;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractTutoFragment;
import com.peldeto.mym.activity.BaseFragment;
import com.viewpagerindicator.IconPagerAdapter;

import org.jetbrains.annotations.NotNull;

public class AppTutoFragment extends AbstractTutoFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return initView(R.layout.fragment_app_tuto, inflater, container, savedInstanceState);
	}

	@Override
	protected FragmentStatePagerAdapter getPagerAdapter() {
		// The child fragment manager keeps the page fragments nested inside this fragment, so they
		// are saved and restored together with it.
		return new SlidePagerAdapter(getChildFragmentManager());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Closing goes through the hosting activity's back handling, so it behaves exactly like
		// pressing back (in AppTutoActivity, opening the main tabs).
		btnClose.setOnClickListener((view) -> getActivity().onBackPressed());

		// The extra close icon is made visible only when isCitroen() is true. Otherwise it keeps
		// whatever visibility the layout gives it.
		if (isCitroen()) {
			closeIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean isButtonCloseAlwaysVisible() {
		return true;
	}

	private class SlidePagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

		public SlidePagerAdapter(@NotNull FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return TutoPageFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			// This fixed count has to match the cases 0 to 3 in
			// TutoPageFragment.onActivityCreated. A fifth page would show no text or image.
			return 4;
		}

		@Override
		public int getIconResId(int index) {
			// Every index returns the same selector drawable, so the indicator tells pages apart
			// only by selected state.
			return R.drawable.selector_app_tuto_iconpagerindicator;
		}
	}

	public static class TutoPageFragment extends BaseFragment {

		private View root;
		private ImageView img;
		private TextView txtContent;

		/**
		 * The position travels in the arguments bundle, which the framework keeps when the pager
		 * re-creates the page, unlike a constructor field.
		 */
		public static TutoPageFragment newInstance(int position) {
			final TutoPageFragment f = new TutoPageFragment();
			final Bundle args = new Bundle();
			args.putInt("position", position);
			f.setArguments(args);
			return f;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			root = inflater.inflate(R.layout.fragment_app_tuto_page, container, false);
			txtContent = root.findViewById(com.peldeto.mym.myopel.R.id.txt_description);
			img = root.findViewById(R.id.image);
			return root;
		}

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			int position = getArguments().getInt("position");
			// For a position outside 0 to 3 no case matches. The text and background then keep
			// their layout defaults, and imgResId stays 0.
			int imgResId = 0;

			boolean isDS = isDS();

			switch (position) {
				case 0: {
					if (isDS) {
						// The MyBrand string is formatted into GeneralTuto_Page1 before any
						// styling, so the span length below applies to the finished text.
						String letPlayMyBrand = getString(R.string.GeneralTuto_Page1, getString(R.string.MyBrand));
						txtContent.setText(getOnboardingTitleFormatForDS(letPlayMyBrand, getString(R.string.Common_Welcome)));
					} else {
						txtContent.setText(getString(R.string.GeneralTuto_Page1, getString(R.string.MyBrand)));
					}
					root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAppTutoBackground1));
					imgResId = R.drawable.img_app_tuto_1;
					break;
				}
				case 1: {
					if (isDS) {
						txtContent.setText(getOnboardingTitleFormatForDS(getString(R.string.GeneralTuto_Page2), getString(R.string.common_Access)));
					} else {
						txtContent.setText(R.string.GeneralTuto_Page2);
					}
					root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAppTutoBackground2));
					imgResId = R.drawable.img_app_tuto_2;
					break;
				}
				case 2: {
					if (isDS) {
						txtContent.setText(getOnboardingTitleFormatForDS(getString(R.string.GeneralTuto_Page3), getString(R.string.common_Access)));
					} else {
						txtContent.setText(R.string.GeneralTuto_Page3);
					}
					root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAppTutoBackground3));
					imgResId = R.drawable.img_app_tuto_3;
					break;
				}
				case 3: {
					if (isDS) {
						txtContent.setText(getOnboardingTitleFormatForDS(getString(R.string.GeneralTuto_Page4), getString(R.string.OLYPresentationScreen_Title)));
					} else {
						txtContent.setText(R.string.GeneralTuto_Page4);
					}
					root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAppTutoBackground4));
					imgResId = R.drawable.img_app_tuto_4;
					break;
				}
			}
			img.setImageResource(imgResId);
		}

		/**
		 * Enlarges the first substrings.length() characters of text to twice their size. The
		 * second string only supplies a length; for example, a 7-character word doubles characters
		 * 0 to 6 of text. The caller must pass text that begins with that word, and substrings
		 * must not be longer than text, or setSpan throws IndexOutOfBoundsException.
		 */
		private SpannableString getOnboardingTitleFormatForDS(String text, String substrings) {
			SpannableString spannable = new SpannableString(text);
			spannable.setSpan(new RelativeSizeSpan(2f), 0, substrings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			return spannable;
		}
	}
}
