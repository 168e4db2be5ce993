package ext

import android.view.View

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

import utils.LocaleUtils

private val idCounter = AtomicInteger(1)

/** 将该 [Date] 按 [format] 格式化。 */
fun Date.formatWith(format: String): String =
    LocaleUtils.formatDate(this, format)

/** 包装 [View.generateViewId]。 */
fun generateViewId(): Int = View.generateViewId()
