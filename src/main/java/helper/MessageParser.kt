/*
 * Converts a Gson JsonArray of message objects into MessageModel instances, keeping only entries
 * whose host_name equals "users" ignoring case. Each kept item's fields are read by fixed JSON
 * keys, and non-matching items are skipped.
 */
package helper

import com.google.gson.JsonArray
import com.tormenix.app.user.model.MessageModel

object MessageParser {

    fun parse(jsonElements: JsonArray): List<MessageModel> {
        val messages = mutableListOf<MessageModel>()

        for (i in 0 until jsonElements.size()) {
            // A non-object element, or a missing or JSON-null field read below, makes the accessor
            // throw, so one malformed item aborts the whole parse instead of being skipped.
            val item = jsonElements[i].asJsonObject
            val hostName = item.get("host_name").asString
            if (hostName.equals("users", ignoreCase = true)) {
                val message = MessageModel().apply {
                    msgId = item.get("id").asLong
                    host = item.get("host_name").asString
                    path = item.get("path_name").asString
                    priority = item.get("view_flag").asInt
                    actionType = item.get("operate_flag").asInt
                    deleteFlag = item.get("operate_status").asInt
                    createTime = item.get("relation_id").asLong
                    content = item.get("content").asString
                    time = item.get("created_at").asString
                }
                messages.add(message)
            }
        }
        return messages
    }
}
