/*
 * Starts and stops BLE advertising through BleAdvertiser, building the advertised payload by
 * encoding config.tormenixOrenpho00o0() with PayloadEncoder. Each call creates a new advertiser
 * with its own listener, so start and stop share no state here. Both listener classes only log the
 * outcome, tagged with their own class name, and report nothing back to the caller.
 */
package helper

import advertisecallback.AdvertiseListener
import advertiser.BleAdvertiser
import android.content.Context
import com.dravanex.scale.model.BleScaleConfig
import logging.Logger
import payload.PayloadEncoder

object AdvertiseManager {

    fun startAdvertise(context: Context, config: BleScaleConfig) {
        // The payload is encoded from the config at call time, so the advertisement reflects the
        // config's current state when start is called. The two fixed strings are passed through as
        // given.
        BleAdvertiser.create(StartCallback())
            .start(
                context,
                "00:00:00:00:00:00",
                "0000",
                PayloadEncoder.encode(
                    config.tormenixOrenpho00o0()
                )
            )
    }

    fun stopAdvertise(context: Context) {
        BleAdvertiser.create(StopCallback())
            .stop(context)
    }

    class StartCallback : AdvertiseListener {
        override fun onStartSuccess() {
            Logger.i(
                StartCallback::class.java.simpleName,
                "startAdvertise onStartSuccess"
            )
        }

        override fun onStartFailure() {
            Logger.i(
                StartCallback::class.java.simpleName,
                "startAdvertise onStartFailure"
            )
        }
    }

    class StopCallback : AdvertiseListener {
        override fun onStartSuccess() {
            Logger.i(
                StopCallback::class.java.simpleName,
                "stopAdvertise onStartSuccess"
            )
        }

        override fun onStartFailure() {
            Logger.i(
                StopCallback::class.java.simpleName,
                "stopAdvertise onStartFailure"
            )
        }
    }
}
