/*
 * A single, lazily built instance holds a Retrofit whose OkHttp client runs every request through
 * HeaderInterceptor and whose callbacks are delivered by MainThreadExecutor. Other modules get
 * their own service interfaces from create, so they share that client and base URL. The address
 * and update methods here build their request maps, enqueue the call on the internal CommonApi and
 * wrap the caller's ResponseCallback in a CommonCallback.
 */
package com.ixdelin.mobile.module.common;

import com.dalvomex.DalvoMex;
import com.ixdelin.mobile.module.common.api.CommonApi;
import com.ixdelin.mobile.module.common.api.CommonCallback;
import com.ixdelin.mobile.module.common.api.HeaderInterceptor;
import com.ixdelin.mobile.module.common.api.MainThreadExecutor;
import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.models.AppUpdateBean;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit base of every module's API: the SDK's REST URL, its request signature and the
 * user's session token. It also makes the common module's own calls.
 */
public class CommonApiManager {
    private static CommonApiManager instance;
    private final Retrofit retrofit;
    private final CommonApi commonApi;

    private CommonApiManager() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
        // DalvoMex.getRestApiUrl() is read once, when the singleton is built. The slash is
        // appended because Retrofit requires a base URL ending in '/', against which relative
        // endpoint paths are resolved.
        retrofit = new Retrofit.Builder()
                .baseUrl(DalvoMex.getRestApiUrl() + "/")
                .client(client)
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // create reads retrofit, so this line must stay after retrofit is assigned.
        commonApi = create(CommonApi.class);
    }

    /**
     * synchronized keeps two threads from each building a client. The first call fixes the base
     * URL for the life of the process.
     */
    public static synchronized CommonApiManager getInstance() {
        if (instance == null) {
            instance = new CommonApiManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The user's addresses, newest first.
     */
    public void getAddresses(String userId, ResponseCallback<MaxResponse<Address>> callback) {
        Map<String, Object> where = new HashMap<>();
        where.put("userId", userId);
        // The filter goes out as a JSON string, e.g. {"userId":"u1"}, and "-createdAt" sorts by
        // creation time in descending order.
        commonApi.getAddresses(new JSONObject(where).toString(), "-createdAt").enqueue(new CommonCallback<>(callback));
    }

    public void addAddress(String userId, Address address, ResponseCallback<ResponseBody> callback) {
        Map<String, Object> fields = toFields(address);
        // userId is added after toFields, so only a create sends the owner; updateAddress sends
        // the four fields alone.
        fields.put("userId", userId);
        commonApi.addAddress(fields).enqueue(new CommonCallback<>(callback));
    }

    public void updateAddress(Address address, ResponseCallback<ResponseBody> callback) {
        // The id travels apart from the field map, which never carries it.
        commonApi.updateAddress(address.getId(), toFields(address)).enqueue(new CommonCallback<>(callback));
    }

    public void deleteAddress(String addressId, ResponseCallback<ResponseBody> callback) {
        commonApi.deleteAddress(addressId).enqueue(new CommonCallback<>(callback));
    }

    public void setDefaultAddress(String addressId, ResponseCallback<ResponseBody> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        commonApi.setDefaultAddress(params).enqueue(new CommonCallback<>(callback));
    }

    public void checkAppUpdate(ResponseCallback<AppUpdateBean> callback) {
        // The call carries an empty parameter map.
        commonApi.checkAppUpdate(new HashMap<String, Object>()).enqueue(new CommonCallback<>(callback));
    }

    /**
     * Only name, tel, zoneCode and street go out. The id and the default flag stay out; the
     * default is set through setDefaultAddress instead.
     */
    private Map<String, Object> toFields(Address address) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", address.getName());
        fields.put("tel", address.getTel());
        fields.put("zoneCode", address.getZoneCode());
        fields.put("street", address.getStreet());
        return fields;
    }
}
