/*
 * Base activity that runs a fixed start-up sequence for its subclasses. It sets up the system
 * bars, registers with EventBus when asked, records screen metrics, builds the presenter P by
 * reflection from the class's own type argument and hands over intent data. It then inflates and
 * binds the layout with a title bar, and finally calls initViewsAndEvents. Subclasses steer this
 * sequence by overriding the boolean hooks and the layout ID. It also implements BaseIView, so
 * presenters can drive its loading popup and toasts. It keeps one cached one-button dialog and one
 * two-button dialog, which onDestroy dismisses along with the loading popup.
 */
package com.ixvera.base.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.base.R;
import com.ixvera.base.utils.DialogUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.base.widget.title.DefBarBuild;
import com.ixvera.base.widget.title.DefTitleBar;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class QuickActivity <P extends BasePresenter> extends AppCompatActivity implements BaseIView {
    /**
     * Set to this in onCreate; the dialog helpers use it as their context.
     */
    protected AppCompatActivity mActivity;

    /**
     * 屏幕参数
     */
    protected int mScreenWidth = 0;
    /**
     * Width and height are raw pixels and density is the display scale factor; all three stay 0
     * until onCreate fills them.
     */
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0;
    private Unbinder mUnbinder;


    protected DefTitleBar mTitleBar;
    protected LinearLayout contentView;//内容View
    protected Dialog oneBtnDialog;
    protected Dialog twoBtnDialog;
    /**
     * Holds savedInstanceState from onCreate, not the intent's extras.
     */
    protected Bundle bundle;
    /**
     * The current loading popup, or null when none is shown.
     */
    private BasePopupView mWaitDialog;
    /**
     * Default answer of isSetContentView; when false, onCreate neither inflates a layout nor binds
     * views.
     */
    public boolean isNeedShowLayoutID = true;


    /**
     * 获取 {@link #setContentView(int)} 方法传递过来的 {@code layoutResID}
     *
     * @return 当前 Activity 绑定的布局文件
     */
    protected abstract int getContentViewLayoutID();

    /**
     * Built by initPresenter; stays null when the subclass gives no type argument or the presenter
     * cannot be constructed.
     */
    protected P mPresenter;

    /**
     * 是否在Create加载布局文件
     *
     * @return
     */
    protected boolean isSetContentView() {
        return isNeedShowLayoutID;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // A full-screen page sets up its bars before super.onCreate. Other pages wait until after
        // setContentView, so that mTitleBar exists when initImmersionBar checks it.
        if (isFullScreen()) {
            initImmersionBar();
        }
        super.onCreate(savedInstanceState);

        bundle = savedInstanceState;

        mActivity = this;

        // The isRegistered check keeps a second register call from reaching EventBus, which
        // rejects registering the same subscriber twice.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        if (isPortrait()) {
            ScreenUtils.setPortrait(this);
        }

        // 获取Android 屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenDensity = dm.density;
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;


        // The presenter exists before getIntentData and getBundleData run, so those hooks can pass
        // intent values to it.
        initPresenter();
        getIntentData(getIntent());

        // getBundleData is skipped entirely when the intent has no extras.
        if (getIntent().getExtras() != null)
            getBundleData(getIntent().getExtras());
        if (isSetContentView()) {
            int mLayoutResID = this.getContentViewLayoutID();
            // A layout ID of 0 is rejected with an exception instead of inflating nothing.
            if (mLayoutResID != 0) {
                setContentView(mLayoutResID);
            } else {
                throw new IllegalArgumentException("必须返回正确的布局资源ID");
            }
        }
        if (!isFullScreen()) {
            initImmersionBar();
        }

        // Called last, so bound views, the title bar and the presenter are all ready.
        initViewsAndEvents();
    }

    /**
     * Subclasses return true to be registered in onCreate and unregistered in onDestroy.
     */
    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * For a subclass declared as extending QuickActivity<X>, takes X and calls its public
     * constructor that takes a BaseIView, passing this. A subclass that extends the raw type, as
     * ExplainActivity does, has no ParameterizedType, so the cast throws ClassCastException, which
     * is caught and leaves mPresenter null.
     */
    protected void initPresenter() {
        try {
            //泛型拿到P
            Type genericSuperclass = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            Class        clazz     = (Class) type;
            Constructor  constructor = clazz.getConstructor(BaseIView.class);
            //反射生成P
             mPresenter = (P) constructor.newInstance(this);
        }
        //找不到IV对应的构造方法
        catch (NoSuchMethodException ex) {
            // getConstructor finds public constructors only; without a public BaseIView one, the
            // public no-argument constructor is tried instead.
            initPresenterNoIV();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {

        }
    }

    protected void initPresenterNoIV() {
        try {
            Type genericSuperclass = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            Class clazz = (Class) type;
            Constructor constructor = clazz.getConstructor();
            mPresenter = (P) constructor.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {

        }
    }

    /**
     * 是否全屏
     *
     * @return
     */
    protected boolean isFullScreen() {
        return false;
    }


    protected void getIntentData(Intent intent) {

    }

    protected void getBundleData(Bundle bundle) {

    }

    /**
     * Returning true skips building mTitleBar, which then stays null.
     */
    protected boolean isHideTitle() {
        return false;
    }

    /**
     * Passed to DefBarBuild as the title bar's parent; null by default.
     */
    protected ViewGroup getTitleParent() {
        return null;
    }

    /**
     * Picks one of three bar setups. In multi-window mode on Android N and later, the bars are
     * hidden and the status bar is made transparent without fitting content. A full-screen page
     * hides the bars. Any other page shows them in colorPrimary, with dark status-bar text when
     * isBlackFontWithStatusBar is true.
     */
    private void initImmersionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                isInMultiWindowMode()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .fitsLayoutOverlapEnable(false)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .transparentStatusBar()
                    .init();
        } else {

            if (isFullScreen()) {
                ImmersionBar.with(this)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .fullScreen(true)
                        .init();
            } else {
                ImmersionBar mQuickImmersionBar = ImmersionBar.with(this)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .statusBarDarkFont(isBlackFontWithStatusBar())
                        .statusBarColor(R.color.colorPrimary)
                        .navigationBarDarkIcon(true)
                        .navigationBarColor(R.color.colorPrimary);
                // With an opaque bar, fitsSystemWindows keeps content below the status bar. With a
                // transparent bar and a title bar, the title bar view is handed to ImmersionBar,
                // so the title bar, not the content, clears the status bar.
                if (mTitleBar != null) {
                    if (!isTransparentBar()) {
                        mQuickImmersionBar
                                .fitsSystemWindows(true);
                    } else {
                        mQuickImmersionBar
                                .transparentStatusBar()
                                .titleBar(mTitleBar.getTitleBar());
                    }
                } else {
                    if (!isTransparentBar()) {
                        mQuickImmersionBar
                                .fitsSystemWindows(true);
                    } else {
                        mQuickImmersionBar
                                .transparentStatusBar();
                    }

                }
                // The tag saves this setup so setStatusBarColor can start from it through getTag.
                mQuickImmersionBar.addTag("initImmersionBar").init();
            }

        }
    }

    protected boolean isBlackFontWithStatusBar() {
        return true;
    }

    /**
     * Default true: the status bar is transparent and content is laid out under it.
     */
    protected boolean isTransparentBar() {
        return true;
    }

    /**
     * <p>Logic:初始化子View及相关事件.</p>
     * <p>Called: 必须实现</p>
     */
    protected abstract void initViewsAndEvents();

    @Override
    public void setContentView(int layoutResID) {
        // initTitle runs right after inflation, then ButterKnife binds fields. Binding happens
        // only when isSetContentView is true, so a subclass that turns it off and calls
        // setContentView itself gets no bound fields.
        super.setContentView(layoutResID);
        initTitle();
        if (isSetContentView()) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void setEmptyViewStatus(int emptyViewStatus) {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void hideNoNet() {

    }

    /**
     * Passing null or an empty string shows the default text. hideLoading leaves mWaitDialog null,
     * so the check below always passes: every call replaces any open popup with a new one carrying
     * the new message.
     */
    @Override
    public void showLoading(@Nullable String msg) {

        if (TextUtils.isEmpty(msg)) {
            msg = "正在加载中";
        }
        hideLoading();
        if (mWaitDialog ==null){
            mWaitDialog = new XPopup.Builder(this)
                    .asLoading(msg)
                    .show();
        }
    }

    @Override
    public void hideLoading() {
        // Clearing the reference after dismissing lets showLoading build a fresh popup next time.
        if (mWaitDialog != null) {
            if (mWaitDialog.isShow()) {
                mWaitDialog.dismiss();
            }
            mWaitDialog = null;
        }
    }

    @Override
    public void finishRefresh(boolean success) {

    }

    @Override
    public void finishLoadMoreWithNoMoreData() {

    }

    @Override
    public void finishLoadMore(boolean success) {

    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // Reapplies the bar setup, since initImmersionBar takes a different branch in multi-window
        // mode.
        initImmersionBar();
    }

    protected void setStatusBarColor(int color) {
        setStatusBarColor(color, true);
    }

    /**
     * Starts from the configuration tagged in initImmersionBar, changes only the status bar color
     * and text shade, and applies the result.
     */
    protected void setStatusBarColor(int color, boolean statusBarDarkFont) {
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .getTag("initImmersionBar")
                .statusBarColor(color);
        immersionBar.statusBarDarkFont(statusBarDarkFont);
        immersionBar.init();
    }

    protected void setStatusBarColor(boolean statusBarDarkFont) {
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .getTag("initImmersionBar");
        immersionBar.statusBarDarkFont(statusBarDarkFont);
        immersionBar.init();
    }

    /**
     * contentView stays null until a subclass calls this.
     */
    protected void initContentView() {
        contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Builds a title bar with a back icon on a white background unless isHideTitle is true, then
     * lets initTitle(DefTitleBar) fill in the text.
     */
    protected void initTitle() {

        if (!isHideTitle()) {
            DefBarBuild defBarBuild = new DefBarBuild(this, getTitleParent())
                    .setLeftRes(R.mipmap.ic_back_black)
                    .setBgColor(ContextCompat.getColor(this, R.color.text_white));
            mTitleBar = defBarBuild.build();
            initTitle(mTitleBar);
        }

    }

    protected void initTitle(DefTitleBar mTitle) {
        // getTitle is the activity's own title; nothing is set when it is empty.
        if (mTitle != null && !TextUtils.isEmpty(getTitle())) {
            mTitle.setTitle(getTitle());
        }
    }

    protected @Nullable
    View getContentView(int layoutID, LinearLayout parent) {
        return null;
    }

    protected int setActionBarBackground() {
        return 0;
    }

    protected void hideSoftInput(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard whether it was shown implicitly or explicitly; the view only
        // supplies the window token.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    protected void showSoftInput(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onDestroy() {
        // Clean-up runs before super.onDestroy. Views are unbound, the loading popup and both
        // dialogs are dismissed, and the EventBus subscription is dropped under the same
        // isUseEventBus check used to register.
        if (mUnbinder != null)
        {
            mUnbinder.unbind();
        }
        hideLoading();
        dismissQuickDialog();

        if (isUseEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }


    @Override
    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 切换登录
     */
    public void loginRefreshView() {
    }

    /**
     * 退出登录
     */
    public void logoutRefreshView() {
    }

    /**
     * 是否开启页面切换动画,默认true
     *
     * @return
     */
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    /**
     * LEFT代表是左进右出,
     * RIGHT代表是右进左出,
     * TOP代表是上进下出,
     * BOTTOM代表是下进上出,
     * SCALE代表是中间进出,
     * FADE代表是淡入淡出,
     * 默认是LEFT
     *
     * @return OverridePendingTransitionMode
     */
    protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.LEFT;
    }

    /**
     * 切换Activity时页面切换动画的模式
     */
    public enum TransitionMode {
        /**
         * 左进右出
         */
        LEFT,
        /**
         * 右进左出
         */
        RIGHT,
        /**
         * 上进下出
         */
        TOP,
        /**
         * 下进上出
         */
        BOTTOM,
        /**
         * 中间进出
         */
        SCALE,
        /**
         * 淡入淡出
         */
        FADE
    }

    public interface IDialogListener {
        void leftClick();

        void rightClick();
    }

    protected void showTwoBtnDialog(String title, final String cancel, String ensure, final IDialogListener iDialogListener) {
        // Short form: no tips and default colors and backgrounds; the listener gets the left or
        // right click before the dialog closes.
        showTwoBtnDialog("", title, cancel, ensure, 0, 0, 0, 0, 0, 0, false, iDialogListener, null);
    }

    protected void showTwoBtnDialog(String title, final String cancel, String ensure, View.OnClickListener onClickListener) {
        showTwoBtnDialog("", title, cancel, ensure, 0, 0, 0, 0, 0, 0, false, null, onClickListener);
    }

    protected void showTwoBtnDialog(String tips, String title, final String cancel, String ensure
            , @ColorRes int leftTextColor, @ColorRes int rightTextColor
            , @DrawableRes int leftTextBackground, @DrawableRes int rightTextBackground
            , @ColorRes int tipsColor, @ColorRes int titleTextColor
            , boolean showTips, final IDialogListener iDialogListener, View.OnClickListener onClickListener) {

        // The dialog is built once and reused, and 0 means keep the current look. So a color or
        // background set on an earlier call stays unless a later call passes a nonzero value.
        if (twoBtnDialog == null) {
            twoBtnDialog = DialogUtils.getInstance().getCenterDialog(mActivity, R.layout.dialog_two_btn);
        }
        TextView tv_title = twoBtnDialog.findViewById(R.id.txt_title);
        TextView txt_tips = twoBtnDialog.findViewById(R.id.txt_tips);
        Button btnCancel = twoBtnDialog.findViewById(R.id.btn_left);
        Button btnEnsure = twoBtnDialog.findViewById(R.id.btn_right);

        if (showTips) {
            if (tipsColor != 0) {
                txt_tips.setTextColor(ContextCompat.getColor(mActivity, tipsColor));
            }
            // An empty tips string keeps whatever text the view already has.
            if (!TextUtils.isEmpty(tips)) {
                txt_tips.setText(tips);
            }
            txt_tips.setVisibility(View.VISIBLE);
        } else {
            txt_tips.setVisibility(View.GONE);
        }
        if (titleTextColor != 0) {
            tv_title.setTextColor(ContextCompat.getColor(mActivity, titleTextColor));
        }
        if (leftTextColor != 0) {
            btnCancel.setTextColor(ContextCompat.getColor(mActivity, leftTextColor));
        }
        if (leftTextBackground != 0) {
            btnCancel.setBackgroundResource(leftTextBackground);
        }
        if (rightTextColor != 0) {
            btnEnsure.setTextColor(ContextCompat.getColor(mActivity, rightTextColor));
        }
        if (rightTextBackground != 0) {
            btnEnsure.setBackgroundResource(rightTextBackground);
        }
        tv_title.setText(title);
        btnCancel.setText(cancel);
        btnEnsure.setText(ensure);

        // Each button reports its click first and then dismisses both cached dialogs.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogListener != null) {
                    iDialogListener.leftClick();
                }
                dismissQuickDialog();
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogListener != null) {
                    iDialogListener.rightClick();
                }
                dismissQuickDialog();
            }
        });
        // A caller's click listener takes both buttons in place of the ones above.
        if (onClickListener != null) {

            // With this override, neither button dismisses the dialog; the caller's listener must
            // do so, for example through dismissQuickDialog.
            btnCancel.setOnClickListener(onClickListener);
            btnEnsure.setOnClickListener(onClickListener);
        }
        twoBtnDialog.show();

    }

    public interface IOneDialogListener {
        void clickLisenter();

    }

    protected void showOneBtnDialog(String tips, String title, final String okText, @ColorRes int okTextColor, @DrawableRes int okTextBackground,
                                    @ColorRes int tipsTextColor, @ColorRes int titleTextColor, boolean showTips,
                                    final boolean isCancel, final IOneDialogListener iDialogListener) {
        // isCancel reaches the dialog only when it is first built; on later calls it only controls
        // the dismiss listener below.
        if (oneBtnDialog == null) {
            oneBtnDialog = DialogUtils.getInstance().getCenterDialog(mActivity, isCancel, R.layout.dialog_one_btn);
        }
        TextView tv_title = oneBtnDialog.findViewById(R.id.txt_title);
        TextView txt_tips = oneBtnDialog.findViewById(R.id.txt_tips);
        Button ok_btn = oneBtnDialog.findViewById(R.id.btn_ok);

        if (showTips) {
            if (tipsTextColor != 0) {
                txt_tips.setTextColor(ContextCompat.getColor(mActivity, tipsTextColor));
            }
            if (!TextUtils.isEmpty(tips)) {
                txt_tips.setText(tips);
            }
            txt_tips.setVisibility(View.VISIBLE);
        } else {
            txt_tips.setVisibility(View.GONE);
        }

        if (titleTextColor != 0) {
            tv_title.setTextColor(ContextCompat.getColor(mActivity, titleTextColor));
        }
        if (okTextBackground != 0) {
            ok_btn.setBackgroundResource(okTextBackground);
        }
        if (okTextColor != 0) {
            ok_btn.setTextColor(ContextCompat.getColor(mActivity, okTextColor));
        }
        tv_title.setText(title);
        ok_btn.setText(okText);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogListener != null) {
                    iDialogListener.clickLisenter();
                }
                dismissQuickDialog();
            }
        });
        // With isCancel false, any dismissal of this dialog, including one through its button or
        // dismissQuickDialog, finishes the activity.
        oneBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isCancel) {
                    finish();
                }
            }
        });

        oneBtnDialog.show();
    }

    /**
     * Dismisses whichever dialog is showing but keeps both instances for reuse.
     */
    public void dismissQuickDialog() {
        if (oneBtnDialog != null) {
            if (oneBtnDialog.isShowing()) {
                oneBtnDialog.dismiss();
            }
        }
        if (twoBtnDialog != null) {
            if (twoBtnDialog.isShowing()) {
                twoBtnDialog.dismiss();
            }
        }

    }

    public void setDrawableLeft(int res, TextView textView) {
        Drawable leftDrawable = getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; the call also clears the other three positions.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        textView.setCompoundDrawables(leftDrawable, null, null, null);
    }


    public void setDrawableRight(int res, TextView textView) {
        Drawable rightDrawable = getResources().getDrawable(res);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Removes the drawables from all four sides.
     */
    public void setDrawableNull(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    protected void openActivity(Class<?> pClass){
        if (!isFinishing()){
            openActivity(pClass,null);
        }
    }

    /**
     * 打开另一个 Activity
     *
     * @param pClass Activity.class
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        if (!isFinishing()) {
            Intent intent = new Intent(this, pClass);
            // Nothing starts once this activity is finishing. setFlags replaces all flags;
            // SINGLE_TOP reuses the target when it is already at the top of the stack instead of
            // starting a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            startActivity(intent);
        }
    }
    protected void openActivityForResult(Class<?> pClass, int requestCode) {
        if (!isFinishing()) {
            openActivityForResult(pClass, null, requestCode);
        }
    }

    protected void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        if (!isFinishing()) {
            Intent intent = new Intent(this, pClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            // Same rules as openActivity, but the result comes back to this activity under
            // requestCode.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returning true makes onCreate lock the screen to portrait.
     */
    protected boolean isPortrait(){
      return  true;
    }



}
