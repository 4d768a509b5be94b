package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.ClientFactory;

/**
 * MLClient is the base class of the clients that execute requests.
 *
 * @see com.dalvomex.sdk.ClientFactory
 **/

public abstract class MLClient<ExternalRequest, ExternalResponse> {
    /**
     * This is a client factory
     */
    static ClientFactory factory = new ClientFactory();

    /**
     * The await timeout.
     */
    protected int apiTimeout = -1;
    protected int retryCount;

    /**
     * Instantiates a new client.
     */
    public MLClient() {
        // Timeout and retry count are copied from DalvoMex.options when the client is built. Later
        // option changes do not reach existing clients.
        apiTimeout = DalvoMex.options.apiTimeout;
        retryCount = DalvoMex.options.retryTimes;
    }

    /**
     * New client.
     *
     * @return The implement of MLClient
     */
    public static MLClient newClient() {
        // Delegates to the shared static factory, so every caller gets whichever implementation
        // that factory builds.
        return factory.createClient();
    }

    /**
     * Await timeout.
     *
     * @return the await timeout
     */
    public int awaitTimeout() {
        return apiTimeout;
    }

    /**
     * Execute.
     *
     * @param request the request
     * @return the ML response
     * @throws com.dalvomex.exception.MLException
     */
    public abstract MLResponse execute(MLRequest request) throws MLException;

    abstract ExternalRequest buildRequest(MLRequest request);

    abstract MLResponse parseResponse(ExternalResponse response) throws MLException;

    /**
     * Retry times.
     *
     * @return the retry times
     */
    public int retryTimes() {
        return retryCount;
    }
}
