package com.tormenix.app.other.image;

/**
 * Final class with no members; holds no state and offers no helpers.
 */
public final class ImageUtils {
}
