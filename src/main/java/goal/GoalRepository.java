package goal;

import com.tormenix.app.domain.user.bean.UserGoalBean;
import com.tormenix.app.user.model.UserModel;

import java.util.Date;

import reactive.Observable;
import config.AppConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.RequestParams;
import repository.UserRepository;
import api.ApiService;
import user.User;
import user.scale.UserMapper;
import utils.LocaleUtils;

/**
 * The user's weight or body-fat goal on the server.
 */
public class GoalRepository {
    private final UserRepository userRepository = new UserRepository();

    /**
     * Sends the goal (the user id and the weight pair or the body-fat pair) and, once sent, stores
     * it on the local user row the same way; emits that user. The request runs when subscribed,
     * off the main thread; the user comes back on the main thread.
     */
    public Observable<UserModel> saveGoal(final UserGoalBean goal, final boolean isWeightGoal) {
        return new Observable<>(Observable.fromCallable(() -> {
            RequestParams params = new RequestParams().put("id", goal.timestamp);
            if (isWeightGoal) {
                params.put("weight_goal", goal.targetWeight).put("initial_weight", goal.currentWeight);
            } else {
                params.put("bodyfat_goal", goal.startWeight).put("initial_bodyfat", goal.targetBodyFat);
            }
            ApiClient.getInstance().post(AppConfig.getBaseUrl() + ApiService.UPDATE_GOAL, params);
            User user = userRepository.findUserByKey(goal.timestamp);
            if (isWeightGoal) {
                user.setWeightGoal(goal.targetWeight);
                user.setInitialWeight(goal.currentWeight);
            } else {
                user.setBodyfatGoal(String.valueOf(goal.startWeight));
                user.setInitialBodyfat(goal.targetBodyFat);
            }
            user.setSetGoalAt(LocaleUtils.dateToUnixSeconds(new Date()));
            userRepository.updateUser(user);
            return new UserMapper().toModel(user);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }
}
