package api

import bean.PrivacyPolicyResult
import com.tormenix.app.base.ApiHelper
import com.tormenix.app.base.BaseApi
import o0O00O.tormenixOrenpho0Oo0_2
import o0OO00o.tormenixOoOO0o0_2
import o0OO00o.tormenixBelbeDex_2

object PrivacyPolicyApi : BaseApi<PrivacyPolicyApi.Service>() {

    /**
     * Retrofit builds the service only when this lambda is invoked.
     */
    private val creator: () -> Service =
        { retrofit().create(Service::class.java) }

    override fun serviceCreator(): () -> Service {
        return creator
    }

    interface Service {
        @tormenixBelbeDex_2("user/home/privacy_policy")
        fun getPrivacyPolicy(@tormenixOoOO0o0_2("locale") locale: String): tormenixOrenpho0Oo0_2<PrivacyPolicyResult>
    }

    /**
     * The result of getPrivacyPolicy is returned through ApiHelper.wrap.
     */
    fun fetchPrivacyPolicy(locale: String): tormenixOrenpho0Oo0_2<PrivacyPolicyResult> {
        return ApiHelper.wrap(service().getPrivacyPolicy(locale))
    }
}
