/*
 * Starts, shows results for and tears down a verification dialog, working through the holder b and
 * its core c at holder.e. getGeetest calls core.a with the static b.b and saves the results of
 * listeners core.f and core.h before clearing them. It then fills a new record in core.d with
 * context, config and request parameters, creates or reuses the dialog core.e, links it into the
 * record and passes the record to the first of six chained steps. The dialog methods reach the
 * dialog as holder.e.d.e and do nothing while any link is null, as before getGeetest has run.
 * destory stops the listeners and the dialog's handlers and web view, then resets b.b.
 */
package com.geetest.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.geetest.sdk.dialog.views.GT3GtWebView;

public class GT3GeetestUtils {
    /**
     * Every method works through holder.e, and getHolder returns this same object.
     */
    public b holder;

    public GT3GeetestUtils(Context context) {
        this.holder = new b(context);
    }

    /**
     * Calls b() on the dialog's j_3 object; any null link along holder.e.d.e.j_3 ends the call
     * silently.
     */
    public void changeDialogLayout() {
        U dialogInfo = this.holder.e.d;
        if (dialogInfo != null) {
            j dialog = dialogInfo.e;
            if (dialog != null) {
                qa webController = dialog.j_3;
                if (webController != null) {
                    webController.b();
                }
            }
        }
    }

    /**
     * Each part of this teardown is guarded by its own null check. If core.b is null, the listener
     * core.f stays registered and set.
     */
    public void destory() {
        b holder = this.holder;
        c core = holder.e;
        if (core.f != null) {
            Context context = core.b;
            if (context != null) {
                ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(core.f);
                core.f.b();
                core.f = null;
            }
        }
        if (core.h != null) {
            core.h.a();
            core.h = null;
        }
        if (B.b != null && B.b.size() > 0) {
            // Every item in the static list B.b gets c set to true before the list is cleared, so
            // items still held elsewhere keep that flag.
            for (B item : B.b) {
                item.c = true;
            }
            B.b.clear();
        }
        U dialogInfo = core.d;
        if (dialogInfo != null) {
            j dialog = dialogInfo.e;
            if (dialog != null) {
                dialog.c();
                Handler handler = dialog.f;
                if (handler != null) {
                    // Message 1 with runnable g and message 2 with runnable h are removed in
                    // separate try blocks, so an exception in the first pair still lets the second
                    // run.
                    try {
                        handler.removeMessages(1);
                        dialog.f.removeCallbacks(dialog.g);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dialog.f.removeMessages(2);
                        dialog.f.removeCallbacks(dialog.h);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    dialog.f = null;
                }
                qa webController = dialog.j_3;
                if (webController != null) {
                    GT3GtWebView webView = webController.j_3;
                    if (webView != null) {
                        // The JSInterface bridge is removed and the view is detached from its
                        // parent and emptied before destroy(). The field is then nulled so later
                        // calls find no web view.
                        webView.removeJavascriptInterface("JSInterface");
                        ViewGroup viewGroup = (ViewGroup) webController.j_3.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(webController.j_3);
                        }
                        webController.j_3.removeAllViews();
                        webController.j_3.destroy();
                        webController.j_3 = null;
                    }
                    // Exceptions while clearing the controller's handler m are swallowed, so
                    // teardown still reaches dialog.j_3 = null.
                    try {
                        Handler handler2 = webController.m;
                        if (handler2 != null) {
                            handler2.removeCallbacks(webController.l);
                            webController.m.removeMessages(1);
                            webController.m = null;
                        }
                    } catch (Exception ignored) {
                    }
                    dialog.j_3 = null;
                }
            }
        }
        // Puts this literal back into the static b.b, which the next getGeetest or startCustomFlow
        // passes to core.a.
        b.b = "api.geetest.com";
    }

    public void dismissGeetestDialog() {
        U dialogInfo = this.holder.e.d;
        if (dialogInfo != null) {
            j dialog = dialogInfo.e;
            if (dialog != null) {
                dialog.b();
            }
        }
    }

