/*
 * Disposes a Buffer only when it is a DisposableBuffer; others are left untouched.
 */
package unnamed

import java.nio.Buffer

internal fun Buffer.disposeBuffer() {
    if (this is DisposableBuffer) dispose()
}
