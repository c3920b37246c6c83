/*
 * One test stores a string and a boolean false and checks contains for both, plus a key never
 * written. The false value shows that contains reports that a key is present, not that its value
 * is true.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The key-value store tells whether a key was stored, whatever its value's kind. */
@RunWith(RobolectricTestRunner::class)
class KvStoreTest {

    /**
     * Clears both keys so the stored values do not carry into other tests that share the store.
     */
    @After
    fun forget() {
        KvStore.remove("test_text")
        KvStore.remove("test_flag")
    }

    @Test
    fun containsSeesEveryStoredKey() {
        KvStore.putString("test_text", "a")
        KvStore.putBoolean("test_flag", false)

        assertTrue(KvStore.contains("test_text"))
        assertTrue(KvStore.contains("test_flag"))
        assertFalse(KvStore.contains("test_none"))
    }
}
