package app.refund;

import picker.ListPicker;

/**
 * Holds the detail fragment for list picker selections.
 */
public final class DetailCallback implements ListPicker.SelectionListener {

  public final ReturnAuditDetailFragment fragment;

  public DetailCallback(final ReturnAuditDetailFragment fragment) {
    this.fragment = fragment;
  }
}
