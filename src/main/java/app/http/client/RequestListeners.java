package app.http.client;

/** The callback of an asynchronous request. */
public final class RequestListeners {
    private RequestListeners() {
    }

    public interface AppointEventListener {
        void onRequestFinish(HttpResponse response);
    }
}
