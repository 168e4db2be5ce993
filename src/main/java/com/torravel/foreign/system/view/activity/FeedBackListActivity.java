/*
 * Shows a list of feedback records. initViews creates and attaches a FeedBackPresenter, asks it to
 * load the list, and sets up a vertical RecyclerView with 8dp item spacing and a FeedBackAdapter.
 * The presenter delivers results to onFeedbackListLoaded, which hands them to the adapter. Tapping
 * an item opens FeedbackDetailActivity for that record.
 */
package com.torravel.foreign.system.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.base.view.listener.ItemClickListener;
import com.torravel.foreign.other.density.DensityUtil;
import com.torravel.foreign.other.widget.recycleview.decoration.SpaceItemDecoration;
import com.torravel.foreign.system.model.FeedbackModel;
import com.torravel.foreign.system.presenter.impl.FeedBackPresenter;
import com.torravel.foreign.system.view.contract.FeedBackView;
import com.torravel.foreign.system.view.adapter.FeedBackAdapter;
import com.torravel.foreign.user.view.activity.FeedbackDetailActivity;
import com.dravanex.tormenix.R;

import java.util.List;

/**
 * 反馈记录界面
 */
public class FeedBackListActivity extends BaseActivity implements FeedBackView  {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    FeedBackPresenter feedBackPresenter;
    FeedBackAdapter feedBackAdapter;

    @Override
    protected void initViews() {
        feedBackPresenter = new FeedBackPresenter();

        feedBackPresenter.attachView(this);
        feedBackPresenter.loadFeedbackList((String) null);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(8.0F)));
        feedBackAdapter = new FeedBackAdapter(this);
        recycleView.setAdapter(feedBackAdapter);

        feedBackAdapter.setOnItemClickListener(new ItemClickListener<FeedbackModel>() {
            @Override
            public void onItemClick(int position, FeedbackModel item) {
                startActivity(FeedbackDetailActivity.Companion.newIntent(FeedBackListActivity.this, item));
            }
        });
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setTitle(getString(R.string.feedback_record)).setThemeColor(getThemeColor());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_list_activity;
    }

    /**
     * Left empty because this screen only lists feedback and never sends any.
     */
    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onFeedbackListLoaded(List<FeedbackModel> feedbackModels) {
        feedBackAdapter.setData(feedbackModels);
    }
}
