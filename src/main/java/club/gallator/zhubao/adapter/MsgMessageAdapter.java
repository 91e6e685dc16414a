/*
 * Supplies one item_message row per MessageBean in the given list. The row count follows the
 * list's size, and each row is inflated with the parent's layout params but not attached to it.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.MessageBean;

import java.util.List;

public class MsgMessageAdapter extends RecyclerView.Adapter<MsgMessageAdapter.MessageHolder>{
    private Context context;
    /**
     * Kept by reference, so getItemCount reads the list's current size on each call.
     */
    private List<MessageBean> messages;
    private LayoutInflater inflater;
    public MsgMessageAdapter(Context context, List<MessageBean> data) {
        this.context = context;
        this.messages = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
    }

    /**
     * Holder over an item_message row. It declares no bound fields of its own.
     */
    class MessageHolder extends RecyclerView.ViewHolder{

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
