/*
 * Reads and saves one user's girth goal for a single measurement type, converting between
 * centimetres and inches. getGoalValue returns the stored goal in the requested unit, or a default
 * when none is stored. saveGoal takes the starting value from the first stored record of that
 * type, which valuesByType reads. It then either uploads the goal or, without an account user,
 * stores it locally, and ends in a view callback.
 */
package app.girth.placeholder

import android.content.Intent
import broadcast.LocalBroadcaster
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.GirthUploadModel
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.girth.model.OnUploadGirthGoalModel
import com.tormenix.app.user.model.UserModel
import customutil.CustomUtil
import util.DateUtils
import girthconst.GirthConst
import girthdefaults.GirthDefaults
import girth.GirthGoal
import repository.GirthRepository
import goalfactory.GirthGoalFactory
import json.GsonHelper
import units.UnitConverter
import app.account.UserManager
import java.util.Date

class GirthGoalPresenter(mView: GirthGoalView) : BasePresenter<GirthGoalView>(mView) {

    // values with a unit other than 0 are converted from inch to cm
    private fun convertValue(unit: Int, value: Float): Float {
        return if (unit == 0) value
        else UnitConverter.inchToCm(value)
    }

    /**
     * Created on first use; only its hasAccountUser check is used, to choose between upload and
     * local save.
     */
    private val repository: UserManager by lazy { UserManager() }

    /**
     * Throws if no user is logged in. A stored goal unit of 0 means cm and any other value means
     * inch, and the goal is converted to the requested unit; type 12 is a ratio and passes
     * through. Example: stored 30 with unit 1 goes through inchToCm when asked as "cm", and is
     * returned as 30 otherwise.
     */
    fun getGoalValue(unit: String, girthType: Int): Float {
        val user: UserModel = UserManager.Companion.currentUser()!!
        val goal: GirthGoal? = GirthRepository.getGirthGoal(user.serverId, GirthConst.typeStrValues.get(girthType))
        var goalValue = 0f
        if (goal != null) {
            val goalUnit = goal.goalUnit
            val value: Float = goal.goalValue
            if (girthType == 12) {
                goalValue = goal.goalValue
            } else if ("cm" == unit) {// 匹配数据unit:cm
                goalValue = if (goalUnit != 0) UnitConverter.inchToCm(value) else value
            } else {//unit:inch
                goalValue = if (goalUnit != 0) value else UnitConverter.cmToInch(value)
            }
        } else {// default value
            // Any unit string other than "cm" selects the inch defaults.
            val metric = if ("cm" == unit) 0 else 1
            if (girthType == 12) {
                // default waist-hip ratio
                goalValue = if (user.isMale) 0.98f else 0.83f
            } else {
                val defaultValue = GirthDefaults.defaultGoalValue(GirthConst.typeValues[girthType], metric)
                goalValue = defaultValue
            }
        }
        return goalValue
    }

