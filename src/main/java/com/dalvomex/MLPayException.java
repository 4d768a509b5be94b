/*
 * Payment failure that can also carry a raw message, which no constructor sets, so it stays null
 * until setRawMessage is called.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

public class MLPayException extends MLException {

  private String rawMessage;

  public MLPayException(int theCode, String theMessage) {
    super(theCode, theMessage);
  }

  public MLPayException(String theMessage) {
    super(theMessage);
  }

  public MLPayException(String theMessage, Throwable theThrowable) {
    super(theMessage, theThrowable);
  }

  public MLPayException(Throwable theThrowable) {
    super(theThrowable);
  }

  public String getRawMessage() {
    return rawMessage;
  }

  public void setRawMessage(String aRawMessage) {
    rawMessage = aRawMessage;
  }
}
