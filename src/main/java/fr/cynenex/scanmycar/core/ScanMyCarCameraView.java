package fr.cynenex.scanmycar.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the camera preview used by the scan feature of the consultation; it registers
 * itself with ScanMyCarManager once attached.
 */
public class ScanMyCarCameraView extends FrameLayout {

    public ScanMyCarCameraView(Context context) {
        super(context);
    }

    public ScanMyCarCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScanMyCarManager.getInstance().setScanMyCarCameraView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (ScanMyCarManager.getInstance().getScanMyCarCameraView() == this) {
            ScanMyCarManager.getInstance().setScanMyCarCameraView(null);
        }
        super.onDetachedFromWindow();
    }
}
