/*
 * Shows the onboarding screen: a pager of tutorial pages, login and register buttons, a country
 * and language row, a DomTom info link and a debug button when a boolean resource enables it.
 * onCreateView binds the views. hidePartLanguage then initializes the culture service and shows
 * the language row unless exactly one locale is available, and initView fills the label and
 * applies Citroen styling. Clicks go through one listener that switches on view id; onStart builds
 * it and onStop drops it. Login and country selection are handed to an OnboardingListener that the
 * host sets, and each pager page is a TutoPageFragment built from one row of resource ids.
 */
package com.peldeto.mym.activity.onboarding;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.domain.usecases.SettingsUseCase;
import com.base.utils.StringHelperKt;
import com.peldeto.cultureconfigurationlib.exceptions.NoCultureConfigFileException;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractTutoFragment;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.DebugActivity;
import com.peldeto.mym.activity.cgu.CGURegistrationActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

public class OnboardingFragment extends AbstractTutoFragment {
    private OnboardingListener onboardingListener;
    private TextView tvDomTom;
    private Button btnConnexion;
    private Button btnInscription;
    private Button buttonDebugMenu;
    private TextView tvLanguage;
    private TextView tvEdit;
    private View.OnClickListener onClickListener;
    private View.OnClickListener onDebugClickListener;
    /**
     * Created and initialized in hidePartLanguage and read by displayMessageDOM; if initialize
     * throws NoCultureConfigFileException, the error is only printed and this instance is still
     * used.
     */
    private CultureConfigurationService cultureService;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Resolved from Koin when the fragment is constructed, so Koin must be started before any
     * instance is created.
     */
    private SettingsUseCase settingsUseCase = (SettingsUseCase) KoinJavaComponent.get(SettingsUseCase.class);
    /**
     * Available locales; a size other than exactly one shows the language row and lets the DomTom
     * link appear.
     */
    private List<Locale> listCountries;
    private LinearLayout buttonBar;
    private String lang;
    private String country;
    /**
     * Boxed and null until onCreateView reads the resource; findViewById, onStart, setListener and
     * initView unbox it, so none of them may run before that assignment.
     */
    private Boolean isDebugModeActivated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(R.layout.fragment_onboarding, inflater, container, savedInstanceState);
        isDebugModeActivated = getResources().getBoolean(R.bool.menu_debug_visible);

        // Order matters: findViewById needs isDebugModeActivated, hidePartLanguage needs the bound
        // views, and initView needs listCountries and the cultureService field that
        // hidePartLanguage sets.
        findViewById(view);

        hidePartLanguage();

        initView();

        // The flag is cleared before the refresh starts, so one set flag leads to one
        // invokeSuspend call.
        if(sharedPreferencesHelper.isCultureSavedUpdateNeeded()) {
            sharedPreferencesHelper.setCultureSavedUpdateNeeded(false);
            settingsUseCase.invokeSuspend();
        }

