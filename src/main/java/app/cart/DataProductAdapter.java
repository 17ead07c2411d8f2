/*
 * A ProductAdapter built for an activity that also keeps one object in a public field.
 */
package app.cart;

import androidx.fragment.app.FragmentActivity;

public final class DataProductAdapter extends ProductAdapter {
    public Object data;

    public DataProductAdapter(FragmentActivity activity, Object data) {
        super(activity);
        this.data = data;
    }
}
