package com.yolanda.health.qnbaselibrary.utils;

/**
 * The singular spelling some callers use; all conversions are those of {@link DensityUtils}.
 */
public final class DensityUtil extends DensityUtils {

    private DensityUtil() {
    }
}
