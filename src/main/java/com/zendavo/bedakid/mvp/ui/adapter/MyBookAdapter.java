/*
 * Fills item_my_book rows for several book lists that share one layout, with the active list
 * chosen by displayType. Each MyBookHolder reads displayType at bind time and, per value, decides
 * which views show and whether data comes from the bean itself or from its nested picture book.
 * Tapping the favorite icon flips holder-local state, reports a level id and book id to the
 * OnFavoriteChangedListener, then writes the new state into the bean.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.MyBookBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

import app.common.SoundPlayer;
import app.common.ImageLoaderHelper;

/**
 * 我的绘本adapter
 */
public class MyBookAdapter extends BaseAdapter2<MyBookBean.ResultBean> {
    /**
     * Selects the bind branch (0, 1, 2 or 3) and starts at 0. Setting it does not refresh rows, so
     * rows already on screen keep their old look until they are bound again.
     */
    private int displayType;
    /**
     * toggleFavorite calls this directly on every tap, so it must be set before any row's favorite
     * icon is tapped.
     */
    OnFavoriteChangedListener favoriteListener;

    public MyBookAdapter(List<MyBookBean.ResultBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_book;
    }

    @NonNull
    @Override
    public BaseViewHolder<MyBookBean.ResultBean> createViewHolder(@NonNull View view, int viewType) {
        return new MyBookHolder(view);
    }

    public void setFavoriteListener(OnFavoriteChangedListener listener) {
        this.favoriteListener = listener;
    }

    public void setDisplayType(int type) {
        displayType = type;
    }

    /**
     * Called after the icon has flipped but before the bean's favorite field is rewritten.
     */
    public interface OnFavoriteChangedListener {
        void onFavoriteChanged(int levelId, int bookId);
    }