        return view;

    }


    private void findViewById(View view) {
        tvDomTom = view.findViewById(R.id.domtom);
        btnConnexion = view.findViewById(R.id.btnConnexion);
        btnConnexion.setEnabled(true);
        btnInscription = view.findViewById(R.id.btnInscription);
        btnInscription.setEnabled(true);
        tvLanguage = view.findViewById(R.id.txt_language);
        tvEdit = view.findViewById(R.id.btn_edit);
        buttonBar = view.findViewById(R.id.button_bar);
        // Looked up only when debug mode is on; otherwise buttonDebugMenu stays null, and every
        // later use is guarded by the same flag.
        if (isDebugModeActivated) {
            buttonDebugMenu = view.findViewById(R.id.button_debug_menu);
        }

        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebuilt on each start and cleared in onStop; one listener serves both buttons, the
        // language text, the edit text and the DomTom link by branching on the clicked view's id.
        onClickListener = view -> {
            int id = view.getId();
            if (id == R.id.btnInscription) {
                pushClickEvent("ONBOARDING", "CLICK_REGISTER", "OPEN_REGISTER", "");
                startActivity(new Intent(getContext(), CGURegistrationActivity.class));
            } else if (id == R.id.btnConnexion) {
                pushClickEvent("ONBOARDING", "CLICK_LOGIN", "OPEN_LOGIN", "");
                if(onboardingListener != null) {
                    onboardingListener.onClickLogin();
                }
            } else if (id == R.id.btn_edit || id == R.id.txt_language) {
                onboardingListener.onClickSelectCountry();
            } else if (id == R.id.domtom) {
                openDialogForDomTom();
            }
        };

        // Opens DebugActivity with isFromLoginMenu set to true; created only when the debug
        // resource is true.
        if (isDebugModeActivated) {
            onDebugClickListener = view -> {
                final Intent intent = new Intent(getContext(),
                        DebugActivity.class).putExtra("isFromLoginMenu", true);
                startActivity(intent);
            };
        }

        setListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() is the inflated layout and these are the same
        // Button objects as the fields. onStart runs next, and setListener then replaces both
        // handlers below with onClickListener, which does not disable the buttons.
        final Button btnConnexion = getView().findViewById(R.id.btnConnexion);
        btnConnexion.setEnabled(true);
        final Button btnInscription = getView().findViewById(R.id.btnInscription);
        btnInscription.setEnabled(true);
        btnInscription.setOnClickListener(v -> {
            btnInscription.setEnabled(false);
            pushClickEvent("ONBOARDING", "CLICK_REGISTER", "OPEN_REGISTER", "");
            startActivity(new Intent(getActivity(), CGURegistrationActivity.class));
        });

        btnConnexion.setOnClickListener(v -> {
            btnConnexion.setEnabled(false);
            pushClickEvent("ONBOARDING", "CLICK_LOGIN", "OPEN_LOGIN", "");
            if(onboardingListener != null) {
                onboardingListener.onClickLogin();
            }
        });

        // The page listener is added only when isCitroen() is true; each page selection then sets
        // the window's status bar colour.
        if (isCitroen()) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (isCitroen()) {
                        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_color));
                    } else {
                        switch(position) {
                            case 0:
                                requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_color_page1));
                                break;
                            case 1:
                                requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_color_page2));
                                break;
                            case 2:
                                requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_color_page3));
                                break;
                            default:
                                requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_color_default));
                                break;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void setListener() {
        tvDomTom.setOnClickListener(onClickListener);
        tvEdit.setOnClickListener(onClickListener);
        tvLanguage.setOnClickListener(onClickListener);
        btnInscription.setOnClickListener(onClickListener);
        btnConnexion.setOnClickListener(onClickListener);
        tvLanguage.setOnClickListener(onClickListener);
        if (isDebugModeActivated) {
            buttonDebugMenu.setOnClickListener(onDebugClickListener);
        }
    }

    private void initView() {
        // A local instance separate from the cultureService field, used here only to read the
        // current locale for the label.
        final CultureConfigurationService cultureService = new CultureConfigurationService(requireContext());

        String language = StringHelperKt.upperCaseFirstLetters(cultureService.getCurrentLocale().getDisplayLanguage());
        String displayCountry = StringHelperKt.upperCaseFirstLetters(cultureService.getCurrentLocale().getDisplayCountry());

        // Passes the display country, then the display language, each through
        // upperCaseFirstLetters, to the format string; hidePartLanguage sets the same text.
        tvLanguage.setText(getString(R.string.Common_Country_Language_Modification, displayCountry, language));
        // tvDomTom stays hidden when hidePartLanguage hid it for a single locale.
        if (listCountries.size() != 1) {
            displayMessageDOM();
        }

        // Citroen styling: a right-arrow drawable at the end of the edit text and no dividers in
        // the button bar.
        if (isCitroen()) {
            tvEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_modifier_right_arrow, 0);
            buttonBar.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }

        if (isDebugModeActivated) {
            buttonDebugMenu.setVisibility(View.VISIBLE);
        }
    }

    private void initIconeDomtom() {
        Drawable domtomIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_domtom_info, null);
        if (domtomIcon != null) {
            // mutate() gives this drawable its own state, so the colour filter below does not tint
            // other uses of the same resource.
            domtomIcon = domtomIcon.mutate();
        }

        // The white tint is applied only when isCitroen() is false; otherwise the drawable keeps
        // its own colours.
        if (domtomIcon != null && !isCitroen()) {
            domtomIcon.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.white), PorterDuff.Mode.SRC_IN);
        }

        tvDomTom.setCompoundDrawablesWithIntrinsicBounds(null, null, domtomIcon, null);
    }

    /**
     * Method called to display dom message
     */
    private void openDialogForDomTom() {
        ((BaseActivity) getActivity()).showActionDialog(null,
                getString(R.string.DOM_Text),
                getString(R.string.Common_Close),
                getString(R.string.DOM_Button_Label),
                (dialog, which) -> onboardingListener.onClickSelectCountry());
    }

    /**
     * Reads the cultureService field, so it must run after hidePartLanguage has created it; both
     * hidePartLanguage and initView call it only when the locale count is not one.
     */
    private void displayMessageDOM() {
        if (cultureService.isMessageDOM()) {
            tvDomTom.setVisibility(View.VISIBLE);
            initIconeDomtom();
        } else {
            tvDomTom.setVisibility(View.GONE);
        }
    }

    /**
     * Shows tvDomTom, tvLanguage and tvEdit unless exactly one locale is available: a list of 3
     * shows them, a list of 1 hides them, and an empty list also shows them.
     */
    private void hidePartLanguage() {
        cultureService = new CultureConfigurationService(requireContext());
        try {
            // A missing culture config is only printed; execution goes on and getAvailableLocales
            // is still called on this instance.
            cultureService.initialize();
        } catch (NoCultureConfigFileException e) {
            e.printStackTrace();
        }
        listCountries = cultureService.getAvailableLocales();
        if (listCountries.size() != 1) {
            // Made visible here, but displayMessageDOM below hides it again unless isMessageDOM()
            // is true.
            tvDomTom.setVisibility(View.VISIBLE);
            tvLanguage.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            lang = StringHelperKt.upperCaseFirstLetters(cultureService.getCurrentLocale().getDisplayLanguage());
            country = StringHelperKt.upperCaseFirstLetters(cultureService.getCurrentLocale().getDisplayCountry());
            tvLanguage.setText(getString(R.string.Common_Country_Language_Modification, country, lang));
            displayMessageDOM();
        } else {
            tvDomTom.setVisibility(View.GONE);
            tvLanguage.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected FragmentStatePagerAdapter getPagerAdapter() {
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        return new SlidePagerAdapter(getChildFragmentManager());
    }

    public void setOnboardingListener(OnboardingListener onboardingListener) {
        this.onboardingListener = onboardingListener;
    }

    /**
     * Only the field is cleared; the views keep the lambda they were given until onStart builds
     * and attaches a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        onClickListener = null;
    }

    private class SlidePagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
        /**
         * Both flags are read once, when the adapter is created, and passed unchanged to every
         * page.
         */
        private final boolean isDS = OnboardingFragment.this.isDS();
        private final boolean isCitreon = OnboardingFragment.this.isCitroen();

        // Picture and Title
        private int[][] tabTutoPage = {
                {0, R.string.Onboarding_Page1Title, R.drawable.ic_onboarding_bg_1, R.drawable.logoDispatch},
                {R.string.Onboarding_Page2Title, R.string.Onboarding_Page2Description, R.drawable.ic_onboarding_bg_2, R.drawable.ic_onboarding_picto_2},
                {R.string.Onboarding_Page3Title, R.string.Onboarding_Page3Description, R.drawable.ic_onboarding_bg_3, R.drawable.ic_onboarding_picto_3},
                {R.string.Onboarding_Page4Title, R.string.Onboarding_Page4Description, R.drawable.ic_onboarding_bg_4, R.drawable.ic_onboarding_picto_4},
        };

        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each row of tabTutoPage is {title string or 0, message string, background drawable,
            // picto drawable}; the first row's title is 0, which the page treats as no title. The
            // pager asks only for positions below getCount, which is 4.
            return TutoPageFragment.newInstance(position, tabTutoPage[position], isDS, isCitreon);
        }

        @Override
        public int getCount() {
            return tabTutoPage.length;
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same selector drawable in the indicator, whatever the index.
            return R.drawable.selector_onboarding_iconpagerindicator;
        }
    }


    /**
     * One tutorial page whose state comes entirely from the arguments bundle written by
     * newInstance, so the system can rebuild it after recreation.
     */
    public static class TutoPageFragment extends BaseFragment {

        private TextView tvMsg;
        private TextView tvTitle;
        private ImageView ivPicto;
        private ImageView ivBackground;
        private int position;

        private static final String EXTRA_POSITION = "position";
        private static final String EXTRA_TAB = "tab";
        private static final String EXTRA_IS_DS = "isDS";

        private static final String EXTRA_IS_CITROEN = "isCitroen";

        // Picture and Title
        private int[] tabInfo;

        private boolean isDS;
        private boolean isCitroen;

        private int stateVisibility;

        /**
         * Callers must use this factory: onCreate reads every value from getArguments() and has no
         * fallback when the bundle is absent.
         */
        public static TutoPageFragment newInstance(int position, int[] tabInfoPage, boolean isDS, boolean isCitroen) {
            final TutoPageFragment fragment = new TutoPageFragment();
            final Bundle args = new Bundle();

            args.putInt(EXTRA_POSITION, position);
            args.putIntArray(EXTRA_TAB, tabInfoPage);
            args.putBoolean(EXTRA_IS_DS, isDS);
            args.putBoolean(EXTRA_IS_CITROEN, isCitroen);

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Bundle args = getArguments();
            position = args.getInt(EXTRA_POSITION);
            tabInfo = args.getIntArray(EXTRA_TAB);
            isDS = args.getBoolean(EXTRA_IS_DS);
            isCitroen = args.getBoolean(EXTRA_IS_CITROEN);

            // DS pages hide elements with INVISIBLE, which keeps their layout space; other pages
            // use GONE, which removes it.
            stateVisibility = isDS ? View.INVISIBLE : View.GONE;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_onboarding_page_first, container, false);

            findViewById(view);

            initView();

            return view;
        }

        private void findViewById(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvMsg = view.findViewById(R.id.tv_msg);
            ivBackground = view.findViewById(R.id.iv_background);
            ivPicto = view.findViewById(R.id.iv_picto);
        }

        /**
         * Example: a DS page at position 0 gets a CENTER_CROP background, an INVISIBLE picto and
         * message, and, since its title id is 0, an INVISIBLE title; a non-DS page at position 0
         * gets a GONE title and shows its message and picto.
         */
        private void initView() {
            if (isDS) {
                if (position == 0) {
                    ivBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
            ivBackground.setImageDrawable(ResourcesCompat.getDrawable(getResources(), tabInfo[2], null));
            // tabInfo[1] is shown as the message; for the first row this is the Page1Title string.
            tvMsg.setText(tabInfo[1]);
            ivPicto.setImageResource(tabInfo[3]);
            if (isDS) {
                if (position == 0) {
                    ivPicto.setVisibility(View.INVISIBLE);
                    tvMsg.setVisibility(stateVisibility);
                } else {
                    ivPicto.setVisibility(stateVisibility);
                }
            }

            if (tabInfo[0] != 0) {
                tvTitle.setText(tabInfo[0]);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(stateVisibility);
            }
            // Applied last, so on Citroen the first page's title is GONE whatever the checks above
            // set.
            if (isCitroen && position == 0) {
                tvTitle.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Implemented by the host through setOnboardingListener; only the login paths check it for
     * null before calling.
     */
    interface OnboardingListener {
        void onClickLogin();

        void onClickSelectCountry();
    }
}
