/*
 * Builds the spinner entries for a user's civility title from the culture configuration service: a
 * required-field placeholder first, then one localized label per recognized title. Alongside the
 * labels it keeps a list of enum titles at the same indexes, so a selected position maps back to a
 * title and a title maps back to a position. The constructor runs initCivility once, which fills
 * both lists and passes the labels to the ArrayAdapter through addAll. getCount and getItem read
 * the local label list, not the adapter's own storage.
 */
package com.peldeto.mym.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.peldeto.cultureconfigurationlib.exceptions.NoCultureConfigFileException;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.bo.EnumUserTitle;
import com.peldeto.mym.R;

import java.util.ArrayList;
import java.util.List;

public class CivilitySpinnerAdapter extends ArrayAdapter<String> {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 when the configuration file is missing or lists no
     * civilities.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Index-aligned with items, with null at index 0 for the placeholder; it stays null if
     * initialization fails, and getTitle then returns null.
     */
    private List<EnumUserTitle> userAvailableTitles;
    private CultureConfigurationService cultureService;

    public CivilitySpinnerAdapter(Context context, CultureConfigurationService cultureService) {
        super(context, R.layout.item_spinner);
        this.context = context;
        this.cultureService = cultureService;
        initCivility();
        setDropDownViewResource(R.layout.item_dropdown_spinner);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    private void initCivility() {
        try {

            // Must run before getAvailableCivilities; a missing configuration file skips the rest
            // and leaves both lists as they were.
            cultureService.initialize();
            List<String> availableCivilities=cultureService.getAvailableCivilities();
            if(availableCivilities!=null){

                // The extra slot in each capacity is for the placeholder entry.
                items = new ArrayList<>(availableCivilities.size()+1);
                userAvailableTitles = new ArrayList<>(availableCivilities.size()+1);

                // The " *" suffix is part of the label, so getPosition must append it the same way
                // to find index 0.
                items.add(context.getResources().getString(R.string.Register_Placeholder_Civility) + " *");
                userAvailableTitles.add(null);
                // Matching ignores case, and unknown strings are dropped from both lists together,
                // e.g. ["mr","xyz","MS"] gives labels [placeholder, Mr, Ms] and titles [null, MR,
                // MS].
                for(String title:availableCivilities){
                    if(EnumUserTitle.MR.name().equalsIgnoreCase(title)){
                        items.add(context.getResources().getString(R.string.Common_Mr));
                        userAvailableTitles.add(EnumUserTitle.MR);
                    }else if(EnumUserTitle.MRS.name().equalsIgnoreCase(title)){
                        items.add(context.getResources().getString(R.string.Common_Mrs));
                        userAvailableTitles.add(EnumUserTitle.MRS);
                    }else if(EnumUserTitle.MISS.name().equalsIgnoreCase(title)){
                        items.add(context.getResources().getString(R.string.Common_Miss));
                        userAvailableTitles.add(EnumUserTitle.MISS);
                    }else if(EnumUserTitle.MS.name().equalsIgnoreCase(title)){
                        items.add(context.getResources().getString(R.string.Common_Ms));
                        userAvailableTitles.add(EnumUserTitle.MS);
                    }else if(EnumUserTitle.OTHER.name().equalsIgnoreCase(title)){
                        items.add(context.getResources().getString(R.string.Common_Civility_Other));
                        userAvailableTitles.add(EnumUserTitle.OTHER);
                    }
                }

            }
        } catch (NoCultureConfigFileException e) {
            MyMLogger.INSTANCE.e(e,"No culture configuration file found");
        }
        // Also runs after the exception, adding the empty list.
        addAll(items);
    }

    /**
     * Position 0 yields null for the placeholder; an out-of-range position or an unset list throws
     * inside the try, which is logged and also yields null.
     */
    public EnumUserTitle getTitle(int selectedPosition) {
        try {
            return userAvailableTitles.get(selectedPosition);
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e,"Cannot set title on UserBO");
        }
        return null;
    }

    /**
     * Turns the title into its localized label and lets ArrayAdapter.getPosition(String) find that
     * label's index; a null or unmatched title falls back to the placeholder label, and a label
     * absent from the list gives -1.
     */
    public int getPosition(EnumUserTitle civility) {
        return EnumUserTitle.MR == civility ? getPosition(context.getResources().getString(R.string.Common_Mr)) :
                (EnumUserTitle.MISS == civility ? getPosition(context.getResources().getString(R.string.Common_Miss)) :
                        (EnumUserTitle.MRS == civility ? getPosition(context.getResources().getString(R.string.Common_Mrs)) :
                                (EnumUserTitle.MS == civility ? getPosition(context.getResources().getString(R.string.Common_Ms)) :
                                        (EnumUserTitle.OTHER == civility ? getPosition(context.getResources().getString(R.string.Common_Civility_Other)) :
                                                getPosition(context.getResources().getString(R.string.Register_Placeholder_Civility) + " *")))));
    }
}
