/*
 * Shows stored scale records in one list and the available users in another, and lets the user
 * assign the checked records to a tapped user. The Builder passes the record list, users, callback
 * and precision flag to the dialog, then calls setupAdapters, which reads them. Tapping a user
 * turns each checked record into a MeasuredDataModel for that user, appends it to dispatchedData
 * and removes the record from the shared list. DataAdapter keys its selection by record index, so
 * the selection is reset after every removal. Dismissal passes the collected models to the
 * callback.
 */
package storage;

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

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.tormenix.app.R;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.measure.model.MeasuredDataModel;
import com.tormenix.app.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import receiver.MeasureReceiver;

import device.DeviceResolver;
import time.TimeUtils;
import format.WeightFormatter;
import unit.UnitSettings;
import dialog.BaseDialog;
import dialog.CommonDialog;
import toast.ToastUtil;
import protocol.ProtocolHelper;
import logging.LogUtil;
import weight.WeightCalculator;
import weight.WeightDisplay;
import quaviVel.ItemListAdapter;
import listener.OnItemClickListener;

public class StorageDataDispatchDialog extends CommonDialog {

    /**
     * Receives the dispatched models on dismissal. When it is null, tapping a user does nothing
     * and dismissal reports nothing.
     */
    StorageDataDispatchDialog.Callback callback;

    /**
     * This is the same list object given to the Builder, so removals made here also change the
     * caller's list.
     */
    ArrayList<ScaleMeasuredBean> measuredBeans;

    RecyclerView dataList;

    RecyclerView userList;

    List<UserModel> users;

    TextView storageTextView;

    StorageDataDispatchDialog.DataAdapter dataAdapter;

    /**
     * Gets one model per dispatched record across all user taps. It is created in setupAdapters,
     * so setupAdapters must run before dismiss.
     */
    List<MeasuredDataModel> dispatchedData;

    /**
     * When true, 2 is ORed into each record's lb precision for display, and the flag is also
     * passed to buildMeasuredData.
     */
    boolean precisionFlag;

    DeviceResolver deviceResolver = new DeviceResolver();

