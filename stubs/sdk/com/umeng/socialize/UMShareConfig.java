// Stand-in for the Umeng share SDK's config (com.umeng.socialize.UMShareConfig), not served.
package com.umeng.socialize;

public class UMShareConfig {
    /** Sign-in here always runs its (local) authorisation, so the flag changes nothing. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
