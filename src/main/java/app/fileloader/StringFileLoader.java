/*
 * A Glide loader for String models: StringLoader parses each string into a Uri and passes it to
 * the Uri-to-ParcelFileDescriptor loader that StringFactory takes from the registry when build is
 * called.
 */
package app.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;

public final class StringFileLoader extends StringLoader<ParcelFileDescriptor> {
    public StringFileLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        // Wraps the same Uri loader as UriFileLoaderWrapper, but for String models.
        super(uriLoader);
    }

    public static final class StringFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<String, ParcelFileDescriptor> build(Context context, GenericLoaderFactory loaders) {
            return new StringFileLoader(loaders.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory holds no state, so teardown has nothing to release.
         */
        @Override
        public final void teardown() {
        }
    }
}
