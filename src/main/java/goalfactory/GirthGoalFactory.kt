package goalfactory

import com.tormenix.app.girth.model.OnUploadGirthGoalModel
import girth.GirthGoal

/** Builds the stored girth goal from the goal that was (or would be) uploaded. */
class GirthGoalFactory {
    companion object {
        /**
         * [goalId] is the server's id of the goal, or a time-based id for a goal kept only
         * locally; the caller sets the status (1 uploaded, 0 not yet).
         */
        @JvmStatic
        fun createGoal(model: OnUploadGirthGoalModel, goalId: Long): GirthGoal {
            val goal = GirthGoal()
            goal.girthGoalId = goalId
            goal.userId = model.user_id
            goal.girthType = model.girth_type
            goal.setupGoalAt = model.setup_goal_at
            goal.goalValue = model.goal_value
            goal.goalUnit = model.goal_unit
            goal.initialValue = model.initial_value
            goal.initialUnit = model.initial_unit
            goal.finishGoalAt = model.finish_goal_at
            goal.finishValue = model.finish_value
            goal.finishUnit = model.finish_unit
            return goal
        }
    }
}
