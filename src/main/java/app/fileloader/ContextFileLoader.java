package app.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

/**
 * A Glide loader for Integer models, Android resource ids, as ParcelFileDescriptors:
 * ResourceLoader turns the id into a resource Uri and passes it on to the Uri loader given to the
 * constructor.
 */
public final class ContextFileLoader extends ResourceLoader<ParcelFileDescriptor> {
    public ContextFileLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }

    public static final class IntegerFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<Integer, ParcelFileDescriptor> build(Context context, GenericLoaderFactory loaders) {
            // The Uri loader comes from the registry each time build is called.
            return new ContextFileLoader(context, loaders.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory holds no state, so there is nothing to release.
         */
        @Override
        public final void teardown() {
        }
    }
}
