package app.http.client;

/** A request's result: status code, message and the body (as text, or as bytes). */
public class HttpResponse {
    private int statusCode;
    private String message;
    private String text;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
