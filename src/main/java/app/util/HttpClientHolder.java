package app.util;

import app.main.MainActivity;

import java.util.concurrent.TimeUnit;

public final class HttpClientHolder {
    public static h9.t_2 client;

    public static h9.t_2 createClient() {
        h9.t_2.a_2 builder = new h9.t_2.a_2();
        // Requires UiHelper.currentActivity to be a MainActivity, whose cache directory is passed
        // to the builder.
        long connectTimeout = 16L;
        long timeout = 200L;
        TimeUnit unit = TimeUnit.SECONDS;

        a9.f_2.e(unit, "unit");

        builder.s = i9.c_2.b(connectTimeout, unit);

        builder.t = i9.c_2.b(timeout, unit);
        builder.u = i9.c_2.b(timeout, unit);
        builder.k = new h9.c_2(((MainActivity) UiHelper.currentActivity).getCacheDir());

        return new h9.t_2(builder);
    }
}
