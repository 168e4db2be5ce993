package lifecycle

/** The two set-up steps a screen runs when it is created: build its views, then load its data. */
interface InitCallback {
    fun initView()

    fun initData()
}
