/*
 * Base builder holding an Intent aimed at one service class, plus the context used to stop that
 * service with it; subclasses type themselves through I.
 */
package app.service;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.builder.Builder;

public abstract class ServiceLauncher<I extends ServiceLauncher<I>> extends Builder {

   public final Context context;
   public final Intent intent;

   public ServiceLauncher(Context application, Class serviceClass) {
      Intent intent = new Intent(application, serviceClass);
      this.context = application;
      this.intent = intent;
   }

   public final void stop() {
      this.context.stopService(this.intent);
   }
}
