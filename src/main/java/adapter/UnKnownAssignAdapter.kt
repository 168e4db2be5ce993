package adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.user.model.UserModel

/**
 * The users unknown measurements can be assigned to: avatar, name and a round mark in the theme
 * colour on the one selected. A tap selects that user only; the choice is kept in the models'
 * isSelected, in the list the screen passed in.
 */
class UnKnownAssignAdapter(
    private val context: Context,
    private val users: List<UserModel>,
    private val themeColor: Int,
) : RecyclerView.Adapter<UnKnownAssignAdapter.Holder>() {

    class Holder(
        root: View,
        val avatar: ImageView,
        val name: TextView,
        val mark: View,
    ) : RecyclerView.ViewHolder(root)

    private fun dp(value: Int): Int = Math.round(value * context.resources.displayMetrics.density)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(20), dp(10), dp(20), dp(10))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(64))
        }
        val avatar = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        row.addView(avatar, LinearLayout.LayoutParams(dp(40), dp(40)))
        val name = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(dp(12), 0, dp(12), 0)
        }
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val mark = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(themeColor)
            }
        }
        row.addView(mark, LinearLayout.LayoutParams(dp(16), dp(16)))
        return Holder(row, avatar, name, mark)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        user.loadAvatar(holder.avatar)
        holder.name.text = user.accountName ?: user.nickName ?: ""
        holder.mark.visibility = if (user.isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            users.forEachIndexed { i, u -> u.isSelected = i == holder.bindingAdapterPosition }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = users.size
}
