/*
 * Callback contract for an operation's outcome: success carries no data, while failure reports an
 * integer code and message.
 */
package app.callback;

public interface ResultCallback {

    public void onSuccess();

    public void onError(int stateCode, String msg);
}
