package app.http.client;

/** A request's result: status code, message and the body (the text under the name {@code url}, or the bytes). */
public class HttpResponse {
    private int statusCode;
    private String message;
    private String url;
    private byte[] body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
