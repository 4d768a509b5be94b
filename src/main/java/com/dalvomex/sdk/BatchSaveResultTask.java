/*
 * Applies the result array of a batch save to the objects that were sent, pairing entries by index
 * with the objects and with the change maps collected before sending. Entries that are null or
 * carry errorCode are skipped, and the rest go to handleSaveResult. The callback then gets either
 * success or a batch error holding the whole array.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLLog;
import com.dalvomex.MLObject;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BatchSaveResultTask extends RestTask {

    private List<? extends MLObject> objects;
    private List<Map<String, Processor>> resultMaps;
    private MLCallback callback;

    BatchSaveResultTask(List<? extends MLObject> objects, List<Map<String, Processor>> resultMaps, MLCallback callback) {
        this.objects = objects;
        this.resultMaps = resultMaps;
        this.callback = callback;
    }

    @Override
    public void process() {
        try {
            JSONArray jsonArray = this.executeAsArray();
            List<Map<String, Processor>> maps = this.resultMaps;

            int length = jsonArray.length();
            // If the sizes differ, indices cannot be paired, so nothing is applied; for example, 3
            // objects and 2 results throw before any object is touched.
            if (length != objects.size()) {
                MLLog.d("Expected size is " + objects.size() + ", actual size is " + length);
                throw MLExceptionHandler.batchResultSizeNotMatch();
            }

            boolean isAnyError = false;

            for (int i = 0; i < length; i++) {
                MLObject object = objects.get(i);
                // A failed entry does not stop the loop, so later successful entries are still
                // applied to their objects.
                if (jsonArray.isNull(i)) {
                    isAnyError = true;
                    continue;
                }
                JSONObject result = jsonArray.getJSONObject(i);
                if (result.has("errorCode")) {
                    isAnyError = true;
                    continue;
                }
                object.handleSaveResult(result, maps.get(i));
            }


            // With a null callback the results are still applied, but no outcome is reported.
            if (callback != null) {
                if (isAnyError) {
                    JSONObject jsonObject = new JSONObject();
                    // The error message is the full result array wrapped as {"errors": [...]},
                    // successes included, so each index can still be checked for its errorCode.
                    jsonObject.put("errors", jsonArray);
                    notifyError(callback, MLExceptionHandler.batchFailed(jsonObject.toString()));
                } else {
                    notifySuccess(callback, null);
                }
            }
        } catch (MLException e) {
            notifyError(callback, e);
        } catch (JSONException e) {
            throw MLExceptionHandler.parseJsonError(e);
        }
    }

}
