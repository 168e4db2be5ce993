/*
 * Shows a list of UserModel rows where only one row is selected at a time. Each click clears the
 * isSelected flag on every model, sets it on the model with the clicked row's serverId, and
 * refreshes the whole list so each holder re-binds with the new flag.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.user.model.UserModel
import userlist.UserViewHolder

@SuppressLint("NotifyDataSetChanged")
class UserAdapter(
    private val context: Context,
    private val list: ArrayList<UserModel>,
    private val mode: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every position gets the same layout and holder type, whatever viewType is.
        val view = LayoutInflater.from(context).inflate(R.layout.item_unknown_assign, parent, false)
        return UserViewHolder(
            view, context, mode
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Binding only happens when the holder is a UserViewHolder.
        if (holder is UserViewHolder) {
            val model = list[position]
            holder.bind(model)
            holder.rootLayout.setOnClickListener {
                list.forEach { it.isSelected = false }
                // find returns the first model with this serverId, so if several models share an
                // id, only the first of them is selected.
                val me = list.find { u -> u.serverId == model.serverId }
                me?.isSelected = true
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
