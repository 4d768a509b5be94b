/*
 * Sends MLRequest objects over OkHttp and turns the replies into MLResponse values. buildRequest
 * maps the URL, headers, method and body onto an OkHttp request. execute runs it synchronously on
 * the calling thread, and toIMResponse copies the status, the headers and the whole body. Non-2xx
 * statuses are returned rather than thrown; only I/O failures become ParrotException.
 */
package com.dalvomex.im;

import com.dalvomex.MLRequest;
import com.dalvomex.MLResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

class HttpClient
{

    private okhttp3.OkHttpClient client;

    /**
     * Each instance builds its own OkHttpClient with connect and read timeouts of 15000 ms each,
     * so every create call gives an independent client.
     */
    private HttpClient()
    {
        client = (new OkHttpClient.Builder()).connectTimeout(15000L, TimeUnit.MILLISECONDS).readTimeout(15000L, TimeUnit.MILLISECONDS).build();
    }

    public static HttpClient create()
    {
        return new HttpClient();
    }

    /**
     * Blocks until the reply arrives; a connection failure or timeout surfaces as an IOException
     * and is wrapped in a ParrotException.
     */
    public MLResponse execute(MLRequest request)
        throws ParrotException
    {
        okhttp3.Request requests = buildRequest(request);
        okhttp3.Response okResponse = null;
        okhttp3.Call call = null;
        try
        {
            call = client.newCall(requests);
            okResponse = call.execute();
        } catch(IOException e)
        {
            throw new ParrotException(e);
        }
        return toIMResponse(okResponse);
    }

    MLResponse toIMResponse(okhttp3.Response okResponse) throws ParrotException
    {
        // Headers are keyed by name, so only one value is kept per name even when the reply
        // repeats a header.
        Map<String, String> headersFields = new HashMap<String, String>();
        String key;
        Iterator<String> iterator = okResponse.headers().names().iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            key = iterator.next();
            headersFields.put(key, okResponse.header(key));
        } while(true);
        // bytes stays null when the response has no body; otherwise body.bytes() reads the entire
        // body into memory.
        byte bytes[] = null;
        okhttp3.ResponseBody body = okResponse.body();
        if(body != null)
        {
            try
            {
                bytes = body.bytes();
            } catch(IOException e)
            {
                // A failed body read is logged and rethrown as a ParrotException.
                ParrotLog.e("[Parrot:IMOKHttpClient]", e);
                throw new ParrotException(e);
            }
        }
        return new MLResponse(bytes, okResponse.code(), headersFields);
    }

    okhttp3.Request buildRequest(MLRequest request)
    {
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(request.getUrl());
        for(Map.Entry<String,String> entry : request.getHeaders().entrySet())
        {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        // It is added with addHeader after the caller's headers, so it is appended and does not
        // replace a caller header of the same name.
        requestBuilder.addHeader("X-Parrot-Version", "3");
        okhttp3.RequestBody requestBody = null;
        if(request.getBody()!= null)
        {
            // A body is built only when the request has one, using the body's content type and its
            // string form; otherwise null is passed to method.
            requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse(request.getBody().getContentType()), request.getBodyAsString());
        }
        requestBuilder.method(request.getMethodAsString(), requestBody);
        return requestBuilder.build();
    }
}
