/*
 * Binds a user model into a list row showing the avatar, the display name and a selection state
 * icon. The views are looked up once in the constructor, and bind can run many times as rows are
 * recycled. The icon is rebuilt on every bind from isSelected.
 */
package userlist

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.other.widget.imageview.CircleImageView
import com.tormenix.app.user.model.UserModel

class UserViewHolder(itemView: View, private val context: Context,
                     private val color: Int) : RecyclerView.ViewHolder(itemView) {
    private val avatar = itemView.findViewById<CircleImageView>(R.id.avatarIv)
    private val nameText = itemView.findViewById<TextView>(R.id.nameTv)
    val rootLayout = itemView.findViewById<RelativeLayout>(R.id.root_rl)
    private val stateIcon = itemView.findViewById<ImageView>(R.id.stateIv)
    fun bind(userModel: UserModel) {
        userModel.loadAvatar(avatar)
        nameText.text = userModel.displayName
        // Selected users show the chosen background tinted with the given color
        val bitmap = if (userModel.isSelected) {
            // A selected row decodes a new bitmap from the resource on each bind, while an
            // unselected row takes its bitmap straight from the drawable without recoloring.
            ImageUtils.replaceColorPixExceptWhite(
                    BitmapFactory.decodeResource(context.resources, R.drawable.choose_blue_background), color)
        } else {
            (context.resources.getDrawable(R.drawable.unchoose_background) as BitmapDrawable).bitmap
        }
        stateIcon.setImageBitmap(bitmap)
    }
}
