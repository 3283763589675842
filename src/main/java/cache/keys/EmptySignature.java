package cache.keys;

import load.CacheKey;

import java.security.MessageDigest;

/**
 * 一个没有任何数据的空签名。
 */
public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE;

    static {
        INSTANCE = new EmptySignature();
    }

    /**
     * This adds nothing to the digest, so the key contributes no bytes to any combined hash.
     */
    @Override // load.CacheKey
    public void update(MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}
