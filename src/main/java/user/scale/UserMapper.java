/*
 * Converts user data between the in-app UserModel, the server UserProfile, the stored user.User
 * row, the RequestParams form sent to the server, and the scale-side VisitUser. The static
 * builders fill an outgoing UserProfile, mostly with fixed defaults, and take a fresh user id from
 * the AppContext clock instead of the model's server id. The instance methods turn stored rows and
 * server profiles back into models, and models into form fields. The class keeps no fields; the
 * only outside state it reads is the clock and the unit setting. The list methods map one element
 * at a time and keep the input order.
 */
package user.scale;

import android.net.Uri;

import com.dravanex.scale.wsp.model.send.VisitUser;
import com.tormenix.app.measure.bean.OnScaleUserBean;
import com.tormenix.app.user.model.UserModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.LocaleUtils;

import strings.StringUtils;

import model.UserProfile;

import settings.UnitSettings;

import network.RequestParams;

import app.AppContext;

/**
 * The class has no fields, but toModel, toModels, toUserModel, toUserModels, toRequestParams and
 * toSimpleParams are instance methods, so callers of those need a UserMapper object while the
 * builders are called statically.
 */
public class UserMapper {

    /**
     * Copies only the bean's index as the visit index and its key as the user id; no other
     * VisitUser field is set.
     */
    public static VisitUser toVisitUser(OnScaleUserBean onScaleUserBean) {
        VisitUser visitUser = new VisitUser();
        visitUser.setVisitIndex(onScaleUserBean.getIndex());
        visitUser.setUserId(onScaleUserBean.getKey());
        return visitUser;
    }

    /**
     * Builds a minimal profile. The user id is the clock's millisecond reading at call time, so
     * two calls give different ids and the model's serverId is ignored. Height, account name,
     * e-mail and the goal values are sent as zero or empty rather than taken from the model.
     */
    public static UserProfile toUserRequest(UserModel model) {
        long id = AppContext.clock.getMillis();
        UserProfile request = new UserProfile();
        request.setUserId(id);
        request.setAvatarUrl(model.avatar);
        request.setGender(Integer.valueOf(model.gender));
        request.setHeight(0);
        request.setAccountName("");
        request.setNickName(model.nickName);
        // The model's birthday travels in the update-time field; toUserModel and toModel read
        // update time back into birthday, so the pairing must stay the same on both sides.
        request.setUpdateTime(model.birthday);
        request.setPersonType(0);
        request.setEmail("");
        request.setHeightUnit(0);
        request.setWaistline(0);
        request.setHip(0);
        // The unit and goal constants below match those in the other two builders, except category
        // type, which is 1 here and 0 in toUserRequestFull and toUserRequestWithLocale.
        request.setCategoryType(Integer.valueOf(1));
        request.setWeightUnit(Integer.valueOf(2));
        request.setCurrentGoalWeight(0.0f);
        request.setWeightGoalUnit(Integer.valueOf(1));
        request.setWeightGoal(0.0f);
        request.setLineAccount((String) null);
        request.setGoalBodyfat(0f);
        request.setBirthDate(null);
        request.setDeviceModel("");
        request.setFacebookAccount("");
        request.setTimezone("");
        request.setBodyfatGoal("");
        request.setInitialWeight(0f);
        request.setInitialBodyfat(0f);
        request.setReachGoalBodyfatFlag(0);
        request.setReachGoalWeightFlag(0);
        request.setWeighingMode(model.weighingMode);
        request.setBodyAge(1);
        request.setNewBodyageLogicFlag(model.newBodyageLogicFlag);
        request.setAccuracyFlag(model.accuracyFlag);
        return request;
    }

    /**
     * Like toUserRequest, but it copies height, stature, account name, person type and custom from
     * the model. The body-fat goal, initial values, reach-goal flags and weighing mode are not set
     * here.
     */
    public static UserProfile toUserRequestFull(UserModel model) {
        long id = AppContext.clock.getMillis();
        UserProfile request = new UserProfile();
        request.setUserId(id);
        request.setAvatarUrl(model.avatar);
        request.setGender(Integer.valueOf(model.gender));
        request.setHeight(model.height);
        request.setStature(model.stature);
        request.setAccountName(model.accountName);
        request.setNickName(model.nickName);
        request.setUpdateTime(model.birthday);
        request.setPersonType(model.personType);
        request.setEmail("");
        request.setHeightUnit(0);
        request.setWaistline(0);
        request.setHip(0);
        request.setCategoryType(0);
        request.setWeightUnit(Integer.valueOf(2));
        request.setCurrentGoalWeight(0.0f);
        request.setWeightGoalUnit(Integer.valueOf(1));
        request.setWeightGoal(0.0f);
        request.setLineAccount((String) null);
        request.setGoalBodyfat(0f);
        request.setBirthDate(null);
        request.setDeviceModel("");
        request.setFacebookAccount("");
        request.setTimezone("");
        request.setBodyAge(1);
        request.setCustom(model.custom);
        request.setNewBodyageLogicFlag(model.newBodyageLogicFlag);
        request.setAccuracyFlag(model.accuracyFlag);
        return request;
    }

