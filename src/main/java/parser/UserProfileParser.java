/*
 * Builds a UserProfile from a Gson JsonObject by reading keys one after another and calling the
 * matching setter. Keys read without a has() check, such as id, account_name, the body measures,
 * weight goal fields, avatar_url, stature and weighing_mode, must be present or the call throws,
 * while the rest are copied only when present. Two inputs feed the create time, with
 * weight_goal_date applied after time_stamp, and the weight goal is clamped for one unit. Body age
 * is not read from the input.
 */
package parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import base.BaseParser;

import utils.LocaleUtils;

import validator.DateValidator;

import model.UserProfile;

public class UserProfileParser extends BaseParser<UserProfile> {
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    @Override
    public UserProfile parse(JsonObject jsonObject) {
        UserProfile userProfile = new UserProfile();
        // A missing required key makes get() return null, so getAsLong throws a
        // NullPointerException instead of leaving the field unset.
        userProfile.setUserId(jsonObject.get("id").getAsLong());
        if(jsonObject.has("email")){
            userProfile.setEmail(jsonObject.get("email").getAsString());
        }
        userProfile.setAccountName(jsonObject.get("account_name").getAsString());
        userProfile.setGender(jsonObject.get("gender").getAsInt());
        userProfile.setHeight(jsonObject.get("height").getAsInt());
        userProfile.setWaistline(jsonObject.get("waistline").getAsInt());
        userProfile.setHip(jsonObject.get("hip").getAsInt());
        userProfile.setPersonType(jsonObject.get("person_type").getAsInt());
        userProfile.setCategoryType(jsonObject.get("category_type")
                .getAsInt());
        userProfile.setWeightUnit(jsonObject.get("weight_unit")
                .getAsInt());
        userProfile.setCurrentGoalWeight(jsonObject.get("current_goal_weight")
                .getAsFloat());
        userProfile.setWeightGoal(jsonObject.get("weight_goal")
                .getAsFloat());
        userProfile.setWeightGoalUnit(jsonObject.get("weight_goal_unit").getAsInt());
        // Weight goals given in unit 2 are capped at 150
        if (jsonObject.get("weight_goal").getAsFloat() > 150.0F &&
                jsonObject.get("weight_goal_unit").getAsInt() == 2) {
            // The check reads the raw JSON rather than the profile: a goal of 180 with unit 2
            // becomes 150, while 180 with unit 1 or 140 with unit 2 stays as sent.
            userProfile.setWeightGoal(150.0F);
        }
        userProfile.setAvatarUrl(jsonObject.get("avatar_url").getAsString());
        // Optional keys use has() first; a present key holding JSON null still passes has() and
        // would make the getter throw.
        if (jsonObject.has("weight")) {
                userProfile.setWeight(jsonObject.get("weight").getAsFloat());
        }
        if(jsonObject.has("nick_name")){
            userProfile.setNickName(jsonObject.get("nick_name").getAsString());
        }

        if(jsonObject.has("birthday")) {
            userProfile.setBirthDate(LocaleUtils.parseDate(jsonObject.get("birthday").getAsString()));
        }

        if (jsonObject.has("time_stamp")) {
            // time_stamp is sent in seconds
            Long createTimeDate = jsonObject.get("time_stamp")
                    .getAsLong() * 1000;
            // A zero timestamp leaves the create time unset; for example 1700000000 seconds
            // becomes 1700000000000 ms and is kept.
            if(createTimeDate != 0) {
                SimpleDateFormat simpleDateFormat;
                String dateTime;
                // Formatting the millisecond value and parsing it back with the same pattern
                // yields a Date truncated to whole seconds in the default time zone.
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateTime = simpleDateFormat.format(createTimeDate);
                try {
                    userProfile.setCreateTime(simpleDateFormat.parse(dateTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // When valid, this date is written through setCreateTime after the time_stamp step, so it
        // replaces any value set there.
        if(jsonObject.has("weight_goal_date") && DateValidator.isValidDate(jsonObject
                .get("weight_goal_date").getAsString())) {
            userProfile.setCreateTime(LocaleUtils.parseDate(jsonObject.get("weight_goal_date").getAsString()));
        }

        if (jsonObject.has("facebook_account")) {
            userProfile.setFacebookAccount(jsonObject.get("facebook_account").getAsString());
        }

        if (jsonObject.has("twitter_account")) {
            userProfile.setTwitterAccount(jsonObject.get("twitter_account").getAsString());
        }

        if (jsonObject.has("line_account")) {
            userProfile.setLineAccount(jsonObject.get("line_account").getAsString());
        }

        if (jsonObject.has("bodyfat_goal")) {
            userProfile.setBodyfatGoal(jsonObject.get("bodyfat_goal").getAsString());
        }

        if (jsonObject.has("reach_goal_weight_flag")) {
            userProfile.setReachGoalWeightFlag(jsonObject.get("reach_goal_weight_flag").getAsInt());
        }

        if (jsonObject.has("reach_goal_bodyfat_flag")) {
            userProfile.setReachGoalBodyfatFlag(jsonObject.get("reach_goal_bodyfat_flag").getAsInt());
        }

        if (jsonObject.has("set_goal_at")) {
            userProfile.setSetGoalAt(jsonObject.get("set_goal_at").getAsLong());
        }

        if (jsonObject.has("initial_weight")) {
            userProfile.setInitialWeight(jsonObject.get("initial_weight").getAsFloat());
        }

        if (jsonObject.has("initial_bodyfat")) {
            userProfile.setInitialBodyfat(jsonObject.get("initial_bodyfat").getAsFloat());
        }

        if (jsonObject.has("sell_flag")) {
            userProfile.setSellFlag(jsonObject.get("sell_flag").getAsInt());
        }

        if (jsonObject.has("allow_notification_flag")) {
            // The allow_notification_flag value is stored through setSellFlagSecondary.
            userProfile.setSellFlagSecondary(jsonObject.get("allow_notification_flag").getAsInt());
        }

        if (jsonObject.has("custom")) {
            userProfile.setCustom(jsonObject.get("custom").getAsString());
        }

        // Body age is set to 0 for every profile regardless of the input.
        userProfile.setBodyAge(0);

        // stature and weighing_mode are read without a has() check, so their absence throws.
        userProfile.setStature(jsonObject.get("stature")
                .getAsFloat());

        userProfile.setWeighingMode(jsonObject.get("weighing_mode").getAsInt());


        if(jsonObject.has("new_bodyage_logic_flag")){
            userProfile.setNewBodyageLogicFlag(jsonObject.get("new_bodyage_logic_flag").getAsInt());
        }

        if(jsonObject.has("accuracy_flag")){
            userProfile.setAccuracyFlag(jsonObject.get("accuracy_flag").getAsInt());
        }

        return userProfile;
    }
}
