/*
 * Base for fragments. onCreate stores the context, creates disposables and calls initData;
 * onCreateView inflates getLayoutId, binds views and calls initView; onViewCreated then fills
 * arguments. Because of that order, initData runs before any view exists, and on first creation
 * both hooks run before arguments is set.
 */
package club.gallator.zhubao.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {
    public Context context;
    protected Bundle arguments;
    protected CompositeDisposable disposables;
    private String title;

    private Unbinder unbinder;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        disposables = new CompositeDisposable();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding and disposables.clear() follow the view's lifetime, while disposables is created
        // once per onCreate, so the same instance is used again if the view is recreated.
        unbinder.unbind();
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        // getArguments returns null when none were set; an empty Bundle lets subclasses read from
        // it without null checks.
        if (arguments == null) {
            arguments = new Bundle();
        }
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract int getLayoutId();
}
