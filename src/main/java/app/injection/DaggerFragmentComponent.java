/*
 * Wires a MessagePresenter into a MessageFragment. Builder.build checks that a view and an app
 * component were set and passes them to the private constructor, whose initialize step assigns the
 * nine provider fields in dependency order. inject is the only way out. Its first call makes the
 * presenter, and later calls on the same component reuse it. The fields are written once, during
 * construction, and are only read afterwards.
 */
package app.injection;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.MessageModel;
import com.zendavo.bedakid.mvp.model.MessageModelMembersInjector;
import com.zendavo.bedakid.mvp.presenter.MessagePresenter;
import com.zendavo.bedakid.mvp.ui.fragment.MessageFragment;
import com.google.gson.Gson;
import app.base.FragmentPresenterInjector;
import app.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.zendavo.bedakid.mvp.contract.MessageView;
import app.presenter.factory.MessagePresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies the message page its MessagePresenter, and the MessageModel behind it, on the pattern of
 * DaggerBookComponent: the app component's providers are asked on every get(), the model and the
 * presenter are built once per component.
 */
public final class DaggerFragmentComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so MessageModelProvider.get runs at most once per component.
   */
  private Provider<MessageModel> messageModelProvider;

  /**
   * Always returns the exact view object given to the Builder.
   */
  private Provider<MessageView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<MessagePresenter> messagePresenterProvider;

  private DaggerFragmentComponent(AppComponent appComponentParam, MessageView viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning comes from the raw Provider cast on messageModelProvider in the
   * presenter step.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final MessageView viewParam) {
    // initialize passes fields rather than locals, so each provider must be assigned before the
    // step that reads it. The three built first feed the model step, and moving them below it
    // would hand null to MessageModelProvider.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.messageModelProvider = DoubleCheck.provider(
        new MessageModelProvider(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // This step must stay last because it reads six fields assigned above. The raw cast drops the
    // type argument of messageModelProvider.
    this.messagePresenterProvider =
        DoubleCheck.provider(
            MessagePresenterFactory.create(
                (Provider) messageModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * Repeated calls, even with different fragments, inject the same presenter held by this
   * component.
   */
  public void inject(MessageFragment messageFragment) {
    FragmentPresenterInjector.injectPresenter(messageFragment, messagePresenterProvider.get());
  }

  /**
   * The setters may be called in any order and more than once, and the last value wins. A setter
   * never called leaves its field null, which build() rejects.
   */
  public static final class Builder {
    private MessageView view;

    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerFragmentComponent build() {
      // A missing view or app component makes build() throw an IllegalStateException naming that
      // type.
      Preconditions.checkBuilderRequirement(view, MessageView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(appComponent, view);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException, before build() is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(MessageView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Builds a MessageModel: the repository manager through the constructor, then Gson and
   * Application through MessageModelMembersInjector.
   */
  private static class MessageModelProvider implements Provider<MessageModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    /**
     * Construction only stores the three providers; nothing is requested until get().
     */
    MessageModelProvider(Provider<IRepositoryManager> repositoryManagerProvider,
        Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      this.repositoryManagerProvider = repositoryManagerProvider;
      this.gsonProvider = gsonProvider;
      this.applicationProvider = applicationProvider;
    }

    @Override
    public MessageModel get() {
      // The repository manager goes in through the constructor, and Gson and Application are set
      // afterwards on the same instance. Each get() on these providers calls the app component's
      // accessor again, and a null result throws there.
      MessageModel instance = new MessageModel(repositoryManagerProvider.get());
      MessageModelMembersInjector.injectGson(instance, gsonProvider.get());
      MessageModelMembersInjector.injectApplication(instance, applicationProvider.get());
      return instance;
    }
  }

  /**
   * Holds only the app component and asks its accessor on every get(), so constructing the
   * provider reads nothing.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from getDataManager() becomes a NullPointerException carrying this message. The
      // five sibling providers below follow the same pattern for their own accessors.
      return Preconditions.checkNotNull(appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.getRxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.getImageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.getAppManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
