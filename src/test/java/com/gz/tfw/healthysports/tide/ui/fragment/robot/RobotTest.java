/*
 * Robolectric tests for the robot tab of MainActivity, running over shadow Bluetooth. setUp bonds
 * two devices, KNOWN and OTHER, each named "dev-" plus its address, and clears the static
 * RobotBaseFragment.mManager. It then starts the backend, registers the service and opens the tab.
 * The tests cover listing devices, the filter switch and rescan, connecting and disconnecting
 * through a confirmation dialog, and the bytes each action sends to connected devices.
 * openRobotTab is shared by setUp and by the test that rebuilds the activity, and names() reads
 * device names from the rendered rows.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.robot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.AppHost;
import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.fragment.RobotsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashSet;
import java.util.Set;

/** The robot tab: scanning, the known-device filter, connecting and sending action commands. */
@RunWith(RobolectricTestRunner.class)
public class RobotTest {
    /**
     * The list shows KNOWN under a name other than its bonded "dev-" name, while OTHER keeps its
     * bonded name.
     */
    private static final String KNOWN = "00:11:22:33:44:55", OTHER = "00:AA:BB:CC:DD:EE";
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The manager is static, so it is cleared to start each test with no connections or sent
        // data from the previous one.
        RobotBaseFragment.mManager = null;
        // A LinkedHashSet keeps KNOWN before OTHER in the bonded set.
        Set<BluetoothDevice> set = new LinkedHashSet<>();
        for (String address : new String[]{KNOWN, OTHER}) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
            shadowOf(device).setName("dev-" + address);
            set.add(device);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(set);
        AppHost.startBackend();
        AppHost.registerService();
        openRobotTab();
    }

    private void openRobotTab() {
        // The controller is kept so a test can pause, stop and destroy this activity before
        // opening a new one.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.rb_main_robot).performClick();
        idle();
    }

    @Test
    public void scanListsAllThenOnlyKnownDevices() {
        assertEquals("[助眠机器人1, dev-" + OTHER + "]", names());
        // Toggling the switch leaves the device list with no rows until a rescan. After the
        // rescan, only the known device is listed.
        activity.findViewById(R.id.sb_gear_switch).performClick();
        assertEquals(0, AppHost.laidOut(activity.<RecyclerView>findViewById(R.id.rlv_robot_device)).getChildCount());
        activity.findViewById(R.id.tv_rescan).performClick();
        idle();
        assertEquals("[助眠机器人1]", names());
    }

    @Test
    public void reopenedAppListsTheDevicesAgain() {
        // Tears the first activity fully down, then builds a new one and opens the tab, which must
        // list both devices again.
        controller.pause().stop().destroy();
        openRobotTab();
        assertEquals("[助眠机器人1, dev-" + OTHER + "]", names());
    }

    @Test
    public void tapConnectsAndAsksBeforeDisconnecting() {
        TextView state = activity.findViewById(R.id.tv_state);
        // Tapping OTHER's row connects it, and the state text shows one connection.
        row(R.id.rlv_robot_device, 1).performClick();
        idle();
        assertEquals("已连接：1", state.getText().toString());
        assertEquals("已连接", ((TextView) row(R.id.rlv_robot_device, 1).findViewById(R.id.tv_ble_state)).getText());
        // Tapping a connected row again doesn't disconnect it. The count stays at 1 until the
        // dialog's positive button is pressed.
        row(R.id.rlv_robot_device, 1).performClick();
        idle();
        assertEquals("已连接：1", state.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("已连接：0", state.getText().toString());
    }

    @Test
    public void actionSendsItsCommandToEachConnectedDevice() {
        // With no device connected, an action tap only shows the connect-first toast.
        row(R.id.rlv_action, 2).performClick();
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        row(R.id.rlv_robot_device, 0).performClick();
        row(R.id.rlv_robot_device, 1).performClick();
        idle();
        // Connecting alone sends nothing to the device.
        assertTrue(RobotBaseFragment.mManager.getSendData(KNOWN).isEmpty());
        row(R.id.rlv_action, 2).performClick();
        // After the action at position 2 is tapped, each connected device must have received
        // exactly one command with the same four bytes.
        for (String address : new String[]{KNOWN, OTHER}) {
            assertEquals(1, RobotBaseFragment.mManager.getSendData(address).size());
            assertArrayEquals(new byte[]{(byte) 0xA5, 0x5A, 1, 3}, RobotBaseFragment.mManager.getSendData(address).get(0));
        }
    }

    @Test
    public void actionGridShowsAgainWhenItsViewIsRecreated() {
        // The control fragment lives in RobotsFragment's child fragment manager, not in the
        // activity's.
        FragmentManager fm = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RobotsFragment).findFirst().get().getChildFragmentManager();
        Fragment control = fm.findFragmentById(R.id.fl_robot_control);
        // Detaching and attaching rebuilds the control fragment's view. The action grid must still
        // respond afterwards.
        fm.beginTransaction().detach(control).commitNow();
        fm.beginTransaction().attach(control).commitNow();
        row(R.id.rlv_action, 2).performClick();
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int listId, int position) {
        return AppHost.row(activity.findViewById(listId), position);
    }

    /**
     * Builds "[a, b]" from the rendered rows' name text, for example "[助眠机器人1,
     * dev-00:AA:BB:CC:DD:EE]". The count comes from the adapter, and each name from the row at
     * that position.
     */
    private String names() {
        RecyclerView rv = activity.findViewById(R.id.rlv_robot_device);
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            s.append(i > 0 ? ", " : "").append(((TextView) row(R.id.rlv_robot_device, i).findViewById(R.id.tv_ble_name)).getText());
        }
        return s.append("]").toString();
    }
}
