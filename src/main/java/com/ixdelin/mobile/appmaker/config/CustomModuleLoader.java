/*
 * Reads the raw JSON resource R.raw.custom, walks the keys of its "customModule" object and builds
 * one Module per key, taking title, order and content from that entry and the fragment and
 * activity class names from string resources.
 */
package com.ixdelin.mobile.appmaker.config;

import android.content.Context;

import com.dalvomex.diamonds.app.R;
import com.ixdelin.mobile.appmaker.models.Module;
import com.ixdelin.mobile.module.common.utils.StreamUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class CustomModuleLoader {

    /**
     * Any exception while parsing discards the list and returns null, so callers must test for
     * null; a "customModule" object with no keys gives an empty list.
     */
    public static ArrayList<Module> loadCustomModules(Context context) {
        ArrayList<Module> customModule = new ArrayList<>();
        String jsonData = StreamUtil.readString(context.getResources().openRawResource(R.raw.custom));

        try {
            JSONObject module = new JSONObject(jsonData).getJSONObject("customModule");
            Iterator<String> it = module.keys();
            while (it.hasNext()) {
                Module m = new Module();
                String key = it.next();
                m.setModule(key);
                m.setTitle(module.getJSONObject(key).getString("title"));
                m.setOrder(module.getJSONObject(key).getInt("index"));

                // No "switch", or switch 1, means the url is used; switch 2 means empty content,
                // and any other number leaves content null.
                if (!module.getJSONObject(key).has("switch"))
                    m.setContent(module.getJSONObject(key).getString("url"));
                else {
                    if (module.getJSONObject(key).getInt("switch") == 1) {
                        m.setContent(module.getJSONObject(key).getString("url"));
                    } else if (module.getJSONObject(key).getInt("switch") == 2) {
                        m.setContent("");
                    }
                }
                m.setTag(key);
                m.setFragmentClassFullName(context.getString(R.string.module_custom_full_fragment_class_name));
                m.setActivityClassFullName(context.getString(R.string.module_custom_full_activity_class_name));
                // Key "news" would need a mipmap named btn_news; getIdentifier returns 0 when none
                // exists, so the generic custom icon is used instead.
                int resID = context.getResources().getIdentifier("btn_" + key , "mipmap", context.getPackageName());
                if(resID == 0) {
                    resID = R.mipmap.btn_custom_normal;
                }
                m.setDrawableResID(resID);
                customModule.add(m);
            }
        } catch (Exception e) {
            customModule = null;
            e.printStackTrace();
        }
        return customModule;
    }
}
