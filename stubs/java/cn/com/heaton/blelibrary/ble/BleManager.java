// Stand-in for the BLE library's BleManager: scans the adapter's bonded devices and keeps connections and sent data in memory.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleManager<T extends BleDevice> {

    public interface BleListener<T> {
        void onStart();

        void onStop();

        void onLeScan(T device);

        void onConnectionChanged(T device);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> scanDevices = new ArrayList<>();
    private final List<T> connectedDevices = new ArrayList<>();
    private final Map<String, List<byte[]>> sentData = new HashMap<>();
    private final Object locker = new Object();
    private BleListener<T> listener;
    private boolean scanning;

    /** One scan: reports its start, each bonded device not yet in the scan list, then its stop. */
    private final Runnable scan = new Runnable() {
        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            listener.onStart();
            for (BluetoothDevice d : adapter().getBondedDevices()) {
                T device = find(d.getAddress());
                if (device == null) {
                    device = (T) new BleDevice(d.getAddress(), d.getName());
                }
                if (!scanDevices.contains(device)) {
                    scanDevices.add(device);
                    listener.onLeScan(device);
                }
            }
            scanning = false;
            listener.onStop();
        }
    };

    public BleManager(Context context) {
        this.context = context;
    }

    public void setBleListener(BleListener<T> listener) {
        this.listener = listener;
    }

    public boolean isSupportBle() {
        return adapter() != null;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Starts a scan (run on the main thread after the caller returns) or stops a running one. */
    public void scanLeDevice(boolean start) {
        if (start) {
            scanning = true;
            handler.removeCallbacks(scan);
            handler.post(scan);
        } else if (scanning) {
            handler.removeCallbacks(scan);
            scanning = false;
            listener.onStop();
        }
    }

    public List<T> getScanBleDevice() {
        return scanDevices;
    }

    /** Marks the device connecting now and connected on a posted step, then reports it. */
    public void connect(final T device) {
        device.setState(false, true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (device.isConnectting()) {
                    device.setState(true, false);
                    connectedDevices.add(device);
                    listener.onConnectionChanged(device);
                }
            }
        });
    }

    public void disconnect(T device) {
        device.setState(false, false);
        connectedDevices.remove(device);
        listener.onConnectionChanged(device);
    }

    public List<T> getConnetedDevices() {
        return new ArrayList<>(connectedDevices);
    }

    /** Keeps data as sent to address; false when no connected device has that address. */
    public boolean sendData(String address, byte[] data) {
        for (T device : connectedDevices) {
            if (device.getBleAddress().equals(address)) {
                sentData.computeIfAbsent(address, k -> new ArrayList<>()).add(data);
                return true;
            }
        }
        return false;
    }

    /** What sendData accepted for address, oldest first. */
    public List<byte[]> getSendData(String address) {
        return sentData.getOrDefault(address, Collections.emptyList());
    }

    public Object getLocker() {
        return locker;
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** The device already known for address, from the scan list or the connected list. */
    private T find(String address) {
        for (T device : scanDevices) {
            if (device.getBleAddress().equals(address)) return device;
        }
        for (T device : connectedDevices) {
            if (device.getBleAddress().equals(address)) return device;
        }
        return null;
    }
}
