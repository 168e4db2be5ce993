package command;

/**
 * Builds a scale command frame: cmd, frame length, sequence (or user index), the data bytes, and
 * a checksum byte that is the sum of all earlier bytes (low 8 bits).
 */
public class CommandBuilder {

    public static byte[] build(int cmd, int sequence, int... data) {
        int length = data.length + 4;
        byte[] frame = new byte[length];
        frame[0] = (byte) cmd;
        frame[1] = (byte) length;
        frame[2] = (byte) sequence;
        for (int i = 0; i < data.length; i++) {
            frame[i + 3] = (byte) data[i];
        }
        for (int i = 0; i < length - 1; i++) {
            frame[length - 1] += frame[i];
        }
        return frame;
    }
}
