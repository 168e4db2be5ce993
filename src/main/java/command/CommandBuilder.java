package command;

import scale.PacketBuilder;

/**
 * Builds a scale command frame: cmd, length, sequence (or user index), data bytes, checksum, the
 * same layout PacketBuilder writes.
 */
public class CommandBuilder {

    public static byte[] build(int cmd, int sequence, int... data) {
        return PacketBuilder.buildPacket(cmd, sequence, data);
    }
}
