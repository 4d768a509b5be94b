package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Sends a task's request on the calling thread and hands the reply, or the error, to the
 * callback.
 */
public class TaskRunner extends JsonResultTask {

    public TaskRunner(MLCallback<JSONObject> callback) {
        super(callback);
    }

    public void setTask(ApiTask task) {
        task.setListener(this);
    }

    public void execute() {
        request.notifyDone();
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        notifySuccess(callback, responseBody);
    }
}
