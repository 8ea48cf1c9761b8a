// Stand-in for the ads consent library's ConsentInformation (not served here): no location service, so the request location is always treated as in the EEA or unknown (non-personalised ads); test devices are only kept in a list.
package com.google.ads.consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ConsentInformation {
    private static ConsentInformation instance;

    private final List<String> testDevices = new ArrayList<String>();

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public synchronized void addTestDevice(String hashedDeviceId) {
        if (hashedDeviceId != null && !testDevices.contains(hashedDeviceId)) {
            testDevices.add(hashedDeviceId);
        }
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
