package com.dalvomex;

import com.a.a.aq;
import com.a.a.ar;
import com.a.a.au;
import com.a.a.aw;
import com.a.a.ax;
import com.a.a.az;
import com.a.a.bc;
import com.a.a.m;
import com.dalvomex.exception.MLException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MLOKHttpClient extends MLClient<au, az> {

  private ar client = new ar();

  /**
   * Every request header is added to the builder. A request with no body passes a null body for
   * its method.
   */
  @Override
  au buildRequest(MLRequest request) {
    aw builder = new aw();
    builder.a(request.getUrl());

    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      builder.b(header.getKey(), header.getValue());
    }

    ax body;
    if (request.getBody() != null) {
      body = ax.a(aq.a(request.getBody().getContentType()), request.getBodyAsString());
    } else {
      body = null;
    }

    return builder.a(request.getMethodAsString(), body).a();
  }

  @Override
  MLResponse parseResponse(az response) throws MLException {
    Map<String, String> headers = new HashMap<String, String>();
    for (String key : response.f().b()) {
      headers.put(key, response.a(key));
    }

    // If reading the body fails, the error is logged and the response is still returned with null
    // bytes.
    byte[] bytes = null;
    bc responseBody = response.g();
    if (responseBody != null) {
      try {
        bytes = responseBody.e();
      } catch (IOException e) {
        MLLog.e("ML[MLOKHttpClient]", e);
      }
    }
    return new MLResponse(bytes, response.c(), headers);
  }

  @Override
  public MLResponse execute(MLRequest request) throws MLException {

    // apiTimeout is applied in milliseconds before every call, so a changed value takes effect on
    // the next request.
    client.a(apiTimeout, TimeUnit.MILLISECONDS);
    client.b(apiTimeout, TimeUnit.MILLISECONDS);

    au okRequest = buildRequest(request);

    m call = client.a(okRequest);
    az response;
    // IOException is wrapped so callers only have to handle MLException.
    try {
      response = call.a();
    } catch (IOException e) {
      throw new MLException(e);
    }
    return parseResponse(response);
  }
}
