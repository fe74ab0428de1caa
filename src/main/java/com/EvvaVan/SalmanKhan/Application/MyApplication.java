/*
 * Process-wide setup that loads a native library, hands the application context to Constant, and
 * keeps a cached IP address. The cache lives in ipAddress, where null, "" or "0" mean unknown. The
 * fetchingIp flag lets only one background lookup run at a time. A lookup is started in onCreate
 * and again on each broadcast reporting a connected network, and it fills the cache when it
 * finishes.
 */
package com.EvvaVan.SalmanKhan.Application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import app.db.DatabaseHelper;
import app.network.IpLookupTask;

import com.EvvaVan.SalmanKhan.Utility.AnalyticsLogger;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

public class MyApplication extends Application
{

    BroadcastReceiver connectivityReceiver;
    AppUtility networkUtil;
    /**
     * Starts as "0", so the first call to getIpAddress2 tries a lookup.
     */
    String ipAddress = "0";
    DatabaseHelper contextHelper;
    /**
     * Set when a lookup starts and cleared in onPostExecute or in the catch branch.
     */
    private boolean fetchingIp = false;

    static {
        // Runs once when the class is loaded, before onCreate.
        System.loadLibrary("glob-lib");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Constant.SetContext(getApplicationContext());
        // Must run before getIpAddress2, because it creates networkUtil, which getIpAddress2
        // dereferences.
        registerConnectivityReceiver();
        getIpAddress2();
    }

    private void registerConnectivityReceiver() {
        if (contextHelper == null) {
            contextHelper = new DatabaseHelper(this.getApplicationContext());
        }
        if (networkUtil == null) {
            networkUtil = new AppUtility(this.getApplicationContext());
        }

        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

                String log = "";
                // A connected network retries the lookup, which does nothing if an address is
                // already cached.
                if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    getIpAddress2();
                    log = "Network " + ni.getTypeName() + " connected";
                } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    log = "There's no network connectivity";
                } else {
                    // Other states, such as a change that still leaves some connectivity, return
                    // without logging.
                    return;
                }

                AnalyticsLogger.logEvent("MyApplication", log);
            }
        };

        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public String getIpAddress2() {

        if (ipAddress == null || ipAddress.equals("0") || ipAddress.equals("")) {

            // With no network, or a lookup already in flight, the current value is returned
            // unchanged.
            if (networkUtil.isNetworkAvailable() && !fetchingIp) {

                fetchingIp = true;

                try {

                    AnalyticsLogger.logEvent("MyApplication","else "+ ipAddress);

                    // The lookup runs in the background; the address is kept when it arrives.
                    IpLookupTask lookupTask = new IpLookupTask() {
                        @Override
                        protected void onPostExecute(String address) {
                            ipAddress = address;
                            fetchingIp = false;
                        }
                    };
                    // execute returns at once, so this call and the log below still see the old
                    // value, and the address only shows up on a later call.
                    lookupTask.execute();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Fall back to the local Wi-Fi address
                    WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // The Wi-Fi address comes as an int, and formatIpAddress turns it into dotted
                    // form.
                    ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                    fetchingIp = false;
                }
                AnalyticsLogger.logEvent("MyApplication","IP get: "+ ipAddress);
            }
        } else {
            AnalyticsLogger.logEvent("MyApplication","IP present: "+ ipAddress);
        }
        return ipAddress;
    }


}
