/*
 * LinearLayout subclass that keeps an integer freeze-store count, readable and writable through
 * the public field or its getter and setter.
 */
package app.ui.item;

import android.widget.LinearLayout;

public final class FreezeStoreCountView extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    
    public int freezeStoreCount;
    
    public int getFreezeStoreCount() {
        return freezeStoreCount;
    }
    
    public void setFreezeStore(boolean freeze) {
    }
    
    public void setFreezeStoreCount(final int freezeStoreCount) {
        this.freezeStoreCount = freezeStoreCount;
    }
    
    protected FreezeStoreCountView() {
        super(null);
    }
}
