/*
 * Wraps user account actions as Rx streams. Most methods convert a UserModel into request
 * parameters with userMapper, call userRepository, map any returned user back through userMapper,
 * and wrap the stream with applySchedulers from RxSchedulerBase. cacheMeasurements instead calls
 * UserApi directly inside Observable.create, so the upload happens only on subscription.
 * getUserById is synchronous, and registerFromUser calls it while building its request.
 */
package app.promo

import schedulers.RxSchedulerBase
import com.google.gson.JsonObject
import com.tormenix.app.domain.user.bean.UserGoalBean
import com.tormenix.app.user.model.UserModel
import api.ApiService
import fields.UserField
import network.RequestParams
import app.promo.UserApi
import io.reactivex.Observable
import prefs.SpStore
import repository.UserRepository
import user.scale.UserMapper
import utils.PasswordUtils

/**
 * User account operations. Every returned stream is passed through [applySchedulers].
 */
class PromoUserViewModel : RxSchedulerBase() {

    /**
     * Public and shared by every method here: it turns models into parameters and turns repository
     * users back into models.
     */
    val userMapper: UserMapper = UserMapper()

    private val userRepository = UserRepository()

    /**
     * Created on first use, which happens only when a cacheMeasurements stream is subscribed.
     */
    private val api: UserApi by lazy { UserApi() }

    fun registerFromUser(userModel: UserModel, password: String): Observable<UserModel> {
        val toParams = userMapper.toRequestParams(userModel)
        // Only the value returned by PasswordUtils.encrypt is sent, not the raw password.
        toParams.put("password", PasswordUtils.encrypt(password))
        toParams.put("secure_flag", 1)
        // This lookup runs synchronously on the caller's thread, before any subscription.
        // b_user_id is added only when getUserById returns non-null for serverId.
        if (getUserById(userModel.serverId) != null) {
            toParams.put("b_user_id", userModel.serverId)
        }
        val register = userRepository.register(toParams)
        return applySchedulers(register.map { user -> userMapper.toModel(user) })
    }

    fun setGoalWeight(bean: UserGoalBean, flag: Boolean): Observable<UserModel> {
        return applySchedulers(
            userRepository.saveGoal(bean, flag).map { user -> userMapper.toModel(user) }
        )
    }

    fun showUserSetting(): Observable<JsonObject> {
        return applySchedulers(userRepository.showUserSetting())
    }

    fun updateUserSetting(flag: Int): Observable<JsonObject> {
        return applySchedulers(userRepository.updateUserSetting(flag))
    }

    fun cacheMeasurements(json: String): Observable<JsonObject> {
        // The block runs once per subscription, on whatever schedulers applySchedulers applies.
        // Each run emits exactly one JsonObject and completes. An exception thrown by
        // uploadMeasurements reaches subscribers through onError.
        return applySchedulers(Observable.create<JsonObject> {
            val requestParams = RequestParams()
            requestParams.put("cache_measurements", json)
            requestParams.put("immediate_assign_flag", 1)
            val uploadMeasurements =
                api.uploadMeasurements(ApiService.CACHE_MEASUREMENTS, requestParams)
            it.onNext(uploadMeasurements)
            it.onComplete()
        })
    }

    fun addUser(name: String): Observable<*> {
        return applySchedulers(userRepository.doAdd(name))
    }

    // A non-zero type adds the stored account; type 3 also adds the stored profile.
    fun retrieve(type: Int, datas: List<UserField>): Observable<JsonObject> {
        val requestParams = RequestParams()
        // Type 0 sends only the entries in datas. For example, type 1 with one field k=v sends
        // email, account_name and k; type 3 adds gender, birthday, height, weight and secure_flag
        // before k.
        if (type != 0) {
            requestParams.put("email", SpStore.getInstance().getString("key_user_email", "", true))
            requestParams.put(
                "account_name",
                SpStore.getInstance().getString("key_user_name", "", true)
            )
            if (type == 3) {
                requestParams.put(
                    "gender",
                    SpStore.getInstance().getString("KEY_USER_GENDER", "", true)
                )
                requestParams.put(
                    "birthday",
                    SpStore.getInstance().getString("KEY_USER_BIRTHDAY", "", true)
                )
                requestParams.put("height", SpStore.getInstance().getString("KEY_USER_HEIGHT", "", true))
                requestParams.put("weight", SpStore.getInstance().getString("KEY_USER_WEIGHT", "", true))
                requestParams.put("secure_flag", 1)
            }
        }
        // The caller's fields are put after the stored values. If datas is empty, only the stored
        // values (or nothing, for type 0) are sent.
        for (userField in datas) {
            requestParams.put(userField.key, userField.value)
        }
        return applySchedulers(userRepository.doRetrieve(requestParams))
    }

    fun editBabyUser(userModel: UserModel): Observable<UserModel> {
        // Baby users are sent toSimpleParams, not toRequestParams; userType goes along separately.
        return applySchedulers(
            userRepository.updateBabyUser(userMapper.toSimpleParams(userModel), userModel.userType)
                .map { user -> userMapper.toModel(user) }
        )
    }

    fun editUser(userModel: UserModel): Observable<UserModel> {
        return applySchedulers(
            userRepository.updateUser(userMapper.toRequestParams(userModel), userModel.userType)
                .map { user -> userMapper.toModel(user) }
        )
    }

    /** Saves the user's profile on the server: a baby (categoryType 1) as a baby user. */
    fun uploadUser(userModel: UserModel): Observable<UserModel> =
        if (userModel.categoryType == 1) editBabyUser(userModel) else editUser(userModel)

    /**
     * Unlike the other methods, this returns directly without applySchedulers, so it runs on the
     * calling thread.
     */
    fun getUserById(id: Long): UserModel? {
        return userMapper.toModel(userRepository.findUserById(id))
    }

    fun modifyPassword(oldPwd: String, newPwd: String): Observable<Boolean> {
        // The result is true for any JsonObject the repository emits. The response content is not
        // inspected, and failures arrive through onError rather than as false.
        return applySchedulers(userRepository.modifyPwd(oldPwd, newPwd).map { jsonObject ->
            jsonObject != null
        })
    }

    fun updateSubscriptionSetting(flag: Int): Observable<JsonObject> {
        return applySchedulers(userRepository.updateSubscriptionSetting(flag))
    }
}
