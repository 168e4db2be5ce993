/*
 * Converts between the backend's user JSON and the app's user model. fromJson hands parsing to
 * UserEntityParser, then adjusts one field and pairs the model with its server id. toJson builds a
 * new JsonObject from the model plus the caller's extra arguments. toJsonWithType calls toJson
 * with a sell flag of 0 and then may add one account field. No state is kept between calls.
 */
package user.scale

import com.google.gson.JsonObject
import com.tormenix.app.user.model.UserModel
import user.User
import parser.UserEntityParser
import utils.LocaleUtils

/**
 * Bidirectional JSON mapper for users — reads/writes the backend shape.
 *
 * Date fields are written as yyyy-MM-dd, except `time_stamp`, which is epoch seconds.
 */
object UserJsonMapper {

    fun fromJson(jsonObject: JsonObject): Pair<Long, User> {
        val userModel = UserEntityParser()
            .parse(jsonObject)
        // `primary_user_flag` 1 is stored as 0, any other value as 1.
        // Only touched when the field is present.
        if (jsonObject.has("primary_user_flag")) {
            userModel.setAge(if (jsonObject.get("primary_user_flag").asInt == 1) 0 else 1)
        }
        // The id is read as a string and then parsed, so a numeric JSON 42 becomes "42" and then
        // 42L. A missing key makes get return null, and asString then throws. A non-numeric id
        // throws NumberFormatException.
        return Pair(jsonObject.get("app_user_id").asString.toLong(), userModel)
    }

    fun toJson(userModel: UserModel, registerFlag: Int, password: String?, areaCode: String?, sellFlag: Int): JsonObject {
        return JsonObject().apply {
            // serverId is sent as its string form, which is the same shape fromJson reads back.
            addProperty("app_user_id", userModel.serverId.toString())
            addProperty("email", userModel.email ?: "")
            addProperty("secure_flag", registerFlag)
            // Unlike email or account_name, a null password has no "" fallback, so Gson stores it
            // as JsonNull.
            addProperty("password", password)
            addProperty("account_name", userModel.accountName ?: "")
            addProperty("nick_name", userModel.nickName ?: "")
            addProperty("gender", userModel.gender)
            addProperty("birthday", LocaleUtils.formatDate(userModel.birthday, "yyyy-MM-dd"))
            addProperty("height", userModel.height)
            addProperty("area_code", areaCode ?: "")
            addProperty("avatar", userModel.avatar)
            addProperty("person_type", userModel.personType)
            addProperty("height_unit", userModel.heightUnit)
            addProperty("weight_unit", userModel.weightUnit)

            addProperty("sell_flag", sellFlag)
            addProperty("current_goal_weight", userModel.setGoalWeight)
            addProperty("weight_goal", userModel.goalWeight)
            addProperty("weight_goal_unit", userModel.goalWeightUnit)
            // When no goal date is set, weight_goal_date is left out of the JSON rather than sent
            // empty.
            userModel.setGoalWeightDate?.let {
                addProperty("weight_goal_date", LocaleUtils.formatDate(it, "yyyy-MM-dd"))
            }
            addProperty("bodyfat_goal", userModel.bodyfatGoal)
            addProperty("initial_weight", userModel.initialWeight)
            addProperty("initial_bodyfat", userModel.initialBodyfat)
            addProperty("reach_goal_weight_flag", userModel.reachWeightGoalFlag)
            addProperty("reach_goal_bodyfat_flag", userModel.reachBodyFatGoalFlag)
            addProperty("set_goal_at", userModel.setGoalAt)
            addProperty("category_type", userModel.categoryType)
            userModel.measureTime?.let {
                // Integer division truncates, so a measureTime of 1500 ms is sent as 1. A null
                // time leaves the key out.
                addProperty("time_stamp", it.time / 1000)
            }
            addProperty("weight", userModel.weight)
            addProperty("weighing_mode", userModel.weighingMode)
            userModel.custom?.let {
                addProperty("custom", it)
            }
        }
    }

    /**
     * [toJson] for a tourist's user uploaded with the account (no sell flag): [thirdPartFlag] 1, 2
     * or 3 adds the Facebook, Twitter or Line account, as saveUserProfile does.
     */
    fun toJsonWithType(userModel: UserModel, registerFlag: Int, password: String?, areaCode: String?, thirdPartFlag: Int): JsonObject =
        toJson(userModel, registerFlag, password, areaCode, 0).apply {
            // Any other flag, such as 0, adds no account field, so the JSON stays exactly as
            // toJson built it.
            when (thirdPartFlag) {
                1 -> addProperty("facebook_account", userModel.facebookAccount)
                2 -> addProperty("twitter_account", userModel.twitterAccount)
                3 -> addProperty("line_account", userModel.lineAccount)
            }
        }
}
