/*
 * Shows books grouped by level as a vertical list, and lets the user narrow it with the search box
 * or a filter popup. Searches and confirmed filters go through buildFilterParams, which turns the
 * state fields into the filters map, and then through presenter.getAllBooks(filters). The
 * presenter answers through showBooks, which refills the list and the level selector. filters
 * holds what was last sent, while pendingFilters records the popup's ticks when it closes, so
 * restoreFilterSelection can undo unconfirmed changes on the next open. A second popup shows an
 * image the user can drag and pinch-zoom through onTouch, and EventBus events update favourites or
 * trigger a reload.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.AllBooksBean;
import com.zendavo.bedakid.http.entity.StatusBean;
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.adapter.BookFilterLexileAdapter;
import com.zendavo.bedakid.mvp.ui.adapter.BookLevelAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.BookVipDialog;
import com.zendavo.bedakid.mvp.ui.widget.BookLevelSelector;
import com.zendavo.bedakid.mvp.ui.widget.GridSpacingItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.widget.CustomPopupWindow;

import app.base.BaseActivity;
import app.common.ClickThrottle;
import app.common.LoadingOverlay;
import app.common.ReadingLevelUtil;
import app.common.SoundPlayer;
import app.component.AppComponent;
import com.zendavo.bedakid.mvp.contract.BookView;
import com.zendavo.bedakid.mvp.model.entity.event.BookDetailErrorEvent;
import com.zendavo.bedakid.mvp.model.entity.event.FavStatusChangeEvent;
import app.injection.DaggerBookComponent;
import listener.OnPosClickListener;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and also as the listener for the level selector, the list adapter
 * and the zoomable image in the level popup, so all of those callbacks land on this one instance
 * and share its fields.
 */
