/*
 * Runs the startup screen. It restores the saved token, channel and language into Constant, then
 * checks for storage and phone-state permissions. With them, it reads the device id into
 * Constant.MIMEI and, after one second, opens the guide screen on first launch or the main screen
 * otherwise, then finishes. Without them, a dialog that cannot be cancelled offers to quit or open
 * the app's settings page. When the user comes back, onRestart repeats the check.
 */
package com.calrorio.read.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.calrorio.read.R;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.utils.SPUtil;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends BaseActivtiy implements CancelAdapt {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    private Handler handler = new Handler();
    private MaterialDialog dialog;

    @Override
    protected void initLoadBefore() {
        // An empty string is the fallback when no token is saved; the channel falls back to 1.
        Constant.TOKEN = SPUtils.getInstance().getString(Constant.SP_TOKEN, "");
        Constant.CHANNEL_MAN = SPUtils.getInstance().getInt(Constant.SP_CHANNEL, 1);
        Constant.LANGUAGE = SPUtil.getInstance(this).getSelectLanguage();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        initDialog();
        //判断是否已获取权限
        initIsPermissions();
    }

    private void initDialog() {
        dialog = new MaterialDialog(this);
        // Neither back nor a tap outside closes the dialog, so the user must pick one of its two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content(getString(R.string.splash_dialog_content))
                .btnText(getString(R.string.splash_dialog_btn_quit), getString(R.string.splash_dialog_goopen));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Opens this app's system settings page so permissions can be granted by hand;
                // coming back triggers onRestart.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
    }


    /**
     * 获取权限
     */
    private void initPermissions() {
        XXPermissions.with(this).permission(Permission.Group.STORAGE).permission(Permission.READ_PHONE_STATE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // Only a full grant moves on; a partial grant does not start the app from here.
                if (isAll)
                    startMain();
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                dialog.show();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from settings runs the check again, so a grant made there moves on without
        // relaunching the app.
        initIsPermissions();
    }

    /**
     * 判断是否已获取权限
     */
    private void initIsPermissions() {
        // Any open dialog is closed first so it does not stay on screen after permission has been
        // granted.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (XXPermissions.isHasPermission(this, Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE)) {
            startMain();
        } else {
            initPermissions();
        }
    }

    /**
     * 启动首页，如果是第一次,进入引导页
     */
    @SuppressLint("MissingPermission")
    private void startMain() {
        //获取IMEI
        TelephonyManager phone = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // getImei exists only from API 26; older devices use getDeviceId instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Constant.MIMEI = phone.getImei();
        } else {
            Constant.MIMEI = phone.getDeviceId();
        }
        // The one-second delay keeps the splash visible. finish runs after the next activity
        // starts, so pressing back there does not return to this screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty or missing SP_FIRSTAPP value counts as first launch and leads to
                // GuideActivity.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.SP_FIRSTAPP))) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                finish();
            }
        }, 1000);
    }

    /**
     * The empty body ignores back presses, so the user cannot leave during the permission check.
     */
    @Override
    public void onBackPressed() {
    }
}
