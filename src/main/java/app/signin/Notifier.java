package app.signin;

/**
 * Delivers an event to a listener.
 *
 * @param <L> The registered listener type.
 * @param <E> The logical event type.
 */
public interface Notifier<L, E> {

  /**
   * Notifies a listener to a logical event.
   *
   * @param listener The listener that will be notified.
   * @param event The logical event that will be sent.
   */
  void notifyListener(L listener, E event);
}
