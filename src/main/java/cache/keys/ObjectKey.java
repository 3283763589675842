/*
 * Glide cache key that wraps any non-null object: the disk digest gets the bytes of its toString
 * in Key.CHARSET, while equality and hash code delegate to the object itself.
 */
package cache.keys;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object key) {
        Preconditions.checkNotNull(key, "Argument must not be null");
        this.key = key;
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects whose toString output is equal feed identical digest bytes even when equals
        // tells them apart, so the disk key follows the string form.
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) o).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ObjectKey{object=");
        sb.append(this.key);
        sb.append('}');
        return sb.toString();
    }
}
