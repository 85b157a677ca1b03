// Stand-in for the BLE library's BleDevice: a device's address, name and connection state.
package cn.com.heaton.blelibrary.ble;

public class BleDevice {
    private final String mBleAddress;
    private String mBleName;
    private boolean connected;
    private boolean connecting;

    public BleDevice(String address, String name) {
        mBleAddress = address;
        mBleName = name;
    }

    public String getBleAddress() {
        return mBleAddress;
    }

    public String getmBleName() {
        return mBleName;
    }

    public void setBleName(String name) {
        mBleName = name;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnectting() {
        return connecting;
    }

    /** Set by BleManager as a connection starts, completes or ends. */
    void setState(boolean connected, boolean connecting) {
        this.connected = connected;
        this.connecting = connecting;
    }
}
