/*
 * Keeps one cached installation record per process and keeps its installation ID copied into
 * shared preferences under "installationId". getCurrentInstallation is the entry point: it returns
 * the cached object, else loads it from the internal "currentInstallation" JSON file, else creates
 * a new one filled with device data. The static accessors go through it and then read under the
 * object's mutex. The static lock guards both the cached reference and each object's
 * installationId field. Merges refresh the preference copy, and onLoaded refreshes time zone, app
 * and device fields only on the cached instance.
 */
package com.dalvomex;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalvomex.sdk.CollectionFieldOperation;
import com.dalvomex.sdk.ListFieldOperation;
import com.dalvomex.sdk.Processor;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 代表了存储在云端的安装数据。为了保存某个安装对象存储的数据，您可通过调用此类设置关联的键/值对来保存。
 * <p>
 * 在此过程中，SDK将按需创建和更新installationId,和安装相关的字段(比如: app version,SDK version,时区等等)。 所以需要注意的是不要主动更改这些值。
 */
@MLClassName("_Installation")
public class MLInstallation extends MLObject {
    /**
     * Guards the cached currentInstallation reference and the installationId field, including the
     * preference write in setInstallationId.
     */
    private static final Object lock = new Object();
    /**
     * Keys that isKeyWritable reports as not writable, on top of the parent's own check; this
     * class writes them itself with performPut.
     */
    static final List<String> reservedKeys = new ArrayList<>(Arrays.asList(new String[]{"deviceType", "installationId", "channels",
            "timeZone", "deviceToken", "appIdentifier", "appName", "appVersion", "deviceModel", "deviceName",
            "osVersion", "deviceId", "locale", "language", "sdkVersion", "carrierName"}));
    private static MLInstallation currentInstallation = null;
    /**
     * In-memory copy of the preference value, separate from the "installationId" entry in the
     * object data that getInstallationId reads.
     */
    private String installationId;

    /**
     * Each field is written only when the new value differs from the stored one, so an unchanged
     * value causes no performPut. A missing package only skips the three app fields; sdkVersion is
     * still checked afterwards.
     */
    private void updateAppInfo() {
        PackageManager pgManager = DalvoMex.getApplicationContext().getPackageManager();
        String packageName = DalvoMex.getApplicationContext().getPackageName();

        try {
            String appVersion = ManifestInfo.getAppVersion(DalvoMex.getApplicationContext());
            ApplicationInfo appInfo = pgManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);

            CharSequence appName = pgManager.getApplicationLabel(appInfo);

            if (packageName != null && !packageName.equals(getString("appIdentifier")))
                performPut("appIdentifier", packageName);
            if (appName != null && !appName.equals(getString("appName")))
                performPut("appName", appName);
            if (appVersion != null && !appVersion.equals(getString("appVersion")))
                performPut("appVersion", appVersion);

        } catch (PackageManager.NameNotFoundException e) {
            MLLog.e("ML[MLInstallation]", "cannot load PackageInfo");
        }