    class MyBookHolder extends BaseViewHolder<MyBookBean.ResultBean> {
        @BindView(R.id.riv_book)
        RoundedImageView rivBook;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.pb_page)
        ProgressBar pbPage;
        @BindView(R.id.tv_page_progress)
        TextView tvPageProgress;
        @BindView(R.id.tv_read_progress)
        TextView tvReadProgress;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.group_record)
        Group groupRecord;

        /**
         * Mirrors the current row's favorite state; it is reset from the bean on each bind for
         * display types 0 to 3 and flipped by each tap.
         */
        private boolean favorite;

        public MyBookHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull MyBookBean.ResultBean bean, int position) {
            // Every case sets the flag, record group and read-progress visibility explicitly, so a
            // recycled row never keeps another mode's layout. Cases 0 and 3 read level, lock,
            // cover and title from bean.getPictureBook(); cases 1 and 2 read them from the bean
            // directly.
            switch (displayType) {
                case 1:
                    tvFlag.setVisibility(View.VISIBLE);
                    groupRecord.setVisibility(View.VISIBLE);
                    tvReadProgress.setVisibility(View.GONE);
                    tvLevel.setText(String.format(itemView.getContext().getString(R.string.level_), bean.getLevel_id()));
                    ivLock.setVisibility(bean.getLock() != 0 ? View.VISIBLE : View.GONE);
                    ImageLoaderHelper.getInstance().loadImage(itemView.getContext(), bean.getCover_url(), rivBook);
                    tvBookName.setText(bean.getTitle());
                    tvTime.setText(bean.getLast_audio_time());
                    // Rates at or below 10 are drawn as 10 while the label keeps the true value:
                    // rate 4 gives a bar at 10 and the text "4%".
                    pbPage.setProgress(bean.getRate()<=10 ? 10: bean.getRate());
                    tvPageProgress.setText(bean.getRate() + "%");
                    // Only a rate of exactly 100 counts as complete; 99 shows the incomplete text
                    // and leaves the flag unselected.
                    tvFlag.setText(bean.getRate() == 100 ? itemView.getContext().getString(R.string.complete)
                            : itemView.getContext().getString(R.string.uncomplete));
                    tvFlag.setSelected(bean.getRate() == 100);
                    favorite = bean.getFavorite() == 1;
                    break;
                case 3:
                    tvFlag.setVisibility(View.GONE);
                    groupRecord.setVisibility(View.GONE);
                    tvReadProgress.setVisibility(View.GONE);
                    tvLevel.setText(String.format(itemView.getContext().getString(R.string.level_), bean.getPictureBook().getLevel_id()));
                    ivLock.setVisibility(bean.getPictureBook().getLock() != 0 ? View.VISIBLE : View.GONE);
                    ImageLoaderHelper.getInstance().loadImage(itemView.getContext(), bean.getPictureBook().getCover_url(), rivBook);
                    tvBookName.setText(bean.getPictureBook().getTitle());
                    tvTime.setText(bean.getCreate_time());
                    // This mode shows the icon as selected whatever the bean holds.
                    favorite = true;
                    break;
                // Read progress is made visible here and then reset by the finish check below, so
                // only finished books show the score line.
                case 2:
                    tvFlag.setVisibility(View.VISIBLE);
                    groupRecord.setVisibility(View.GONE);
                    tvReadProgress.setVisibility(View.VISIBLE);
                    tvLevel.setText(String.format(itemView.getContext().getString(R.string.level_), bean.getLevel_id()));
                    ivLock.setVisibility(bean.getLock() == 0 ? View.GONE : View.VISIBLE);
                    ImageLoaderHelper.getInstance().loadImage(itemView.getContext(), bean.getCover_url(), rivBook);
                    tvBookName.setText(bean.getTitle());
                    tvTime.setText(bean.getUpdate_time());
                    if (bean.getFinish() == 1) {
                        tvReadProgress.setVisibility(View.VISIBLE);
                        tvReadProgress.setText(String.format(itemView.getContext().getString(R.string.all_score), bean.getScore()));
                        tvReadProgress.setTextColor(itemView.getContext().getResources().getColor(R.color.color_3cc0d6));
                    } else {
                        tvReadProgress.setVisibility(View.GONE);
                    }
                    tvFlag.setText(bean.getFinish() == 1 ? itemView.getContext().getString(R.string.complete)
                            : itemView.getContext().getString(R.string.uncomplete));
                    tvFlag.setSelected(bean.getFinish() == 1);
                    favorite = bean.getFavorite() == 1;
                    break;
                case 0:
                    tvFlag.setVisibility(View.VISIBLE);
                    groupRecord.setVisibility(View.GONE);
                    tvReadProgress.setVisibility(View.VISIBLE);
                    tvLevel.setText(String.format(itemView.getContext().getString(R.string.level_), bean.getPictureBook().getLevel_id()));
                    ivLock.setVisibility(bean.getPictureBook().getLock() != 0 ? View.VISIBLE : View.GONE);
                    ImageLoaderHelper.getInstance().loadImage(itemView.getContext(), bean.getPictureBook().getCover_url(), rivBook);
                    tvBookName.setText(bean.getPictureBook().getTitle());
                    tvTime.setText(bean.getLast_read_time());
                    tvReadProgress.setText(String.format(itemView.getContext().getString(R.string.up_to_page_time), bean.getLast_page_num()));
                    tvFlag.setText(bean.getFinish() == 1 ? itemView.getContext().getString(R.string.complete)
                            : itemView.getContext().getString(R.string.uncomplete));
                    tvFlag.setSelected(bean.getFinish() == 1);
                    favorite = bean.getIsFavorite() == 1;
                    break;
                // Any other value changes no views and leaves favorite as it was from this
                // holder's previous bind.
                default:
                    break;
            }
            ivFav.setSelected(favorite);
            // The listener is replaced on each bind, so a recycled holder toggles the bean it
            // currently shows.
            ivFav.setOnClickListener(v -> toggleFavorite(bean, v));
        }

        private void toggleFavorite(@NonNull MyBookBean.ResultBean bean, View v) {
            SoundPlayer.getInstance().playTouchSound();
            favorite = !favorite;
            ivFav.setSelected(favorite);
            // Types 1 and 2 report bean.getLevel_id() with bean.getId() and store the result via
            // setFavorite; every other type reports the nested picture book's level id with
            // getPicture_book_id() and stores it via setIsFavorite. In case 3 the icon starts
            // selected, so the first tap stores 0.
            if (1 != displayType && 2 != displayType) {
                favoriteListener.onFavoriteChanged(bean.getPictureBook().getLevel_id(),bean.getPicture_book_id());
                bean.setIsFavorite(favorite ? 1 : 0);
            } else {
                favoriteListener.onFavoriteChanged(bean.getLevel_id(), bean.getId());
                bean.setFavorite(favorite ? 1 : 0);
            }

        }
    }
}
