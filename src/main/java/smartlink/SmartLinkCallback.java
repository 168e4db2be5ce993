package smartlink;

public interface SmartLinkCallback {

  /** The link run began. (Not onStart: the implementers are activities, whose onStart is the lifecycle's.) */
  void onLinkStart();

  /**
   * Carries the linked module's MAC, IP and id.
   */
  void onLinked(SmartLinkedModule module);

  void onFinished();
}
