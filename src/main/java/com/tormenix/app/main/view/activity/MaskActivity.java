/*
 * Shows a full-screen overlay built from mask data in the launching intent, one page per tap, and
 * closes after the last page. initData builds the page list and shows the first page. Each tap on
 * the container calls onClick, which skips null pages and either shows the next page or finishes.
 * addMaskPage swaps the displayed MaskView and advances pageIndex, so once a page is shown the
 * index points at the next one.
 */
package com.tormenix.app.main.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tormenix.app.R;
import com.tormenix.app.main.model.MaskDataModel;

import java.util.ArrayList;
import java.util.List;

import widget.MaskView;

import activity.BaseBindingActivity;

import binding.MaskActivityBinding;

public class MaskActivity extends BaseBindingActivity<MaskActivityBinding> implements View.OnClickListener {
    List<MaskDataModel> firstPageData, secondPageData;
    List<List<MaskDataModel>> maskPages;
    boolean needErasure;
    int pageIndex;
    ViewGroup rootView;

    private void addMaskPage(List<MaskDataModel> maskDataModelList) {
        if (maskDataModelList == null) {
            return;
        }
        // Keeps a single MaskView in the container by removing the previous page first.
        if (getBinding().maskContainer.getChildCount() != 0) {
            getBinding().maskContainer.removeAllViews();
        }
        MaskView view = new MaskView(this);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(mLayoutParams);
        view.setMasks(maskDataModelList);
        getBinding().maskContainer.addView(view, mLayoutParams);
        // Advanced only after a page is shown. A null list returns above without moving the index,
        // and onClick's skip loop steps past it. Example with two pages: initData shows page 0 and
        // sets 1, the first tap shows page 1 and sets 2, and the second tap finishes.
        pageIndex++;
    }

    @Override
    public void onClick(View v) {
        if (maskPages == null || maskPages.size() == 0) {
            return;
        }
        // Skips pages whose intent extra was absent, so a missing first or second page does not
        // stop the sequence.
        while (pageIndex < maskPages.size() && maskPages.get(pageIndex) == null) {
            pageIndex++;
        }
        if (pageIndex < maskPages.size()) {
            addMaskPage(maskPages.get(pageIndex));
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mask_activity;
    }

    @Override
    protected void initData() {
        needErasure = getIntent().getBooleanExtra("key_need_erasure", false);
        // A list under this key makes a one-page mask that closes on the first tap. Without it,
        // the two separate page extras are used, and either may be null.
        ArrayList<MaskDataModel> maskDataModels = getIntent().getParcelableArrayListExtra("key_mask_datas");
        if (maskDataModels == null) {
            maskPages = new ArrayList<>(2);
            firstPageData = getIntent().getParcelableArrayListExtra("key_first_page_data");
            secondPageData = getIntent().getParcelableArrayListExtra("key_second_page_data");
            maskPages.add(firstPageData);
            maskPages.add(secondPageData);
        } else {
            maskPages = new ArrayList<>();
            maskPages.add(maskDataModels);
        }
        getBinding().maskContainer.setOnClickListener(this);
        addMaskPage(maskPages.get(pageIndex));
    }

    @Override
    public void initView() {
        setBinding(MaskActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }
}
