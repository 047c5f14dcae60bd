/*
 * Hosts the three main tabs (home, expression maker, mine) as fragments and sends all fragment
 * navigation through the inherited fragmentRouter. Tab clicks and process() commands both end in a
 * showXxxFragment method, which creates each tab fragment once and passes it to goTo. First-class
 * pages replace R.id.home using firstClassReplaceTransaction; other pages go into R.id.content
 * with an enter-from-right transaction. Each successful goTo sets the locked flag, which blocks
 * further navigation until a Handler clears it after the default animation duration. onCreate sets
 * up the views first, then handles push data from the launching Intent and starts the update
 * check.
 */
package com.garbevia.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.VersionBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.view.MainView;
import com.garbevia.client.business.viewmodel.MainViewModel;
import com.garbevia.client.databinding.ActivityMainBinding;
import com.garbevia.client.framework.Framework;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.Transaction;
import com.garbevia.client.thirdpart.ThirdPartManager;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.view.dialog.UpdateVersionDialog;
import com.garbevia.client.view.fragment.ExpressionMakerFragment;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.HomeFragment;
import com.garbevia.client.view.fragment.MineFragment;
import com.garbevia.client.view.fragment.transaction.BackTransaction;
import com.garbevia.client.view.fragment.transaction.EnterFromRightTransaction;
import com.garbevia.client.view.fragment.transaction.FirstClassReplaceTransaction;
import com.garbevia.client.view.widget.TabLayoutWrapper;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * 主Activity
 */
