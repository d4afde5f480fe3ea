/*
 * Generic callback with one method, which is handed a single string value.
 */
package app.callback;

public interface AccountLevelCallback<T> {

    void onAccountLevel(String gate);

}
