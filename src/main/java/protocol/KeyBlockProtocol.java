/*
 * Delivers two strings to a device through a request-and-acknowledge exchange: a key of at most 32
 * bytes and a second string of 8 to 64 bytes, each split into 16-byte blocks. startAuth checks and
 * splits the input, then posts retryTask, which sends the key block count (0x60) until a 0x61
 * reply arrives. onNotify drives the rest: each 0x63 acknowledgement releases the next key block
 * (0x62), a 0x64 packet announces the second list, and 0x65/0x67 replies release its blocks
 * (0x66). Both phases share blockIndex, and progress and outcomes are reported through setState
 * codes.
 */
package protocol;

import android.text.TextUtils;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.ArrayList;
import java.util.UUID;

import config.AuthApi;

import constant.BleConstants;
import util.ByteUtils;
import core.PacketBuilder;

/**
 * 密钥块协议 - 将两段字符串按 16 字节分块后依次发送到设备
 * 实现了 AuthApi 接口
 */
public class KeyBlockProtocol extends ProtocolBase implements AuthApi {

    // 剩余重试次数
    private int retriesLeft = 3;

    // 重试定时任务
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Posted by startAuth, then reposts itself every 400 ms, passing a null address to
            // sendData. With retriesLeft starting at 3, the count packet goes out at 0, 400 and
            // 800 ms, and the run at 1200 ms finds 0 and sets state 21 without rescheduling. Only
            // a 0x61 reply in onNotify cancels it and restores the count to 3.
            if (retriesLeft > 0) {
                // Each resend restarts the key phase, so block numbering begins again at 1 once
                // the device accepts the count.
                blockIndex = 0;
                // 发送密钥块数量
                byte[] keyCountPacket = PacketBuilder.buildPacket(0x60, keyBlocks.size());
                dataSender.sendData(null, keyCountPacket);
                --retriesLeft;
                handler.postDelayed(this, 400L);
            } else {
                setState(21);
            }
        }
    };

    // 密钥块列表
    private ArrayList<byte[]> keyBlocks;

    // 密码块列表
    private ArrayList<byte[]> passBlocks;

    // 当前块索引
    private int blockIndex;

    // 参数 A
    private int paramA;

    // 参数 B
    private int paramB;

    public KeyBlockProtocol(BleScale scale, BleUser user, ScaleCallback callback) {
        super(scale, user, callback);
    }

    /**
     * 发送密钥块或密码块到设备
     * @param isKeyBlock true 表示密钥块，false 表示密码块
     */
    private void sendBlock(UUID deviceAddress, boolean isKeyBlock) {
        // Sends the block at blockIndex from the chosen list and leaves blockIndex equal to the
        // number of blocks sent so far. The acknowledgement cases in onNotify compare it with the
        // list size to decide whether another block follows.
        ArrayList<byte[]> blocks;
        int packetType;

        // 选择密钥块或密码块
        if (isKeyBlock) {
            blocks = keyBlocks;
            packetType = 0x62;
        } else {
            blocks = passBlocks;
            packetType = 0x66;
        }

        // 空块或索引越界，跳过
        if (blocks != null && !blocks.isEmpty()) {
            // With a two-block list, blockIndex 2 is past the last index 1, so a further call
            // sends nothing.
            if (blockIndex > blocks.size() - 1) {
                return;
            }

            // The pre-increment gives the packet a 1-based block number: with blockIndex 0 the
            // first block goes out as number 1 and blockIndex becomes 1.
            int[] blockAsSignedInt = ByteUtils.toIntArray(blocks.get(blockIndex));
            // 递增块索引并构建数据包
            byte[] blockPacket = PacketBuilder.buildPacket(packetType, ++blockIndex, blockAsSignedInt);
            // 发送块到设备
            dataSender.sendData(deviceAddress, blockPacket);
        }
    }

    /**
     * 处理设备通知，按命令类型推进分块发送流程
     */
    @Override
    public void onNotify(UUID deviceAddress, byte[] packet) {
        // The base class sees every notification, including the null and one-byte packets dropped
        // below.
        super.onNotify(deviceAddress, packet);
        if (packet == null) {
            return;
        }

        // 跳过通知特征上长度为 1 的数据包
        if (deviceAddress.equals(BleConstants.notifyUuid) && packet.length == 1) {
            return;
        }

        // 解析命令类型
        switch (packet[0]) {
            // A status packet outside the block transfer. The byte is sign-extended before the
            // shift, but masking with 1 still yields the top bit, so a value such as 0x80 at byte
            // 10 makes the packet be ignored.
            case 18: // 0x12
                // 验证数据包长度
                if (packet.length < 15) {
                    return;
                }
                // 检查 packet[10] 的最高位
                if (((packet[10] >> 7) & 1) == 1) {
                    return;
                }
                setState(23);
                break;
            case 97: // 0x61 - 密钥块数量的确认
                // Any 0x61 reply, accepted or not, stops the count resends and restores three
                // retries. Byte 2 equal to 1 means the device accepted the count.
                retriesLeft = 3;
                handler.removeCallbacks(retryTask);
                if (packet[2] == 1) {
                    // 发送第一个密钥块
                    sendBlock(deviceAddress, true);
                } else {
                    setState(21);
                }
                break;
            case 99: // 0x63 - 密钥块确认
                if (packet[2] != 1) {
                    setState(21);
                    return;
                }
                if (keyBlocks == null) {
                    return;
                }
                // 验证块索引
                if (blockIndex == 0) {
                    // blockIndex 0 means no key block has been sent yet, so this acknowledgement
                    // matches no block and is ignored.
                    return;
                }
                // Trace with two key blocks: the 0x61 reply sends block 1 (blockIndex 1), the
                // first 0x63 sends block 2 (blockIndex 2), and the second 0x63 finds blockIndex
                // equal to the size and moves on to the second list.
                if (blockIndex == keyBlocks.size()) {
                    // 所有密钥块已发送，检查是否有密码块
                    if (passBlocks != null && !passBlocks.isEmpty()) {
                        // 开始发送密码块
                        blockIndex = 0;
                        // blockIndex is reset before the 0x64 packet so that the 0x65 reply sends
                        // that list's block 1. The packet carries the block count and the two int
                        // parameters stored by startAuth.
                        byte[] infoPacket = PacketBuilder.buildPacket(0x64, passBlocks.size(), paramA, paramB);
                        dataSender.sendData(deviceAddress, infoPacket);
                    } else {
                        // A key with no second-list blocks ends the exchange as state 21.
                        setState(21);
                    }
                } else {
                    // 继续发送下一个密钥块
                    sendBlock(deviceAddress, true);
                }
                break;
            case 101: // 0x65 - 密码块信息确认
                if (packet[2] != 1) {
                    setState(21);
                    return;
                }
                // 发送第一个密码块
                sendBlock(deviceAddress, false);
                break;
            case 103: // 0x67 - 密码块确认
                if (packet[2] != 1) {
                    setState(21);
                    return;
                }
                if (passBlocks == null) {
                    return;
                }
                // 验证块索引
                if (blockIndex == 0 || blockIndex == passBlocks.size()) {
                    // When blockIndex equals the list size the last block has been acknowledged,
                    // so nothing more is sent and the exchange waits for the device's 0x68 result.
                    return;
                }
                // 继续发送下一个密码块
                sendBlock(deviceAddress, false);
                break;
            case 104: // 0x68
                // Byte 2 of the result picks state 22 or 21, and the 0x69 reply echoes that same
                // byte back in either case.
                if (packet[2] != 1) {
                    setState(21);
                } else {
                    setState(22);
                }
                // 回复确认
                byte[] finalPacket = PacketBuilder.buildPacket(0x69, packet[2]);
                dataSender.sendData(deviceAddress, finalPacket);
                break;
            case 108: // 0x6C
                // A separate result packet: byte 2 equal to 1 gives state 24, any other value
                // gives state 25.
                if (packet[2] != 1) {
                    setState(25);
                } else {
                    setState(24);
                }
                break;
        }
    }

    /**
     * 启动密钥块协议
     * @param keyBlock 密钥块内容
     * @param passBlock 密码块内容，为空时使用默认值
     * @param param1 参数 1
     * @param param2 参数 2
     * @return true 表示启动成功
     */
    @Override
    public boolean startAuth(String keyBlock, String passBlock, int param1, int param2) {
        // The input checks return false before anything is posted, so a rejected call sends no
        // packet. An empty key and an over-long key both give state 201.
        if (TextUtils.isEmpty(keyBlock)) {
            setState(201);
            return false;
        } else {
            // 默认值处理
            if (TextUtils.isEmpty(passBlock)) {
                // The fixed eight-character fallback is exactly the minimum length accepted below.
                passBlock = "12345678";
            }
            // 转换为字节数组
            byte[] keyBytes = keyBlock.getBytes();
            // getBytes uses the platform default charset, so the limits apply to encoded bytes. A
            // character that encodes to several bytes counts several times toward the 32- and
            // 64-byte limits.
            byte[] passBytes = passBlock.getBytes();
            // 验证长度
            boolean invalidKeyLength = keyBytes.length > 32;
            // The key is checked before the second string, so input that fails both checks reports
            // only 201.
            boolean invalidPassLength = passBytes.length < 8 || passBytes.length > 64;
            if (invalidKeyLength) {
                setState(201);
                return false;
            } else if (invalidPassLength) {
                setState(202);
                return false;
            } else {
                // 分割为 16 字节块
                ArrayList<byte[]> keyBlocks = ByteUtils.splitBlocks(keyBytes, 16, 16);
                ArrayList<byte[]> passBlocks = ByteUtils.splitBlocks(passBytes, 16, 16);
                // 保存块列表
                this.keyBlocks = keyBlocks;
                // The lists and parameters must be stored before the task is posted: its first run
                // reads keyBlocks.size(), and the later 0x64 packet reads paramA and paramB.
                this.passBlocks = passBlocks;
                // 保存参数
                paramA = param1;
                paramB = param2;
                // State 20 marks the exchange as started. The posted task sends the first count
                // packet on the handler's thread, not inside this call.
                setState(20);
                // 启动重试任务
                handler.post(retryTask);
                return true;
            }
        }
    }
}
