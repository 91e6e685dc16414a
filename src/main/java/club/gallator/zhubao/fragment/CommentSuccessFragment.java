/*
 * A success screen that inflates fragment_comment_success and has empty data and view hooks. The
 * binder routes clicks on the all-comments button to allComment, whose body is empty.
 */
package club.gallator.zhubao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.LazyLoadFragment;

public class CommentSuccessFragment extends LazyLoadFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Called through the debounced click listener set up in CommentSuccessFragment_ViewBinding.
     */
    @OnClick(R.id.tv_all_comment_btn)
    public void allComment() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds a fresh GuessFragment into the fl_guess container through the child fragment manager,
     * marking it user-visible before the transaction is committed.
     */
    private void addGuessFragment() {
        LazyLoadFragment lazyLoadFragment = new GuessFragment();
        lazyLoadFragment.setUserVisibleHint(true);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_guess, lazyLoadFragment)
                .commit();
    }
}
