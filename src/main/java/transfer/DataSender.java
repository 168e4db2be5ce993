/*
 * Uploads a byte array to a scale over GATT as a header, then chunked data packets with acks, then
 * a finish packet. The constructor cuts the data into 4096-byte chunks, and sendHeader writes the
 * total length to the control characteristic. A control value with command 0x0003, subcommand
 * 0x0001 and argument 0 starts sendChunks on a background thread. Each packet write blocks until
 * onCharacteristicChanged reports the data characteristic, and each chunk then waits for an ack
 * that onCharacteristicValue queued. setPacketSize must be given a value above 3 before sending
 * starts.
 */
package transfer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import ble.GattUuids;

import base.BaseScaleHandler;

import connection.ConnectionStateHandler;

import util.ChecksumUtils;

public class DataSender extends BaseScaleHandler implements FileSender {
    private TransferCallback callback;
    private int packetSize;

    /**
     * Filled by onCharacteristicValue with data-characteristic values and drained one per chunk by
     * waitForAck, which blocks on take until one arrives.
     */
    private LinkedBlockingQueue<byte[]> ackQueue = new LinkedBlockingQueue<>();

    private byte[] data;

    /**
     * sendPacket holds this lock from before the write until its await, so signalAck, which needs
     * the same lock, can only signal once sendPacket is waiting.
     */
    private ReentrantLock lock = new ReentrantLock();
    private Condition ackCondition = lock.newCondition();

    private ArrayList<byte[]> chunks=new ArrayList<>();


    public DataSender(BleScale scale, byte[] data, TransferCallback callback) {
        super(scale, null, callback);
        this.data = data;
        this.callback = callback;

        splitData();
    }

    @Override
    public void onCharacteristicRead(UUID uuid, byte[] data) {
        onCharacteristicValue(uuid, data);
    }

    // Blocks until the scale acknowledges a chunk; true only if the ack is for this chunk and reports success.
    private boolean waitForAck(int index) {
        try {
            byte[] data = ackQueue.take();

            // Acks are little-endian, with the chunk index in bytes 0-1 and a result code in bytes
            // 2-3, so at least four bytes are needed; 02 00 00 00 accepts chunk 2.
            int dataIndex = 0;
            dataIndex |= (data[0] & 0xFF);
            dataIndex |= ((data[1] << 8) & 0xFF00);

            if (dataIndex != index) {
                return false;
            }

            int dataResult = 0;
            dataResult |= (data[2] & 0xFF);
            dataResult |= ((data[3] << 8) & 0xFF00);

            return dataResult == 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void sendHeader() {

        // The length goes out little-endian in four bytes, so 10000 bytes (0x2710) becomes 10 27
        // 00 00, inside a control packet with index 0x0001.
        int length = data.length;

        byte[] newData = new byte[4];
        newData[0] = (byte) (length & 0xFF);
        newData[1] = (byte) ((length >> 8) & 0xFF);
        newData[2] = (byte) ((length >> 16) & 0xFF);
        newData[3] = (byte) ((length >> 24) & 0xFF);

        byte[] header = buildPacket(0x0001, newData);

        callback.onSendStart();

        callback.onWrite(GattUuids.CONTROL_UUID, header);
    }


    @Override
    public void onCharacteristicValue(UUID uuid, byte[] data) {
        // Data-characteristic values are whole-chunk acks and go to ackQueue, control values are
        // parsed as commands, and read and error values are dropped.
        if (GattUuids.DATA_UUID.equals(uuid)) {
            ackQueue.add(data);
        } else if (GattUuids.READ_UUID.equals(uuid)) {
            // ignored
        } else if (GattUuids.CONTROL_UUID.equals(uuid)) {
            handleCommand(data);
        } else if (GattUuids.ERROR_UUID.equals(uuid)) {
            // ignored
        }
    }

    @Override
    public void onReady() {

    }


    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        ConnectionStateHandler.handleConnectionStateChange(this, gatt, status, newState);
    }

    @Override
    public void onMeasureData(UUID characteristicUuid, double realData, int measureStatus, double weight, int impedance) {

    }


    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        // A change on the data characteristic releases the packet write that sendPacket is waiting
        // on.
        if (GattUuids.DATA_UUID.equals(uuid)) {
            signalAck();
        }
    }

    @Override
    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

    /**
     * Builds a fixed 20-byte packet: the index in bytes 0-1, the payload from byte 2 (at most 16
     * bytes), zero padding, and a checksum over bytes 0-17 stored in bytes 18-19.
     */
    private byte[] buildPacket(int index, byte[] data) {
        byte[] packet = new byte[20];
        packet[0] = (byte) (index & 0xFF);
        packet[1] = (byte) ((index >> 8) & 0xFF);

        System.arraycopy(data, 0, packet, 2, data.length);

        int i = ChecksumUtils.checksum(packet, 0, packet.length - 2);

        packet[18] = (byte) (i & 0xFF);
        packet[19] = (byte) ((i >> 8) & 0xFF);

        return packet;
    }

