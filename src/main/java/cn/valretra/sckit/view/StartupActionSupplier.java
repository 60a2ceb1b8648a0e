/*
 * Runs one app action chosen by kind. The acting cases open the saved-classes screen, the APK
 * selector, or the login, logout, VIP, settings or about dialog, or refresh the user's info from
 * the server. The value cases produce an HTTP client, a timestamp, the default keystore, a byte
 * channel, a map or a list.
 */
package cn.valretra.sckit.view;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.valretra.sckit.base.BaseActivity;
import cn.valretra.sckit.bean.DefaultKeystore;
import cn.valretra.sckit.bean.UserBean;
import cn.valretra.sckit.dialog.AboutDialogContentKt;
import cn.valretra.sckit.dialog.DialogActionHandler2;
import cn.valretra.sckit.dialog.DialogLauncher;
import cn.valretra.sckit.dialog.DialogsKt;
import cn.valretra.sckit.dialog.LoginDialogContent2Kt;
import cn.valretra.sckit.dialog.PayForVipDialogContentKt;
import cn.valretra.sckit.dialog.SettingsDialogContentKt;
import cn.valretra.sckit.event.ActionInvoker;
import cn.valretra.sckit.manager.ConfigBlock;
import cn.valretra.sckit.manager.HttpManager;
import cn.valretra.sckit.platform.FileHelperKt;

import app.activity.CommonUtils;

import io.ktor.utils.io.ByteChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

import app.loading.DialogState;
import app.loading.DialogStyle;

import cn.valretra.sckit.cache.UserCache;

import app.locale.StringResources;

import shared.core.kit.server.ServerManager;

/**
 * Dispatches on kind. Some cases show UI or start work and return Unit, while others build and
 * return a value. Unknown kinds return a new empty ArrayList, the same as kind 27. Kinds 8, 12 to
 * 15 and 18 to 26, which nothing calls, built library internals or types that are in no library
 * or source, and take the default now.
 */
public final class StartupActionSupplier implements Function0 {
    /**
     * Fixed at construction, so one instance runs the same branch on every call.
     */
    public final int kind;

    public StartupActionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            Object result;
            int kind = this.kind;
            // Starts as Unit, so cases 0 to 7 return Unit without assigning it.
            result = Unit.INSTANCE;
            switch (kind) {
                case 0:
                    // If this activity is null, startActivity throws NullPointerException, which
                    // the catch rethrows.
                    Context context = CommonUtils.getCurrentActivity();
                    // By name, so the menu is joined while the screen is still out of the build.
                    context.startActivity(new Intent().setClassName(context, "cn.valretra.sckit.activity.SavedClassesActivity"));
                    break;
                case 1:
                    FileHelperKt.openApkSelector(new ConfigBlock(7), false);
                    break;
                case 2:
                    // The login, settings and about dialogs all go through the same show call,
                    // differing only in title, handler number and content. Each title is read from
                    // the current locale's strings at call time.
                    DialogLauncher.show(StringResources.current().login(), true, new DialogActionHandler2(1), false, LoginDialogContent2Kt.getLoginDialogContent2());
                    break;
                case 3:
                    // The confirm text is read from the current locale's strings, and both
                    // callbacks are built anew on each call.
                    DialogsKt.showConfirmDialog(StringResources.current().confirmLogout(), (Function1) new ConfigBlock(12), (Function1) new ConfigBlock(13));
                    break;
                case 4:
                    PayForVipDialogContentKt.showPayForVipDialog();
                    break;
                case 5:
                    DialogLauncher.show(StringResources.current().settings(), true, new DialogActionHandler2(7), false, SettingsDialogContentKt.getSettingsDialogContent());
                    break;
                case 6:
                    UserBeanUpdater updater = new UserBeanUpdater();
                    BaseActivity activity = CommonUtils.getCurrentActivity();
                    // The loading dialog is shown and queued before the request starts, and the
                    // same state goes to the ActionInvoker passed last to post.
                    DialogState state = new DialogState(activity, DialogStyle.LOADING);
                    state.setVisible(true);
                    activity.enqueue(state);
                    // The answer's user replaces the stored one before the updater publishes it.
                    Function1<JSONObject, Unit> onInfo = json -> {
                        // A null data object makes the next line throw NullPointerException inside
                        // the callback.
                        JSONObject data = json.getJSONObject("data");
                        UserCache.Companion.getInstance().setUserBean(JSON.parseObject(data.getString("userinfo"), UserBean.class));
                        // A missing expiration time is stored as an empty string, so null becomes
                        // "".
                        UserCache.Companion.getInstance().put("vipExpirationTime", data.getString("vipExpirationTime") == null ? "" : data.getString("vipExpirationTime"));
                        updater.onSuccess();
                        return Unit.INSTANCE;
                    };
                    // baseUrl() is joined to the path with no separator added, so it must end with
                    // "/" for the path to be well formed.
                    HttpManager.INSTANCE.post(ServerManager.INSTANCE.baseUrl() + "api/user/info", (Function1) new DialogActionHandler2(23), onInfo, (Function1) new DialogActionHandler2(24), new ActionInvoker(state, 2));
                    break;
                case 7:
                    DialogLauncher.show(StringResources.current().aboutSoftware(), true, new DialogActionHandler2(2), false, AboutDialogContentKt.getAboutDialogContent());
                    break;
                case 9:
                    // A new client with default settings is built on each call; none is shared
                    // between calls.
                    result = new OkHttpClient.Builder().build();
                    break;
                case 10:
                    // Boxed as a Long holding the wall-clock time in milliseconds at the moment
                    // invoke runs.
                    result = System.currentTimeMillis();
                    break;
                case 11:
                    result = DefaultKeystore.Companion.getInstance();
                    break;
                case 16:
                    // Passing false turns auto-flush off, so written bytes wait for an explicit
                    // flush.
                    result = new ByteChannel(false);
                    break;
                case 17:
                    // A LinkedHashMap keeps entries in insertion order.
                    result = new LinkedHashMap();
                    break;
                case 27:
                    result = new ArrayList();
                    break;
                default:
                    // Each call returns its own new list, so callers never share one.
                    result = new ArrayList();
                    break;
            }
            return result;
        } catch (Throwable throwable) {
            // Every throwable leaves unwrapped, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is and no ClassCastException occurs. The RuntimeException return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
