/*
 * Horizontal row that shows a duration given in hours as up to three value and unit pairs,
 * starting at the largest non-zero unit. setData converts the hours to milliseconds and splits
 * them with a calendar helper. It then reads text colors, sizes and fonts from two style resources
 * into fields and calls addValue once per pair. addValue builds a nested value-unit row from those
 * fields, so it depends on setData having filled them first. Each call to setData adds children
 * without removing earlier ones.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.utils.CalendarUtilsKt;
import com.base.utils.UIUtils;
import com.base.utils.UnitService;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class StatsDurationViewGroup extends LinearLayout {

    /**
     * Short unit labels in the order month, day, hour, minute, matching indexes 0 to 3 of the
     * split duration.
     */
    private String[] timeUnits;

    /**
     * This one is resolved from Koin at construction, whereas the unit service is looked up only
     * on its first getValue call.
     */
    private final UIUtils uiUtils = KoinJavaComponent.get(UIUtils.class);
    private final Lazy<UnitService> unitService = KoinJavaComponent.inject(UnitService.class);

    public StatsDurationViewGroup(Context context) {
        super(context);
        init();
    }

    public StatsDurationViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatsDurationViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        timeUnits = new String[]{
                getContext().getString(R.string.Common_Time_Month_Short),
                getContext().getString(R.string.Common_Time_Day_Short),
                getContext().getString(R.string.Common_Time_Hour_Short),
                getContext().getString(R.string.Common_Time_Minute_Short)
        };
    }

    private float textValueSize;
    private int textValueColor;
    private String fontValue;

    private float textUnitSize;
    private int textUnitColor;
    private String fontUnit;

    public void setData(float hour, int styleTextValue, int styleTextUnit) {
        // The hours become whole seconds before scaling to milliseconds, so fractions of a second
        // are dropped: 1.5 hours gives 5400 s, then 5,400,000 ms.
        Long[] timeValue = CalendarUtilsKt.getMonthsDaysHoursMinutesSecondsLegacy((long) (hour * 3600) * 1000);

        // value
        TypedArray a = getContext().obtainStyledAttributes(styleTextValue, new int[]{android.R.attr.textColor});
        // Each attribute is read from its own styled array; a missing color defaults to 0 and a
        // missing size to -1.
        textValueColor = a.getColor(0, 0);
        a.recycle();

        a = getContext().obtainStyledAttributes(styleTextValue, new int[]{android.R.attr.textSize});
        textValueSize = a.getDimensionPixelSize(0, -1);
        a.recycle();

        // unit
        a = getContext().obtainStyledAttributes(styleTextUnit, new int[]{android.R.attr.textColor});
        textUnitColor = a.getColor(0, 0);
        a.recycle();

        a = getContext().obtainStyledAttributes(styleTextUnit, new int[]{android.R.attr.textSize});
        textUnitSize = a.getDimensionPixelSize(0, -1);
        a.recycle();

        // A missing font attribute yields null, which addValue treats as no font.
        a = getContext().obtainStyledAttributes(styleTextUnit, new int[]{R.attr.mymFont});
        fontUnit = a.getString(0);
        a.recycle();

        a = getContext().obtainStyledAttributes(styleTextValue, new int[]{R.attr.mymFont});
        fontValue = a.getString(0);
        a.recycle();

        // The first non-zero unit among months, days and hours chooses the branch, and the last
        // pair shown gets an empty label. For a split of {0, 1, 2, 30} the second branch adds 1
        // with the day label, 2 with the hour label and 30 with none. When months, days and hours
        // are all zero, only the minutes appear, with their label.
        if (timeValue[0] > 0) {
            addValue(unitService.getValue().getNumberFormatNoDec().format(timeValue[0]), timeUnits[0]);
            addValue(unitService.getValue().getNumberFormatNoDec().format(timeValue[1]), timeUnits[1]);
            addValue(unitService.getValue().getNumberFormatNoDec().format(timeValue[2]), "");
        } else if (timeValue[1] > 0) {
            addValue(unitService.getValue().getNumberFormatNoDec().format(timeValue[1]), timeUnits[1]);
            addValue(unitService.getValue().getNumberFormatNoDec().format(timeValue[2]), timeUnits[2]);
            // Minutes use %2d rather than the unit service format, which pads a single digit with
            // a space, so 5 becomes " 5".
            addValue(String.format("%2d", timeValue[3]), "");
        } else if (timeValue[2] > 0) {
            addValue(unitService.getValue().getNumberFormatNoDec().format(timeValue[2]), timeUnits[2]);
            addValue(String.format("%2d", timeValue[3]), "");
        } else {
            addValue(String.format("%2d", timeValue[3]), timeUnits[3]);
        }
    }

    private void addValue(String value, String unit) {
        ValueUnitViewGroup valueUnitVG = new ValueUnitViewGroup(getContext());
        valueUnitVG.setValue(value);
        valueUnitVG.setUnit(uiUtils.toUpperCase(unit));

        // value
        valueUnitVG.getTextViewValue().setTextColor(textValueColor);
        // Sizes are applied in pixels because getDimensionPixelSize has already converted them.
        valueUnitVG.getTextViewValue().setTextSize(TypedValue.COMPLEX_UNIT_PX, textValueSize);
        valueUnitVG.getTextViewUnit().setTextColor(textUnitColor);
        valueUnitVG.getTextViewUnit().setTextSize(TypedValue.COMPLEX_UNIT_PX, textUnitSize);
        // The value and unit views are cast to CustomTextView to set a font; this holds because
        // the nested row keeps them as that type.
        if (fontValue != null && !fontValue.isEmpty()) {
            ((CustomTextView) valueUnitVG.getTextViewValue()).setFont(fontValue);
        }
        if (fontUnit != null && !fontUnit.isEmpty()) {
            ((CustomTextView) valueUnitVG.getTextViewUnit()).setFont(fontUnit);
        }

        addView(valueUnitVG);
    }

    private class ValueUnitViewGroup extends LinearLayout {

        private CustomTextView txtValue;
        private CustomTextView txtUnit;

        public ValueUnitViewGroup(Context context) {
            super(context);
            init();
        }

        public ValueUnitViewGroup(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public ValueUnitViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        /**
         * The inflated layout must give this row at least two children, the value first and the
         * unit second, both CustomTextView, or the casts here fail.
         */
        private void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.item_stats_duration, this);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.TOP);
            txtValue = (CustomTextView) getChildAt(0);
            txtUnit = (CustomTextView) getChildAt(1);
        }

        void setValue(String value) {
            txtValue.setText(value);
        }

        void setUnit(String unit) {
            txtUnit.setText(unit);
        }

        TextView getTextViewValue() {
            return txtValue;
        }

        TextView getTextViewUnit() {
            return txtUnit;
        }
    }
}
