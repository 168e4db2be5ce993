/*
 * Keeps at most one AgreementDialog through a lazily built singleton and reuses it while callers
 * pass the same context.
 */
package agreement

import android.content.Context

import com.tormenix.app.main.model.PrivacyPolicyResult

class AgreementDialogManager private constructor() {

    private var dialog: AgreementDialog? = null

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AgreementDialogManager()
        }
    }

    fun showAgreement(mContext: Context, bean: PrivacyPolicyResult.DataBean) {
        // A dialog tied to another context is dismissed and dropped; a reused dialog keeps its
        // earlier bean, so the new one is ignored.
        if (dialog != null && dialog?.hostContext != mContext) {
            //弹窗与mContext不是强绑定关系，如果二者不相同，需要移除原弹窗，并置空
            dialog?.dismiss()
            dialog = null
        }
        if (dialog == null) {
            //新建弹窗
            dialog = AgreementDialog(mContext, bean)
        }
        dialog?.show()
    }
}
