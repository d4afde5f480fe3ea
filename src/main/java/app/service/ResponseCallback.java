package app.service;

/** Takes a social agent's answer. */
public interface ResponseCallback {
    void onResult(ApiResponse response);
}
