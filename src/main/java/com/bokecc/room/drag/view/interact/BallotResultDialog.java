/*
 * Shows the outcome of a vote in a dialog that the back key and outside touches cannot close. The
 * constructor stores the result and calls show(), which runs onCreate and then initView, so all
 * views are filled once at that point. initView reads the passed BallotResult and the shared
 * static fields of RoomConstants (stringList, intCounterB, lastKey, pendingIntCodes), and writes
 * the vote count back into RoomConstants.intCounterA. The headline texts, the row of
 * correct-answer icons and the per-option list in VoteResultAdapter are all set there.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.config.RoomConstants;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.room.drag.view.dialog.WrapContentDialog;

public class BallotResultDialog extends WrapContentDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private BallotResult ballotResult;
    private VoteResultAdapter adapter;
    private TextView chooseText;
    private TextView statisticsText,tipText,rightText;
    /**
     * Five icons indexed by the codes in RoomConstants.pendingIntCodes, so each code must lie in
     * 0..4; for example, code 2 selects c_right_icon.
     */
    private final int[] rightIcons = new int[]{R.mipmap.a_right_icon, R.mipmap.b_right_icon, R.mipmap.c_right_icon,
            R.mipmap.d_right_icon, R.mipmap.e_right_icon};

    private ImageView rightImages[];

    public BallotResultDialog(Context context, BallotResult ballotResult) {
        super(context);
        this.context = context;
        this.ballotResult = ballotResult;
        // ballotResult is assigned before show() because show() runs onCreate, and initView reads
        // it at that moment.
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the patch proxy reports a patched implementation, that implementation has already run
        // and the body below is skipped.
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,2084,new Class[]{Bundle.class},Void.TYPE).isSupported) return;
        this.setContentView(R.layout.cc_dialog_ballot_result_layout);
        this.setCanceledOnTouchOutside(false);
        super.onCreateWrapContent(savedInstanceState);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Consuming the back key, together with disabled outside-touch cancel, leaves the
                // close button as the only way to dismiss the dialog.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:

                        return true;
                    default:
                        return false;
                }

            }
        });
        initView();
    }

    private void initView() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2085,new Class[]{},Void.TYPE).isSupported) return;
        chooseText = (TextView)findViewById(R.id.id_ballot_reslut_choose);
        tipText = (TextView)findViewById(R.id.id_ballot_result_tip);
        statisticsText = (TextView)findViewById(R.id.id_ballot_result_statistics);
        rightText = (TextView)findViewById(R.id.id_vote_result_right);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.id_ballot_result_content);

        ImageView rightImg1 = (ImageView)findViewById(R.id.id_ballot_result_right_img1);
        ImageView rightImg2 = (ImageView)findViewById(R.id.id_ballot_result_right_img2);
        ImageView rightImg3 = (ImageView)findViewById(R.id.id_ballot_result_right_img3);
        ImageView rightImg4 = (ImageView)findViewById(R.id.id_ballot_result_right_img4);
        ImageView rightImg5 = (ImageView)findViewById(R.id.id_ballot_result_right_img5);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VoteResultAdapter(context);
        recyclerView.setAdapter(adapter);

        rightImages = new ImageView[]{rightImg1,rightImg2,rightImg3,rightImg4,rightImg5};

        findViewById(R.id.id_ballot_reslut_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,2086,new Class[]{View.class},Void.TYPE).isSupported) return;
                dismiss();
            }
        });
        // With no entries in RoomConstants.stringList, the method stops here: texts and icons keep
        // their layout defaults and the list stays empty.
        if (RoomConstants.stringList.size() == 0) {
            return;
        } else {
            //设置chooseText
            if (RoomConstants.intCounterB == 0) {
                // An intCounterB of 0 is treated as single choice and any other value as multiple
                // choice; the same test picks the icon layout below.
                chooseText.setText(Tools.getString(R.string.cc_saas_single_choice));
            } else {
                chooseText.setText(Tools.getString(R.string.cc_saas_multiple_choice));
            }

            //设置TipText
            tipText.setText(Tools.getString(R.string.cc_saas_theme)+"："+ RoomConstants.lastKey);

            //设置统计信息
            RoomConstants.intCounterA = ballotResult.getBallotResultNum();
            // The count is wrapped in full-width parentheses; for example, 12 votes gives "（" +
            // already-have text + "12" + people-vote text + "）".
            statisticsText.setText("（"+Tools.getString(R.string.cc_saas_already_have) + ballotResult.getBallotResultNum() + Tools.getString(R.string.cc_saas_people_vote) +"）");

            //设置正确选项
            if (ballotResult.getBallotResultNum()==0){
                BallotResult result = new BallotResult();
                // With zero votes, all five icon views are hidden and no code is shown.
                for(int i = 0; i < rightImages.length; i++){
                    rightImages[i].setVisibility(View.GONE);
                }
            }else if(RoomConstants.intCounterB == 0){
                // Single choice: each code is drawn into the first image view, so with several
                // codes the last one in the list is the icon that stays visible.
                for(int i = 0; i< RoomConstants.pendingIntCodes.size(); i++){
                        rightImages[0].setVisibility(View.VISIBLE);
                        rightImages[0].setImageResource(rightIcons[RoomConstants.pendingIntCodes.get(i)]);
                }
             }
            else {
               // Multiple choice: code i goes into image view i, so the list can hold at most five
               // codes; image views beyond the list keep their layout visibility.
               for(int i = 0; i< RoomConstants.pendingIntCodes.size(); i++){
                   rightImages[i].setVisibility(View.VISIBLE);
                   rightImages[i].setImageResource(rightIcons[RoomConstants.pendingIntCodes.get(i)]);
               }

           }
            // The option rows come from the result object itself, not from RoomConstants.
            adapter.setItems(ballotResult.getContent());
            adapter.notifyDataSetChanged();

        }
    }


    public interface BallotResultCloseListener{
        void onClose();
    }

}
