package com.tormenix.app.girth.model

import com.google.gson.annotations.SerializedName

/** The server's reply to a girth-goal upload: the ids it gave the uploaded goals, in order. */
class GirthUploadModel(
    @SerializedName("ids")
    var ids: List<Long> = emptyList(),
)
