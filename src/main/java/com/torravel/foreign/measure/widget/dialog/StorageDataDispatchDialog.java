/*
 * A dialog for assigning stored scale records to users. The upper list shows the pending records
 * with checkboxes behind a select-all row, and the lower list shows the users. Clicking a user
 * turns each selected record into a MeasuredData for that user, collects it in dispatchedData, and
 * removes those records from the pending list. Once no records remain, the dialog dismisses
 * itself, and dismissal hands everything collected to the listener. The Builder must set the
 * records, users and listener before setupAdapters runs, because both adapters read those fields
 * directly.
 */
package com.torravel.foreign.measure.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.torravel.foreign.base.adapter.list.BaseListAdapter;
import com.torravel.foreign.base.adapter.listener.OnItemClickListener;
import com.torravel.foreign.domain.utils.date.DateUtil;
import com.torravel.foreign.domain.utils.log.LogUtil;
import com.torravel.foreign.measure.MeasureUnit;
import com.torravel.foreign.measure.model.MeasuredData;
import com.torravel.foreign.other.utils.ToastUtils;
import com.torravel.foreign.other.widget.dialog.AbstractDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.user.model.UserInfo;
import com.dravanex.tormenix.R;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.StoredScaleData;

import java.util.ArrayList;
import java.util.List;

public class StorageDataDispatchDialog extends AbstractDialog {
    List<UserInfo> users;
    @Bind(R.id.datasLv)
    RecyclerView datasLv;
    @Bind(R.id.usersLv)
    RecyclerView usersLv;
    @Bind(R.id.storageDisTv)
    TextView storageDisTv;

    DataListAdapter dataAdapter;
    /**
     * Accumulates the results across several user clicks; it is reported once, on dismiss.
     */
    List<MeasuredData> dispatchedData;

    /**
     * The same list object the Builder received, so removing assigned records here also shrinks
     * the caller's list.
     */
    ArrayList<StoredScaleData> measuredData;
    DataDispatchListener listener;

