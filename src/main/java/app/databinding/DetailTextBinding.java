/*
 * Abstract data-binding base for a detail layout that exposes five value TextViews and seven label
 * TextViews as final fields, plus thirteen public variables (eleven strings and two Booleans) that
 * a concrete subclass fills through thirteen abstract setters. The constructor only stores the
 * view references handed to it after passing 0, the root and the binding component to the
 * ViewDataBinding constructor; it inflates nothing itself. The setter names (setValue1 to
 * setValue6, setLabel1 to setLabel5, setFlag1, setFlag2) differ from the variable names, so which
 * variable each setter writes is decided by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailTextBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * References to the child views, final and fixed once the constructor runs, so whoever builds
     * the binding must supply every one of them.
     */
    public final TextView valueView1;
    public final TextView valueView2;
    public final TextView valueView3;
    public final TextView valueView4;
    public final TextView valueView5;
    public final TextView labelView1;
    public final TextView labelView2;
    public final TextView labelView3;
    public final TextView labelView4;
    public final TextView labelView5;
    public final TextView labelView6;
    public final TextView labelView7;

    /**
     * Bound variables left for subclasses; they start null, so any code that reads them before a
     * setter has run sees null strings and null Booleans.
     */
    public String text5;
    public String text6;
    public String text4;
    public String text3;
    public String text2;
    public String text1;
    public String text9;
    public String text8;
    public String text7;
    public Boolean flag2;
    public String text11;
    public String text10;
    public Boolean flag1;

    public DetailTextBinding(
            Object _bindingComponent,
            View _root,
            TextView valueView1,
            TextView valueView2,
            TextView valueView3,
            TextView valueView4,
            TextView valueView5,
            TextView labelView1,
            TextView labelView2,
            TextView labelView3,
            TextView labelView4,
            TextView labelView5,
            TextView labelView6,
            TextView labelView7) {
        // Passes 0 as the leading integer, where FormBinding passes 2 and SettingsBinding 4; the
        // view fields are assigned only after this call returns.
        super(0, _root, _bindingComponent);
        this.valueView1 = valueView1;
        this.valueView2 = valueView2;
        this.valueView3 = valueView3;
        this.valueView4 = valueView4;
        this.valueView5 = valueView5;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
        this.labelView3 = labelView3;
        this.labelView4 = labelView4;
        this.labelView5 = labelView5;
        this.labelView6 = labelView6;
        this.labelView7 = labelView7;
    }



    /**
     * Abstract: the concrete subclass defines how each value reaches the views, for example by
     * storing it, marking a dirty bit and calling p() as ItemInfoBinding does.
     */
    public abstract void setFlag1(Boolean flag1);

    public abstract void setValue5(String value5);

    public abstract void setLabel3(String label3);

    public abstract void setLabel2(String label2);

    public abstract void setLabel4(String label4);

    public abstract void setFlag2(Boolean flag2);

    public abstract void setLabel1(String label1);

    public abstract void setValue2(String value2);

    public abstract void setValue3(String value3);

    public abstract void setValue4(String value4);

    public abstract void setValue1(String value1);

    public abstract void setLabel5(String label5);

    public abstract void setValue6(String value6);
}
