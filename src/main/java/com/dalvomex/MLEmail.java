package com.dalvomex;

import android.text.TextUtils;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.ValueEncoder;
import com.dalvomex.sdk.PointerEncoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is an eMail object access class, or you can call it eMail bean.
 */
public class MLEmail {
    private String from;
    private String locale;
    private String templateName;
    /**
     * A set, so an address added twice is sent once; toJson emits the addresses in HashSet
     * iteration order, not insertion order. After setTos(null), addTo and toJson throw
     * NullPointerException.
     */
    private Set<String> tos = new HashSet<String>();
    private Map<String, Object> subjectArgs = new HashMap<String, Object>();
    private Map<String, Object> textArgs = new HashMap<String, Object>();
    private Map<String, Object> htmlArgs = new HashMap<String, Object>();

    /**
     * Returns the JSON-equivalent entity-body of this Email instance.
     *
     * @return the JSONObject contained
     */
    public JSONObject toJson() {
        // Every put failure is converted by MLExceptionHandler.encodeJsonError, tagged with the
        // field name, and thrown, so serialization stops at the first bad field.
        JSONObject json = new JSONObject();

        try {
            // Read from DalvoMex at serialization time; the appId is not stored on the email.
            json.put("appId", DalvoMex.getAppId());
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("appId", e);
        }

        try {
            // org.json removes a key whose value is put as null, so an unset templateName or from
            // is left out of the body rather than sent as null.
            json.put("templateName", this.templateName);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("templateName", e);
        }

        // The locale is sent only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(locale)) {
            try {
                json.put("locale", this.locale);
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("locale", e);
            }
        }

        JSONObject provider = new JSONObject();
        try {
            provider.put("from", this.from);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("from", e);
        }

        try {
            JSONArray toArray = new JSONArray();
            for (String to : tos) toArray.put(to);
            provider.put("to", toArray);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("to", e);
        }

        final String subjectArgsField = "subjectArgs";
        if (!TextUtils.isEmpty(subjectArgsField)) {
            try {
                // Each argument map is encoded by ValueEncoder with the PointerEncoder instance
                // before it is placed under provider.
                provider.put(subjectArgsField, ValueEncoder.encodeValue(this.subjectArgs, PointerEncoder.getInstance()));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError(subjectArgsField, e);
            }
        }

        final String textArgsField = "textArgs";
        if (!TextUtils.isEmpty(textArgsField)) {
            try {
                provider.put(textArgsField, ValueEncoder.encodeValue(this.textArgs, PointerEncoder.getInstance()));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError(textArgsField, e);
            }
        }

        final String htmlArgsField = "htmlArgs";
        if (!TextUtils.isEmpty(htmlArgsField)) {
            try {
                provider.put(htmlArgsField, ValueEncoder.encodeValue(this.htmlArgs, PointerEncoder.getInstance()));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError(htmlArgsField, e);
            }
        }

        final String provider_field = "provider";
        try {
            // provider is attached last, after all of its fields have been filled.
            json.put(provider_field, provider);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(provider_field, e);
        }

        return json;
    }

    /**
     * Recipients only accumulate; apart from editing the set returned by getTos, the only way to
     * drop them is to replace the set with setTos.
     */
    public void addTo(String to) {
        tos.add(to);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, Object> getHtmlArgs() {
        return htmlArgs;
    }

    public String getLocale() {
        return locale;
    }

    public Map<String, Object> getSubjectArgs() {
        return subjectArgs;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Map<String, Object> getTextArgs() {
        return textArgs;
    }

    public Set<String> getTos() {
        return tos;
    }

    public void putHtmlArgs(String key, Object html) {
        htmlArgs.put(key, html);
    }

    public void putSubjectArgs(String key, Object subject) {
        subjectArgs.put(key, subject);
    }

    public void putTextArgs(String key, Object text) {
        textArgs.put(key, text);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHtmlArgs(Map<String, Object> htmlArgs) {
        this.htmlArgs = htmlArgs;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSubjectArgs(Map<String, Object> subjectArgs) {
        this.subjectArgs = subjectArgs;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTextArgs(Map<String, Object> textArgs) {
        this.textArgs = textArgs;
    }

    public void setTos(Set<String> tos) {
        this.tos = tos;
    }
}
