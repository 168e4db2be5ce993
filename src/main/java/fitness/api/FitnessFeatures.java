/*
 * Declares two Feature constants, each at version 1, and the array FEATURES, which holds both in a
 * fixed order.
 */
package fitness.api;

import com.google.android.gms.common.Feature;

public final class FitnessFeatures {
    public static final Feature DATA_POINT_CHANGELOGS = new Feature("temp_data_point_changelogs", 1L);
    public static final Feature SESSION_CHANGELOGS = new Feature("temp_session_changelogs", 1L);
    public static final Feature[] FEATURES = new Feature[]{DATA_POINT_CHANGELOGS, SESSION_CHANGELOGS};
}
