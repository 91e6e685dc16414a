/*
 * Hosts a child container that starts with AgentNotFragment and swaps in AgentTrueFragment once
 * the first stored login record has a positive status. Both loadData and onResume call
 * refreshAgentPage. When the status is not yet positive, it first gets a CORS token, then requests
 * the agent profile with that token and the stored login token. The profile's id is saved as the
 * record's status, and onComplete checks the record again, so a positive id leads to the swap.
 * Every subscription is added to the inherited disposables container.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Subject: 经纪人页面的业务逻辑类
 */
public class AgentFragment extends LazyLoadFragment {
    @BindView(R.id.fl_agent_page)
    FrameLayout mFragmentPage;

    /**
     * Created in initView but not added until switchAgentView. switchAgentView therefore needs
     * initView to have run first.
     */
    private AgentTrueFragment trueFragment;

    @Override
    protected void initData() {
    }

    /**
     * A missing login record leaves the page unchanged. A status above zero shows the agent view.
     * Any other status starts the token and profile chain.
     */
    private void refreshAgentPage() {
        LoginRecord record = UserDaoHelper.findFirst();
        if(record != null) {
            if(record.getStatus() > 0) {
                switchAgentView(true);
            } else {
                switchAgentView(false);
                fetchTokenAndLoadProfile();
            }
        }
    }

    /**
     * Two network steps run in a fixed order. The profile request needs the token that the first
     * step returns, so it starts only from onSuccess.
     */
    private void fetchTokenAndLoadProfile() {
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean success) {
                // A null result ends the chain quietly, with no profile request and nothing
                // logged.
                if (success != null) {
                    String corsToken = success.getToken();
                    //获取经纪人个人profile
                    requestAgentProfile(corsToken);
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failure is only logged, so the page stays on whichever child fragment it
                // already shows.
                LogUtils.logException(error);
            }
        }).deliverDefaultCors();
    }

    @Override
    protected void loadData() {
        refreshAgentPage();
    }

    @Override
    protected boolean isForceLoad() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the record every time the fragment resumes, as well as from loadData.
        // switchAgentView's isAdded guard keeps these repeated calls from replacing the child
        // twice.
        refreshAgentPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The CORS token and the stored login token are passed to getAgentProfile together.
     */
    private void requestAgentProfile(String token) {
        String loginToken = UserDaoHelper.getToken();
        Observable<AgentProfile> profileObservable = HttpManager.getInstance().getApiService().getAgentProfile(token, loginToken);
        Observer<AgentProfile> profileObserver = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // The record is read again after onNext may have updated it, so the page switch
                // uses the latest stored status.
                LoginRecord record = UserDaoHelper.findFirst();
                if(record != null) {
                    if(record.getStatus() > 0) {
                        switchAgentView(true);
                    } else {
                        switchAgentView(false);
                    }
                }
            }

            @Override
            public void onNext(AgentProfile profile) {
                // A profile is written into the first login record only when both the profile and
                // the record exist. The id goes to the status and the invitation code goes to
                // the remark.
                if(null != profile ) {
                    LoginRecord record = UserDaoHelper.findFirst();
                    if(record != null) {
                        // For example, a profile id of 57 makes the status 57. onComplete then
                        // finds it above zero and shows the agent view.
                        record.setStatus(profile.getId());
                        record.setRemark(profile.getInvitationCode());
                        UserDaoHelper.update(record);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }
        };
        // The request runs on the IO scheduler and the callbacks run on the main thread, so the
        // fragment transaction in onComplete happens on the UI thread.
        profileObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileObserver);
    }

    @Override
    protected void initView(View rootView) {
        LazyLoadFragment fragment = new AgentNotFragment();
        // The child starts as visible so that its lazy-load hooks treat it as shown.
        fragment.setUserVisibleHint(true);
        getChildFragmentManager().beginTransaction().add(R.id.fl_agent_page, fragment).commit();

        trueFragment = new AgentTrueFragment();
    }

    /**
     * Only a true value changes anything. It replaces whatever is in the container with
     * trueFragment, but only when trueFragment is not already added.
     */
    private void switchAgentView(boolean isAgent) {
        if(isAgent && !trueFragment.isAdded()) {
            trueFragment.setUserVisibleHint(true);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_agent_page, trueFragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agent;
    }

}
