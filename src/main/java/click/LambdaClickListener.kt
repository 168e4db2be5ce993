package click

import android.view.View

/** A View.OnClickListener running the given block with the clicked view. */
class LambdaClickListener(private val block: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        block(v)
    }
}
