/*
 * Lists the users who can be invited into a relationship of one type, with pull-to-refresh and a
 * loading spinner. The type comes from the fragment arguments, defaults to 1, and is sent with
 * each request. Every response replaces the contents of the list that the adapter and the row
 * click handler share. Both a successful response and an error stop the spinner and end the
 * refresh. Tapping a row opens the invite choice screen with that user's name, avatar and id.
 */
package club.gallator.zhubao.fragment.relationship;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.relationship.RelationshipInviteChoiceActivity;
import club.gallator.zhubao.adapter.relationship.RelationshipInviteUserAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.relationship.RelationshipInviteUser;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.JwtUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RelationshipInviteListFragment extends LazyLoadFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_user_list)
    RecyclerView mUserListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private RelationshipInviteUserAdapter adapter;

    /**
     * Stays 1 when there are no arguments or the "type_relationship_invite" key is absent.
     */
    private int type = 1;
    private List<RelationshipInviteUser.DataBean> inviteUsers;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relationship_invite_list;
    }

    @Override
    protected void initData() {
        // Created before the view so the adapter and the click handler in setupUserList share
        // this instance.
        inviteUsers = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type_relationship_invite", 1);
        }
    }

    @Override
    protected void loadData() {
        loadInviteUsers();//加载信息
    }

    /**
     * view初始化完成之后的回调
     */
    @Override
    protected void initView(View rootView) {
        // setupUserList creates the adapter that onNext notifies, so both must run before a
        // response arrives.
        setupRefresh();
        setupUserList();
    }

    private void loadInviteUsers() {
        // The request carries both the stored user token and a freshly generated JWT.
        String userToken = UserDaoHelper.getToken();
        Observable<RelationshipInviteUser> inviteObservable = HttpManager.getInstance().getApiService().fetchRelationshipInvites(JwtUtils.generateToken(), userToken, type);
        Observer<RelationshipInviteUser> subscriber = new Observer<RelationshipInviteUser>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RelationshipInviteUser result) {
                if (null != result) {
                    // Clearing before adding means a pull-to-refresh replaces the rows instead of
                    // duplicating them.
                    inviteUsers.clear();
                    List<RelationshipInviteUser.DataBean> users = result.getData();
                    inviteUsers.addAll(users);
                    adapter.notifyDataSetChanged();
                }
                // This runs even when the result is null, so every delivered response stops the
                // spinner and the refresh indicator.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logError(e);
                // Repeats the success cleanup so the spinner and pull indicator do not keep
                // running after a failure. The list keeps its previous rows.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {

            }

        };
        inviteObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void setupRefresh() {
        // Only pull-down refresh is enabled, so each refresh reloads the whole list in one
        // request.
        mRefreshLayout.setEnableLoadMore(false);
        // Each pull calls loadInviteUsers again, and its clear-then-add replaces the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadInviteUsers();
        });
    }

    private void setupUserList() {
        mUserListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RelationshipInviteUserAdapter(context, inviteUsers);
        mUserListView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {
            // The position indexes inviteUsers, which is the same list the adapter displays, so
            // the tapped row and the user whose details are passed on match.
            RelationshipInviteUser.DataBean user = inviteUsers.get(position);
            ActivityJumper.with(context, RelationshipInviteChoiceActivity.class)
                    .putExtra("user_nickname", user.getName())
                    .putExtra("user_avatar", user.getHeadPortrait())
                    .putExtra("user_id", user.getId())
                    .start();
        });
    }

}
