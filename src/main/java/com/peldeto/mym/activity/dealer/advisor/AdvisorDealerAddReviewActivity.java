/*
 * Collects a review for a dealer or for a car (a rating, a comment, an optional title and, for
 * dealers, a date) and submits it through BOUserService. The two static launchers set the extras,
 * and onCreate reads them from the intent or from saved state to choose dealer or car mode.
 * onCreate then binds the views, swaps row roles in car mode and wires the listeners. Every input
 * change funnels into enableValidate, which arms the button only when all required inputs are
 * present; validate sends the request and the two onEvent methods close the screen or show an
 * error. Dates come from the nested DatePickerFragment back into onDateSet, cars from a popup, and
 * dealers from AdvisorDealerLocatorActivity via onActivityResult.
 */
package com.peldeto.mym.activity.dealer.advisor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import com.base.domain.entities.DealerMYM;
import com.base.domain.entities.UserCarMYM;
import com.base.domain.entities.UserCarMYMKt;
import com.base.domain.usecases.car.UpdateCarUseCase;
import com.base.domain.usecases.utility.GetCarListUseCase;
import com.base.utils.UIUtilsKt;
import com.base.utils.UtilsKt;
import com.base.utils.ViewUtilsKt;
import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.bouser.mym.bo.AdvisorReviewConfigurationBO;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.bouser.mym.event.BOPostAdvisorReviewErrorEvent;
import com.peldeto.bouser.mym.event.BOPostAdvisorReviewSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.user.iuser.bo.EnumTypeDealer;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import java.util.Calendar;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * Implements both listener interfaces so the date fragment and the terms checkbox can call
 * straight back into the activity.
 */
public class AdvisorDealerAddReviewActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These keys, plus the literal "EXTRA_BO", serve both as intent extras and as saved-state
     * keys, so onCreate reads either source with the same names.
     */
    private static final String EXTRA_APV = "EXTRA_FOR_APV";
    private static final String EXTRA_CAR = "EXTRA_FOR_CAR";
    private static final String EXTRA_PDV = "EXTRA_PDV";
    /**
     * Offsets in dp, passed through dpToPx before use; 250 and 260 are added below a focused
     * field's bottom edge, and 23 is the step scrolled per new line in the comment or title.
     */
    private static final int EDIT_TITLE_SCROLL_FIX = 250;
    private static final int EDIT_COMMENT_SCROLL_FIX = 260;
    private static final int EDIT_COMMENT_SCROLLBY_FIX = 23;

    /**
     * Matched in onActivityResult to recognise a return from AdvisorDealerLocatorActivity.
     */
    private static final int REQUEST_CODE_SELECT_DEALER = 1024;

    private AdvisorReviewConfigurationBO configurationBO;
    private DealerBO dealerBO;

    private EditText editTitle;
    private int editTitleLineCount;
    private EditText editComment;
    private int editCommentLineCount;
    private RatingBar ratingBar;
    private TextView txtRating;
    private TextView txtDate;
    private TextView txtDateLabel;
    private TextView txtDealer;
    private TextView txtCar;
    private Button btnValidate;
    /**
     * Null until a date is confirmed in onDateSet; enableValidate treats null as no date unless
     * isForCar.
     */
    private Calendar calendar;
    private TextInputLayout textInputLayoutComment;
    private TextInputLayout textInputLayoutTitle;
    private ScrollView scrollView;
    private CheckBox checkbox;
    private boolean isAPV;
    /**
     * VIN sent with the review; set from getSelectedCar in onCreate and changed by the cars popup.
     */
    private String carVIN;
    private boolean isForCar;

    private final GetCarListUseCase getCarListUseCase = KoinJavaComponent.get(GetCarListUseCase.class);
    private final UpdateCarUseCase updateCarUseCase = KoinJavaComponent.get(UpdateCarUseCase.class);

    /**
     * Dealer mode: EXTRA_CAR is false, so onCreate shows the date picker and car popup, and isAPV
     * chooses between the two dealer titles and the typeDealer sent by validate.
     */
    public static void launchActivityForDealer(Context context, DealerBO pdv, AdvisorReviewConfigurationBO advisorConfig, boolean isAPV) {
        Intent in = new Intent(context, AdvisorDealerAddReviewActivity.class);
        in.putExtra(EXTRA_PDV, pdv);
        in.putExtra("EXTRA_BO", advisorConfig);
        in.putExtra(EXTRA_APV, isAPV);
        in.putExtra(EXTRA_CAR, false);
        context.startActivity(in);
    }

    /**
     * Car mode: no EXTRA_APV is put, so onCreate reads isAPV with its default true; validate's car
     * branch does not send typeDealer.
     */
    public static void launchActivityForCar(Context context, DealerMYM pdv, AdvisorReviewConfigurationBO advisorConfig) {
        Intent in = new Intent(context, AdvisorDealerAddReviewActivity.class);
        in.putExtra(EXTRA_PDV, pdv.toMMX());
        in.putExtra("EXTRA_BO", advisorConfig);
        in.putExtra(EXTRA_CAR, true);
        context.startActivity(in);
    }

    /**
     * Order matters here: extras are read before any view logic, views are bound before listeners,
     * and initWithConfig runs after setFocusChangeListener so its comment listener can replace the
     * earlier one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisor_add_dealer_review);

        Toolbar myToolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A fresh start reads the intent; after recreation the same keys come from the bundle
        // written by onSaveInstanceState.
        if (savedInstanceState == null) {
            configurationBO = getIntent().getParcelableExtra("EXTRA_BO");
            dealerBO = getIntent().getParcelableExtra(EXTRA_PDV);
            isAPV = getIntent().getBooleanExtra(EXTRA_APV, true);
            isForCar = getIntent().getBooleanExtra(EXTRA_CAR, false);
        } else {
            configurationBO = savedInstanceState.getParcelable("EXTRA_BO");
            dealerBO = savedInstanceState.getParcelable(EXTRA_PDV);
            isAPV = savedInstanceState.getBoolean(EXTRA_APV);
            isForCar = savedInstanceState.getBoolean(EXTRA_CAR);
        }

        scrollView = findViewById(org.koin.android.R.id.scrollView);
        editComment = findViewById(com.peldeto.mym.myopel.R.id.edit_comment);
        textInputLayoutComment = findViewById(R.id.textInputLayout_comment);
        textInputLayoutTitle = findViewById(R.id.textInputLayout_title);

        editTitle = findViewById(com.peldeto.mym.myopel.R.id.edit_title);
        ratingBar = findViewById(R.id.rating_bar);
        txtRating = findViewById(R.id.txt_rating_label);
        btnValidate = findViewById(com.peldeto.mym.myopel.R.id.btn_validate);
        checkbox = findViewById(R.id.checkbox_cgu);
        txtDate = findViewById(R.id.txt_date);
        txtDateLabel = findViewById(R.id.txt_date_label);
        // These are locals; the branch below decides which of them become the fields
        // this.txtDealer and this.txtCar.
        TextView txtCar = findViewById(R.id.txt_car);
        TextView txtDealer = findViewById(R.id.txt_value);
        TextView txtLabel = findViewById(R.id.txt_label);
        View divider = findViewById(R.id.divider);

        if (isAPV && !isForCar) {
            setTitle(R.string.Advisor_Review_Dealer_Title);
            txtDateLabel.setText(R.string.Advisor_Review_Dealer_Date_APV);
        } else if (!isForCar) {
            setTitle(R.string.Advisor_Review_Dealer_VN_Title);
            txtDateLabel.setText(R.string.Advisor_Review_DeliveryDate);
        } else {
            setTitle(getString(R.string.Advisor_Review_Dealer_Product_Title));
            txtDateLabel.setText(R.string.Advisor_Review_DeliveryDate);
        }

        // In car mode the two rows swap roles: the txt_car view becomes this.txtDealer and opens
        // the dealer locator, while txt_value becomes this.txtCar and shows the car model. The
        // date zone and label are hidden because enableValidate does not require a date here.
        if (isForCar) {
            txtLabel.setText(R.string.Advisor_Review_Vehicle);
            TextView txtCarProduct = findViewById(R.id.txt_car_label);
            txtCarProduct.setText(R.string.Advisor_Review_VN_Field);
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(txtCarProduct, R.drawable.ic_dealer_appointment_dealer, 0, 0, 0);
            this.txtDealer = txtCar;
            View dividerDealerCar = findViewById(com.peldeto.mym.myopel.R.id.divider1);
            View dividerCar = findViewById(R.id.divider_car);
            findViewById(R.id.clickZone).setVisibility(View.GONE);
            findViewById(R.id.txt_date_label).setVisibility(View.GONE);
            this.txtCar = txtDealer;

            // The locator receives the current dealerBO under "EXTRA_BO", and its answer is
            // handled in onActivityResult under REQUEST_CODE_SELECT_DEALER.
            this.txtDealer.setOnClickListener(view -> {
                Intent in = new Intent(AdvisorDealerAddReviewActivity.this, AdvisorDealerLocatorActivity.class);
                in.putExtra("EXTRA_BO", dealerBO);
                startActivityForResult(in, REQUEST_CODE_SELECT_DEALER);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            });

            // If the selected car's protocol eligibility list contains "o2x", the local txtCar
            // view (the dealer row in this mode), its label and both dividers are hidden;
            // otherwise all four are shown.
            if (getSelectedCar() != null && getSelectedCar().getProtocolsEligibility() != null && getSelectedCar().getProtocolsEligibility().contains("o2x")) {
                txtCar.setVisibility(View.GONE);
                txtCarProduct.setVisibility(View.GONE);
                dividerDealerCar.setVisibility(View.GONE);
                dividerCar.setVisibility(View.GONE);
            } else {
                txtCar.setVisibility(View.VISIBLE);
                txtCarProduct.setVisibility(View.VISIBLE);
                dividerDealerCar.setVisibility(View.VISIBLE);
                dividerCar.setVisibility(View.VISIBLE);
            }
        } else {
            // Dealer mode keeps the natural mapping; txtDate stays hidden until onDateSet fills
            // it, and the click zone, label and value all open the same picker.
            this.txtDealer = txtDealer;
            this.txtCar = txtCar;
            this.txtDate.setVisibility(View.GONE);
            findViewById(R.id.clickZone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker();
                }
            });
            txtDateLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker();
                }
            });
            txtDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker();
                }
            });
            findViewById(R.id.txt_date_label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker();
                }
            });
            // Opens showCarsPopup, which shows a list only when the user has more than one car.
            this.txtCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCarsPopup();
                }
            });

            // In dealer mode the same "o2x" check hides the dealer row, its label and its divider
            // instead.
            if (getSelectedCar() != null && getSelectedCar().getProtocolsEligibility() != null && getSelectedCar().getProtocolsEligibility().contains("o2x")) {
                txtDealer.setVisibility(View.GONE);
                txtLabel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                txtDealer.setVisibility(View.VISIBLE);
                txtLabel.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        }

        // Any rating change restyles the prompt label and rechecks the button; a rating of 0 keeps
        // the button disabled.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int color = uiUtils.getValue().getTextColor(R.style.Advisor_Form_TextEditable);
                txtRating.setTextColor(color);
                txtRating.setTextSize(14);
                enableValidate();
            }
        });
        // Runs once after the views and configurationBO are set, so the button reflects the
        // starting state before any input.
        enableValidate();

        // Touching the scroll area hides the keyboard and parks focus on the scroll content;
        // returning false lets the ScrollView still handle the touch and scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UIUtilsKt.closeKeyboard(v);
                editComment.clearFocus();
                editTitle.clearFocus();
                scrollView.getChildAt(0).requestFocus();
                return false;
            }
        });

        // configure the info tool top both for the dealer and the car
        final View infoButton = findViewById(com.peldeto.mym.myopel.R.id.icon_info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog("", getString(R.string.Advisor_Review_Dealer_Help));
            }
        });

        // Each field scrolls to its bottom edge plus its offset 600 ms after gaining focus; when a
        // title is enabled, initWithConfig later replaces the comment's listener.
        setFocusChangeListener(editTitle, uiUtils.getValue().dpToPx(EDIT_TITLE_SCROLL_FIX));
        setFocusChangeListener(editComment, uiUtils.getValue().dpToPx(EDIT_COMMENT_SCROLL_FIX));

        // The shared textWatcher reruns enableValidate after every edit. The second watcher
        // scrolls by 23 dp whenever the comment grows a line, e.g. from 2 to 3 lines it scrolls
        // once and stores 3; removing lines never scrolls back.
        editComment.addTextChangedListener(textWatcher);
        editCommentLineCount = editComment.getLineCount();
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int lineCount = editComment.getLineCount();
                if (lineCount > editCommentLineCount) {
                    scrollView.smoothScrollBy(0, uiUtils.getValue().dpToPx(EDIT_COMMENT_SCROLLBY_FIX));
                    editCommentLineCount = lineCount;
                }
            }
        });

        editTitle.addTextChangedListener(textWatcher);
        // Same growth scroll for the title; editTitleLineCount starts at 0, so the first edit that
        // reports any lines scrolls once.
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int lineCount = editTitle.getLineCount();
                if (lineCount > editTitleLineCount) {
                    scrollView.smoothScrollBy(0, uiUtils.getValue().dpToPx(EDIT_COMMENT_SCROLLBY_FIX));
                    editTitleLineCount = lineCount;
                }
            }
        });

        // Ticking or unticking reruns enableValidate through onCheckedChanged.
        checkbox.setOnCheckedChangeListener(this);

        // Must follow the view binding: it applies length limits from configurationBO and may
        // replace the comment focus listener set above.
        initWithConfig();

        // set default dealer
        if (dealerBO != null) {
            // Shows name and city on two lines; without a dealer the row shows a selection prompt
            // and enableValidate keeps the button disabled.
            this.txtDealer.setText(dealerBO.getName() + "\n" + dealerBO.getAddress().getCity());
        } else {
            this.txtDealer.setText(R.string.Advisor_Review_Product_Dealer_Selection_Text);
        }

        // Set Default Car
        UserCarBO selectedCar = getSelectedCar();
        // The model text comes from converting the UserCarBO with toMym; with no selected car,
        // carVIN stays null and the car row keeps its layout text.
        if (selectedCar != null) {
            this.carVIN = selectedCar.getVin();
            this.txtCar.setText(UtilsKt.getShortModel(UserCarMYMKt.toMym(selectedCar)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen each time the activity becomes visible, not only on first creation.
        pushOpenScreenEvent("ADVISOR_REVIEW", "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the launch parameters go into this bundle; calendar and carVIN are not saved, so
        // after recreation calendar starts null and carVIN comes again from getSelectedCar in
        // onCreate.
        outState.putParcelable("EXTRA_BO", configurationBO);
        outState.putParcelable(EXTRA_PDV, dealerBO);
        outState.putBoolean(EXTRA_APV, isAPV);
        outState.putBoolean(EXTRA_CAR, isForCar);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The row and the button change only on a RESULT_OK return carrying a non-null "EXTRA_BO"
        // dealer; a cancelled return keeps the previous dealer.
        if (REQUEST_CODE_SELECT_DEALER == requestCode) {
            if (resultCode == RESULT_OK) {
                this.dealerBO = data.getParcelableExtra("EXTRA_BO");
                if (dealerBO != null) {
                    this.txtDealer.setText(dealerBO.getName() + "\n" + dealerBO.getAddress().getCity());
                    enableValidate();
                }
            }
        }
    }

    private void initWithConfig() {
        // Title
        if (configurationBO.getMaxTitleLength() > 0) {
            textInputLayoutTitle.setVisibility(View.VISIBLE);
            textInputLayoutTitle.setCounterEnabled(true);
            textInputLayoutTitle.setCounterMaxLength(configurationBO.getMaxTitleLength());
            InputFilter[] inputFilter = new InputFilter[1];
            inputFilter[0] = new InputFilter.LengthFilter(configurationBO.getMaxTitleLength());
            editTitle.setFilters(inputFilter);
            // With a title shown, the comment's focus listener scrolls to the title's bottom plus
            // 260 dp, positioning the page relative to the title rather than the comment.
            editComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, editTitle.getBottom() + uiUtils.getValue().dpToPx(EDIT_COMMENT_SCROLL_FIX));
                            }
                        }, 600);
                    }
                }
            });
        } else {
            textInputLayoutTitle.setVisibility(View.GONE);
        }
        // Comment
        InputFilter[] inputFilter = new InputFilter[1];
        inputFilter[0] = new InputFilter.LengthFilter(configurationBO.getMaxCommentLength());
        editComment.setFilters(inputFilter);
        textInputLayoutComment.setCounterEnabled(true);
        textInputLayoutComment.setCounterMaxLength(configurationBO.getMaxCommentLength());
    }

    /**
     * Attaches a listener that, 600 ms after the field gains focus, smooth-scrolls to the field's
     * bottom plus y pixels; losing focus does nothing, and a later setOnFocusChangeListener on the
     * same field replaces it.
     */
    private void setFocusChangeListener(final EditText editText, final int y) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, editText.getBottom() + y);
                        }
                    }, 600);
                }
            }
        });
    }

    /**
     * The button is live only when the box is ticked, a dealer is set, a date is picked (not
     * needed in car mode), the title is non-empty unless the max title length is 0, the rating is
     * above 0 and the comment is non-empty. For example, in car mode with rating 4, a comment, the
     * box ticked and a dealer but no date, it enables. The click listener and the enabled flag
     * always change together.
     */
    private void enableValidate() {
        boolean enabled = checkbox.isChecked() && dealerBO != null && (calendar != null || isForCar) && (configurationBO.getMaxTitleLength() == 0 || !editTitle.getText().toString().isEmpty()) && ratingBar.getRating() > 0 && !editComment.getText().toString().isEmpty();
        ViewUtilsKt.setButtonValidate(btnValidate, enabled);
        if (enabled) {
            btnValidate.setOnClickListener(view -> validate());
        } else {
            btnValidate.setOnClickListener(null);
        }
        btnValidate.setEnabled(enabled);
    }

    /**
     * Shared by the title and comment fields; only afterTextChanged does work.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            enableValidate();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private String fixUri(String uri) {
        if (uri.startsWith("//")) {
            return uri.replace("//", "http://");
        }
        return uri;
    }

    /**
     * Opens on the picked date if one exists, otherwise today, and passes getMaxCalendarDays so
     * the dialog limits the range; the listener is set after show but is only read when a date is
     * confirmed.
     */
    private void showDatePicker() {
        Calendar initial = calendar != null ? calendar : Calendar.getInstance();
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH), configurationBO.getMaxCalendarDays());
        datePickerFragment.show(getSupportFragmentManager(), "datePicker");
        datePickerFragment.setListener(this);
    }

    private void showCarsPopup() {
        // The list arrives through thenAcceptAsync, which may run off the UI thread, so the popup
        // is built in a post to the main looper; with one car or none, nothing is shown.
        getCarListUseCase.invokeSuspend().thenAcceptAsync(userCarBOs -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (userCarBOs.size() > 1) {
                    // Finds the car whose VIN matches carVIN ignoring case; the last match wins,
                    // and no match or a null carVIN leaves 0. For example, VINs [A, B, C] with
                    // carVIN "b" give position 1.
                    int i = 0;
                    int position = 0;
                    for (UserCarMYM car : userCarBOs) {
                        if (car.getVin().equalsIgnoreCase(carVIN)) {
                            position = i;
                        }
                        i++;
                    }

                    final ListPopupWindow listPopupWindow = new ListPopupWindow(AdvisorDealerAddReviewActivity.this);
                    listPopupWindow.setAdapter(new CarsAdapter(AdvisorDealerAddReviewActivity.this, R.layout.item_trip_choice_period, android.R.id.text1, userCarBOs, position));
                    listPopupWindow.setAnchorView(txtCar);
                    // Width is the screen width minus 80 dp, anchored under the car row and
                    // shifted by 30 pixels.
                    listPopupWindow.setWidth(UIUtilsKt.getScreenWidth(AdvisorDealerAddReviewActivity.this) - uiUtils.getValue().dpToPx(80));
                    listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                    listPopupWindow.setHorizontalOffset(30);
                    listPopupWindow.setModal(true);
                    listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking a row updates the car text and carVIN, which validate sends;
                            // the adapter's ticked row is fixed when the popup is built, so it
                            // shows carVIN as it was at opening.
                            UserCarMYM car = userCarBOs.get(position);
                            txtCar.setText(UtilsKt.getShortModel(car));
                            carVIN = car.getVin();
                            listPopupWindow.dismiss();
                        }
                    });
                    listPopupWindow.show();
                }
            });
        });
    }

    /**
     * Shows each car's short model in a CheckedTextView and ticks only the row at
     * selectedPosition; getView inflates or reuses the row itself and resets the checked state on
     * every call, so recycled rows never keep a stale tick.
     */
    private static class CarsAdapter extends ArrayAdapter<UserCarMYM> {
        private int selectedPosition;

        CarsAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<UserCarMYM> objects, int selectedPosition) {
            super(context, resource, textViewResourceId, objects);
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            CheckedTextView view;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = (CheckedTextView) inflater.inflate(R.layout.item_trip_choice_period, parent, false);
            } else {
                view = (CheckedTextView) convertView;
            }

            UserCarMYM car = getItem(position);
            view.setText(UtilsKt.getShortModel(car));
            if (position == selectedPosition) {
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }

            return view;
        }
    }

    /**
     * Dealer mode sends carVIN, the dealer id, title, comment, the rating cast to int (3.5 becomes
     * 3), the picked date and APV or VN. Car mode sends the user email, carVIN,
     * getDealerSiteGeoValue, title, comment and rating, with no date. The overlay appears only if
     * the send call does not throw NoConnectivityException, and either onEvent method hides it.
     */
    private void validate() {
        UIUtilsKt.closeKeyboard(editComment);
        EnumTypeDealer typeDealer = isAPV ? EnumTypeDealer.APV : EnumTypeDealer.VN;
        try {
            if (!isForCar) {
                BOUserService.getInstance(this).sendAdvisorDealerReview(carVIN, dealerBO.getId(), editTitle.getText().toString(), editComment.getText().toString(), (int) ratingBar.getRating(), calendar.getTime(), typeDealer);
            } else {
                BOUserService.getInstance(this).sendAdvisorVehicleReview(getUserEmail(), carVIN, getDealerSiteGeoValue(), editTitle.getText().toString(), editComment.getText().toString(), (int) ratingBar.getRating());
            }

            showOverlayProgress(true);

        } catch (NoConnectivityException e) {
            showNetworkError();
        }
    }

    /**
     * Hides the overlay and logs a click event that depends on mode; in car mode it also calls
     * updateCarUseCase with "UPDATE_CAR_REVIEW". It then opens SuccessAdvisorReviewActivity and
     * finishes this screen.
     */
    public void onEvent(BOPostAdvisorReviewSuccessEvent success) {
        showOverlayProgress(false);
        if (!isForCar) {
            if (isAPV) {
                pushClickEvent("ADVISOR_REVIEW", "CLICK_CONFIRM", "SEND_DEALER_REVIEW_APV");
            } else {
                pushClickEvent("ADVISOR_REVIEW", "CLICK_CONFIRM", "SEND_DEALER_REVIEW_VN");
            }
        } else {
            updateCarUseCase.invokeSuspend("UPDATE_CAR_REVIEW", true);
            pushClickEvent("ADVISOR_PRODUCT_REVIEW", "CLICK_CONFIRM", "SEND_PRODUCT_REVIEW");
        }
        startActivity(new Intent(this, com.peldeto.mym.activity.dealer.advisor.SuccessAdvisorReviewActivity.class));
        finish();
    }

    /**
     * Code 145 shows a dialog that includes getMaxCalendarDays; in car mode, code 148 also calls
     * updateCarUseCase as the success path does before showing its message. Both cases close the
     * activity on dismissal via showErrorDialog; other codes go to showError with the generic
     * title.
     */
    public void onEvent(BOPostAdvisorReviewErrorEvent error) {
        showOverlayProgress(false);
        if (145 == error.getErrorCode()) {
            showErrorDialog(getString(R.string.Advisor_Review_Dealer_Error_Not_Allowed, String.valueOf(configurationBO.getMaxCalendarDays())));
        } else if (isForCar && 148 == error.getErrorCode()) {
            updateCarUseCase.invokeSuspend("UPDATE_CAR_REVIEW", true);
            showErrorDialog(getErrorMessageByCode(error.getErrorCode()));
        } else {
            showError(getString(R.string.Common_Error), getErrorMessageByCode(error.getErrorCode()));
        }
    }

    /**
     * The dialog cannot be cancelled and its OK button has no handler of its own; the MymDialog
     * listener finishes the activity once the dialog is dismissed.
     */
    private void showErrorDialog(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogStyle);
        builder.setMessage(errorMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Common_Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        MymDialog dialog = MymDialog.newInstance(builder);
        dialog.setListener(new MymDialogListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });

        showDialog(dialog);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starts from the current time and overwrites year, month and day, so the time of day of
        // the pick is kept; month is zero-based both in DatePicker and in Calendar.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        int color = uiUtils.getValue().getTextColor(R.style.Advisor_Form_TextEditable);
        txtDateLabel.setTextColor(color);
        txtDateLabel.setTextSize(14);

        // The value row appears only after the first pick, formatted with date and year.
        txtDate.setVisibility(View.VISIBLE);
        txtDate.setText(DateUtils.formatDateTime(this, calendar.getTime().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));

        enableValidate();
    }

    /**
     * Arguments carry the start date and day window, so they survive fragment recreation; the
     * listener field does not, which is why onDateSet falls back to the activity.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private static final String EXTRA_DAY = "EXTRA_DAY";
        private static final String EXTRA_MONTH = "EXTRA_MONTH";
        private static final String EXTRA_YEAR = "EXTRA_YEAR";
        private static final String EXTRA_MAX_DAYS = "EXTRA_MAX_DAYS";

        private DatePickerDialog.OnDateSetListener listener;

        public static DatePickerFragment newInstance(int year, int month, int day, int maxDays) {
            DatePickerFragment fragment = new DatePickerFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_YEAR, year);
            args.putInt(EXTRA_MONTH, month);
            args.putInt(EXTRA_DAY, day);
            args.putInt(EXTRA_MAX_DAYS, maxDays);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DatePickerDialog date = new DatePickerDialog(getActivity(), this, getArguments().getInt(EXTRA_YEAR), getArguments().getInt(EXTRA_MONTH), getArguments().getInt(EXTRA_DAY));

            Calendar calendar = Calendar.getInstance();

            // only dates between today and maxDays ago can be picked
            date.getDatePicker().setMaxDate(calendar.getTimeInMillis());

            // Moves the same Calendar back after the max date is set. For example, with maxDays 30
            // and today the 31st, the earliest day is the 1st of the same month; maxDays 0 leaves
            // only today.
            calendar.add(Calendar.DAY_OF_YEAR, -getArguments().getInt(EXTRA_MAX_DAYS));

            date.getDatePicker().setMinDate(calendar.getTimeInMillis());

            return date;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // Without a listener, the hosting activity receives the date if it listens for it.
            if (listener == null && getActivity() instanceof DatePickerDialog.OnDateSetListener) {
                listener = (DatePickerDialog.OnDateSetListener) getActivity();
            }
            if (listener != null) {
                listener.onDateSet(datePicker, year, month, day);
            }
        }

        /**
         * Takes priority over the activity fallback in onDateSet, but is lost when the fragment is
         * recreated.
         */
        public void setListener(DatePickerDialog.OnDateSetListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Any change of the terms checkbox rechecks the button state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        enableValidate();
    }

    /**
     * Used only by car-mode validate: if MymUserCarBOEligibility reports "o2x" for the selected
     * car, the stored site geo value from SharedPreferencesHelper is sent; otherwise the chosen
     * dealer's id is sent.
     */
    String getDealerSiteGeoValue() {
        if (MymUserCarBOEligibility.hasEligibility(getSelectedCar(), "o2x")) {
            return SharedPreferencesHelper.getInstance(this).getAdvisorSiteGeo();
        } else {
            return dealerBO.getId();
        }
    }
}
