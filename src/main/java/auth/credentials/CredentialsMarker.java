/*
 * Empty ApiOptions implementation that declares no fields or methods.
 */
package auth.credentials;

import titleBar.ApiOptions;

public final class CredentialsMarker implements ApiOptions {
}
