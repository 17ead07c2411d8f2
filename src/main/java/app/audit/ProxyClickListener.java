package app.audit;

import android.view.View;

public final class ProxyClickListener implements View.OnClickListener {
   public final ProductListFragment fragment;

   public ProxyClickListener(BoundProductListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.binding.actionButton.performClick();
   }
}
