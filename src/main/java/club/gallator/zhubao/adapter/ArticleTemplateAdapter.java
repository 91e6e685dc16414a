/*
 * Lists article templates by name in a RecyclerView, one item_article_template row per DataBean.
 * onBindViewHolder puts each bean's name into the row. Each holder forwards taps to the listener
 * set by setListener, together with its current layout position. The list is kept by reference
 * from the constructor and sets the row count.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.ArticleTemplateList;

import network.callback.OnItemSelectListener;

import java.util.List;

/** 文章模板列表适配器 */
public class ArticleTemplateAdapter extends RecyclerView.Adapter<ArticleTemplateAdapter.ArticleTemplateHolder> {

  private Context context;
  private LayoutInflater inflater;

  /**
   * Shared by reference with the caller. It must not be null, because getItemCount reads its size.
   */
  private List<ArticleTemplateList.DataBean> items;

  private OnItemSelectListener listener;

  public ArticleTemplateAdapter(Context context, List<ArticleTemplateList.DataBean> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ArticleTemplateHolder holder, int position) {
    ArticleTemplateList.DataBean bean = items.get(position);
    // 设置模板名称
    holder.mNameTv.setText(bean.getName());
  }

  @NonNull
  @Override
  public ArticleTemplateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView attaches rows itself. The parent is passed
    // only so the row gets the right layout params.
    View view = inflater.inflate(R.layout.item_article_template, parent, false);
    return new ArticleTemplateHolder(view);
  }

  class ArticleTemplateHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_template_name)
    TextView mNameTv;

    public ArticleTemplateHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The listener is read when the tap happens, so it can be set or replaced after the rows are
      // created. A null listener ignores the tap.
      itemView.setOnClickListener(view -> {
        if (listener != null)
          listener.onItemSelected(view, getLayoutPosition());
      });
    }
  }

  public void setListener(OnItemSelectListener listener) {
    this.listener = listener;
  }
}
