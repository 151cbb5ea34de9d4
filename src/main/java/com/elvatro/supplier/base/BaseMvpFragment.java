/*
 * Base for fragment screens built on the presenter pattern. On the first onCreateView it inflates
 * the subclass layout, creates the presenters named by the subclass's @CreatePresenter, attaches
 * them, and then runs initBase and the subclass init. The inflated root is kept, so later view
 * rebuilds reuse it and skip all of that setup. Data loading waits until the view is built and
 * setUserVisibleHint reports the fragment visible, and then lazyLoadData runs once. It also
 * answers the presenters' view callbacks with a toast, a centred spinner and a return to login,
 * and its intent helpers tag each launch with the fragment's class name.
 */
package com.elvatro.supplier.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.base.mvp.PresenterDispatch;
import com.elvatro.supplier.base.mvp.PresenterProviders;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MyTool;

import java.util.Objects;

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseMvpView {
    /**
     * Set on attach, set again on the first view creation, and cleared in onDetach.
     */
    protected Activity mActivity;
    //是否可见
    protected boolean isVisible;

    protected Context mContext;
    protected AQuery aq;
    protected User user;
    protected AlertDialog groupalert;
    protected String GroupId;
    protected String GroupText;
    protected String alerttext;
    /**
     * 显示加载提示 dialog
     */
    private ProgressBar dialog;

    /**
     * Both are built once on the first onCreateView; onSaveInstanceState and onDestroy dereference
     * them, so they rely on that having run.
     */
    private PresenterDispatch mPresenterDispatch;
    private PresenterProviders mPresenterProviders;
    /**
     * Kept for the fragment's whole life, so every later onCreateView returns this same view.
     */
    protected View mRootView;
    protected LayoutInflater inflater;
    protected boolean isPrepared;//Fragment的View加载完毕的标记

    /**
     * 当Fragment与Activity发生关联时调用。
     */
    @Override
    public void onAttach(Context context) {
        // The cast assumes the host is an Activity; any other Context throws ClassCastException
        // here.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached across view rebuilds; setup below runs only once per fragment
        // instance.
        if (mRootView != null) {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mActivity = getActivity();
            mContext = mActivity;
            this.inflater = inflater;
            // Presenters are created by reflection, and the subclass's @PresenterVariable fields
            // are filled before init runs, so init can already use them.
            mPresenterProviders = PresenterProviders.inject(this);
            mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
            // The view is attached with the host activity as context, so the presenter lives until
            // this fragment's onDestroy.
            mPresenterDispatch.attachView(getActivity(), this);
            // savedInstanceState is null on a first creation and holds what onSaveInstanceState
            // stored when the fragment is recreated.
            mPresenterDispatch.onCreatePresenter(savedInstanceState);
            // isPrepared must be true before lazyLoad, otherwise the first visible load would be
            // skipped.
            isPrepared = true;
            // initBase must run before init so that aq and user are ready for the subclass.
            initBase();
            init();
            // Loads here only if the fragment was already marked visible; otherwise it waits for
            // setUserVisibleHint.
            lazyLoad();
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initBase() {
        // Looks up this fragment's own views, so two instances in one activity each fill their own.
        aq = new AQuery(mRootView);
        // Each presenter reads the same saved user again in its own attachView.
        user = (User) MyTool.read(mActivity, "User");
        // Setting an empty VmPolicy on API 24 and above replaces the process-wide VM policy with
        // one that has no checks enabled, and this runs on the first view creation of every
        // subclass.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each presenter can add its own state to the same bundle after the fragment's state.
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    protected P getPresenter() {
        // Index 0 is the first class listed in @CreatePresenter. With no annotation the list is
        // empty and this throws IndexOutOfBoundsException. The cast to P is unchecked, so a
        // mismatched first class fails only where the result is used.
        return (P) mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    @Override
    public void complete() {

    }

    protected void GroupRefresh() {

    }

    /**
     * Looks only inside this fragment's own root; returns null before the view is inflated.
     */
    public View findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    /**
     * 懒加载
     */
    private void lazyLoad() {
        // Data loads once per view creation: isPrepared is reset after the load and is set again
        // only when the root view is first built.
        if (!isPrepared || !isVisible) {
            return;
        }
        //填充各控件的数据
        lazyLoadData();
        //数据是否已经加载完毕,恢复标志位
        isPrepared = false;
    }

    /**
     * 视图变为可见时候调用
     */
    protected void onVisible() {
        // Subclasses that override onVisible should call super, or the deferred load never runs.
        lazyLoad();
    }

    /**
     * 视图变为不可见时候调用
     */
    protected void onInvisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before onCreateView; onVisible then returns early in lazyLoad because
        // isPrepared is still false.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 填充各个控件的数据
     */
    protected void lazyLoadData() {
    }


    @Override
    public void showError(String errorMsg) {
        Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressUI(final boolean show) {
        // Throws when the fragment is no longer attached to an activity.
        final FrameLayout container = (FrameLayout) Objects.requireNonNull(getActivity()).findViewById(android.R.id.content);// androidR.id.content
        // A spinner is built only when none is present. It is added to the activity's content
        // frame, where a child added last draws on top, so it covers the whole activity and not
        // only this fragment.
        if (show && dialog == null) {
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            dialog = new ProgressBar(mActivity);
            dialog.setVisibility(View.VISIBLE);
            dialog.setLayoutParams(params);
            dialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_progress_draw));
            dialog.setBackgroundResource(R.mipmap.loading_test_bg);
            if (container.isShown()) {

            }
            container.addView(dialog);
            dialog.setVisibility(View.VISIBLE);
        } else {
            // Hiding removes the spinner from the same content frame and clears the field, so the
            // next show builds a new one.
            if (dialog != null) {
                container.removeView(dialog);
            }
            dialog = null;
        }
    }

    @Override
    public void userError() {
        // Reached from BasePresenter.handleUserError when a response has code 40101.
        ClearAllInfo();
    }

    public void ClearAllInfo() {
        startActivity(new Intent(mActivity, LoginActivity.class));
        // The saved waybill number is blanked before the preferences are cleared.
        MyTool.save("", mActivity, "WaybillNo");
        MyTool.SPclear(mActivity);
        Toast.makeText(mActivity, "您的账号在其他地方登录，请重新登录", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView sets each presenter's mView to null first, so a response that arrives
        // afterwards stops in handleUserError or handleError and never touches this fragment.
        mPresenterDispatch.detachView();
        mPresenterDispatch.onDestroyPresenter();
    }

    @Override
    public void onDetach() {
        // After detach, mActivity is null, so the Toast and Intent helpers that use it must not
        // run.
        mActivity = null;
        super.onDetach();
    }


    /**
     * Every helper adds the extra fromWhere, set to this fragment's simple class name. Where a
     * Bundle is given, fromWhere is put after it, so it overrides any key of that name in data.
     */
    public void skipAct(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivity(intent);
    }

    public void skipAct(Class<?> cls, Bundle data) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(data);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivity(intent);
    }

    public void skipAct(Class<?> cls, int intentflag) {
        Intent intent = new Intent(getActivity(), cls);
        // setFlags replaces all flags on the intent rather than adding to them.
        intent.setFlags(intentflag);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivity(intent);
    }

    public void skipAct(Class<?> cls, Bundle data, int intentflag) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(data);
        intent.setFlags(intentflag);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivity(intent);
    }

    public void startActivityForResultAct(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        // All the for-result helpers use request code 0, so onActivityResult cannot tell them
        // apart by requestCode.
        startActivityForResult(intent, 0);
    }

    public void startActivityForResultAct(Class<?> cls, int intentflag) {
        Intent intent = new Intent(getActivity(), cls);
        intent.setFlags(intentflag);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivityForResult(intent, 0);
    }

    public void startActivityForResultAct(Class<?> cls, Bundle data) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(data);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivityForResult(intent, 0);
    }

    public void startActivityForResultAct(Class<?> cls, Bundle data, int intentflag) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(data);
        intent.setFlags(intentflag);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivityForResult(intent, 0);
    }
}
