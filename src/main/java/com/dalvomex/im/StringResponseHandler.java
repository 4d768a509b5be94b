/*
 * DataHandler wrapper that stores a successful string result as the MLParrot instance's clientId
 * when none is set yet, never replacing an existing one, and forwards every result or error to the
 * wrapped handler.
 */
package com.dalvomex.im;

class StringResponseHandler extends DataHandler
{

    final MLParrot parrot;
    final DataHandler handler;

    StringResponseHandler(MLParrot mlParrot, DataHandler dataHandler)
    {
        parrot = mlParrot;
        handler = dataHandler;
    }

    public void handleResponse(String response)
    {
        if(parrot.clientId == null)
        {
            parrot.clientId = response;
        }
        handler.onSuccess(response);
    }

    @Override
    public void onError(ParrotException exception)
    {
        handler.onError(exception);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleResponse((String)obj);
    }
}
