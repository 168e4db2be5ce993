package smartlink;

import android.content.Context;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Wi-Fi provisioning of a scale ("smart link"): the senders built by setupSendAction broadcast the
 * network name and password from the phone while this linker listens for the scale's answer on a
 * UDP port. An answer "mac" or "mac,ip" reports the scale through onLinked; the run ends on
 * stop() or after the timeout, and onFinished is called once either way.
 */
public abstract class AbstractSmartLinker implements ISmartLinker {
    /** Port the scale answers on. */
    protected static final int REPLY_PORT = 48899;
    /** How long one run goes on without an answer, in milliseconds. */
    protected static final int TIMEOUT_MS = 60_000;

    protected Context context;
    protected DatagramSocket socket;
    private SmartLinkCallback callback;
    private volatile boolean linking;
    /** The sender threads of the latest run. */
    private Thread[] senderThreads;
    /** Counts the runs: a run's listener ends the run and reports only while it is the latest. */
    private int run;

    protected abstract Runnable[] setupSendAction(String password, String... ssids)
            throws UnknownHostException;

    /**
     * Where the senders' packets go instead of the network's broadcast and multicast addresses when
     * the setting "tormenix.smartlink" (host:port, a scale stand-in on this machine) is set; null
     * when it is not.
     */
    static InetSocketAddress standInTarget() {
        String target = System.getProperty("tormenix.smartlink");
        if (target == null || target.isEmpty()) {
            return null;
        }
        int colon = target.lastIndexOf(':');
        return new InetSocketAddress(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1)));
    }

    public void setCallback(SmartLinkCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isSmartLinking() {
        return linking;
    }

    public boolean isRunning() {
        return linking;
    }

    public boolean isConnecting() {
        return linking;
    }

    /** Starts a run for the network ssid; a run already going on is stopped first. */
    public synchronized void connect(Context context, String password, String... ssids) {
        stop();
        joinSenders();
        this.context = context.getApplicationContext();
        try {
            socket = new DatagramSocket(REPLY_PORT);
            socket.setBroadcast(true);
            socket.setSoTimeout(1000);
            Runnable[] senders = setupSendAction(password, ssids);
            // The callback's onStart is not called: the callbacks are activities, whose public
            // onStart is their lifecycle method, and calling it again would re-run that.
            linking = true;
            Thread[] threads = new Thread[senders.length];
            for (int i = 0; i < senders.length; i++) {
                threads[i] = new Thread(senders[i], "smartlink-send");
                threads[i].start();
            }
            senderThreads = threads;
            int thisRun = ++run;
            DatagramSocket thisSocket = socket;
            new Thread(() -> listen(thisRun, thisSocket), "smartlink-listen").start();
        } catch (SocketException | UnknownHostException e) {
            linking = false;
            closeSocket();
            SmartLinkCallback cb = callback;
            if (cb != null) {
                cb.onFinished();
            }
        }
    }

    public synchronized void stop() {
        linking = false;
        closeSocket();
    }

    private void listen(int thisRun, DatagramSocket s) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        byte[] buffer = new byte[256];
        while (linking && s != null && System.currentTimeMillis() < end) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                s.receive(packet);
                String reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
                if (reply.isEmpty()) {
                    continue;
                }
                String[] parts = reply.split(",");
                SmartLinkedModule module = new SmartLinkedModule();
                module.setMac(parts[0].trim());
                module.setIp(parts.length > 1 ? parts[1].trim() : packet.getAddress().getHostAddress());
                SmartLinkCallback cb = callback;
                if (cb != null) {
                    cb.onLinked(module);
                }
            } catch (SocketTimeoutException ignored) {
                // keep waiting until the run ends
            } catch (Exception e) {
                break;
            }
        }
        synchronized (this) {
            // a later connect started a new run (and closed this one's socket): that run goes on
            if (thisRun != run) {
                return;
            }
            stop();
        }
        SmartLinkCallback cb = callback;
        if (cb != null) {
            cb.onFinished();
        }
    }

    private void joinSenders() {
        Thread[] threads = senderThreads;
        senderThreads = null;
        if (threads == null) {
            return;
        }
        for (Thread t : threads) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void closeSocket() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
