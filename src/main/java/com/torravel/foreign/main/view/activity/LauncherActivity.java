/*
 * Shows the launcher screen and hands its logic to a LauncherPresenter. The presenter is attached
 * and started during setup and calls back into showImage, which loads the image on the main
 * thread. Back presses do nothing here.
 */
package com.torravel.foreign.main.view.activity;

import android.widget.ImageView;

import butterknife.Bind;

import com.torravel.foreign.main.presenter.LauncherPresenter;
import com.torravel.foreign.main.view.behavior.LauncherView;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.health.base.view.activity.BaseActivity;
import com.dravanex.tormenix.R;

public class LauncherActivity extends BaseActivity implements LauncherView{

    @Override
    protected int getLayoutId() {
        return R.layout.launcher_activity;
    }

    @Override
    protected void initViews() {
        // The view is attached before start, so the presenter has a view to call back into when it
        // begins.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    protected void applyTheme() {

    }

    @Bind(R.id.imageView)
    ImageView imageView;
    LauncherPresenter presenter = new LauncherPresenter();
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void showImage(String image) {
        final String imageUrl=image;
        // The presenter may call from another thread, so loading is posted to the UI thread. The
        // null check skips loading if the view has been unbound before the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(imageView!=null)
                    ImageUtils.displayImage(imageUrl, imageView);
            }
        });
    }

    /**
     * The empty body swallows the back key, so this screen cannot be left with back.
     */
    @Override
    public void onBackPressed() {
    }
}
