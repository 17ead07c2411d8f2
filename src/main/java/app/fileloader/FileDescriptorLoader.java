package app.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import o1.k_2;
import o1.l_2;
import o1.n_2;

public final class FileDescriptorLoader extends n_2<ParcelFileDescriptor> {
    public FileDescriptorLoader(Context context, k_2<o1.c_2, ParcelFileDescriptor> modelLoader) {
        super(context, modelLoader);
    }

    @Override
    public final j1.a_2<ParcelFileDescriptor> b(Context context, String assetPath) {
        return new j1.b_2(context.getApplicationContext().getAssets(), assetPath);
    }

    @Override
    public final j1.a_2<ParcelFileDescriptor> c(Context context, Uri uri) {
        // Unlike b, this fetcher gets the context exactly as passed in.
        return new j1.c_2(context, uri);
    }

    public static final class UriFactory implements l_2<Uri, ParcelFileDescriptor> {
        @Override
        public final k_2<Uri, ParcelFileDescriptor> a(Context context, o1.b_2 loaders) {
            // Uri handling is layered on the loader registered for o1.c_2 models.
            return new FileDescriptorLoader(context, loaders.a(o1.c_2.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void b() {
        }
    }
}
