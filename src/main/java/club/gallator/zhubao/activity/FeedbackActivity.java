/*
 * Collects free-text feedback or a complaint and posts it to the API with a generated token, the
 * stored login token, the feedback type and the trimmed text. onCreate reads feedback_type from the
 * intent and sets the title and tip texts to match. A click on the commit view, wired in the
 * binding, calls feedback, which checks the text and then submits it. While the user types, a
 * counter shows the current length against 600, and a reply with code 1 reveals the success view.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.ll_feedback_success)
    LinearLayout mSuccessView;
    @BindView(R.id.et_feedback)
    EditText mFeedbackEt;
    @BindView(R.id.tv_feedback_content_length)
    TextView mContentLengthTv;
    @BindView(R.id.tv_feedback_tip)
    TextView mTipTv;
    @BindView(R.id.tv_feedback_success_tip)
    TextView mSuccessTip;

    /**
     * Filled from UserDaoHelper.getToken() in onCreate and sent as the token header of the
     * request.
     */
    private String userToken;

    /**
     * 2 selects the suggestion texts and any other value the complaint texts. The value is sent to
     * the server exactly as the intent gave it.
     */
    private int feedbackType;

    private void initContentWatcher() {
        mFeedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every character, including leading and trailing spaces that
                // submitFeedback later trims, so "  hi " shows 5/600. This watcher only reports
                // the count; it does not limit the input.
                mContentLengthTv.setText(String.format(Locale.getDefault(), "%d/600", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submitFeedback() {
        // The text is trimmed first, so text made only of spaces counts as empty and gets a toast
        // saying the content cannot be empty, with no request sent.
        String content = mFeedbackEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "内容不能为空");
            return;
        }

        // A new token is generated for each submission.
        String token = JwtUtils.generateToken();

        Observable<CommonResult> observable = HttpManager.getInstance().getApiService()
                .postFeedback(token, userToken, feedbackType, content);

        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Here success is code 1. Any other code shows nothing and leaves the entered text
                // in place.
                if (commonResult.getCode() == 1) {
                    mSuccessView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Any failure of the request ends here with a generic request-failed toast, and
                // the success view stays hidden.
                ToastUtils.showRequestFailedToast(context);
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick(R.id.tv_feedback_commit)
    public void feedback() {
        submitFeedback();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentWatcher();

        userToken = UserDaoHelper.getToken();

        // A missing extra defaults to 2, which selects the suggestion texts below.
        feedbackType = getIntent().getIntExtra("feedback_type", 2);
        if (feedbackType == 2) {
            mTitleBar.setTitle("意见反馈");
            mTipTv.setText("为了保证app的服务质量，您有更好的建议可以 写在下方，我们会积极改进哒～");
            mSuccessTip.setText("感谢建议");
        } else {
            mTitleBar.setTitle("投诉");
            mTipTv.setText("为了保障您的服务质量，诚挚邀请您一同参与 服务监管，有效反馈服务问题");
            mSuccessTip.setText("投诉成功");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
