package o00oo0o0;

public interface SmartLinkCallback {

  void onStart();

  /**
   * Carries the linked module's MAC, IP and id.
   */
  void onLinked(SmartLinkedModule module);

  void onFinished();
}
