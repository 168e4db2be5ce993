/*
 * Immutable map key bundling an API object, its options and a tag. The hash is computed once in
 * the private constructor from the same three fields that equals compares. Instances are made only
 * through create.
 */
package app.signin;

import bottomLayout.ObjectUtils;

import com.google.android.gms.common.api.renpho0Orenphorenphoo_2;

/**
 * Key combining an API, its options and a tag. Useful for maps.
 */
public final class ApiKey<O extends renpho0Orenphorenphoo_2.renphoOrenpho00o_2> {
  private final renpho0Orenphorenphoo_2<O> api;
  private final O options;
  private final String tag;
  /**
   * Computed once at construction because all three inputs are final, so hashCode just returns
   * this value.
   */
  private final int hash;

  private ApiKey(renpho0Orenphorenphoo_2<O> api,
      O options, String tag) {
    this.api = api;
    this.options = options;
    this.tag = tag;
    this.hash = ObjectUtils.hash(api, options, tag);
  }

  /**
   * Creates an instance of this class with particular API, options and tag.
   */
  public static <O extends renpho0Orenphorenphoo_2.renphoOrenpho00o_2> ApiKey<O> create(
      renpho0Orenphorenphoo_2<O> api,
      O options, String tag) {
    return new ApiKey<>(api, options, tag);
  }

  @Override
  public final boolean equals(Object object) {
    if (object == null) {
      return false;
    }

    if (object == this) {
      return true;
    }

    // The instanceof check ignores the type parameter, so keys with different option types are
    // equal when all three fields match.
    if (!(object instanceof ApiKey)) {
      return false;
    }

    ApiKey<?> apiKey = (ApiKey<?>) object;
    return ObjectUtils.equal(this.api, apiKey.api)
        && ObjectUtils.equal(this.options, apiKey.options)
        && ObjectUtils.equal(this.tag, apiKey.tag);
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  public final String getApiName() {
    return this.api.tormenixOrenpho00o0();
  }
}
