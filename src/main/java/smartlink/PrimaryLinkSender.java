package smartlink;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

/**
 * Sends the network name and password to a scale that is listening on the Wi-Fi but not joined to
 * it, carried in the addresses of multicast packets (the scale sees the destination address of
 * every frame even without the key). A run starts with a header to 239.0.{password length}.{name
 * length}, then two bytes each to 239.{n}.{byte1}.{byte2} for n = 1, 2, ... over password bytes,
 * a 0 and the name bytes (UTF-8). Runs repeat until linker.isSmartLinking() turns false.
 */
public class PrimaryLinkSender implements Runnable {

    private static final int PORT = 49999;
    private static final int PACKET_GAP_MS = 10;
    private static final int RUN_GAP_MS = 200;

    private final ISmartLinker linker;
    private final byte[] ssid;
    private final byte[] password;
    /** Set by the setting "tormenix.smartlink" (see AbstractSmartLinker.standInTarget); null sends to the multicast addresses. */
    private final InetSocketAddress standIn = AbstractSmartLinker.standInTarget();

    public PrimaryLinkSender(Context context, ISmartLinker linker, String ssid, String password) {
        if (context == null) {
            throw new NullPointerException("params context is null");
        }
        if (linker == null) {
            throw new NullPointerException("params smartLinker is null");
        }
        if (password == null) {
            throw new NullPointerException("params password is null");
        }
        this.linker = linker;
        this.ssid = ssid == null ? new byte[0] : ssid.getBytes(StandardCharsets.UTF_8);
        this.password = password.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void run() {
        byte[] data = new byte[password.length + 1 + ssid.length];
        System.arraycopy(password, 0, data, 0, password.length);
        System.arraycopy(ssid, 0, data, password.length + 1, ssid.length);
        byte[] filler = new byte[]{5};
        try (MulticastSocket socket = new MulticastSocket()) {
            socket.setTimeToLive(1);
            while (linker.isSmartLinking()) {
                send(socket, filler, 0, password.length, ssid.length);
                for (int i = 0; linker.isSmartLinking() && i < data.length; i += 2) {
                    int second = i + 1 < data.length ? data[i + 1] & 0xFF : 0;
                    // Sequence numbers wrap after 255; the header keeps group 0.
                    send(socket, filler, i / 2 % 255 + 1, data[i] & 0xFF, second);
                    pause(PACKET_GAP_MS);
                }
                pause(RUN_GAP_MS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** To the stand-in, when set, the packet carries the multicast address it stands for as its 4 bytes. */
    private void send(MulticastSocket socket, byte[] filler, int group, int first, int second)
            throws IOException {
        byte[] group4 = new byte[]{(byte) 239, (byte) group, (byte) first, (byte) second};
        if (standIn != null) {
            socket.send(new DatagramPacket(group4, group4.length, standIn));
            return;
        }
        socket.send(new DatagramPacket(filler, filler.length, InetAddress.getByAddress(group4), PORT));
    }

    private void pause(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
