/*
 * Singleton linker that builds the sender tasks: a PrimaryLinkSender for the first SSID, plus a
 * SmartLinkSender on the shared socket when mixSmartLink3 is set, which it is from creation.
 */
package smartlink;

import java.net.UnknownHostException;
import java.util.ArrayList;

import logging.LogUtils;

public class SmartLinker extends AbstractSmartLinker {

  public static SmartLinker getInstance() {
    return Holder.get();
  }
  private SmartLinker(SmartLinker smartLinker) {
  }
  /**
   * Singleton Holder.
   */
  private static final class Holder {

    /**
     * The holder class is initialized on the first getInstance call, which the JVM does once and
     * thread-safely.
     */
    private static final SmartLinker instance = new SmartLinker(null);

    static SmartLinker get() {
      return instance;
    }
  }
  private boolean mixSmartLink3 = true;

  @Override protected Runnable[] setupSendAction(String password, String... ssids)
          throws UnknownHostException {
    if (ssids.length < 1) {
      throw new RuntimeException("It must set a ssid in setupSendAction");
    }
    ArrayList<Runnable> runnables = new ArrayList<Runnable>();
    // Only ssids[0] is used; an empty array is rejected above.
    runnables.add(
        new PrimaryLinkSender(this.context, this, ssids[0], password));
    if (this.mixSmartLink3) {
      LogUtils.i(this, "Mixed with smartlink3!");
      runnables.add(new SmartLinkSender(this.context, this.socket, this,
              ssids[0], password));
    }
    return runnables.toArray(new Runnable[runnables.size()]);
  }
}
