/*
 * Builds an OkHttp client with a 16-second connect timeout, 200-second read and write timeouts,
 * and a 10 MB response cache in the cache directory of UiHelper.currentActivity. That activity
 * must be a MainActivity when createClient runs.
 */
package app.util;

import app.main.MainActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public static OkHttpClient client;

    public static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long connectTimeout = 16L;
        long timeout = 200L;
        TimeUnit unit = TimeUnit.SECONDS;

        builder.connectTimeout(connectTimeout, unit);

        builder.readTimeout(timeout, unit);
        builder.writeTimeout(timeout, unit);
        builder.cache(new Cache(((MainActivity) UiHelper.currentActivity).getCacheDir(), 10L * 1024 * 1024));

        return builder.build();
    }
}
