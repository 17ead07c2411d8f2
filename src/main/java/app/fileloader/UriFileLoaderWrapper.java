package app.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

import o1.a_2;
import o1.b_2;
import o1.k_2;
import o1.l_2;

/**
 * Adapts File models onto a Uri-to-ParcelFileDescriptor loader. The 0 passed to a_2 is the only
 * difference from StringFileLoader, which passes 1.
 */
public final class UriFileLoaderWrapper extends a_2 {
    public UriFileLoaderWrapper(k_2<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader, 0);
    }

    public static final class Factory implements l_2<File, ParcelFileDescriptor> {
        @Override
        public final k_2<File, ParcelFileDescriptor> a(Context context, b_2 loaders) {
            // Each call looks up the Uri loader again from loaders, so every wrapper shares
            // whatever loader is registered for that pair.
            return new UriFileLoaderWrapper(loaders.a(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void b() {
        }
    }
}
