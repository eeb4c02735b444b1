/*
 * Shows the teaching goals for one book unit under five tabs, and lets the user pick another book
 * and unit from a popup. initData reads the starting series, book and unit ids from the intent. It
 * fetches a script holding the units' goals as a JSON array, and it loads the series' books and
 * the first page of units for the picker. selectTarget finds the goal entry matching the current
 * book and unit ids, and updateTargetView fills either the text view or the list for the chosen
 * tab. Picker callbacks page through units, switch books and confirm a unit, which selects the
 * goal entry again.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.TeachTargetBean;
import com.zendavo.bedakid.mvp.ui.adapter.TeachTargetAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.BookUnitPickerPopup;
import com.zendavo.bedakid.mvp.ui.widget.TabIndicator;

import app.base.BaseActivity;
import app.common.JsonUtils;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.net.student.StudentApiService;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import app.net.HostRewriteInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.jess.arms.utils.ArmsUtils;

public class TeachTargetActivity extends BaseActivity implements BookUnitPickerPopup.BookUnitPickerListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_target)
    TabIndicator tabTarget;
    @BindView(R.id.tv_target_title)
    TextView tvTargetTitle;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.group_other)
    Group groupOther;
    @BindView(R.id.rv_target)
    RecyclerView rvTarget;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    /**
     * bookId and unitId track the selection: onBookSelected, onUnitConfirmed and a matching
     * selectTarget all overwrite them.
     */
    private int seriesId;
    private int bookId;
    private int unitId;

    /**
     * Both lists only grow by appending; onBookSelected is the only place that clears units.
     */
    private List<CourseBooksBean.BooksBean> books;
    private List<CourseBookUnitsBean.BookUnitsBean> units;

    /**
     * Unit page to request next, starting at 1; each request asks for 10 units.
     */
    private int page = 1;
    /**
     * True while a unit request is pending, so a tap on the switch button does not start a second
     * one.
     */
    private boolean loadingUnits;
    private BookUnitPickerPopup unitPicker;

    /**
     * Backing list for the goal list; updateTargetView refills it in place and then notifies the
     * adapter built from it.
     */
    private List<String> strings ;
    private TeachTargetAdapter adapter;
    /**
     * Goal entries for the units, replaced in one step once the script is parsed; empty until
     * then, so selectTarget matches nothing before the response.
     */
    private List<TeachTargetBean> targets;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each id falls back to 1 when the intent lacks it.
        seriesId = getIntent().getIntExtra("book_series_id", 1);
        bookId = getIntent().getIntExtra("book_id", 1);
        unitId = getIntent().getIntExtra("book_unit_id", 1);

        targets = new ArrayList<>();
        strings = new ArrayList<>();

        tvTitle.setText(getText(R.string.teach_target));

        // The tab order fixes the targetType codes that updateTargetView reads: 0 text, 1 reading
        // skill, 2 learning content, 3 learning target, 4 key words.
        tabTarget.setTabStrings(new ArrayList<String>(){
            {
                add(getString(R.string.text));
                add(getString(R.string.read_skill));
                add(getString(R.string.learn_content));
                add(getString(R.string.learn_target));
                add(getString(R.string.key_word));
            }
        });
        tabTarget.setPosClickListener(this::switchTab);

        rvTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeachTargetAdapter(strings);
        rvTarget.setAdapter(adapter);

        // 1dp borders around each item; only the first item gets a top edge
        rvTarget.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Drawing over the children puts the lines on top of item content; adjacent rows share
            // one 1dp divider because a row's top is covered by the previous row's bottom line.
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.main_light_text));

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // The adapter position, not the child index, decides the top edge, so the top
                    // line stays with the first item after scrolling.
                    int position = parent.getChildAdapterPosition(child);
                    c.drawRect(child.getLeft(), child.getTop(),
                            child.getLeft() + ArmsUtils.dip2px(getApplication(), 1.0f), child.getBottom(), paint);
                    if (position == 0)
                    c.drawRect(child.getLeft(), child.getTop(),
                            child.getRight(), child.getTop() + ArmsUtils.dip2px(getApplication(), 1.0f), paint);
                    c.drawRect(child.getRight() - ArmsUtils.dip2px(getApplication(), 1.0f), child.getTop(),
                            child.getRight(), child.getBottom(), paint);
                    c.drawRect(child.getLeft(), child.getBottom() - ArmsUtils.dip2px(getApplication(), 1.0f),
                            child.getRight(), child.getBottom(), paint);
                }

            }
        });

        // The placeholder host reaches the server that the bedakid.baseUrl setting names.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.kids-school.example/")
                .client(new OkHttpClient.Builder().addInterceptor(new HostRewriteInterceptor()).build()).build();
        StudentApiService service = retrofit.create(StudentApiService.class);
        Call<ResponseBody> call = service.getBookDetailScript();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    // An empty body leaves targets empty, so no goal is shown.
                    if (body == null) return;
                    String returnJs = body.string();
                    // The response is a script; pull out the embedded JSON array
                    Matcher regex = Pattern.compile("\\[[^;]*]").matcher(returnJs);
                    // The greedy class runs from the first '[' to the last ']' before any ';', so
                    // a body such as var a = [{..},{..}]; yields [{..},{..}].
                    if (regex.find()){
                        String regGroup = regex.group();
                        targets = JsonUtils.getInstance().fromJsonList(regGroup,  TeachTargetBean.class);
                        // Uses the ids held when the response arrives, so a unit confirmed in the
                        // picker before then is the one shown.
                        selectTarget(bookId, unitId);
                    }
                } catch (IOException e) {
                    // A read failure is only logged; the screen stays without goals.
                    e.printStackTrace();
                }
            }
            // Network failures are ignored, leaving the goal area empty.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        books = new ArrayList<>();
        units = new ArrayList<>();
        // The picker is created with the books list before loadBooks fills it.
        unitPicker = new BookUnitPickerPopup(this, books);
        loadBooks(seriesId);
    }

    private TeachTargetBean currentTarget;
    /**
     * Selected tab index; 0, the text tab, until a tab is clicked.
     */
    private int targetType;
    private void switchTab(int op){
        SoundPlayer.getInstance().playTouchSound();
        targetType = op;
        updateTargetView();
    }

    private void updateTargetView(){
        // Tabs 2 and 3 show the list and the others show free text. Visibility is set even when no
        // goal entry is current.
        if (2 == targetType || 3 == targetType){
            groupOther.setVisibility(View.GONE);
            rvTarget.setVisibility(View.VISIBLE);
        }else{
            groupOther.setVisibility(View.VISIBLE);
            rvTarget.setVisibility(View.GONE);
        }
        // Before the script loads, or when no entry has matched, only the visibility changes.
        if (currentTarget == null)return;
        switch (targetType){
            case 0:
                tvOther.setText(TextUtils.isEmpty(currentTarget.getGenre()) ? "" : currentTarget.getGenre());
                break;
            case 1:
                tvOther.setText(TextUtils.isEmpty(currentTarget.getSkill()) ? "" : currentTarget.getSkill());
                break;
            case 2:
                // Without contents the list is hidden and emptied, so rows left from the other
                // list tab do not show.
                if (currentTarget.getLearningContents() == null)
                    rvTarget.setVisibility(View.GONE);
                strings.clear();
                if (currentTarget.getLearningContents() != null)
                    strings.addAll(currentTarget.getLearningContents());
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if (currentTarget.getLearningObjectives() == null)
                    rvTarget.setVisibility(View.GONE);
                strings.clear();
                if (currentTarget.getLearningObjectives() != null)
                    strings.addAll(currentTarget.getLearningObjectives());
                adapter.notifyDataSetChanged();
                break;
            case 4:
                // Empty key words or patterns become empty strings, so when both are empty only a
                // newline is shown.
                String keyWords = TextUtils.isEmpty(currentTarget.getKeyWords()) ? "" : currentTarget.getKeyWords();
                String keyPatterns = TextUtils.isEmpty(currentTarget.getKeyPatterns()) ? "" : currentTarget.getKeyPatterns();
                tvOther.setText(keyWords+"\n"+keyPatterns);
                break;
        }
    }

    /**
     * Linear search on book id and unit id together; with no match, currentTarget and the ids keep
     * their previous values.
     */
    private void selectTarget(int bookId, int unitId){
        for (TeachTargetBean target : targets) {
            if (target.getBook_id() == bookId && target.getId() == unitId){
                currentTarget = target;
                this.bookId = target.getBook_id();
                this.unitId = target.getId();
                String bookName = target.getName();
                // The view binding sets this field to null on unbind, so a late network callback
                // skips the UI update.
                if (tvTargetTitle != null){
                    tvTargetTitle.setText(bookName);
                    updateTargetView();
                }
                break;
            }
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Hides the navigation bar in immersive mode before the layout id is returned.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(lp);
        return R.layout.activity_teach_target;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Appends one page of units for the given book to units and pushes the whole list to the
     * picker.
     */
    public void loadUnits(int bookId, int pageNum) {
        loadingUnits = true;
        ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).getDataManager().obtainRetrofitService(StudentApiService.class)
                .getUserBookUnits(bookId, 0, pageNum, 10).compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<CourseBookUnitsBean>(ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).getRxErrorHandler()) {
                    @Override
                    public void onNext(CourseBookUnitsBean bean) {
                        loadingUnits = false;
                        if (bean.getTotal() != null){
                            // Passes the unit count from the first element of the total list to
                            // the picker's load state.
                            unitPicker.updateLoadState(bean.getTotal().get(0).getTotal_num());
                        }
                        units.addAll(bean.getBookUnits());
                        unitPicker.setUnits(units);
                        // Only the first page picks an initial unit: the index of unitId, or 0
                        // when it is absent. For units with ids 5, 7, 9 and unitId 7, the picker
                        // selects index 1.
                        if (pageNum == 1){
                            int selectPos = 0;
                            for (int i = 0; i < units.size(); i++) {
                                if (units.get(i).getId() == unitId){
                                    selectPos = i;
                                    break;
                                }
                            }
                            unitPicker.selectUnit(selectPos);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Clearing the flag lets a later tap on the switch button try again.
                        loadingUnits = false;
                        super.onError(t);
                    }
                });
    }


    @OnClick({R.id.img_back, R.id.iv_switch})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            SoundPlayer.getInstance().playTouchSound();
            if (view.getId() == R.id.img_back) {
                finish();
            }
        }else if (id == R.id.iv_switch){
            // Units load only while the list is empty and no request is pending. The popup opens
            // at once and fills in when the response lands.
            if (units.size() == 0 && !loadingUnits)loadUnits(bookId, page);
            if (unitPicker != null && unitPicker.isShowing()){
                unitPicker.dismiss();
            }else {
                unitPicker.showPopup(ivSwitch);
            }
        }
    }

    /**
     * Requests the series' books in one call and starts the first unit page at once, without
     * waiting for the books.
     */
    public void loadBooks(int seriesId) {
        ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).getDataManager().obtainRetrofitService(StudentApiService.class)
                .getUserBooks(seriesId , 0, 100, 1000).compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<CourseBooksBean>(ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).getRxErrorHandler()) {
                    @Override
                    public void onNext(CourseBooksBean bean) {
                        books.addAll(bean.getBooks());
                        unitPicker.setPageSize(page);
                        // The picker gets this activity as its listener only once books arrive.
                        unitPicker.setListener(TeachTargetActivity.this);
                        // Selects the book matching bookId; with no match the picker's book
                        // selection is left as it is.
                        for (int i = 0; i < books.size(); i++) {
                            if (books.get(i).getId() == bookId){
                                unitPicker.selectBook(i);
                                break;
                            }
                        }
                    }
                });
        // Runs right after subscribing, so units for the intent's book load alongside the books.
        loadUnits(bookId,page);
    }

    @Override
    public void requestMoreUnits() {
        // Advances to the next page; its units are appended after the earlier pages.
        page++;
        unitPicker.setPageSize(page);
        loadUnits(bookId,page);
    }

    @Override
    public void onBookSelected(int curBookPos) {
        // Restarts paging for the new book: page 1, empty lists, then a load whose first-page
        // branch picks unitId's index or 0.
        page = 1;
        units.clear();
        unitPicker.clearUnits();
        unitPicker.setPageSize(page);
        loadUnits(bookId = books.get(curBookPos).getId(), page);
    }

    @Override
    public void onUnitConfirmed(CourseBookUnitsBean.BookUnitsBean unit) {
        // The ids are stored even when no goal entry matches, so later unit loads and selections
        // use them.
        bookId = unit.getBook_id();
        unitId = unit.getId();
        selectTarget(unit.getBook_id(), unit.getId());
    }
}
