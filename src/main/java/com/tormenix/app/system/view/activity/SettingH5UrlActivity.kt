/*
 * Lets the user pick the test H5 base URL. It shows the value UrlConfig holds, and each button
 * writes either one preset URL or the text typed into et_modify_url. The choice goes to both the
 * label and UrlConfig. All six buttons send their clicks to this activity's onClick.
 */
package com.tormenix.app.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import activity.BaseBindingActivity
import com.tormenix.app.R
import h5.UrlConfig
import databinding.SettingH5UrlBinding

class SettingH5UrlActivity : BaseBindingActivity<SettingH5UrlBinding>() , View.OnClickListener{

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SettingH5UrlActivity::class.java)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_setting_h5_url
    }

    override fun initBinding() {
        // Inflates the binding and makes its root the content view, so the findViewById lookups in
        // initViews resolve against that tree.
        val binding = SettingH5UrlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun initViews() {
        // Shows the currently stored URL before any button changes it.
        setTestUrlText()
        findViewById<Button>(R.id.api_url).setOnClickListener(this)
        findViewById<Button>(R.id.sit_url).setOnClickListener(this)
        findViewById<Button>(R.id.lqq_url).setOnClickListener(this)
        findViewById<Button>(R.id.lzp_url).setOnClickListener(this)
        findViewById<Button>(R.id.wyf_url).setOnClickListener(this)
        findViewById<Button>(R.id.modify_url).setOnClickListener(this)
    }

    fun setTestUrlText(){
        findViewById<TextView>(R.id.test_h5_url).text = UrlConfig.getTestH5Url()
    }

    override fun onClick(view: View?) {
        // A null view, or an id not listed below, does nothing.
        if (view != null) {
            when(view.id){
                R.id.api_url -> {
                    // Presets are stored exactly as written. Some end in a slash and some don't,
                    // so readers of UrlConfig can get either form.
                    setH5Url("https://h5.app.example/")
                }
                R.id.sit_url ->{
                    setH5Url("https://preview.app.example/")
                }
                R.id.lqq_url ->{
                    setH5Url("http://192.168.2.169:8080")
                }
                R.id.lzp_url ->{
                    setH5Url("http://192.168.2.163:8080")
                }
                R.id.wyf_url ->{
                    setH5Url("http://192.168.2.227:6060/")
                }
                R.id.modify_url ->{
                    // The typed text is used verbatim, with no trimming or validation.
                    setH5Url(findViewById<EditText>(R.id.et_modify_url).text.toString())
                }

            }
        }
    }

    private fun setH5Url(url: String){
        // The label shows the argument itself, not a value read back from UrlConfig.
        findViewById<TextView>(R.id.test_h5_url).text = url
        UrlConfig.setTestH5Url(url)
    }
}
