package app.signin;

import bottomLayout.ActivityVideoTutorialBinding;

import com.google.android.gms.common.api.Status;

/**
 * Converts a {@link Status} to an {@link Exception}.
 */
public class StatusExceptionMapper implements ExceptionMapper {

  @Override
  public final Exception getException(Status status) {
    // Conversion is wholly delegated to ActivityVideoTutorialBinding.fromStatus.
    return ActivityVideoTutorialBinding.fromStatus(status);
  }
}
