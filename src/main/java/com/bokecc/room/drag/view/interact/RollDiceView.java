/*
 * Shows an animated die that rolls for three seconds, stops on a point and lists earlier roll
 * records fetched from the server. In manual mode a point pushed in through setDiceResult drives
 * the roll. In random mode a tap rolls the die, and the point is drawn locally and uploaded.
 * startRolling, the delayed stopRolling and showDicePoint all share dicePoint. Each stop, token
 * change or random-mode result refreshes the record list through requestRecord. setRecod then
 * adopts the server's dice type as the current mode.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.RollDiceResultRequest;
import com.bokecc.room.drag.common.network.RollDiceRequest;
import com.bokecc.sskt.base.bean.CCRollDicePointRecodBean;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

public class RollDiceView extends LinearLayout implements View.OnClickListener {

    public static final String TAG = "RollDiceView";
    public static final int ROLL_DURATION_MS = 3000;

    public static final int MODEL_MANUAL = 1;   //手动模式
    public static final int MODEL_RANDOM = 2;   //随机模式

    /**
     * Taken from the die image's background in init, so that background must be an
     * AnimationDrawable; frame index n shows point n + 1.
     */
    private AnimationDrawable diceAnimation;

    private ImageView diceImage;
    ImageView arrowImage;
    private View diceLayout;
    private TextView clickTipView;
    private View recordLayout; //投掷结果集合

    private RecyclerView recordRecyclerView;
    private RollDicePointAdapter recordAdapter;

    private int dicePoint;  //骰子点数

    /**
     * Created with the constructing thread's looper; it holds only the delayed stopRolling posts,
     * so reset can cancel them all at once.
     */
    public Handler handler = new Handler();

    private String interactToken;

    private int rollDiceModel = MODEL_MANUAL;   //抛骰子模式  默认为手动模式

    private String userId;

    /**
     * Lets only the first non-empty record response set the die face; later refreshes leave the
     * face as the latest roll put it.
     */
    private boolean firstRoll = true;  //默认第一次投掷为true

    private String roomId;

    private String ownerToken;

    /**
     * Its diceLists instance is handed to the adapter in init, so updates must mutate this list
     * rather than replace it.
     */
    private CCRollDicePointRecodBean diceRecord = new CCRollDicePointRecodBean();

    public RollDiceView(Context context) {
        super(context);
        init(context);
    }

    public RollDiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public RollDiceView setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RollDiceView setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public RollDiceView setOwnerToken(String ownerToken) {
        this.ownerToken = ownerToken;
        return this;
    }

    /**
     * Clears the pending stop callback only while animating; otherwise stopRolling would still
     * fire later and redraw a point.
     */
    public void reset() {
        if (diceAnimation.isRunning()) {
            diceAnimation.stop();
            handler.removeCallbacksAndMessages(null);
            dicePoint = 0;
        }
        diceRecord.diceLists.clear();
        recordAdapter.notifyDataSetChanged();
        recordRecyclerView.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
        arrowImage.setBackgroundResource(R.mipmap.arrow_down);
        firstRoll = true;
        diceAnimation.selectDrawable(0);
        diceImage.setBackgroundDrawable(diceAnimation);
    }

    /**
     * 开始抛骰子
     */
    public void startRolling() {
        diceAnimation.start();
        if (rollDiceModel == MODEL_RANDOM) {
            getRandomNumber();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRolling();
            }
        }, ROLL_DURATION_MS);
    }

    /**
     * 停止抛骰子，显示点数
     */
    private void stopRolling() {
        diceAnimation.stop();
        showDicePoint(dicePoint);
    }

    @Override
    public void onClick(View view) {
        if (diceAnimation.isRunning()) {
            return;
        }
        int roll_rl = R.id.iv;
        int roll_recod_tv = R.id.tv_roll_dice_recod;
        if (view.getId() == roll_rl || view.getId() == R.id.fl_roll_dice) {
            startRolling();
            recordLayout.setVisibility(VISIBLE);
        } else if (view.getId() == R.id.ll_roll_dice_recod || view.getId() == roll_recod_tv) {
            Tools.log(TAG, "requestRollRecod");
            if (recordRecyclerView.getVisibility() == VISIBLE) {
                arrowImage.setBackgroundResource(R.mipmap.arrow_down);
                recordRecyclerView.setVisibility(GONE);
            } else {
                arrowImage.setBackgroundResource(R.mipmap.arrow_up);
                recordRecyclerView.setVisibility(VISIBLE);
            }
            // Refreshes records on every toggle, including collapse.
            requestRecord();
        }
    }

    /**
     * In manual mode the point is stored right after the roll starts, well before the 3000 ms stop
     * reads it; in random mode the point only updates state and the list is reloaded.
     */
    public void setDiceResult(int point) {
        if (rollDiceModel != MODEL_RANDOM) {
            startRolling();
        } else {
            requestRecord();
        }
        dicePoint = point;
    }

    /**
     * The token identifies the record query, so records are loaded as soon as it is set.
     */
    public void setIteractToken(String iteractToken) {
        this.interactToken = iteractToken;
        requestRecord();
    }

    /**
     * The die becomes clickable only in random mode; listeners attached in an earlier random mode
     * stay, but setClickable(false) keeps them from firing in manual mode.
     */
    public void setRollDiceModel(int rollDiqueModel) {
        rollDiceModel = rollDiqueModel;

        diceLayout.setClickable(rollDiceModel == MODEL_RANDOM);
        diceImage.setClickable(rollDiceModel == MODEL_RANDOM);
        if (rollDiceModel != MODEL_MANUAL) {
            diceImage.setOnClickListener(this);
            diceLayout.setOnClickListener(this);
            clickTipView.setVisibility(VISIBLE);
        } else {
            clickTipView.setVisibility(View.GONE);
        }
    }

    /**
     * 上传抛骰子结果
     */
    private void requestDiceResult(int dicePoint) {
        // Success is ignored; the new record shows once stopRolling triggers requestRecord.
        new RollDiceRequest(interactToken, userId, dicePoint, ownerToken, 2, roomId, new CCRequestCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(int errorNo, String reason) {
                Tools.log(TAG, reason);
            }
        });
    }

    /**
     * 请求抛骰子结果
     */
    private void requestRecord() {
        new RollDiceResultRequest(interactToken, userId, new CCRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                setRecod(result);
            }

            @Override
            public void onFailure(int errorNo, String reason) {
                Tools.log(TAG, reason);
            }
        });
    }

    /**
     * 显示抛骰子记录
     */
    private void setRecod(Object result) {
        if (result != null) {
            CCRollDicePointRecodBean ccInteractiveInfo = (CCRollDicePointRecodBean) result;
            diceRecord.diceType = ccInteractiveInfo.diceType;
            setRollDiceModel(diceRecord.diceType);
            diceRecord.diceLists.clear();
            diceRecord.diceLists.addAll(ccInteractiveInfo.diceLists);
            recordAdapter.notifyDataSetChanged();
            if (ccInteractiveInfo.diceLists != null && ccInteractiveInfo.diceLists.size() != 0) {
                recordLayout.setVisibility(VISIBLE);  //显示结果
            }
            if (firstRoll) {
                if (ccInteractiveInfo.diceLists != null && ccInteractiveInfo.diceLists.size() != 0) {
                    diceAnimation.selectDrawable(ccInteractiveInfo.diceLists.get(0).getDicePoint() - 1);
                    diceImage.setBackgroundDrawable(diceAnimation);
                    firstRoll = false;
                }
            }
            Tools.log(TAG, "ccInteractiveInfo.diceLists.size == " + diceRecord.diceLists.size());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE) {
            recordLayout.setVisibility(GONE);
            recordRecyclerView.setVisibility(GONE);
            arrowImage.setBackgroundResource(R.mipmap.arrow_down);
        }
    }

    /**
     * 通过随机数获取骰子的点数
     */
    private void getRandomNumber() {
        // Math.random() gives [0, 1), so the result is 1 to 6; for example 0.72 * 6 = 4.32
        // truncates to 4, giving point 5.
        dicePoint = (int) (Math.random() * 6) + 1;
        Tools.log(TAG, "getRandomNumber  ==" + dicePoint);
        requestDiceResult(dicePoint);
    }

    /**
     * 把骰子停在一个点数上
     */
    private RollDiceView showDicePoint(int point) {
        // Frame index is point minus one, so the point must be 1 to 6 for a valid frame.
        dicePoint = point;
        Log.d(TAG, "roll dice number :" + dicePoint);
        diceAnimation.selectDrawable(dicePoint - 1);
        diceImage.setBackgroundDrawable(diceAnimation);
        requestRecord();
        return this;
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.cc_saas_roll_dice_view, null);
        diceImage = (ImageView) view.findViewById(R.id.iv);
        // The record text and the record layout both route to onClick's toggle branch; the die
        // only gets its listener from setRollDiceModel.
        view.findViewById(R.id.tv_roll_dice_recod).setOnClickListener(this);

        recordRecyclerView = (RecyclerView) view.findViewById(R.id.roll_recod_recycler_view);
        arrowImage = (ImageView) view.findViewById(R.id.arrow);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new RollDicePointAdapter(context);
        recordAdapter.setItems(diceRecord.diceLists);
        recordRecyclerView.setAdapter(recordAdapter);
        recordLayout = view.findViewById(R.id.ll_roll_dice_recod);
        clickTipView = (TextView) view.findViewById(R.id.tv_roll_dice_click_tip);
        diceLayout = view.findViewById(R.id.fl_roll_dice);
        recordLayout.setOnClickListener(this);
        diceAnimation = (AnimationDrawable) diceImage.getBackground();
        addView(view);
    }
}