    fun saveGoal(girthType: Int, goalValue: Float, metric: Int) {
        // Without a current user nothing happens and no view callback fires.
        val user: UserModel = UserManager.Companion.currentUser() ?: return
        var inputValue = goalValue
        val modelList: MutableList<OnGirthModel> = ArrayList()
        // Type 13 is the custom girth. Its records are looked up only when a custom girth is set;
        // otherwise the list stays empty and the empty state is shown.
        if (girthType == 13) {
            if (CustomUtil.isCustomSet(user.custom)) {
                modelList.addAll(GirthRepository.getCustomGirths(user.serverId,
                        user.custom))
            }
        } else {
            modelList.addAll(GirthRepository.getGirthsWithValue(user.serverId, girthType))
        }
        if (!modelList.isEmpty()) {
            val uploadGirthGoalModels = ArrayList<OnUploadGirthGoalModel?>()
            val girthGoalModel: OnUploadGirthGoalModel = OnUploadGirthGoalModel()
            girthGoalModel.user_id = user.serverId
            girthGoalModel.girth_type = GirthConst.typeStrValues.get(girthType)
            girthGoalModel.setup_goal_at = DateUtils.toTimestamp(Date())

            //get initial value
            var initialValue = 0f
            // The map holds one entry, so the loop runs once. For a type outside 0–13 it runs zero
            // times and initialValue stays 0.
            val valueSparse = valuesByType(girthType, modelList[0])
            for ((key, value) in valueSparse) {
                girthGoalModel.initial_value = value
                girthGoalModel.initial_unit = key
                initialValue = if (girthType == 12) value else convertValue(key, value)
            }
            // For types other than 12, both the entered goal and the starting value are brought to
            // cm, so an inch goal is compared with a cm record by exact float equality.
            if (girthType != 12) {
                inputValue = convertValue(metric, goalValue)
            }
            // The upload keeps the goal as entered, in its own unit; inputValue serves only the
            // comparison.
            girthGoalModel.goal_value = goalValue
            girthGoalModel.goal_unit = metric
            uploadGirthGoalModels.add(girthGoalModel)
            if (inputValue == initialValue) {
                view.showUnchangedGoal()
            } else {
                if (repository.hasAccountUser()) {
                    val observable = GirthRepository.uploadGirthGoalAsync(GsonHelper.toJson(uploadGirthGoalModels))
                    observable.subscribe(object : BaseObserver<GirthUploadModel>(view) {
                        public override fun onError(e: Throwable?) {
                            super.onError(e)
                        }

                        public override fun onNext(girthUploadModel: GirthUploadModel?) {
                            super.onNext(girthUploadModel)
                            val ids = girthUploadModel!!.ids
                            // The goal is stored locally only when the server returns an id, using
                            // the first one. The broadcast and onGoalSaved run either way.
                            if (ids.isNotEmpty()) {
                                val savedGoalModel = GirthGoalFactory.Companion.createGoal(girthGoalModel, girthUploadModel.ids[0])
                                savedGoalModel.status = 1
                                GirthRepository.saveGirthGoal(savedGoalModel)
                            }

                            // notify that girth goal data changed
                            val intent = Intent("broadcast_girth_goal_data_update")
                            LocalBroadcaster.getInstance(view.getContext()).sendBroadcast(intent)
                            view.onGoalSaved()
                        }
                    })
                } else {
                    // The current time in milliseconds serves as the id. Status 0 marks a goal
                    // saved without upload, against status 1 after one.
                    val unSaveGoalModel = GirthGoalFactory.Companion.createGoal(girthGoalModel, System.currentTimeMillis())
                    unSaveGoalModel.status = 0
                    GirthRepository.saveGirthGoal(unSaveGoalModel)
                    view.onGoalSaved()
                }
            }
        } else {
            view.showEmptyState()
        }
    }

    //map<cm/inch, value>
    fun valuesByType(girthType: Int, model: OnGirthModel): Map<Int, Float> {
        // Keyed by the field's unit code. Type 12 uses key 0 because the ratio has no unit, and
        // unknown types give an empty map.
        val valueSparse: MutableMap<Int, Float> = HashMap()
        when (girthType) {
            0 -> valueSparse[model.neckUnit] = model.neckValue
            1 -> valueSparse[model.shoulderUnit] = model.shoulderValue
            2 -> valueSparse[model.chestUnit] = model.chestValue
            3 -> valueSparse[model.waistUnit] = model.waistValue
            4 -> valueSparse[model.abdomenUnit] = model.abdomenValue
            5 -> valueSparse[model.hipUnit] = model.hipValue
            6 -> valueSparse[model.leftArmUnit] = model.leftArmValue
            7 -> valueSparse[model.rightArmUnit] = model.rightArmValue
            8 -> valueSparse[model.leftThighUnit] = model.leftThighValue
            9 -> valueSparse[model.rightThighUnit] = model.rightThighValue
            10 -> valueSparse[model.leftCalfUnit] = model.leftCalfValue
            11 -> valueSparse[model.rightCalfUnit] = model.rightCalfValue
            12 -> valueSparse[0] = model.whrValue
            13 -> valueSparse[model.customUnit] = model.customValue
        }
        return valueSparse
    }
}
