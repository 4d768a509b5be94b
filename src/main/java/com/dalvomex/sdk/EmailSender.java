/*
 * Checks an email's template, sender and recipient list. It then builds a POST to the
 * mails/sendByProvider endpoint with the email's JSON, and SuccessCheckTask reports the outcome to
 * the callback.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLEmail;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.SendEmailCallback;
import com.dalvomex.utils.Validator;

import org.json.JSONObject;

public class EmailSender {

    public static ApiTask sendEmail(MLEmail email, SendEmailCallback callback){
        Validator.assertNotNull(email.getTemplateName(), "Email TemplateName");
        Validator.assertNotNull(email.getFrom(), "Email From");
        // An empty recipient list throws NullPointerException before any request is built.
        if(email.getTos().isEmpty()){
            throw new NullPointerException("Email To can not be empty.");
        }
        String url = String.format("%s/mails/sendByProvider", DalvoMex.restApiUrl);
        JSONObject params = email.toJson();

        MLRequest request = new MLRequest.Builder().url(url)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(params))
                .headers(MLHeaders.getDefaultHeaders()).build();
        return ApiTask.create(request, new SuccessCheckTask(callback));
    }

}
