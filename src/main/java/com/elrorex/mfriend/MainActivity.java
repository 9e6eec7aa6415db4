/*
 * Keeps five fragments in one container and switches between them by hiding the current one and
 * showing another, tracked in currentFragment. Push messages arrive as AddFriendEvent on EventBus
 * and become dialogs for friend requests, friend replies and location requests, whose answers go
 * back through MainViewModel. Adding a friend validates the phone number, may send the user to
 * payment, then asks the view model to check the number; the check result decides whether the
 * actual add request is sent. All dialogs share the customDialog field.
 */
package com.elrorex.mfriend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.kongzue.dialog.v2.CustomDialog;
import com.elrorex.mfriend.base.BaseActivity;
import com.elrorex.mfriend.bean.ReplyViewFriendBean;
import com.elrorex.mfriend.event.AddFriendEvent;
import com.elrorex.mfriend.event.FriendUpdataEvent;
import com.elrorex.mfriend.event.ViewMessageEvent;
import com.elrorex.mfriend.ui.fragment.FriendFragment;
import com.elrorex.mfriend.ui.fragment.HomeFragment;
import com.elrorex.mfriend.ui.fragment.MenuFragment;
import com.elrorex.mfriend.ui.fragment.MessageFragment;
import com.elrorex.mfriend.ui.fragment.MineFragment;
import com.elrorex.mfriend.ui.viewmodel.MainViewModel;
import com.elrorex.mfriend.utils.Constant;
import com.elrorex.mfriend.utils.HookUtils;
import com.elrorex.mfriend.utils.JumpUtils;
import com.elrorex.mfriend.utils.ToastUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainViewModel> {
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * The fragments are created once with the activity, so the same instances are reused on every
     * switch.
     */
    final HomeFragment homeFragment = HomeFragment.newInstance("", "");
    final MineFragment mineFragment = MineFragment.newInstance("", "");
    final FriendFragment friendFragment = FriendFragment.newInstance("", "");
    final MessageFragment messageFragment = MessageFragment.newInstance("", "");
    final MenuFragment menuFragment = MenuFragment.newInstance("", "");
    /**
     * Starts as the menu because initData leaves only the menu visible.
     */
    Fragment currentFragment = menuFragment;
    final FragmentManager fm = getSupportFragmentManager();
    private CustomDialog customDialog;
    /**
     * Holds the number between checkSendFriendRequest and its result, when check code 2 sends the
     * add request for it.
     */
    private String addFriendName;
    /**
     * Stay 0.0 until setLocation is called, and are handed to the home fragment each time it is
     * shown.
     */
    private double latitude, longitude;
    /**
     * Accepts exactly 11 digits beginning with 13, 15, 16, 17, 18 or 19; numbers starting with 14,
     * with a country prefix or with spaces do not match.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        JPushInterface.init(getApplicationContext());
        // Registers the stored user name as the push alias, with 2 as the sequence number.
        JPushInterface.setAlias(this, 2, APPConfig.getUserName());
        // Each fragment is added in its own transaction and hidden at once; the menu is added last
        // and left visible, matching the starting value of currentFragment.
        fm.beginTransaction().add(R.id.content, mineFragment, "mine").hide(mineFragment).commit();
        fm.beginTransaction().add(R.id.content, friendFragment, "friend").hide(friendFragment).commit();
        fm.beginTransaction().add(R.id.content, messageFragment, "message").hide(messageFragment).commit();
        fm.beginTransaction().add(R.id.content, homeFragment, "home").hide(homeFragment).commit();
        fm.beginTransaction().add(R.id.content, menuFragment, "menu").commit();
        HookUtils.hookMacAddress("Z-Activity", this);
    }

    /**
     * Hides whatever is current and shows the target in one transaction, then makes the target
     * currentFragment for the next switch; an unknown flag changes nothing.
     */
    public void showFragment(String flag) {
        switch (flag) {
            case "home":
                fm.beginTransaction().hide(currentFragment).show(homeFragment).commit();
                // The home fragment gets the latest coordinates from setLocation on every switch,
                // not only the first.
                homeFragment.setLocation(latitude, longitude);
                currentFragment = homeFragment;
                break;
            case "friend":
                fm.beginTransaction().hide(currentFragment).show(friendFragment).commit();
                currentFragment = friendFragment;
                break;
            case "message":
                fm.beginTransaction().hide(currentFragment).show(messageFragment).commit();
                currentFragment = messageFragment;
                break;
            case "mine":
                fm.beginTransaction().hide(currentFragment).show(mineFragment).commit();
                currentFragment = mineFragment;
                break;
            case "menu":
                fm.beginTransaction().hide(currentFragment).show(menuFragment).commit();
                currentFragment = menuFragment;
                break;
        }
    }

    /**
     * Only stores the coordinates; the home fragment receives them the next time
     * showFragment("home") runs.
     */
    public void setLocation(double lat, double lng) {
        latitude = lat;
        longitude = lng;
    }

    @Override
    protected void initViewModel() {
        viewModel.checkSendFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Codes 0 and 1 end with a notice, and 2 goes on to send the add request; any
                // other code does nothing.
                int check = response.getData().getCheck();
                switch (check) {
                    case 0://未注册
                        showAddFriendResultDialog(ADD_FRIEND_RESULT_TYPE_NO_USER);
                        break;
                    case 1://已经是好友
                        showAddFriendResultDialog(ADD_FRIEND_RESULT_TYPE_ALREADY_USER);
                        break;
                    case 2://注册成功发起添加好友请求
                        viewModel.addFriend(addFriendName);
                        break;
                }
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.addFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Success here means the request was sent, not that the other user accepted.
                showAddFriendResultDialog(ADD_FRIEND_RESULT_TYPE_SUCCESS);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    /**
     * Runs on the main thread. The title selects the branch by exact string match, and an empty or
     * unknown title, or empty content, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendEvent(AddFriendEvent addFriendEvent) {
        if (addFriendEvent != null) {
            //① titel:TITLE_ADD_FRIEND title:添加好友
            //content:好友添加申请
            //② titel:TITLE_ACCEPT_FRIEND_REQUEST title:添加好有回复
            //content:好友名称,0/1
            //③ titel:TITLT_FRIEND_LOCATION_REQUEST title:查看好有位置申请
            //content:好友名称
            //④ titel:TITLE_ACCEPT_FRIEND_LOCATION_REQUEST title:查看好有位置申请答复
            //content:lisi,1/0

            String title = addFriendEvent.getTitle();
            String content = addFriendEvent.getMessage();
            if (!TextUtils.isEmpty(title)) {
                switch (title) {
                    case "TITLE_ADD_FRIEND"://好友请求
                        if (!TextUtils.isEmpty(content)) {
                            // The content itself is not shown; the dialog only announces a
                            // request, and a ViewMessageEvent is posted to the bus as well.
                            showAddFriendRequestDialog();
                            EventBus.getDefault().post(new ViewMessageEvent());
                        }
                        break;
                    case "TITLE_ACCEPT_FRIEND_REQUEST"://好友回复
                        if (!TextUtils.isEmpty(content)) {
                            // Content is "name,status": "0" means agreed, and "1" or anything else
                            // means refused. Example: "A,0" shows A agreeing; "A" alone has no
                            // status, so isSuccess stays false and the name is still strings[0].
                            String[] strings = content.split(",");
                            boolean isSuccess = false;
                            if (strings.length == 2) {
                                String status = strings[1];
                                if (status.equals("0")) {
                                    isSuccess = true;
                                } else if (status.equals("1")) {
                                    isSuccess = false;
                                }
                            }
                            showAddFriendResultDialog(strings[0], isSuccess);
                        }
                        break;
                    case "TITLT_FRIEND_LOCATION_REQUEST"://好友查看我的位置申请
                        if (!TextUtils.isEmpty(content)) {
                            showViewFriendLocationDialog(content);
                        }
                        break;
                    case "TITLE_ACCEPT_FRIEND_LOCATION_REQUEST"://好友答复我查看他位置的申请
                        if (!TextUtils.isEmpty(content)) {
                            String[] strings = content.split(",");
                            boolean isSuccess = false;
                            if (strings.length == 2) {
                                String status = strings[1];
                                if (status.equals("0")) {
                                    isSuccess = true;
                                } else if (status.equals("1")) {
                                    isSuccess = false;
                                }
                            }
                            if (isSuccess) {
                                // Only agreements are stored in Constant.agreeList, and no check
                                // stops the same name being added again on a repeated reply.
                                Constant.agreeList.add(new ReplyViewFriendBean(strings[0], isSuccess));
                            }
                            showFriendDealDialog(strings[0], isSuccess);
                        }
                        break;
                }
            }
        }
    }

    /**
     * The values 0 and 1 match the server check codes handled in initViewModel; 2 is the sent
     * result, which check code 2 leads to only after addFriendLiveData succeeds.
     */
    private static final int ADD_FRIEND_RESULT_TYPE_SUCCESS = 2;
    private static final int ADD_FRIEND_RESULT_TYPE_NO_USER = 0;
    private static final int ADD_FRIEND_RESULT_TYPE_ALREADY_USER = 1;

    private void showViewFriendLocationDialog(final String name) {
        // Any earlier dialog is dismissed first so only this one is on screen.
        if (customDialog != null) {
            customDialog.doDismiss();
        }
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_view_location, (dialog, view) -> {
            TextView tvAddFriendResult = view.findViewById(R.id.tv_add_friend_result);
            TextView tvConfirm = view.findViewById(R.id.tv_comfirm);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvAddFriendResult.setText("您的好友" + name + "请求查看您的位置");
            tvConfirm.setText("让他查看");
            tvCancel.setText("残忍拒绝");
            view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
                // Replies use the same convention as incoming replies: "1" refuses and "0" lets
                // the friend see the location.
                viewModel.dealFriendLocationRequest(name, "1");
                customDialog.doDismiss();
            });
            view.findViewById(R.id.tv_comfirm).setOnClickListener(view1 -> {
                viewModel.dealFriendLocationRequest(name, "0");
                customDialog.doDismiss();
            });
        });
    }

    public void showAskForFriendDialog(final String name) {
        // Confirm sends a location request for name through the view model and closes the dialog.
        customDialog = CustomDialog.show(this, R.layout.dialog_view_friend_location, (dialog, view) -> {
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvContent = view.findViewById(R.id.tv_prompt);
            TextView tvConfirm = view.findViewById(R.id.tv_comfirm);
            tvName.setText(name);
            tvContent.setText("申请查看好友历史轨迹和最后位置");
            tvConfirm.setText("立即申请");
            view.findViewById(R.id.tv_comfirm).setOnClickListener(view1 -> {
                viewModel.requestFriendLocation(name);
                customDialog.doDismiss();
            });
        });
    }

    private void showFriendDealDialog(final String name, boolean agree) {
        if (customDialog != null) {
            customDialog.doDismiss();
        }
        customDialog = CustomDialog.show(this, R.layout.dialog_view_friend_location, (dialog, view) -> {
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvContent = view.findViewById(R.id.tv_prompt);
            TextView tvConfirm = view.findViewById(R.id.tv_comfirm);
            // agree only chooses the wording of the notice, agreed or refused.
            String action = agree ? "同意" : "拒绝";
            String content = action + "了您的位置查看申请";
            tvName.setText(name);
            tvContent.setText(content);
            tvConfirm.setText("知道了");
            view.findViewById(R.id.tv_comfirm).setOnClickListener(view1 -> customDialog.doDismiss());
        });
    }

    public void addFriend(String phoneNumber) {
        // Checks run in order: a non-empty valid number, not the user's own number, then the
        // payment gate; only a number passing all of them is remembered and checked with the
        // server.
        if (!TextUtils.isEmpty(phoneNumber) && isPhone(phoneNumber)) {
            if(phoneNumber.equals(APPConfig.getUserName())){
                ToastUtils.showToast("不能添加自己好友");
                return;
            }
            boolean isToll = APPConfig.isToll();
            boolean isVip = APPConfig.isVip();
            // Payment is needed only when charging is on and the user is not a member. Example:
            // isToll true and isVip false opens the pay page and sends nothing; with isToll false,
            // the membership result is ignored.
            if (isToll) {
                if (!isVip) {
                    JumpUtils.goPay();
                    return;
                }
            }
            addFriendName = phoneNumber;
            viewModel.checkSendFriendRequest(phoneNumber);
        } else {
            ToastUtils.showToast("请输入正确的手机号码");
        }
    }

    private void showAddFriendRequestDialog() {
        if (customDialog != null) {
            customDialog.doDismiss();
        }
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, view) -> {
            TextView tvSure = view.findViewById(R.id.tv_ok);
            TextView tvContent = view.findViewById(R.id.dialog_prompt);
            tvSure.setText("查看");
            tvContent.setText("您有一条好友添加申请");
            view.findViewById(R.id.iv_close).setOnClickListener(v -> customDialog.doDismiss());
            tvSure.setOnClickListener(v -> {
                // Switches to the message fragment directly, with the same effect as
                // showFragment("message").
                fm.beginTransaction().hide(currentFragment).show(messageFragment).commit();
                currentFragment = messageFragment;
                customDialog.doDismiss();
            });
        });

    }

    private void showAddFriendResultDialog(final String name, boolean agree) {
        if (customDialog != null) {
            customDialog.doDismiss();
        }
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, view) -> {
            TextView tvSure = view.findViewById(R.id.tv_ok);
            TextView tvTitle = view.findViewById(R.id.dialog_title);
            TextView tvContent = view.findViewById(R.id.dialog_prompt);
            String flag = agree ? "同意" : "拒绝";
            String content = name + flag + "您的好友添加申请";
            tvTitle.setText("消息通知");
            tvContent.setText(content);
            if (agree) {
                // The friend list update event is posted when the dialog's view is set up, and
                // only for an acceptance.
                EventBus.getDefault().post(new FriendUpdataEvent());
            }
            view.findViewById(R.id.iv_close).setOnClickListener(v -> customDialog.doDismiss());
            tvSure.setOnClickListener(v -> customDialog.doDismiss());
        });

    }

    private void showAddFriendResultDialog(int type) {
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, view) -> {
            TextView tvSure = view.findViewById(R.id.tv_ok);
            TextView tvTitle = view.findViewById(R.id.dialog_title);
            TextView tvContent = view.findViewById(R.id.dialog_prompt);
            String tips = "";
            // An unknown type leaves the message empty but still shows the dialog.
            switch (type) {
                case ADD_FRIEND_RESULT_TYPE_SUCCESS://成功
                    tips = "您的好友请求已经发送成功";
                    break;
                case ADD_FRIEND_RESULT_TYPE_NO_USER://没有这个用户
                    tips = "对方还未注册本软件";
                    break;
                case ADD_FRIEND_RESULT_TYPE_ALREADY_USER://已经是他的好友了
                    tips = "对方已经是您的好友";
                    break;
            }
            tvTitle.setText("添加提示");
            tvContent.setText(tips);
            view.findViewById(R.id.iv_close).setOnClickListener(v -> customDialog.doDismiss());
            tvSure.setOnClickListener(v -> customDialog.doDismiss());
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back from any other fragment returns to the menu; from the menu, the task is moved to
        // the background instead of the activity finishing.
        if (currentFragment != menuFragment) {
            fm.beginTransaction().hide(currentFragment).show(menuFragment).commit();
            currentFragment = menuFragment;
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public boolean isPhone(String phone) {
        // matches() requires the whole string to fit the pattern, so any surrounding text fails.
        return phone_pattern.matcher(phone).matches();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the decor view's window token, and only while the input
        // method manager reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides only home, friend and message, skipping mine and menu, and does not update
     * currentFragment; commitAllowingStateLoss lets it commit even after the state is saved.
     */
    private void hideAllFragment(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!homeFragment.isHidden()) {
            transaction.hide(homeFragment);
        }
        if (!friendFragment.isHidden()) {
            transaction.hide(friendFragment);
        }
        if (!messageFragment.isHidden()) {
            transaction.hide(messageFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        // Adds the fragment only when it is neither added nor its tag taken, flushing pending
        // transactions before queuing the add.
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragmentManager.executePendingTransactions();
            transaction.add(R.id.content, fragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the fragment without hiding the others or changing currentFragment.
     */
    private void showFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

}
