package app.http.client;

/** Timeouts of the HTTP client, in seconds. */
public class RequestConfig {
    public long connectTimeout = 10;
    public long readTimeout = 15;
    public long writeTimeout = 15;
}
