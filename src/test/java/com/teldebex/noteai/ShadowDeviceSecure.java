package com.teldebex.noteai;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * A device has an ANDROID_ID, which Robolectric's settings lack: it is read from the system property
 * "device.androidId" (each test run is one install of the app) unless a test stored one.
 */
@Implements(Settings.Secure.class)
public class ShadowDeviceSecure extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        if (value == null && Settings.Secure.ANDROID_ID.equals(name)) {
            return System.getProperty("device.androidId", "5b3c0de1a2f4e6d7");
        }
        return value;
    }
}
