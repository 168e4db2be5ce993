package widget

import android.app.AlertDialog
import android.content.Context
import chart.ChartConfig

/**
 * The waist-hip-ratio item of the girth screen: keeps the latest ratio data ([bind]) and, when
 * the item is tapped, shows what it means (its name, the value and its level, and the text).
 */
class DataHelper(private val context: Context?) {

    private var config: ChartConfig? = null

    fun bind(config: ChartConfig) {
        this.config = config
    }

    /** Shows the ratio's explanation for the data bound last. */
    fun hideRefresh() {
        val ctx = context ?: return
        val c = config ?: return
        val level = c.levelNames.getOrNull(c.level)
        val value = if (c.level < 0) "- -" else "%.2f".format(c.value) + (level?.let { " ($it)" } ?: "")
        AlertDialog.Builder(ctx)
            .setTitle(c.name)
            .setMessage(value + "\n\n" + c.textInfo)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
