/*
 * Carries a fragment and a found device so the inherited printer add can run later on the UI
 * thread, through PrinterConfigFragment.callSuperAddPrinter.
 */
package app.ui;

import app.bluetooth2.DeviceInfo;

public final class PrinterSelectRunnable implements Runnable {
  public final PrinterConfigFragment owner;
  public final DeviceInfo device;

  public PrinterSelectRunnable(app.ui.PrinterConfigFragment owner, DeviceInfo device) {
    this.owner = owner;
    this.device = device;
  }

  @Override
  public final void run() {
    PrinterConfigFragment.callSuperAddPrinter(owner, device);
  }

}