    public StorageDataDispatchDialog(Context context) {
        super(context);
        // Both lists are used right after super(context), so they must already be bound by
        // initViews at that point.
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        userList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void dismiss() {
        // Runs on every dismissal, including the automatic one after the last record is
        // dispatched. The list may be empty if no user was tapped.
        super.dismiss();
        if (callback != null) {
            LogUtil.debug( "StorageDataDispatchDialog","measuredDataModels.size:" + dispatchedData.size());
            callback.onDataDispatched(dispatchedData);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        storageTextView = findViewById(R.id.storageDisTv);
        dataList = findViewById(R.id.datasLv);
        userList = findViewById(R.id.usersLv);
    }

    @Override
    protected void inflateContent(FrameLayout container) {
        LayoutInflater.from(getContext())
                .inflate(R.layout.storage_data_distribution_dialog, container, true);
    }


    /**
     * Must be called after measuredBeans and users are set, as Builder.create does. It sizes
     * dispatchedData from the record count and builds both adapters.
     */
    public void setupAdapters() {
        dispatchedData = new ArrayList<>(measuredBeans.size());
        dataAdapter = new StorageDataDispatchDialog.DataAdapter();
        dataList.setAdapter(dataAdapter);

        StorageDataDispatchDialog.UserAdapter userAdapter = new StorageDataDispatchDialog.UserAdapter();
        userAdapter.setItems(users);
        userAdapter.setOnItemClickListener(new OnItemClickListener<UserModel>() {
            @Override
            public void onItemClick(int position, UserModel user) {
                if (callback != null) {

                    // Selection is read by index from the current record list.
                    List<ScaleMeasuredBean> selectedBeans = dataAdapter.getSelectedBeans();

                    if (selectedBeans == null || selectedBeans.isEmpty()) {
                        ToastUtil.show(getContext(),getContext().getResources().getString(R.string.chooseDatedistribution_selectData));
                        return;
                    }

                    for (ScaleMeasuredBean measuredBean : selectedBeans) {
                        // Marks the VAEight path and stays 0 for every other device.
                        int senCicleCount = 0;
                        BleScaleData bleData = measuredBean.tormenixOrenpho0Oo0();
                        // Finds the device by the record's MAC, so the measuring method can depend
                        // on both device and user.
                        TorraVelDeviceModel deviceModel = deviceResolver.findDeviceByMac(bleData.getMac());
                        if (deviceModel.deviceInfo.isVAEight()){
                            senCicleCount = 3;
                        }
                        // The method and user type are stamped on the record before the device
                        // branch below builds from it.
                        int method = MeasureReceiver.MethodResolver.resolveMethod(deviceModel, user);
                        bleData.setMethod(method);
                        measuredBean.tormenixBelbedex0(user.getUserType());
                        ScaleMeasuredBean replaceBleData = measuredBean;
                        // VAEight records are sent through ProtocolHelper and then get method 7,
                        // and the record itself is used. Other records are replaced by
                        // tormenixOrenpho00oO(), and a null result is skipped without dispatching.
                        if (senCicleCount == 3) {
                            ProtocolHelper.sendMeasureData(measuredBean, true, measuredBean.tormenixObviDor().tormenixO00O00oO());
                            measuredBean.tormenixOrenpho0Oo0().setMethod(7);
                        } else {
                            replaceBleData = measuredBean.tormenixOrenpho00oO();
                        }
                        if (replaceBleData != null) {
                            MeasuredDataModel measuredDataModel = new MeasuredDataModel();
                            measuredDataModel.buildMeasuredData(replaceBleData, user, null, precisionFlag);
                            dispatchedData.add(measuredDataModel);
                        }
                    }

                    // Removes the selected records from the shared list, whether or not a model
                    // was built for each, so the indices of the remaining records shift.
                    measuredBeans.removeAll(selectedBeans);

                    // Example: with 3 records and 2 dispatched, 1 remains, the selection resets
                    // and that record becomes preselected. With all records dispatched, the dialog
                    // closes and reports.
                    if (measuredBeans.size() == 0) {
                        dismiss();
                    } else {
                        // Needed because the indices shifted after removal. Without the reset, the
                        // old flags would mark different records.
                        dataAdapter.resetSelection();
                        dataAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        userList.setAdapter(userAdapter);
    }

    class DataAdapter extends RecyclerView.Adapter<StorageDataDispatchDialog.DataAdapter.DataViewHolder>
            implements View.OnClickListener {

        /**
         * Maps a record index (adapter position minus 1) to its checked state.
         */
        SparseBooleanArray selectedMap = new SparseBooleanArray();
        /**
         * Drives the select-all icon and is kept in step with the map after each tap.
         */
        boolean allSelected = false;

        DataAdapter() {
            resetSelection();
        }

        @Override
        public void onClick(View v) {
            // The tag is the adapter position set in onBindViewHolder.
            int pos = (int) v.getTag();
            // position 0 is the select-all row
            if (pos == 0) {
                allSelected = !allSelected;
                for (int i = 0; i < measuredBeans.size(); i++) {
                    selectedMap.put(i, allSelected);
                }
            } else {
                // Example: tapping adapter row 2 toggles record index 1. Select-all is then
                // recomputed, so unchecking any record unticks it.
                pos = pos - 1;
                boolean selected = selectedMap.get(pos);
                selectedMap.put(pos, !selected);
                allSelected = isAllSelected();
            }
            notifyDataSetChanged();
        }

        /**
         * True only when every index below the list size is checked. An empty list returns true.
         */
        public boolean isAllSelected(){
            for (int i = 0; i < measuredBeans.size(); i++) {
                if (!selectedMap.get(i)){
                    return false;
                }
            }

            return true;
        }

        /**
         * Example: with one record it is checked; with three records, none are.
         */
        public void resetSelection() {
            selectedMap.clear();
            // a single record is preselected
            allSelected = measuredBeans.size() == 1;
            for (int i = 0; i < measuredBeans.size(); i++) {
                selectedMap.put(i, allSelected);
            }
        }

        @Override
        public StorageDataDispatchDialog.DataAdapter.DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only position 0 has view type 0 and gets the select-all layout. Every other row uses
            // the record layout.
            int layoutRes = viewType == 0 ?
                    R.layout.storage_data_select_choose_all :
                    R.layout.storage_data_destribution_data_item;

            View item = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            item.setOnClickListener(this);
            return new StorageDataDispatchDialog.DataAdapter.DataViewHolder(item);
        }

        /**
         * Walks the indices in list order, so the returned records keep their display order. The
         * result is empty when nothing is checked.
         */
        public List<ScaleMeasuredBean> getSelectedBeans() {
            List<ScaleMeasuredBean> selectedBeans = new ArrayList<>();
            for (int i = 0; i < measuredBeans.size(); i++) {
                if (selectedMap.get(i)) {
                    selectedBeans.add(measuredBeans.get(i));
                }
            }
            return selectedBeans;
        }

        @Override
        public int getItemCount() {
            // Adds one row for the select-all header, so 3 records give 4 rows.
            return measuredBeans.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(StorageDataDispatchDialog.DataAdapter.DataViewHolder holder, int position) {
            holder.itemView.setTag(position);

            if (position == 0) {
                int iconId = allSelected ?
                        R.drawable.choose_blue_background :
                        R.drawable.common_icon_checkbox_none;
                holder.checkIcon.setImageResource(iconId);
            } else {
                int pos = position - 1;
                ScaleMeasuredBean measuredBean = measuredBeans.get(pos);
                BleScaleData bleData = measuredBean.tormenixOrenpho0Oo0();
                // Example: precision 1 becomes 3 with the flag set, and 2 stays 2.
                int precision = bleData.getLbPrecision();
                if (precisionFlag){
                    precision |= 2;
                }
                // Computes the weight from the raw value and the current unit setting before
                // formatting it for display.
                float kgWeight = WeightCalculator.Computation.compute(
                        precision,
                        (float) bleData.getWeight(),
                        UnitSettings.getWeightUnit());

                String weightStr = WeightFormatter.format(
                        WeightDisplay.toDisplayValue(kgWeight),
                        getContext());
                holder.weightText.setText(weightStr);
                // The pattern shows month, day, hours and minutes, without the year.
                holder.timeText.setText(TimeUtils.formatDate(bleData.getMeasureTime(),
                        "MM-dd HH:mm"));
                int iconId = selectedMap.get(pos) ?
                        R.drawable.choose_blue_background :
                        R.drawable.common_icon_checkbox_none;
                holder.checkIcon.setImageResource(iconId);
            }
        }

        class DataViewHolder extends RecyclerView.ViewHolder {

            ImageView checkIcon;
            TextView weightText;
            TextView timeText;

            public DataViewHolder(View itemView) {
                super(itemView);
                checkIcon = itemView.findViewById(R.id.chooseDataIv);
                weightText = itemView.findViewById(R.id.dataWeightTv);
                timeText = itemView.findViewById(R.id.dataTimeTv);
            }
        }
    }

    /**
     * Provides the tappable user rows. Taps reach the listener that setupAdapters sets.
     */
    class UserAdapter extends ItemListAdapter<UserModel, UserAdapter.UserViewHolder> {

        class UserViewHolder extends ItemListAdapter.ViewHolder {

            ImageView headImage;
            TextView nameText;

            public UserViewHolder(View itemView) {
                super(itemView);
                bindViews(itemView);
            }

            private void bindViews(View itemView) {
                headImage = itemView.findViewById(R.id.userHeadIv);
                nameText = itemView.findViewById(R.id.userNameTv);
            }
        }

        @Override
        protected UserAdapter.UserViewHolder createViewHolder(View itemView) {
            return new UserAdapter.UserViewHolder(itemView);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.storage_data_distribution_user_item;
        }

        @Override
        protected void bindViewHolder(UserAdapter.UserViewHolder holder, UserModel user) {
            user.loadAvatar(holder.headImage);
            holder.nameText.setText(user.getNickName());
        }

    }

    /**
     * Called from dismiss with every model built while the dialog was open.
     */
    public interface Callback {

        void onDataDispatched(List<MeasuredDataModel> measuredDataModels);

    }

    /**
     * Collects the inputs, then create wires them into a new dialog.
     */
    public static class Builder extends CommonDialog.Builder<StorageDataDispatchDialog> {

        StorageDataDispatchDialog.Callback callback;

        ArrayList<ScaleMeasuredBean> measuredBeans;

        List<UserModel> users;

        boolean precisionFlag;

        public Builder setPrecisionFlag(boolean precisionFlag) {
            this.precisionFlag = precisionFlag;
            return this;
        }

        @Override
        public StorageDataDispatchDialog create() {
            // Sets the single button label before initButtons runs.
            buttonTexts = new String[]{context.getResources().getString(R.string.delete_data_and_exit)};
            initButtons();
            StorageDataDispatchDialog dialog = new StorageDataDispatchDialog(context);
            super.setupDialog(dialog);
            // These fields are assigned after setupDialog and before setupAdapters, because
            // setupAdapters reads measuredBeans and users and the user taps read callback and
            // precisionFlag.
            dialog.measuredBeans = this.measuredBeans;
            dialog.users = this.users;
            dialog.callback = this.callback;
            dialog.precisionFlag = this.precisionFlag;
            dialog.setupAdapters();
            return dialog;
        }


        public StorageDataDispatchDialog.Builder setCallback(StorageDataDispatchDialog.Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The list is kept by reference, and the dialog shrinks it as records are dispatched.
         */
        public StorageDataDispatchDialog.Builder setMeasuredBeans(ArrayList<ScaleMeasuredBean> measuredBeans) {
            this.measuredBeans = measuredBeans;
            return this;
        }

        public StorageDataDispatchDialog.Builder setUsers(List<UserModel> users) {
            this.users = users;
            return this;
        }

    }

}
