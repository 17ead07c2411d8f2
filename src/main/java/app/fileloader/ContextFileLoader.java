package app.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import o1.b_2;
import o1.k_2;
import o1.l_2;
import o1.m_2;

/**
 * Integer models are resolved through the supplied Uri loader. The context goes to m_2 along with
 * it.
 */
public final class ContextFileLoader extends m_2<ParcelFileDescriptor> {
    public ContextFileLoader(Context context, k_2<Uri, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }

    public static final class IntegerFactory implements l_2<Integer, ParcelFileDescriptor> {
        @Override
        public final k_2<Integer, ParcelFileDescriptor> a(Context context, b_2 loaders) {
            // Requires a Uri-to-ParcelFileDescriptor loader to be registered in loaders when the
            // factory runs.
            return new ContextFileLoader(context, loaders.a(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void b() {
        }
    }
}
