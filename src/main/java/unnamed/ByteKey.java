/*
 * Keeps the whole array for getKeyBytes but gives the superclass a copy of its first 25 bytes.
 */
package unnamed;

import java.util.Arrays;

public final class ByteKey extends KeyBase {

    public final byte[] data;

    public ByteKey(byte[] data) {
        super(Arrays.copyOfRange(data, 0, 25));
        this.data = data;
    }

    @Override
    public final byte[] getKeyBytes() {
        return data;
    }
}
