/*
 * Declares no methods, so implementing it imposes no behaviour on a class.
 */
package app.callback;

public interface Marker {

}
