/*
 * Runs one relationship chat with the user whose id arrives in the intent. It loads that user's
 * stored messages into a list shared with the adapter, fetches quick-reply templates from the
 * server, and sends text through the API. Every outgoing message is first saved locally and
 * appended by createMessage. sendMessage then posts it and, through updateMessage, rewrites the
 * same list slot with the score on success or a disabled state on failure. A broadcast receiver
 * appends messages that arrive for this user and refreshes whether sending is allowed.
 */
package club.gallator.zhubao.activity.relationship;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.relationship.RelationshipChatAdapter;
import club.gallator.zhubao.adapter.relationship.RelationshipQuickInputAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.relationship.RelationshipChatQuickInput;
import club.gallator.zhubao.bean.relationship.RelationshipSendResult;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.dao.helper.ChatRelationshipHelper;
import club.gallator.zhubao.dao.helper.RelationshipChatUserHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.provider.GlobalProvider;
import club.gallator.zhubao.reveiver.RelationshipChatReceiver;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RelationshipChatActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.rv_chat_list)
  RecyclerView mCharListView;
  @BindView(R.id.rv_chat_quick_input)
  RecyclerView mQuickInputListView;
  @BindView(R.id.et_chat_input)
  EditText mTextInputET;
  @BindView(R.id.ll_send_layout)
  LinearLayout mSendLayout;
  @BindView(R.id.tv_send_block)
  TextView mSendBlockTv;
  @BindView(R.id.cb_load_more)
  CheckBox mQuickInputBtn;

  private ApiService relationshipApi;
  private String accessToken;

  private RelationshipChatAdapter chatAdapter;
  /**
   * Backs chatAdapter directly. Positions passed to sendMessage and updateMessage index into this
   * list, so every change to it needs a matching adapter notification.
   */
  private List<ChatRelation> messages;

  private RelationshipChatReceiver chatReceiver;
  /**
   * -1 means the intent carried no id, and onCreate stops before building any views in that case.
   */
  private long userId;
  private String chatTitle;
  private String chatAvatar;
  /**
   * Taken from the stored user's level and sent unchanged when binding. It stays 0 if no stored
   * user exists.
   */
  private int relationLevel;

  private List<RelationshipChatQuickInput.DataBean> quickInputs;
  private RelationshipQuickInputAdapter quickInputAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_relationship_chat;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messages = new ArrayList<>();
    quickInputs = new ArrayList<>();
    relationshipApi = HttpManager.getInstance().getApiService();
    accessToken = UserDaoHelper.getToken();
    userId = getIntent().getLongExtra("user_id", -1);
    // Returning here skips all setup, so the adapters and the receiver stay null. onDestroy checks
    // the receiver for this reason.
    if (userId == -1) {
      ToastUtils.showToast(context, "获取聊天失败");
      return;
    }

    ChatUser user = RelationshipChatUserHelper.loadById(userId);
    // Without a stored user, the title and avatar stay null and the title bar gets a null title.
    if (user != null) {
      chatTitle = user.getNickname();
      chatAvatar = user.getAvatar();
      relationLevel = user.getLevel();
    }

    NotificationManager notificationManager = (NotificationManager) getSystemService(
        Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      // Cancels the notification whose id is the user id cast to int. For example, user 42 cancels
      // notification 42, while a long beyond the int range keeps only its low 32 bits.
      notificationManager.cancel((int) userId);
    }

    // The init calls must come before loadMessages and loadQuickInputs, which notify the adapters
    // these calls create.
    initTitle();
    refreshSendState();
    initMessageList();
    initQuickInput();

    loadMessages();
    loadQuickInputs();

    // The receiver is registered last, so no event can arrive before the message list and its
    // adapter exist.
    registerEventReceiver();
  }

  @Override
  protected void onDestroy() {
    RelationshipChatUserHelper.markTimestamp(userId);
    // The receiver is null when onCreate returned early for a missing id, so it is unregistered
    // only when it was registered.
    if (chatReceiver != null) {
      unregisterReceiver(chatReceiver);
    }
    super.onDestroy();
  }

  @OnCheckedChanged(R.id.cb_load_more)
  public void onLoadBtnChecked(CompoundButton compoundButton, boolean isChecked) {
    // Opening the quick-input panel hides the soft keyboard first, so the keyboard does not cover
    // the list.
    if (isChecked) {
      InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
          Context.INPUT_METHOD_SERVICE);
      if (inputMethodManager != null && inputMethodManager.isActive()) {
        inputMethodManager.hideSoftInputFromWindow(compoundButton.getWindowToken(), 0);
      }
    }
    mQuickInputListView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.et_chat_input)
  public void inputClick() {
    // Tapping the text field closes the quick-input panel. Unchecking fires onLoadBtnChecked,
    // which hides the list.
    if (mQuickInputBtn.isChecked()) {
      mQuickInputBtn.setChecked(false);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Written on every resume, so the stored value names the chat shown most recently. onDestroy
    // does not reset it.
    GlobalProvider.putLong(context, "current_chat_user_id", userId);
  }

  @OnClick(R.id.tv_chat_send)
  public void sendMsg() {
    String inputText = mTextInputET.getText().toString().trim();

    // The text is trimmed first, so input of only spaces counts as empty and nothing is saved or
    // sent.
    if (TextUtils.isEmpty(inputText)) {
      ToastUtils.showToast(context, "发送内容不能为空");
      return;
    }

    ChatRelation message = createMessage(inputText);
    // createMessage has just appended the message, so size - 1 is its index. With 3 earlier
    // messages it lands at index 3 and the size becomes 4.
    sendMessage(messages.size() - 1, message);

    mTextInputET.setText("");
  }

  /**
   * Asks the server to lock the relationship with this user, passing relationLevel. On code 1 it
   * updates the stored user and adds a local notice message.
   */
  private void bindRelationship() {
    Observable<CommonResult> result = relationshipApi.lockRelation(
        JwtUtils.generateToken(), accessToken, userId, relationLevel);
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showErrorToast(context, e);
      }

      @Override
      public void onNext(CommonResult result) {
        // Any code other than 1 is a refusal, and the server's message is shown.
        if (result.getCode() != 1) {
          ToastUtils.showToast(context, result.getMsg());
        } else {
          ToastUtils.showToast(context, "绑定成功");
          ChatUser user = RelationshipChatUserHelper.loadById(userId);
          // The changed user is saved before refreshSendState queries the helper again, so the
          // send bar is computed from the updated record.
          user.setGender(1);
          RelationshipChatUserHelper.update(user);
          chatAdapter.notifyDataSetChanged();
          refreshSendState();

          String relationName = RelationshipChatUserHelper.loadById(userId).getPhone();
          String content = String.format(Locale.getDefault(), "我成功和你锁定\"%s\"，每天发送祝福语获取万特呗吧",
              relationName);
          // createMessage saves and appends the notice containing the relation name; sendMessage is
          // not called for it here.
          createMessage(content);
        }
      }

      @Override
      public void onComplete() {

      }
    };

    result.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Replaces the in-memory list with this user's stored messages and jumps to the newest one. An
   * empty history skips the scroll, since position -1 is not a valid row.
   */
  private void loadMessages() {
    List<ChatRelation> chats = ChatRelationshipHelper.loadByChatId(userId);
    messages.clear();
    messages.addAll(chats);
    chatAdapter.notifyDataSetChanged();
    if (!messages.isEmpty()) {
      mCharListView.smoothScrollToPosition(messages.size() - 1);
    }

    RelationshipChatUserHelper.markTimestamp(userId);
  }

  /**
   * Fetches the quick-reply templates. On code 1 the list shared with quickInputAdapter is
   * replaced in place, so the adapter keeps the same reference.
   */
  private void loadQuickInputs() {
    Observable<RelationshipChatQuickInput> result = relationshipApi
        .getChatTemplates(JwtUtils.generateToken(), accessToken);
    Observer<RelationshipChatQuickInput> observer = new Observer<RelationshipChatQuickInput>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showErrorToast(context, e);
      }

      @Override
      public void onNext(RelationshipChatQuickInput result) {
        if (result.getCode() == 1) {
          List<RelationshipChatQuickInput.DataBean> list = result.getData();
          quickInputs.clear();
          quickInputs.addAll(list);
          quickInputAdapter.notifyDataSetChanged();

          // With more than four templates the panel is fixed at 200dp, converted to pixels for the
          // screen density, so it scrolls instead of growing. Five templates get the fixed height;
          // four or fewer keep the layout's height.
          if (quickInputs.size() > 4) {
            ViewGroup.LayoutParams params = mQuickInputListView.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 200.0F);
            mQuickInputListView.setLayoutParams(params);
          }
        } else {
          ToastUtils.showToast(context, result.getMsg());
        }
      }

      @Override
      public void onComplete() {

      }
    };
    result.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void initMessageList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    // Stacking from the end anchors a short conversation at the bottom near the input, matching
    // the newest-last order of messages.
    layoutManager.setStackFromEnd(true);
    mCharListView.setLayoutManager(layoutManager);
    chatAdapter = new RelationshipChatAdapter(context, messages);
    mCharListView.setAdapter(chatAdapter);

    // The adapter's invite action starts binding. Its resend action reposts an existing message at
    // its own position without saving a new record.
    chatAdapter.setInviteClickListener(view -> bindRelationship());
    chatAdapter.setResendListener((view, position, message) -> sendMessage(position, message));
  }

  private void initQuickInput() {
    mQuickInputListView.setLayoutManager(new LinearLayoutManager(context));
    quickInputAdapter = new RelationshipQuickInputAdapter(context, quickInputs);
    mQuickInputListView.setAdapter(quickInputAdapter);
    quickInputAdapter.setOnItemClickListener((view, position) -> {
      // A tapped template goes through the same save-then-send path as typed text, and then the
      // panel closes.
      ChatRelation message = createMessage(quickInputs.get(position).getContent());
      sendMessage(messages.size() - 1, message);

      if (mQuickInputBtn.isChecked()) {
        mQuickInputBtn.setChecked(false);
      }
    });
  }

  private void initTitle() {
    mTitleBar.setTitle(chatTitle);
  }

  private void refreshSendState() {
    // This method always shows exactly one of the two views: the input row when the helper reports
    // the user flagged, otherwise the blocking text.
    if (RelationshipChatUserHelper.isFlagged(userId)) {
      mSendLayout.setVisibility(View.VISIBLE);
      mSendBlockTv.setVisibility(View.GONE);
    } else {
      mSendLayout.setVisibility(View.GONE);
      mSendBlockTv.setVisibility(View.VISIBLE);
    }
  }

  private void registerEventReceiver() {
    // Uses the same action string as the chat list screen, so one broadcast can update both
    // screens.
    IntentFilter chatFilter = new IntentFilter("club.gallator.zhubao.relationship.event");
    chatReceiver = new RelationshipChatReceiver();

    chatReceiver.setListener((relationshipEventNormal) -> {
      if (relationshipEventNormal.isChatRefresh()) {
        Long chatId = relationshipEventNormal.getChatId();
        // -1 is the no-chat value. A loaded record is appended only when it belongs to this user,
        // so events for other chats are ignored here.
        if (chatId != -1) {
          ChatRelation relation = ChatRelationshipHelper.loadById(chatId);

          if (relation != null && relation.getUserId() == userId) {
            messages.add(relation);
            chatAdapter.notifyItemInserted(messages.size() - 1);
            mCharListView.smoothScrollToPosition(messages.size() - 1);
          }
        }
      }

      // The block flag is checked separately, so one event can both add a message and change the
      // send state.
      if (relationshipEventNormal.isUserBlock()) {
        refreshSendState();
      }
    });

    registerReceiver(chatReceiver, chatFilter);
  }

  /**
   * Replaces the message object at the position and redraws that row. It scrolls only for the last
   * row, so updates to older messages do not move the view.
   */
  public void updateMessage(int position, ChatRelation relation) {
    messages.set(position, relation);
    chatAdapter.notifyItemChanged(position);
    if (position == messages.size() - 1) {
      mCharListView.smoothScrollToPosition(messages.size() - 1);
    }
  }

  /**
   * Builds an outgoing record (type 1, status 2, current time in milliseconds) and saves it so it
   * gets an id, then appends and shows it. sendMessage later uses that id to update the stored
   * record.
   */
  public ChatRelation createMessage(String content) {
    ChatRelation relation = new ChatRelation();
    relation.setType(1);
    relation.setStatus(2);
    relation.setRemark(content);
    relation.setCreatedAt(System.currentTimeMillis());
    relation.setUserId(userId);

    Long id = ChatRelationshipHelper.save(relation);
    relation.setId(id);
    messages.add(relation);
    chatAdapter.notifyItemInserted(messages.size() - 1);
    mCharListView.smoothScrollToPosition(messages.size() - 1);

    return relation;
  }

  public void sendMessage(final int position, final ChatRelation relation) {
    // The id is captured before the request, so the callbacks update the same stored record even
    // if the list grows in the meantime.
    final Long chatId = relation.getId();

    // Sends the message text with type 1 and null as the last argument.
    Observable<RelationshipSendResult> result = relationshipApi.sendChatMessage(
        JwtUtils.generateToken(), accessToken, userId, 1,
        relation.getRemark(), null);
    Observer<RelationshipSendResult> observer = new Observer<RelationshipSendResult>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showErrorToast(context, e);
        // A network error marks both the stored record and the in-memory one as not sent, then
        // redraws the row so it can be resent.
        ChatRelationshipHelper.updateFlag(chatId, false);
        relation.setEnabled(false);
        updateMessage(position, relation);
      }

      @Override
      public void onNext(RelationshipSendResult result) {
        if (result != null) {
          if (result.getCode() == 1) {
            RelationshipSendResult.DataBean bean = result.getData();
            // On success the server's send_amount becomes the message score, which is saved and
            // shown. A success with no data changes nothing.
            if (bean != null) {
              // 更新分数
              float amount = bean.getSend_amount();
              ChatRelationshipHelper.updateAmount(chatId, amount);
              relation.setScore(amount);
              updateMessage(position, relation);
            }
          } else {
            ToastUtils.showToast(context, result.getMsg());
            ChatRelationshipHelper.updateFlag(chatId, false);
            relation.setEnabled(false);
            updateMessage(position, relation);
          }
        } else {
          ToastUtils.showToast(context, "发送失败");
          relation.setEnabled(false);
          updateMessage(position, relation);
        }
      }

      @Override
      public void onComplete() {

      }
    };

    result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }
}
