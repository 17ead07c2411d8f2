/*
 * Shared map from strings to Glide keys; ConcurrentHashMap lets threads use it together and
 * rejects null keys and values.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

public final class SignatureCache {
  public static final ConcurrentHashMap<String, Key> signatures = new ConcurrentHashMap<>();
}