        String sdkVersion = DalvoMex.version;
        // isSdkVersionCurrent is also false when the key is absent, so the first refresh always
        // records the version.
        if (!isSdkVersionCurrent())
            performPut("sdkVersion", sdkVersion);
    }

    private void updateTimeZone() {
        String currentTimeZone = TimeZone.getDefault().getID();
        // 只接受形如 "Area/City" 的时区ID（47 为 '/'）或 "GMT"
        if ((currentTimeZone.indexOf(47) > 0 || currentTimeZone.equals("GMT"))
                && !currentTimeZone.equals(getStoredTimeZone()))
            performPut("timeZone", currentTimeZone);
    }

    /**
     * Returns null both when the key is missing and when it holds a non-string, so either case
     * makes updateTimeZone write the current zone.
     */
    private String getStoredTimeZone() {
        if (!has("timeZone"))
            return null;
        Object timeZone = get("timeZone");
        if (timeZone instanceof String)
            return (String) timeZone;

        return null;
    }

    /**
     * 获取存储在MLInstallation中当前installationId。
     *
     * @return 存储在MLInstallation中当前installationId
     */
    public static synchronized String getCurrentInstallationId() {
        // The first call may read the file or create the installation; the method-level
        // synchronization is on the class, not on lock.
        MLInstallation installation = getCurrentInstallation();

        synchronized (installation.mutex) {
            return installation.getInstallationId();
        }
    }

    /**
     * Writes the whole object to the "currentInstallation" file, then copies its ID to preferences
     * if it changed.
     */
    private static void saveCurrentInstallation(MLInstallation installation) {
        installation.saveToDisk("currentInstallation");
        installation.saveInstallationIdIfChanged();
    }

    private void putCollection(String key, Collection<?> newValue) {
        performPut(key, new CollectionFieldOperation(newValue));
    }

    /**
     * 返回存储在MLInstallation中当前installation的创建时间
     *
     * @return 存储在MLInstallation中当前installation的创建时间
     */
    public static synchronized Date getCurrentInstallationCreatedAt() {
        MLInstallation installation = getCurrentInstallation();

        synchronized (installation.mutex) {
            return installation.getCreatedAt();
        }
    }

    /**
     * Wraps the single value in a one-element list; setChannel uses this while addChannel goes
     * through putCollection.
     */
    private void putSingletonValue(String key, Object value) {
        performPut(key, new ListFieldOperation(Collections.singletonList(value)));
    }

    /**
     * @return 当前渠道
     */
    public static String getCurrentChannel() {
        // Reads the channel from the manifest, not from the object's "channels" field.
        MLInstallation installation = getCurrentInstallation();

        synchronized (installation.mutex) {
            return installation.getChannel();
        }
    }

    /**
     * 清除内存中的当前installation数据。
     */
    public static void clearCurrentInstallationFromMemory() {
        // Only drops the cached reference; the file and preference remain, so the next
        // getCurrentInstallation reloads from disk.
        synchronized (lock) {
            currentInstallation = null;
        }
    }

    private static MLObject createFromJson(JSONObject json) {
        MLObject object;
        String className = json.optString("className");
        if (className == null) {
            object = null;
        } else {
            // Builds an empty object from class name and objectId, then merges the remaining JSON
            // as disk data.
            object = MLObject.createWithoutData(className, json.optString("objectId"));
            object.mergeFromDisk(json);
        }
        return object;
    }

    synchronized static void clearStoredInstallation() {
        // Removes both persisted copies; a cached instance in memory is untouched, so pair this
        // with clearCurrentInstallationFromMemory to start from scratch.
        PreferencesUtils.remove(DalvoMex.getApplicationContext(), DalvoMex.getConfigName(), "installationId");

        FileHandle file = FileHandles.absolute(DalvoMex.getInternalDirectory(), "currentInstallation");
        file.delete();
    }

    /**
     * 返回当前的installation 对象。
     *
     * @return MLInstallation 对象，代表当前的installation。如果当前installation不存在,则会创建一个。
     */
    public static MLInstallation getCurrentInstallation() {
        return getCurrentInstallation(MLInstallation.class);
    }

    /**
     * 返回当前的installation 对象。
     *
     * @return MLInstallation 对象，代表当前的installation。如果当前installation不存在,则会创建一个。
     */
    public static <T extends MLInstallation> T getCurrentInstallation(Class<T> clazz) {
        MLInstallation result = null;

        synchronized (lock) {
            result = currentInstallation;
        }

        boolean needToSave = false;

        if (result != null) {
            // Class.cast throws ClassCastException if the cached instance is not of the requested
            // class.
            result = clazz.cast(result);
        } else {
            FileHandle currentInstallationFile = FileHandles.absolute(
                    DalvoMex.getInternalDirectory(), "currentInstallation");
            if (currentInstallationFile.exist()) {
                JSONObject json = currentInstallationFile.tryReadJSONObject();
                // A missing, unreadable or empty file falls through to creating a new
                // installation.
                if (json != null && json.length() > 0)
                    result = (MLInstallation) MLInstallation.createFromJson(json);
            }
            if (result == null) {

                // A null class falls back to the base MLInstallation type.
                if (clazz != null) result = create(clazz);
                else result = create(MLInstallation.class);
                // A new object gets deviceType, installationId and device fields; a reloaded one
                // instead has its ID copied to preferences below.
                result.updateDeviceInfo();
            } else
                needToSave = true;


            if (needToSave)
                result.saveInstallationIdIfChanged();

            synchronized (lock) {
                currentInstallation = result;
            }
        }
        return (T) result;
    }

    /**
     * 返回查询对象。
     */
    public static MLQuery<MLInstallation> getQuery() {
        return MLQuery.getQuery(MLInstallation.class);
    }

    /**
     * Stores the preference and the in-memory copy together under lock so they change as one step.
     */
    private void setInstallationId(String newInstallationId) {
        synchronized (lock) {
            PreferencesUtils.putString(DalvoMex.getApplicationContext(), DalvoMex.getConfigName(), "installationId", newInstallationId);
            installationId = newInstallationId;
        }
    }

    private void saveInstallationIdIfChanged() {

        String installationId = getInstallationId();
        // May itself generate and store a UUID when preferences hold none, before the comparison
        // below.
        String storageId = getOrCreateInstallationId();

        // Only a non-empty ID that differs from the stored one is written. Example: object ID "a",
        // stored "b" gives preference "a"; an empty object ID leaves "b".
        if (installationId != null && installationId.length() != 0 && !installationId.equals(storageId))
            setInstallationId(installationId);
    }

    private String getOrCreateInstallationId() {

        // Resolution order is the cached field, then the preference, then a fresh UUID that is
        // persisted at once; the nested lock inside setInstallationId is reentrant, so this does
        // not block.
        synchronized (lock) {
            if (installationId == null)
                installationId = PreferencesUtils.getString(DalvoMex.getApplicationContext(), DalvoMex.getConfigName(), "installationId", null);
            if (installationId == null) {
                installationId = MLUtils.getUUID();
                setInstallationId(installationId);
            }
            return installationId;
        }
    }

    private void updateInstallationInfo() {
        updateTimeZone();
        updateAppInfo();
        updateDeviceInfo();
        // Runs after all updates so an override sees the refreshed time zone, app and device
        // values.
        onUpdate();
    }

    private boolean isCurrentInstallation() {
        synchronized (lock) {
            return this == currentInstallation;
        }
    }

    private void updateDeviceInfo() {
        // deviceType and installationId are set only when absent, so an existing ID is never
        // replaced here; the remaining fields follow the device on every call.
        if (!has("deviceType"))
            performPut("deviceType", "android");
        if (!has("installationId"))
            performPut("installationId", getOrCreateInstallationId());
        String model = DeviceInfo.getDeviceModel();
        if (!model.equals(getString("deviceModel")))
            performPut("deviceModel", model);
        String deviceId = DeviceInfo.getDeviceId(DalvoMex.getApplicationContext());
        if (!deviceId.equals(getString("deviceId")))
            performPut("deviceId", deviceId);
        String osVersion = DeviceInfo.getOSVersion();
        if (!osVersion.equals(getString("osVersion")))
            performPut("osVersion", osVersion);
        String deviceName = DeviceInfo.getDeviceName();
        if (!deviceName.equals(getString("deviceName")))
            performPut("deviceName", deviceName);
        String language = DeviceInfo.getLanguage();
        if (!language.equals(getString("language")))
            performPut("language", language);
        String national = DeviceInfo.getNational();
        if (!national.equals(getString("locale")))
            performPut("locale", national);
        String carrier = DeviceInfo.getCarrier(DalvoMex.getApplicationContext());
        if (!carrier.equals(getString("carrierName")))
            performPut("carrierName", carrier);
        String mac = DeviceInfo.getMACAddress(DalvoMex.getApplicationContext());
        // A null MAC leaves any stored value in place.
        if (mac != null && !MLUtils.equals(mac, getString("mac")))
            performPut("mac", mac);
    }

    void setPushType(String pushType) {
        if (!TextUtils.isEmpty(pushType))
            performPut("pushType", pushType);
    }

    @Override
    public void mergeFromJson(JSONObject json) {
        //We need to save the new set of the installationId
        super.mergeFromJson(json);
        // The parent merge runs first so getInstallationId sees the merged value before it is
        // copied to preferences.
        saveInstallationIdIfChanged();
    }

    @Override
    void mergeFromJsonWithMap(JSONObject json, Map<String, Processor> processorMap) {
        super.mergeFromJsonWithMap(json, processorMap);
        // Every merge done with processors also persists this object to the file and preference,
        // whether or not it is the cached instance.
        saveCurrentInstallation(this);
    }

    /**
     * 设置此设备的DeviceToken
     *
     * @param deviceToken token string
     */
    public void setDeviceToken(String deviceToken) {
        if (!TextUtils.isEmpty(deviceToken))
            performPut("deviceToken", deviceToken);
    }

    void setChannel(String channel) {
        putSingletonValue("channels", channel);
    }

    protected String getChannel() {
        return ManifestInfo.getChannel(DalvoMex.getApplicationContext());
    }

    void addChannel(String channel) {
        putCollection("channels", Collections.singletonList(channel));
    }

    /**
     * Sets the channels to the current ones less the given one.
     */
    void removeChannel(String channel) {
        // Copies the current list when the field holds one, otherwise starts empty; List.remove
        // drops only the first equal entry, and the whole field is then replaced.
        List<Object> channels = new ArrayList<>();
        if (get("channels") instanceof List) {
            channels.addAll((List<?>) get("channels"));
        }
        channels.remove(channel);
        performPut("channels", new ListFieldOperation(channels));
    }

    @Override
    boolean isKeyWritable(String key) {
        return super.isKeyWritable(key) && !reservedKeys.contains(key);
    }

    /**
     * 设置这个Installation支持Google Cloud Message 推送。
     */
    public void enableGcmPush() {
        // Writes only when pushType is absent or holds another value, so calling it again adds no
        // change.
        if (!has("pushType") || (has("pushType") && !getString("pushType").equals("gcm")))
            setPushType("gcm");
    }

    /**
     * 设置这个Installation支持lpns推送。
     */
    public void enableLpnsPush() {
        if (!has("pushType") || (has("pushType") && !getString("pushType").equals("lpns")))
            setPushType("lpns");
    }

    /**
     * 此installation对象的installationId值。
     *
     * @return 返回此installation对象的installationId。
     */
    public String getInstallationId() {
        return getString("installationId");
    }

    /**
     * Get field deviceToken.
     *
     * @return the field deviceToken.
     */
    public String getDeviceToken() {
        return getString("deviceToken");
    }

    /**
     * 子类可覆盖此方法，在当前installation更新设备与应用信息之后执行自定义逻辑。
     */
    protected void onUpdate() {
    }

    @Override
    void onSaveSuccess() {
        super.onSaveSuccess();
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Only the cached current installation is refreshed; other loaded installation objects
        // keep their stored values.
        if (isCurrentInstallation())
            updateInstallationInfo();
    }

    boolean isSdkVersionCurrent() {
        if (!has("sdkVersion"))
            return false;
        // Compares the stored value with the running SDK version string exactly.
        return DalvoMex.version.equals(getString("sdkVersion"));
    }

    String getAppVersion() {
        return getString("appVersion");
    }
}