public class BookActivity extends BaseActivity<BookPresenter> implements
        BookView, OnPosClickListener, BookLevelAdapter.LevelListener, View.OnTouchListener {

    @BindView(R.id.iv_filter)   ImageView ivFilter;
    @BindView(R.id.tv_level)    TextView tvLevel;
    @BindView(R.id.rv_level_books) RecyclerView rvLevelBooks;
    @BindView(R.id.et_search)   EditText etSearch;
    @BindView(R.id.iv_top)      ImageView ivTop;
    @BindView(R.id.levelSelector) BookLevelSelector levelSelector;

    // 筛选 Filters Map
    Map<String, String> filters = new HashMap<>();

    // 核心变量
    private int selectIndex = 0;
    /**
     * Receives the same entries as levelBooks on each showBooks call; only levelBooks is handed to
     * the adapter and searched by onFavChange.
     */
    private List<AllBooksBean.ResultBean> books;
    /**
     * levelAdapter was built on this exact list object, so the list is cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<AllBooksBean.ResultBean> levelBooks;
    private BookLevelAdapter levelAdapter;

    // 筛选相关变量
    private CustomPopupWindow filterPopup;
    private CustomPopupWindow levelPopup;
    /**
     * Grid labels in display order. The chosen label is passed to
     * ReadingLevelUtil.parseScoreRange, and restoreFilterSelection finds a label again by
     * rebuilding "min-maxL" from the stored bounds, so labels need to keep that form; the first
     * label is matched by a min of 0 instead.
     */
    private String[] lexile_range = {"≤200L", "190-530L", "420-650L", "520-820L", "740-920L","830-1010L","910-1125L","990-1265L","1135-1390L"};

    private BookFilterLexileAdapter lexileAdapter;
    /**
     * Twenty-seven entries mapped onto the slider; LexileSeekListener and restoreFilterSelection
     * both use 26 as the last index, so a change in length has to be matched there.
     */
    private String[] reading_level = {"aa", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Package-private because LexileSeekListener writes it directly while the slider moves; an
     * empty value means no reading filter is sent.
     */
    String readingFilter;
    private String lexileFilter;
    private String searchTitle;
    /**
     * Starts at -1, resetFilters sets it to 0, and a search sets it to
     * ReadingLevelUtil.getBookLevelCode's result; only values above 0 become the ws_level filter.
     */
    private int wsLevel = -1;
    /**
     * Tick states: 1 means ticked and -1 means unticked, with 0 before first use;
     * buildFilterParams and commitFilterState only test for > 0, so 0 and -1 behave alike.
     */
    private int readedState;
    private int audioedState;
    private int testedState;
    /**
     * 1 or 2 for the two exclusive options, -1 (or the initial 0) for neither; a positive value is
     * sent as it is.
     */
    private int pbType;

    // 筛选pop中的勾选控件
    private TextView readedText; // 是否阅读文本
    private boolean readedSelected;  // 是否阅读
    private TextView audioedText; //是否听读
    private boolean audioedSelected; // 是否听读
    private TextView testedText;    //是否测试
    private boolean testedSelected;  //是否测试
    private TextView pbTypeOneText; // pbType 为 1 的选项文本
    private boolean pbTypeOneSelected; // pbType 为 1 是否选中
    private TextView pbTypeTwoText;  // pbType 为 2 的选项文本
    private boolean pbTypeTwoSelected; // pbType 为 2 是否选中
    /**
     * Holds the same key/value form as filters, so the two maps can be compared entry by entry.
     * Example: ticking "read" and closing without confirming leaves readed=0 here but not in
     * filters, so the next open unticks it.
     */
    private final Map<String, String> pendingFilters = new HashMap<>();  // 暂时存储筛选的集合

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection must have set presenter before initData runs, because initData calls
        // presenter.getAllBooks.
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .bookModule(this)
                .build()
                .injectBookActivity(this);
    }

    //设置布局
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // HIDE_NAVIGATION together with IMMERSIVE keeps the navigation bar hidden until the user
        // swipes from the screen edge, instead of bringing it back on the first touch.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 隐藏导航栏（沉浸模式）
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);
        return R.layout.activity_book;
    }

    //点击事件
    @OnClick({R.id.iv_back, R.id.tv_level, R.id.iv_top, R.id.iv_filter, R.id.iv_action})
    public void onClick(@NonNull View v) {
        // Returns before the touch sound when ClickThrottle reports a repeat tap on the same id,
        // so a double tap does not open a popup or an activity twice.
        if (ClickThrottle.isRepeatClickLong(v.getId())) return;
        SoundPlayer.getInstance().playTouchSound();
        switch (v.getId()) {
            case R.id.iv_back:
                // 返回
                closeActivity();
                break;
            case R.id.tv_level:
                // 显示级别
                showLevelPopup();
                break;
            case R.id.iv_top:
                // 置顶
                rvLevelBooks.scrollToPosition(0);
                break;
            case R.id.iv_filter:
                // 显示筛选
                showFilterPopup();
                break;
            case R.id.iv_action:
                // 跳转到我的书籍页面
                ArmsUtils.startActivity(MyBookActivity.class);
                break;
            // These filter-popup ids are not listed in @OnClick; setupFilterPopup attaches this
            // method to them. A tick only flips local state and the view's selected look, and
            // nothing is sent until confirm calls buildFilterParams.
            case R.id.tv_is_read:
                readedSelected = !readedSelected;
                readedText.setSelected(readedSelected);
                if (readedSelected) {
                    readedState = 1;
                } else {
                    readedState = -1;
                }
                break;
            case R.id.tv_is_audio:
                audioedSelected = !audioedSelected;
                audioedText.setSelected(audioedSelected);
                if (audioedSelected) {
                    audioedState = 1;
                } else {
                    audioedState = -1;
                }
                break;
            case R.id.tv_is_test:
                testedSelected = !testedSelected;
                testedText.setSelected(testedSelected);
                if (testedSelected) {
                    testedState = 1;
                } else {
                    testedState = -1;
                }
                break;
            // The two pbType options act like radio buttons that can also be cleared. Example:
            // with one on, tapping two turns one off and sets pbType to 2; tapping two again
            // leaves pbType at -1.
            case R.id.tv_pb_one:
                pbTypeOneSelected = !pbTypeOneSelected;
                pbTypeOneText.setSelected(pbTypeOneSelected);
                if (pbTypeOneSelected) {
                    pbTypeTwoSelected = false;
                    pbTypeTwoText.setSelected(false);
                }
                if (pbTypeOneSelected) {
                    pbType = 1;
                } else {
                    pbType = -1;
                }
                break;
            case R.id.tv_pb_two:
                pbTypeTwoSelected = !pbTypeTwoSelected;
                pbTypeTwoText.setSelected(pbTypeTwoSelected);
                if (pbTypeTwoSelected) {
                    pbTypeOneSelected = false;
                    pbTypeOneText.setSelected(false);
                }
                if (pbTypeTwoSelected) {
                    pbType = 2;
                } else {
                    pbType = -1;
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 数据集合
        books = new ArrayList<>();
        levelBooks = new ArrayList<>();

        // A tap on the level selector scrolls the list to that level through onPosClick.
        levelSelector.setOnPosClickListener(this);
        // 列表适配器
        levelAdapter = new BookLevelAdapter(levelBooks);
        levelAdapter.setListener(this);
        rvLevelBooks.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 16 dp gap under every level row, converted to pixels with the application
        // context.
        rvLevelBooks.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ArmsUtils.dip2px(BookActivity.this.getApplication(), 16.0F);
            }
        });
        rvLevelBooks.setAdapter(levelAdapter);

        // 列表监听 显示或隐藏滚动至顶部的按钮
        rvLevelBooks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the first level has scrolled fully out of
                // view. It hides at index 0, and also at NO_POSITION (-1) when the list is empty.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvLevelBooks.getLayoutManager();
                int firstVisible = layoutManager.findFirstVisibleItemPosition();

                ivTop.setVisibility(firstVisible >= 1 ? View.VISIBLE : View.GONE);
            }
        });

        // Only the keyboard's search action with non-empty text runs a query; the listener returns
        // true for every action, so the keyboard's default handling is always consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoundPlayer.getInstance().playTouchSound();
                String text = etSearch.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // A non-zero code makes this a level search and drops the title. A code of 0
                    // turns the text into a title search, and ws_level then stays out of the
                    // filters. The popup's other states are kept, so a search combines with them.
                    wsLevel = ReadingLevelUtil.getBookLevelCode(text);
                    if (wsLevel == 0) {
                        searchTitle = text;
                    } else {
                        searchTitle = "";
                    }
                    buildFilterParams();
                    presenter.getAllBooks(filters);
                    // Hides the keyboard only after the query has been sent.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }
            return true;
        });

        // 数据接入
        presenter.getAllBooks(filters);
    }

    @Override
    public void showLoading() {
        LoadingOverlay.getInstance().showFullScreen();
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.getInstance().hideOverlay();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }


    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity is destroyed would leak its window, so both are
        // dismissed; setting them to null drops their content views, whose listeners point back at
        // this activity.
        if (filterPopup != null) {
            filterPopup.dismiss();
            filterPopup = null;
        }
        if (levelPopup != null) {
            levelPopup.dismiss();
            levelPopup = null;
        }
    }

    @Override
    public void showBooks(AllBooksBean books) {
        // The search box is emptied on every result, but searchTitle and wsLevel stay as they were
        // until the next search or reset.
        etSearch.setText("");
        etSearch.clearFocus();
        // The parameter shadows the books field, which is why the field is written as this.books.
        List<AllBooksBean.ResultBean> resultBeanList = books.getResult();
        this.books.clear();
        this.books.addAll(resultBeanList);

        levelSelector.setLevelNum(resultBeanList);

        levelBooks.clear();
        levelBooks.addAll(resultBeanList);
        // The adapter is refreshed before the empty check, so an empty result still clears the old
        // rows.
        levelAdapter.notifyDataSetChanged();

        if (resultBeanList.isEmpty()) {
            return;
        }
        // Reselection is skipped when the new result has no level at selectIndex, because that
        // index would point past the end.
        if (selectIndex < resultBeanList.size()) {
            levelSelector.setSelectIndex(selectIndex);
            rvLevelBooks.scrollToPosition(selectIndex);
        }
    }

    @Override
    public void onPosClick(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvLevelBooks.getLayoutManager();
        // An offset of 0 puts the chosen level's top edge at the top of the list, whereas
        // scrollToPosition only scrolls as far as needed to make the level visible. ivTop is set
        // here by its own rule: positions 0 and 1 hide it.
        layoutManager.scrollToPositionWithOffset(position, 0);
        ivTop.setVisibility(position <= 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLevelClick(int levelId, int pbId) {
        // The outcome comes back through onFavoriteChanged.
        presenter.switchFavorite(levelId, pbId);
    }

    @Override
    public void onBookClick(int pbId) {
        // The detail screen gets the book id under "intent_key" and "to_next" set to true.
        Intent intent = new Intent(this, BookDetailActivity.class);
        intent.putExtra("intent_key", pbId);
        intent.putExtra("to_next", true);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onLockedBookClick() {
        // A locked book only opens the VIP dialog; no screen is opened.
        new BookVipDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * 书籍收藏或取消收藏回调
     */
    //需要订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavChange(FavStatusChangeEvent event) {
        // Stops at the first level whose level_id matches the event, updates the matching book's
        // favorite flag, and then stops the search. A level or book that is not in the current
        // list is ignored, but the whole adapter is refreshed in every case.
        for (int i = 0; i < levelBooks.size(); i++) {
            AllBooksBean.ResultBean resultBean = levelBooks.get(i);
            if (resultBean.getLevel_id() != event.getLevel()) continue;
            List<AllBooksBean.ResultBean.PicBookBean> picBook = resultBean.getPicBook();
            for (int j = 0; j < picBook.size(); j++) {
                AllBooksBean.ResultBean.PicBookBean book = picBook.get(j);
                if (book.getId() != event.getId()) continue;
                book.setFavorite(event.getFav());
                break;
            }
            break;
        }
        levelAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(BookDetailErrorEvent event) {
        // Any BookDetailErrorEvent reloads with the currently applied filters.
        presenter.getAllBooks(filters);
    }

    // 缩放处理变量
    private Matrix matrix = new Matrix();
    /**
     * Holds the matrix at the start of the current drag or pinch. Each MOVE rebuilds matrix from
     * it, so the transform is always measured from where the gesture began and is not built up
     * event by event.
     */
    private Matrix savedMatrix = new Matrix();
    // 不同状态的表示：
    private int touchMode = 0;      // 初始状态
    private static final int TOUCH_DOWN_ONE = 1;  // 第一个手指按下
    private static final int TOUCH_DOWN_MANY = 2;  // 第二个手指按下
    private PointF startPoint = new PointF();   // 触碰点
    private PointF midPoint = new PointF();      // 两指中点
    /**
     * Records the finger spacing when the second finger went down. newDist / oldDist is the zoom
     * factor: a spacing that grows from 100 px to 150 px scales by 1.5.
     */
    private float oldDist = 1f;       // 初始两指距离

    /**
     * 图片缩放功能
     *
     * @param v     视图
     * @param event 动作事件
     * @return 是否进行事件处理
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast relies on this listener being attached only to the ImageView set up in
        // setupLevelPopup. The MATRIX scale type is needed for setImageMatrix to have any effect.
        ImageView viewById = (ImageView) v;
        //ImageView的翻译：可以显示任何图片资源（res 以及 Uri），它同样也可以对图片做缩放以及着色处理。
        //ImageView 只对drawable做处理
        viewById.setScaleType(ImageView.ScaleType.MATRIX);

        switch (event.getAction() & MotionEvent.ACTION_MASK) { // 去掉触摸点索引位
            case MotionEvent.ACTION_DOWN:
                //Ⅰ 获取图片当前的matrix----------------------------------
                matrix.set(viewById.getImageMatrix());

                //Ⅱ 存取matrix,startPoint.
                //将当前的矩阵保存到 savedMatrix
                savedMatrix.set(matrix);
                //记录触碰点到 startPoint
                startPoint.set(event.getX(), event.getY());  // 获取触碰点

                //Ⅲ 记录触碰点数量为 TOUCH_DOWN_ONE
                touchMode = TOUCH_DOWN_ONE;

                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                //Ⅰ 获取初始两点间距--------
                oldDist = spacing(event);

                //Ⅱ 两点间距大于10时，获取中点--
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint = midPoint(event);
                    touchMode = TOUCH_DOWN_MANY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A one-finger move translates the image by the total offset from startPoint.
                // Example: a finger that went down at (100,100) and is now at (130,80) moves the
                // image by (30,-20).
                if (touchMode == TOUCH_DOWN_ONE) { // 移动图片
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY()
                            - startPoint.y); // 存下平移值
                } else if (touchMode == TOUCH_DOWN_MANY) { // 缩放
                    float newDist = spacing(event);
                    // Frames where the fingers are within 10 px of each other are skipped, and the
                    // last applied scale is kept.
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float tScale = newDist / oldDist;
                        matrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                    }
                }
                break;
            // Lifting any finger ends the gesture; after a pinch, the finger still down does not
            // pan until a fresh ACTION_DOWN.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
        }
        // The matrix is applied after every event, even those that leave it unchanged. Returning
        // true consumes the stream, so the MOVE and UP events keep arriving.
        viewById.setImageMatrix(matrix);
        return true;
    }

    @Override
    public void onFavoriteChanged(int pos, int id, StatusBean info) {
        // Only the status code picks the message: 0 shows the success string and any other value
        // shows the failure string.
        showMessage(getString(info.getStatus() == 0 ? R.string.status_success : R.string.status_failed));
    }

    /**
     * 计算两点之间的距离
     *
     * @param event 动作事件
     * @return 两点之间的距离
     */
    private float spacing(MotionEvent event) {
        //Ⅰ 获取第1个触碰点x坐标与第2个触碰点x坐标的差值------------
        float x = event.getX(0) - event.getX(1);
        //Ⅱ 获取第1个触碰点y坐标与第2个触碰点y坐标的差值-----------
        float y = event.getY(0) - event.getY(1);
        //Ⅲ 开平方两点间距离点-------
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算事件中心点
     *
     * @param event 动作事件
     * @return 触碰点的中心点
     */
    private PointF midPoint(MotionEvent event) {
        //Ⅰ 新建名称为 point 的点------
        PointF point = new PointF();
        //Ⅱ 获取第1个触碰点x坐标与第2个触碰点x坐标之和----
        float x = event.getX(0) + event.getX(1);
        //Ⅲ 获取第1个触碰点y坐标与第2个触碰点y坐标之和----
        float y = event.getY(0) + event.getY(1);
        // Halving the coordinate sums gives the pinch centre, which postScale uses as the fixed
        // point. Example: fingers at (100,200) and (300,400) give (200,300).
        point.set(x / 2, y / 2);
        return point;
    }

    /**
     * 筛选弹窗初始化
     */
    private void showFilterPopup() {
        // The popup and its views are built once and then reused, so ticks, the grid selection and
        // the slider keep their state between openings. That lasting state is why
        // restoreFilterSelection is needed.
        if (filterPopup == null) {

            // 布局缓存
            View view = CustomPopupWindow.inflateView(this, R.layout.pop_book_filter);
            // 弹窗
            filterPopup = CustomPopupWindow.builder()
                    .contentView(view)
                    .customListener(contentView -> setupFilterPopup(view, contentView))
                    .isWrap(false)
                    .build();
            // Runs on every dismissal, whether by confirm, the close icon or any other way, so
            // pendingFilters records the ticks as they stood at closing time.
            filterPopup.setOnDismissListener(this::commitFilterState);
        }
        // Restore runs whenever either map has entries.
        if (!filters.isEmpty() || !pendingFilters.isEmpty()) {
            restoreFilterSelection();
        }
        filterPopup.show();
    }

    private void setupFilterPopup(View popupView, View view) {
        // The lists keep the same indexes as lexile_range and reading_level, which
        // restoreFilterSelection relies on.
        List<String> lexileRangeList = Arrays.asList(lexile_range);
        List<String> readingLevelList = Arrays.asList(reading_level);

        lexileAdapter = new BookFilterLexileAdapter(lexileRangeList);
        // A tap only marks the cell. The adapter reports the index back through the listener
        // below, which stores the label in lexileFilter.
        lexileAdapter.setItemClickListener((itemView, viewType, data, position) -> onLexileItemClick(itemView, viewType, data, position));
        lexileAdapter.setListener(index -> onLexileSelected(lexileRangeList, index));

        // 标记未读
        readedText = view.findViewById(R.id.tv_is_read);
        // 标记未听
        audioedText = view.findViewById(R.id.tv_is_audio);
        // 标记未测
        testedText = view.findViewById(R.id.tv_is_test);
        // pbType 1
        pbTypeOneText = view.findViewById(R.id.tv_pb_one);
        // pbType 2
        pbTypeTwoText = view.findViewById(R.id.tv_pb_two);
        // 等级滑块
        SeekBar seekBar = view.findViewById(R.id.filter_reading_search_bar);
        // 等级文本
        TextView valueText = view.findViewById(R.id.reading_search);
        // 等级文本所在布局
        ConstraintLayout layout = view.findViewById(R.id.rv);

        readedText.setOnClickListener(this::onClick);
        audioedText.setOnClickListener(this::onClick);
        testedText.setOnClickListener(this::onClick);
        pbTypeOneText.setOnClickListener(this::onClick);
        pbTypeTwoText.setOnClickListener(this::onClick);
        // Reset needs the slider, its label and the level list to put them back to the first
        // level.
        view.findViewById(R.id.tv_reset).setOnClickListener(v -> onResetClick(seekBar, valueText, readingLevelList, v));
        RecyclerView recyclerView = popupView.findViewById(R.id.rv_lexile_search);
        // Uses four columns, and the grid never scrolls by itself.
        recyclerView.setLayoutManager(new NonScrollingGridLayoutManager(this, this, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ArmsUtils.dip2px(this, 10.0F),
                ArmsUtils.dip2px(this, 18.0F)));
        recyclerView.setAdapter(lexileAdapter);

        valueText.setText(readingLevelList.get(0));
        // The listener writes readingFilter on the activity directly as the slider moves.
        seekBar.setOnSeekBarChangeListener(new LexileSeekListener(this, layout, valueText, readingLevelList));
        // Confirm sends the query; the close icon only dismisses.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> onFilterConfirm(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onFilterCancel(v));
    }

    /**
     * 弹窗: 每个条目的点击响应
     *
     * @param view             条目的视图
     * @param viewType         视图类型
     * @param data             数据
     * @param layoutPosition   位置
     */
    private void onLexileItemClick(View view, int viewType, Object data, int layoutPosition) {
        SoundPlayer.getInstance().playTouchSound();
        // Only marks the cell; lexileFilter is set when the adapter calls the listener registered
        // in setupFilterPopup.
        lexileAdapter.setSelectedPosition(layoutPosition);
    }

    /**
     * 弹窗: 蓝思值条目被选中后, 获取蓝思范围文本并记录
     *
     * @param lexileRangeList 蓝思范围列表
     * @param index           当前选中的下标
     */
    private void onLexileSelected(List<String> lexileRangeList, int index) {
        // Example: index 2 gives "420-650L". A negative index clears the lexile filter.
        lexileFilter = index >= 0 ? lexileRangeList.get(index) : "";
    }

    /**
     * 弹窗: 重置按钮点击后, 重置 "是否阅读、是否听读、是否测试、难度等级、蓝思范围" 等筛选选项
     *
     * @param seekBar       等级选择拉条
     * @param valueText     等级标记文本
     * @param readingLevels 等级列表
     * @param v             视图
     */
    private void onResetClick(SeekBar seekBar, TextView valueText, List<String> readingLevels, View v) {
        SoundPlayer.getInstance().playTouchSound();
        // resetFilters also empties filters, so the applied set is cleared at once, but no request
        // is sent until confirm.
        resetFilters();
        seekBar.setProgress(0);
        valueText.setText(readingLevels.get(0));
        // icon_xlevel is the same background LexileSeekListener shows at progress 0.
        valueText.setBackgroundResource(R.mipmap.icon_xlevel);
        readedText.setSelected(false);
        audioedText.setSelected(false);
        testedText.setSelected(false);
        pbTypeOneText.setSelected(false);
        pbTypeTwoText.setSelected(false);
        // Position -1 removes the grid selection.
        lexileAdapter.setSelectedPosition(-1);
    }

    /**
     * 弹窗: 确定选择按钮点击事件处理
     *
     * @param v 视图
     */
    private void onFilterConfirm(View v) {
        SoundPlayer.getInstance().playTouchSound();
        // The filters are rebuilt and sent before dismiss, so commitFilterState, which runs on
        // dismiss, sets the filter icon from the new filters.
        buildFilterParams();
        presenter.getAllBooks(filters);
        filterPopup.dismiss();
    }

    /**
     * 弹窗: 取消选择按钮点击处理
     *
     * @param v 视图
     */
    private void onFilterCancel(View v) {
        SoundPlayer.getInstance().playTouchSound();
        // Closing leaves filters as they are; the ticks left in the popup are recorded on dismiss
        // and undone on the next open.
        filterPopup.dismiss();
    }


    /**
     * 根据当前筛选状态组建筛选参数
     */
    private void buildFilterParams() {
        // Each key is either set or removed, so filters mirrors the current state and no key from
        // an earlier query lingers. A ticked box sends the value "0".
        if (readedState > 0) {
            filters.put("readed", String.valueOf(0));
        } else {
            filters.remove("readed");
        }
        if (audioedState > 0) {
            filters.put("audioed", String.valueOf(0));
        } else {
            filters.remove("audioed");
        }
        if (testedState > 0) {
            filters.put("tested", String.valueOf(0));
        } else {
            filters.remove("tested");
        }
        if (pbType > 0) {
            filters.put("pbType", String.valueOf(pbType));
        } else {
            filters.remove("pbType");
        }
        if (!TextUtils.isEmpty(lexileFilter)) {
            // parseScoreRange turns the chosen label into a pair whose first and second values are
            // sent as lexile_min and lexile_max.
            int[] scoreRange = ReadingLevelUtil.parseScoreRange(lexileFilter);
            filters.put("lexile_min", String.valueOf(scoreRange[0]));
            filters.put("lexile_max", String.valueOf(scoreRange[1]));
        } else {
            filters.remove("lexile_min");
            filters.remove("lexile_max");
        }
        if (!TextUtils.isEmpty(readingFilter)) {
            filters.put("reading", readingFilter);
        } else {
            filters.remove("reading");
        }
        if (wsLevel > 0) {
            filters.put("ws_level", String.valueOf(wsLevel));
        } else {
            filters.remove("ws_level");
        }
        if (!TextUtils.isEmpty(searchTitle)) {
            filters.put("title", searchTitle);
        } else {
            filters.remove("title");
        }
    }

    /**
     * 筛选重置: 清除所有筛选状态
     */
    private void resetFilters() {
        // Every field goes to its off value: -1 for the ticks and pbType, empty strings for the
        // text filters and 0 for wsLevel. Each of these fails the positive or non-empty tests in
        // buildFilterParams.
        filters.clear();
        readedState = -1;
        audioedState = -1;
        testedState = -1;
        pbType = -1;
        lexileFilter = "";
        readingFilter = "";
        wsLevel = 0;
        searchTitle = "";
        // 重置选中状态
        readedSelected = false;
        audioedSelected = false;
        testedSelected = false;
        pbTypeOneSelected = false;
        pbTypeTwoSelected = false;
    }

    /**
     * 恢复筛选弹窗中勾选控件的显示状态
     *
     *   对比 filters 与 pendingFilters：
     *   filters 中有该键且 pendingFilters 中没有或值不同时，按 filters 中的值恢复；
     *   filters 中没有该键而 pendingFilters 中有时，恢复为未筛选状态。
     */
    private void restoreFilterSelection() {
        // Called only from showFilterPopup, after filterPopup has been built.
        View popupView = filterPopup.getContentView();

        // 是否阅读
        if (filters.containsKey("readed")) {
            // If the key was applied but is missing or different in the snapshot, the tick is
            // restored from filters. The "0" that buildFilterParams stores parses back to
            // selected.
            if (!pendingFilters.containsKey("readed") || !pendingFilters.get("readed").equals(filters.get("readed"))) {
                readedSelected = Integer.parseInt(filters.get("readed")) == 0;
                popupView.findViewById(R.id.tv_is_read).setSelected(readedSelected);
                readedState = readedSelected ? 1 : -1;
            }
        } else if (!filters.containsKey("readed") && pendingFilters.containsKey("readed")) {
            readedSelected = false;
            popupView.findViewById(R.id.tv_is_read).setSelected(false);
            readedState = -1;
        }

        //是否听读
        if (filters.containsKey("audioed")) {
            if (!pendingFilters.containsKey("audioed") || !pendingFilters.get("audioed").equals(filters.get("audioed"))) {
                audioedSelected = Integer.parseInt(filters.get("audioed")) == 0;
                popupView.findViewById(R.id.tv_is_audio).setSelected(audioedSelected);
                audioedState = audioedSelected ? 1 : -1;
            }
        } else if (!filters.containsKey("audioed") && pendingFilters.containsKey("audioed")) {
            audioedSelected = false;
            popupView.findViewById(R.id.tv_is_audio).setSelected(false);
            audioedState = -1;
        }

        // 是否测试
        if (filters.containsKey("tested")) {
            if (!pendingFilters.containsKey("tested") || !pendingFilters.get("tested").equals(filters.get("tested"))) {
                testedSelected = Integer.parseInt(filters.get("tested")) == 0;
                popupView.findViewById(R.id.tv_is_test).setSelected(testedSelected);
                testedState = testedSelected ? 1 : -1;
            }
        } else if (!filters.containsKey("tested") && pendingFilters.containsKey("tested")) {
            testedSelected = false;
            popupView.findViewById(R.id.tv_is_test).setSelected(false);
            testedState = -1;
        }

        // pbType 类型
        if (filters.containsKey("pbType")) {
            if (!pendingFilters.containsKey("pbType") || !pendingFilters.get("pbType").equals(filters.get("pbType"))) {
                // Any stored value other than 1 is restored as option 2.
                if (Integer.parseInt(filters.get("pbType")) == 1) {
                    pbTypeOneSelected = true;
                    pbTypeTwoSelected = false;
                    popupView.findViewById(R.id.tv_pb_one).setSelected(true);
                    popupView.findViewById(R.id.tv_pb_two).setSelected(false);
                    pbType = 1;
                } else {
                    pbTypeOneSelected = false;
                    pbTypeTwoSelected = true;
                    popupView.findViewById(R.id.tv_pb_one).setSelected(false);
                    popupView.findViewById(R.id.tv_pb_two).setSelected(true);
                    pbType = 2;
                }
            }
        } else if (!filters.containsKey("pbType") && pendingFilters.containsKey("pbType")) {
            pbTypeOneSelected = false;
            pbTypeTwoSelected = false;
            popupView.findViewById(R.id.tv_pb_one).setSelected(false);
            popupView.findViewById(R.id.tv_pb_two).setSelected(false);
            pbType = -1;
        }
        // 恢复 Lexile 选择
        if (filters.containsKey("lexile_min")) {
            if (!pendingFilters.containsKey("lexile_min") || !pendingFilters.get("lexile_min").equals(filters.get("lexile_min"))) {
                // A lexile_min of 0 is taken as the first range. Other bounds are rebuilt into
                // "min-maxL" and matched against lexile_range: 420 and 650 give "420-650L", which
                // is index 2. A pair that matches no label leaves the grid unchanged.
                if (Integer.parseInt(filters.get("lexile_min")) == 0) {
                    lexileAdapter.setSelectedPosition(0);
                    lexileFilter = lexile_range[0];
                } else {
                    String lexileString = filters.get("lexile_min") + "-" + filters.get("lexile_max") + "L";
                    for (int i = 0; i < lexile_range.length; i++) {
                        if (lexileString.equals(lexile_range[i])) {
                            lexileAdapter.setSelectedPosition(i);
                            lexileFilter = lexile_range[i];
                            break;
                        }
                    }
                }
            }
        } else if (!filters.containsKey("lexile_min") && pendingFilters.containsKey("lexile_min")) {
            lexileAdapter.setSelectedPosition(-1);
            lexileFilter = "";
        }

        // 恢复 Reading Search 选择--------------------------
        SeekBar seekBar = popupView.findViewById(R.id.filter_reading_search_bar);
        if (filters.containsKey("reading")) {
            if (!pendingFilters.containsKey("reading") || !pendingFilters.get("reading").equals(filters.get("reading"))) {
                String readingValue = filters.get("reading");
                for (int i = 0; i < reading_level.length; i++) {
                    if (reading_level[i].equals(readingValue)) {
                        // This reverses the listener's mapping, but integer rounding can land one
                        // level low. Example: index 5 ("E") gives progress 19, which the listener
                        // reads as index 4. Because setProgress can trigger the listener, the
                        // label, background and readingFilter are written after it to restore the
                        // exact level.
                        int progress = i * 100 / 26;
                        seekBar.setProgress(progress);
                        TextView readingSearch = popupView.findViewById(R.id.reading_search);
                        readingSearch.setBackgroundResource(R.mipmap.icon_clevel);
                        readingSearch.setText(reading_level[i]);
                        readingFilter = filters.get("reading");
                        break;
                    }
                }
            }
        } else if (!filters.containsKey("reading") && pendingFilters.containsKey("reading")) {
            // With reading dropped from filters, the slider, label and background go back to their
            // no-level state.
            seekBar.setProgress(0);
            TextView readingSearch = popupView.findViewById(R.id.reading_search);
            readingSearch.setBackgroundResource(R.mipmap.icon_xlevel);
            readingSearch.setText(reading_level[0]);
            readingFilter = "";
        }


        // 清空待处理的筛选条件
        pendingFilters.clear();
    }

    /**
     * 弹窗关闭时, 将当前勾选的筛选状态记录到 pendingFilters, 并刷新筛选按钮的选中状态
     */
    private void commitFilterState() {
        // Keys are only added here; the map is emptied at the end of restoreFilterSelection.
        // Values match what buildFilterParams would send, so the two maps compare with equals.
        if (readedState > 0) {
            pendingFilters.put("readed", String.valueOf(0));
        }
        if (audioedState > 0) {
            pendingFilters.put("audioed", String.valueOf(0));
        }
        if (testedState > 0) {
            pendingFilters.put("tested", String.valueOf(0));
        }
        if (pbType > 0) {
            pendingFilters.put("pbType", String.valueOf(pbType));
        }
        if (!TextUtils.isEmpty(lexileFilter)) {
            int[] range = ReadingLevelUtil.parseScoreRange(lexileFilter);
            pendingFilters.put("lexile_min", String.valueOf(range[0]));
            pendingFilters.put("lexile_max", String.valueOf(range[1]));
        }
        if (!TextUtils.isEmpty(readingFilter)) {
            pendingFilters.put("reading", readingFilter);
        }
        // The filter icon shows as selected while any filter is applied, including a title or
        // level search. Unconfirmed ticks alone do not select it.
        ivFilter.setSelected(!filters.isEmpty());
    }

    /**
     * 级别列表选择弹窗
     */
    private void showLevelPopup() {
        // Built once; setupLevelPopup wires the close button and the zoomable image the first
        // time.
        if (levelPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_book_level, null);
            levelPopup = CustomPopupWindow.builder()
                    .contentView(view)
                    .customListener(this::setupLevelPopup)
                    .isWrap(false)
                    .build();
        }
        // Shows the popup anchored below tvLevel.
        levelPopup.showAsDropDown(tvLevel);
    }

    /**
     * 级别列表选择弹窗
     *
     *   填充弹窗的内容
     */
    private void setupLevelPopup(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissLevelPopup(v));
        // Drag and pinch on the popup's image are handled by this activity's onTouch.
        view.findViewById(R.id.image_view).setOnTouchListener(this);
    }

    /**
     * 弹窗: 关闭级别列表弹窗
     *
     * @param v 点击事件视图
     */
    private void dismissLevelPopup(View v) {
        SoundPlayer.getInstance().playTouchSound();
        levelPopup.dismiss();
    }

}
