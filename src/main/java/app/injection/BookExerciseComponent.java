package app.injection;

import com.zendavo.bedakid.mvp.ui.activity.BookExerciseActivity;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseDetailActivity;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseAudioRecordFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseColorFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseFindFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseFinishFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseSelectFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseStrokeFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseTalkFragment;
import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.BookExerciseView;

/**
 * Injection entry points for the book exercise screens: two activities and seven fragments. Each
 * method sets the presenter on the view it is given.
 */
public interface BookExerciseComponent {
    void injectBookExerciseActivity(BookExerciseActivity bookExerciseActivity);

    void injectBookExerciseFinishFragment(BookExerciseFinishFragment bookExerciseFinishFragment);

    void injectBookExerciseDetailActivity(BookExerciseDetailActivity bookExerciseDetailActivity);

    void injectBookExerciseTalkFragment(BookExerciseTalkFragment bookExerciseTalkFragment);

    void injectBookExerciseColorFragment(BookExerciseColorFragment bookExerciseColorFragment);

    void injectBookExerciseFindFragment(BookExerciseFindFragment bookExerciseFindFragment);

    void injectBookExerciseSelectFragment(BookExerciseSelectFragment bookExerciseSelectFragment);

    void injectBookExerciseStrokeFragment(BookExerciseStrokeFragment bookExerciseStrokeFragment);

    void injectBookExerciseAudioRecordFragment(BookExerciseAudioRecordFragment bookExerciseAudioRecordFragment);

    /**
     * Both the app component and the exercise module must be set before build(). The implementing
     * builder rejects a null argument and throws at build() if either is missing.
     */
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        Builder bookExerciseModule(BookExerciseView bookExerciseModule);

        BookExerciseComponent build();
    }
}
