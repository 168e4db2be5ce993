package com.tormenix.app.system.model;

/**
 * Declares no members; being final, it cannot be extended.
 */
public final class RegionConstants {
}
