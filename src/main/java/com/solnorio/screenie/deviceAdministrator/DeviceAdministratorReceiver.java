package com.solnorio.screenie.deviceAdministrator;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device administrator. Its only policy (force lock, in xml/device_admin) lets
 * AssistOverrideActivity lock the screen.
 */
public class DeviceAdministratorReceiver extends DeviceAdminReceiver {
}
