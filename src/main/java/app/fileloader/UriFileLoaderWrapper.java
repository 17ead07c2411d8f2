/*
 * FileLoader turns each File model into a Uri and passes it to the wrapped loader; Factory fetches
 * that loader from the registry, for Uri to ParcelFileDescriptor, each time build runs.
 */
package app.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * Adapts File models onto a Uri-to-ParcelFileDescriptor loader; StringFileLoader does the same
 * for String models.
 */
public final class UriFileLoaderWrapper extends FileLoader<ParcelFileDescriptor> {
    public UriFileLoaderWrapper(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    public static final class Factory implements ModelLoaderFactory<File, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<File, ParcelFileDescriptor> build(Context context, GenericLoaderFactory loaders) {
            return new UriFileLoaderWrapper(loaders.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory keeps no state, so teardown does nothing.
         */
        @Override
        public final void teardown() {
        }
    }
}
