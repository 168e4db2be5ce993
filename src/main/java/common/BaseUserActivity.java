package common;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.titlebar.TitleBar;

import utils.LocaleUtils;

/**
 * Base of the account screens (change and retrieve password). onCreate builds the content through
 * initBinding (or getLayoutId when no binding is set), then runs initView, initData and
 * initListener in that order. The layout holds the title bar under R.id.titleBar.
 */
public abstract class BaseUserActivity<VB extends ViewBinding> extends FragmentActivity {

    private VB binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        if (binding == null && getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    /** Inflates the binding, stores it with setBinding and sets it as content. */
    public void initBinding() {
    }

    protected abstract void initView();

    protected abstract void initData();

    public void initListener() {
    }

    protected VB getBinding() {
        return binding;
    }

    protected void setBinding(VB binding) {
        this.binding = binding;
    }

    protected TitleBar getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    protected int getThemeColor() {
        return ((BaseApplication) getApplication()).getThemeColor();
    }

    public Context getContext() {
        return this;
    }

    /** These screens show no empty state, so there is nothing to hide. */
    public void hideEmpty() {
    }
}
