package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.tormenix.app.R
import prefs.SpStore
import databinding.DialogTargetBinding

/**
 * Target achieved dialog
 * Displayed when user achieves weight or body fat goals
 */
class TargetDialog(context: Context) : Dialog(context, R.style.targetDialog) {
    
    private var message: String = ""
    private var messageView: TextView? = null
    private var weightGoalMet = false
    private var bodyFatGoalMet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogTargetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.run {
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        messageView = findViewById(R.id.target_tv)
        messageView?.text = message
        
        binding.confirmButton.setOnClickListener {
            dismiss()
        }
    }
    
    /**
     * Set target achievement status
     */
    fun setGoalMet(weightGoal: Boolean, bodyFatGoal: Boolean): TargetDialog {
        weightGoalMet = weightGoal
        bodyFatGoalMet = bodyFatGoal
        
        // Both flags default to true; a goal's message shows only while its flag is still set.
        val needWeight = SpStore.instance.getBoolean("key_target_need_weight", true, true)
        val needBodyFat = SpStore.instance.getBoolean("key_target_need_bodyfat", true, true)
        
        // 构建消息内容
        if (weightGoal && needWeight) {
            message= context.getString(R.string.aims_met_weight_goals)

        }
        
        // Later checks overwrite earlier ones; if no goal qualifies, the previous message stays.
        if (bodyFatGoal && needBodyFat) {
            message= context.getString(R.string.aims_met_body_fat_goals)
        
        }
        
        // 如果两个目标都达成，显示统一消息
        if (weightGoal && bodyFatGoal && needWeight && needBodyFat) {
            message= context.getString(R.string.aims_met_goals)
        }
        
        // The view is null before onCreate, which applies the message itself, so this works before
        // or after show().
        messageView?.text = message
        return this
    }
    
    /**
     * Flags are cleared only for met goals and committed before showing, so that goal's message is
     * not shown again while its flag stays false.
     */
    override fun show() {
        // Clear the flags before showing
        if (weightGoalMet) {
            SpStore.instance.edit().putBoolean("key_target_need_weight", false).commit()
        }
        if (bodyFatGoalMet) {
            SpStore.instance.edit().putBoolean("key_target_need_bodyfat", false).commit()
        }
        super.show()
    }
}
