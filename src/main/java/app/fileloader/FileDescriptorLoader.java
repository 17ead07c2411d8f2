/*
 * A Glide loader that opens Uri models as ParcelFileDescriptors: UriLoader sends asset and local
 * Uris to the two fetchers overridden here and passes any other Uri to the GlideUrl loader given
 * at construction. UriFactory builds it from the loader the registry holds for GlideUrl, which
 * StringFileLoader and UriFileLoaderWrapper in turn reach through their Uri loader.
 */
package app.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

public final class FileDescriptorLoader extends UriLoader<ParcelFileDescriptor> {
    public FileDescriptorLoader(Context context, ModelLoader<GlideUrl, ParcelFileDescriptor> modelLoader) {
        super(context, modelLoader);
    }

    @Override
    public final DataFetcher<ParcelFileDescriptor> getAssetPathFetcher(Context context, String assetPath) {
        // The fetcher gets only the AssetManager taken from the application context, not a
        // Context.
        return new FileDescriptorAssetPathFetcher(context.getApplicationContext().getAssets(), assetPath);
    }

    @Override
    public final DataFetcher<ParcelFileDescriptor> getLocalUriFetcher(Context context, Uri uri) {
        // Unlike getAssetPathFetcher, this fetcher gets the context exactly as passed in.
        return new FileDescriptorLocalUriFetcher(context, uri);
    }

    public static final class UriFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<Uri, ParcelFileDescriptor> build(Context context, GenericLoaderFactory loaders) {
            // Uri handling is layered on the loader registered for GlideUrl models.
            return new FileDescriptorLoader(context, loaders.buildModelLoader(GlideUrl.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory holds no state, so there is nothing to release.
         */
        @Override
        public final void teardown() {
        }
    }
}
