package app.injection;

import com.zendavo.bedakid.mvp.ui.activity.BookActivity;
import com.zendavo.bedakid.mvp.ui.activity.BookDetailActivity;
import com.zendavo.bedakid.mvp.ui.activity.MyBookActivity;
import com.zendavo.bedakid.mvp.ui.fragment.BookLearnFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookPracticeFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookReadRecordFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookTestFragment;
import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.BookView;

/**
 * Injection entry points for the book screens. Pass each view to the method for its own type,
 * since each method sets that view's presenter.
 */
public interface BookComponent {

    void injectBookTestFragment(BookTestFragment bookTestFragment);

    void injectBookPracticeFragment(BookPracticeFragment bookPracticeFragment);

    void injectBookLearnFragment(BookLearnFragment bookLearnFragment);

    void injectBookDetailActivity(BookDetailActivity bookDetailActivity);

    void injectBookReadRecordFragment(BookReadRecordFragment bookReadRecordFragment);

    void injectMyBookActivity(MyBookActivity myBookActivity);

    void injectBookActivity(BookActivity bookActivity);

    /**
     * build() needs both the app component and the book module to be set first.
     */
    interface Builder {

        Builder appComponent(AppComponent component);

        Builder bookModule(BookView module);

        BookComponent build();
    }

}
