package push

import android.content.Context
import utils.PushUtils

/** Push start-up of the application: registers for pushes when Google services are there. */
object PushSetup {

    @JvmStatic
    fun setup(context: Context) {
        PushUtils.checkGoogleService(context)
        PushUtils.startPush(context)
    }
}
