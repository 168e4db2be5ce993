package smartlink;

/**
 * A scale that joined the Wi-Fi network during a smart-link attempt: its MAC as the scale reports
 * it, twelve hex digits without separators.
 */
public class LinkResult {

    private final String mac;

    public LinkResult(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
