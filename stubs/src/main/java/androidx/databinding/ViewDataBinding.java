// Stand-in for androidx.databinding.ViewDataBinding of the data binding runtime
// (androidx.databinding:databinding-runtime), which no registry here serves. Written from the
// calls that the app's binding classes (app.databinding.*) make.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of every generated binding: holds the root view, maps the layout's views into slots,
 * keeps included bindings, observes view models and runs executeBindings when something changed.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private static Handler sMainHandler;

    private final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    /** The binding whose layout includes this one (the including binding sets it). */
    public ViewDataBinding q;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            g();
        }
    };

    /** Arguments in the order the app's binding classes pass them (count of observed fields first). */
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this.mBindingComponent = checkAndCastToBindingComponent(bindingComponent);
        this.mRoot = root;
        this.mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    DataBindingComponent getBindingComponent() {
        return mBindingComponent;
    }

    /** The outermost view of the bound layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Brings the views up to date with the variables now: runs executeBindings if needed. */
    public void g() {
        if (q != null) {
            q.g();
        } else {
            executeBindingsInternal();
        }
    }

    /** Runs executeBindings of this binding when it has pending work (the includes run inside). */
    public void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            // A setter called from inside executeBindings: run again afterwards.
            p();
            return;
        }
        if (!i()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            f();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs the pending bindings of an included binding as part of its parent's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    /**
     * Schedules executePendingBindings on the main thread. An included binding hands the request
     * to the binding that contains it, which runs the includes within its own pass.
     */
    public void p() {
        if (q != null) {
            q.p();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mainHandler().post(mRebindRunnable);
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /** Marks everything dirty and requests a rebind. */
    public abstract void k();

    /** True when a variable changed since the last executeBindings. */
    public abstract boolean i();

    /** Writes the variables' values into the views. */
    protected abstract void f();

    /**
     * Called when an observed object (registered with updateRegistration under localFieldId)
     * reports a change of fieldId; returns true when a rebind is needed.
     */
    protected abstract boolean n(int localFieldId, int fieldId, Object object);

    /**
     * Observes the given object under localFieldId: its property changes reach n (onFieldChange).
     * The previous object of that slot is no longer observed. Returns true when the object changed.
     */
    protected boolean r(int localFieldId, Observable observable) {
        FieldListener current = mLocalFieldObservers[localFieldId];
        if (current != null && current.target == observable) {
            return false;
        }
        if (current != null) {
            current.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable != null) {
            FieldListener listener = new FieldListener(this, localFieldId, observable);
            mLocalFieldObservers[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (n(localFieldId, fieldId, object)) {
            p();
        }
    }

    /** Property-changed callback of one observed slot; holds its binding weakly. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void unregister() {
            target.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                unregister();
                return;
            }
            owner.handleFieldChange(localFieldId, sender, propertyId);
        }
    }

    /** Null-safe unboxing used by the generated expressions. */
    public static boolean q(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("Binding component " + bindingComponent
                    + " is not a DataBindingComponent");
        }
        return (DataBindingComponent) bindingComponent;
    }

    /** Inflates a data-binding layout and returns its binding (used by the generated inflate factories). */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T j(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    /** Binds an inflated view of the given layout (used by the generated bind factories). */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    /**
     * Collects the views of a bound layout into numBindings slots: the root (tag layout/NAME_0) and
     * views tagged binding_N go to the slot in their tag, views whose id is in viewsWithIds go to
     * that slot, and an included layout listed in includes for its bound parent is bound to its own
     * binding class, which is stored at the include's slot.
     */
    public static Object[] m(DataBindingComponent bindingComponent, View root, int numBindings,
            d includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        m(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void m(DataBindingComponent bindingComponent, View view, Object[] bindings,
            d includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && DataBindingUtil.getBinding(view) != null) {
            // Already bound by its own binding.
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int boundSlot = -1;
        if (isRoot && tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            boundSlot = slotOfTag(tagText, tagText.lastIndexOf('_') + 1);
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            boundSlot = slotOfTag(tagText, BINDING_TAG_PREFIX.length());
        }
        if (boundSlot >= 0) {
            if (boundSlot < bindings.length && bindings[boundSlot] == null) {
                bindings[boundSlot] = view;
            }
        } else {
            int id = view.getId();
            if (id != View.NO_ID && viewsWithIds != null) {
                int slot = viewsWithIds.get(id, -1);
                if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
                    bindings[slot] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int includeRow = (includes != null && boundSlot >= 0) ? boundSlot : -1;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includeRow >= 0 && bindInclude(bindingComponent, child, bindings, includes, includeRow)) {
                continue;
            }
            m(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** Binds child as an included layout of the parent slot includeRow; false if it is none. */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
            d includes, int includeRow) {
        if (includeRow >= includes.layouts.length || includes.layouts[includeRow] == null) {
            return false;
        }
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return false;
        }
        String tagText = (String) tag;
        if (!tagText.startsWith(LAYOUT_TAG_PREFIX) || !tagText.endsWith("_0")) {
            return false;
        }
        String layoutName = tagText.substring(LAYOUT_TAG_PREFIX.length(), tagText.length() - 2);
        String[] names = includes.layouts[includeRow];
        for (int k = 0; k < names.length; k++) {
            int slot = includes.indexes[includeRow][k];
            if (names[k].equals(layoutName) && slot < bindings.length && bindings[slot] == null) {
                bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[includeRow][k]);
                return true;
            }
        }
        return false;
    }

    private static int slotOfTag(String tag, int start) {
        int value = 0;
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * The layouts included under each bound parent slot: for slot P, the layout names, the slots
     * their bindings take and their layout resource ids.
     */
    public static class d {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public d(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
