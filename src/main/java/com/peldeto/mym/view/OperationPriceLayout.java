/*
 * Shows a price as a value next to its currency unit, with an optional tax suffix stacked under
 * the unit. Inflation binds the two text views by position. Callers then pass either a whole
 * number, which also sets visibility, gravity and padding, or a float, which the injected unit
 * service formats. The UI helpers are resolved lazily through Koin on first use.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.UIUtils;
import com.base.utils.UnitService;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Composant réutilisable pour l'affichage d'un prix
 */
public class OperationPriceLayout extends LinearLayout {

    /**
     * Suffixes longer than this are cut to this many characters plus "...", so an 11-character
     * suffix becomes its first 7 characters followed by "...".
     */
    private static final int MAX_LENGTH_TTC = 7;

    private TextView txtValue;
    private TextView txtUnit;
    /**
     * Lazy injection defers the Koin lookup until getValue is first called in setData.
     */
    private final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);
    protected final Lazy<UnitService> unitService = KoinJavaComponent.inject(UnitService.class);

    public OperationPriceLayout(Context context) {
        super(context);
        init();
    }

    public OperationPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OperationPriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OperationPriceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Chargement de la vue et initialisation des variables
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_operation_price_with_tax, this);
        setOrientation(HORIZONTAL);
        // Child order in the layout matters: the value view must come first and the unit view
        // second.
        txtValue = (TextView) getChildAt(0);
        txtUnit = (TextView) getChildAt(1);
        this.setGravity(Gravity.CENTER);
    }

    /**
     * Positionnement des différents paramètres
     *
     * @param value     La valeur en INT
     * @param unit      La devise
     * @param taxSuffix La forme de la taxe comme le suffixe
     */
    public void setData(int value, String unit, String taxSuffix) {
        // A negative value hides both texts with INVISIBLE, so the layout keeps its size, and no
        // text is updated in that case.
        if (value < 0) {
            txtValue.setVisibility(INVISIBLE);
            txtUnit.setVisibility(INVISIBLE);
        } else {
            txtValue.setVisibility(VISIBLE);
            txtValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            txtUnit.setVisibility(VISIBLE);
            txtUnit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            txtUnit.setPadding(0, 0, 0, uiUtils.getValue().dpToPx(2));
            txtValue.setText(String.valueOf(value));
            if (!TextUtils.isEmpty(taxSuffix)) {
                if (taxSuffix.length() > MAX_LENGTH_TTC) {
                    taxSuffix = taxSuffix.substring(0, MAX_LENGTH_TTC) + "...";
                }
                // The unit and the suffix go on two lines of one text view. The helper receives
                // that full text, the suffix and the length limit.
                uiUtils.getValue().spanAbsoluteSizeTextView(txtUnit, unit + "\n" + taxSuffix, taxSuffix, MAX_LENGTH_TTC);
            } else {
                txtUnit.setText(unit);
            }
        }
    }

    /**
     * Positionnement des différents paramètres
     *
     * @param value     La valeur en float
     * @param unit      La devise
     * @param taxSuffix La forme de la taxe comme le suffixe
     */
    public void setData(float value, String unit, String taxSuffix) {
        // Unlike the int version, this path sets no visibility, gravity or padding, so the views
        // keep whatever an earlier call or the layout gave them. A negative value is formatted
        // like any other.
        txtValue.setText(unitService.getValue().getFormattedPrice(value));
        if (!TextUtils.isEmpty(taxSuffix)) {
            if (taxSuffix.length() > MAX_LENGTH_TTC) {
                taxSuffix = taxSuffix.substring(0, MAX_LENGTH_TTC) + "...";
            }
            uiUtils.getValue().spanAbsoluteSizeTextView(txtUnit, unit + "\n" + taxSuffix, taxSuffix, MAX_LENGTH_TTC);
        } else {
            txtUnit.setText(unit);
        }
    }

    public void setTextColor(int color) {
        txtUnit.setTextColor(color);
        txtValue.setTextColor(color);
    }

}
