package club.gallator.zhubao.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.AppTestCase;
import club.gallator.zhubao.R;
import club.gallator.zhubao.dialog.BottomDialog;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.dialog.ImgShareDialog2;
import club.gallator.zhubao.dialog.MyQrCodeDialog;
import club.gallator.zhubao.dialog.ProgressDialog;

import e.a.b.webbridge.JsBridge;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The web tests' steps: open a screen, reach its web page and bridge, tap share sheets. */
abstract class WebTestCase extends AppTestCase {

    static Intent intent(Class<?> screen, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            } else {
                i.putExtra((String) extras[k], (String) extras[k + 1]);
            }
        }
        return i;
    }

    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        return open(screen, intent(screen, extras));
    }

    /**
     * The app's shared dialogs go when their screen stops; screens of earlier tests never stop,
     * so each test starts without them, as a new launch does.
     */
    @Before
    public void forgetSharedDialogs() throws Exception {
        for (Class<?> d : new Class<?>[] {ProgressDialog.class, ConfirmDialog.class, BottomDialog.class,
                BottomNormalDialog.class, ImgShareDialog2.class, MyQrCodeDialog.class}) {
            Field f = d.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    static android.webkit.WebView web(Activity a, int id) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(id)).getView();
    }

    /** The bridge the screen registered under that name, as the page's script reaches it. */
    static JsBridge bridge(Activity a, int webViewId, String name) {
        return (JsBridge) shadowOf(web(a, webViewId)).getJavascriptInterface(name);
    }

    /** The page the server sends for the address the web view was given. */
    static String page(Activity a, int webViewId) throws Exception {
        return fetch(shadowOf(web(a, webViewId)).getLastLoadedUrl());
    }

    /** The share sheet shown last: its buttons' titles, and a tap on one. */
    static RecyclerView sheet() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_btns);
    }

    static View button(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void awaitDialog(Class<? extends Dialog> type) {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
    }
}
