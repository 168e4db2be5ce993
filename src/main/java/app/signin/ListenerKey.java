package app.signin;

import java.util.Objects;

/**
 * A key for a listener, compared by the identity of the listener object and a string key.
 *
 * @param <L> Type of the listener object.
 */
public final class ListenerKey<L> {

  private L listener;
  private String key;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ListenerKey)) {
      return false;
    }
    ListenerKey<?> that = (ListenerKey<?>) o;
    // Listeners match by reference, not equals(), and hashCode uses identityHashCode to stay
    // consistent with that.
    return (listener == that.listener) && Objects.equals(key, that.key);
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(listener) * 31 + Objects.hashCode(key);
  }

}
