/*
 * Robolectric tests of rules shared across the app: requests are signed and a changed parameter is
 * refused, a response code of -1 clears the token, and loading, empty and error states are shown
 * over a registered view. fresh clears shared preferences and the token before each test. It also
 * gives Constant.MIMEI a value built from System.nanoTime(), so no two tests share it. The state
 * tests find what is on screen by looking for the visible sibling of the registered view.
 */
package com.calrorio.read;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.api.URLConstans;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.callback.EncriptStringCallback;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.JsonConvert;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.ui.activity.AboutActivity;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.LoginActivity;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: signed requests, the code -1 branches, the load states. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The Robolectric application, whose shadow lists the activities started during the code -1
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        AppHost.server();
        SPUtils.getInstance().clear();
        Constant.TOKEN = "";
        Constant.MIMEI = "rules-" + System.nanoTime();
    }

    /** bestchoice/getChannel through JsonConvert and EncriptStringCallback; tamper changes a param once it is signed. */
    private HttpResponse<?> channels(boolean tamper) throws Exception {
        GetRequest<HttpResponse<?>> request = OkGo.get(URLConstans.BESTCHOICEGETCHANNEL);
        // The converter fixes the returned type as HttpResponse<Object>, so the test reads code
        // and message from the result, and onSuccess below is left empty.
        request.converter(new JsonConvert<>(new TypeToken<HttpResponse<Object>>() {
        }.getType()));
        return request.execute(new EncriptStringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> r) {
                // super.onStart runs first, so the device_id change happens after the request is
                // signed and must make the signature fail.
                super.onStart(r);
                if (tamper) r.params("device_id", "someone-else");
            }

            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    @Test
    public void signedRequestsPassTamperedOnesAreRefused() throws Exception {
        // Code 1 for an unchanged request; the changed one gets code 0 and the server's
        // signature-error message.
        assertEquals(1, channels(false).getCode());
        HttpResponse<?> tampered = channels(true);
        assertEquals(0, tampered.getCode());
        assertEquals("签名错误", tampered.getMsg());
        LaunchTest.login(); // a POST the app signs
    }

    @Test
    public void codeMinusOneOpensLoginOnlyWhenItIsNotOnTop() {
        Object[] got = {null};
        // A non-login activity is on top when the first -1 arrives.
        Robolectric.buildActivity(AboutActivity.class).setup();
        // An expired token makes the server answer -1; the app must clear the token and start
        // LoginActivity.
        Constant.TOKEN = "expired";
        ServerApi.getShareInfoFinish().subscribe(r -> got[0] = r);
        AppHost.idleUntil(() -> got[0] != null);
        assertEquals(-1, ((SimpleResponse<?>) got[0]).getCode());
        assertEquals("", Constant.TOKEN);
        AppHost.follow(LoginActivity.class);

        // Started activities are cleared, so the check below sees only what this second -1
        // triggers. With LoginActivity followed as the top activity, an HttpResponse with -1 must
        // start nothing.
        shadowOf(app).clearNextStartedActivities();
        got[0] = null;
        Constant.TOKEN = "expired";
        ServerApi.getTaskList().subscribe(r -> got[0] = r);
        AppHost.idleUntil(() -> got[0] != null);
        assertEquals(-1, ((HttpResponse<?>) got[0]).getCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The load state shown over the registered view (the view itself on success). */
    private static View shown(View registered) {
        // State views share the registered view's parent. The first visible child wins, and null
        // means none is visible.
        ViewGroup layout = (ViewGroup) registered.getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) return layout.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View registered, int text) {
        View state = shown(registered);
        // Only true while something other than the registered view is shown and it holds the given
        // string.
        return state != registered && LaunchTest.withText(state, registered.getContext().getString(text)) != null;
    }

    private DetailsActivity details(int bookId) {
        return Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra(DetailsActivity.BOOKID, bookId)).setup().get();
    }

    @Test
    public void errorViewReloadsOnTapEmptyViewDoesNot() {
        // Unknown book 999 shows the empty view, and tapping it must keep that same view rather
        // than reload.
        View missing = details(999).findViewById(R.id.rl_loading);
        AppHost.idleUntil(() -> shows(missing, R.string.common_empty));
        View empty = shown(missing);
        empty.performClick();
        assertSame(empty, shown(missing));

        View[] loading = new View[1];
        // With the server down, book 1's details show the retry error. The tap comes after the
        // server is back, so the reload succeeds and the registered view itself shows the book
        // title.
        AppHost.whileServerDown(() -> {
            loading[0] = details(1).findViewById(R.id.rl_loading);
            AppHost.idleUntil(() -> shows(loading[0], R.string.loading_error_retry));
        });
        AppHost.click(shown(loading[0]));
        AppHost.idleUntil(() -> shown(loading[0]) == loading[0]);
        assertEquals("星河剑途", ((TextView) loading[0].getRootView().findViewById(R.id.tv_title)).getText().toString());
    }
}
