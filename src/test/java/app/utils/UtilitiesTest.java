/*
 * Unit tests for small helpers: disk-cache keys, ValueUtils.castOrDefault,
 * ArrayBackedList.toString, addSuppressedSafely and ThreadLocalRandomSource. Keys are compared
 * both by equals and hashCode and by the bytes they feed into a SHA-256 digest, which is what the
 * disk cache key is built from.
 */
package app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Key;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.reflect.SuppressedMethodHolder;
import cache.keys.EmptySignature;
import cache.keys.ObjectKey;
import collections.ArrayBackedList;
import dalnovio.ThreadLocalRandomSource;
import value.util.ValueUtils;

/**
 * The common library's small utilities. They need no Android, but Kotlin's Random and
 * SdkVersion probe android.os.Build$VERSION, which on the plain class path fails and then breaks
 * every later Robolectric test in the JVM (conscrypt reads it): so they run in the sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilitiesTest {

    /**
     * Returns the SHA-256 of exactly the bytes the key writes; a key that writes nothing gives the
     * digest of no input.
     */
    private static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void cacheKeys() throws Exception {
        ObjectKey a = new ObjectKey("https://example.com/a.png");
        // new String makes a distinct object with equal content, so equality must go by value and
        // not by identity.
        ObjectKey same = new ObjectKey(new String("https://example.com/a.png"));
        ObjectKey other = new ObjectKey("https://example.com/b.png");
        assertTrue(a.equals(same) && a.hashCode() == same.hashCode());
        assertArrayEquals(digest(a), digest(same));
        assertFalse(a.equals(other));
        assertFalse(java.util.Arrays.equals(digest(a), digest(other)));
        // EmptySignature must write no bytes at all, so its digest matches that of a digest fed
        // nothing.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest(EmptySignature.INSTANCE));
        // Construction with null must throw NullPointerException; reaching the next line fails the
        // test.
        try {
            new ObjectKey(null);
            throw new AssertionError("null key accepted");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void castOrDefault() {
        ValueSet.ValueGetter text = () -> "text";
        ValueSet.ValueGetter number = () -> 5;
        assertEquals("text", ValueUtils.castOrDefault(text, String.class, "none"));
        // A value of another type gives the default instead of throwing ClassCastException.
        assertEquals("none", ValueUtils.castOrDefault(number, String.class, "none"));
        assertEquals(Integer.valueOf(5), ValueUtils.castOrDefault(number, Integer.class, 0));
        // A plain value, not wrapped in a getter, is accepted and cast too.
        assertEquals(Integer.valueOf(7), ValueUtils.castOrDefault(7, Integer.class, 0));
        assertEquals("none", ValueUtils.castOrDefault(null, String.class, "none"));
    }

    @Test
    public void arrayToStringMarksItself() {
        Object[] array = new Object[4];
        // The entries are written after the list is built, yet they appear in the expected text.
        // So the list reads the array itself, here array[1] to array[3], with array[0] outside it.
        ArrayBackedList<Object> list = new ArrayBackedList<>(array, 1, 3);
        array[0] = "skipped";
        array[1] = "a";
        // The list now contains itself; toString must print "(this Collection)" in its place
        // instead of recursing forever.
        array[2] = list;
        assertEquals("[a, (this Collection), null]", list.toString());
    }

    @Test
    public void addSuppressedSafely() throws Exception {
        Exception main = new Exception("main");
        Exception extra = new Exception("extra");
        AppUtilsKt.addSuppressedSafely(main, extra);
        // Passing the same exception must neither throw, as Throwable.addSuppressed would with
        // IllegalArgumentException, nor add it, so only extra remains.
        AppUtilsKt.addSuppressedSafely(main, main);
        assertArrayEquals(new Throwable[]{extra}, main.getSuppressed());

        Exception other = new Exception("other");
        // The Method held by SuppressedMethodHolder is invoked reflectively on other and must add
        // extra as its first suppressed exception.
        SuppressedMethodHolder.addSuppressedMethod.invoke(other, extra);
        assertSame(extra, other.getSuppressed()[0]);
    }

    @Test
    public void threadLocalRandomSourceStaysInRange() {
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 2000; i++) {
            // The upper bound is exclusive, so the only legal values are 3, 4, 5 and 6.
            int n = random.nextInt(3, 7);
            assertTrue(n >= 3 && n < 7);
            seen.add(n);
            // Asking for zero bits must yield 0 on every call.
            assertEquals(0, random.nextBits(0));
        }
        // 2000 draws make it near-certain that all four values appear, so a generator stuck on
        // fewer values fails here.
        assertEquals(4, seen.size());
        // Two consecutive 64-bit draws are equal only with probability 2^-64, so a repeat points
        // to a generator returning a fixed value.
        assertNotEquals(random.nextLong(), random.nextLong());
    }
}
