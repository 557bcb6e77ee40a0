/*
 * Shows the profile from getUser() in editable fields plus title and country spinners. On the save
 * menu action it collects only the values that differ from that profile into a UserMergeBO and
 * hands it to the view model. onActivityCreated binds the views, fills them and records both
 * spinner positions as baselines; checkChangesOnFields compares against the profile and those
 * baselines, while checkAddressFields and checkNecessaryFields decide whether anything is sent.
 * The outcome comes back through the observer from initObservers and ends in
 * userUpdatedSuccessfully or userUpdateFailed, and edits in the watched fields run
 * afterTextChanged, which clears most error marks.
 */
package com.peldeto.mym.activity.userprofil;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.base.domain.entities.CountryLabels;
import com.base.domain.entities.CountryModel;
import com.base.utils.Failure;
import com.base.view.viewmodel.EditUserProfileFragmentViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.bouser.mym.bo.UserMergeBO;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.bo.UserBO;
import com.peldeto.mmx.userprofile.implementation.util.Connectivity;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.adapter.CivilitySpinnerAdapter;
import com.peldeto.mym.adapter.CountryListAdapter;
import com.peldeto.mym.utilities.CountryJSONParser;

import java.util.ArrayList;
import java.util.List;

import org.koin.android.compat.ViewModelCompat;

public class EditUserProfileFragment extends BaseFragment implements TextWatcher {

    /**
     * Reset and then set by checkChangesOnFields, through isModified(EditText, String) and its
     * spinner comparisons; onOptionsItemSelected reads it right afterwards to choose between
     * sending an update and just closing.
     */
    boolean isModified = false;
    private EditText editAddress2, address1, city, zipCode, cell, phone, firstname, lastname;
    /**
     * Replaced by getUser() in onActivityCreated; every later use checks it for null, and when it
     * is null no text field counts as changed.
     */
    private UserBO currentUser = new UserBO();
    private CivilitySpinnerAdapter adapter;
    private CountryListAdapter countryAdapter;
    private Spinner spinner, country;
    private TextView txtError, txtAddressInvalid, txtFieldsInvalid;
    private View spinnerLine, rootView;
    private TextInputLayout txtInputLastname, txtInputFirstname, txtInputPhone, txtInputCell, txtInputAddress, txtInputZipCode, txtInputCity;
    /**
     * Title spinner position recorded at load and after a successful save; a different current
     * position is what marks the title as changed.
     */
    private int spinnerPosition;
    /**
     * Same baseline role as spinnerPosition, for the country spinner.
     */
    private int countrySpinnerPosition;
    /**
     * Number of missing required fields shown in the invalid-fields message; zeroed by
     * checkNecessaryFields and afterTextChanged.
     */
    private int nbrFieldInvalid = 0;
    private EditUserProfileFragmentViewModel baseViewModel;

