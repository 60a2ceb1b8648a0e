package cn.valretra.sckit.view;

import android.content.Context;
import android.content.Intent;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import cache.BoundedCache;
import cache.BoundedQueue;

import cn.valretra.sckit.activity.SavedClassesActivity;
import cn.valretra.sckit.base.BaseActivity;
import cn.valretra.sckit.bean.DefaultKeystore;
import cn.valretra.sckit.dialog.ComposableSingletonsHolder;
import cn.valretra.sckit.dialog.ConfirmDialogs;
import cn.valretra.sckit.dialog.DialogActionHandler2;
import cn.valretra.sckit.dialog.DialogComposables;
import cn.valretra.sckit.dialog.DialogLauncher;
import cn.valretra.sckit.dialog.PayForVipComposables;
import cn.valretra.sckit.dialog.SettingsDialogComposables;
import cn.valretra.sckit.event.ActionInvoker;
import cn.valretra.sckit.manager.ConfigBlock;
import cn.valretra.sckit.manager.HttpManager;
import cn.valretra.sckit.platform.PlatformUtils;

import app.activity.CommonUtils;

import io.ktor.http.Cookie;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import app.loading.DialogState;
import app.loading.DialogStyle;

import polling.PollingTask;

import cn.valretra.sckit.cache.UserCache;

import app.locale.StringResources;

import time.TimeUtils;

import v5.CachedValue;
import v5.ConstantValue;
import v5.GlobalValue;
import v5.SharedValue;
import v5.StaticValue;
import shared.core.kit.server.ServerManager;

/**
 * Dispatches on kind. Some cases show UI or start work and return Unit, while others build and
 * return a value. Unknown kinds return a new empty ArrayList, the same as kind 27.
 */
public final class StartupActionSupplier implements Function0 {
    public final int kind;

    public StartupActionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            Object result;
            int kind = this.kind;
            // Unit is the default result, so cases that only have side effects need just break.
            result = Unit.INSTANCE;
            switch (kind) {
                case 0:
                    // Needs a current activity. If there is none, the call fails and the error
                    // leaves through sneakyThrow.
                    Context context = CommonUtils.getCurrentActivity();
                    context.startActivity(new Intent(context, SavedClassesActivity.class));
                    break;
                case 1:
                    PlatformUtils.openApkSelector(new ConfigBlock(7), false);
                    break;
                case 2:
                    DialogLauncher.show(StringResources.current().login(), false, new androidx.compose.ui.text.e(23), false, DialogComposables.dialogContent);
                    break;
                case 3:
                    ConfirmDialogs.showConfirmDialog(StringResources.current().confirmLogout(), new ConfigBlock(12), new ConfigBlock(13));
                    break;
                case 4:
                    DialogLauncher.show(StringResources.current().openOrRenewVip(), false, new androidx.compose.ui.text.e(27), false, PayForVipComposables.confirmLambda);
                    break;
                case 5:
                    DialogLauncher.show(StringResources.current().settings(), false, new DialogActionHandler2(7), false, SettingsDialogComposables.titleLambda);
                    break;
                case 6:
                    UserBeanUpdater updater = new UserBeanUpdater();
                    BaseActivity activity = CommonUtils.getCurrentActivity();
                    // The loading dialog is made visible and queued on the activity before the
                    // request is posted.
                    DialogState state = new DialogState(activity, DialogStyle.LOADING);
                    state.setVisible(true);
                    activity.enqueue(state);
                    HttpManager.instance.post(ServerManager.baseUrl() + "api/user/info", new DialogActionHandler2(23), new androidx.compose.foundation.contextmenu.c_2(updater, 8), new DialogActionHandler2(24), new ActionInvoker(state, 2));
                    break;
                case 7:
                    DialogLauncher.show(StringResources.current().aboutSoftware(), false, new DialogActionHandler2(2), false, ComposableSingletonsHolder.versionLambda);
                    break;
                case 8:
                    result = new io.ktor.util.f();
                    break;
                case 9:
                    okhttp3.t builder = new okhttp3.t();
                    result = new okhttp3.u_2(builder);
                    break;
                case 10:
                    TimeZone tz = TimeUtils.timeZone;
                    // Returns the current epoch time in milliseconds, boxed as a Long.
                    result = System.currentTimeMillis();
                    break;
                case 11:
                    result = DefaultKeystore.getDefaultInstance();
                    break;
                case 12:
                    result = new BoundedCache(5);
                    break;
                case 13:
                    result = new BoundedQueue(5);
                    break;
                case 14:
                    result = CharDirectionality.a();
                    break;
                case 15:
                    result = LocalSavedStateRegistryOwnerKt.a();
                    break;
                case 16:
                    result = new io.ktor.utils.io.h(false);
                    break;
                case 17:
                    result = new LinkedHashMap();
                    break;
                case 18:
                    // Background loop: runs the polling task every five seconds while enabled and logged in
                    Thread.sleep(1000L);
                    // This case never returns, so invoking kind 18 blocks its thread forever. It
                    // must not run on the main thread.
                    for (;;) {
                        try {
                            if (PollingTask.running) {
                                Object shared = BoundedCache.shared;
                                if (UserCache.Companion.getInstance().isLogined()) {
                                    PollingTask.poll();
                                    Thread.sleep(5000L);
                                }
                            }
                        } catch (Exception e) {
                            // An exception in one pass is printed and the loop goes on, so a
                            // single failed poll does not end polling.
                            e.printStackTrace();
                        }
                    }
                case 19:
                    // Only reads the flag; the result stays Unit.
                    boolean running = PollingTask.running;
                    break;
                case 20:
                    result = CachedValue.INSTANCE;
                    break;
                case 21:
                    result = SharedValue.INSTANCE;
                    break;
                case 22:
                    result = GlobalValue.INSTANCE;
                    break;
                case 23:
                    result = StaticValue.INSTANCE;
                    break;
                case 24:
                    result = ConstantValue.INSTANCE;
                    break;
                case 25:
                    result = Cookie.a();
                    break;
                case 26:
                    result = Cookie.b();
                    break;
                case 27:
                    result = new ArrayList();
                    break;
                default:
                    result = new ArrayList();
                    break;
            }
            return result;
        } catch (Throwable throwable) {
            // Every throwable leaves unwrapped, including checked ones such as
            // InterruptedException from the sleeps.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
