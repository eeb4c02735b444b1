/*
 * Shows one contact card per HeadTeacherBean, styled by the bean's type. Type 0 fills a
 * customer-service card from the bean. Types 1 and 2 fill head-teacher and advisor cards, which
 * turn masked, unselected and unclickable when the bean has no name. Tapping a card's contact text
 * sends the row position to the OnPosClickListener given through setListener, so that listener
 * must be set before an active card can be tapped. The selected states of the text views and the
 * description colour produce the active or inactive look.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

import listener.OnPosClickListener;

public class CustomServiceAdapter extends BaseAdapter2<UserInfoBean.StudentsBean.HeadTeacherBean> {

    /**
     * Read at click time by onContactClick, which calls it without checking for null, so it must
     * be set before any clickable contact view is tapped.
     */
    OnPosClickListener listener;

    public CustomServiceAdapter(List<UserInfoBean.StudentsBean.HeadTeacherBean> stuConchRecords) {
        super(stuConchRecords);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_custom_service;
    }

    @NonNull
    @Override
    public BaseViewHolder<UserInfoBean.StudentsBean.HeadTeacherBean> createViewHolder(@NonNull View view, int viewType) {
        return new CustomServiceHolder(view);
    }

    /**
     * Can be set after rows are bound, because clicks read the field at the moment of the tap.
     */
    public void setListener(OnPosClickListener listener) {
        this.listener = listener;
    }

    public class CustomServiceHolder extends BaseViewHolder<UserInfoBean.StudentsBean.HeadTeacherBean> {

        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.riv_header)
        RoundedImageView rivHeader;
        @BindView(R.id.iv_name)
        ImageView ivName;
        @BindView(R.id.iv_phone)
        ImageView ivPhone;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_contact)
        TextView tvContact;

        public CustomServiceHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull UserInfoBean.StudentsBean.HeadTeacherBean headTeacherBean, int position) {
            // A new click listener is attached on every bind, so a recycled row reports its
            // current position. It is attached before the switch because setOnClickListener makes
            // the view clickable; the setClickable(false) calls below then switch taps off for
            // masked cards.
            tvContact.setOnClickListener(v -> this.onContactClick(position, v));
            // types 1 and 2 show masked placeholders until a contact with a name is assigned
            switch (headTeacherBean.getType()) {
                // Type 0 always shows the active look with the bean's name and phone. Any type
                // other than 0, 1 or 2 matches no case, so its row keeps whatever an earlier bind
                // left in its views.
                case 0:
                    tvTag.setText(R.string.custom_service);
                    tvName.setText(headTeacherBean.getName());
                    tvPhone.setText(headTeacherBean.getPhone());
                    tvDesc.setText(R.string.cs_duty);
                    tvContact.setText(R.string.consult_now);
                    rivHeader.setImageResource(R.drawable.icon_custom_service);
                    ivName.setImageResource(R.drawable.icon_me_contact);
                    ivPhone.setImageResource(R.drawable.icon_me_phone);
                    tvTag.setSelected(true);
                    tvName.setSelected(true);
                    tvPhone.setSelected(true);
                    tvContact.setSelected(true);
                    tvContact.setClickable(true);
                    // Each branch sets the description colour because rows are recycled; otherwise
                    // a row that earlier showed a masked card would keep the light colour.
                    tvDesc.setTextColor(itemView.getContext().getResources().getColor(R.color.main_text));
                    break;
                case 1:
                    tvTag.setText(R.string.head_teacher);
                    tvDesc.setText(R.string.teacher_duty);
                    tvContact.setText(R.string.add_wechat);
                    ivName.setImageResource(R.drawable.icon_me_name);
                    ivPhone.setImageResource(R.drawable.icon_me_phone);
                    // Whether the card is masked depends on getName being null or empty, while the
                    // active card below displays getUser_name.
                    if (TextUtils.isEmpty(headTeacherBean.getName())) {
                        tvTag.setSelected(false);
                        tvName.setSelected(false);
                        tvPhone.setSelected(false);
                        tvContact.setSelected(false);
                        // With clicking off, onContactClick cannot fire for a card that has no
                        // contact.
                        tvContact.setClickable(false);
                        // The masked texts are always written, so a recycled row never shows the
                        // name or phone of a previous contact.
                        tvName.setText("***");
                        tvPhone.setText("***********");
                        rivHeader.setImageResource(R.drawable.icon_no_teacher);
                        tvDesc.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));
                    } else {
                        tvTag.setSelected(true);
                        tvName.setSelected(true);
                        tvPhone.setSelected(true);
                        tvContact.setSelected(true);
                        tvContact.setClickable(true);
                        // The shown name comes from getUser_name, not from the getName value
                        // tested above.
                        tvName.setText(headTeacherBean.getUser_name());
                        tvPhone.setText(headTeacherBean.getPhone());
                        rivHeader.setImageResource(R.drawable.icon_head_teacher);
                        tvDesc.setTextColor(itemView.getContext().getResources().getColor(R.color.main_text));
                    }
                    break;
                // Follows the same masked or active flow as type 1. The differences are the icon
                // beside the phone and the icon_advisor header on active cards.
                case 2:
                    tvTag.setText(R.string.advisor);
                    tvDesc.setText(R.string.adviser_duty);
                    tvContact.setText(R.string.add_wechat);
                    ivName.setImageResource(R.drawable.icon_me_name);
                    ivPhone.setImageResource(R.drawable.icon_me_contact);

                    // Same test as type 1: an empty or null getName gives the masked card.
                    if (TextUtils.isEmpty(headTeacherBean.getName())) {
                        tvTag.setSelected(false);
                        tvName.setSelected(false);
                        tvPhone.setSelected(false);
                        tvContact.setSelected(false);
                        tvContact.setClickable(false);
                        tvName.setText("***");
                        tvPhone.setText("***********");
                        rivHeader.setImageResource(R.drawable.icon_no_teacher);
                        tvDesc.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));
                        tvContact.setClickable(false);
                    } else {
                        tvTag.setSelected(true);
                        tvName.setSelected(true);
                        tvPhone.setSelected(true);
                        tvContact.setSelected(true);
                        tvContact.setClickable(true);
                        tvName.setText(headTeacherBean.getUser_name());
                        tvPhone.setText(headTeacherBean.getPhone());
                        rivHeader.setImageResource(R.drawable.icon_advisor);
                        tvDesc.setTextColor(itemView.getContext().getResources().getColor(R.color.main_text));
                    }
                    break;
            }
        }

        /**
         * Passes only the row position captured at bind time to the listener.
         */
        private void onContactClick(int position, View v) {
            listener.onPosClick(position);
        }
    }
}
