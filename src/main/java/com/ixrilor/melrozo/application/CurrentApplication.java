/*
 * Sets up process-wide state when the app starts. onCreate fills the static instance, context,
 * main-thread handler and preferences, then installs the crash handler and the Rx error handler.
 * Until onCreate has run, the static getters return null and getPrefs throws a
 * NullPointerException.
 */
package com.ixrilor.melrozo.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.prefs.PrefsWrapper;
import app.scanner.ScannerBase;
import app.util.CrashHandler;
import errors.ErrorConsumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application (manifest). Holds the app-wide context, preferences, background executor,
 * main-thread handler and the scanner driver chosen at login.
 */
public class CurrentApplication extends Application {

    private static CurrentApplication instance;
    private static Context context;

    /** Background work of the screens and the sync. */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    /** Posts to the main thread. */
    public static Handler handler;
    /** Scanner driver of the configured device type (set in LoginFragment). */
    public static ScannerBase keyEventConverter;

    private PrefsWrapper prefs;

    public static CurrentApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /** The app's preferences (file named after the package, as PrefUtils). */
    public static PrefsWrapper getPrefs() {
        return instance.prefs;
    }

    /** Errors no Rx observer could take (RxJavaPlugins error handler). */
    public static void handleError(Throwable throwable) {
        // Only logs; nothing is rethrown, so such an error does not end the process here.
        Log.e("CurrentApplication", "Undeliverable error", throwable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        // One private preferences file named after the package, wrapped by an anonymous
        // PrefsWrapper subclass.
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefs = new PrefsWrapper(preferences) {
        };
        CrashHandler.getInstance().init(this);
        // Installed last, after the context and preferences exist.
        RxJavaPlugins.setErrorHandler(new ErrorConsumer());
    }
}
