/*
 * A Glide cache key that adds no bytes to the disk cache key. Equality is by identity, so the
 * shared INSTANCE is the one to reuse.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** A signature containing no data. */
public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // empty.
    }
}
