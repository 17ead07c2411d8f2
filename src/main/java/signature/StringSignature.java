/*
 * A Glide cache key made from one non-null string. The disk cache key gets the string's UTF-8
 * bytes, and equality and hashing follow the string, so equal strings give interchangeable keys.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** A signature based on a {@link String}. */
public final class StringSignature implements Key {
    public final String signature;

    public StringSignature(String signature) {
        // Failing early keeps equals, hashCode and the digest update from meeting a null later.
        if (signature == null) {
            throw new NullPointerException("Signature cannot be null!");
        }
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
            throws UnsupportedEncodingException {
        // A fixed charset makes the same string give the same bytes on every device.
        messageDigest.update(signature.getBytes("UTF-8"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps equality symmetric, so even a subclass with the same string
        // is unequal.
        if (o == null || getClass() != o.getClass()) return false;
        StringSignature that = (StringSignature) o;
        return signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        // Using the string's hash keeps it consistent with equals.
        return signature.hashCode();
    }

    @Override
    public String toString() {
        return "StringSignature{" + "signature='" + signature + '\'' + '}';
    }
}
