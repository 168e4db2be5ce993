/*
 * STAND-IN: a Wi-Fi scale in SmartLink pairing mode (the device itself can't be had here). Switched on
 * (listen()), it listens on a free UDP port of 127.0.0.1 and points the app's link senders at it through
 * the setting tormenix.smartlink (smartlink.AbstractSmartLinker). It reads the network from the first
 * sender's packets, each carrying the multicast address it stands for (239.0.{password length}.{name
 * length}, then 239.{n}.{byte}.{byte} over the password, a 0 and the name); the second sender's
 * length-coded packets it leaves. When the network is its home network (wifi(ssid, password)) it joins:
 * it reports itself online to the server stand-in (DeviceEndpoints.online, with its mac, name and model)
 * and answers the app's linker on its port 48899 with its mac (12 hex digits). A wrong password gets no
 * answer, as the scale can't join.
 */
package device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import server.DeviceEndpoints;
import server.Store;

public class SmartLinkScale {
    /** The port the app's linker hears scales on. */
    private static final int LINKER_PORT = 48899;

    public final String mac, name, model;
    private final Store store;
    private String homeSsid, homePassword;
    private DatagramSocket socket;
    private byte[] data;
    private boolean[] got;
    private int passwordLength;
    private volatile boolean joined;

    public SmartLinkScale(String mac, String name, String model, Store store) {
        this.mac = mac;
        this.name = name;
        this.model = model;
        this.store = store;
    }

    /** The home network the scale can join. */
    public SmartLinkScale wifi(String ssid, String password) {
        homeSsid = ssid;
        homePassword = password;
        return this;
    }

    /** Switched on in pairing mode: listening, the app's senders pointed here. */
    public SmartLinkScale listen() throws IOException {
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty("tormenix.smartlink", "127.0.0.1:" + socket.getLocalPort());
        Thread thread = new Thread(this::run, "smartlink-scale");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public boolean joined() {
        return joined;
    }

    /** Switched off (the setting still points at this machine, where nothing listens now). */
    public void close() {
        socket.close();
    }

    private void run() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException closed) {
                return;
            }
            if (!joined && packet.getLength() == 4 && (buffer[0] & 0xff) == 239) {
                read(buffer[1] & 0xff, buffer[2], buffer[3], packet.getAddress());
            }
        }
    }

    /** One packet of a run: the header (group 0) starts the run, the others carry two bytes each. */
    private void read(int group, byte first, byte second, InetAddress phone) {
        if (group == 0) {
            passwordLength = first & 0xff;
            data = new byte[passwordLength + 1 + (second & 0xff)];
            got = new boolean[(data.length + 1) / 2];
            return;
        }
        if (data == null || group > got.length) return;
        int i = (group - 1) * 2;
        data[i] = first;
        if (i + 1 < data.length) data[i + 1] = second;
        got[group - 1] = true;
        for (boolean g : got) if (!g) return;
        String password = new String(data, 0, passwordLength, StandardCharsets.UTF_8);
        String ssid = new String(data, passwordLength + 1, data.length - passwordLength - 1, StandardCharsets.UTF_8);
        data = null;
        if (!ssid.equals(homeSsid) || !password.equals(homePassword)) return;
        joined = true;
        DeviceEndpoints.online(store, mac, name, model);
        byte[] answer = mac.replace(":", "").getBytes(StandardCharsets.US_ASCII);
        try {
            socket.send(new DatagramPacket(answer, answer.length, phone, LINKER_PORT));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
