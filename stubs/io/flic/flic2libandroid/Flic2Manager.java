// Stands in for the Flic 2 button SDK (io.flic:flic2lib-android), which no registry serves. Plain
// stand-in over the button stand-in (com.peldeto.mym.start.FlicButton): a scan ends with
// SCAN_RESULT_NO_BLUETOOTH while the phone's Bluetooth is off, else it looks for a pairable button
// in range until one is found (or the scan is stopped), pairs it and connects to it.
package io.flic.flic2libandroid;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import com.peldeto.mym.start.FlicButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Flic2Manager {
    /** A scan ended because no usable Bluetooth LE adapter is present. */
    public static final int SCAN_RESULT_NO_BLUETOOTH = 2;
    /** A button was found and paired. */
    public static final int SCAN_RESULT_SUCCESS = 0;
    private static final long SCAN_INTERVAL_MS = 500;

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
                if (scanCallback != callback) return;
                BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
                if (adapter == null || !adapter.isEnabled()) {
                    scanCallback = null;
                    callback.onComplete(SCAN_RESULT_NO_BLUETOOTH, 0, null);
                    return;
                }
                for (FlicButton device : FlicButton.nearby) {
                    if (!device.getPairable()) continue;
                    callback.onDiscovered(device.getAddress());
                    Flic2Button button = new Flic2Button(device, handler);
                    if (!button.pair()) continue;
                    buttons.add(button);
                    callback.onConnected();
                    scanCallback = null;
                    callback.onComplete(SCAN_RESULT_SUCCESS, 0, button);
                    return;
                }
                handler.postDelayed(this, SCAN_INTERVAL_MS);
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
