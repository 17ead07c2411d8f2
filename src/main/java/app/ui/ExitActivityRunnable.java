/*
 * Runnable that, when run, pops the top fragment through the given PrinterFragment's main
 * activity, passing null and false.
 */
package app.ui;

public final class ExitActivityRunnable implements Runnable {
    public final PrinterFragment printerFragment;

    public ExitActivityRunnable(PrinterFragment fragment) {
        printerFragment = fragment;
    }

    @Override
    public final void run() {
        printerFragment.mainActivity.popFragment(null, false);
    }
}
