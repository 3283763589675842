/*
 * Glide cache key with no content: updateDiskCacheKey adds nothing to the digest, and INSTANCE is
 * one shared value of it.
 */
package cache.keys;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 一个没有任何数据的空签名。
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE;

    static {
        INSTANCE = new EmptySignature();
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}
