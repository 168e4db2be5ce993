/*
 * Holds an icon resource, a name resource and two flags that mark the first and last item of a
 * group.
 */
package com.tormenix.app.system.model

class SystemModel(
    var iconRes: Int,
    var nameStringRes: Int,
    var isGroupFirst: Boolean = false,
    var isGroupLast: Boolean = false,

)
