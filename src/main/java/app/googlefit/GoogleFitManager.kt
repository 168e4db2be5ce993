/*
 * Connects the app to Google Fit and writes weight and body fat readings to fitness history.
 * signIn starts the Google sign-in screen with request code 101. The host activity must pass its
 * activity results to onSignInResult, which calls checkFitPermissions after a successful sign-in.
 * checkFitPermissions either requests the missing permissions with code 102, whose result also
 * comes back to onSignInResult, or sends the "google_fit_success" local broadcast. Sign-in
 * failures send "google_fit_failure". uploadFitData sends the user to sign-in when no account
 * exists, and otherwise inserts one-hour data points that end at the measurement time.
 */
package app.googlefit

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import fitness.api.FitnessHistoryClient
import fitness.api.FitnessOptions
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import logging.LogUtils
import broadcast.LocalBroadcaster
import com.google.android.gms.tasks.Task

object GoogleFitManager {
    /**
     * getFitAccount and checkFitPermissions share this one instance, so the account lookup and the
     * permission check or request always cover the same two data types.
     */
    private val fitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_WEIGHT, 1)
        .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, 1)
        .build()

    private fun buildBodyFatDataSet(
        activity: Activity,
        bodyFat: Float,
        measureTimestamp: Long
    ): DataSet {
        // The interval ends at measureTimestamp and starts one hour earlier, using the default
        // Calendar. For example, a reading at 10:00 is stored as 09:00 to 10:00.
        val calendar = Calendar.getInstance()
        val mutableBetweenDate = Date(measureTimestamp)
        calendar.setTime(mutableBetweenDate)
        val measureTime = calendar.getTimeInMillis()
        calendar.add(Calendar.HOUR_OF_DAY, -1)
        val startTime = calendar.getTimeInMillis()
        // The source is a raw stream named "bodyfat" and tied to this app's package. The weight
        // builder differs only in its data type, stream name and field.
        val physicalDataSource =
            DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_BODY_FAT_PERCENTAGE)
                .setStreamName("bodyfat")
                .setType(DataSource.TYPE_RAW)
                .build()
        val dataSet: DataSet = DataSet.create(physicalDataSource)
        val fatDataPoint = dataSet.createDataPoint().setTimeInterval(startTime, measureTime, TimeUnit.MILLISECONDS)
        // The percentage is written exactly as passed in. uploadFitData only calls this builder
        // when bodyFat is non-zero.
        fatDataPoint.getValue(Field.FIELD_PERCENTAGE).setFloat(bodyFat)
        dataSet.add(fatDataPoint)
        return dataSet
    }

    /**
     * Mirrors buildBodyFatDataSet, with the same one-hour interval ending at measureTimestamp. For
     * example, 18:30 gives 17:30 to 18:30.
     */
    private fun buildWeightDataSet(
        activity: Activity,
        weight: Float,
        measureTimestamp: Long
    ): DataSet {
        val calendar = Calendar.getInstance()
        val mutableBetweenDate = Date(measureTimestamp)
        calendar.setTime(mutableBetweenDate)
        val measureTime = calendar.getTimeInMillis()
        calendar.add(Calendar.HOUR_OF_DAY, -1)
        val startTime = calendar.getTimeInMillis()
        val physicalDataSource =
            DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_WEIGHT)
                .setStreamName("weight")
                .setType(DataSource.TYPE_RAW)
                .build()
        val dataSet: DataSet = DataSet.create(physicalDataSource)
        val weightDataPoint =
            dataSet.createDataPoint().setTimeInterval(startTime, measureTime, TimeUnit.MILLISECONDS)
        weightDataPoint.getValue(Field.FIELD_WEIGHT).setFloat(weight)

        dataSet.add(weightDataPoint)
        return dataSet
    }

    /**
     * The Intent carries only an action and no extras, so receivers can tell success from failure
     * only by the action string.
     */
    private fun sendFitBroadcast(context: Context, action: String) {
        LocalBroadcaster.getInstance(context)
            .sendBroadcast(Intent(action))
    }

    fun signIn(activity: Activity) {
        val googleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        val mGoogleSignInClient =
            GoogleSignIn.getClient(activity, googleSignInOptions)

        val signInIntent = mGoogleSignInClient.signInIntent

        // Request code 101 must stay equal to the first code accepted in onSignInResult, or the
        // sign-in result is ignored.
        activity.startActivityForResult(signInIntent, 101)
    }

    fun revokeFit(activity: Activity) {
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(activity)
        // Does nothing when no account has signed in.
        account?.let {
            FitnessHistoryClient.getClient(activity, it)
                .disableFit()
        }
    }

    fun getFitAccount(context: Context): GoogleSignInAccount {
        return GoogleSignIn.getAccountForExtension(context, fitnessOptions)
    }

    /**
     * Returns false for every status other than SUCCESS. The dialog is shown only when the user
     * can resolve the error and needMsg is true. Its request code 2404 is not one of the codes
     * onSignInResult accepts.
     */
    fun checkGooglePlayServices(activity: Activity, needMsg: Boolean): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status: Int =
            googleApiAvailability.isGooglePlayServicesAvailable(
                activity
            )
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status) && needMsg) {
                val dialog: Dialog? =
                    googleApiAvailability.getErrorDialog(activity, status, 2404)
                dialog?.show()
            }
            return false
        }
        return true
    }

    fun onSignInResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.logDebug("handleSignInResult: $requestCode")
        // Code 101 is the sign-in result and code 102 is the permission request result. Both take
        // the same path, so after a granted permission request, checkFitPermissions runs again and
        // sends "google_fit_success".
        if (requestCode == 101 || requestCode == 102) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // getResult throws ApiException when the sign-in task failed. The catch below
                    // turns that into a failure broadcast.
                    val result: GoogleSignInAccount? =
                        GoogleSignIn.getSignedInAccountFromIntent(data)
                            .getResult(
                                ApiException::class.java
                            )
                    LogUtils.logDebug(
                        "NewGoogleFit",
                        "GoogleFit 登录成功结果：" + result?.account + "----" + result?.email
                    )
                    checkFitPermissions(activity)
                } else {
                    sendFitBroadcast(activity, "google_fit_failure")
                    LogUtils.logDebug("NewGoogleFit", "GoogleFit 登录返回的result显示不成功：")
                }
            } catch (e: ApiException) {
                LogUtils.logDebug("signInResult:failed code=" + e.statusCode)
                sendFitBroadcast(activity, "google_fit_failure")
            }
        }
    }

    /**
     * Uses the same status check as checkGooglePlayServices, but never shows a dialog and needs
     * only a Context.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status: Int =
            googleApiAvailability.isGooglePlayServicesAvailable(
                context
            )
        if (status != ConnectionResult.SUCCESS) {
            return false
        }
        return true
    }

    fun checkFitPermissions(activity: Activity) {
        val fitAccount = getFitAccount(activity)
        // When permissions are missing, nothing is broadcast here. The outcome arrives later
        // through onSignInResult with code 102.
        if (!GoogleSignIn.hasPermissions(
                fitAccount, fitnessOptions
            )
        ) {
            GoogleSignIn.requestPermissions(
                activity,
                102,
                fitAccount,
                fitnessOptions
            )
        } else {
            sendFitBroadcast(activity, "google_fit_success")
        }
    }

    fun uploadFitData(
        activity: Activity,
        weight: Float,
        bodyFat: Float,
        measureTimestamp: Long
    ) {
        // The Fit account is looked up before the sign-in check. The sign-in check itself uses the
        // last signed-in account. When that account is null, the readings are not queued and the
        // caller must call this method again after sign-in.
        val fitAccount = getFitAccount(activity)
        if (GoogleSignIn.getLastSignedInAccount(activity) == null) {
            signIn(activity)
        } else {
            val weightDataSet = buildWeightDataSet(activity, weight, measureTimestamp)
            // insertData returns a Task, so the upload runs asynchronously. Success and failure
            // are only logged and never broadcast.
            val weightTask: Task<Void?> =
                FitnessHistoryClient.getRecordingClient(activity, fitAccount)
                    .insertData(weightDataSet)
            weightTask.addOnSuccessListener {
                LogUtils.logMessage("NewGoogleFit", "体重数据上传成功")
            }.addOnFailureListener { e: Exception? ->
                LogUtils.logMessage(
                    "NewGoogleFit",
                    "体重数据上传失败: $e"
                )
            }
            // A body fat of exactly 0f counts as no reading. Returning here leaves the weight
            // upload already started.
            if (bodyFat == 0f) return
            val bodyFatDataSet = buildBodyFatDataSet(activity, bodyFat, measureTimestamp)
            // The body fat insert starts without waiting for the weight task, so the two uploads
            // may finish in either order.
            val bodyFatTask =
                FitnessHistoryClient.getRecordingClient(activity, fitAccount)
                    .insertData(bodyFatDataSet)
            bodyFatTask.addOnSuccessListener {
                LogUtils.logMessage(
                    "NewGoogleFit",
                    "体脂数据上传成功"
                )
            }.addOnFailureListener { e: java.lang.Exception? ->
                LogUtils.logMessage(
                    "NewGoogleFit",
                    "体脂数据上传失败: $e"
                )
            }
        }
    }
}
