package decoder

/**
 * Hands out the adapters of the scale connection open now: the connection code sets the WSP or
 * dual-mode adapter when such a scale connects and clears it when it disconnects; the Wi-Fi
 * pairing screen takes the one it needs. Null when no such scale is connected.
 */
class DecoderFactory private constructor() {

    var wspAdapter: WspAdapter? = null

    var doubleAdapter: DoubleDecoderAdapter? = null

    fun createWspAdapter(): WspAdapter? = wspAdapter

    fun createDoubleAdapter(): DoubleDecoderAdapter? = doubleAdapter

    companion object {
        private val instance = DecoderFactory()

        @JvmStatic
        fun get(): DecoderFactory = instance
    }
}
