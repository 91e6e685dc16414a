/*
 * Shows one row per chat, built from stored messages grouped by chat, and opens
 * RelationshipChatActivity for the tapped row. The list is reloaded on every resume, on
 * pull-to-refresh, and whenever the relationship broadcast reports a chat refresh. chatList is
 * shared with the adapter and replaced in place by reloadChats.
 */
package club.gallator.zhubao.activity.relationship;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.relationship.RelationshipListAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.helper.ChatRelationshipHelper;
import club.gallator.zhubao.reveiver.RelationshipChatReceiver;
import club.gallator.zhubao.utils.ActivityJumper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RelationshipChatListActivity extends BaseActivity {

  @BindView(R.id.rv_chat_list)
  RecyclerView mChatListView;
  @BindView(R.id.srl_chat_list)
  SmartRefreshLayout mRefreshLayout;

  private List<ChatRelation> chatList;

  private RelationshipListAdapter listAdapter;
  private RelationshipChatReceiver chatReceiver;
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_relationship_chat_list;
  }

  /**
   * Clears and refills the same list object the adapter holds, then notifies the adapter.
   * Assigning a new list would leave the adapter showing the old one.
   */
  private void reloadChats() {
    chatList.clear();
    List<ChatRelation> relations = ChatRelationshipHelper.loadGroupedByChat();
    chatList.addAll(relations);
    listAdapter.notifyDataSetChanged();
    mRefreshLayout.finishRefresh();
  }

  private void initListView() {
    mChatListView.setLayoutManager(new LinearLayoutManager(context));
    listAdapter = new RelationshipListAdapter(context, chatList);
    mChatListView.setAdapter(listAdapter);

    listAdapter.setOnItemClickListener((view, position) -> {
      ChatRelation chatRelation = chatList.get(position);
      // Passes the row's user id as user_id, the extra the chat screen reads with -1 as its
      // missing value.
      ActivityJumper.with(context, RelationshipChatActivity.class)
          .putExtra("user_id", chatRelation.getUser().getId())
          .start();
    });
  }

  private void initRefresh() {

    mRefreshLayout.setEnableLoadMore(false);
    // The callback registered here reloads the chats.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      reloadChats();
    });

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before initListView, which hands this list to the adapter.
    chatList = new ArrayList<>();
    initRefresh();
    initListView();
    IntentFilter chatFilter = new IntentFilter("club.gallator.zhubao.relationship.event");
    chatReceiver = new RelationshipChatReceiver();
    chatReceiver.setListener((relationshipEventNormal) -> {
      // Any chat-refresh event reloads the whole list, whichever chat it concerns.
      if (relationshipEventNormal.isChatRefresh()) {
        reloadChats();
      }
    });
    registerReceiver(chatReceiver, chatFilter);
  }

  @Override
  protected void onDestroy() {
    unregisterReceiver(chatReceiver);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading on resume picks up messages saved while another screen was shown.
    reloadChats();
  }
}
