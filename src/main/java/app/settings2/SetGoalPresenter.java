/*
 * Saves a user's weight or body-fat goal and gathers the latest weighing data plus scale details
 * for an ItemsView. saveGoal picks a path: with an account user it updates the server flags, then
 * the goal, and on success stores the not-reached flags locally; otherwise it edits the stored
 * User directly. Both paths end by replacing the current user in UserStore, broadcasting
 * action_user_list_update and closing the view, so setView must be called first.
 */
package app.settings2;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseSubscriber;
import com.tormenix.app.domain.base.exception.MyNetworkException;
import com.tormenix.app.domain.user.bean.UserGoalBean;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;
import com.tormenix.app.user.model.UserModel;

import java.util.Date;
import java.util.List;

import com.tormenix.app.domain.measure.MeasuredData;

import utils.LocaleUtils;

import repository.UserRepository;

import user.User;

import repository.DeviceRepository;
import device.ScaleRepository;

import repository.MeasuredDataRepository;

import goal.GoalRepository;
import goal.FlagRepository;

import store.UserStore;

import reactive.Observable;

import functions.FlatMapFunc;
import functions.ValueConsumer;

import app.ui.callback.ItemsView;

import goal.GoalData;

import mapper.MeasuredDataMapper;

import logging.Logger;

import toast.ToastUtils;

import prefs.SpStore;

import user.scale.UserMapper;

public class SetGoalPresenter {
    ItemsView view;
    GoalRepository goalRepository =new GoalRepository();
    FlagRepository flagRepository =new FlagRepository();
    ScaleRepository scaleRepository=new ScaleRepository();
    DeviceRepository deviceRepository =new DeviceRepository();
    UserRepository userRepository =new UserRepository();
    UserMapper userMapper =new UserMapper();

    /**
     * The user is looked up by the goal's timestamp key and must exist. The flag for the goal
     * being set is cleared and the other keeps its stored value; for example, setting a weight
     * goal while the body-fat flag is 1 gives rw false and rb true.
     */
    private void saveGoalRemote(UserGoalBean goalBean, boolean isTargetWeight) {

        User user = userRepository.findUserByKey(goalBean.timestamp);
        int weightFlag = user.getReachGoalWeightFlag();
        int bodyfatFlag = user.getReachGoalBodyfatFlag();
        if (isTargetWeight) {
            weightFlag = 0;
        } else {
            bodyfatFlag = 0;
        }

        final boolean rw = weightFlag == 1;
        final boolean rb = bodyfatFlag == 1;

        // The goal is saved inside the flatMap, after the flag update replies.
        flagRepository.updateFlags(goalBean.timestamp, rw, rb).flatMap(new FlatMapFunc<JsonObject, Observable<UserModel>>() {
            @Override
            public Observable<UserModel> apply(JsonObject jsonObject) {
                return goalRepository.saveGoal(goalBean, isTargetWeight);
            }
        }).subscribe(new BaseSubscriber<UserModel>(view.getContext()) {

            @Override
            public void onError(Throwable e) {
                // The base handling runs first; a network failure additionally shows the
                // bad-network toast.
                super.onError(e);
                if (e instanceof MyNetworkException) {
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.bad_network));
                }
            }

            // Stores the inverse of rw and rb, so the example above leaves key_target_need_weight
            // true and key_target_need_bodyfat false, then publishes the returned user.
            @Override
            public void onNext(UserModel userModel) {
                // 保存'未达成目标'标志.
                SpStore.getInstance().editor().putBoolean("key_target_need_weight", !rw).commit();
                SpStore.getInstance().editor().putBoolean("key_target_need_bodyfat", !rb).commit();
                UserStore.Current.setCurrent(userModel);
                broadcast.LocalBroadcaster.getInstance(view.getContext())
                        .sendBroadcast(new Intent("action_user_list_update"));
                view.finish();
            }
        });
    }


    public void loadDeviceInfo(long userId) {
        // Only the first record from getLatestRecords is used; with none, the view is left
        // unchanged.
        List<MeasuredData> list =MeasuredDataRepository.INSTANCE.getLatestRecords(userId);
        if (list.size() == 0) {
            // 不显示最近称量的数据项.
            return;
        }

        final MeasuredDataModel data = new MeasuredDataMapper().toModel(list.get(0));
        // The device is looked up by that record's scale name and internal model; a null result or
        // an error leaves the view unchanged, and errors are only logged.
        deviceRepository.fetchDeviceInfo(list.get(0).getScaleName(), list.get(0).getInternalModel()).subscribe(new ValueConsumer<DeviceInfoModel>() {
            @Override
            public void accept(DeviceInfoModel d) {
                if (d != null) {
                    view.showItems(new GoalData(data, d, view.getContext()));
                }
            }
        }, new ValueConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.e("SetGoalPresenter", "获取设备信息异常: " + throwable.toString());
            }
        });
    }

    public void setView(ItemsView view) {
        this.view = view;
    }

    public void saveGoal(UserGoalBean g, boolean isTargetWeight) {

        // Without an account user the goal stays local: goal fields are copied onto the stored
        // User, and the set time is recorded in Unix seconds before saving.
        if (userRepository.hasAccountUser()) {
            saveGoalRemote(g, isTargetWeight);
        } else {
            User user = userRepository.findUserByKey(g.timestamp);
            if (isTargetWeight) {
                user.setWeightGoal(g.targetWeight);
                user.setReachGoalWeightFlag(g.goalType);
                user.setInitialWeight(g.currentWeight);
            } else {
                user.setBodyfatGoal(String.valueOf(g.startWeight));
                user.setReachGoalBodyfatFlag(g.goalStatus);
                user.setInitialBodyfat(g.targetBodyFat);
            }

            user.setSetGoalAt(LocaleUtils.dateToUnixSeconds(new Date()));

            userRepository.updateUser(user);
            UserStore.Current.setCurrent(userMapper.toModel(user));
            broadcast.LocalBroadcaster.getInstance(view.getContext())
                    .sendBroadcast(new Intent("action_user_list_update"));
            view.finish();
        }
    }
}
