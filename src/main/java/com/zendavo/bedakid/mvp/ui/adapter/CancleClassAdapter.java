/*
 * Binds rows of cancelled lessons, showing the tutor name and icon, the course poster and name, a
 * type badge, the scheduled date and time, and one cancellation line. That line is built from two
 * fixed lookup tables. The tutor icon URL is requested through QuickApi, and the image is loaded
 * only if the holder's riv_ter tag still carries the same icon name when the response arrives.
 * Every other view is filled synchronously from the bound DatebooksBean.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.manager.LocalServerManager;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.mvp.tools.QuickApi;
import com.zendavo.bedakid.mvp.tools.StringUtils;
import com.classroomsdk.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.jess.arms.http.imageloader.ImageLoaderUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CancleClassAdapter extends BaseRecyclerViewAdapter<CourseBean.DatebooksBean> {
    private boolean isHaveClass;
    private String serverTime;
    /**
     * Indexed by getLiable() minus 1, so liable values 1 to 3 map to entries 0 to 2.
     */
    private String[] liables = new String[]{"老师原因", "学员原因", "平台原因"};
    /**
     * Indexed by getReason() minus 1, so reason values 1 to 8 map to entries 0 to 7. For example,
     * liable 2 with reason 3 shows 学员原因(另有安排).
     */
    private String[] reasons = new String[]{"(网络异常)", "(生病)", "(另有安排)", "(停电)", "(天气原因)", "(平台调课)", "(其他)", "(匹配失败)"};

    public CancleClassAdapter(Context context, List<CourseBean.DatebooksBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CourseBean.DatebooksBean data, int position) {
        // Clearing the tag first means a response still pending from an earlier bind of this
        // recycled holder fails the check in onSuccess. Rows without a tutor icon keep a null tag.
        holder.getImageView(R.id.riv_ter).setTag(R.id.riv_ter, null);
        if (data.getTutor() != null) {
            // A name longer than 11 characters is cut to its first 10 plus "...". So a
            // 12-character name shows 10 characters and the ellipsis, while an 11-character name
            // is shown whole.
            holder.getTextView(R.id.tv_ter_nick).setText(data.getTutor().getName().length() > 11 ? data.getTutor().getName().substring(0, 10) + "..." : data.getTutor().getName());
            if (!StringUtils.isEmpty(data.getTutor().getHeadImg().getName())) {
                // The icon URL arrives asynchronously and is written into this holder when the
                // response comes back, unless the holder has been bound to another icon since.
                // On a JSON error it is only logged and the view keeps its
                // previous image.
                final String headName = data.getTutor().getHeadImg().getName();
                // The view id doubles as the tag key, and the value is the icon name this bind
                // expects.
                holder.getImageView(R.id.riv_ter).setTag(R.id.riv_ter, headName);
                QuickApi.ins().getUserIcon(headName, new QuickApi.SimpleOnResponseListener() {
                    @Override
                    public void onSuccess(HttpResult response) {
                        super.onSuccess(response);
                        if (!headName.equals(holder.getImageView(R.id.riv_ter).getTag(R.id.riv_ter))) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.getData().toString());
                            // The response data's string form must be a JSON object with a url
                            // field, and the image is loaded into the same cached riv_ter view.
                            ImageLoaderUtils.getInstance().onLoadImage(jsonObject.getString("url"), holder.getImageView(R.id.riv_ter));
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                });
            } else {
                holder.getImageView(R.id.riv_ter).setImageResource(R.drawable.bd_home_teacher);
            }

        } else {
            holder.getTextView(R.id.tv_ter_nick).setText(mContext.getString(R.string.main_course_not_ter));
            holder.getImageView(R.id.riv_ter).setImageResource(R.drawable.bd_home_teacher);
        }

        // The background is always the purple cancelled style, with a pad drawable or a phone
        // drawable.
        holder.getImageView(R.id.iv_course_bg).setImageResource(Tools.isPad(mContext) ? R.drawable.bd_cancle_course_purple_bg : R.drawable.bd_cancle_course_purple_bg_phone);
        if (data.getBookInfoBean() != null) {
            if (data.getBookInfoBean().getBook() != null) {
                // The poster value is turned into a local drawable resource by LocalServerManager.
                holder.getRoundImageView(R.id.riv_course_logo).setImageResource(LocalServerManager.getmInstance().getImage(data.getBookInfoBean().getBook().getPoster()));
            } else {
                holder.getRoundImageView(R.id.riv_course_logo).setImageResource(R.drawable.bd_home_course_not_book);
            }
            // The book name and title are joined into one label by StringUtils.unitInfo.
            String info = StringUtils.unitInfo(data.getBookInfoBean().getName(), data.getBookInfoBean().getTitle());
            holder.getTextView(R.id.tv_course_name).setText(info);
        } else {
            holder.getTextView(R.id.tv_course_name).setText(mContext.getString(R.string.main_course_not_book));
            holder.getRoundImageView(R.id.riv_course_logo).setImageResource(R.drawable.bd_home_course_not_book);
        }
        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) holder.getImageView(R.id.iv_course_type).getLayoutParams();
        // The left margin is 17 on a pad and 23 on a phone, scaled by screen width. It is set on
        // every bind, so reused holders get the value for this device.
        int leftSize = Tools.isPad(mContext) ? 17 : 23;
        layoutParams5.leftMargin = ScreenScale.getScaleValueByWidth(leftSize);
        holder.getImageView(R.id.iv_course_type).setLayoutParams(layoutParams5);
        // The badge shows only for datebook type 2. INVISIBLE keeps its space, so the layout does
        // not shift.
        holder.getImageView(R.id.iv_course_type).setVisibility(data.getDatebook_type() == 2 ? View.VISIBLE : View.INVISIBLE);
        holder.getTextView(R.id.tv_course_time).setText(data.getClass_date() + " " + data.getClass_time());
        // No separator is added, so the liable text runs straight into the bracketed reason.
        holder.getTextView(R.id.tv_pre_course).setText(liables[data.getCancelInfoBean().getLiable()-1] +  reasons[data.getCancelInfoBean().getReason()-1]);


    }


    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;

    }

}
