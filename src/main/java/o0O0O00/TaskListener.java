/*
 * Combines the success, failure and cancellation callbacks into one listener type.
 */
package o0O0O00;

interface TaskListener<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
}
