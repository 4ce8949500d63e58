/*
 * A base fragment that ties the view lifecycle to a presenter, an optional EventBus subscription
 * and a lazy-load hook. onCreate records screen metrics and the host activity. onCreateView
 * inflates and binds the subclass layout. onViewCreated builds the presenter by reflection, then
 * init calls initViewsAndEvents and lazyLoad. lazyLoad runs lazyInit once per created view, and
 * only after setMenuVisibility has marked the fragment visible. onDestroyView resets those flags
 * so a new view loads again. The BaseIView calls shown here handle a loading popup and toasts, and
 * one- and two-button dialogs are cached until dismissQuickDialog dismisses and clears them.
 */
package com.ixvera.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.base.R;
import com.ixvera.base.utils.DialogUtils;
import com.ixvera.base.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class QuickFragment<P extends BasePresenter> extends Fragment implements BaseIView {
    protected FragmentActivity mActivity = null;
    /**
     * Pixel width, height and density of the default display, filled in onCreate; they read zero
     * before that.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0;
    /**
     * Built on the first show call and reused by later calls until dismissQuickDialog clears them
     * while showing.
     */
    protected Dialog twoBtnDialog;
    protected Dialog oneBtnDialog;

    /**
     * Set in onViewCreated by initPresenter; stays null if reflection finds no usable class or
     * constructor.
     */
    public P mPresenter;

    /**
     * The loading popup now on screen, or null; hideLoading dismisses it and clears it.
     */
    private BasePopupView mWaitDialog;
    /**
     * The three flags gate lazyLoad: created is set by init, visible by setMenuVisibility, and
     * loaded after lazyInit; onDestroyView resets created and loaded.
     */
    private boolean hasLoaded = false;
    private boolean isCreated = false;
    private boolean isVisibleToUser = false;
    /**
     * Root inflated in onCreateView and handed to init; it stays null when the layout id is 0.
     */
    public View mainLayout;
    private Unbinder mUnbinder;
    /**
     * The view passed to init, kept so setMenuVisibility can pass it to lazyLoad later.
     */
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        // The isRegistered check matters because EventBus throws when an object registers twice,
        // and onViewCreated registers again.
        if (isUseEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        mScreenDensity = metric.density;
        mScreenHeight = metric.heightPixels;
        mScreenWidth = metric.widthPixels;
        mActivity = getActivity();
        // Subclass hook that runs after mActivity and the screen metrics are set.
        initPUserInfo();
    }

    protected void initPUserInfo() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means the subclass supplies no layout, so the Fragment default is used
        // and mainLayout stays null.
        if (getContentViewLayoutID() != 0) {
            this.mainLayout = inflater.inflate(getContentViewLayoutID(), container, false);
            // A clickable root consumes touches on its empty areas, so they do not reach views
            // drawn behind this fragment.
            this.mainLayout.setClickable(true);
            // The unbinder is kept until onDestroy, which releases the ButterKnife bindings.
            this.mUnbinder = ButterKnife.bind(this, mainLayout);
            return this.mainLayout;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * Subclasses return true to be registered with EventBus in onCreate and onViewCreated and
     * unregistered in onDestroyView and onDestroy.
     */
    protected boolean isUseEventBus() {
        return false;
    }

    protected abstract int getContentViewLayoutID();

    protected void setStatusBar() {
    }

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    /**
     * Called by lazyLoad; when lazy loading is on it runs at most once for each created view.
     */
    public abstract void lazyInit(View view, Bundle savedInstanceState);


    /**
     * Marks the view created before lazyLoad, so visibility that arrived earlier can trigger
     * lazyInit right away.
     */
    public void init(View v, Bundle savedInstanceState) {
        isCreated = true;
        this.view = v;
        initViewsAndEvents(view, savedInstanceState);
        lazyLoad(view, savedInstanceState);
    }

    /**
     * Returning false makes lazyLoad call lazyInit on every call, without checking visibility or
     * an earlier load.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Example: init runs while the page is hidden, so lazyLoad returns; setMenuVisibility(true)
     * then finds created, visible and not loaded, and calls lazyInit once; a later
     * setMenuVisibility(true) returns because hasLoaded is set.
     */
    private void lazyLoad(View view, Bundle savedInstanceState) {
        if (!isLazyLoad()) {
        } else {
            if (!isVisibleToUser || hasLoaded || !isCreated) {
                return;
            }
        }
        lazyInit(view, savedInstanceState);
        hasLoaded = true;
    }

    /**
     * Takes the first type argument of the direct superclass, so a class declared as extending
     * QuickFragment with a concrete presenter class gets that class; any other shape throws
     * ClassCastException, which is ignored, and mPresenter stays null.
     */
    protected void initPresenter() {
        try {
            Type superclass = this.getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            Class<P> presenterClass = (Class<P>) type;
            // Uses the public constructor that takes a BaseIView and passes this fragment as the
            // view.
            mPresenter = presenterClass.
                    getConstructor(BaseIView.class).newInstance(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            // With no BaseIView constructor, it tries the public no-argument constructor instead.
            initPresenterNoIV();
        } catch (ClassCastException e) {
        }

    }

    protected void initPresenterNoIV() {
        try {
            Type superclass = this.getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            Class<P> presenterClass = (Class<P>) type;
            mPresenter = presenterClass.getConstructor().newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
        }

    }

    /**
     * Both overloads do nothing while the host activity is finishing.
     */
    protected void openActivity(Class<?> targetActivity) {
        if (!getActivity().isFinishing()) {
            openActivity(targetActivity, null);
        }

    }

    public void openActivity(Class<?> targetActivity, Bundle bundle) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), targetActivity);
            // SINGLE_TOP reuses the target when it is already at the top of the task, instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }

    }

    protected void openActivityForResult(Class<?> targetActivity, int requestCode) {
        if (!getActivity().isFinishing()) {
            openActivityForResult(targetActivity, null, requestCode);
        }

    }

    protected void openActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), targetActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView unregisters, so a view created again registers again.
        if (isUseEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Runs for every created view, so a recreated view gets a new presenter before init runs.
        initPresenter();
        init(this.mainLayout, savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The menu visibility doubles as the visible-to-user signal; the stored view may still be
        // null if no view has been created yet.
        this.isVisibleToUser = menuVisible;
        lazyLoad(view, null);
    }

    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns InputMethodManager.isActive(), which reports that some view is an input target; that
     * can be true while the keyboard is hidden.
     */
    protected boolean isShowSoft() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            return true;
        } else {
            return false;
        }
    }

    protected void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, so without a focused view this does nothing.
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void toggleSoftKeyboardState() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when it is hidden and hides it when it is showing.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Unregistering also happens in onDestroy, and the isRegistered checks make the second call do
     * nothing. onViewCreated registers again for a new view.
     */
    @Override
    public void onDestroyView() {
        if (isUseEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // Dismissing the dialogs and clearing the flags lets the next view build fresh dialogs and
        // run lazyInit again.
        dismissQuickDialog();
        isCreated = false;
        hasLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closes any loading popup so it does not outlive the fragment.
        hideLoading();
        if (isUseEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showLoading(String msg) {
        // Null or empty text falls back to the built-in loading message.
        if (TextUtils.isEmpty(msg)) {
            msg = "正在加载中";
        }
        // Clearing any current popup first leaves mWaitDialog null, so each call shows a new popup
        // with the new message.
        hideLoading();
        if (mWaitDialog == null) {
            mWaitDialog = new XPopup.Builder(getActivity())
                    .asLoading(msg).show();
        }
    }

    @Override
    public void hideLoading() {
        if (mWaitDialog != null) {
            // The reference is cleared even when the popup is no longer showing.
            if (mWaitDialog.isShow()) {
                mWaitDialog.dismiss();
            }
            mWaitDialog = null;
        }

    }

    /**
     * These BaseIView callbacks do nothing here; subclasses that have refresh, empty or no-network
     * views override them.
     */
    @Override
    public void setEmptyViewStatus(int emptyViewStatus) {

    }

    @Override
    public void finishRefresh(boolean isSuccess) {

    }

    @Override
    public void finishLoadMore(boolean isSuccess) {

    }

    @Override
    public void finishLoadMoreWithNoMoreData() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void hideNoNet() {

    }

    public void loginRefreshView() {

    }

    public void logoutRefreshView() {

    }

    public interface IDialogListener {
        void leftClick();

        void rightClick();
    }

    protected void showTwoBtnDialog(String title, String cancel, String ensure, QuickActivity.IDialogListener listener) {
        // The short forms hide the tips line and pass 0 for every color, which keeps the layout's
        // own colors.
        showTwoBtnDialog("", title, cancel, ensure, 0, 0, 0, 0, 0, 0, false, listener, null);
    }

    protected void showTwoBtnDialog(String title, String cancel, String ensure, View.OnClickListener clickListener) {
        showTwoBtnDialog("", title, cancel, ensure, 0, 0, 0, 0, 0, 0, false, null, clickListener);
    }

    protected void showTwoBtnDialog(final String tips, final String title, final String cancel, final String ensure, int cancelColor, int ensureColor, int cancelColorId, int ensureColorId, int tipsColor,
                                    int titleColor, boolean showTips, final QuickActivity.IDialogListener dialogListener, View.OnClickListener clickListener) {
        // The dialog is built only once, so a call made while a cached dialog exists shows it
        // again with the first call's texts, colors and listeners and ignores the new arguments.
        if (twoBtnDialog == null) {
            twoBtnDialog = DialogUtils.getInstance().getCenterDialog(mActivity, R.layout.dialog_two_btn);
            TextView txtTitle = twoBtnDialog.findViewById(R.id.txt_title);
            TextView txtTips = twoBtnDialog.findViewById(R.id.txt_tips);
            Button btnCancel = twoBtnDialog.findViewById(R.id.btn_left);
            Button btnEnsure = twoBtnDialog.findViewById(R.id.btn_right);
            if (showTips) {
                // Nonzero color arguments are color resource ids resolved through ContextCompat;
                // the two ColorId arguments are background resources.
                if (tipsColor != 0) {
                    txtTips.setTextColor(ContextCompat.getColor(mActivity, tipsColor));
                }
                // Empty tips leave the layout's own tips text in place.
                if (!TextUtils.isEmpty(tips)) {
                    txtTips.setText(tips);
                }
                txtTips.setVisibility(View.VISIBLE);
            } else {
                txtTips.setVisibility(View.GONE);
            }
            if (titleColor != 0) {
                txtTitle.setTextColor(ContextCompat.getColor(mActivity, titleColor));
            }
            if (cancelColor != 0) {
                btnCancel.setTextColor(ContextCompat.getColor(mActivity, cancelColor));
            }
            if (cancelColorId != 0) {
                btnCancel.setBackgroundResource(cancelColorId);
            }
            if (ensureColor != 0) {
                btnEnsure.setTextColor(ContextCompat.getColor(mActivity, ensureColor));
            }
            if (ensureColorId != 0) {
                btnEnsure.setBackgroundResource(ensureColorId);
            }
            txtTitle.setText(title);
            btnCancel.setText(cancel);
            btnEnsure.setText(ensure);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogListener != null) {
                        dialogListener.leftClick();
                    }
                    // The listener runs first, then dismissQuickDialog dismisses and clears the
                    // dialog so the next call rebuilds it.
                    dismissQuickDialog();
                }
            });
            btnEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogListener != null) {
                        dialogListener.rightClick();
                    }
                    dismissQuickDialog();
                }
            });
            // A plain click listener takes both buttons in place of the ones above.
            if (clickListener != null) {
                // These replace the dismissing listeners, so the plain listener must close the
                // dialog itself.
                btnCancel.setOnClickListener(clickListener);
                btnEnsure.setOnClickListener(clickListener);
            }

        }

        twoBtnDialog.show();
    }


    public interface IOneDialogListener {

        void clickLisenter();
    }

    protected void showOneBtnDialog(final String tips, final String title, final String ensure, int ensureColor, int ensureColorId, int tipsColor,
                                    int titleColor, boolean showTips, final boolean cancel, final QuickActivity.IOneDialogListener listener) {
        if (oneBtnDialog == null) {
            // Built once and reused like the two-button dialog; the cancel flag is also passed on
            // to DialogUtils.
            oneBtnDialog = DialogUtils.getInstance().getCenterDialog(mActivity, cancel, R.layout.dialog_one_btn);
            TextView txtTitle = oneBtnDialog.findViewById(R.id.txt_title);
            TextView txtTips = oneBtnDialog.findViewById(R.id.txt_tips);
            Button btnEnsure = oneBtnDialog.findViewById(R.id.btn_ok);
            if (showTips) {
                if (tipsColor != 0) {
                    txtTips.setTextColor(ContextCompat.getColor(mActivity, tipsColor));
                }
                if (!TextUtils.isEmpty(tips)) {
                    txtTips.setText(tips);
                }
                txtTips.setVisibility(View.VISIBLE);
            } else {
                txtTips.setVisibility(View.GONE);
            }
            if (titleColor != 0) {
                txtTitle.setTextColor(ContextCompat.getColor(mActivity, titleColor));
            }
            if (ensureColorId != 0) {
                btnEnsure.setBackgroundResource(ensureColorId);
            }
            if (ensureColor != 0) {
                btnEnsure.setTextColor(ContextCompat.getColor(mActivity, ensureColor));
            }
            txtTitle.setText(title);
            btnEnsure.setText(ensure);
            btnEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickLisenter();
                    }
                    dismissQuickDialog();
                }
            });

            oneBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // When cancel is false, any dismissal finishes the host activity, including
                    // the one after the button click and the one dismissQuickDialog does in
                    // onDestroyView.
                    if (!cancel) {
                        mActivity.finish();
                    }

                }
            });
        }

        oneBtnDialog.show();
    }

    public void dismissQuickDialog() {
        // A dialog is cleared only while it is showing; one that is cached but hidden stays and is
        // shown again with its old contents.
        if (oneBtnDialog != null && oneBtnDialog.isShowing()) {
            oneBtnDialog.dismiss();
            oneBtnDialog = null;
        }
        if (twoBtnDialog != null && twoBtnDialog.isShowing()) {
            twoBtnDialog.dismiss();
            twoBtnDialog = null;
        }

    }

    public void setDrawableLeft(int resID, TextView textView) {
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size; for example a 24 by 24 drawable gets 0, 0, 24, 24.
        Drawable drawable = getResources().getDrawable(resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Passing null for the other sides removes any drawables already on them.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void setDrawableRight(int resID, TextView textView) {
        Drawable drawable = getResources().getDrawable(resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setDrawableNull(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }
}
