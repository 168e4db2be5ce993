/*
 * Inserts a DataSet as a ResultTask<Void>. An instance is bound to an Activity and options and
 * passes the data through one shared FitnessInsertApiImpl. ResultTasks.toVoidTask converts the
 * resulting pending Status.
 */
package fitness.api;

import bottomLayout.ResultTasks;

import android.app.Activity;

import com.google.android.gms.common.api.renphoOrenpho00Oo_2;
import com.google.android.gms.fitness.data.DataSet;

import fitness.FitnessHistory;
import fitness.FitnessInsertApiImpl;

import tasks.ResultTask;

@Deprecated
public class FitnessInsertCall
        extends renphoOrenpho00Oo_2<com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenixOrenpho00o_2.renphoOrenpho00Oo_2> {
    /**
     * Static, so every instance sends through the same FitnessInsertApiImpl.
     */
    private static final FitnessInsertApi insertApi = new FitnessInsertApiImpl();

    FitnessInsertCall(Activity activity,
            com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenixOrenpho00o_2.renphoOrenpho00Oo_2 options) {
        // Binds to FitnessHistory.HISTORY_CLIENT instead of the config client that the disable
        // call uses.
        super(activity, FitnessHistory.HISTORY_CLIENT, options, renphoOrenpho00Oo_2.renpho0Orenphorenphoo_2.tormenixOrenpho00o0);
    }

    public ResultTask<Void> insert(DataSet dataSet) {
        // The pending Status is wrapped as a ResultTask<Void>, using the client from
        // tormenixOrenpho00Oo().
        return ResultTasks.toVoidTask(insertApi.insert(tormenixOrenpho00Oo(), dataSet));
    }
}
