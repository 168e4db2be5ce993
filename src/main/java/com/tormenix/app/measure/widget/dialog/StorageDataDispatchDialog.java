/*
 * Shows stored scale readings in one list and users in another, so readings can be checked and
 * then assigned by tapping a user. Builder.create fills the dialog's shared fields and then calls
 * setupAdapters. A user tap builds MeasuredDataModel objects for the checked readings into
 * measuredDataModels, removes those readings from scaleDatas, and either refreshes the list or
 * dismisses. dismiss hands the collected models to the DispatchListener, while DataAdapter keeps
 * per-reading check state behind a select-all row at position 0.
 */
package com.tormenix.app.measure.widget.dialog;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravanex.tormenix.R;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.measure.model.MeasuredDataModel;
import com.tormenix.app.other.widget.dialog.BaseCustomDialog;
import com.tormenix.app.other.widget.dialog.BaseDialog;
import com.tormenix.app.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import device.DeviceHelper;

import method.MethodHelper;

import weight.WeightUtil;

import toast.ToastUtil;

import adapter.BaseListAdapter;

import date.DateUtil;

import log.Logger;

import listener.OnItemClickListener;

public class StorageDataDispatchDialog extends BaseCustomDialog {
    @BindView(R.id.storageDisTv)
    TextView storageDisTv;
    @BindView(R.id.datasLv)
    RecyclerView datasLv;
    @BindView(R.id.usersLv)
    RecyclerView usersLv;

    /**
     * This is the same list object the Builder received, so removals made here also change the
     * caller's list.
     */
    ArrayList<ScaleMeasuredBean> scaleDatas;
    List<UserModel> users;

    DispatchListener listener;

    DataAdapter dataAdapter;

    DeviceHelper deviceHelper = new DeviceHelper();

    List<MeasuredDataModel> measuredDataModels;

    public StorageDataDispatchDialog(Context context) {
        super(context);
        // datasLv and usersLv are used straight after super(context), so the base dialog must have
        // bound them by then.
        datasLv.setLayoutManager(new LinearLayoutManager(getContext()));
        usersLv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each call passes the models gathered so far, which is an empty list if no user was
        // tapped; measuredDataModels is only non-null once setupAdapters has run.
        if (listener != null) {
            Logger.d("StorageDataDispatchDialog", "measuredDataModels.size:" + measuredDataModels.size());
            listener.onDispatch(measuredDataModels);
        }
    }

