/*
 * Generic callback with one method, which is handed a single string value.
 */
package app.callback;

public interface Dispatcher<T> {

    void onAccountLevel(String gate);

}
