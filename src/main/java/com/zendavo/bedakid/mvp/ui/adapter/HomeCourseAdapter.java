/*
 * Binds lesson rows for the home list in two modes, chosen by the isHaveClass flag. When the flag
 * is false, the background colour and time label depend on how many days separate serverTime from
 * the lesson start, as 0, 1, 2 or more. When it is true, every row gets the plain purple style.
 * The flag also swaps the two button labels, and it swaps which button opens PreCoursewareActivity
 * and which calls onJoinClass. Both buttons pass through ClickThrottle first. The tutor icon is
 * fetched through QuickApi and applied only if the holder still expects that icon when the
 * response arrives.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.manager.LocalServerManager;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.mvp.tools.QuickApi;
import com.zendavo.bedakid.mvp.tools.StringUtils;
import com.zendavo.bedakid.mvp.ui.activity.PreCoursewareActivity;
import com.classroomsdk.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.jess.arms.http.imageloader.ImageLoaderUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

import app.common.ClickThrottle;
import app.common.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCourseAdapter extends BaseRecyclerViewAdapter<CourseBean.DatebooksBean> {
    /**
     * Both buttons call this without a null check, so it must be set before a join click can
     * happen.
     */
    private OnLoadTerImageLisitener loadTerImageLisitener;
    /**
     * Read by every bind while isHaveClass is false, so it must be set before the list binds in
     * that mode.
     */
    private String serverTime;

    /**
     * Checked at bind time and again inside the click handlers, so a change takes effect on each
     * row's next bind.
     */
    private boolean isHaveClass;


    public HomeCourseAdapter(Context context, List<CourseBean.DatebooksBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CourseBean.DatebooksBean data, int position) {
        // Resetting the tag makes any icon response still pending from an earlier bind of this
        // recycled holder fail the check in onSuccess.
        holder.getImageView(R.id.riv_ter).setTag(R.id.riv_ter, null);
        if (data.getTutor() != null) {
            // A name longer than 11 characters shows its first 10 plus "...", while an
            // 11-character name is shown whole.
            holder.getTextView(R.id.tv_ter_nick).setText(data.getTutor().getName().length() > 11 ? data.getTutor().getName().substring(0, 10) + "..." : data.getTutor().getName());
            if (!StringUtils.isEmpty(data.getTutor().getHeadImg().getName())) {
                final String headName = data.getTutor().getHeadImg().getName();
                // The view id doubles as the tag key, and the value is the icon name this bind is
                // waiting for.
                holder.getImageView(R.id.riv_ter).setTag(R.id.riv_ter, headName);
                QuickApi.ins().getUserIcon(headName, new QuickApi.SimpleOnResponseListener() {
                    @Override
                    public void onSuccess(HttpResult response) {
                        super.onSuccess(response);
                        // This drops the response if the holder was rebound to another icon, or to
                        // a row without one, while the request was in flight.
                        if (!headName.equals(holder.getImageView(R.id.riv_ter).getTag(R.id.riv_ter))) {
                            return;
                        }
                        try {
                            // The response data's string form must be a JSON object with a url
                            // field. On a parse error the exception is only printed, and the view
                            // keeps its previous image.
                            JSONObject jsonObject = new JSONObject(response.getData().toString());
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
        if (data.getBookInfoBean() != null) {
            if (data.getBookInfoBean().getBook() != null) {
                // The poster value is mapped to a local drawable resource by LocalServerManager.
                holder.getRoundImageView(R.id.riv_course_logo).setImageResource(LocalServerManager.getmInstance().getImage(data.getBookInfoBean().getBook().getPoster()));
            } else {
                holder.getRoundImageView(R.id.riv_course_logo).setImageResource(R.drawable.bd_home_course_not_book);
            }
            String info = StringUtils.unitInfo(data.getBookInfoBean().getName(), data.getBookInfoBean().getTitle());
            holder.getTextView(R.id.tv_course_name).setText(info);
        } else {
            holder.getTextView(R.id.tv_course_name).setText(mContext.getString(R.string.main_course_not_book));
            holder.getRoundImageView(R.id.riv_course_logo).setImageResource(R.drawable.bd_home_course_not_book);
        }
        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) holder.getImageView(R.id.iv_course_type).getLayoutParams();
        // The left margin is 17 on a pad and 23 on a phone, scaled by screen width, and it is
        // reapplied on every bind.
        int leftSize = Tools.isPad(mContext) ? 17 : 23;
        layoutParams5.leftMargin = ScreenScale.getScaleValueByWidth(leftSize);
        holder.getImageView(R.id.iv_course_type).setLayoutParams(layoutParams5);

        // The badge is visible only for datebook type 2; INVISIBLE still reserves its space.
        holder.getImageView(R.id.iv_course_type).setVisibility(data.getDatebook_type() == 2 ? View.VISIBLE : View.INVISIBLE);
        // The class time gets ":00" appended to form the second timestamp for
        // DateUtils.daysBetween. A result of 0 gives blue with the today text, 1 gives orange with
        // the tomorrow text, and 2 gives green with the day-after text. For example, a result of 1
        // selects the orange drawable and formats main_course_tomorrow with the class time.
        if (!isHaveClass && DateUtils.daysBetween(serverTime, data.getClass_date() + " " + data.getClass_time() + ":00") == 0) {
            // The outer choice picks the _no drawable when there is no tutor, and the inner choice
            // picks the pad or phone variant.
            holder.getImageView(R.id.iv_course_bg).setImageResource(data.getTutor() == null ? Tools.isPad(mContext) ? R.drawable.home_course_blue_bg_no : R.drawable.home_course_blue_bg_no_phone : Tools.isPad(mContext) ? R.drawable.home_course_blue_bg : R.drawable.home_course_blue_bg_phone);
            holder.getTextView(R.id.tv_course_time).setText(mContext.getString(R.string.main_course_today, data.getClass_time()));
        } else if (!isHaveClass && DateUtils.daysBetween(serverTime, data.getClass_date() + " " + data.getClass_time() + ":00") == 1) {
            holder.getImageView(R.id.iv_course_bg).setImageResource(data.getTutor() == null ? Tools.isPad(mContext) ? R.drawable.home_course_org_bg_no : R.drawable.home_course_org_bg_no_phone : Tools.isPad(mContext) ? R.drawable.home_course_org_bg : R.drawable.home_course_org_bg_phone);
            holder.getTextView(R.id.tv_course_time).setText(mContext.getString(R.string.main_course_tomorrow, data.getClass_time()));

        } else if (!isHaveClass && DateUtils.daysBetween(serverTime, data.getClass_date() + " " + data.getClass_time() + ":00") == 2) {
            holder.getImageView(R.id.iv_course_bg).setImageResource(data.getTutor() == null ? Tools.isPad(mContext) ? R.drawable.home_course_green_bg_no : R.drawable.home_course_green_bg_no_phone : Tools.isPad(mContext) ? R.drawable.home_course_green_bg : R.drawable.home_course_green_bg_phone);
            holder.getTextView(R.id.tv_course_time).setText(mContext.getString(R.string.main_course_after_tomorrow, data.getClass_time()));
        } else {
            // Any other day difference, and every row when isHaveClass is true, gets purple and
            // shows the raw date and time.
            holder.getImageView(R.id.iv_course_bg).setImageResource(data.getTutor() == null ? Tools.isPad(mContext) ? R.drawable.home_course_purple_bg_no : R.drawable.home_course_purple_bg_no_phone : Tools.isPad(mContext) ? R.drawable.home_course_purple_bg : R.drawable.home_course_purple_bg_phone);
            holder.getTextView(R.id.tv_course_time).setText(data.getClass_date() + " " + data.getClass_time());
        }
        // Both button labels follow the mode flag, and so does what the buttons do.
        holder.getTextView(R.id.tv_pre_course).setText(isHaveClass ? R.string.main_course_playback : R.string.main_course_pre);
        holder.getTextView(R.id.tv_pre_course).setOnClickListener(v -> {
            // ClickThrottle is keyed on the button's view id, so rapid repeat taps are dropped.
            if (!ClickThrottle.isRepeatClick(v.getId())) {
                // Joining from this button needs both the flag and status 0. Every other case
                // falls through to opening the courseware.
                if (isHaveClass && data.getStatus() ==0) {
                    loadTerImageLisitener.onJoinClass(data, isHaveClass);
                } else {
                    if (data.getBookInfoBean() != null) {
                        if (data.getBookInfoBean().getId() != 0) {
                            // The extra named CourseId carries the lesson id, as a string, not the
                            // book id. The activity is started from the top activity. A book id of
                            // 0 opens nothing.
                            Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), PreCoursewareActivity.class);
                            intent.putExtra("CourseId", String.valueOf(data.getId()));
                            ArmsUtils.startActivity(intent);
                        }
                    }
                }
            }

        });
        holder.getTextView(R.id.tv_into_class).setText(isHaveClass ? R.string.main_course_rev : R.string.main_course_into);
        holder.getTextView(R.id.tv_into_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isRepeatClick(v.getId())) {
                    // This mirrors the other button: with the flag set this one opens the
                    // courseware, and without it this one joins.
                    if (isHaveClass) {
                        if (data.getBookInfoBean() != null) {
                            if (data.getBookInfoBean().getId() != 0) {
                                Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), PreCoursewareActivity.class);
                                intent.putExtra("CourseId", String.valueOf(data.getId()));
                                ArmsUtils.startActivity(intent);
                            }
                        }
                    } else {
                        // Without the flag, a lesson whose status is not 0 makes this button do
                        // nothing.
                        if (data.getStatus() == 0) {
                            loadTerImageLisitener.onJoinClass(data, isHaveClass);
                        }
                    }
                }
            }

        });
    }

    public void setLoadTerImageLisitener(OnLoadTerImageLisitener loadTerImageLisitener) {
        this.loadTerImageLisitener = loadTerImageLisitener;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;

    }

    public void setIsHaveClase(boolean isHaveClase) {
        this.isHaveClass = isHaveClase;
    }


    public interface OnLoadTerImageLisitener {
        void onJoinClass(CourseBean.DatebooksBean data, boolean isHaveClass);
    }
}
