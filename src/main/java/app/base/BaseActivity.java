/*
 * Base activity that inflates the layout returned by getLayoutId, binds its views with ButterKnife
 * and then calls initData, so subclasses can rely on views existing in initData whenever a layout
 * was given. It also builds a per-activity cache on first use and hands out a lifecycle subject.
 * In onDestroy it unbinds the views and releases the presenter, which ActivityPresenterInjector
 * assigns from outside.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.ThirdViewUtil;
import com.jess.arms.mvp.IPresenter;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity
    implements IActivity, ActivityLifecycleable {

  protected final String tag = this.getClass().getSimpleName();
  /**
   * BehaviorSubject replays its latest event to each new subscriber; nothing in this class emits
   * to it, it is only handed out by getLifecycleSubject.
   */
  private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
  /**
   * Stays null when getLayoutId returns 0 or throws, because binding happens only after
   * setContentView.
   */
  private Unbinder unbinder;
  private Cache<String, Object> cache;

  /**
   * P层
   */
  @Nullable
  protected P presenter;

  @Override
  public boolean useEventBus() {
    return true;
  }

  // 首次使用时创建页面级缓存
  @Override
  @NonNull
  public synchronized Cache<String, Object> getCache() {
    // The method is synchronized, so two first calls cannot build two caches; the cache is built
    // from this activity's app component with activity scope.
    if (cache == null) {
      cache = ArmsUtils.obtainAppComponentFromContext(this)
          .getCacheFactory()
          .build(CacheType.ACTIVITY_SCOPE);
    }
    return cache;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)  {
    super.onCreate(savedInstanceState);
    // Failures from getLayoutId, setContentView or ButterKnife other than InflateException are
    // printed and swallowed, so initData below still runs.
    try {
      int layoutResID = this.getLayoutId(savedInstanceState);
      // 如果 getLayoutId 返回 0, 则不会调用 setContentView()
      if (layoutResID != 0) {
        setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
      }
    } catch (Exception e) {
      // 布局加载异常直接抛出，其它异常仅打印
      if (e instanceof InflateException) {
        throw e;
      }
      e.printStackTrace();
    }

    // initData runs even when no layout was set or a non-inflate exception was swallowed above.
    initData(savedInstanceState); //将会在 {@link #setContentView} 后被调用
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    View view = ThirdViewUtil.createView(name, context, attrs);
    // Falls back to the default inflation whenever ThirdViewUtil returns null.
    return view == null ? super.onCreateView(name, context, attrs) : view;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinder.EMPTY is ButterKnife's placeholder for a target with no bindings, so there is
    // nothing to unbind.
    if (unbinder != null && unbinder != Unbinder.EMPTY) {
      unbinder.unbind();
    }
    this.unbinder = null;
    // After calling onDestroy the field is cleared, so later code sees null rather than a released
    // presenter.
    if (presenter != null) {
      presenter.onDestroy(); //释放资源
    }
    this.presenter = null;
  }


  @Override
  @NonNull
  public final Subject<ActivityEvent> getLifecycleSubject() {
    return lifecycleSubject;
  }


  @Override public boolean isRxLifecycleEnabled() {
    return true;
  }
}
