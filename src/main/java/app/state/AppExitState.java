/*
 * Process-wide static flag that starts false until code sets it.
 */
package app.state;

/**
 * Whether the user asked to leave the app (set just before the process ends).
 */
public final class AppExitState {
    public static boolean exiting;
}
