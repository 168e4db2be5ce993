/*
 * Declares ConnectCallback as an interface with no members, so implementing it needs no methods.
 */
package healthsync

interface ConnectCallback {
}
