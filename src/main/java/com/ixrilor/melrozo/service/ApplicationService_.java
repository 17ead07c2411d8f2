/*
 * Gives callers a static entry point returning a ServiceLauncher builder that is always aimed at
 * this subclass, not at the base ApplicationService.
 */
package com.ixrilor.melrozo.service;

import android.content.Context;

import app.service.ServiceLauncher;

/**
 * AndroidAnnotations-style subclass of ApplicationService with its intent builder.
 */
public final class ApplicationService_ extends ApplicationService {

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static final class IntentBuilder_ extends ServiceLauncher<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            // This class, not ApplicationService, is the component the launcher targets.
            super(context, ApplicationService_.class);
        }
    }
}
