package app.service;

import java.util.HashMap;

/** A social agent's answer: its code (0 when it worked), its message and extra values. */
public class ApiResponse {
    private final int code;
    private final String message;
    private HashMap<String, String> extras;

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }
}