    public void setupAdapters() {
        // Requires scaleDatas and users to be set first; Builder.create assigns them just before
        // calling this.
        measuredDataModels = new ArrayList<>(scaleDatas.size());
        dataAdapter = new DataAdapter();
        datasLv.setAdapter(dataAdapter);
        UserListAdapter userListAdapter = new UserListAdapter();
        OnItemClickListener<UserModel> onItemClickListener = (position, data) -> {
            // With no listener set, tapping a user does nothing.
            if (listener != null) {
                List<ScaleMeasuredBean> selectedBeans = dataAdapter.getSelectedData();
                if (selectedBeans == null || selectedBeans.isEmpty()) {
                    ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.chooseDatedistribution_selectData));
                    return;
                }
                for (ScaleMeasuredBean bean : selectedBeans) {
                    BleScaleData bleScaleData = bean.tormenixObviDor();
                    // The device is looked up by the reading's MAC address, and the result of
                    // resolveMethod for that device and the tapped user is stored on the reading.
                    TorraVelDeviceModel deviceModel = deviceHelper.findDevice(bleScaleData.getMac());
                    bleScaleData.setMethod(MethodHelper.INSTANCE.resolveMethod(deviceModel, data));
                    bean.tormenixQuaviVel(data.getId());
                    // A model is built only when tormenixOrenpho00oO() is non-null, but every
                    // selected bean is still removed below.
                    if (bean.tormenixOrenpho00oO() != null) {
                        MeasuredDataModel measuredDataModel = new MeasuredDataModel();
                        measuredDataModel.buildMeasuredData(bleScaleData, data);
                        measuredDataModels.add(measuredDataModel);
                    }
                }
                // Removing the assigned beans shifts the remaining readings to lower indexes, so
                // the index-keyed check states no longer match and initChecked below rebuilds
                // them. Example: with four readings and the first two assigned, two remain at
                // indexes 0 and 1, both unchecked.
                scaleDatas.removeAll(selectedBeans);
                // When nothing is left to assign, the dialog closes, and dismiss then calls the
                // listener.
                if (scaleDatas.size() == 0) {
                    dismiss();
                } else {
                    dataAdapter.initChecked();
                    dataAdapter.notifyDataSetChanged();
                }
            }
        };
        userListAdapter.setData(users);
        userListAdapter.setOnItemClickListener(onItemClickListener);
        usersLv.setAdapter(userListAdapter);
    }

    @Override
    protected void inflateContent(FrameLayout content) {
        LayoutInflater.from(getContext()).inflate(R.layout.storage_data_distribution_dialog, content, true);
    }

    /**
     * Supplies the user row layout and holder and fills each row with the user's avatar and name;
     * the chosen UserModel reaches the listener set in setupAdapters.
     */
    class UserListAdapter extends BaseListAdapter<UserModel, UserListAdapter.UserViewHolder> {

        @Override
        protected int getLayoutId() {
            return R.layout.storage_data_distribution_user_item;
        }

        @Override
        protected UserViewHolder onCreateViewHolder(View root) {
            return new UserViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(UserViewHolder holder, UserModel data) {
            data.loadHead(holder.userHeadIv);
            holder.userNameTv.setText(data.getName());
        }

        class UserViewHolder extends BaseViewHolder {

            @BindView(R.id.userHeadIv)
            ImageView userHeadIv;
            @BindView(R.id.userNameTv)
            TextView userNameTv;

            public UserViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    //选中状态等价于选择使用用户录入
    class DataAdapter extends RecyclerView.Adapter<DataAdapter.DataViewHolder> implements View.OnClickListener {
        /**
         * Check state per reading, keyed by its index in scaleDatas, which is the adapter position
         * minus one because position 0 is the select-all row.
         */
        SparseBooleanArray checkedStates = new SparseBooleanArray();
        boolean allChecked = false;

        DataAdapter() {
            initChecked();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the adapter position written in onBindViewHolder. Example: with three
            // readings, tapping position 2 flips scaleDatas index 1, and then allChecked is
            // recomputed over all three.
            int position = (int) v.getTag();
            // The select-all row flips allChecked and copies the new value to every reading.
            if (position == 0) {
                allChecked = !allChecked;
                for (int i = 0; i < scaleDatas.size(); i++)
                    checkedStates.put(i, allChecked);
            } else {
                boolean checked = checkedStates.get(position - 1);
                checkedStates.put(position - 1, !checked);
                allChecked = isAllChecked();
            }
            notifyDataSetChanged();
        }

        public boolean isAllChecked() {
            // An index never put in checkedStates reads as false, so such a reading counts as
            // unchecked.
            for (int i = 0; i < scaleDatas.size(); i++) {
                if (!checkedStates.get(i))
                    return false;
            }
            return true;
        }

        public void initChecked() {
            checkedStates.clear();
            // A lone reading starts checked, so one tap on a user assigns it; with two or more
            // readings, or none, everything starts unchecked.
            allChecked = scaleDatas.size() == 1;
            for (int i = 0; i < scaleDatas.size(); i++)
                checkedStates.put(i, allChecked);
        }


        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // View type 0 is the select-all header; every other position uses the reading row
            // layout.
            int layoutId = viewType == 0 ? R.layout.storage_data_select_choose_all : R.layout.storage_data_destribution_data_item;
            View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

            // The adapter itself handles clicks on every row, including the header, and tells rows
            // apart by the position tag.
            root.setOnClickListener(this);

            return new DataViewHolder(root);
        }

        public List<ScaleMeasuredBean> getSelectedData() {
            // Beans come back in list order, and these same objects are later passed to
            // scaleDatas.removeAll.
            List<ScaleMeasuredBean> selectedBeans = new ArrayList<>();
            for (int i = 0; i < scaleDatas.size(); i++)
                if (checkedStates.get(i)) {
                    selectedBeans.add(scaleDatas.get(i));
                }
            return selectedBeans;
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
            // Rewritten on every bind because rows are recycled, so onClick always reads the
            // current position.
            holder.itemView.setTag(position);
            if (position == 0) {
                holder.chooseIv.setImageResource(allChecked ? R.drawable.choose_blue_background : R.drawable.common_icon_checkbox_none);
            } else {
                ScaleMeasuredBean bean = scaleDatas.get(position - 1);
                BleScaleData bleScaleData = bean.tormenixObviDor();
                holder.weightTv.setText(WeightUtil.formatWeight((float) bleScaleData.getWeight(), getContext(), false));
                holder.timeTv.setText(DateUtil.formatTime(bleScaleData.getMeasureTime(), "MM-dd HH:mm"));
                holder.chooseIv.setImageResource(checkedStates.get(position - 1) ? R.drawable.choose_blue_background : R.drawable.common_icon_checkbox_none);
            }
        }

        @Override
        public int getItemCount() {
            // One extra item for the select-all row at position 0.
            return scaleDatas.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        class DataViewHolder extends RecyclerView.ViewHolder {

            ImageView chooseIv;
            TextView weightTv;
            TextView timeTv;

            public DataViewHolder(View itemView) {
                super(itemView);
                // Both row layouts share this holder; weightTv and timeTv are only read for
                // positions above 0, so the header needs only chooseIv.
                chooseIv = itemView.findViewById(R.id.chooseDataIv);
                weightTv = itemView.findViewById(R.id.dataWeightTv);
                timeTv = itemView.findViewById(R.id.dataTimeTv);
            }
        }
    }

    public interface DispatchListener {
        void onDispatch(List<MeasuredDataModel> measuredDataModels);
    }

    public static class Builder extends BaseDialog.Builder<StorageDataDispatchDialog> {

        ArrayList<ScaleMeasuredBean> scaleDatas;
        List<UserModel> users;

        DispatchListener listener;

        @Override
        public StorageDataDispatchDialog create() {
            // One button label is set and the buttons are built before the dialog exists, and
            // apply(dispatchDialog) runs before any of this dialog's own fields are set.
            buttonLabels = new String[]{context.getResources().getString(R.string.delete_data_and_exit)};
            buildButtons();
            StorageDataDispatchDialog dispatchDialog = new StorageDataDispatchDialog(context);
            apply(dispatchDialog);
            // These must be assigned before setupAdapters, which sizes measuredDataModels from
            // scaleDatas and whose DataAdapter reads scaleDatas when constructed; a null
            // scaleDatas makes it throw.
            dispatchDialog.scaleDatas = scaleDatas;
            dispatchDialog.users = users;
            dispatchDialog.listener = listener;
            dispatchDialog.setupAdapters();
            return dispatchDialog;
        }

        public Builder setScaleDatas(ArrayList<ScaleMeasuredBean> scaleDatas) {
            this.scaleDatas = scaleDatas;
            return this;
        }

        public Builder setListener(DispatchListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUsers(List<UserModel> users) {
            this.users = users;
            return this;
        }
    }

}
