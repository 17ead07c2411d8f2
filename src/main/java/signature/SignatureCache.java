package signature;

import i1.c_2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide map shared by every thread; ConcurrentHashMap rejects null keys and null values.
 */
public final class SignatureCache {
  public static final ConcurrentHashMap<String, c_2> cache = new ConcurrentHashMap<>();
}
