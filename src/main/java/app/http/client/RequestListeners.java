package app.http.client;

/** The callback of an asynchronous request. */
public final class RequestListeners {
    private RequestListeners() {
    }

    public interface OnFinishListener {
        void onRequestFinish(HttpResponse response);
    }
}
