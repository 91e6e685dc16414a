/*
 * A WebView whose every constructor first passes its context through getFixedContext. On API
 * levels 21 and 22 the context is replaced by one created from an empty Configuration. On other
 * levels the caller's context is used unchanged.
 */
package club.gallator.zhubao.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

  public LollipopFixedWebView(Context context) {
    super(getFixedContext(context));
  }

  /**
   * Static because it runs inside the super(...) argument, before any instance exists.
   */
  private static Context getFixedContext(Context context) {
    if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
      context = context.createConfigurationContext(new Configuration());
    }
    return context;
  }

  public LollipopFixedWebView(Context context, AttributeSet attrs) {
    super(getFixedContext(context), attrs);
  }

  public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(getFixedContext(context), attrs, defStyleAttr);
  }

  /**
   * The four-argument WebView constructor exists only from API 21.
   */
  @TargetApi(21)
  public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
  }
}
