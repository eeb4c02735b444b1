/*
 * Shows the user's paged list of push messages; a tap marks a message read and opens what it
 * points to. initData builds the list, the adapter and the refresh layout, checks the push channel
 * and requests page 1. showMessages, the view callback for a loaded page, appends the results,
 * recounts unread items and switches between the list and the empty view. Pull-to-refresh and an
 * incoming MsgComingEvent both clear the list and restart at page 1. Load-more advances page until
 * page times 10 reaches the server total. Marking one message or all of them read posts
 * MsgStatusChangeEvent.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.student.StudentApiService;

import app.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.mvp.presenter.MessagePresenter;
import com.zendavo.bedakid.mvp.ui.activity.MainOptionActivity;
import com.zendavo.bedakid.mvp.ui.adapter.MsgAdapter;
import com.blankj.utilcode.util.SpanUtils;
import com.zalnotra.tools.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.MessageView;

import com.zendavo.bedakid.mvp.model.entity.event.MsgComingEvent;
import com.zendavo.bedakid.mvp.model.entity.event.MsgStatusChangeEvent;

import com.jess.arms.utils.ArmsUtils;

import app.injection.DaggerFragmentComponent;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import app.common.DeviceUtil;
import app.common.JsonUtils;
import com.jess.arms.utils.PermissionUtil;
import app.common.PushManager;
import app.common.SoundPlayer;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageView, OnRefreshLoadMoreListener {
    @BindView(R.id.rvMsg)
    RecyclerView rvMsg;
    @BindView(R.id.clEmpty)
    ConstraintLayout clEmpty;
    @BindView(R.id.srlMsg)
    SmartRefreshLayout srlMsg;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;

    private MsgAdapter msgAdapter;
    /**
     * Holds every loaded message across pages. It is created in initData, passed to the adapter
     * and cleared on refresh.
     */
    private List<MsgBean.ResultBean> msgList;
    /**
     * True when any loaded message has read status 0. It picks the color of the host activity's
     * option text.
     */
    private boolean hasUnread;
    /**
     * page is the last requested page, starting at 1. totalCount is the message total from the
     * latest response that carried one, and stays 0 until then.
     */
    private int page, totalCount;

    /**
     * Rebuilds the prompt text from the current fine-location permission state.
     */
    private void setupPrompt() {
        // The transparent highlight hides the tap flash on the clickable span. LinkMovementMethod
        // is what lets a ClickableSpan receive clicks at all.
        tvPrompt.setHighlightColor(Color.TRANSPARENT);
        tvPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is 12 on a tablet and 14 otherwise.
        tvPrompt.setTextSize(DeviceUtil.isTablet(context) ? 12 : 14);

        SpannableStringBuilder text = null;
        // With the permission granted, the text is two plainly colored spans and nothing is
        // clickable. Otherwise the second span starts a permission request.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            text = new SpanUtils()
                    .append(getString(R.string.go_to))
                    .setForegroundColor(getResources().getColor(com.av.xrtc.R.color.white))
                    .append(getString(R.string.setting_page))
                    .setForegroundColor(getResources().getColor(R.color.white_alpha_70))
                    .create();
        } else {
            text = new SpanUtils()
                    .append(getString(R.string.to_open))
                    .setForegroundColor(getResources().getColor(com.av.xrtc.R.color.white))
                    .append(getString(R.string.message_permission))
                    .setForegroundColor(getResources().getColor(R.color.application_color))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // The request uses RxPermissions on the host, so context must be a
                            // FragmentActivity. If the user chose never to ask again, the app
                            // settings screen opens instead. The plain denial and success
                            // callbacks do nothing, so the prompt stays unchanged until the next
                            // onResume.
                            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                    PermissionUtil.openAppSettings(context);
                                }

                                @Override
                                public void onRequestPermissionFailure(List<String> deniedPermissions) {

                                }

                                @Override
                                public void onRequestPermissionSuccess() {

                                }
                            }, new RxPermissions((FragmentActivity) context),
                                    ArmsUtils.obtainAppComponentFromContext(context).getRxErrorHandler(),
                                    Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    })
                    .create();
        }
        tvPrompt.setText(text);
    }

    /**
     * Handles a tap on a message row. o must be an MsgBean.ResultBean, or the cast throws.
     */
    private void onMessageClick(View view, int position, Object o, int userId) {
        SoundPlayer.getInstance().playTouchSound();
        MsgBean.ResultBean resultBean = (MsgBean.ResultBean) o;
        // An unread message is marked read locally and redrawn before the server call, so the row
        // updates at once. MarkReadSubscriber posts MsgStatusChangeEvent when the server accepts
        // the request. Errors go to the shared handler and leave the local flag set.
        if (resultBean.getRead_status() == 0) {
            resultBean.setRead_status(1);
            msgAdapter.notifyDataSetChanged();
            ArmsUtils.obtainAppComponentFromContext(context).getDataManager()
                    .obtainRetrofitService(StudentApiService.class)
                    .markPushRecordRead(resultBean.getId())
                    .map(new HttpConvertFunction<>())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new MarkReadSubscriber(this, ArmsUtils.obtainAppComponentFromContext(context).getRxErrorHandler()));
        }
        // Type 7 needs a test paper's stage first. detail is parsed as an integer, and a
        // non-numeric detail throws NumberFormatException. The papers are fetched with 1 and 1,
        // and StageSubscriber routes the message after filling in the stage. Every other type is
        // routed at once as JSON.
        if (7 == resultBean.getType()) {
            ArmsUtils.obtainAppComponentFromContext(context).getDataManager()
                    .obtainRetrofitService(StudentApiService.class)
                    .getTestPapers(Integer.parseInt(resultBean.getDetail()), 1, 1)
                    .map(new HttpConvertFunction<>())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new StageSubscriber(this, ArmsUtils.obtainAppComponentFromContext(context).getRxErrorHandler(), resultBean));
        } else {
            PushManager.routeNotification(JsonUtils.getInstance().toJson(resultBean));
        }
    }

    /**
     * Builds the fragment with an empty argument bundle. No arguments are read back.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages hold 10 messages each. With totalCount 25, page 2 gives 20 < 25, so page 3 is
        // requested. At page 3, 30 is not below 25, so the footer shows no more data. While
        // totalCount is still 0, load-more always ends this way.
        if (page * 10 < totalCount) {
            page++;
            presenter.loadMessage(page);
        } else {
            srlMsg.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects this fragment's dependencies through the app component, with the fragment itself
        // as the view.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void markAllRead(int code) {
        // Only code 0 flips every loaded message to read and redraws the list. Any other code
        // still clears hasUnread, dims the option text and posts MsgStatusChangeEvent.
        for (int i = 0; i < msgList.size(); i++) {
            MsgBean.ResultBean resultBean = msgList.get(i);
            if (code == 0) resultBean.setRead_status(1);
        }

        // context must be a MainOptionActivity here and in showMessages, because it is cast to
        // reach the option text view.
        hasUnread = false;
        ((MainOptionActivity) context).getTvOption().setTextColor(getResources().getColor(R.color.white_alpha_70));
        if (code == 0) msgAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MsgStatusChangeEvent());
    }

    @Override
    public void showMessages(MsgBean msgBean) {
        // This one callback ends both a refresh and a load-more, so both animations are stopped.
        srlMsg.finishLoadMore();
        srlMsg.finishRefresh();

        // totalCount changes only when the response carries a non-empty total list. Otherwise the
        // previous total keeps governing paging.
        if (msgBean.getTotal() != null && !msgBean.getTotal().isEmpty()) {
            totalCount = msgBean.getTotal().get(0).getTotal_num();
        }

        // Results are appended rather than replacing the list, which is how later pages build up.
        // getResult must not be null, since addAll throws on null.
        msgList.addAll(msgBean.getResult());
        if (!msgList.isEmpty()) {
            clEmpty.setVisibility(View.GONE);
            srlMsg.setVisibility(View.VISIBLE);
            hasUnread = false;
            for (int i = 0; i < msgList.size(); i++) {
                MsgBean.ResultBean resultBean = msgList.get(i);
                // hasUnread is recomputed here from the whole loaded list on every load.
                if (resultBean.getRead_status() == 0) {
                    hasUnread = true;
                    break;
                }
            }
            ((MainOptionActivity) context).getTvOption().setTextColor(getResources().getColor(hasUnread ? android.R.color.white : R.color.white_alpha_70));
            ((MainOptionActivity) context).getTvOption().setVisibility(View.VISIBLE);
            msgAdapter.notifyDataSetChanged();
        } else {
            // With nothing loaded, the empty view replaces the refresh layout and the option text
            // is hidden.
            clEmpty.setVisibility(View.VISIBLE);
            srlMsg.setVisibility(View.GONE);
            ((MainOptionActivity) context).getTvOption().setVisibility(View.GONE);
        }
    }

    public void reload() {
        presenter.markMessageRead(0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // page and msgList are set before the adapter is built, because the adapter is built from
        // msgList and paging starts at 1.
        page = 1;
        msgList = new ArrayList<>();
        msgAdapter = new MsgAdapter(this.msgList);

        // Load-more stays off while the list does not fill the screen, so a short first page
        // cannot set off a second request.
        srlMsg.setEnableLoadMoreWhenContentNotFull(false);
        srlMsg.setRefreshHeader(new ClassicsHeader(context));
        srlMsg.setRefreshFooter(new ClassicsFooter(context));
        srlMsg.setOnRefreshLoadMoreListener(this);

        rvMsg.setLayoutManager(new LinearLayoutManager(context));
        rvMsg.setAdapter(msgAdapter);
        rvMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets an 8 dp bottom gap, converted to pixels for this context.
                outRect.bottom = ArmsUtils.dip2px(context, 8.0F);
            }
        });
        msgAdapter.setItemClickListener((view, position, o, userId) -> {
            onMessageClick(view, position, o, userId);
        });

        // When the push channel reports "off", the device is registered with the push service. On
        // success it is reported to the server with 1, then 4 on a pad or 3 otherwise, then the
        // push device id. Every failure callback here is ignored.
        PushServiceFactory.getCloudPushService().checkPushChannelStatus(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.equals("off", s)) {
                    PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {

                        @Override
                        public void onSuccess(String s) {
                            ArmsUtils.obtainAppComponentFromContext(context).getDataManager().obtainRetrofitService(StudentApiService.class)
                                    .reportPushDevice(1, Tools.isPad(context) ? 4 : 3, PushServiceFactory.getCloudPushService().getDeviceId())
                                    .compose(RxUtils.applySchedulers())
                                    .subscribe(new ErrorHandleSubscriber<HttpResult<SuccessBean>>(ArmsUtils.obtainAppComponentFromContext(context).getRxErrorHandler()) {
                                        @Override
                                        public void onNext(HttpResult<SuccessBean> successBeanHttpResult) {

                                        }
                                    });
                        }

                        @Override
                        public void onFailed(String s, String s1) {

                        }
                    });
                }
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
        // The first page is requested last, once the layout, adapter and listeners are ready for
        // its callback.
        presenter.loadMessage(page);
    }

    /**
     * Runs on the main thread, because the refresh it starts touches the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgChange(MsgComingEvent event) {
        onRefresh(srlMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt is rebuilt on every resume, so a permission change made in the dialog or in
        // settings shows up on return.
        setupPrompt();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing and redrawing before the request keeps old items out of the fresh page 1
        // results that showMessages appends.
        msgList.clear();
        msgAdapter.notifyDataSetChanged();

        page = 1;
        presenter.loadMessage(page);
    }
}
