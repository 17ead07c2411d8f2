package signature;

import i1.c_2;

import java.security.MessageDigest;

/** A signature containing no data. */
public final class EmptySignature implements c_2 {

    /**
     * Single shared instance, since it holds no state and every instance would behave the same.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Adds nothing to the digest, so the resulting hash is the same as hashing no signature at
     * all.
     */
    @Override
    public void a(MessageDigest messageDigest) {
        // empty.
    }
}
