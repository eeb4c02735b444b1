/*
 * Lists the units of a book series, one item_study_book_unit row each, with the unit text and a
 * poster image. Each BookUnitsHolder sets two views' visibility from the unit's db_id. When the
 * practise button is tapped on a unit with a nonzero db_id, it builds a StudyBookBean and passes
 * it to the OnBookSelectedListener if one is set.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.http.entity.StudyBookUnitBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

import app.common.SoundPlayer;
import app.common.ImageLoaderHelper;

public class StudyBookUnitAdapter extends BaseAdapter2<StudyBookUnitBean.BookSeriesUnitQueryBean> {
    private OnBookSelectedListener bookSelectedListener;
    private Context context;

    public StudyBookUnitAdapter(Context context, List<StudyBookUnitBean.BookSeriesUnitQueryBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_study_book_unit;
    }

    @NonNull
    @Override
    public BaseViewHolder<StudyBookUnitBean.BookSeriesUnitQueryBean> createViewHolder(@NonNull View view, int viewType) {
        return new BookUnitsHolder(view);
    }

    public void setBookSelectedListener(OnBookSelectedListener bookSelectedListener) {
        this.bookSelectedListener = bookSelectedListener;
    }

    class BookUnitsHolder extends BaseViewHolder<StudyBookUnitBean.BookSeriesUnitQueryBean> {
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.riv_book_poster)
        RoundedImageView rivBookPoster;
        @BindView(R.id.tv_to_practise)
        TextView tvToPractise;
        @BindView(R.id.vs_to_practice)
        View vsToPractice;
        @BindView(R.id.vs_study_book)
        View vsStudyBook;

        public BookUnitsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull StudyBookUnitBean.BookSeriesUnitQueryBean bean, int position) {
            tvBookName.setText(bean.getBook_unit_info());
            // Both lines express the same test, so vsToPractice and vsStudyBook are shown or
            // hidden together: db_id 0 shows both, and any other value hides both.
            vsToPractice.setVisibility(bean.getDb_id() == 0 ? View.VISIBLE : View.GONE);
            vsStudyBook.setVisibility(bean.getDb_id() != 0 ? View.GONE : View.VISIBLE);

            // The poster field is appended to a fixed image base path, and a default cover
            // resource is passed along with it to the loader.
            ImageLoaderHelper.getInstance().loadErrorImage(itemView.getContext(),
                    "https://www.images.example/static/img/" + bean.getPoster(), R.mipmap.bff_learn_book_default_cover,rivBookPoster);
            // Set on every bind, so a recycled row acts on the unit it now shows.
            tvToPractise.setOnClickListener(v -> onPractiseClick(bean,v));
        }

        private void onPractiseClick(@NonNull StudyBookUnitBean.BookSeriesUnitQueryBean bean, View v) {
            // A unit whose db_id is 0 ignores the tap entirely, with no sound and no callback.
            if(bean.getDb_id() == 0){
                return;
            }
            SoundPlayer.getInstance().playTouchSound();

            StudyBookBean studyBookBean = new StudyBookBean();
            // The selection is tagged with source type 1 and carries the unit's id, poster and
            // info text as its id, poster and name.
            studyBookBean.setSourceType(1);
            studyBookBean.setId(bean.getBook_unit_id());
            studyBookBean.setBookPoster(bean.getPoster());
            studyBookBean.setBookName(bean.getBook_unit_info());
            // The touch sound has already played, so a tap with no listener set still makes a
            // sound.
            if (bookSelectedListener != null) {
                bookSelectedListener.onBookSelected(studyBookBean);
            }
        }
    }

    public interface OnBookSelectedListener {
        void onBookSelected(StudyBookBean bean);
    }

}
