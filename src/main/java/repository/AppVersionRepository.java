/*
 * Fetches app version information from the server and maps the JSON reply into a VersionData
 * object, with threading applied by the base class's applySchedulers. Each reply that reaches a
 * mapper also sets logging: debug mode is on only when debug_flag is present and equals 1, and
 * console and file logging are switched on every time. The no-argument check reads a fixed set of
 * fields and keeps whatever it parsed before a failure. The overload with arguments reads each
 * field only when present and returns null from its mapper when the reply cannot be read.
 */
package repository;

import com.google.gson.JsonObject;
import com.tormenix.app.main.model.VersionData;

import api.VersionApi;

import network.ServerConfig;

import reactive.Observable;

import functions.Mapper;

import logging.LogUtils;

import schedulers.RxSchedulerBase;

public class AppVersionRepository extends RxSchedulerBase {
    /**
     * Built once in the constructor with the host that ServerConfig reports at that moment.
     */
    private VersionApi api;

    public AppVersionRepository() {
        api = new VersionApi(ServerConfig.getHost());
    }

    //获取版本
    public Observable<VersionData> checkVersion() {
        return applySchedulers(api.getVersion()
                .map(new Mapper<JsonObject, VersionData>() {
                    @Override
                    public VersionData apply(JsonObject o) {
                        boolean debugFlag = o != null && o.has("debug_flag") && o.get("debug_flag").getAsInt() == 1;
                        LogUtils.setDebugMode(debugFlag);
                        LogUtils.setConsoleLogEnabled(true);
                        LogUtils.setFileLogEnabled(true);

                        // The app entry must be a JSON object; a missing, null, string or array
                        // value returns an empty VersionData with hasAppInfo left unset.
                        boolean hasApp = o != null && o.has("app") && o.get("app").isJsonObject();
                        VersionData versionData = new VersionData();
                        if (hasApp) {
                            if (o.getAsJsonObject("app") == null) {
                                return versionData;
                            }
                            try {
                                JsonObject oj = o.getAsJsonObject("app");
                                // Fields are read in this order and a missing key makes get return
                                // null, so the call throws. For example, a reply with message and
                                // download_url but no message_flag keeps those two strings, leaves
                                // both flags at their defaults and leaves hasAppInfo unset.
                                versionData.message = oj.get("message").getAsString();
                                versionData.downloadUrl = oj.get("download_url").getAsString();
                                versionData.messageFlag = oj.get("message_flag").getAsInt() == 1;
                                versionData.showFlag = oj.get("show_flag").getAsInt() == 1;
                                // Reached only when all four fields parsed, so hasAppInfo marks a
                                // complete entry.
                                versionData.hasAppInfo = true;
                            } catch (Exception e) {
                                // keep the fields parsed so far
                            }
                        }
                        return versionData;
                    }
                }));
    }

    public Observable<VersionData> checkVersion(String app_id, String platform, String revision, String message_flag) {
        return applySchedulers(api.getVersionInfo(app_id, platform, revision, message_flag)
                .map(new Mapper<JsonObject, VersionData>() {
                    @Override
                    public VersionData apply(JsonObject o) {
                        // A null reply skips the debug check here and then fails in the try below.
                        boolean debugFlag = o != null && o.has("debug_flag") && o.get("debug_flag").getAsInt() == 1;
                        LogUtils.setDebugMode(debugFlag);
                        LogUtils.setConsoleLogEnabled(true);
                        LogUtils.setFileLogEnabled(true);
                        try {
                            // A null reply, a missing app key or a non-object app value all end in
                            // the catch, so the mapper returns null.
                            JsonObject oj = o.getAsJsonObject("app");
                            VersionData versionData = new VersionData();
                            // Absent keys keep the defaults of VersionData, but a key present with
                            // a JSON null value passes has and then throws in getAsString, which
                            // discards the whole result.
                            if (oj.has("message"))
                                versionData.message = oj.get("message").getAsString();
                            if (oj.has("download_url"))
                                versionData.downloadUrl = oj.get("download_url").getAsString();
                            if (oj.has("message_flag"))
                                versionData.messageFlag = oj.get("message_flag").getAsInt() == 1;
                            if (oj.has("show_flag"))
                                versionData.showFlag = oj.get("show_flag").getAsInt() == 1;
                            if (oj.has("app_revision"))
                                versionData.appRevision = oj.get("app_revision").getAsString();
                            if (oj.has("app_id"))
                                versionData.appId = oj.get("app_id").getAsString();
                            if (oj.has("platform"))
                                versionData.platform = oj.get("platform").getAsString();
                            return versionData;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }));
    }
}
