/*
 * Shows a chosen user's avatar and nickname and lets the current user pick a relation from a
 * server-loaded grid, then sends a relationship request to that user. onCreate reads the user from
 * intent extras and creates the API service and access token, then builds the grid and starts the
 * load. A grid tap stores the chosen relation's name and id in fields. The confirm button reads
 * them, disables itself while the request runs, and on success saves a ChatUser and a ChatRelation
 * locally before closing the screen.
 */
package club.gallator.zhubao.activity.relationship;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.relationship.RelationListAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.relationship.RelationList;
import club.gallator.zhubao.bean.relationship.RelationshipSendResult;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.dao.helper.ChatRelationshipHelper;
import club.gallator.zhubao.dao.helper.RelationshipChatUserHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LoadingIndicatorUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import app.http.ApiService;
import app.http.HttpManager;

import com.github.ybq.android.spinkit.style.Circle;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Package: club.gallator.zhubao.activity.relationship
 * @Description: 模式亲属关系邀请确认页
 */
public class RelationshipInviteChoiceActivity extends BaseActivity {

  @BindView(R.id.riv_avatar)
  RoundedImageView mAvatarView;

  @BindView(R.id.tv_username)
  TextView mUsernameTv;

  @BindView(R.id.ctv_relation)
  CheckedTextView mRelationTv;

  @BindView(R.id.rv_relation)
  RecyclerView mRelationListView;

  @BindView(R.id.tv_confirm_btn)
  TextView mConfirmBtn;

  /**
   * Backing data for the grid; the adapter and the click handler both index into this same list
   * object.
   */
  private List<RelationList.DataBean> relationList;

  private RelationListAdapter listAdapter;
  private String avatarUrl;
  private String nickname;
  /**
   * Target user's id from the "user_id" extra, or -1 when that extra is absent.
   */
  private int userId;
  private int relationId;
  /**
   * Null until a grid item is tapped; confirmRelationship refuses to send while it is empty.
   */
  private String relationName;
  private ApiService api;
  private String accessToken;
  private Circle loadingIndicator;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_relationship_invite_choice;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must exist before setupRelationList, which hands this list to the adapter.
    relationList = new ArrayList<>();

    api = HttpManager.getInstance().getApiService();
    accessToken = UserDaoHelper.getToken();

    Intent intent = getIntent();
    avatarUrl = intent.getStringExtra("user_avatar");
    nickname = intent.getStringExtra("user_nickname");
    userId = intent.getIntExtra("user_id", -1);

    bindUserInfo();
    // The grid must be set up before the load starts, because the load's onNext calls
    // listAdapter.notifyDataSetChanged.
    setupRelationList();
    loadRelationList();
  }

  @OnClick(R.id.tv_confirm_btn)
  public void confirmRelationship() {
    // Guards against sending before any relation has been picked in the grid.
    if (TextUtils.isEmpty(relationName)) {
      ToastUtils.showToast(context, "请先选择想要绑定的关系");
      return;
    }

    // A fresh spinner is made per attempt and shown as the button's left drawable; making the
    // button unclickable keeps a second request from starting while one is pending.
    loadingIndicator = LoadingIndicatorUtils.createIndicator(context);
    mConfirmBtn.setCompoundDrawables(loadingIndicator, null, null, null);
    mConfirmBtn.setClickable(false);

    // The chosen relation name fills the %s placeholder of the request message; the same text is
    // later stored as the relation's remark.
    String message = String.format(Locale.getDefault(),
            "我想和你锁定“%s”，每天发送祝福语获取万特呗吧", relationName);

    Observable<RelationshipSendResult> sendObservable = api.sendChatMessage(JwtUtils.generateToken(),
            accessToken,
            userId,
            2,
            message,
            relationId);
    Observer<RelationshipSendResult> observer = new Observer<RelationshipSendResult>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(RelationshipSendResult result) {
        // A null result and a non-1 code both reach the shared clean-up below, so the button is
        // re-enabled and the spinner removed on every path.
        if (result != null) {
          if (result.getCode() == 1) {
            ToastUtils.showToast(context, "发送请求成功");

            // The relation name is stored in the user's phone field and the relation id in its
            // level field.
            ChatUser user = new ChatUser();
            user.setAvatar(avatarUrl);
            user.setNickname(nickname);
            user.setId(userId);
            user.setPhone(relationName);
            user.setLevel(relationId);
            RelationshipChatUserHelper.save(user);

            ChatRelation relation = new ChatRelation();
            relation.setType(1);
            relation.setStatus(2);
            relation.setRemark(message);
            relation.setCreatedAt(System.currentTimeMillis());
            relation.setUserId(userId);
            ChatRelationshipHelper.save(relation);

            // finish() runs before the button is restored; the restore lines below still run on
            // the closing activity.
            finish();
          } else {
            ToastUtils.showToast(context, result.getMsg());
          }
        } else {
          ToastUtils.showToast(context, "请求失败");
        }
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override
      public void onError(Throwable e) {
        // Network or parsing failures take this path and restore the button the same way onNext
        // does.
        LogUtils.logException(e);
        ToastUtils.showErrorToast(context, e);
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override
      public void onComplete() {

      }
    };

    // The request runs on an IO thread; callbacks come back on the main thread because they touch
    // views.
    sendObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
  }

  private void loadRelationList() {
    Observable<RelationList> relationObservable = api.getRelationList(JwtUtils.generateToken(), accessToken);
    Observer<RelationList> observer = new Observer<RelationList>() {
      @Override
      public void onSubscribe(Disposable d) {
        // Registers the subscription in the inherited disposables collection.
        disposables.add(d);
      }

      @Override
      public void onNext(RelationList response) {
        if (response != null) {
          // Contents are replaced in place, not swapped for a new list, because the adapter and
          // the click handler were given this list object.
          relationList.clear();
          List<RelationList.DataBean> dataBeans = response.getData();
          relationList.addAll(dataBeans);
          listAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
      }

      @Override
      public void onComplete() {

      }
    };
    relationObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
  }

  private void setupRelationList() {
    // Three relations per row; 20 dp is turned into pixels for both gaps of the transparent border
    // decoration.
    mRelationListView.setLayoutManager(new GridLayoutManager(context, 3));
    int space = DensityUtils.dp2px(context, 20.0F);
    mRelationListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, space, space));
    listAdapter = new RelationListAdapter(context, relationList);
    mRelationListView.setAdapter(listAdapter);

    // Selecting a cell marks the relation label as checked and records the name and id that
    // confirmRelationship later sends.
    listAdapter.setItemClickListener((view, position) -> {
      mRelationTv.setChecked(true);
      RelationList.DataBean bean = relationList.get(position);
      relationName = bean.getName();
      relationId = bean.getId();
      mRelationTv.setText(relationName);
    });
  }

  private void bindUserInfo() {
    // Avatar URL and nickname come straight from the intent extras and may be null if the caller
    // omitted them.
    ImageLoader.loadWithOptions(context,
            avatarUrl,
            ImageLoader.avatarOptions(),
            mAvatarView);

    mUsernameTv.setText(nickname);
  }
}
