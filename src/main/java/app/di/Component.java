/*
 * Declares a buildable dependency: the container builds every entry of dependencies() before it
 * calls create(Context).
 */
package app.di;

import android.content.Context;

import java.util.List;

/**
 * A component that DependencyContainer builds once (the part androidx.startup calls Initializer):
 * the components named by dependencies() are created first, then create() makes this one.
 */
public interface Component<T> {

   T create(Context context);

   List<Class<? extends Component<?>>> dependencies();
}
