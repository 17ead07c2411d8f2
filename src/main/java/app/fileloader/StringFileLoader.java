package app.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import o1.a_2;
import o1.b_2;
import o1.k_2;
import o1.l_2;

public final class StringFileLoader extends a_2 {
    public StringFileLoader(k_2<Uri, ParcelFileDescriptor> uriLoader) {
        // Wraps the same Uri loader as UriFileLoaderWrapper, but passes mode 1 to a_2 instead of
        // 0.
        super(uriLoader, 1);
    }

    public static final class StringFactory implements l_2<String, ParcelFileDescriptor> {
        @Override
        public final k_2<String, ParcelFileDescriptor> a(Context context, b_2 loaders) {
            // Depends on a Uri-to-ParcelFileDescriptor entry being available from loaders.
            return new StringFileLoader(loaders.a(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void b() {
        }
    }
}