    /**
     * The id comes from the clock in seconds, not milliseconds, so for the same moment it is about
     * a thousandth of the id the other two builders produce.
     */
    public static UserProfile toUserRequestWithLocale(UserModel model) {
        long id = AppContext.clock.getSeconds();
        UserProfile request = new UserProfile();
        request.setUserId(id);
        // The avatar is URI-decoded before sending, so a stored "a%20b.png" is sent as "a b.png".
        request.setAvatarUrl(Uri.decode(model.avatar));
        request.setGender(Integer.valueOf(model.gender));
        request.setHeight(model.height);
        request.setStature(model.stature);
        request.setAccountName(model.accountName);
        request.setUpdateTime(model.birthday);
        request.setAge(0);
        request.setPersonType(model.personType);
        request.setEmail("");
        request.setHeightUnit(0);
        request.setWaistline(0);
        request.setHip(0);
        request.setCategoryType(0);
        request.setWeightUnit(Integer.valueOf(2));
        request.setCurrentGoalWeight(0.0f);
        request.setWeightGoalUnit(Integer.valueOf(1));
        request.setWeightGoal(0.0f);
        request.setLineAccount((String) null);
        request.setGoalBodyfat(0.0f);
        // The nick name is cleared here even when the model has one. Unlike the other builders,
        // age is set to 0.
        request.setNickName("");
        request.setBirthDate(null);
        request.setDeviceModel("");
        request.setFacebookAccount("");
        request.setTimezone("");
        request.setCustom(model.custom);
        request.setBodyAge(1);
        request.setNewBodyageLogicFlag(model.newBodyageLogicFlag);
        request.setAccuracyFlag(model.accuracyFlag);
        return request;
    }

    /**
     * A model as a USER row. A model without a server id (a new local user) gets one from the
     * clock; the row key is the server id, so findUserByKey(serverId) finds the row.
     */
    public static user.User toEntity(UserModel model) {
        user.User user = new user.User();
        // A server id of 0 means the user is not yet known to the server. For example, with
        // serverId 0 and a clock reading of T, both the row id and the server id become T; with
        // serverId 42, both become 42.
        long serverId = model.serverId != 0 ? model.serverId : AppContext.clock.getMillis();
        user.setId(serverId);
        user.setServerId(serverId);
        user.setAccountType(model.accountType);
        user.setUserType(model.userType);
        user.setCategoryType(model.categoryType);
        user.setAccountName(model.accountName);
        user.setNickName(model.nickName);
        user.setWeightGoal(model.goalWeight);
        user.setBodyfatGoal(model.bodyfatGoal);
        user.setReachGoalWeightFlag(model.reachWeightGoalFlag);
        user.setReachGoalBodyfatFlag(model.reachBodyFatGoalFlag);
        user.setSetGoalAt(model.setGoalAt);
        user.setInitialWeight(model.initialWeight);
        user.setInitialBodyfat(model.initialBodyfat);
        user.setAvatarUrl(model.avatar);
        user.setGender(model.gender);
        user.setUpdateTime(model.birthday);
        user.setWeighingMode(model.weighingMode);
        user.setSellFlag(model.sellFlag);
        user.setCustom(model.custom);
        user.setHeight(model.height);
        user.setPersonType(model.personType);
        return user;
    }

