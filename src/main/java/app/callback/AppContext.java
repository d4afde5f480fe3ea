/*
 * Empty interface with no methods; it serves only as a shared type.
 */
package app.callback;

public interface AppContext {
}
