package com.yolanda.health.qnbaselibrary.utils

/** This many dp in pixels on the current screen (DensityUtils.dp). */
val Float.dp: Int
    get() = DensityUtils.dp(this)
