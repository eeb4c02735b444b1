/*
 * Provides a horizontal level picker. The constructor inflates a layout into this view, fills a
 * RecyclerView with level numbers through BookLevelNumAdapter, and wires two arrow buttons that
 * page the list. setLevelNum supplies the levels. Tapping an item plays the touch sound, marks
 * that item selected and reports its position to the OnPosClickListener when one is set.
 * setSelectIndex selects and scrolls from code without calling that listener.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.AllBooksBean;
import com.zendavo.bedakid.mvp.ui.adapter.BookLevelNumAdapter;

import listener.OnPosClickListener;

import java.util.ArrayList;
import java.util.List;

import app.common.SoundPlayer;

import com.jess.arms.utils.ArmsUtils;

public class BookLevelSelector extends RelativeLayout {

    private RecyclerView rlLevel;
    private List<Integer> levelList;
    private BookLevelNumAdapter levelAdapter;

    /**
     * May stay null; the item tap handler checks it before calling.
     */
    OnPosClickListener onPosClickListener;

    public BookLevelSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context){
        // Passing this as root attaches the inflated layout directly to this RelativeLayout, which
        // is why the views are found under rootView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.book_levlel_selector,this);
        rlLevel = rootView.findViewById(R.id.rl_level);
        ImageView ivLeft = rootView.findViewById(R.id.iv_left);
        ImageView ivRight = rootView.findViewById(R.id.iv_right);
        levelList = new ArrayList<>();
        levelAdapter = new BookLevelNumAdapter(levelList);
        // The position passed to the listener is the adapter position, which is also the index
        // into levelList.
        levelAdapter.setItemClickListener((view, viewType, data, position) -> {
            SoundPlayer.getInstance().playTouchSound();
            levelAdapter.setSelectedPosition(position);
            if(null != onPosClickListener){
                onPosClickListener.onPosClick(position);
            }
        });
        rlLevel.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        rlLevel.setAdapter(levelAdapter);
        rlLevel.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 8dp on both sides of every item, so adjacent items sit 16dp apart.
                outRect.left = ArmsUtils.dip2px(context,8);
                outRect.right = ArmsUtils.dip2px(context,8);
            }
        });
        ivLeft.setOnClickListener(v -> {
            SoundPlayer.getInstance().playTouchSound();
            // Scrolls back by the list's own visible width, about one page of items; the right
            // arrow mirrors this with a positive width.
            rlLevel.scrollBy(-rlLevel.getWidth(),0);
        });
        ivRight.setOnClickListener(v -> {
            SoundPlayer.getInstance().playTouchSound();
            rlLevel.scrollBy(rlLevel.getWidth(),0);
        });
    }

    //设置数据
    public void setLevelNum(List<AllBooksBean.ResultBean> beanNums){
        // levelList is the same list object handed to the adapter at construction, so it is
        // refilled in place rather than replaced. For example, beans with level ids 1, 2 and 5
        // leave it as [1, 2, 5]. A null argument throws at size().
        if(!levelList.isEmpty()){
            levelList.clear();
        }
        for (int i = 0; i < beanNums.size(); i++) {
            levelList.add(beanNums.get(i).getLevel_id());
        }
        levelAdapter.notifyDataSetChanged();
    }

    public void setOnPosClickListener(OnPosClickListener onPosClickListener){
        this.onPosClickListener = onPosClickListener;
    }

    public void setSelectIndex(int index){
        levelAdapter.setSelectedPosition(index);
        rlLevel.scrollToPosition(index);
    }
}
