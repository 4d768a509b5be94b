/*
 * Sends one HTTP request with java.net.HttpURLConnection and returns the response as bytes, as
 * text, or as a copy into output streams, with optional percentage progress. Fluent setters fill
 * fields for the method, headers, query params and timeouts, and openConnection reads them each
 * time it opens a connection, so they must be called before a read, transfer, doRequest or upload
 * call. Reads and transfers go through execute. It opens the connection, lets getResponseStream
 * turn an error reply into an MLServerException, and passes the body and its Content-Length to a
 * StreamProcessor. doRequest and upload write a request body first and then read the reply
 * themselves. Socket timeouts become the handler's timeout error.
 */
package com.dalvomex.utils;

import com.dalvomex.MLLog;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.exception.MLServerException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpHandle extends SourceHandle {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_DELETE = "DELETE";
    public static final String METHOD_PUT = "PUT";
    /**
     * Size in bytes of the chunk used for each read and write when a request or response body is
     * copied; each chunk is written before the progress check that can stop the copy.
     */
    int bufferSize = 4098;

    private URL url;
    private String path;
    private String httpMethod;
    private int connectTimeoutMillis;
    private int readTimeoutMillis;
    /**
     * Request headers; null until they are set or until appendHeader creates a HashMap. A map
     * passed in is kept by reference, so a later appendHeader writes into the caller's map.
     */
    private Map<String, String> headers;
    /**
     * Query parameters, used by buildUrl only when no URL was given to the constructor.
     */
    private Map<String, String> queryParams;


    /**
     * Defaults to GET with 15000 ms connect and read timeouts and no headers.
     */
    public HttpHandle(String path) {
        this(path, METHOD_GET, 1000 * 15, 1000 * 15, null);
    }

    public HttpHandle(String path, String method) {
        this(path, method, 1000 * 15, 1000 * 15, null);
    }

    /**
     * path is the full address text that buildUrl turns into a URL; method is passed as is to
     * setRequestMethod when a connection opens.
     */
    public HttpHandle(String path, String method, int connectTimeout, int readTimeout,
            Map<String, String> headers) {
        this.path = path;
        this.httpMethod = method;
        this.connectTimeoutMillis = connectTimeout;
        this.readTimeoutMillis = readTimeout;
        this.headers = headers;
    }

    /**
     * A URL given here is used as is: openConnection then skips buildUrl, so query params added
     * later are ignored.
     */
    public HttpHandle(URL url) {
        this.url = url;
        this.httpMethod = METHOD_GET;
        this.connectTimeoutMillis = 1000 * 15;
        this.readTimeoutMillis = 1000 * 15;
        this.headers = null;
    }

    /**
     * Returns the body stream of a successful reply, or throws. HttpURLConnection gives an error
     * stream only for an error status that has a body. That body is read whole into memory,
     * decoded with the platform default charset and passed to MLExceptionHandler.apiError, and the
     * resulting MLServerException is thrown with the HTTP status attached.
     */
    private InputStream getResponseStream(HttpURLConnection connection)
            throws IOException, MLException {
        // Reading the status code sends the request first, so an error stream can be present.
        connection.getResponseCode();
        InputStream serverErrorStream = connection.getErrorStream();
        if (serverErrorStream != null) {
            byte[] buf = new byte[1024];
            ByteArrayOutputStream errorBuilder = new ByteArrayOutputStream();
            int l = 0;
            while ((l = serverErrorStream.read(buf)) > 0) {
                errorBuilder.write(buf, 0, l);
            }

            MLServerException e = MLExceptionHandler.apiError(new String(errorBuilder.toByteArray()));
            // getResponseCode returns the status already received and does not send the request
            // again.
            e.setHttpStatusCode(connection.getResponseCode());
            throw e;
        } else {
            return connection.getInputStream();
        }
    }

    /**
     * Opens a fresh connection on every call, so each read or transfer sends its own request. The
     * processor gets Content-Length from the reply headers, or 0 when that header is missing or
     * not a number, and its return value is passed back unchanged.
     */
    private Object execute(StreamProcessor processor) throws MLException, IOException {
        InputStream inputStream = null;
        try {
            HttpURLConnection connection = openConnection();

            inputStream = getResponseStream(connection);
            return processor.process(connection.getHeaderFieldInt("Content-Length", 0),
                    inputStream);
        } catch (SocketTimeoutException e) {
            // A connect or read timeout comes out as the handler's timeout error rather than the
            // raw SocketTimeoutException; this clause must stay before the general IOException
            // clause.
            throw MLExceptionHandler.timeoutError();
        } catch (IOException e) {
            throw e;
        } finally {
            // The processors close the stream themselves; an error from closing it again here is
            // dropped so it cannot replace the result or the original exception.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private String buildUrl() {
        String theUrl = path;
        if (queryParams != null && !queryParams.isEmpty()) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                query.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Drops the & that follows the last pair.
            query.deleteCharAt(query.length() - 1);
            theUrl = new StringBuilder(path).append("?").append(query.toString()).toString();
        }

        return theUrl;
    }

    /**
     * Uses the URL given to the constructor if there is one, otherwise parses buildUrl's result,
     * so a malformed path raises MalformedURLException here. Timeouts and headers are applied to
     * every new connection.
     */
    private HttpURLConnection openConnection() throws IOException {
        URL theUrl = url;
        if (theUrl == null) {
            theUrl = new URL(buildUrl());
        }
        HttpURLConnection connection = (HttpURLConnection) theUrl.openConnection();
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);
        connection.setDoInput(true);
        // Output is turned on for POST and PUT in any letter case, because HttpURLConnection needs
        // it before getOutputStream can be used; caching is turned off for those requests.
        if (METHOD_POST.equals(httpMethod.toUpperCase(Locale.ENGLISH))
                ||
                METHOD_PUT.equals(httpMethod.toUpperCase(Locale.ENGLISH))
                ) {
            connection.setDoOutput(true);
            connection.setUseCaches(false);
        }
        connection.setRequestMethod(httpMethod);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        return connection;
    }


    public HttpHandle appendHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
        return this;
    }


    /**
     * Values of 0 or less are ignored and the current connect timeout stays (15000 ms by default).
     */
    public HttpHandle connectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeoutMillis = connectTimeout;
        }
        return this;
    }

    public HttpHandle contentLength(int contentLength) {
        appendHeader("Content-Length", contentLength + "");
        return this;
    }

    public HttpHandle contentType(String contentType) {
        appendHeader("Content-Type", contentType);
        return this;
    }

    /**
     * Sends source as the request body for POST or PUT and returns the whole reply body in memory;
     * getResponseStream throws an error reply as MLServerException. For other methods source is
     * never read, but it is still closed.
     */
    public byte[] doRequest(InputStream source) throws MLException, IOException {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            connection = openConnection();
            // The body is written only when source is non-null and the method text equals POST or
            // PUT exactly.
            if (source != null && (METHOD_POST.equals(httpMethod) || METHOD_PUT
                    .equals(httpMethod))) {
                outputStream = connection.getOutputStream();
                byte[] buf = new byte[bufferSize];
                int len = 0;
                while ((len = source.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.flush();
                // The body stream is closed before the reply is read; setting it to null keeps the
                // finally block from closing it a second time.
                outputStream.close();
                outputStream = null;
            }
            inputStream = getResponseStream(connection);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            FileUtils.copyTo(inputStream, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (SocketTimeoutException e) {
            throw MLExceptionHandler.timeoutError();
        } catch (IOException e) {
            throw e;
        } finally {
            // A non-null source is closed whatever the outcome and its close errors are ignored;
            // close errors from the other two streams propagate.
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                }
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Returns the live header map, or null if no header was ever set.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return httpMethod;
    }

    public String getPath() {
        return path;
    }


    /**
     * Replaces the whole header map by reference; passing null removes every header.
     */
    public HttpHandle headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }


    public HttpHandle jsonContentType() {
        return this.contentType("application/json");
    }


    public HttpHandle method(String method) {
        this.httpMethod = method;
        return this;
    }


    /**
     * A repeated key replaces the earlier value, so each key appears only once in the query.
     */
    public HttpHandle param(String key, String value) {
        if (queryParams == null) {
            queryParams = new HashMap<String, String>();
        }
        queryParams.put(key, value);
        return this;
    }

    /**
     * Replaces the parameter map by reference, dropping any params added before.
     */
    public HttpHandle params(Map<String, String> params) {
        this.queryParams = params;
        return this;
    }

    @Override
    public byte[] readBytes() throws MLException, IOException {
        return readBytes(null);
    }

    /**
     * Reads the whole reply into memory and reports percent progress through reportProgress. If
     * reportProgress returns false, the copy stops and the bytes read so far are returned.
     */
    public byte[] readBytes(ProgressCallback progressCallback)
            throws com.dalvomex.exception.MLException, IOException {
        Object result = execute(new StreamProcessor() {
            @Override
            public Object process(int contentTotal, InputStream inputStream)
                    throws MLException, IOException {
                byte[] buffer = new byte[bufferSize];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len = 0;
                int downloaded = 0;
                // stays true only if the whole stream was read without the callback stopping it
                boolean finished = true;
                try {
                    while ((len = inputStream.read(buffer)) > 0) {
                        baos.write(buffer, 0, len);
                        downloaded += len;
                        // Percent is bytes so far over Content-Length, truncated. With
                        // Content-Length 10000 and reads that fill the 4098-byte buffer, it
                        // reports 40, 81 and 100, then 100 again after the loop. Without the
                        // header the total is 0: the float division gives Infinity, and the int
                        // cast turns that into Integer.MAX_VALUE.
                        if (!reportProgress(progressCallback,
                                (int) (downloaded * 100.0f / contentTotal))) {
                            finished = false;
                            break;
                        }
                    }
                    // The final 100 is reported only when the stream was read to its end, never
                    // after an early stop.
                    if (finished) {
                        reportProgress(progressCallback, 100);
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return baos.toByteArray();
            }
        });
        // process here returns the array from toByteArray, so the cast gives that byte array.
        return result == null ? null : (byte[]) result;
    }

    @Override
    public String readString() throws MLException, IOException {
        return readString(null);
    }

    /**
     * Follows the same progress and early-stop rules as readBytes(ProgressCallback). The bytes are
     * collected and turned into text at the end with the platform default charset.
     */
    public String readString(ProgressCallback progressCallback)
            throws com.dalvomex.exception.MLException, IOException {
        Object result = execute(new StreamProcessor() {
            @Override
            public Object process(int contentTotal, InputStream inputStream)
                    throws MLException, IOException {
                byte[] buffer = new byte[bufferSize];
                StringBuilder sb = new StringBuilder();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len = 0;
                int downloaded = 0;
                boolean finished = true;
                try {
                    while ((len = inputStream.read(buffer)) > 0) {
                        baos.write(buffer, 0, len);
                        downloaded += len;
                        if (!reportProgress(progressCallback,
                                (int) (downloaded * 100.0f / contentTotal))) {
                            finished = false;
                            break;
                        }
                    }
                    if (finished) {
                        reportProgress(progressCallback, 100);
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {

                        }
                    }
                }
                // Decoding runs once over all the bytes, so a multi-byte character split across
                // two chunks stays whole.
                sb.append(new String(baos.toByteArray()));
                return sb.toString();
            }
        });
        return result == null ? null : (String) result;
    }

    /**
     * Values of 0 or less are ignored and the current read timeout stays.
     */
    public HttpHandle readTimeout(int readTimeout) {
        if (readTimeout > 0) {
            this.readTimeoutMillis = readTimeout;
        }
        return this;
    }

    /**
     * Streams the reply body into outputStream chunk by chunk, following the same progress and
     * early-stop rules as readBytes(ProgressCallback). outputStream is closed once the copy ends
     * or fails, so the caller cannot write to it afterwards.
     */
    public void transferTo(final OutputStream outputStream, ProgressCallback callback)
            throws MLException, IOException {
        execute(new StreamProcessor() {
            @Override
            public Object process(int contentLength, InputStream inputStream)
                    throws MLException, IOException {
                byte[] buffer = new byte[bufferSize];
                int len = 0;
                int downloaded = 0;
                boolean finished = true;
                try {
                    while ((len = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                        downloaded += len;
                        if (!reportProgress(callback,
                                (int) (downloaded * 100.0f / contentLength))) {
                            finished = false;
                            break;
                        }
                    }
                    if (finished) {
                        reportProgress(callback, 100);
                    }
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * Works like the single-stream transferTo, but each chunk goes to every stream in list order
     * before progress is reported, and a write failure on any stream ends the copy. Every stream
     * is closed afterwards, with close errors ignored so the rest still get closed.
     */
    public void transferTo(final List<OutputStream> outputStreams, ProgressCallback callback)
            throws MLException, IOException {
        execute(new StreamProcessor() {
            @Override
            public Object process(int contentLength, InputStream inputStream)
                    throws MLException, IOException {
                byte[] buffer = new byte[bufferSize];
                int len = 0;
                int downloaded = 0;
                boolean finished = true;
                try {
                    while ((len = inputStream.read(buffer)) > 0) {
                        for (OutputStream outputStream : outputStreams) {
                            outputStream.write(buffer, 0, len);
                        }
                        downloaded += len;
                        if (!reportProgress(callback,
                                (int) (downloaded * 100.0f / contentLength))) {
                            finished = false;
                            break;
                        }
                    }
                    if (finished) {
                        reportProgress(callback, 100);
                    }
                } finally {
                    for (OutputStream outputStream : outputStreams) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {

                            }
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * Wraps readBytes(): any exception, checked or unchecked, is logged with this class's simple
     * name as the tag, and null is returned instead.
     */
    @Override
    public byte[] tryReadBytes() {
        byte[] result = null;
        try {
            result = readBytes();
        } catch (Exception e) {
            MLLog.e(HttpHandle.class.getSimpleName(), e);

        }
        return result;
    }

    /**
     * Same pattern as tryReadBytes, for the text reply.
     */
    @Override
    public String tryReadString() {
        String result = null;
        try {
            result = readString();
        } catch (Exception e) {
            MLLog.e(HttpHandle.class.getSimpleName(), e);
        }

        return result;
    }

    /**
     * Writes source as the request body with upload progress, then reads the reply. An error body
     * is thrown as MLServerException with the status code; otherwise the body is returned in
     * memory. openConnection turns on output only for POST or PUT, so one of those must be set
     * before this call.
     */
    public byte[] upload(InputStream source, ProgressCallback progressCallback)
            throws MLException, IOException {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = openConnection();
            final OutputStream outputStream = connection.getOutputStream();
            // The processor runs directly, not through execute. Inside process, inputStream is the
            // source argument rather than the outer local, and the progress total is
            // source.available() taken before sending.
            new StreamProcessor() {
                @Override
                public Object process(int contentLength, InputStream inputStream)
                        throws MLException, IOException {
                    byte[] buffer = new byte[bufferSize];
                    int len = 0;
                    int uploaded = 0;
                    boolean finished = true;
                    try {
                        while ((len = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, len);
                            uploaded += len;
                            // Example: 2049 bytes sent out of an available() of 4098 reports 50.
                            if (!reportProgress(progressCallback,
                                    (int) (uploaded * 100.0f / contentLength))) {
                                finished = false;
                                break;
                            }
                        }
                        if (finished) {
                            reportProgress(progressCallback, 100);
                        }
                    } finally {
                        // Closing the request stream ends the body. The request stream and source
                        // are both closed here, even after an early stop.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                    return null;
                }
            }.process(source.available(), source);
            // Waits for the reply status, so getErrorStream can tell an error reply from a
            // success.
            connection.getResponseCode();
            inputStream = connection.getErrorStream();
            boolean hasError = false;
            if (inputStream == null) {
                inputStream = connection.getInputStream();
            } else {
                hasError = true;
            }
            ByteArrayOutputStream outByteStream = new ByteArrayOutputStream();
            FileUtils.copyTo(inputStream, outByteStream);
            // The error body is read in full first so it can become the exception text.
            if (hasError) {
                MLServerException serverException = MLExceptionHandler
                        .apiError(new String(outByteStream.toByteArray()));
                serverException.setHttpStatusCode(connection.getResponseCode());
                throw serverException;
            }
            return outByteStream.toByteArray();
        } catch (SocketTimeoutException e) {
            throw MLExceptionHandler.timeoutError();
        } catch (IOException e) {
            throw e;
        } finally {
            // Only the reply stream is closed here; the processor already closed source and the
            // request stream.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Consumes a stream whose expected length is given and returns the result of processing it.
     */
    interface StreamProcessor {
        Object process(int contentLength, InputStream inputStream) throws MLException, IOException;
    }

}
