package api;

import config.AppConfig;
import repository.MeasuredDataRepository;

/**
 * The app server's user endpoints that repository.FitbitApi posts to (full URLs on the server's
 * base URL, config.AppConfig).
 */
public interface UserApi {
    /** display_area: the area the user's data is shown for. */
    String displayAreaUrl = AppConfig.getBaseUrl() + "users/update_display_area.json";

    /** The signed-in account's user. */
    String currentUserUrl = AppConfig.getBaseUrl() + ApiService.SESSION_USER;

    /** The measurements changed since last_timestamp. */
    String timestampSyncUrl = AppConfig.getBaseUrl() + MeasuredDataRepository.SYNCHRONIZE_PATH;

    /** weight_unit / height_unit of the user. */
    String unitsUrl = AppConfig.getBaseUrl() + "users/update_unit.json";

    String feedbackUrl = AppConfig.getBaseUrl() + "feedbacks/create.json";

    /** The feedback types the feedback form offers. */
    String feedbackOptionsUrl = AppConfig.getBaseUrl() + "feedbacks/list_types.json";
}
