/*
 * Opens the customer service chat screen once the help desk call this callback is handed to
 * succeeds, and shows the error text as a toast if it fails. Both actions use the owning
 * fragment's context, so that fragment must still be attached when the result arrives.
 */
package club.gallator.zhubao.fragment;

import club.gallator.zhubao.activity.CustomerServiceActivity;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.ToastUtils;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * 在线客服回调
 */
class CustomerServiceCallback implements Callback {
    /**
     * The order fragment that owns this callback; only its context is read, for starting the
     * activity and for showing the toast.
     */
    final PersonalOrderFragment fragment;

    CustomerServiceCallback(PersonalOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The chat screen is started with a fixed title passed under the "kefu_title" extra.
        ActivityJumper
                .with(fragment.context, CustomerServiceActivity.class)
                .putExtra("kefu_title", "蓝河客服")
                .start();
    }


    @Override
    public void onError(int code, String error) {
        ToastUtils.showToast(fragment.context, error);
    }

    /**
     * Progress updates are ignored; only success or error changes what the user sees.
     */
    @Override
    public void onProgress(int progress, String status) {

    }
}
