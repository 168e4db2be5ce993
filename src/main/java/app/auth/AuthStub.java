/*
 * Declares an AuthApi implementation with no members of its own.
 */
package app.auth;

import authapi.AuthApi;

public final class AuthStub
        implements AuthApi {
}
