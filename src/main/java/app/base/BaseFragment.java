/*
 * Base fragment that keeps its context between onAttach and onDetach, takes its root view from
 * initView, and builds a fragment-scoped cache on first use. It hands out a lifecycle subject and,
 * in onDestroy, releases the presenter that FragmentPresenterInjector assigns.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.mvp.IPresenter;

public abstract class BaseFragment<P extends IPresenter> extends Fragment
    implements IFragment, FragmentLifecycleable {

  protected final String tag = this.getClass().getSimpleName();
  private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
  /**
   * Non-null only between onAttach and onDetach; set in one and cleared in the other.
   */
  protected Context context; // 上下文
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
    // The cache is built from getActivity(), so the first call has to happen while the fragment is
    // attached.
    if (cache == null) {
      cache = ArmsUtils.obtainAppComponentFromContext(getActivity())
          .getCacheFactory()
          .build(CacheType.FRAGMENT_SCOPE);
    }
    return cache;
  }



  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // initView supplies the root view; a null return leaves the fragment without a UI.
    return initView(inflater, container, savedInstanceState);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // The presenter is released in onDestroy, not onDestroyView, so it outlives view recreation.
      presenter.onDestroy();
    }
    this.presenter = null;
  }





  @Override
  public void onDetach() {
    super.onDetach();
    this.context = null;
  }

  @Override
  @NonNull
  public final Subject<FragmentEvent> getLifecycleSubject() {
    return lifecycleSubject;
  }


}
