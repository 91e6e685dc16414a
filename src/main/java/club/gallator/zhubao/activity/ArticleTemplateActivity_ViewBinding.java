/*
 * Binds the refresh layout, the template list and the loading animation to the template activity's
 * fields. unbind sets all three fields to null, and a second call throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 文章模板列表页面 ButterKnife注解类
 */
public class ArticleTemplateActivity_ViewBinding implements Unbinder {
  private ArticleTemplateActivity target;

  @UiThread
  public ArticleTemplateActivity_ViewBinding(ArticleTemplateActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleTemplateActivity_ViewBinding(ArticleTemplateActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing from the layout or the
    // view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_template, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTemplateListView = Utils.findRequiredViewAsType(source, R.id.rv_template_list, "field 'mTemplateListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTemplateActivity target = this.target;
    // A null target means the bindings were already cleared, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.mRefreshLayout = null;
    target.mTemplateListView = null;
    target.mAnimationView = null;
  }
}
