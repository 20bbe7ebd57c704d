package com.solnorio.screenie.deviceHelpers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * getDefaultAdapter returns null on devices without Bluetooth. Every method here treats that as
 * unavailable or false.
 */
public class BluetoothHelper {

    public static boolean getBluetoothIsAvailable() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //Bluetooth is available if we have a bluetoothAdapter.
        return bluetoothAdapter != null;
    }

    public static boolean getBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //If we don't have a bluetoothAdapter, return false.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static boolean getBluetoothDiscovering() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //If we don't have a bluetoothAdapter, return false.
        return bluetoothAdapter != null && bluetoothAdapter.isDiscovering();
    }

    public static int getBluetoothState(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter this returns 0, which is not any BluetoothAdapter STATE_* value.
        return bluetoothAdapter != null ? bluetoothAdapter.getState() : 0;
    }

}