    /**
     * Each call replaces core.d with a new record.
     */
    public void getGeetest() {
        b holder = this.holder;
        c core = holder.e;
        core.a(b.b);
        c core2 = holder.e;
        // core.f.a() is saved in core.g before the listener is stopped and cleared, so params.p
        // gets it; if core.f is already null, core.g keeps its earlier value. core.h.b() likewise
        // goes to core.i for params.q.
        if (core2.f != null) {
            ((Application) core2.b.getApplicationContext()).unregisterActivityLifecycleCallbacks(core2.f);
            core2.g = core2.f.a();
            core2.f.b();
            core2.f = null;
        }
        if (core2.h != null) {
            core2.i = core2.h.b();
            core2.h.a();
            core2.h = null;
        }
        String sensorTag = c.a;
        a.a("sensorData-->").append(core2.i).toString();
        String motionTag = c.a;
        a.a("motionString-->").append(core2.g).toString();
        // The record is a V built with 0 and held as a U. It copies core fields j_3, b, c_2 and m
        // so later steps read them from the record.
        core2.d = new V(0);
        U dialogInfo = core2.d;
        dialogInfo.h = core2.j_3;
        dialogInfo.c = core2.b;
        dialogInfo.d = core2.c_2;
        dialogInfo.i = core2.m;
        dialogInfo.j = new ua();
        // Carries the saved values, user info, language and both timeouts from config c_2, plus
        // core.k; d starts false.
        ta params = new ta();
        params.p = core2.g;
        params.q = core2.i;
        params.r = core2.c_2.getUserInfo();
        boolean createDialog = false;
        params.d = false;
        params.a = core2.c_2.getLang();
        params.e = core2.c_2.getTimeout();
        params.f = core2.c_2.getWebviewTimeout();
        params.s = core2.k;
        core2.d.f = params;
        // chain of request steps, each handing over to the next
        o step1 = new k();
        o step2 = new s();
        o step3 = new q();
        o step4 = new m();
        o step5 = new u();
        n lastStep = new n();
        // Each step's b field points at the next step, ending in n. Only step1 is called at the
        // end, so the other steps are reached through these links.
        step1.b = step2;
        step2.b = step3;
        step3.b = step4;
        step4.b = step5;
        step5.b = lastStep;
        // Mode 1 reuses an existing dialog and builds one only when core.e is null; any other mode
        // builds a new j on every call. With m = 1 a second getGeetest keeps the first dialog;
        // with m = 2 it replaces it.
        if (core2.m == 1) {
            if (core2.e == null) {
                createDialog = true;
            }
        } else {
            createDialog = true;
        }
        if (createDialog) {
            core2.e = new j(core2.b, core2.c_2);
        }
        // The dialog gets the mode on every call, then j_3 and core.a(). Setting core.d.e is what
        // lets the other public methods find the dialog.
        core2.e.a(core2.m);
        j dialog = core2.e;
        dialog.k = core2.j_3;
        dialog.m = core2.a();
        core2.d.e = core2.e;
        step1.b(core2.d);
    }

    public b getHolder() {
        return this.holder;
    }

    public void init(GT3ConfigBean gT3ConfigBean) {
        this.holder.a(gT3ConfigBean);
    }

    /**
     * Runs only when a record and its dialog exist. elapsed is the current time minus the record's
     * g, so g = 1000 and a clock of 4500 give 3500. The challenge comes from the parameters' c
     * field. The bean carries code "209" and the same version string getVersion returns, and
     * setChangeDesc(false) is applied before the bean goes to dialog.a().
     */
    public void showFailedDialog() {
        c core = this.holder.e;
        U dialogInfo = core.d;
        if (dialogInfo != null && dialogInfo.e != null) {
            String tag = c.a;
            fa.a("api2接口错误，错误码为：209-->API2 Result Error !");
            long currentTimeMillis = System.currentTimeMillis();
            U dialogInfo2 = core.d;
            long elapsed = currentTimeMillis - dialogInfo2.g;
            String challenge = dialogInfo2.f.c;
            j dialog = dialogInfo2.e;
            GT3ErrorBean gT3ErrorBean = new GT3ErrorBean("209", "API2 Result Error !  { 1. 客户端和服务端数据不通，检查数据请求get、post是否对应，检查数据格式json、form表单; 2.服务端SDK二次校验失败，检查传入challenge、validate数据是否正常，排查md5处理后失败原因 }", elapsed, challenge, "Sensebot", "4.1.7");
            gT3ErrorBean.setChangeDesc(false);
            dialog.a(gT3ErrorBean);
        }
    }

    /**
     * Calls a() on the dialog only when the record and the dialog exist.
     */
    public void showSuccessDialog() {
        U dialogInfo = this.holder.e.d;
        if (dialogInfo != null) {
            j dialog = dialogInfo.e;
            if (dialog != null) {
                dialog.a();
            }
        }
    }

    /**
     * Calls core.a with b.b as getGeetest does, then calls core's b() method instead of building a
     * record, a dialog and the step chain.
     */
    public void startCustomFlow() {
        b holder = this.holder;
        c core = holder.e;
        core.a(b.b);
        holder.e.b();
    }

    /**
     * The same literal goes into the error bean built by showFailedDialog.
     */
    public static String getVersion() {
        return "4.1.7";
    }
}
