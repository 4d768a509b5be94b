package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MLOKHttpClient extends MLClient<Request, Response> {

  private OkHttpClient client = new OkHttpClient();

  /**
   * Every request header is added to the builder. A request with no body passes a null body for
   * its method, or an empty one for POST and PUT, which OkHttp requires to have a body.
   */
  @Override
  Request buildRequest(MLRequest request) {
    Request.Builder builder = new Request.Builder();
    builder.url(request.getUrl());

    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }

    RequestBody body;
    if (request.getBodyAsString() != null) {
      body = RequestBody.create(MediaType.parse(request.getBody().getContentType()), request.getBodyAsString());
    } else if (request.getMethod() == MLRequest.Method.POST || request.getMethod() == MLRequest.Method.PUT) {
      body = RequestBody.create(null, new byte[0]);
    } else {
      body = null;
    }

    return builder.method(request.getMethodAsString(), body).build();
  }

  @Override
  MLResponse parseResponse(Response response) throws MLException {
    Map<String, String> headers = new HashMap<String, String>();
    for (String key : response.headers().names()) {
      headers.put(key, response.header(key));
    }

    // If reading the body fails, the error is logged and rethrown as an MLException.
    byte[] bytes = null;
    ResponseBody responseBody = response.body();
    if (responseBody != null) {
      try {
        bytes = responseBody.bytes();
      } catch (IOException e) {
        MLLog.e("ML[MLOKHttpClient]", e);
        throw new MLException(e);
      }
    }
    return new MLResponse(bytes, response.code(), headers);
  }

  @Override
  public MLResponse execute(MLRequest request) throws MLException {

    // apiTimeout is applied in milliseconds before every call, so a changed value takes effect on
    // the next request.
    client.setConnectTimeout(apiTimeout, TimeUnit.MILLISECONDS);
    client.setReadTimeout(apiTimeout, TimeUnit.MILLISECONDS);

    Request okRequest = buildRequest(request);

    Call call = client.newCall(okRequest);
    Response response;
    // IOException is wrapped so callers only have to handle MLException.
    try {
      response = call.execute();
    } catch (IOException e) {
      throw new MLException(e);
    }
    return parseResponse(response);
  }
}
