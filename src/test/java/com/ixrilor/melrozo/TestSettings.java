/*
 * Test setup for Robolectric: grants the app all-files storage access and rewrites the app's host
 * preferences so that each listed host name resolves to one given host.
 */
package com.ixrilor.melrozo;

import android.content.Context;

/** Points the app's host settings (AppConfig.getHost) at the ERP server's stand-in on this machine. */
public final class TestSettings {

    /**
     * Each name here gets the key "host." plus the name in the hosts preferences; any host name
     * not in this list is left unchanged.
     */
    static final String[] PLACEHOLDER_HOSTS = {
            "demo.example", "upload.example", "api.example", "preview.example", "downloads.example"};

    private TestSettings() {
    }

    /** All-files access, as the system settings page would grant it (Environment.isExternalStorageManager). */
    public static void grantStorage(android.app.Application app) {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void pointAt(Context context, String host) {
        android.content.SharedPreferences.Editor editor =
                context.getSharedPreferences(app.melrozo.config.AppConfig.HOSTS_PREFERENCES, Context.MODE_PRIVATE).edit();
        for (String placeholder : PLACEHOLDER_HOSTS) {
            editor.putString("host." + placeholder, host);
        }
        // commit writes synchronously, so the app's next read of these preferences already sees
        // the new hosts.
        editor.commit();
    }
}
