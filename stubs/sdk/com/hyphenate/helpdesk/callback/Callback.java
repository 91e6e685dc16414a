// Stand-in for the Easemob helpdesk SDK's com.hyphenate.helpdesk.callback.Callback (not served).
package com.hyphenate.helpdesk.callback;

/**
 * Result of one helpdesk call; the stand-in calls it on the main thread. Error codes used: 2 no
 * network, 202 refused by the server, 203 user already exists.
 */
public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
