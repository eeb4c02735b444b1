/*
 * Lists reading levels. Each row shows the level's PM, Lexile, age, reading and work-stage ranges
 * above a five-column grid of its picture books. Every BookLevelHolder owns a nested BookAdapter;
 * bindData attaches it, refills it with the level's books and routes its callbacks back through
 * the holder. Book taps are throttled, play the touch sound and reach LevelListener as either a
 * locked-book event or a book id.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.AllBooksBean.ResultBean;
import com.zendavo.bedakid.http.entity.AllBooksBean.ResultBean.PicBookBean;
import com.zendavo.bedakid.mvp.ui.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import app.common.ClickThrottle;
import app.common.DeviceUtil;
import app.common.ReadingLevelUtil;
import app.common.SoundPlayer;

import com.jess.arms.utils.ArmsUtils;

/**
 * 书籍
 */
public class BookLevelAdapter extends BaseAdapter2<ResultBean> {
    public BookLevelAdapter(List<ResultBean> resultBeanList) {
        super(resultBeanList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_book_level;
    }

    @NonNull
    @Override
    public BaseViewHolder<ResultBean> createViewHolder(@NonNull View view, int viewType) {
        return new BookLevelHolder(view);
    }

    /**
     * Called without null checks from the holders' click paths, so it must be set before any row
     * can be tapped.
     */
    LevelListener listener;

    public void setListener(LevelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type. RecyclerView reuses a holder only for items of
        // the same type, so each holder, with its nested grid, stays with one position.
        return position;
    }

    public interface LevelListener {
        void onBookClick(int bookId);

        void onLevelClick(int level, int position);

        void onLockedBookClick();
    }

    class BookLevelHolder extends BaseViewHolder<ResultBean> {
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_pm)
        TextView tvPm;
        @BindView(R.id.tv_lexile)
        TextView tvLexile;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_reading)
        TextView tvReading;
        @BindView(R.id.tv_ws)
        TextView tvWs;
        @BindView(R.id.rv_books)
        RecyclerView rvBooks;

        /**
         * Each holder has its own list and BookAdapter, so levels never share a nested book grid.
         */
        List<PicBookBean> picBooks = new ArrayList<>();
        private BookAdapter bookAdapter = new BookAdapter(picBooks);

        public BookLevelHolder(View itemView) {
            super(itemView);
            // The layout manager and decoration are added once here, because adding a decoration
            // on every bind would stack it. The second spacing value is 15dp on large screens and
            // 10dp otherwise.
            rvBooks.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            rvBooks.addItemDecoration(new GridSpacingItemDecoration(5,
                    ArmsUtils.dip2px(itemView.getContext(), 10.0F),
                    ArmsUtils.dip2px(itemView.getContext(), DeviceUtil.isLargeScreen() ? 15.0F : 10.0F)));
        }

        @Override
        public void bindData(@NonNull ResultBean data, int position) {
            tvLevel.setText(String.format(itemView.getContext().getString(R.string.book_level_n), data.getLevel_id()));
            // Equal bounds show a single value; otherwise "min-max" is shown, after a leading
            // space inside the book_pm format. For example, min 3 and max 5 gives " 3-5". Lexile
            // follows the same rule.
            tvPm.setText(data.getPm_min() == data.getPm_max()
                    ? String.format(itemView.getContext().getString(R.string.book_pm), " " + data.getPm_max())
                    : String.format(itemView.getContext().getString(R.string.book_pm), " " + data.getPm_min() + "-" + data.getPm_max()));
            tvLexile.setText(data.getLexile_min() == data.getLexile_max()
                    ? String.format(itemView.getContext().getString(R.string.book_lexile), " " + data.getLexile_max())
                    : String.format(itemView.getContext().getString(R.string.book_lexile), " " + data.getLexile_min() + "-" + data.getLexile_max()));
            // Age and reading bounds are compared as text. Only an age range gets age_suffix; a
            // single age or any reading value does not. For example, ages "4" and "6" give the age
            // label followed by 4-6 and the suffix.
            tvAge.setText(TextUtils.equals(data.getAge_min(),
                            data.getAge_max()) ? itemView.getContext().getString(R.string.age) + data.getAge_max()
                    : itemView.getContext().getString(R.string.age) + data.getAge_min()
                    + "-" + data.getAge_max() + itemView.getContext().getString(R.string.age_suffix));
            tvReading.setText(TextUtils.equals(data.getReading_min(),
                    data.getReading_max()) ? itemView.getContext().getString(R.string.reading) + data.getReading_max()
                    : itemView.getContext().getString(R.string.reading) + data.getReading_min()
                            + "-" + data.getReading_max());
            // Work-stage bounds are each mapped through ReadingLevelUtil.getBookLevelKey before
            // they are joined.
            tvWs.setText(data.getWs_min() == data.getWs_max() ? String.format(itemView.getContext().getString(R.string.book_ws_level), " " + ReadingLevelUtil.getBookLevelKey(data.getWs_max()))
                    : String.format(itemView.getContext().getString(R.string.book_ws_level), " " +
                    ReadingLevelUtil.getBookLevelKey(data.getWs_min()) + "-" + ReadingLevelUtil.getBookLevelKey(data.getWs_max())));

            // The adapter is re-attached on every bind and then refilled with this level's books.
            rvBooks.setAdapter(bookAdapter);

            // 初始化书籍列表
            bookAdapter.setList(data.getPicBook());
            // The favorite listener's argument is the book id, which is forwarded as the second
            // argument of onLevelClick.
            bookAdapter.setListener(position1 -> onLevelClick(data, position1));
            bookAdapter.setItemClickListener((view, viewType, item, position3) -> onBookClick(view, viewType, item, position3));
        }

        private void onBookClick(View view, int viewType, Object item, int position) {
            // A repeat tap on the same view id within ClickThrottle's long interval is dropped
            // before any sound or callback.
            if (ClickThrottle.isRepeatClickLong(view.getId())) {
                return;
            }
            SoundPlayer.getInstance().playTouchSound();
            PicBookBean data = (PicBookBean) item;
            // Only a lock value of exactly 1 routes to onLockedBookClick; any other value opens
            // the book by its id.
            if (data.getLock() == 1) {
                listener.onLockedBookClick();
            } else {
                listener.onBookClick(data.getId());
            }
        }

        private void onLevelClick(ResultBean data, int position) {
            SoundPlayer.getInstance().playTouchSound();
            listener.onLevelClick(data.getLevel_id(), position);
        }
    }
}
