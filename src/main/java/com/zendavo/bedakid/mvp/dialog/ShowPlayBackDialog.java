/*
 * Shows a shared dialog with a four-column grid of numbered playback entries and reports the
 * tapped entry's position to a listener. setPlayBackCount and setUpdateInterface are both read
 * only in onCreateView and on tap, so callers set them before show. Tapping an entry does not
 * close the dialog; a separate close view dismisses it. Window styling matches the other dialogs:
 * fixed 300 dp width, dimmed, centred.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.adapter.PlayBackAdapter;
import com.classroomsdk.tools.ScreenScale;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowPlayBackDialog extends DialogFragment {
    /**
     * Receives the zero-based position of the tapped entry.
     */
    private OnSelectPlayback selectPlayback;
    private static ShowPlayBackDialog mInstance;

    public static ShowPlayBackDialog getInstance() {
        synchronized (ShowPlayBackDialog.class) {
            if (mInstance == null) {
                mInstance = new ShowPlayBackDialog();
            }
            return mInstance;
        }
    }


    @BindView(R.id.rv_playback)
    RecyclerView rvPlayback;
    @BindView(R.id.tv_dismmis)
    TextView tvDismmis;
    Unbinder unbinder;
    /**
     * Number of entries to build; zero or a negative value gives an empty grid.
     */
    private int listCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_back_dialog, container, false);
        ScreenScale.scaleView(view, DialogFragment.class.getSimpleName() + view.getId());
        unbinder = ButterKnife.bind(this, view);
        // Four columns: for example, a count of 10 fills rows of 4, 4 and 2.
        rvPlayback.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<String> list=new ArrayList<>();
        for (int i=0;i<listCount;i++){
            // Labels use a 1-based number (i = 0 passes 1) while the position given to the
            // listener stays 0-based.
            list.add(getString(R.string.bd_play_back_num,i+1));
        }
        PlayBackAdapter adapter=new PlayBackAdapter(list);
        // The field is read at tap time, so a listener set after the view is built is still used.
        adapter.setItemClickListener((itemView, viewType, data, position)->selectPlayback.onSelect(position));
        rvPlayback.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = this.getDialog().getWindow();
        this.getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        params.width = ArmsUtils.dip2px(getContext(), 300);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;       //显示的位置
        window.setAttributes(params);
    }



    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the close listener when the view goes away.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_dismmis)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dismmis:
                dismiss();
                break;
        }
    }

    /**
     * Used only when the view is built, so a change while the dialog is showing appears the next
     * time the view is created.
     */
    public void setPlayBackCount(int listCount) {
        this.listCount = listCount;
    }

    public void setUpdateInterface(OnSelectPlayback updateInterface) {
        this.selectPlayback = updateInterface;
    }

    public interface OnSelectPlayback {
        void onSelect(int position);
    }
}
