/*
 * Shows dice roll records, one row per roll with a short avatar label, the roller's name and an
 * image of the rolled point. Both bind entry points go through bindDiceItem, which reads a
 * CCRollDicePointRecodBean.Dice item at the row position. The user name is shortened separately
 * for the avatar label and for the name field, and the point picks one of six background
 * drawables.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.bean.CCRollDicePointRecodBean;

public class RollDicePointAdapter extends BaseListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public RollDicePointAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindDiceItem((DiceViewHolder) holder, position);
    }

    public void bindDiceItem(DiceViewHolder diceViewHolder, int position) {
        if(PatchProxy.proxy(new Object[]{diceViewHolder,position},this,changeQuickRedirect,false,2105,new Class[]{DiceViewHolder.class,int.class},Void.TYPE).isSupported) return;
        CCRollDicePointRecodBean.Dice dice = (CCRollDicePointRecodBean.Dice) getItems().get(position);
        // Name texts are set only when the record has a non-empty user id; otherwise a recycled
        // holder keeps the texts it showed before.
        if(dice != null && !TextUtils.isEmpty(dice.getUserId())){
            // The avatar uses the last two characters of the name, so "abcdefghij" gives "ij";
            // names of two characters or fewer are shown whole.
            diceViewHolder.avatarText.setText(dice.getUserName().length()>2?dice.getUserName().substring(dice.getUserName().length()-2):dice.getUserName());
            // Names longer than eight characters keep the first eight plus "...", so "abcdefghij"
            // becomes "abcdefgh..."; names of eight or fewer are shown unchanged.
            String str = dice.getUserName().length()>8?dice.getUserName().substring(0,8)+"...":dice.getUserName();
            diceViewHolder.nameText.setText(str);
        }

        // Points 1 to 6 select the matching drawable. Any other value leaves the background as it
        // was, which on a recycled row is the previous roll's image.
        switch (dice.getDicePoint()) {
            case 1:
                diceViewHolder.pointImage.setBackgroundResource(R.mipmap.dice_point_1);
                break;
            case 2:
                diceViewHolder.pointImage.setBackgroundResource(R.mipmap.dice_point_2);
                break;
            case 3:
                diceViewHolder.pointImage.setBackgroundResource(R.mipmap.dice_point_3);
                break;
            case 4:
                diceViewHolder.pointImage.setBackgroundResource(R.mipmap.dice_point_4);
                break;
            case 5:
                diceViewHolder.pointImage.setBackgroundResource(R.mipmap.dice_point_5);
                break;
            case 6:
                diceViewHolder.pointImage.setBackgroundResource(R.mipmap.dice_point_6);
                break;
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        return createDiceHolder(itemView, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_dice_point_recod_item;
    }

    /**
     * Builds the holder that newViewHolder returns; a patched implementation, if reported,
     * supplies the holder instead.
     */
    public DiceViewHolder createDiceHolder(View itemView, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, viewType},this,changeQuickRedirect,false,2104,new Class[]{View.class, int.class},DiceViewHolder.class);
        if(result.isSupported) return (DiceViewHolder) result.result;
        return new DiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDiceItem((DiceViewHolder) holder, position);
    }

    final class DiceViewHolder extends BaseViewHolder{
        View rootView;
        TextView avatarText;
        TextView nameText;
        ImageView pointImage;

        DiceViewHolder(View itemView){
            super(itemView);
            this.rootView=itemView;
            avatarText = (TextView) itemView.findViewById(R.id.tv_roll_dice_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_roll_dice_name);
            pointImage = (ImageView) itemView.findViewById(R.id.iv_dice_point);
        }
    }
}
