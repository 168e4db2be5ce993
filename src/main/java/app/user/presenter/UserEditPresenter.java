/*
 * Loads and saves the profile of the user being edited, either through the server or only in the
 * local database. loadUser shows a blank model marked with userType -1 for a new user, or a clone
 * of UserManager's current user. saveUserInfo takes the server path when an account user exists,
 * uploading a non-empty avatar first; otherwise it writes the local User entity directly. Both
 * paths end in navigateAfterSave, which stores the height unit and then either starts MainActivity
 * or closes the screen. saveUserAndDevice uploads the user and then the device, and returns
 * through view.onBack.
 */
package app.user.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.base.PresenterObserver;
import com.tormenix.app.domain.base.exception.BizErrorException;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.user.model.UserModel;

import app.promo.PromoUserViewModel;
import app.promo.BannerViewModel;

import app.callback.UserDetailView;

import prefs.SpHelper;

import repository.DeviceLinkRepository;
import repository.UserRepository;

import entity.DeviceLink;
import user.User;

import devicemanager.TorraVelDeviceManager;

import calculator.DeviceSlotCalculator;

import app.fitbit.FitbitManager;

import user.scale.UserMapper;

import app.upload.AvatarUploader;

import app.account.UserManager;

import toast.ToastUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class UserEditPresenter {
    /**
     * 用户详情试图
     */
    UserDetailView view;

    /**
     * 用户的管理者
     */
    UserManager userManager = UserManager.INSTANCE;

    /**
     * api 客户端
     */
    PromoUserViewModel apiClient = new PromoUserViewModel();

    UserRepository userRepository = new UserRepository();

    TorraVelDeviceManager deviceApi = new TorraVelDeviceManager();

    private BannerViewModel bannerViewModel = new BannerViewModel();

    /**
     * Type 1 means a new user: a fresh UserModel with userType -1, the marker that saveUserInfo
     * and updateUser check for.
     */
    public void loadUser(int type) {
        if (type == 1) {
            UserModel userModel = new UserModel();
            userModel.userType = -1;
            view.showUser(userModel);
        } else {
            // Any exception from the lookup or the clone is swallowed, which leaves the view
            // without a user.
            try {
                view.showUser((UserModel) userManager.getCurrentUser().clone());
            } catch (Exception e) {
            }
        }
    }

    public void setView(UserDetailView view) {
        this.view = view;
    }

    public void saveUserAndDevice(UserModel userModel, TorraVelDeviceModel torraVelDeviceModel) {
        // The device request starts only from onNext, after the returned user has been stored as
        // current.
        apiClient.uploadUser(userModel).subscribe(new PresenterObserver<UserModel>(view.getContext()) {
            @Override
            public void onNext(UserModel userModel) {
                userManager.setCurrentUser(userModel);
                // A null device skips saveDevice, and with it the onBack call that only saveDevice
                // makes.
                if (torraVelDeviceModel != null) {
                    saveDevice(torraVelDeviceModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof BizErrorException) {
                    ToastUtils.showToast(view.getContext(), e.getMessage());
                } else {
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.bad_network));
                }
            }
        });
    }

    public void saveUserInfo(UserModel userModel, String unitHeight) {
        // hasAccountUser selects the server path; without an account user, all changes stay in the
        // local database.
        if (userRepository.hasAccountUser()) {
            if (TextUtils.isEmpty(userModel.avatar)) {
                updateUser(userModel, unitHeight);
            } else {
                // The update waits for the uploader's callback, whose value replaces
                // userModel.avatar before updateUser runs. Returning null satisfies a callback
                // that must return a value.
                AvatarUploader.INSTANCE.uploadAvatar(view.getContext(), userModel.avatar, avatar -> {
                    userModel.avatar = avatar;
                    updateUser(userModel, unitHeight);
                    return null;
                });
            }
        } else {
            // userType -1 is the new-user marker set by loadUser: a new row is inserted and made
            // the current user.
            if (userModel.userType == -1) {
                User userEntity = UserMapper.toEntity(userModel);
                // Age is fixed at 1, and newBodyageLogicFlag is copied from the current user, so
                // getCurrentUser must not return null here.
                userEntity.setAge(1);
                userEntity.setNewBodyageLogicFlag(userManager.getCurrentUser().newBodyageLogicFlag);
                userRepository.insertUser(userEntity);
                userManager.setCurrentUserId(userEntity.getUserId());
            } else {
                // The existing row is looked up by serverId. findUserByKey must return a row, and
                // avatar must be non-null, or these lines throw.
                User userEntity = userRepository.findUserByKey(userModel.serverId);
                if (!userModel.avatar.isEmpty()) {
                    userEntity.setAvatarUrl(userModel.avatar);
                }
                userEntity.setGender(userModel.gender);
                // userType 0 edits the account name; any other type edits the nickname.
                if (userModel.userType == 0) {
                    userEntity.setAccountName(userModel.accountName);
                } else {
                    userEntity.setNickName(userModel.nickName);
                }
                // The birthday value is written into the entity's update time field.
                userEntity.setUpdateTime(userModel.birthday);
                userEntity.setHeight(userModel.height);
                userEntity.setPersonType(userModel.personType);
                userRepository.updateUser(userEntity);
                userManager.setCurrentUserId(userModel.serverId);
                ToastUtils.showToast(view.getContext(), view.getContext().getResources().getString(R.string.change_data));
            }
            // Reached on both local branches after the writes. The server branch reaches
            // navigation from updateUser's onComplete instead.
            navigateAfterSave(userModel, unitHeight);
        }
    }

    private void updateUser(UserModel userModel, String unitHeight) {
        apiClient.uploadUser(userModel).subscribe(new PresenterObserver<UserModel>(view.getContext()) {
            @Override
            public void onComplete() {
                super.onComplete();
                // For an existing user, each linked device gets a new slot from
                // DeviceSlotCalculator. The index is normalized, then reversed when personType is
                // 1, and the link is saved with dirty cleared only if the slot changed.
                if (userModel.userType != -1) {
                    TorraVelDeviceManager deviceApi = new TorraVelDeviceManager();
                    for (DeviceLink link : DeviceLinkRepository.INSTANCE.findLinksByUser(String.valueOf(userModel.serverId))) {
                        // getDeviceByMac is called with the link's device id.
                        TorraVelDeviceModel device = deviceApi.getDeviceByMac(link.getDeviceId());
                        int deviceSlot = DeviceSlotCalculator.INSTANCE
                                .normalizeIndex(DeviceSlotCalculator.INSTANCE
                                        .buildIndex(device, userModel));
                        if (userModel.personType == 1) {
                            deviceSlot = DeviceSlotCalculator.INSTANCE.reverseIndex(deviceSlot);
                        }
                        // Links whose slot is unchanged are left alone, so an edit that moves no
                        // slot writes no links.
                        if (link.getSlot() != deviceSlot) {
                            link.setSlot(deviceSlot);
                            link.setDirty(false);
                            DeviceLinkRepository.INSTANCE.saveLink(link);
                        }
                    }

                    ToastUtils.showToast(view.getContext(), view.getContext().getResources().getString(R.string.change_data));
                }
                // Navigation runs for new users too, but they get no toast and no slot pass.
                navigateAfterSave(userModel, unitHeight);
            }

            @Override
            public void onNext(UserModel userModel) {
                // The server's returned model becomes the current user before onComplete runs.
                userManager.setCurrentUser(userModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof BizErrorException) {
                    ToastUtils.showToast(view.getContext(), e.getMessage());
                } else {
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.bad_network));
                }
            }
        });
    }

    private void saveDevice(TorraVelDeviceModel device) {
        deviceApi.saveDevice(device).subscribe(new BaseObserver<JsonObject>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // The device's MAC is stored as current_device before the view goes back.
                SharedPreferences.Editor sp = SpHelper.getInstance().edit();
                sp.putString("current_device", device.mac);
                sp.apply();
                view.onBack();
            }
        });
    }

    private void navigateAfterSave(UserModel userModel, String unitHeight) {
        SharedPreferences.Editor sp = SpHelper.getInstance().edit();
        sp.putString("unit_height", unitHeight);
        // commit writes synchronously, so the unit is stored before the screen is left.
        sp.commit();
        // serverId 0 opens MainActivity, created with 0 and CLEAR_TOP. Any other id broadcasts the
        // list update and finishes the screen.
        if (userModel.serverId == 0) {
            Intent intent = MainActivity.createIntent(view.getContext(), 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.startActivity(intent);
        } else {
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("action_user_list_update"));
            view.finish();
            // Sync runs only when the fit_bit_switch preference is on, and the manager gets the
            // view's context before it syncs.
            if (SpHelper.getInstance().getBoolean("fit_bit_switch", false)) {
                FitbitManager fitbitManager = FitbitManager.INSTANCE;
                fitbitManager.setContext(view.getContext());
                fitbitManager.sync();
            }
        }
    }
}