    /**
     * The stored user row as a model; null for null. Values the row lacks (or holds as null) keep
     * UserModel's defaults.
     */
    public UserModel toModel(user.User user) {
        if (user == null) {
            return null;
        }
        UserModel model = new UserModel();
        // Only non-null columns overwrite the model, so a missing value keeps UserModel's default
        // instead of failing on unboxing.
        if (user.getServerId() != null) model.serverId = user.getServerId();
        if (user.getAccountType() != null) model.accountType = user.getAccountType();
        if (user.getUserType() != null) model.userType = user.getUserType();
        if (user.getCategoryType() != null) model.categoryType = user.getCategoryType();
        // Account name, nick name and body-fat goal have no null guard, so a null column makes
        // them null in the model.
        model.accountName = user.getAccountName();
        // the account's own user has the account's e-mail (hasAccountUser's kind of row)
        if (Integer.valueOf(0).equals(user.getUserType()) && Integer.valueOf(0).equals(user.getAccountType())) model.email = user.getEmail();
        model.nickName = user.getNickName();
        if (user.getWeightGoal() != null) model.goalWeight = user.getWeightGoal();
        model.bodyfatGoal = user.getBodyfatGoal();
        if (user.getReachGoalWeightFlag() != null) model.reachWeightGoalFlag = user.getReachGoalWeightFlag();
        if (user.getReachGoalBodyfatFlag() != null) model.reachBodyFatGoalFlag = user.getReachGoalBodyfatFlag();
        if (user.getSetGoalAt() != null) model.setGoalAt = user.getSetGoalAt();
        if (user.getInitialWeight() != null) model.initialWeight = user.getInitialWeight();
        if (user.getInitialBodyfat() != null) model.initialBodyfat = user.getInitialBodyfat();
        if (user.getAvatarUrl() != null) model.avatar = user.getAvatarUrl();
        if (user.getGender() != null) model.gender = user.getGender();
        if (user.getUpdateTime() != null) model.birthday = user.getUpdateTime();
        if (user.getWeighingMode() != null) model.weighingMode = user.getWeighingMode();
        if (user.getSellFlag() != null) model.sellFlag = user.getSellFlag();
        // The row's secondary sell flag fills allowNotificationFlag. toEntity does not write it
        // back, so a model turned into a row and back loses this value.
        if (user.getSellFlagSecondary() != null) model.allowNotificationFlag = user.getSellFlagSecondary();
        if (user.getCustom() != null) model.custom = user.getCustom();
        if (user.getHeight() != null) model.height = user.getHeight();
        if (user.getPersonType() != null) model.personType = user.getPersonType();
        return model;
    }

    /** The stored user rows as models, in the same order. */
    public List<UserModel> toModels(List<user.User> users) {
        // A null list throws on size(). A null element gives a null model at the same position,
        // because toModel returns null for it.
        List<UserModel> models = new ArrayList<>(users.size());
        for (user.User user : users) {
            models.add(toModel(user));
        }
        return models;
    }

    public UserModel toUserModel(UserProfile request) {
        UserModel model = new UserModel();

        // A null request maps to null.
        if (request == null) {
            return null;
        }
        // For a profile made by one of the builders above, this is the clock-based id, not the
        // original model's serverId.
        model.serverId = request.getUserId();
        model.email = request.getEmail();
        model.accountName = request.getAccountName();
        model.gender = (request.getGender());
        model.height = request.getHeight();
        // Without a height unit from the server, fall back to the local length unit setting
        if (request.getHeightUnit() == null) {
            // The unit compare ignores case, so "CM" also gives 0; any other length unit gives 1.
            if (UnitSettings.getLengthUnit().equalsIgnoreCase("cm")) {
                model.heightUnit = (0);
            } else {
                model.heightUnit = (1);
            }
        } else {
            model.heightUnit = request.getHeightUnit();
        }
        model.waistline = request.getWaistline();
        model.hip = request.getHip();
        model.personType = request.getPersonType();
        model.categoryType = request.getCategoryType();
        model.weightUnit = (request.getWeightUnit());
        model.setGoalWeight = (request.getCurrentGoalWeight());
        model.goalWeight = (request.getWeightGoal());
        model.goalWeightUnit = request.getWeightGoalUnit();
        model.birthday = request.getUpdateTime();
        model.height = request.getHeight();
        model.avatar = request.getAvatarUrl();
        model.nickName = request.getNickName();
        model.userType = request.getUserType();
        model.setGoalWeightDate = (request.getCreateTime());
        model.facebookAccount = request.getFacebookAccount();
        model.twitterAccount = request.getTwitterAccount();
        model.lineAccount = request.getLineAccount();
        model.measureTime = (request.getBirthDate());
        // Weight is copied only when the server sends one; otherwise the model keeps its default
        // weight.
        if (request.getWeight() != null) {
            model.weight = (request.getWeight());
            model.measureTime = (request.getBirthDate());
        }
        model.accountType = request.getAccountType();
        model.bodyfatGoal = request.getBodyfatGoal();
        model.reachWeightGoalFlag = request.getReachGoalWeightFlag();
        model.reachBodyFatGoalFlag = request.getReachGoalBodyfatFlag();
        model.setGoalAt = request.getSetGoalAt();
        model.initialBodyfat = request.getInitialBodyfat();
        model.initialWeight = request.getInitialWeight();
        model.sellFlag = request.getSellFlag();
        model.allowNotificationFlag = request.getSellFlagSecondary();
        model.stature = request.getStature();
        // These four fields are never left null. A missing custom becomes "", and a missing
        // weighing mode, body-age logic flag or accuracy flag becomes 0.
        model.custom = request.getCustom() == null ? "" : request.getCustom();
        model.weighingMode = request.getWeighingMode() == null ? 0 : request.getWeighingMode();
        model.newBodyageLogicFlag = request.getNewBodyageLogicFlag() == null ? 0 : request.getNewBodyageLogicFlag();
        model.accuracyFlag = request.getAccuracyFlag() == null ? 0 : request.getAccuracyFlag();
        return model;
    }

