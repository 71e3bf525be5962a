/*
 * Mirrors BaseActivity for fragments: onCreateView inflates and binds the layout, then
 * onViewCreated runs init, initView and initData so the hooks see bound views, and onDestroyView
 * undoes both. Common request parameters reuse BaseActivity.commonParams with the host activity as
 * the context.
 */
package com.bravirex.fireworks.mychat.basics.baseactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates initLayout(), binds its views, then calls init, initView and
 * initData in that order, as the screens do. The presenter is detached when the view goes.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    public P mPresenter;
    /** The fragment's inflated layout; screens anchor pop-ups and delayed work on it. */
    protected View mContentView;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(initLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run here, not in onCreate, so they run again each time the view is recreated,
        // such as when a pager rebuilds the page.
        init(savedInstanceState);
        initView();
        initData();
    }

    public abstract int initLayout();

    public abstract void init(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    public Map<String, String> getCommonParams(Map<String, String> params) {
        // getActivity() is null while the fragment is not attached, so this must only be called
        // while it is attached.
        return BaseActivity.commonParams(getActivity(), params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // The presenter is detached with the view, not the fragment, so it stops driving views
            // that are gone.
            mPresenter.detachView();
        }
        mUnbinder.unbind();
    }
}
