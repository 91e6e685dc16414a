/*
 * Builds an explicit Intent for one screen and starts it in a chained call. Each putExtra or
 * setter changes the one Intent held here and returns this, and start, startForResult or
 * startAndFinish ends the chain.
 */
package club.gallator.zhubao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Builds the intent for a screen and starts it: ActivityJumper.with(context, X.class)
 * .putExtra(...).start(). startForResult and startAndFinish need an Activity as context.
 */
public class ActivityJumper {
    private final Context context;
    private final Intent intent;

    private ActivityJumper(Context context, Class<?> target) {
        this.context = context;
        this.intent = new Intent(context, target);
    }

    public static ActivityJumper with(Context context, Class<?> target) {
        return new ActivityJumper(context, target);
    }

    public ActivityJumper putExtra(String key, int value) {
        // Extras with the same key overwrite the earlier value.
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putExtra(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putExtra(String key, float value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putExtra(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putExtra(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * An ArrayList goes through putParcelableList, so it is stored as a parcelable list extra.
     */
    public ActivityJumper putExtra(String key, ArrayList<? extends Parcelable> list) {
        return putParcelableList(key, list);
    }

    public ActivityJumper putExtras(Bundle extras) {
        intent.putExtras(extras);
        return this;
    }

    public ActivityJumper putParcelableList(String key, ArrayList<? extends Parcelable> list) {
        intent.putParcelableArrayListExtra(key, list);
        return this;
    }

    /**
     * Replaces every flag set before rather than adding to them.
     */
    public ActivityJumper setFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    /**
     * From a context that is not an Activity, Android needs FLAG_ACTIVITY_NEW_TASK set through
     * setFlags to start the screen.
     */
    public void start() {
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; the result comes back
     * to it with requestCode.
     */
    public void startForResult(int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The new screen starts first, then the calling activity is finished, so back does not return
     * to it.
     */
    public void startAndFinish() {
        start();
        ((Activity) context).finish();
    }
}
