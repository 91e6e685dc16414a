/*
 * Lists bank names as plain text rows in a RecyclerView. Each row is an item_bank_name layout
 * whose root view gets the name at that position. Each holder forwards taps, with its layout
 * position, to the listener set by setListener, which is read at tap time. The name list is kept
 * by reference from the constructor.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;

import network.callback.OnItemSelectListener;

import java.util.List;

/** 银行名称列表适配器 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankHolder> {

  private Context context;
  private LayoutInflater inflater;

  /**
   * Kept by reference. Its size is the row count, so it must not be null.
   */
  private List<String> items;

  private OnItemSelectListener listener;

  public BankAdapter(Context context, List<String> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * The cast requires the root of item_bank_name to be a TextView. Any other root type throws
   * ClassCastException when a row is bound.
   */
  @Override
  public void onBindViewHolder(@NonNull BankHolder holder, int position) {
    // Item的根布局就是一个TextView
    ((TextView) holder.itemView).setText(items.get(position));
  }

  @NonNull
  @Override
  public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_bank_name, parent, false);
    return new BankHolder(view);
  }

  class BankHolder extends RecyclerView.ViewHolder {
    /**
     * No ButterKnife binding is needed, because the only view used is itemView itself. A tap with
     * no listener set does nothing.
     */
    public BankHolder(@NonNull View itemView) {
      super(itemView);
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
