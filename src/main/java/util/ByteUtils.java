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

    /** Two bytes, low byte first, as an unsigned 16-bit value. */
    public static int bytesToInt(byte low, byte high) {
        return toUnsignedShort(high, low);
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