    /**
     * Builds the full update form. Fields read straight from the model are always sent, even when
     * they are zero or null, while id, weight, nick name and avatar are added only under the
     * conditions below.
     */
    public RequestParams toRequestParams(UserModel model) {
        RequestParams params = new RequestParams();
        // Id and weight go out only for a user the server already knows. With serverId 0, neither
        // field is sent.
        if (0 != model.serverId) {
            params.putLong("id", model.serverId);
        }
        if (0 != model.serverId) {
            params.putFloat("weight", model.weight);
        }
        // An empty nick name is left out, so the server value is not overwritten with blank text.
        if (StringUtils.isNotEmpty(model.nickName)) {
            params.putString("nick_name", model.nickName);
        }
        params.putString("account_name", model.accountName);
        params.putString("email", model.email);
        // The birthday is sent as text with a four-digit year, a two-digit month and a two-digit
        // day, joined by hyphens.
        params.putString("birthday", LocaleUtils.formatDateWithPattern(model.birthday,"yyyy-MM-dd"));
        params.putInt("waistline", model.waistline);
        params.putInt("hip", model.hip);
        // The avatar is treated as a local file path. It is attached only if a file exists there,
        // so a remote URL or a deleted file sends no avatar field.
        if (model.avatar != null) {
            File file = new File(model.avatar);
            if (file.exists()) {
                params.putFile("avatar", file);
            }
        }
        params.putInt("height", model.height);
        params.putInt("gender", model.gender);
        params.putInt("height_unit", model.heightUnit);
        params.putInt("weight_unit", model.weightUnit);
        // Category type is always sent as 0, whatever model.categoryType holds.
        params.putInt("category_type", 0);
        params.putInt("person_type", model.personType);
        params.putFloat("stature", model.stature);
        params.putInt("new_bodyage_logic_flag", model.newBodyageLogicFlag);
        params.putInt("accuracy_flag", model.accuracyFlag);
        return params;
    }

    /**
     * A null list throws on size(). A null profile gives a null entry, because toUserModel returns
     * null for it.
     */
    public List<UserModel> toUserModels(List<UserProfile> requestList) {
        List<UserModel> userModelList = new ArrayList<>(requestList.size());
        for (UserProfile request : requestList) {
            userModelList.add(this.toUserModel(request));
        }
        return userModelList;
    }

    /**
     * Builds a reduced form with no weight, account name, e-mail, height or units. It sends
     * category type 1, as toUserRequest does, and includes the weighing mode, which
     * toRequestParams leaves out.
     */
    public RequestParams toSimpleParams(UserModel model) {
        RequestParams params = new RequestParams();
        if (0 != model.serverId) {
            params.putLong("id", model.serverId);
        }
        if (StringUtils.isNotEmpty(model.nickName)) {
            params.putString("nick_name", model.nickName);
        }
        params.putString("birthday", LocaleUtils.formatDateWithPattern(model.birthday,"yyyy-MM-dd"));
        if (model.avatar != null) {
            File file = new File(model.avatar);
            if (file.exists()) {
                params.putFile("avatar", file);
            }
        }
        params.putInt("gender", model.gender);
        params.putInt("category_type", 1);
        params.putInt("person_type", model.personType);
        params.putInt("weighing_mode", model.weighingMode);
        return params;
    }
}