public class MainActivity extends ActivityWrapper<MainViewModel>
        implements TabLayoutWrapper.OnTabChangedListener, MainView {
    /**
     * Command strings accepted by process(). Each one selects one tab index: home 0, expression 1,
     * mine 2.
     */
    public static final String HOME = "home";
    public static final String EXPRESSION = "expression";
    public static final String MINE = "mine";
    private ActivityMainBinding activityMainBinding;
    private TabLayoutWrapper soQuTabLayout; //首页Tab布局

    private HomeFragment homeFragment;
    private ExpressionMakerFragment expressionMakerFragment;
    private MineFragment mineFragment;

    private EnterFromRightTransaction enterFromRightTransaction = new EnterFromRightTransaction();
    private FirstClassReplaceTransaction firstClassReplaceTransaction = new FirstClassReplaceTransaction();
    private BackTransaction popTransaction = new BackTransaction();

    /**
     * Set by lockRouter after each navigation so that goTo calls made during the transition are
     * dropped. Cleared by the delayed Handler task, or directly before tab switches and push
     * routing.
     */
    private boolean locked = false;

    // this function is used to switch each fragment
    @Override
    public void onTabChanged(int position) {
        // Positions 0, 1 and 2 are the same indices that process() selects for home, expression
        // and mine. Clearing locked first lets a tab tap switch pages even while an earlier
        // transition's lock is still pending.
        switch (position) {
            case 0:
                locked = false;
                showHomeFragment();
                break;
            case 1:
                locked = false;
                showExpressionFragment();
                break;
            case 2:
                locked = false;
                showMineFragment();
                break;
            default:
                break;
        }
    }

    // life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InternalTraceHelper.tracePageStartTime(1);
        GlobalContext.get().setActivity(this);
        // initView runs first, so the home fragment is already shown before initData does any
        // push-driven navigation.
        initView();
        initData();
    }

    @Override
    protected MainViewModel createViewModel() {
        return new MainViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean withoutIndicator() {
        return true;
    }

    // fragment router related

    /**
     * 点击返回的时候
     */
    @Override
    public void onBackPressed() {
        // When the current node has no fragment, back always pops. Otherwise the fragment can veto
        // by returning false from onKeyBackEnable, and then nothing happens.
        FragmentBundle fragmentBundle = fragmentRouter.getCurrentNode();
        if (fragmentBundle.getFragment() == null) {
            toggleBack(popTransaction);
        } else if (fragmentBundle.getFragment().onKeyBackEnable()) {
            toggleBack(popTransaction);
        }
    }

    @Override
    public synchronized void goTo(FragmentWrapper fragment, int replaceId, Transaction transaction) {
        // While locked, both synchronized goTo overloads drop the request entirely. A call made
        // inside the animation window is lost, not queued.
        if (!locked) {
            fragmentRouter.goTo(this, fragment, replaceId, transaction);
            lockRouter();
        }
    }

    @Override
    public void goTo(FragmentWrapper fragment) {
        // Chooses the transition from the page kind. The overload called next chooses the
        // container (R.id.home or R.id.content) from the same flag.
        if (fragment.isFirstClassPage())
            goTo(fragment, firstClassReplaceTransaction);
        else
            goTo(fragment, enterFromRightTransaction);
    }

    @Override
    public synchronized void goTo(FragmentWrapper fragment, Transaction transaction) {
        if (!locked) {
            if (fragment.isFirstClassPage()) {
                fragmentRouter.goTo(this, fragment, R.id.home, transaction);
            } else {
                fragmentRouter.goTo(this, fragment, R.id.content, transaction);
            }
            lockRouter();
        }
    }

    @Override
    public void popAllFragments() {
        fragmentRouter.popAll(this);
    }

    @Override
    public void goBack(Transaction transaction) {
        toggleBack(transaction);
    }

    @Override
    public void goBack() {
        toggleBack(popTransaction);
    }

    @Override
    public void popAllFrom(String tag) {
        fragmentRouter.popFrom(this, tag);
    }

    /**
     * 用于处理主页面的切换
     *
     * @param command 要切换过去的页面标记
     */
    @Override
    public void process(String command) {
        // An unknown command switches nothing and selects no tab, but the content container below
        // is still cleared.
        switch (command) {
            case HOME:
                showHomeFragment();
                soQuTabLayout.getTabAt(0).select();
                break;
            case MainActivity.MINE:
                showMineFragment();
                soQuTabLayout.getTabAt(2).select();
                break;
            case MainActivity.EXPRESSION:
                showExpressionFragment();
                soQuTabLayout.getTabAt(1).select();
                break;
        }
        // Removes every view in the content container after each command, including unknown
        // commands.
        activityMainBinding.content.removeAllViews();
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        InternalTraceHelper.tracePageEndTime(1);
        soQuTabLayout.setOnTabChangedListener(null);
        ThirdPartManager.get().onDestroy();
        Framework.onDestroy();
        // Ends the whole process once the helpers are shut down, so destroying this activity
        // leaves nothing of the app running.
        System.exit(0);
    }

    // private methods
    private void showMineFragment() {
        // Created once and then reused, so returning to the tab shows the same fragment instance
        // and its state.
        if (mineFragment == null) {
            mineFragment = FragmentFactory.newMineFragment();
        }
        goTo(mineFragment);
    }

    private void showHomeFragment() {
        if (homeFragment == null) {
            homeFragment = FragmentFactory.newHomeFragment();
        }
        goTo(homeFragment);
    }

    private void showExpressionFragment() {
        if (expressionMakerFragment == null) {
            expressionMakerFragment = FragmentFactory.newExpressionFragment();
        }
        goTo(expressionMakerFragment);
        // Only the expression tab records a click trace. It records it even when goTo dropped the
        // navigation because locked was set.
        InternalTraceHelper.traceMakeTabClick();
    }

    private void initView() {
        activityMainBinding = (ActivityMainBinding) getBinding();
        soQuTabLayout = activityMainBinding.bottomNavigationTab;
        soQuTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.soqu_transparent));
        soQuTabLayout.setOnTabChangedListener(this);
        soQuTabLayout.hideUnderLine();
        soQuTabLayout.setTabTextSelectedColor(ContextCompat.getColor(this,R.color.c_02e7db));
        soQuTabLayout.setTabTextUnSelectedColor(ContextCompat.getColor(this,R.color.soqu_light_grey));
        soQuTabLayout.setTabData(viewModel.getTabData());
        // Shows home as the first page. This also sets the lock, so initData clears locked before
        // routing push data; otherwise that navigation could be dropped.
        showHomeFragment();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // JSON payload forwarded by SplashActivity under the same extra key.
            String data = intent.getStringExtra("EXTRA_PUSH_DATA"); //推送的数据
            if (!StringUtils.isEmpty(data)) {
                // The JSON is parsed as a UMessage. Its url field takes priority; only when url is
                // empty does the "url" entry of extra get used.
                UMessage uMessage = new Gson().fromJson(data, UMessage.class);
                // 执行跳转
                locked = false;
                if (!StringUtils.isEmpty(uMessage.url)) {
                    SoQuRouter.navigate(this, uMessage.url);
                } else if (uMessage.extra != null && uMessage.extra.size() > 0) {
                    Map<String, String> extra = uMessage.extra;
                    if (!StringUtils.isEmpty(extra.get("url"))) {
                        SoQuRouter.navigate(this, extra.get("url"));
                    }
                }
            }
        }
        // Runs whether or not push data was present.
        viewModel.checkUpdate();
    }

    private void lockRouter() {
        locked = true;
        // The unlock delay is the animation_default_duration integer resource, in milliseconds as
        // postDelayed expects. For example, a value of 300 reopens navigation 300 ms after the
        // transition starts.
        new Handler().postDelayed(() -> locked = false, SoQuApp.get().getResources().getInteger(R.integer.animation_default_duration));
    }

    //显示更新的dialog
    private void showUpdateDialog(VersionBean versionBean, boolean isForcedUpdate) {
        // isForcedUpdate is true when called from onForcedUpdate and false when called from
        // onUpdate.
        UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(this, versionBean, isForcedUpdate);
        updateVersionDialog.show();
    }

    @Override
    public void onForcedUpdate(VersionBean versionBean) {
        showUpdateDialog(versionBean, true);
    }

    @Override
    public void onUpdate(VersionBean versionBean) {
        showUpdateDialog(versionBean, false);
    }
}