    private void splitData() {

        // 10000 bytes give chunks of 4096, 4096 and 1808 bytes, and an empty array gives no
        // chunks.
        chunks.clear();

        try {
            InputStream inputStream = new ByteArrayInputStream(data);
            byte[] buffer = new byte[4096];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                byte[] chunk = Arrays.copyOf(buffer, count);
                chunks.add(chunk);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void handleCommand(byte[] data) {

        // Command fields are little-endian 16-bit values: the command in bytes 0-1, then for
        // 0x0003 a subcommand in bytes 2-3 and its argument in bytes 4-5.
        int dataCommand = 0;
        dataCommand |= (data[0] & 0xFF);
        dataCommand |= ((data[1] << 8) & 0xFF00);

        if (dataCommand == 0x0003) {//命令

            int dataCommand0 = 0;
            dataCommand0 |= (data[2] & 0xFF);
            dataCommand0 |= ((data[3] << 8) & 0xFF00);

            int dataCommand1 = 0;
            dataCommand1 |= (data[4] & 0xFF);
            dataCommand1 |= ((data[5] << 8) & 0xFF00);

            switch (dataCommand0) {
                case 0x0002:
                    handleAck(dataCommand1);
                    break;
                case 0x0001:
                    startSending(dataCommand1);
                    break;

            }
        }


    }


    private void sendFinish() {
        byte[] data = buildPacket(0x0002, new byte[0]);

        callback.onProgress(100);
        callback.onConnected();

        callback.onWrite(GattUuids.CONTROL_UUID, data);
    }

    private void handleAck(int index) {
    }


    private void sendChunks() throws IOException {
        // Three bytes of each packet hold the chunk index and the packet number, so a packet size
        // of 20 leaves 17 payload bytes.
        int chunkSize = packetSize - 3;

        int chunkIndex = 0;
        int fileIndex = 0;
        int count = chunks.size();
        byte[] data = new byte[chunkSize];
        while (chunkIndex < count) {
            byte[] chunk = chunks.get(chunkIndex);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(chunk);

            fileIndex = 0;

            while (true) {
                int bytesRead = inputStream.read(data);
                if (bytesRead == -1) {
                    // Only after the whole chunk has been read does the sender wait for the
                    // scale's ack for that chunk.
                    boolean ackResult = waitForAck(chunkIndex);

                    if (ackResult) {
                        // Progress counts finished chunks before the increment, so three chunks
                        // report 0, 33 and 66, and sendFinish reports 100.
                        callback.onProgress(100 * chunkIndex / count);

                        chunkIndex++;
                    } else {
                        //出错了
                        callback.onTransferFailed();
                        return;
                    }
                    break;
                }
                int i = 0;

                // the last packet of a chunk is marked with index -1 and carries the chunk checksum
                if (inputStream.available() == 0) {
                    i = ChecksumUtils.chunkChecksum(chunk);
                    fileIndex = -1;
                }

                sendPacket(data, bytesRead, chunkIndex, fileIndex, i);

                // Packet numbers run 0, 1, 2 and so on, with -1 on the last packet; with 17-byte
                // payloads, a 4096-byte chunk takes 240 full packets plus a final 16-byte one.
                fileIndex = fileIndex + 1;

                callback.onChunkSent();
            }
        }

        sendFinish();
    }

    private void startSending(int dataCommand1) {
        if (dataCommand1 == 0) {
            // A single-thread executor keeps the blocking waits of sendChunks off the thread that
            // delivered the command, and shutdown still lets the queued task run to the end.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendChunks();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            executor.shutdown();
        }
    }

    private void signalAck() {
        lock.lock();
        ackCondition.signal();
        lock.unlock();
    }

    // Writes one packet and waits until the write has been confirmed.
    private boolean sendPacket(byte[] data, int count, int chunkIndex, int fileIndex, int i) {
        lock.lock();

        // The packet is the payload plus the 3-byte header, plus 2 bytes for the checksum on the
        // last packet, so 16 + 3 + 2 = 21 bytes.
        int size = count + 3;

        if (fileIndex == -1) {
            size = size + 2;
        }

        byte[] bytes = new byte[size];

        bytes[0] = (byte) (chunkIndex & 0xFF);
        bytes[1] = (byte) ((chunkIndex >> 8) & 0xFF);
        // The packet number is cut to one byte, so -1 is sent as 0xFF.
        bytes[2] = (byte) (fileIndex);

        System.arraycopy(data, 0, bytes, 3, count);

        if (fileIndex == -1) {
            bytes[bytes.length - 2] = (byte) (i & 0xFF);
            bytes[bytes.length - 1] = (byte) ((i >> 8) & 0xFF);
        }

        callback.onWrite(GattUuids.DATA_UUID, bytes);

        boolean result = false;

        try {
            // await releases the lock so that signalAck can take it, and an interrupt leaves the
            // result false.
            ackCondition.await();
            result = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        lock.unlock();

        return result;
    }


}
