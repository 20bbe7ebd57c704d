/*
 * Answers connectivity questions from the platform services. The active network comes from
 * ConnectivityManager.getActiveNetworkInfo, which is null when there is no default network, so
 * each connected check tests for null, then isConnected, then the network type.
 * getConnectivityMobileConnectionType builds on the mobile check. Airplane mode and data roaming
 * read Settings.Global integers with 0 as the default for a missing setting, and the NFC checks
 * ask the NfcManager for its default adapter.
 */
package com.solnorio.screenie.deviceHelpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class ConnectivityHelper {
    public static NetworkInfo getConnectivityNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean getConnectivityConnected(Context context) {
        NetworkInfo networkInfo = getConnectivityNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean getConnectivityConnectedWifi(Context context) {
        NetworkInfo networkInfo = getConnectivityNetworkInfo(context);
        // True only when the active network is both connected and of Wifi type; a connected mobile
        // network returns false here.
        return networkInfo != null && (networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static boolean getConnectivityConnectedMobile(Context context) {
        NetworkInfo networkInfo = getConnectivityNetworkInfo(context);
        return networkInfo != null && (networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean getConnectivityConnectedBlueTooth(Context context) {
        NetworkInfo networkInfo = getConnectivityNetworkInfo(context);
        return networkInfo != null && (networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH);
    }

    public static int getConnectivityMobileConnectionType(Context context) {
        // The result is a TelephonyManager NETWORK_TYPE_* subtype, NETWORK_TYPE_UNKNOWN when not
        // connected over mobile.
        return getConnectivityConnectedMobile(context) ? getConnectivityNetworkInfo(context).getSubtype() : TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    public static boolean getConnectivityAirplaneModeEnabled(Context context) {
        // Any nonzero value means on, and a missing setting reads as 0 and gives false.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean getConnectivityDataRoamingEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, 0) != 0;
    }

    public static boolean getConnectivityNfcEnabled(Context context) {
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        // getDefaultAdapter is null on a device without NFC, which gives false;
        // getConnectivityNfcIsAvalable uses the same null test to check for presence.
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    public static boolean getConnectivityNfcIsAvalable(Context context) {
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        return nfcAdapter != null;
    }
}
