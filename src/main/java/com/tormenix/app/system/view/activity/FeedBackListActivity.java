/*
 * Shows the feedback the user has sent before. initView creates a FeedbackPresenter, registers
 * this activity as its view and asks it to load previous feedback, passing null. The presenter
 * returns the list through showFeedbackList, which hands it to the adapter. Tapping a row opens
 * FeedbackDetailActivity for that item. initView reads the binding that inflateContent sets.
 */
package com.tormenix.app.system.view.activity;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.system.model.FeedBackModel;
import com.tormenix.app.user.view.activity.FeedbackDetailActivity;

import java.util.List;

import app.settings2.FeedbackPresenter;

import callback.FeedBackCallback;

import activity.BaseBindingActivity;

import decoration.SpaceDecoration;


import com.tormenix.app.system.view.adapter.FeedBackAdapter;

import listener.OnItemClickListener;

import databinding.FeedBackListBinding;

/**
 * 描述：意见反馈记录
 */
public class FeedBackListActivity extends BaseBindingActivity<FeedBackListBinding> implements FeedBackCallback {

    FeedbackPresenter presenter;

    FeedBackAdapter adapter;

    // The view FeedBackListActivity_ViewBinding (ButterKnife) binds.
    RecyclerView recycleView;

    @Override
    protected void setupTitleBar() {
        getTitleBar().setTitle(getString(R.string.feedback_record)).applyStyle(getThemeConfig());
    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    protected void initView() {
        presenter = new FeedbackPresenter();
        presenter.setView(this);
        // The argument is null. The loaded list comes back through showFeedbackList, not as a
        // return value.
        presenter.loadPreviousFeedbacks(null);

        getBinding().recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The 8 dp gap between rows is converted to pixels for the screen density, e.g. 16 px at
        // density 2.0.
        getBinding().recycleView.addItemDecoration(new SpaceDecoration(DimensionUtils.dp2px(8.0F)));

        adapter = new FeedBackAdapter(this);
        getBinding().recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener<FeedBackModel>() {
            @Override
            public void onItemClick(int position, FeedBackModel feedBackModel) {
                // The detail screen's companion factory builds an intent that carries the tapped
                // model.
                startActivity(FeedbackDetailActivity.Companion.newIntent(FeedBackListActivity.this, feedBackModel));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feed_back_list_activity;
    }

    @Override
    public void inflateContent() {
        setBinding(FeedBackListBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    public void showFeedbackList(List<FeedBackModel> data) {
        // Replaces the adapter's rows with the presenter's list. It uses the adapter created in
        // initView.
        adapter.setData(data);
    }
}
