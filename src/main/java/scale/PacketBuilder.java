package scale;

import com.dravanex.scale.model.BleUser;

import ble.SyncBaseTime;

public class PacketBuilder {

    /**
     * 构建数据包
     * @param header 包头
     * @param cmd 指令
     * @param data 数据
     * @return 完整数据包
     */
    public static byte[] buildPacket(int header, int cmd, int... data) {
        // Layout is header, length, cmd, data..., checksum, so data.length + 4 bytes.
        int length = data.length + 4;
        byte[] packet = new byte[length];
        packet[0] = (byte) header;
        // Counts the whole packet. The cast keeps only the low 8 bits.
        packet[1] = (byte) length;
        packet[2] = (byte) cmd;

        for (int i = 0; i < data.length; i++) {
            // Each data value keeps only its low 8 bits.
            packet[i + 3] = (byte) data[i];
        }

        // 计算校验和
        for (int i = 0; i < length - 1; i++) {
            // The last slot starts at 0, so it ends as the sum of all earlier bytes mod 256. For
            // example, 0x1F,0x05,0x01,0x02 gives 0x27.
            packet[length - 1] += packet[i];
        }

        return packet;
    }

    /**
     * 构建数据包（与 buildPacket 相同）
     */
    public static byte[] builderByte(int header, int cmd, int... data) {
        return buildPacket(header, cmd, data);
    }

    /**
     * 构建用户数据包
     * @param header 包头
     * @param cmd 指令
     * @param user 用户对象
     * @return 用户数据包
     */
    public static byte[] buildUserInfoPacket(int header, int cmd, BleUser user) {
        int userHeight = user.getHeight();
        int userAge = user.getAge();
        int activeLevel = user.getSportLevel();
        // The user's own sex, as BleUser keeps it (1 male).
        int userSex = user.getGender();

        // 限制身高范围
        if (userHeight < 60) {
            userHeight = 60;
        } else if (userHeight > 220) {
            userHeight = 220;
        }

        // 限制年龄范围
        if (userAge < 6) {
            userAge = 6;
        } else if (userAge > 80) {
            userAge = 80;
        }

        return buildPacket(header, cmd, userHeight, userAge, activeLevel, userSex);
    }

    /**
     * 构建查询数据包（包头 0x1F）
     * @param cmd 指令
     * @param value 数据
     * @return 查询数据包
     */
    public static byte[] buildQueryPacket(int cmd, int value) {
        return buildPacket(0x1F, cmd, value);
    }

    /**
     * 构建时间数据包（包头 0x20）
     * @param cmd 指令
     * @param timeMillis 时间戳（毫秒）
     * @return 时间数据包
     */
    public static byte[] buildTimePacket(int cmd, long timeMillis) {
        return buildPacket(0x20, cmd, convertTimeToBytes(timeMillis));
    }

    /**
     * 时间转换为相对基准时间的秒数，并按低位在前拆为 4 个字节
     * @param timeMillis 时间戳（毫秒）
     * @return 字节数组
     */
    public static int[] convertTimeToBytes(long timeMillis) {
        // Seconds since the base, low byte first. For example, 258 s gives [2,1,0,0]. Only the low
        // 32 bits are sent.
        long time = (timeMillis / 1000) - SyncBaseTime.getDefaultBaseTimeSeconds();
        int[] bytes = new int[4];
        bytes[0] = (int) (time >> 0 & 255L);
        bytes[1] = (int) (time >> 8 & 255L);
        bytes[2] = (int) (time >> 16 & 255L);
        bytes[3] = (int) (time >> 24 & 255L);
        return bytes;
    }
}
