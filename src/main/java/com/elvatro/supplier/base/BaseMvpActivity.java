/*
 * Base for the app's MVP screens. onCreate sets the layout, finds and creates the presenters
 * through PresenterProviders and PresenterDispatch, and attaches this activity as their view. It
 * then wires the title back button, loads shared helpers and calls the subclass's init. Back
 * handling runs through backaction with the type saved by initMenu, where "Main" or "Manager"
 * becomes a two-press exit that kills the process. The progress spinner, error toast and forced
 * logout implement BaseMvpView for presenters to call, and the launch helpers tag each intent with
 * the caller's class name.
 */
package com.elvatro.supplier.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;

import com.androidquery.AQuery;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.base.mvp.PresenterDispatch;
import com.elvatro.supplier.base.mvp.PresenterProviders;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.ActivityStackManager;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.TitleView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseMvpView {
    /**
     * Set to this in onCreate right after super.onCreate, so it is null before that point.
     */
    protected AppCompatActivity mContext;
    /**
     * Forwards the lifecycle calls (attach, create, save, detach, destroy) to the injected
     * presenters.
     */
    private PresenterDispatch mPresenterDispatch;
    private PresenterProviders mPresenterProviders;
    /**
     * Saved by initMenu and read by onKeyDown; with the empty default, the back key simply
     * finishes the page.
     */
    protected String backtype = "";
    protected AQuery aq;
    /**
     * Loaded once in initBase from the saved "User" entry and not refreshed afterwards.
     */
    protected User user;
    /**
     * 显示加载提示 dialog
     */
    private ProgressBar dialog;
    /**
     * Time of the last first back press in milliseconds; it starts at 0, so the first press always
     * shows the hint.
     */
    protected long exitTime = 0;
    protected TitleView titleView;
    /**
     * Static, so the font is loaded from assets once and shared by every activity in the process.
     */
    public static Typeface typeface1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only on API 26 (Android 8.0) does a translucent or floating activity that keeps a fixed
        // orientation crash, so the orientation is reset before super.onCreate reads it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            fixOrientation();
        }
        // The presenter steps below call back into this view, so the content view is set first and
        // init() runs last, after the presenter has been created.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentView());
        // getPresenter() returns index 0 of these providers, so it depends on the order inject
        // finds the presenters.
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(this, this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);
        // Runs before init, so a subclass that overrides setTitleBackFinish replaces the default
        // finish-on-back listener.
        setTitleBackFinish();
        initBase();
        init();
    }

    /**
     * Layout resource id passed to setContentView before any presenter is created.
     */
    protected abstract int getContentView();

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs after the presenters and the title bar are set up and before init, so subclasses can
     * use aq and user inside init.
     */
    private void initBase() {
        // AQuery bound to this activity; onDestroy calls its dismiss.
        aq = new AQuery(this);
        user = (User) MyTool.read(mContext, "User");
        ActivityStackManager.getInstance().pushActivity(this);
        // On API 24 and up, the VM policy is replaced with one built from an empty builder, which
        // drops any VM checks set earlier in the process.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * Subclass setup hook, called last in onCreate once the layout, presenters and shared helpers
     * exist.
     */
    public abstract void init();

    // 标题栏标准设定方法,子页面可重写实现
    protected void setTitleBackFinish() {
        // Null when the layout has no view_title, in which case no listener is set.
        titleView = findViewById(R.id.view_title);
        if (titleView != null) {
            ImageView left = titleView.getLeftBackImageTv();

            if (left != null) {
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    protected void initMenu(String menutext, final String type) {
        backtype = type;
        if (!TextUtils.isEmpty(menutext)) {
            // An empty menutext leaves the title view as the layout set it.
            aq.id(R.id.title).visible().text(menutext);
        }
        // Both the back button and the hardware back key go through backaction with the type saved
        // here.
        aq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backaction(type);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the presenters save their state into the same Bundle.
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    /**
     * The cast is unchecked, so a first presenter of another type fails only where the caller uses
     * it as P.
     */
    protected P getPresenter() {
        return (P) mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    /**
     * Empty by default; a subclass overrides it when it needs to act on this callback.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError(String errorMsg) {
        // Short toast on this activity showing whatever text the presenter passes.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressUI(final boolean show) {
        // The spinner is added to and removed from the window's root content frame, so it sits
        // above the whole layout.
        final FrameLayout container = (FrameLayout) findViewById(android.R.id.content);// androidR.id.content
        // Only one spinner at a time: showing again while one exists falls to the else branch and
        // removes it.
        if (show && dialog == null) {
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            dialog = new ProgressBar(this);
            dialog.setVisibility(View.VISIBLE);
            dialog.setLayoutParams(params);
            dialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_progress_draw));
            dialog.setBackgroundResource(R.mipmap.loading_test_bg);
            if (container.isShown()) {

            }
            container.addView(dialog);
            dialog.setVisibility(View.VISIBLE);
        } else {
            if (dialog != null) {
                container.removeView(dialog);
            }
            // Cleared even when nothing was shown, so a later show always builds a fresh spinner.
            dialog = null;
        }
    }


    /**
     * Empty hook that does nothing unless a subclass overrides it.
     */
    protected void GroupRefresh() {

    }

    @Override
    public void userError() {
        // Presenters call this on a user error, and it runs the forced logout in ClearAllInfo.
        ClearAllInfo();
    }

    /**
     * Null or empty type closes this page; "Main" or "Manager" asks for the double-press exit; any
     * other value does nothing.
     */
    protected void backaction(String backtype) {
        if (backtype == null || backtype.equals("")) {
            finish();
        } else {
            if (backtype.equals("Main") || backtype.equals("Manager")) {
                exit();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so a screen whose backtype is not empty, "Main" or
        // "Manager" ignores the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截返回键
            backaction(backtype);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching comes before onDestroyPresenter, the same order used in exit.
        mPresenterDispatch.detachView();
        aq.dismiss();
        // Cache cleanup and the stack pop run on every activity's destroy, not only on app exit.
        AQUtility.cleanCacheAsync(this, 30000000, 2000000);
        // A static call, so it clears the cache shared by all pages, not only this one.
        BitmapAjaxCallback.clearCache();
        // Pairs with the push in initBase, so a destroyed activity is taken off the stack.
        ActivityStackManager.getInstance().popActivity(this);
        ActivityStackManager.getInstance().currentActivity();
        mPresenterDispatch.onDestroyPresenter();
    }

    public void ClearAllInfo() {
        // Login is opened before the saved preferences are cleared; this activity itself stays on
        // the stack.
        startActivity(new Intent(getBaseContext(), LoginActivity.class));
        MyTool.SPclear(getBaseContext());
        Toast.makeText(BaseMvpActivity.this, "您的账号在其他地方登录，请重新登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The same cache clear as onDestroy, run when the system reports low memory.
        BitmapAjaxCallback.clearCache();
    }

    /**
     * Installs a factory that gives digit-only TextViews the number font loaded from assets.
     */
    protected void initTextStyle() {
        if (null == typeface1) {
            typeface1 = Typeface.createFromAsset(getAssets(), "new_num_style.ttf");
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // The factory has to be set before any view is inflated, so this must be called before
        // setContentView, which runs in onCreate.
        LayoutInflaterCompat.setFactory(inflater, new LayoutInflaterFactory() {
            @Override
            public View onCreateView(View parent, String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                AppCompatDelegate delegate = getDelegate();
                // AppCompat's delegate still builds each view, so the factory only adds the
                // typeface on top of AppCompat's widget handling.
                View view = delegate.createView(parent, name, context, attrs);
                if (view != null && view instanceof TextView) {
                    // A null result or a view that is not a TextView is returned unchanged, and
                    // LayoutInflater then falls back to its default creation on null.
                    TextView textView = (TextView) view;
                    // The pattern also matches empty text, so empty TextViews get the number font
                    // too.
                    if (textView.getText().toString().matches("^\\d*$")) {
                        // For example, text "123" gets typeface1, while "12.5" or "abc" keeps the
                        // default font.
                        textView.setTypeface(typeface1);
                    }
                }
                return view;
            }
        });
    }

    /**
     * 两秒内连按两次返回键退出应用
     */
    public void exit() {
        // Example: a first press at t=0 shows the toast; a second press at t=1500 ms exits; a
        // second press at t=2500 ms only shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "再按一次返回键退出", Toast.LENGTH_SHORT);
            toast.show();
            exitTime = System.currentTimeMillis();
        } else {
            // The presenter is torn down here because killing the process skips onDestroy.
            mPresenterDispatch.detachView();
            mPresenterDispatch.onDestroyPresenter();
            ActivityStackManager.getInstance().exitActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            this.finish();
        }
    }


    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the hidden Window styleable and ActivityInfo.isTranslucentOrFloating by
            // reflection; any failure is printed and the result is false, so the orientation fix
            // is skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            // The method is static, so it is invoked with null as the target, using the attributes
            // read from this activity's theme.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            // Sets the private mActivityInfo orientation to unspecified by reflection; returns
            // false when the field can't be reached.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Matches the onCreate check: on API 26, a translucent or floating activity drops the
        // request instead of passing it to super.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            // 8.0 上透明或浮动的页面不设置方向
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /** Puts the text (an order number) on the clipboard and says so. */
    public void copy2Clipboard(String text) {
        // The clip label is fixed, and any text, even empty, replaces the current clip.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Plain start with no flags and no extras beyond fromWhere.
     */
    public void skipAct(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Every launch helper adds "fromWhere" with the simple name of the calling class; with a
        // Bundle, it overwrites any key of that name in the Bundle.
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivity(intent);
    }

    public void skipAct(Class<?> cls, Bundle data) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(data);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivity(intent);
    }

    public void skipAct(Class<?> cls, int intentflag) {
        Intent intent = new Intent(this, cls);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(intentflag);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivity(intent);
    }

    public void skipAct(Class<?> cls, Bundle data, int intentflag) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(data);
        intent.setFlags(intentflag);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * Takes the same extras as skipAct, but starts the screen for a result.
     */
    public void startActivityForResultAct(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        // All four result helpers use this same request code, so onActivityResult can't tell from
        // it which helper started the screen.
        startActivityForResult(intent, ElvatroSetting.PAGEFLAG);
    }

    public void startActivityForResultAct(Class<?> cls, int intentflag) {
        Intent intent = new Intent(this, cls);
        intent.setFlags(intentflag);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivityForResult(intent, ElvatroSetting.PAGEFLAG);
    }

    public void startActivityForResultAct(Class<?> cls, Bundle data) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(data);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivityForResult(intent, ElvatroSetting.PAGEFLAG);
    }

    public void startActivityForResultAct(Class<?> cls, Bundle data, int intentflag) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(data);
        intent.setFlags(intentflag);
        intent.putExtra("fromWhere", getClass().getSimpleName());
        startActivityForResult(intent, ElvatroSetting.PAGEFLAG);
    }
}
