/*
 * A started service that offers no binding; its only work runs once, in onCreate, and later start
 * requests change nothing.
 */
package com.ixrilor.melrozo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.util.UiHelper;

/**
 * Background service that lives while the main activity does (started in MainActivity.setupApp,
 * stopped in onDestroy). It sets up the notification channel that NotificationActivity_'s
 * notifications use.
 */
public class ApplicationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        UiHelper.initNotificationChannel(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the process, the service is not recreated until
        // something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is offered, so the service is used only through start and stop.
        return null;
    }
}
