/*
 * Receives one payment outcome: success, failure, or cancellation by the user.
 */
package e.a.b.f.callback;

public interface PayCallback {
    void onSuccess();

    void onFailure();

    void cancel();
}
