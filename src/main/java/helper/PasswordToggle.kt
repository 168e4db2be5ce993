/*
 * Flips a password field between visible and masked text, using the icon's selected state as the
 * single record of which mode is active. The open icon is recolored with the given color, while
 * the closed icon is shown as is.
 */
package helper

import android.content.Context
import android.graphics.BitmapFactory
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils

object PasswordToggle {

    fun toggle(context: Context, icon: ImageView, editText: EditText, colorInt: Int) {
        // The state is inverted first, so a first call on an unselected icon reveals the password.
        icon.isSelected = !icon.isSelected
        if (icon.isSelected) {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.password_open)
            icon.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(bitmap, colorInt))
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            icon.setImageResource(R.drawable.password_close)
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the current text.
        val cs = editText.text.toString()
        editText.setSelection(cs.length)
    }
}