    /**
     * Gets the view model through Koin for this fragment, then inflates one of two layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        baseViewModel = ViewModelCompat.getViewModel(this, EditUserProfileFragmentViewModel.class);
        // When the full name is shown reversed a separate layout is used; both layouts must hold
        // every view id that onActivityCreated looks up, since those lookups run on rootView
        // without null checks.
        if (Parameters.getInstance(getContext()).isFullNameReversed()) {
            rootView = inflater.inflate(R.layout.fragment_edit_user_profile_jp_kr, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_edit_user_profile, container, false);
        }
        // Needed so the framework calls onCreateOptionsMenu and routes the save item to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu pMenu, MenuInflater pInflater) {
        pInflater.inflate(R.menu.menu_edit_user_profile, pMenu);
        super.onCreateOptionsMenu(pMenu, pInflater);
    }

    /**
     * The pair's first value tells success; on failure its second value is turned into a Failure
     * whose error code drives userUpdateFailed. Observing with the view lifecycle owner stops
     * delivery once the view is destroyed.
     */
    @Override
    public void initObservers() {
        baseViewModel.getUpdateUser().observe(getViewLifecycleOwner(), result -> {
            if (result.getFirst()) {
                userUpdatedSuccessfully();
            } else {
                userUpdateFailed(result.getSecond().toFailure());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {

        int i = pItem.getItemId();
        // The home item is consumed here with no action, so the superclass never handles it.
        if (android.R.id.home == i) {
            return true;
        } else if (R.id.action_edit == i) {
            pushClickEvent("USER_PROFILE", "CLICK_SAVE", "SAVE_USER_ACCOUNT_MODIFICATIONS", "");
            hideKeyboard(rootView);
            // Fields are locked while the edit is checked; checkNecessaryFields and the offline
            // and bad-address exits unlock them again.
            setEnabledFields(false);
            // Must run before isModified is read, because it recomputes that flag while building
            // the merge object of changed values.
            UserMergeBO mergeBO = checkChangesOnFields();

            if (isModified) {
                // An offline save stops here with an error dialog and unlocked fields; nothing is
                // sent.
                if (!Connectivity.isOnline(requireContext())) {
                    showError(getString(R.string.Common_Error), getString(R.string.Common_Error_NoNetwork));
                    setEnabledFields(true);
                } else if (checkAddressFields() < 3 && checkAddressFields() != 0) {
                    setEnabledFields(true);
                    setErrorAddress();
                } else {
                    // Clears address marks left by an earlier rejected save before the
                    // required-field check.
                    txtAddressInvalid.setVisibility(View.GONE);
                    txtInputAddress.setError(null);
                    txtInputZipCode.setError(null);
                    txtInputCity.setError(null);
                    try {

                        // checkNecessaryFields returns true when a name or the title is missing;
                        // only when nothing is missing are the profile info push and the update
                        // request made and the progress overlay shown.
                        if (!checkNecessaryFields()) {
                            salesforceManagerRepository.sendProfileInfoSalesForce();
                            baseViewModel.updateUserDetails(mergeBO);
                            showOverlayProgress(true);
                        }else {
                            showOverlayProgress(false);
                        }

                    } catch (Exception e) {
                        // Any exception thrown in this block is only logged; no dialog is shown.
                        MyMLogger.INSTANCE.w("Could not update user profile - No Connectivity");
                    }
                }
            } else if (!checkNecessaryFields()) {
                // With nothing changed the screen closes at once if required fields are filled;
                // otherwise checkNecessaryFields has just marked what is missing and the screen
                // stays.
                EditUserProfileFragment.this.requireActivity().finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(pItem);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final CultureConfigurationService service = new CultureConfigurationService(requireContext());

        TextView edt = rootView.findViewById(R.id.civility);

        String civilityPlaceholder = getString(R.string.Register_Placeholder_Civility) + " *";
        edt.setText(civilityPlaceholder);

        // May be null; the text fields then keep their layout defaults and no country adapter is
        // set.
        currentUser = getUser();
        txtError = rootView.findViewById(R.id.txtError);

        TextView mandatory = rootView.findViewById(R.id.FieldsRequired);
        String mandatoryFields = "* " + getString(R.string.Common_Error_MandatoryField);
        mandatory.setText(mandatoryFields);
        txtFieldsInvalid = rootView.findViewById(R.id.InvalidFields);

        txtAddressInvalid = rootView.findViewById(R.id.addressError);

        spinnerLine = rootView.findViewById(R.id.lineError);
        spinner = rootView.findViewById(R.id.item_Spinner);
        firstname = rootView.findViewById(R.id.editFirstname);
        lastname = rootView.findViewById(R.id.editLastname);
        EditText mail = rootView.findViewById(R.id.editEmail);

        phone = rootView.findViewById(R.id.editPhone);
        cell = rootView.findViewById(R.id.editCell);
        address1 = rootView.findViewById(R.id.editAddress);
        editAddress2 = rootView.findViewById(R.id.editAddress2);
        zipCode = rootView.findViewById(R.id.editCode);
        city = rootView.findViewById(R.id.editCity);
        country = rootView.findViewById(R.id.editCountry);
        txtInputFirstname = rootView.findViewById(R.id.textInputLayout_firstname);
        String firstname_hint = getString(R.string.Register_Placeholder_FirstName) + " *";
        txtInputFirstname.setHint(firstname_hint);
        txtInputLastname = rootView.findViewById(R.id.textInputLayout_lastname);
        String lastName_hint = getString(R.string.Register_Placeholder_LastName) + " *";
        txtInputLastname.setHint(lastName_hint);
        txtInputPhone = rootView.findViewById(R.id.textInputLayout_Phone);
        txtInputCell = rootView.findViewById(R.id.textInputLayout_cell);
        txtInputAddress = rootView.findViewById(R.id.textInputLayout_address);
        txtInputZipCode = rootView.findViewById(R.id.textInputLayout_code);
        txtInputCity = rootView.findViewById(R.id.textInputLayout_city);
        LinearLayout linearLayout = rootView.findViewById(R.id.userProfilelinear);
        //Hide keyboard on other part of layout
        linearLayout.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });

        RelativeLayout createProfilelinear = rootView.findViewById(R.id.createAccountLayout);
        //Hide keyboard on other part of layout
        createProfilelinear.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });

        adapter = new CivilitySpinnerAdapter(getContext(), service);

        spinner.setAdapter(adapter);

        // Touching the title spinner hides the keyboard, removes the title error and resets its
        // underline to the brand's normal colour; returning false lets the spinner still handle
        // the touch and open.
        spinner.setOnTouchListener((view, event) -> {
            hideKeyboard(view);
            spinner.requestFocusFromTouch();
            txtError.setVisibility(View.GONE);

            if (isCitroen()) {
                spinnerLine.setBackgroundColor(Color.parseColor("#b0aaa7"));
            }
            if (isPeugeot()) {
                spinnerLine.setBackgroundColor(Color.parseColor("#666666"));
            }
            if (isDS()) {
                spinnerLine.setBackgroundColor(Color.parseColor("#1d1717"));
            }
            return false;
        });

        if (currentUser != null) {
            spinner.setSelection(adapter.getPosition(currentUser.getTitle()));
        }

        // Read after the stored title is selected, so only later user choices count as a title
        // change in checkChangesOnFields.
        spinnerPosition = spinner.getSelectedItemPosition();

        // With at most one entry there is nothing to choose, so the spinner, its label and its
        // underline are hidden; checkNecessaryFields likewise skips the title check in that case.
        if (adapter.getCount() <= 1) {
            spinner.setVisibility(View.GONE);
            rootView.findViewById(R.id.civility).setVisibility(View.GONE);
            rootView.findViewById(R.id.lineError).setVisibility(View.GONE);
        }

        if (currentUser != null) {
            lastname.setText(currentUser.getLastName());
            firstname.setText(currentUser.getFirstName());
            mail.setText(currentUser.getEmail());
            // Null values become empty strings, which isModified treats as equal to a null stored
            // value, so untouched empty fields are not sent.
            phone.setText(currentUser.getPhone() != null ? currentUser.getPhone() : "");
            cell.setText(currentUser.getMobile() != null ? currentUser.getMobile() : "");
            address1.setText(currentUser.getAddress1() != null ? currentUser.getAddress1() : "");
            editAddress2.setText(currentUser.getAddress2() != null ? currentUser.getAddress2() : "");
            zipCode.setText(currentUser.getZipCode() != null ? currentUser.getZipCode() : "");
            city.setText(currentUser.getCity() != null ? currentUser.getCity() : "");

            List<CountryLabels> listCountries = getCountryForBrand();

            if (listCountries.size() > 0) {
                // The adapter is only created when countries were loaded; with an empty list the
                // country spinner keeps no adapter.
                countryAdapter = new CountryListAdapter(getContext(), R.layout.item_spinner, listCountries);
                country.setAdapter(countryAdapter);
                // List.indexOf relies on CountryLabels equality with a label built from the stored
                // country and gives -1 when no entry matches.
                country.setSelection(listCountries.indexOf(new CountryLabels(currentUser.getCountry())));
            }
            // Country baseline taken after the selection, mirroring spinnerPosition.
            countrySpinnerPosition = country.getSelectedItemPosition();

            country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    country.setSelection(position);
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // Email is not watched and is never copied into the merge object; only these eight fields
        // trigger afterTextChanged.
        lastname.addTextChangedListener(this);
        firstname.addTextChangedListener(this);
        phone.addTextChangedListener(this);
        cell.addTextChangedListener(this);
        address1.addTextChangedListener(this);
        editAddress2.addTextChangedListener(this);
        zipCode.addTextChangedListener(this);
        city.addTextChangedListener(this);
    }

    /**
     * Loads the country models with CountryJSONParser and wraps the first component of each into a
     * CountryLabels, keeping the parser's order; an empty result means the country spinner gets no
     * adapter.
     */
    private List<CountryLabels> getCountryForBrand() {

        CountryJSONParser jsonParser = new CountryJSONParser(getContext());
        List<CountryModel> countriesList = jsonParser.load();

        List<CountryLabels> mCountryLabelsList = new ArrayList<>();
        for (CountryModel model : countriesList) {
            String countryName = model.component1();
            mCountryLabelsList.add(new CountryLabels(countryName));
        }
        return mCountryLabelsList;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after any edit in the eight watched fields. It removes the name and phone errors,
     * repaints the address and country underlines in the brand's normal colour, hides the address
     * and invalid-fields messages and zeroes the counter. The title error text is not touched
     * here; the spinner's touch listener clears that one.
     */
    @Override
    public void afterTextChanged(Editable s) {

        txtInputFirstname.setError(null);
        txtInputLastname.setError(null);
        txtInputPhone.setError(null);
        txtInputCell.setError(null);

        if (isCitroen()) {
            address1.getBackground().setColorFilter(Color.parseColor("#646464"), PorterDuff.Mode.SRC_IN);
            editAddress2.getBackground().setColorFilter(Color.parseColor("#646464"), PorterDuff.Mode.SRC_IN);
            zipCode.getBackground().setColorFilter(Color.parseColor("#646464"), PorterDuff.Mode.SRC_IN);
            city.getBackground().setColorFilter(Color.parseColor("#646464"), PorterDuff.Mode.SRC_IN);
            country.getBackground().setColorFilter(Color.parseColor("#646464"), PorterDuff.Mode.SRC_IN);

        }
        if (isPeugeot()) {
            address1.getBackground().setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
            editAddress2.getBackground().setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
            zipCode.getBackground().setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
            city.getBackground().setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
            country.getBackground().setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);

        }
        if (isDS()) {
            address1.getBackground().setColorFilter(Color.parseColor("#1d1717"), PorterDuff.Mode.SRC_IN);
            editAddress2.getBackground().setColorFilter(Color.parseColor("#1d1717"), PorterDuff.Mode.SRC_IN);
            zipCode.getBackground().setColorFilter(Color.parseColor("#1d1717"), PorterDuff.Mode.SRC_IN);
            city.getBackground().setColorFilter(Color.parseColor("#1d1717"), PorterDuff.Mode.SRC_IN);
            country.getBackground().setColorFilter(Color.parseColor("#1d1717"), PorterDuff.Mode.SRC_IN);
        }
        txtAddressInvalid.setVisibility(View.GONE);
        txtFieldsInvalid.setVisibility(View.GONE);
        nbrFieldInvalid = 0;
    }

    /**
     * Does nothing for a null view; HIDE_NOT_ALWAYS closes the keyboard unless it was shown with
     * an explicit forced request.
     */
    protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Builds a UserMergeBO holding only what differs from the loaded profile and sets isModified
     * when anything does. Every field starts null, so a field left null is one not changed, and
     * email always stays null. Text fields go through isModified(EditText, String); title and
     * country compare current spinner positions with the baselines. Example: stored city "A" with
     * field "B" sets city "B" and the flag, while a null stored zip code with an empty field
     * leaves zip code null.
     */
    private UserMergeBO checkChangesOnFields() {

        isModified = false;
        UserMergeBO userMerge = new UserMergeBO();
        userMerge.setTitle(null);
        userMerge.setLastName(null);
        userMerge.setFirstName(null);
        userMerge.setEmail(null);
        userMerge.setPhone(null);
        userMerge.setMobile(null);
        userMerge.setAddress1(null);
        userMerge.setAddress2(null);
        userMerge.setCity(null);
        userMerge.setZipCode(null);
        userMerge.setCountry(null);

        int oldSpinnerPosition = spinnerPosition;
        int oldCountrySpinnerPosition = countrySpinnerPosition;

        if (currentUser != null) {
            if (isModified(city, currentUser.getCity())) {
                userMerge.setCity(city.getText().toString());
            }
            if (isModified(zipCode, currentUser.getZipCode())) {
                userMerge.setZipCode(zipCode.getText().toString());
            }
            if (isModified(address1, currentUser.getAddress1())) {
                userMerge.setAddress1(address1.getText().toString());
            }
            if (isModified(editAddress2, currentUser.getAddress2())) {
                userMerge.setAddress2(editAddress2.getText().toString());
            }
            if (isModified(cell, currentUser.getMobile())) {
                userMerge.setMobile(cell.getText().toString());
            }
            if (isModified(phone, currentUser.getPhone())) {
                userMerge.setPhone(phone.getText().toString());
            }
            if (isModified(lastname, currentUser.getLastName())) {
                userMerge.setLastName(lastname.getText().toString());
            }
            if (isModified(firstname, currentUser.getFirstName())) {
                userMerge.setFirstName(firstname.getText().toString());
            }
        }
        // The title is compared by position, and the merge carries the adapter's title for the new
        // position.
        int newSpinnerPosition = spinner.getSelectedItemPosition();
        if (oldSpinnerPosition != newSpinnerPosition) {
            isModified = true;
            userMerge.setTitle(adapter.getTitle(newSpinnerPosition));
        }

        int newCountrySpinnerPosition = country.getSelectedItemPosition();
        if (oldCountrySpinnerPosition != newCountrySpinnerPosition) {
            isModified = true;
            // The chosen country item is sent as its String.valueOf text.
            userMerge.setCountry(String.valueOf(countryAdapter.getItem(newCountrySpinnerPosition)));
        }

        return userMerge;
    }

    /**
     * Flags each missing required field: last name, first name, and the title when the spinner has
     * more than one entry and position 0 is selected. It zeroes nbrFieldInvalid first and shows
     * the count message when at least one is missing. Returns true when anything is missing, so
     * callers read false as ready to send or close. Example: both names empty with a title chosen
     * gives a count of 2 and true.
     */
    private boolean checkNecessaryFields() {

        nbrFieldInvalid = 0;
        // Side effect every caller gets: fields locked at the start of a save are unlocked here.
        setEnabledFields(true);
        boolean isNecessaryMissing = false;

        if (TextUtils.isEmpty(lastname.getText())) {
            setError(txtInputLastname, getString(R.string.Register_LastName_Required));
            isNecessaryMissing = true;
            nbrFieldInvalid++;
        }

        if (TextUtils.isEmpty(firstname.getText())) {
            setError(txtInputFirstname, getString(R.string.Register_FirstName_Required));
            isNecessaryMissing = true;
            nbrFieldInvalid++;
        }

        if (spinner.getSelectedItemPosition() == 0 && adapter.getCount() > 1) {
            nbrFieldInvalid++;
            isNecessaryMissing = true;
            txtError.setVisibility(View.VISIBLE);
            txtError.setText(getString(R.string.Register_Civility_Required));
            if (isCitroen()) {
                spinnerLine.setBackgroundColor(Color.parseColor("#e62987"));
            }
            if (isPeugeot()) {
                spinnerLine.setBackgroundColor(Color.parseColor("#c46225"));
            }
            if (isDS()) {
                spinnerLine.setBackgroundColor(Color.parseColor("#ad0040"));
            }
        }

        // With a count of zero the message is left as it is here; afterTextChanged is what hides
        // it.
        if (nbrFieldInvalid > 0) {
            txtFieldsInvalid.setVisibility(View.VISIBLE);
            String invalidField = requireContext().getString(R.string.Register_Count_Error_Field, String.valueOf(nbrFieldInvalid));
            txtFieldsInvalid.setText(invalidField);
        }

        return isNecessaryMissing;
    }

    /**
     * Applies only non-empty messages; a null or empty one leaves the current error in place, so
     * clearing goes through TextInputLayout.setError(null) directly.
     */
    private void setError(TextInputLayout textInputLayout, CharSequence error) {
        if (!TextUtils.isEmpty(error)) {
            textInputLayout.setError(error);
        }
    }

    /**
     * Handles a successful update: re-checks the required fields, moves both baselines, unlocks
     * the fields and closes the activity only when nothing required is missing.
     */
    private void userUpdatedSuccessfully() {

        boolean isNecessaryMissing = checkNecessaryFields();
        // Only a save the back office took moves the title and country baselines; a refused one
        // leaves them, so the next save still sends the choice.
        spinnerPosition = spinner.getSelectedItemPosition();
        countrySpinnerPosition = country.getSelectedItemPosition();
        showOverlayProgress(false);
        setEnabledFields(true);

        if (!isNecessaryMissing) {
            EditUserProfileFragment.this.requireActivity().finish();
        }
    }

    /**
     * Hides the overlay and unlocks fields first. A null failure shows only the generic error
     * dialog. Otherwise code 70 also raises the title error and marks phone and cell, code 72
     * marks phone and cell, code 73 marks cell only, all with the same message, and any other code
     * marks nothing; every non-null failure then ends with the generic dialog.
     */
    private void userUpdateFailed(Failure error) {

        showOverlayProgress(false);
        setEnabledFields(true);

        if (error == null) {
            showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0));
        } else {
            switch (error.getErrorCode()) {

                case 70:
                    txtError.setVisibility(View.VISIBLE);
                    txtError.setText(getString(R.string.Register_Civility_Required));
                    if (isCitroen()) {
                        spinnerLine.setBackgroundColor(Color.parseColor("#e62987"));
                    }
                    if (isPeugeot()) {
                        spinnerLine.setBackgroundColor(Color.parseColor("#c46225"));
                    }
                    if (isDS()) {
                        spinnerLine.setBackgroundColor(Color.parseColor("#ad0040"));
                    }

                    // Each checkNecessaryFields call zeroes nbrFieldInvalid and re-flags missing
                    // names and title; the increment after it adds the field just marked.
                    checkNecessaryFields();
                    setError(txtInputPhone, getString(R.string.Common_Error_70));
                    checkNecessaryFields();
                    nbrFieldInvalid++;
                    setError(txtInputCell, getString(R.string.Common_Error_70));
                    checkNecessaryFields();
                    nbrFieldInvalid++;
                    break;

                case 72:
                    setError(txtInputPhone, getString(R.string.Common_Error_70));
                    checkNecessaryFields();
                    nbrFieldInvalid++;
                    setError(txtInputCell, getString(R.string.Common_Error_70));
                    checkNecessaryFields();
                    nbrFieldInvalid++;
                    break;

                case 73:
                    setError(txtInputCell, getString(R.string.Common_Error_70));
                    checkNecessaryFields();
                    nbrFieldInvalid++;
                    break;
            }
            showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0));
        }
    }

    /**
     * Locks or unlocks every input except email, both spinners included.
     */
    private void setEnabledFields(boolean enabled) {

        lastname.setEnabled(enabled);
        firstname.setEnabled(enabled);
        phone.setEnabled(enabled);
        cell.setEnabled(enabled);
        address1.setEnabled(enabled);
        editAddress2.setEnabled(enabled);
        zipCode.setEnabled(enabled);
        city.setEnabled(enabled);
        country.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }

    private int checkAddressFields() {
        int counter = 0;
        if (TextUtils.isEmpty(address1.getText())) {
            counter++;
        }
        if (TextUtils.isEmpty(zipCode.getText())) {
            counter++;
        }
        if (TextUtils.isEmpty(city.getText())) {
            counter++;
        }
        return counter;
    }

    /**
     * Tints each empty address field in the brand's error colour, runs the required-field check,
     * which also unlocks the fields, and shows the address message.
     */
    private void setErrorAddress() {

        if (TextUtils.isEmpty(address1.getText())) {
            setColorOnFields(address1);
        }
        if (TextUtils.isEmpty(zipCode.getText())) {
            setColorOnFields(zipCode);
        }
        if (TextUtils.isEmpty(city.getText())) {
            setColorOnFields(city);
        }

        checkNecessaryFields();
        txtAddressInvalid.setVisibility(View.VISIBLE);
        txtAddressInvalid.setText(getString(R.string.Profil_Edit_Address_NotValid));
    }

    /**
     * The brand checks are separate ifs, so when none matches no tint is applied and when several
     * match the last one's colour stays.
     */
    private void setColorOnFields(EditText field) {
        if (isCitroen()) {
            field.getBackground().setColorFilter(Color.parseColor("#e62987"), PorterDuff.Mode.SRC_IN);
        }
        if (isPeugeot()) {
            field.getBackground().setColorFilter(Color.parseColor("#c46225"), PorterDuff.Mode.SRC_IN);
        }
        if (isDS()) {
            field.getBackground().setColorFilter(Color.parseColor("#ad0040"), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Compares the field text with the stored value and returns true, also setting the isModified
     * flag, when they differ, except that an empty field against a null stored value counts as
     * unchanged. Examples: null with "" gives false, null with "12" gives true, "12" with "12"
     * gives false, "12" with "" gives true. It never clears the flag.
     */
    private boolean isModified(EditText field, String info) {

        if (!field.getText().toString().equals(info) && !(info == null && TextUtils.isEmpty(field.getText()))) {
            isModified = true;
            return true;
        } else {
            return false;
        }

    }
}
