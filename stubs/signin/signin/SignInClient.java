/*
 * Stand-in for a third-party sign-in service (the account LoginActivity sends to user/wechatLogin).
 * That service is not rebuilt here: this class hands back one local account per device, made on
 * first use and kept in the app's preferences, so the app's own sign-in path can run.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SignInClient {

    private static final String PREFS = "signin_account";
    private static final String KEY_OPENID = "openid";

    /**
     * The signed-in account of this device. The same openid comes back on every call.
     */
    public static Account getAccount(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openid = sp.getString(KEY_OPENID, null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_OPENID, openid).apply();
        }
        return new Account(openid, "用户" + openid.substring(0, 6), "");
    }

    public static class Account {
        private final String openid;
        private final String name;
        private final String avatar;

        Account(String openid, String name, String avatar) {
            this.openid = openid;
            this.name = name;
            this.avatar = avatar;
        }

        public String getOpenid() {
            return openid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
