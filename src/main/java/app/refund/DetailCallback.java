/*
 * Registers a ReturnAuditDetailFragment as the product picker's selection listener and keeps the
 * fragment for later use.
 */
package app.refund;

import app.product.dialog.ProductPickDialog;

public final class DetailCallback implements ProductPickDialog.SelectionListener {

  public final ReturnAuditDetailFragment fragment;

  public DetailCallback(final ReturnAuditDetailFragment fragment) {
    this.fragment = fragment;
  }
}
