/*
 * Shows a full-screen overlay of MaskData pages, one MaskView at a time, and moves to the next
 * page on each tap. key_mask_datas gives a single page; otherwise the first-page and second-page
 * extras fill two slots, either of which may be null. After the last page the activity finishes
 * with no transition animation.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.model.MaskData;
import com.torravel.foreign.main.widget.MaskView;
import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class MaskActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rootView)
    ViewGroup rootView;
    boolean needErasure;
    List<MaskData> firstPageData;
    List<MaskData> secondPageData;

    /**
     * Index of the next page to show. showPage increments it only when it actually displays a
     * non-null list.
     */
    int pageIndex;
    List<List<MaskData>> pages;

    @Override
    protected int getLayoutId() {
        return R.layout.mask_activity;
    }

    @Override
    protected void initViews() {
        //是否需要擦除
        needErasure = getIntent().getBooleanExtra("key_need_erasure", false);
        ArrayList<MaskData> datas = getIntent().getParcelableArrayListExtra("key_mask_datas");
        if(datas == null){
            pages = new ArrayList<>(2);
            firstPageData = getIntent().getParcelableArrayListExtra("key_first_page_data");
            secondPageData = getIntent().getParcelableArrayListExtra("key_second_page_data");
            pages.add(firstPageData);
            pages.add(secondPageData);
        }else{
            pages = new ArrayList<>();
            pages.add(datas);
        }

        rootView.setOnClickListener(this);
        // If the first page is null, nothing is shown and pageIndex stays 0. For example, with
        // slots [null, B], the first tap skips slot 0 and shows B (pageIndex becomes 2), and the
        // next tap finishes.
        showPage(pages.get(pageIndex));
    }

    /**
     * 显示某页内容
     */
    private void showPage(List<MaskData> datas) {
        if (datas != null) {
            // The previous page's view is removed so only one MaskView fills the root.
            if(rootView.getChildCount() != 0) {
                rootView.removeAllViews();
            }
            MaskView maskView = new MaskView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            maskView.setLayoutParams(layoutParams);
            maskView.setData(datas);

            rootView.addView(maskView, layoutParams);
            pageIndex ++;
        }
    }


    @Override
    public void onClick(View v) {
        if(pages == null || pages.size() == 0)return;
        // Skips null page slots so a tap never lands on an empty page.
        while (pageIndex < pages.size() && pages.get(pageIndex) == null) {
            pageIndex++;
        }
        if (pageIndex < pages.size()) {
            showPage(pages.get(pageIndex));
        } else {
            finish();
            // Passing 0 and 0 turns off the exit animation.
            this.overridePendingTransition(0, 0);
        }
    }

}
