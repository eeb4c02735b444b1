/*
 * Displays picture books with cover, lock and read markers, a favorite toggle, a title and a
 * reader count. BookHolder.bindData fills each cell from a PicBookBean. Tapping the favorite icon
 * plays the touch sound, reports the book id through FavoriteListener and flips the icon locally.
 * setList swaps the list contents and sends no change notification itself.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.AllBooksBean.ResultBean.PicBookBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import app.common.FormatUtils;
import app.common.ImageLoaderHelper;
import app.common.SoundPlayer;

/**
 * 书籍
 */
public class BookAdapter extends BaseAdapter2<PicBookBean> {
    public BookAdapter(List<PicBookBean> picBookBeanList) {
        super(picBookBeanList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_book;
    }

    @NonNull
    @Override
    public BaseViewHolder<PicBookBean> createViewHolder(@NonNull View view, int viewType) {
        return new BookHolder(view);
    }

    /**
     * Called without a null check when a favorite icon is tapped, so it must be set before cells
     * can be tapped.
     */
    FavoriteListener listener;

    public void setListener(FavoriteListener listener) {
        this.listener = listener;
    }

    public void setList(List<PicBookBean> list) {
        // Replaces the contents of the inherited list in place; observers are not notified here.
        items.clear();
        items.addAll(list);
    }

    public interface FavoriteListener {
        void onFavoriteClick(int bookId);
    }

    class BookHolder extends BaseViewHolder<PicBookBean> {
        @BindView(R.id.riv_book)
        RoundedImageView rivBook;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_favorite)
        ImageView ivFavorite;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.iv_read)
        ImageView ivRead;

        public BookHolder(View itemView) {
            super(itemView);
        }

        /**
         * Holds the favorite state that taps flip. It is reset from the bean on every bind, so a
         * toggle is lost on rebind unless the data changes too.
         */
        boolean favorite;

        @Override
        public void bindData(@NonNull PicBookBean data, int position) {
            // The cell's context must be a FragmentActivity, both for the back-press callback and
            // for the fragment manager passed to the loader. Any other context throws
            // ClassCastException here.
            FragmentActivity activity = (FragmentActivity) itemView.getContext();
            ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
            // The callback is set before loadWithSslCheck so that it is already in place when the
            // load runs.
            helper.setCallback(activity::onBackPressed);
            helper.loadWithSslCheck(itemView.getContext(), data.getCover_url(), rivBook, activity.getSupportFragmentManager());
            // Any nonzero lock or readed value shows its icon. Only a favorite value of exactly 1
            // counts as favorited.
            ivLock.setVisibility(data.getLock() == 0 ? View.GONE : View.VISIBLE);
            ivRead.setVisibility(data.getReaded() == 0 ? View.GONE : View.VISIBLE);
            favorite = data.getFavorite() == 1;
            ivFavorite.setSelected(favorite);
            tvBookName.setText(data.getTitle());
            // The reader count goes through FormatUtils.formatNumber before it is inserted into
            // the reading_num string.
            tvReadNum.setText(String.format(itemView.getContext().getString(R.string.reading_num), FormatUtils.formatNumber(data.getReader_count())));
            ivFavorite.setOnClickListener(v -> onFavoriteClick(data, v));
        }

        private void onFavoriteClick(PicBookBean data, View view) {
            SoundPlayer.getInstance().playTouchSound();
            listener.onFavoriteClick(data.getId());
            // Only the holder flag and the icon's selected state change here; the bean keeps its
            // old favorite value.
            favorite = !favorite;
            ivFavorite.setSelected(favorite);
        }
    }
}
