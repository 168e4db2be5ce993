package parser

import base.BaseParser
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import user.User
import utils.LocaleUtils

/**
 * Maps a user object of the server (the shape UserJsonMapper.toJson writes) onto the stored user
 * entity. Keys that are absent or null leave the field null; age is the caller's business (it
 * marks the primary user).
 */
class UserEntityParser : BaseParser<User>() {

    override fun parse(jsonObject: JsonObject): User {
        fun get(key: String): JsonElement? = jsonObject.get(key)?.takeUnless { it.isJsonNull }
        return User().apply {
            id = get("id")?.asLong
            serverId = id
            accountType = get("account_type")?.asInt
            userType = get("user_type")?.asInt
            categoryType = get("category_type")?.asInt
            accountName = get("account_name")?.asString
            nickName = get("nick_name")?.asString
            personType = get("person_type")?.asInt
            bodyAge = get("body_age")?.asInt
            weightGoal = get("weight_goal")?.asFloat
            bodyfatGoal = get("bodyfat_goal")?.asString
            reachGoalWeightFlag = get("reach_goal_weight_flag")?.asInt
            reachGoalBodyfatFlag = get("reach_goal_bodyfat_flag")?.asInt
            setGoalAt = get("set_goal_at")?.asLong
            initialWeight = get("initial_weight")?.asFloat
            initialBodyfat = get("initial_bodyfat")?.asFloat
            gender = get("gender")?.asInt
            updateTime = get("birthday")?.let { LocaleUtils.parseDate(it.asString) }
            height = get("height")?.asInt
            sellFlag = get("sell_flag")?.asInt
            sellFlagSecondary = get("allow_notification_flag")?.asInt
        }
    }
}
