/*
 * Broadcasts a password over UDP, carried only in the lengths of packets whose bytes are all 5.
 * run repeats sendCycle for as long as the linker reports isSmartLinking. Each cycle sends a
 * preamble, then five frames, each made of a start marker, one length per password character, an
 * end marker and a three-packet trailer. Every send loop rechecks isSmartLinking, so stopping the
 * linker ends sending soon after.
 */
package smartlink;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public class SmartLinkSender implements Runnable {

  private Context context;
  private DatagramSocket socket;
  private ISmartLinker linker;
  private String ssid;
  private String password;
  private InetAddress broadcastAddress;
  private int preambleRepeat = 200;
  private int preambleGapMs = 10;
  private int packetLength = 76;
  private int frameRepeat = 5;
  private int shortGapMs = 50;
  private int syncGapMs = 100;
  private int longGapMs = 500;
  private int port = 49999;

  public SmartLinkSender(Context context, DatagramSocket socket, ISmartLinker linker,
                         String ssid, String password) throws UnknownHostException {
    this.context = context;
    this.socket = socket;
    this.linker = linker;
    this.ssid = ssid;
    this.password = password;
    // When AbstractSmartLinker.standInTarget() returns an address, packets go to that address and
    // port. Otherwise they go to the subnet broadcast address on port 49999.
    InetSocketAddress standIn = AbstractSmartLinker.standInTarget();
    this.broadcastAddress = standIn != null ? standIn.getAddress() : InetAddress.getByName(getBroadcastAddress(context));
    if (standIn != null) {
      this.port = standIn.getPort();
    }
    if (context == null) {
      throw new NullPointerException("params context is null");
    }
    if (socket == null) {
      throw new NullPointerException("params socket is null");
    }
    if (linker == null) {
      throw new NullPointerException("params smartLinker is null");
    }

    if (password == null) {
      throw new NullPointerException("params password is null");
    }
  }

  private byte[] createPayload(int i) {
    byte[] payload = new byte[i];
    for (int index = 0; index < i; index++) {
      payload[index] = 5;
    }
    return payload;
  }

  private String getBroadcastAddress(Context context) {
    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    DhcpInfo dhcp = wm.getDhcpInfo();
    if (dhcp == null) {
      return "255.255.255.255";
    }
    int ip = dhcp.ipAddress;
    int mask = dhcp.netmask;
    int broadcast = (ip & mask) | ~mask;
    byte[] quads = new byte[4];
    for (int k = 0; k < 4; k++) {
      quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
    }
    String str = "255.255.255.255";
    try {
      str = InetAddress.getByAddress(quads).getHostAddress();
    } catch (Exception ex) {
      str = "255.255.255.255";
    }
    return str;
  }

  private void sendCycle() {
    byte[] payload = createPayload(packetLength);
    for (int i = 0; this.linker.isSmartLinking() && i < this.preambleRepeat; i++) {
      sendPacket(payload);
      pause(this.preambleGapMs);
    }
    // the password is encoded as packet lengths between a start and an end marker
    int codesLength = 2 + password.length();
    int[] codes = new int[codesLength];
    codes[0] = 89;
    // For password "ab" the codes are 89, 76+97=173, 76+98=174 and 86, so codesLength is 4.
    for (int i = 0; i < password.length(); ) {
      int index = i + 1;
      codes[index] = 76 + password.charAt(i);
      i = index;
    }
    codes[codesLength - 1] = 86;
    int frameRepeatCount = 1;
    while (this.linker.isSmartLinking() && frameRepeatCount <= this.frameRepeat) {
      for (int index = 0; index < codesLength; index++) {
        // Both markers are sent three times and each character once. Every packet except those of
        // the end marker is followed by shortGapMs, and every code but the last gets a further
        // shortGapMs, so characters are about 100 ms apart.
        int repeat = (index == 0 || index == codesLength - 1) ? 3 : 1;
        int j = 0;
        while (this.linker.isSmartLinking() && j < repeat) {
          sendPacket(createPayload(codes[index]));
          if (index != codesLength - 1) {
            pause(this.shortGapMs);
          }
          j++;
        }
        if (index != codesLength - 1) {
          pause(this.shortGapMs);
        }
      }
      pause(this.syncGapMs);
      // The trailer length grows with the password: for "ab" it is three packets of 334 bytes.
      int packetSize = 332 + password.length();
      int j = 0;
      while (this.linker.isSmartLinking() && j < 3) {
        sendPacket(createPayload(packetSize));
        if (j < 2) {
          pause(this.shortGapMs);
        }
        j++;
      }
      pause(this.longGapMs);
      frameRepeatCount++;
    }
  }

  /**
   * A failed send is printed and skipped, and the cycle goes on.
   */
  private void sendPacket(byte[] buffer) {
    try {
      DatagramPacket packet = new DatagramPacket(buffer, buffer.length, this.broadcastAddress,
              this.port);
      this.socket.send(packet);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * An interrupt is printed and not rethrown, so it neither stops the thread nor keeps the
   * interrupt flag set. Only the linker's state ends run.
   */
  private void pause(int ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * Loops until isSmartLinking turns false. A cycle already under way may still run some of its
   * unconditional pauses before returning.
   */
  @Override public void run() {
    while (this.linker.isSmartLinking()) {
      sendCycle();
    }
  }
}
