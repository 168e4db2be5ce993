/*
 * Turns a disable request into a ResultTask<Void>. An instance is bound to an Activity and
 * options, sends disableFitness through one shared FitnessConfigApiImpl, and hands the pending
 * Status to ResultTasks.toVoidTask.
 */
package fitness.api;

import bottomLayout.ResultTasks;

import android.app.Activity;

import com.google.android.gms.common.api.renphoOrenpho00Oo_2;

import fitness.FitnessConfig;
import fitness.FitnessConfigApiImpl;

import tasks.ResultTask;

@Deprecated
public class DisableFitnessCall
        extends renphoOrenpho00Oo_2<com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenixOrenpho00o_2.renphoOrenpho00Oo_2> {
    /**
     * Static, so every instance sends through the same FitnessConfigApiImpl.
     */
    private static final FitnessConfigApi configApi = new FitnessConfigApiImpl();

    DisableFitnessCall(Activity activity,
            com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenixOrenpho00o_2.renphoOrenpho00Oo_2 options) {
        // Binds the superclass to FitnessConfig.configClient and the fixed tormenixOrenpho00o0
        // value.
        super(activity, FitnessConfig.configClient, options, renphoOrenpho00Oo_2.renpho0Orenphorenphoo_2.tormenixOrenpho00o0);
    }

    public ResultTask<Void> disable() {
        // The pending Status is wrapped as a ResultTask<Void>, using the client from
        // tormenixOrenpho00Oo().
        return ResultTasks.toVoidTask(configApi.disableFitness(tormenixOrenpho00Oo()));
    }
}
