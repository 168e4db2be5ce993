/*
 * Serializable record of a linked module's mac, ip and id. Only mac has a getter, and toString
 * prints all three.
 */
package smartlink;

import java.io.Serializable;

public class SmartLinkedModule implements Serializable {

  private static final long serialVersionUID = 833195854008521358L;
  private String mac;
  private String ip;
  private String id;

  public String getMac() {
    return mac;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  @Override public String toString() {
    return "SmartLinkedModule [mac=" + mac + ", ip=" + ip + ", id=" + id + "]";
  }
}
