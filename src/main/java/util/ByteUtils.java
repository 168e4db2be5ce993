package util;

/**
 * Byte helpers for the scale protocols: unsigned reads, two-byte values and the short
 * header/cmd/value/checksum packets the scale expects as replies.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static int toUnsignedByte(byte b) {
        return b & 0xFF;
    }

    /** Two bytes, high byte first, as an unsigned 16-bit value. */
    public static int toUnsignedShort(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** Two bytes, high byte first, times [scale] (0.1 gives kilograms from tenths). */
    public static double toScaledWeight(byte high, byte low, double scale) {
        return toUnsignedShort(high, low) * scale;
    }

    /** Two bytes, high byte first, divided by [divisor]. */
    public static double bytesToDouble(byte high, byte low, double divisor) {
        return toUnsignedShort(high, low) / divisor;
    }

    /** Two bytes, high byte first, as an unsigned 16-bit value (a little-endian field's bytes [i + 1], [i]). */
    public static int bytesToInt(byte high, byte low) {
        return toUnsignedShort(high, low);
    }

    /** Four bytes, highest first, as an unsigned 32-bit value. */
    public static long bytesToLong(byte b3, byte b2, byte b1, byte b0) {
        return ((long) toUnsignedShort(b3, b2) << 16) | toUnsignedShort(b1, b0);
    }

    /** The text's bytes (UTF-8). */
    public static byte[] stringToBytes(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The bytes as text (US-ASCII), e.g. a serial number. */
    public static String bytesToAscii(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.US_ASCII).trim();
    }

    /** Each byte as an unsigned int. */
    public static int[] toIntArray(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xFF;
        }
        return values;
    }

    /** The bytes in pieces: the first firstSize long, the others size long (the last may be shorter). */
    public static java.util.ArrayList<byte[]> splitChunks(byte[] bytes, int firstSize, int size) {
        java.util.ArrayList<byte[]> chunks = new java.util.ArrayList<>();
        int from = 0;
        int length = firstSize;
        while (from < bytes.length) {
            int to = Math.min(bytes.length, from + length);
            chunks.add(java.util.Arrays.copyOfRange(bytes, from, to));
            from = to;
            length = size;
        }
        return chunks;
    }

    /** Exchanges bit [i] and bit [j] of [value]. */
    public static int swapBits(int i, int j, int value) {
        int bitI = (value >> i) & 1;
        int bitJ = (value >> j) & 1;
        if (bitI != bitJ) {
            value ^= (1 << i) | (1 << j);
        }
        return value;
    }

    /**
     * A one-value packet in the scale's framing: header, length, cmd, value, checksum
     * (see {@link scale.PacketBuilder#buildPacket}).
     */
    public static byte[] buildSimplePacket(int header, int cmd, int value) {
        return scale.PacketBuilder.buildPacket(header, cmd, value);
    }
}
