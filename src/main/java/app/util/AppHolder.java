/*
 * Holds a static reference to the CurrentApplication instance, fetched once when the class first
 * loads.
 */
package app.util;

import com.ixrilor.melrozo.application.CurrentApplication;

public final class AppHolder {

    public static CurrentApplication application = CurrentApplication.getInstance();

}