    public StorageDataDispatchDialog(Context context) {
        super(context);
        // Relies on the superclass constructor having already inflated and bound the views;
        // otherwise datasLv would still be null here.
        datasLv.setLayoutManager(new LinearLayoutManager(getContext()));
        usersLv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initContent(FrameLayout contentLayout) {
        LayoutInflater.from(getContext()).inflate(R.layout.storage_data_distribution_dialog, contentLayout, true);
    }

    public void setupAdapters() {
        // The size is only an initial capacity; the list starts empty.
        dispatchedData = new ArrayList<MeasuredData>(measuredData.size());

        dataAdapter = new DataListAdapter();
        datasLv.setAdapter(dataAdapter);

        UserListAdapter userAdapter = new UserListAdapter();
        userAdapter.setItems(users);
        userAdapter.setOnItemClickListener(new OnItemClickListener<UserInfo>() {
            @Override
            public void onItemClick(int position, UserInfo item) {
                // Without a listener, a user click does nothing at all.
                if (listener != null) {
                    List<StoredScaleData> selectedDatas = dataAdapter.getSelectedItems();
                    if (selectedDatas == null || selectedDatas.isEmpty()) {
                        ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.chooseDatedistribution_selectData));
                    } else {
                        for (StoredScaleData model : selectedDatas) {
                            // Writes the user into the stored record itself before converting it.
                            // A record whose buildUserData returns null is skipped, but it is
                            // still removed from the pending list below.
                            model.setUser(item.getScaleUser());
                            StoredScaleData afterModel = model.buildUserData();
                            if (afterModel != null) {
                                MeasuredData measuredData = new MeasuredData();
                                measuredData.setScaleData(afterModel.getBleScaleData(), item);
                                dispatchedData.add(measuredData);
                            }
                        }

                        // Removes the selected records whether or not they converted; equality
                        // decides which entries go.
                        measuredData.removeAll(selectedDatas);
                        if (measuredData.size() == 0) {
                            dismiss();
                        } else {
                            // Reset is needed because the selection is keyed by index, and the
                            // indices shift after removal. If exactly one record remains, it
                            // becomes preselected.
                            dataAdapter.resetSelection();
                            dataAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        usersLv.setAdapter(userAdapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            // Runs on every dismissal while a listener is set, so the listener gets the list even
            // when it is empty.
            LogUtil.log("StorageDataDispatchDialog", "measuredDataModels.size:" + dispatchedData.size());
            listener.onDataDispatched(dispatchedData);
        }
    }

    /**
     * Row 0 is the select-all row, and row p shows record p - 1. The selected map is keyed by
     * record index, not by row position.
     */
    class DataListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        boolean allSelected = false;
        SparseBooleanArray selected = new SparseBooleanArray();

        DataListAdapter() {
            resetSelection();
        }

        public List<StoredScaleData> getSelectedItems() {
            List<StoredScaleData> selectedItems = new ArrayList<>();
            for (int i = 0; i < measuredData.size(); i++) {
                if (selected.get(i)) {
                    selectedItems.add(measuredData.get(i));
                }
            }
            return selectedItems;
        }

        // A single record is preselected; otherwise nothing is selected
        public void resetSelection() {
            selected.clear();
            // For example, with one record allSelected is true and that record starts checked;
            // with two or more records, nothing starts checked.
            allSelected = measuredData.size() == 1;
            for (int i = 0; i < measuredData.size(); i++) {
                selected.put(i, allSelected);
            }
        }

        public boolean isAllSelected() {
            // An empty record list counts as all selected.
            for (int i = 0; i < measuredData.size(); i++) {
                if (!selected.get(i)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int res = 0;
            if (viewType == 0) {
                res = R.layout.storage_data_select_choose_all;
            } else {
                res = R.layout.storage_data_destribution_data_item;
            }

            View v = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
            // Every row, including the header, routes its click to this adapter, which reads the
            // row position from the tag set in onBindViewHolder.
            v.setOnClickListener(this);
            return new DataViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            dataViewHolder.itemView.setTag(position);

            if (position == 0) {
                dataViewHolder.chooseIcon.setImageResource(allSelected ? R.drawable.choose_blue_background : R.drawable.common_icon_checkbox_none);
            } else {
                int dataIdx = position - 1;
                BleScaleData data = measuredData.get(dataIdx).getBleScaleData();

                dataViewHolder.weightText.setText(MeasureUnit.formatWeight((float) data.getWeight(), getContext()));
                dataViewHolder.timeText.setText(DateUtil.format(data.getMeasureTime(), "MM-dd HH:mm"));
                dataViewHolder.chooseIcon.setImageResource(selected.get(dataIdx) ? R.drawable.choose_blue_background : R.drawable.common_icon_checkbox_none);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the select-all header.
            return measuredData.size() + 1;
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (position == 0) {
                // Toggling the header applies the new state to every record.
                allSelected = !allSelected;
                for (int i = 0; i < measuredData.size(); i++) {
                    selected.put(i, allSelected);
                }
            } else {
                // SparseBooleanArray returns false for a missing key, so an unset index reads as
                // unselected.
                boolean s = selected.get(position - 1);
                selected.put(position - 1, !s);
                // Recomputed so the header's check mark follows once the last record is checked or
                // any record is unchecked.
                allSelected = isAllSelected();
            }
            notifyDataSetChanged();
        }

        class DataViewHolder extends RecyclerView.ViewHolder {
            ImageView chooseIcon;
            TextView weightText;
            TextView timeText;

            public DataViewHolder(View itemView) {
                super(itemView);
                chooseIcon = (ImageView) itemView.findViewById(R.id.chooseDataIv);
                weightText = (TextView) itemView.findViewById(R.id.dataWeightTv);
                timeText = (TextView) itemView.findViewById(R.id.dataTimeTv);
            }
        }
    }

    /**
     * Shows each user's avatar and name. Click handling comes from BaseListAdapter through the
     * listener set in setupAdapters.
     */
    class UserListAdapter extends BaseListAdapter {

        @Override
        protected BaseViewHolder createViewHolder(View v) {
            return createUserViewHolder(v);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder holder, Object item) {
            bindUser((UserViewHolder) holder, (UserInfo) item);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.storage_data_distribution_user_item;
        }

        protected UserViewHolder createUserViewHolder(View v) {
            return new UserViewHolder(v);
        }

        protected void bindUser(UserViewHolder holder, UserInfo item) {
            // UserInfo draws its own avatar into the image view.
            item.showAvatar(holder.userHeadIv);
            holder.userNameTv.setText(item.getName());
        }

        class UserViewHolder extends BaseViewHolder {
            @Bind(R.id.userHeadIv)
            ImageView userHeadIv;
            @Bind(R.id.userNameTv)
            TextView userNameTv;

            public UserViewHolder(View view) {
                super(view);
            }
        }
    }

    public interface DataDispatchListener {
        void onDataDispatched(List<MeasuredData> measuredDataModels);
    }

    /**
     * Collects the records, users and listener, then builds a dialog with a single button.
     */
    public static class Builder extends BaseDialog.DialogBuilder {
        ArrayList<StoredScaleData> measuredData;
        List<UserInfo> users;
        DataDispatchListener listener;

        @Override
        public BaseDialog create() {
            return build();
        }

        public Builder setMeasuredData(ArrayList<StoredScaleData> measuredData) {
            this.measuredData = measuredData;
            return this;
        }

        public Builder setUsers(List<UserInfo> users) {
            this.users = users;
            return this;
        }

        public Builder setListener(DataDispatchListener listener) {
            this.listener = listener;
            return this;
        }

        public StorageDataDispatchDialog build() {
            // Sets the button text before applyDefaults and applyTo run, so the text is carried
            // into the dialog.
            buttonTexts = new String[]{context.getResources().getString(R.string.delete_data_and_exit)};
            applyDefaults();
            StorageDataDispatchDialog dialog = new StorageDataDispatchDialog(context);
            applyTo(dialog);
            dialog.measuredData = this.measuredData;
            dialog.users = this.users;
            dialog.listener = this.listener;
            // Must come after the three fields are assigned; setupAdapters reads measuredData's
            // size and the users list.
            dialog.setupAdapters();
            return dialog;
        }
    }
}
