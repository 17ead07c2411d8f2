/*
 * Inflates every layout id in the data-binding mapper's lookup table through DataBindingUtil under
 * a Robolectric activity and checks, by reflection, that each binding it returns has every
 * instance field typed as a View or as a nested binding set to non-null. Faults are collected
 * instead of thrown, so one run reports every broken layout, and a single assertion at the end
 * fails with the whole list.
 */
package com.ixrilor.melrozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 5: every data-binding layout the mapper knows inflates through DataBindingUtil into its
 * binding class, with each of its view and include fields set.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutInflatesWithItsViewsBound() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before anything is inflated, so every layout below resolves its theme
        // attributes against it.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> faults = new ArrayList<>();
        // The lookup is a sparse array, so keyAt walks its keys by index from 0 to size-1.
        int count = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size();
        for (int i = 0; i < count; i++) {
            int layout = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            // The entry name is used only to label faults.
            String name = activity.getResources().getResourceEntryName(layout);
            try {
                // With a null parent and attachToParent false, each layout is inflated on its own,
                // with no container to hold it.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
                if (binding == null || binding.getRoot() == null) {
                    faults.add(name + ": no binding");
                    continue;
                }
                // The walk climbs from the generated class up to, but not including,
                // ViewDataBinding, so fields declared on every binding superclass are checked and
                // ViewDataBinding's own fields are not.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        // Nested binding types are checked alongside views, so included layouts
                        // count as fields that must be set.
                        boolean bound = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                        // Static fields are skipped because they hold nothing from this inflation.
                        if (bound && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            if (f.get(binding) == null) {
                                faults.add(name + ": " + c.getSimpleName() + "." + f.getName() + " not set");
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure is recorded against its layout and the loop moves on; checked
                // reflection exceptions still leave through the method's throws clause.
                faults.add(name + ": " + e);
            }
        }
        // The table size is pinned at 113, so adding or removing a binding layout fails here,
        // before the fault list is checked.
        assertEquals(113, count);
        // The failure message puts one fault per line, such as "name: Class.field not set".
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }
}
