// Stands in for the Flic 2 button SDK (io.flic:flic2lib-android), which no registry serves. Plain
// device stand-in: there is no Bluetooth LE stack behind it, so no button is ever found or
// paired; a scan ends at once with SCAN_RESULT_NO_BLUETOOTH.
package io.flic.flic2libandroid;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Flic2Manager {
    /** A scan ended because no usable Bluetooth LE adapter is present. */
    public static final int SCAN_RESULT_NO_BLUETOOTH = 2;

    private static Flic2Manager instance;

    private final Context context;
    private final Handler handler;
    private final List<Flic2Button> buttons = new ArrayList<>();
    private Flic2ScanCallback scanCallback;

    private Flic2Manager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static synchronized Flic2Manager initAndGetInstance(Context context, Handler handler) {
        if (instance == null) instance = new Flic2Manager(context.getApplicationContext(), handler);
        return instance;
    }

    public static synchronized Flic2Manager getInstance() {
        if (instance == null) throw new IllegalStateException("Flic2Manager not initialized");
        return instance;
    }

    /** The paired buttons (none with this stand-in). */
    public List<Flic2Button> getButtons() {
        return Collections.unmodifiableList(new ArrayList<>(buttons));
    }

    public void startScan(final Flic2ScanCallback callback) {
        scanCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanCallback == callback) {
                    scanCallback = null;
                    callback.onComplete(SCAN_RESULT_NO_BLUETOOTH, 0, null);
                }
            }
        });
    }

    public void stopScan() {
        scanCallback = null;
    }

    public void forgetButton(Flic2Button button) {
        if (buttons.remove(button)) button.markUnpaired();
    }
}
