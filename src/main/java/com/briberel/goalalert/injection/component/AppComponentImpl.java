/*
 * Builds the app's object graph from one NetworkModule and supplies dependencies to activities,
 * fragments, views and services. Builder.build checks that a module was set and calls the
 * constructor, which runs initialize once to assign every Provider field in dependency order. Most
 * fields are wrapped in DoubleCheck.provider, so each yields one cached instance for this
 * component. The public inject methods and the two nested components read those fields, while
 * newTeamRepository and newConfigRepository construct a fresh repository on every call.
 * activityComponent and fragmentComponent each return a new nested component that holds its own
 * cached presenter.
 */
package com.briberel.goalalert.injection.component;

import android.content.Context;

import com.google.gson.Gson;
import com.briberel.goalalert.GoalGcmIntentService;
import com.briberel.goalalert.GoalGcmIntentServiceInjector;
import com.briberel.goalalert.RegistrationIntentService;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.SyncAllHelper;
import com.briberel.goalalert.data.SyncAllHelperFactory;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.data.SyncServiceInjector;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.data.sync.HighlightsRepositoryFactory;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.sync.format.TimeManagerFactory;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.league.ConfigRepositoryFactory;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.sync.matches.MatchRepositoryFactory;
import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.data.ranking.RankingRepositoryFactory;
import com.briberel.goalalert.data.sync.schedule.UpdateRepositoryFactory;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.data.score.ScoreRepositoryFactory;
import com.briberel.goalalert.data.speel.SpeelRepository;
import com.briberel.goalalert.data.speel.SpeelRepositoryFactory;
import com.briberel.goalalert.data.stand.StandRepository;
import com.briberel.goalalert.data.stand.StandRepositoryFactory;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.data.team.TeamRepositoryFactory;
import com.briberel.goalalert.injection.module.PreferencesFactory;
import com.briberel.goalalert.injection.module.CdnClientFactory;
import com.briberel.goalalert.injection.module.CdnServiceFactory;
import com.briberel.goalalert.injection.module.ContextFactory;
import com.briberel.goalalert.injection.module.NotificationChannelsFactory;
import com.briberel.goalalert.injection.module.EventBusFactory;
import com.briberel.goalalert.injection.module.GsonFactory;
import com.briberel.goalalert.injection.module.KpnClientFactory;
import com.briberel.goalalert.injection.module.KpnServiceFactory;
import com.briberel.goalalert.injection.module.NetworkModule;
import com.briberel.goalalert.injection.module.PicassoFactory;
import com.briberel.goalalert.support.NotificationChannels;
import com.briberel.goalalert.support.ReviewPrompter;
import com.briberel.goalalert.support.ReviewPrompterFactory;
import com.briberel.goalalert.support.TypefaceCache;
import com.briberel.goalalert.support.TypefaceCacheFactory;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.base.BaseActivityMembersInjector;
import com.briberel.goalalert.ui.base.PushEventPresenter;
import com.briberel.goalalert.ui.base.PushEventPresenterFactory;
import com.briberel.goalalert.ui.baheer.view.BaheerActivityNew;
import com.briberel.goalalert.ui.baheer.view.BaheerActivityNew_MembersInjector;
import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.briberel.goalalert.ui.detail.DetailMatchActivityInjector;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.main.MainPresenter;
import com.briberel.goalalert.ui.main.MainPresenterFactory;
import com.briberel.goalalert.ui.main.VideoViewActivity;
import com.briberel.goalalert.ui.main.VideoViewActivityMembersInjector;
import com.briberel.goalalert.ui.main.goal.MainFragment;
import com.briberel.goalalert.ui.main.goal.MainFragment_MembersInjector;
import com.briberel.goalalert.ui.main.goal.base.TeamListFragment;
import com.briberel.goalalert.ui.main.goal.matches.HighlightsFragment;
import com.briberel.goalalert.ui.main.goal.matches.HighlightsFragment_MembersInjector;
import com.briberel.goalalert.ui.main.goal.topScorers.TopScorersFragment;
import com.briberel.goalalert.ui.main.goal.topScorers.TopScorersFragmentInjector;
import com.briberel.goalalert.ui.main.goal.speel.SpeelschemaAdapter;
import com.briberel.goalalert.ui.main.goal.speel.SpeelschemaFragment;
import com.briberel.goalalert.ui.main.goal.speel.SpeelschemaFragmentInjector;
import com.briberel.goalalert.ui.main.goal.stand.StandAdapter;
import com.briberel.goalalert.ui.main.goal.stand.StandFragment;
import com.briberel.goalalert.ui.main.goal.stand.StandFragment_MembersInjector;
import com.briberel.goalalert.ui.main.goal.topScorers.adapter.RankingAdapter;
import com.briberel.goalalert.ui.main.goal.wedstrijden.MatchesAdapter;
import com.briberel.goalalert.ui.main.goal.wedstrijden.MatchesFragment;
import com.briberel.goalalert.ui.main.goal.wedstrijden.MatchesFragment_MembersInjector;
import com.briberel.goalalert.ui.main.vi.InternationalVideoListFragment;
import com.briberel.goalalert.ui.main.vi.NotificationVideoDrawerView;
import com.briberel.goalalert.ui.main.vi.VideoInternationalFragment;
import com.briberel.goalalert.ui.main.vi.VideoMembersInjector;
import com.briberel.goalalert.ui.main.vi.international.InternationalVideoAdapter;
import com.briberel.goalalert.ui.mutevideo.MutedVideoPresenter;
import com.briberel.goalalert.ui.onboarding.OnBoardingActivity;
import com.briberel.goalalert.ui.onboarding.OnBoardingFragment;
import com.briberel.goalalert.ui.onboarding.OnBoardingMembersInjector;
import com.briberel.goalalert.ui.onboarding.OnBoardingPresenter;
import com.briberel.goalalert.ui.sharing.ShareItemFragment;
import com.briberel.goalalert.ui.sharing.SharingActivity;
import com.briberel.goalalert.ui.sharing.SharingMembersInjector;
import com.briberel.goalalert.ui.splash.SplashPresenter;
import com.briberel.goalalert.ui.splash.SplashPresenterFactory;
import com.briberel.goalalert.ui.splash.SplashScreenActivity;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;
import com.briberel.goalalert.ui.video.GoalVideoPlayerMembersInjector;
import com.briberel.goalalert.ui.views.CustomTabLayout;
import com.briberel.goalalert.ui.views.NotificationHeaderView;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Dependency graph for the app. Each Provider field is assigned once, in initialize, and read by
 * the inject methods below. Some field names do not match their types (applicationProvider holds
 * UserPreferences), so go by the declared type.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<UserPreferences> applicationProvider;

  private Provider<OkHttpClient> okHttpProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ApiKPNService> apiKpnServiceProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<TimeManager> timeManagerProvider;

  private Provider<OkHttpClient> cdnOkHttpProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<ReviewPrompter> reviewPrompterProvider;

  private Provider<TypefaceCache> typefaceCacheProvider;

  private Provider<ApiCDNService> apiCdnServiceProvider;

  /**
   * Passed on to NotificationChannelsFactory, SyncAllHelperFactory and MainPresenterFactory; the
   * public inject methods and the nested activity and fragment helpers call newTeamRepository
   * instead of reading this field.
   */
  private Provider<TeamRepository> teamRepositoryProvider;

  private Provider<NotificationChannels> notificationChannelsProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<SpeelRepository> speelRepositoryProvider;

  private Provider<MatchRepository> matchRepositoryProvider;

  private Provider<HighlightsRepository> highlightsRepositoryProvider;

  private Provider<ScoreRepository> scoreRepositoryProvider;

  private Provider<VideoRepository> videoProvider;

  private Provider<RankingRepository> rankingProvider;

  private Provider<StandRepository> standRepositoryProvider;

  /**
   * SyncAllHelper receives every repository provider; activities get it as their data store, and
   * MainActivity also gets it as its sync helper.
   */
  private Provider<SyncAllHelper> syncProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module before this runs.
   */
  private AppComponentImpl(NetworkModule networkModuleParam) {
    initialize(networkModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories receive Provider references, and DoubleCheck.provider does not call its factory
   * until the first get. A field passed to a factory before it is assigned is captured as null, so
   * the assignments below follow the dependency chain: context and preferences, then clients and
   * Gson, then services, then repositories, then the sync helper.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam) {
    // DoubleCheck.provider caches the first object its factory returns and hands back that same
    // object on every later get. So all injections from this component share one Context.
    this.contextProvider =
        DoubleCheck.provider(new ContextFactory(networkModuleParam));
    this.applicationProvider =
        DoubleCheck.provider(new PreferencesFactory(networkModuleParam));
    // KpnClientFactory takes contextProvider and applicationProvider, so both must be assigned
    // above.
    this.okHttpProvider =
        DoubleCheck.provider(
            new KpnClientFactory(networkModuleParam, contextProvider, applicationProvider));
    this.gsonProvider = DoubleCheck.provider(new GsonFactory(networkModuleParam));
    // Needs okHttpProvider and gsonProvider, both assigned above, so this must follow them.
    this.apiKpnServiceProvider =
        DoubleCheck.provider(new KpnServiceFactory(networkModuleParam, okHttpProvider, gsonProvider));
    this.eventBusProvider = DoubleCheck.provider(new EventBusFactory(networkModuleParam));
    // TimeManager takes the KPN service and the event bus, so it follows both. The video player,
    // the GCM service and both MatchesAdapter types all share this cached instance.
    this.timeManagerProvider = DoubleCheck.provider(new TimeManagerFactory(apiKpnServiceProvider, eventBusProvider));
    // The CDN client is a second OkHttpClient, separate from okHttpProvider. The Picasso provider and
    // ApiCDNService both take this client, not the KPN one.
    this.cdnOkHttpProvider =
        DoubleCheck.provider(
            new CdnClientFactory(networkModuleParam, contextProvider, applicationProvider));
    this.picassoProvider =
        DoubleCheck.provider(new PicassoFactory(networkModuleParam, cdnOkHttpProvider));
    // ReviewPrompter depends only on the preferences provider. Several targets receive this one
    // cached object under different roles, such as review prompter, tracker or video complete
    // tracker.
    this.reviewPrompterProvider =
        DoubleCheck.provider(new ReviewPrompterFactory(applicationProvider));
    // The typeface cache needs only the context. It is shared by CustomTabLayout,
    // DetailMatchActivity, the splash screen and the match and stand adapters.
    this.typefaceCacheProvider = DoubleCheck.provider(new TypefaceCacheFactory(contextProvider));
    // Pairs the CDN client with the same Gson instance the KPN service uses.
    this.apiCdnServiceProvider =
        DoubleCheck.provider(new CdnServiceFactory(networkModuleParam, cdnOkHttpProvider, gsonProvider));
    // Unlike most providers here, this TeamRepositoryFactory is not wrapped in DoubleCheck.provider.
    this.teamRepositoryProvider = new TeamRepositoryFactory(apiCdnServiceProvider, eventBusProvider, applicationProvider);
    // This takes teamRepositoryProvider, so it must come after the TeamRepositoryFactory assignment above.
    this.notificationChannelsProvider =
        DoubleCheck.provider(new NotificationChannelsFactory(networkModuleParam, contextProvider, teamRepositoryProvider, applicationProvider));
    // Not wrapped in DoubleCheck.provider. It reads notificationChannelsProvider and gsonProvider, so both must be assigned
    // before this line.
    this.configRepositoryProvider =
        new ConfigRepositoryFactory(apiKpnServiceProvider, apiCdnServiceProvider, eventBusProvider,applicationProvider, notificationChannelsProvider, gsonProvider);
    // The speel, match, highlights, score, video and ranking repositories all depend on
    // configRepositoryProvider or timeManagerProvider, so they must stay below those two.
    this.speelRepositoryProvider = DoubleCheck.provider(new SpeelRepositoryFactory(apiCdnServiceProvider,configRepositoryProvider, timeManagerProvider,eventBusProvider,applicationProvider));
    // Takes the same inputs as the speel repository but in a different argument order: CDN
    // service, time manager, config, event bus, preferences.
    this.matchRepositoryProvider = DoubleCheck.provider(new MatchRepositoryFactory(apiCdnServiceProvider, timeManagerProvider, configRepositoryProvider, eventBusProvider,applicationProvider));
    this.highlightsRepositoryProvider = DoubleCheck.provider(new HighlightsRepositoryFactory(apiCdnServiceProvider, timeManagerProvider, contextProvider, applicationProvider));
    // The score repository takes matchRepositoryProvider, so it must follow the line
    // above.
    this.scoreRepositoryProvider = DoubleCheck.provider(new ScoreRepositoryFactory(apiCdnServiceProvider, apiKpnServiceProvider,  matchRepositoryProvider, eventBusProvider,applicationProvider));
    // The field is named videoProvider, but it holds a VideoRepository built by
    // UpdateRepositoryFactory. It also needs the time manager, so it must stay below
    // timeManagerProvider.
    this.videoProvider = DoubleCheck.provider(new UpdateRepositoryFactory(contextProvider,apiCdnServiceProvider, apiKpnServiceProvider, eventBusProvider, timeManagerProvider, applicationProvider));
    // Takes configRepositoryProvider, so it must follow that assignment.
    this.rankingProvider = DoubleCheck.provider(new RankingRepositoryFactory(apiCdnServiceProvider,  configRepositoryProvider,eventBusProvider,applicationProvider));
    // Not wrapped in DoubleCheck.provider, like teamRepositoryProvider and configRepositoryProvider.
    this.standRepositoryProvider = new StandRepositoryFactory(apiCdnServiceProvider, eventBusProvider,applicationProvider);
    // SyncAllHelperFactory takes twelve providers, including every repository above, so this must
    // remain the last assignment.
    this.syncProvider = DoubleCheck.provider(new SyncAllHelperFactory(contextProvider,eventBusProvider,teamRepositoryProvider,configRepositoryProvider,matchRepositoryProvider, scoreRepositoryProvider, rankingProvider, standRepositoryProvider, videoProvider,highlightsRepositoryProvider,speelRepositoryProvider,applicationProvider));

  }

  /**
   * Returns a new ActivityComponentImpl on each call, so its pushEventPresenterProvider is not shared
   * between calls.
   */
  @Override
  public ActivityInjector activityComponent() {
    return new ActivityComponentImpl();
  }

  @Override
  public FragmentInjector fragmentComponent() {
    // Like activityComponent, this returns a new FragmentComponentImpl on each call, so each one
    // caches its own MainPresenter.
    return new FragmentComponentImpl();
  }


  /**
   * Each public inject method here delegates to a private helper that sets fields through a
   * members-injector class. The helper returns the same instance, and these void methods discard
   * that return value.
   */
  @Override
  public void injectVideoPlayer(GoalVideoPlayer videoPlayer){
    injectGoalVideoPlayerMembers(videoPlayer);
  }

  @Override
  public void injectTabLayout(CustomTabLayout tabLayout) {
    injectViewMembers(tabLayout);
  }

  @Override
  public void injectSyncService(SyncService service) {
    injectSyncServiceMembers(service);
  }

  @Override
  public void injectNotificationHeader(NotificationHeaderView header) {
    injectNotificationHeaderMembers(header);
  }
  @Override
  public void injectNotificationDrawer(NotificationVideoDrawerView drawerView) {
    injectNotificationDrawerMembers(drawerView);
  }

  @Override
  public void injectGcmService(GoalGcmIntentService intentService) {
    injectGoalGcmIntentServiceMembers(intentService);
  }

  /**
   * Every dependency here comes from a DoubleCheck-wrapped field. The player therefore shares its
   * time manager, KPN service, preferences, Picasso, review prompter and event bus with every
   * other object this component injects.
   */
  private GoalVideoPlayer injectGoalVideoPlayerMembers(GoalVideoPlayer instance){
    GoalVideoPlayerMembersInjector.injectTimeRepository(instance, timeManagerProvider.get());
    GoalVideoPlayerMembersInjector.injectApiService(instance, apiKpnServiceProvider.get());
    GoalVideoPlayerMembersInjector.injectVideoData(instance, applicationProvider.get());
    GoalVideoPlayerMembersInjector.injectAppContext(instance, contextProvider.get());
    GoalVideoPlayerMembersInjector.injectPicasso(instance, picassoProvider.get());
    GoalVideoPlayerMembersInjector.injectReviewPrompter(instance, reviewPrompterProvider.get());
    GoalVideoPlayerMembersInjector.injectEventBus(instance, eventBusProvider.get());

    return instance;
  }


  /**
   * The header gets a new TeamRepository and a new ConfigRepository from the new* helpers on each
   * injection. Only the preferences object is the cached shared one.
   */
  private NotificationHeaderView injectNotificationHeaderMembers(NotificationHeaderView instance){
    com.briberel.goalalert.ui.views.ViewMembersInjector.injectSessionManager(instance, applicationProvider.get());
    com.briberel.goalalert.ui.views.ViewMembersInjector.injectTeamRepository(instance, newTeamRepository());
    com.briberel.goalalert.ui.views.ViewMembersInjector.injectNotificationConfigRepository(instance, newConfigRepository());

    return instance;
  }

  /**
   * The drawer's three dependencies all come from cached providers; preferences are passed in as
   * the screen tracker.
   */
  private NotificationVideoDrawerView injectNotificationDrawerMembers(NotificationVideoDrawerView instance){
    VideoMembersInjector.injectDrawerVideoRepository(instance, videoProvider.get());
    VideoMembersInjector.injectApiService(instance, apiKpnServiceProvider.get());
    VideoMembersInjector.injectDrawerScreenTracker(instance, applicationProvider.get());

    return instance;
  }


  /**
   * CustomTabLayout needs only the cached typeface cache.
   */
  private CustomTabLayout injectViewMembers(CustomTabLayout instance) {
    com.briberel.goalalert.ui.views.ViewMembersInjector.injectFontProvider(instance, typefaceCacheProvider.get());

    return instance;
  }


  /**
   * Builds a new TeamRepository on every call. This is separate from teamRepositoryProvider, which wraps
   * the same constructor inputs through TeamRepositoryFactory.
   */
  private TeamRepository newTeamRepository() {
    // The constructor arguments come from cached providers, so every TeamRepository built here
    // shares one CDN service, event bus and preferences. Only the repository object itself differs
    // between calls.
    return new TeamRepository(this.apiCdnServiceProvider.get(), this.eventBusProvider.get(), this.applicationProvider.get());
  }



  /**
   * Builds a new ConfigRepository on every call, with the same inputs ConfigRepositoryFactory
   * receives in initialize.
   */
  private ConfigRepository newConfigRepository() {
    // Arguments follow the same order as ConfigRepositoryFactory's providers in initialize: KPN
    // service, CDN service, event bus, preferences, notification channels, Gson.
    return new ConfigRepository(this.apiKpnServiceProvider.get(), this.apiCdnServiceProvider.get(), this.eventBusProvider.get(), this.applicationProvider.get(), this.notificationChannelsProvider.get(), this.gsonProvider.get());
  }

  /**
   * SyncService gets a fresh ConfigRepository from newConfigRepository. All its other repositories
   * come from the provider fields.
   */
  private SyncService injectSyncServiceMembers(SyncService instance){
    SyncServiceInjector.injectPreferences(instance, applicationProvider.get());
    SyncServiceInjector.injectApiKpnService(instance, apiKpnServiceProvider.get());
    SyncServiceInjector.injectApiCdnService(instance, apiCdnServiceProvider.get());
    SyncServiceInjector.injectEventBus(instance, eventBusProvider.get());
    SyncServiceInjector.injectSpeelRepository(instance, speelRepositoryProvider.get());
    SyncServiceInjector.injectTeamConfigRepository(instance, newConfigRepository());
    SyncServiceInjector.injectMatchRepository(instance, matchRepositoryProvider.get());
    SyncServiceInjector.injectHighlightsRepository(instance, highlightsRepositoryProvider.get());

    // SyncService receives no TeamRepository or StandRepository; only the repositories listed in
    // this method are set.
    SyncServiceInjector.injectScoreRepository(instance, scoreRepositoryProvider.get());
    SyncServiceInjector.injectVideoRepository(instance, videoProvider.get());
    SyncServiceInjector.injectRankingRepository(instance, rankingProvider.get());
    SyncServiceInjector.injectNotificationChannels(instance, notificationChannelsProvider.get());

    return instance;
  }


  /**
   * Only the ConfigRepository is new for each injection. The time manager, notification channels
   * and preferences are the component-wide cached instances.
   */
  private GoalGcmIntentService injectGoalGcmIntentServiceMembers(GoalGcmIntentService instance) {

    GoalGcmIntentServiceInjector.injectTimeManager(instance, timeManagerProvider.get());
    GoalGcmIntentServiceInjector.injectNotificationChannels(instance, notificationChannelsProvider.get());
    GoalGcmIntentServiceInjector.injectUserPreferences(instance, applicationProvider.get());
    GoalGcmIntentServiceInjector.injectConfigRepository(instance, newConfigRepository());

    return instance;
  }

  /**
   * A non-static inner class, so its helpers read the enclosing component's provider fields and
   * call newTeamRepository and newConfigRepository directly. Its only state of its own is the
   * presenter provider.
   */
  private final class ActivityComponentImpl implements ActivityInjector {


    /**
     * Wrapped in DoubleCheck inside each ActivityComponentImpl, so every activity injected through
     * the same instance receives one shared PushEventPresenter.
     */
    private Provider<PushEventPresenter> pushEventPresenterProvider;

    private ActivityComponentImpl() {
      // The outer fields read here are already assigned, because an ActivityComponentImpl can only
      // be created from a constructed AppComponentImpl, and that constructor has already run
      // initialize.
      this.pushEventPresenterProvider =
          DoubleCheck.provider(new PushEventPresenterFactory(apiCdnServiceProvider, eventBusProvider, applicationProvider));
    }

    @Override
    public void injectSplashActivity(SplashScreenActivity splashScreenActivity){
    injectSplashScreenActivityMembers(splashScreenActivity);
  }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity){
      injectBaseActivityMembers(baseActivity);
    }
    @Override
    public void injectSharingActivity(SharingActivity shareItemFragment){
      injectSharingActivityMembers(shareItemFragment);
    }
    @Override
    public void injectMainActivity(MainActivity mainActivity){
      injectMainActivityMembers(mainActivity);
    }
    @Override
    public void injectVideoViewActivity(VideoViewActivity videoViewActivity){
      injectVideoViewActivityMembers(videoViewActivity);
    }
    @Override
    public void injectBaheerActivity(BaheerActivityNew baheerActivity){
      injectBaheerActivityMembers(baheerActivity);
    }
    @Override
    public void injectDetailMatchActivity(DetailMatchActivity detailMatchActivity){
      injectDetailMatchActivityMembers(detailMatchActivity);
    }
    @Override
    public void injectOnBoardingActivity(OnBoardingActivity detailMatchActivity){
      injectOnBoardingActivityMembers(detailMatchActivity);
    }


    /**
     * Sets the base fields first, then passes a fresh ConfigRepository to injectNavigator.
     */
    private OnBoardingActivity injectOnBoardingActivityMembers(OnBoardingActivity instance){
      injectBaseActivityMembers(instance);
      OnBoardingMembersInjector.injectNavigator(instance, newConfigRepository());

      return instance;
    }


    /**
     * Sets the base fields first, then the activity's own. The adapter and presenter are built
     * anew for each injection through DetailMatchActivityInjector's create methods. The presenter
     * gets a fresh ConfigRepository together with the cached match and score repositories.
     */
    private DetailMatchActivity injectDetailMatchActivityMembers(DetailMatchActivity instance){
      injectBaseActivityMembers(instance);
      DetailMatchActivityInjector.injectUserSession(instance, applicationProvider.get());
      DetailMatchActivityInjector.injectTextStyler(instance, typefaceCacheProvider.get());
      DetailMatchActivityInjector.injectImageLoader(instance, picassoProvider.get());
      DetailMatchActivityInjector.injectReviewPrompter(instance, reviewPrompterProvider.get());
      DetailMatchActivityInjector.injectEventBus(instance, eventBusProvider.get());

      DetailMatchActivityInjector.injectAdapter(instance,
          DetailMatchActivityInjector.createAdapter(applicationProvider.get(), picassoProvider.get()));
      DetailMatchActivityInjector.injectPresenter(instance,
          DetailMatchActivityInjector.createPresenter(contextProvider.get(),
          eventBusProvider.get(),applicationProvider.get(), matchRepositoryProvider.get(), newConfigRepository(),scoreRepositoryProvider.get()  ));
      // reviewPrompterProvider is injected a second time here, into completionReviewPrompter, after
      // the presenter.
      DetailMatchActivityInjector.injectCompletionReviewPrompter(instance, reviewPrompterProvider.get());

      return instance;
    }

    /**
     * MutedVideoPresenter is constructed directly with the cached VideoRepository and KPN service,
     * so each injection gets its own presenter.
     */
    private BaheerActivityNew injectBaheerActivityMembers(BaheerActivityNew instance){
      injectBaseActivityMembers(instance);

      BaheerActivityNew_MembersInjector.injectPresenter(instance,
          new MutedVideoPresenter(videoProvider.get(), apiKpnServiceProvider .get()));

      return instance;
    }

    /**
     * The presenter is built and given its notification channels before it is assigned to the
     * activity. The same cached NotificationChannels object goes to the presenter factory, to the
     * presenter, and to the activity as its tracker.
     */
    private SplashScreenActivity injectSplashScreenActivityMembers(SplashScreenActivity instance) {
      injectBaseActivityMembers(instance);
      SplashPresenterFactory.injectPreferences(instance, applicationProvider.get());

      // The team and config repositories are fresh for each call; every other argument comes from
      // a cached provider.
      final SplashPresenter splashPresenter = SplashPresenterFactory.newSplashPresenter(
          contextProvider.get(),
          apiCdnServiceProvider.get(),
          apiKpnServiceProvider.get(),
      newTeamRepository(),
      newConfigRepository(),
          matchRepositoryProvider.get(),
          timeManagerProvider.get(), eventBusProvider.get(),notificationChannelsProvider.get(),applicationProvider .get());
      SplashPresenterFactory.injectNotificationChannels(splashPresenter, notificationChannelsProvider.get());
      SplashPresenterFactory.injectPresenter(instance, splashPresenter);
      SplashPresenterFactory.injectFontProvider(instance, typefaceCacheProvider.get());
      SplashPresenterFactory.injectTracker(instance, notificationChannelsProvider.get());
      return instance;
    }


    /**
     * Each activity helper in this class except SharingActivity's calls this first.
     * userPreferences is assigned directly, which requires that field to be public on
     * BaseActivity, since it lives in another package.
     */
    private BaseActivity injectBaseActivityMembers(BaseActivity instance) {
      instance.userPreferences = applicationProvider.get();
      BaseActivityMembersInjector.injectCdnService(instance, apiCdnServiceProvider.get());
      BaseActivityMembersInjector.injectDataStore(instance, syncProvider.get());
      // The presenter comes from this ActivityComponentImpl's own cached provider, so it differs
      // between components returned by separate activityComponent calls.
      BaseActivityMembersInjector.injectPushEventPresenter(instance, pushEventPresenterProvider.get());

      return instance;
    }

    /**
     * After the base fields, MainActivity's own fields are set through
     * VideoViewActivityMembersInjector. Because syncProvider is cached, the SyncAllHelper injected
     * here is the same object already set as the base data store.
     */
    private MainActivity injectMainActivityMembers(MainActivity instance) {
      injectBaseActivityMembers(instance);
      VideoViewActivityMembersInjector.injectPicasso(instance, picassoProvider.get());
      VideoViewActivityMembersInjector.injectPreferences(instance, applicationProvider.get());
      VideoViewActivityMembersInjector.injectConfigRepository(instance, newConfigRepository());
      VideoViewActivityMembersInjector.injectVideoRepository(instance, videoProvider.get());
      VideoViewActivityMembersInjector.injectHighlightsRepository(instance, highlightsRepositoryProvider.get());
      VideoViewActivityMembersInjector.injectSyncAllHelper(instance, syncProvider.get());
      VideoViewActivityMembersInjector.injectNotificationChannels(instance, notificationChannelsProvider.get());
      VideoViewActivityMembersInjector.injectEventBus(instance, eventBusProvider.get());
      return instance;
    }

    /**
     * Sets the base fields, then the preferences, event bus and the cached ReviewPrompter passed
     * in as the video complete tracker.
     */
    private VideoViewActivity injectVideoViewActivityMembers(VideoViewActivity instance) {
      injectBaseActivityMembers(instance);

      VideoViewActivityMembersInjector.injectPreferences(instance, applicationProvider.get());
      VideoViewActivityMembersInjector.injectEventBus(instance, eventBusProvider.get());
      VideoViewActivityMembersInjector.injectVideoCompleteTracker(instance, reviewPrompterProvider.get());

      return instance;
    }
    /**
     * Repeats the four base assignments inline before its own fields. apiCdnServiceProvider is
     * injected twice, once as the base CDN service and once through SharingMembersInjector; both
     * yield the same cached service.
     */
    private SharingActivity injectSharingActivityMembers(SharingActivity instance) {
      instance.userPreferences = applicationProvider.get();
      BaseActivityMembersInjector.injectCdnService(instance, apiCdnServiceProvider.get());
      BaseActivityMembersInjector.injectDataStore(instance, syncProvider.get());
      BaseActivityMembersInjector.injectPushEventPresenter(instance, pushEventPresenterProvider.get());
      SharingMembersInjector.injectSession(instance, applicationProvider.get());
      SharingMembersInjector.injectScoreRepository(instance, scoreRepositoryProvider.get());
      // The image repository is a fresh TeamRepository, not one from teamRepositoryProvider.
      SharingMembersInjector.injectImageRepository(instance, newTeamRepository());
      SharingMembersInjector.injectCdnService(instance, apiCdnServiceProvider.get());

      return instance;
    }

    @Override
    public void injectRegistrationService(
        RegistrationIntentService registrationIntentService) {
      injectRegistrationIntentServiceMembers(registrationIntentService);
    }


    /**
     * Uses GoalGcmIntentServiceInjector's methods, and sets only three cached dependencies.
     */
    private RegistrationIntentService injectRegistrationIntentServiceMembers(
        RegistrationIntentService instance) {
      GoalGcmIntentServiceInjector.injectApiService(instance, apiKpnServiceProvider.get());
      GoalGcmIntentServiceInjector.injectEventBus(instance, eventBusProvider.get());
      GoalGcmIntentServiceInjector.injectPreferences(instance, applicationProvider.get());
      return instance;
    }
  }

  /**
   * A non-static inner class that reads the enclosing component's providers. Its only state of its
   * own is the cached MainPresenter provider.
   */
  private final class FragmentComponentImpl implements FragmentInjector {
    /**
     * Wrapped in DoubleCheck inside each FragmentComponentImpl, so it yields one MainPresenter for
     * each component instance.
     */
    private Provider<MainPresenter> getMainPresenterProvider;

    private FragmentComponentImpl() {
      // configRepositoryProvider, teamRepositoryProvider and standRepositoryProvider are unwrapped factories, so
      // what they yield is decided by those factories, not by this provider.
      this.getMainPresenterProvider =
          DoubleCheck.provider(new MainPresenterFactory(configRepositoryProvider,  teamRepositoryProvider,speelRepositoryProvider,standRepositoryProvider,
              rankingProvider,applicationProvider));
    }


    @Override
    public void injectMainFragment(MainFragment mainFragment){
      injectMainFragmentMembers(mainFragment);
    }
    @Override
    public void injectGoalFragment(TeamListFragment goalFragment){
      injectGoalFragmentMembers(goalFragment);
    }
    @Override
    public void injectGoalListFragment(HighlightsFragment goalListFragment){
      injectGoalListFragmentMembers(goalListFragment);
    }
    @Override
    public void injectRankingFragment(TopScorersFragment rankingFragment){
      injectRankingFragmentMembers(rankingFragment);
    }
    @Override
    public void injectSpeelFragment(SpeelschemaFragment speelschemaFragment){
      injectSpeelFragmentMembers(speelschemaFragment);
    }
    @Override
    public void injectStandFragment(StandFragment standingFragment){
      injectStandFragmentMembers(standingFragment);
    }
    @Override
    public void injectMatchFragment(MatchesFragment scheduleFragment){
      injectMatchFragmentMembers(scheduleFragment);
    }
    @Override
    public void injectInternationalVideoListFragment(InternationalVideoListFragment internationalVideoListFragment){
      injectInternationalVideoListFragmentMembers(internationalVideoListFragment);
    }
    @Override
    public void injectVideoInternationalFragment(VideoInternationalFragment videoInternationalFragment){
      injectVideoInternationalFragmentMembers(videoInternationalFragment);
    }

    @Override
    public void injectOnBoardingFragment(OnBoardingFragment videoInternationalFragment){
      injectOnBoardingFragmentMembers(videoInternationalFragment);
    }
    @Override
    public void injectShareItemFragment(ShareItemFragment shareItemFragment){
      injectShareItemFragmentMembers(shareItemFragment);
    }

    /**
     * All three dependencies come from cached providers; preferences are passed in as the screen
     * tracker.
     */
    private VideoInternationalFragment injectVideoInternationalFragmentMembers(VideoInternationalFragment instance){
      VideoMembersInjector.injectFragmentVideoRepository(instance, videoProvider.get());
      VideoMembersInjector.injectFragmentEventBus(instance, eventBusProvider.get());
      VideoMembersInjector.injectFragmentScreenTracker(instance, applicationProvider.get());

      return instance;
    }


    /**
     * A new InternationalVideoAdapter is built for each injection. It shares the cached
     * VideoRepository that is also injected into the fragment itself.
     */
    private InternationalVideoListFragment injectInternationalVideoListFragmentMembers(InternationalVideoListFragment instance){
      VideoMembersInjector.injectListVideoRepository(instance, videoProvider.get());
      VideoMembersInjector.injectListAdapter(instance, new InternationalVideoAdapter (videoProvider.get(),applicationProvider.get(),picassoProvider.get()));
      VideoMembersInjector.injectListScreenTracker(instance, applicationProvider.get());

      return instance;
    }


    private ShareItemFragment injectShareItemFragmentMembers(ShareItemFragment instance){
      SharingMembersInjector.injectPicasso(instance, picassoProvider.get());
      SharingMembersInjector.injectPreferences(instance, applicationProvider.get());

      return instance;
    }

    /**
     * The presenter comes from getMainPresenterProvider, so MainFragments injected through the
     * same FragmentComponentImpl share one MainPresenter.
     */
    private MainFragment injectMainFragmentMembers(MainFragment instance) {
      MainFragment_MembersInjector.injectImageLoader(instance, picassoProvider.get());
      MainFragment_MembersInjector.injectPresenter(instance, getMainPresenterProvider.get());
      MainFragment_MembersInjector.injectAppPreferences(instance, applicationProvider.get());
      return instance;
    }

    private OnBoardingFragment injectOnBoardingFragmentMembers(OnBoardingFragment instance) {
      OnBoardingMembersInjector.injectPicasso(instance, picassoProvider.get());
      // A new OnBoardingPresenter is built on each injection with fresh team and config
      // repositories; its other inputs are cached.
      OnBoardingMembersInjector.injectPresenter(instance, new OnBoardingPresenter(applicationProvider.get(),eventBusProvider.get(),matchRepositoryProvider.get(),contextProvider.get(), newTeamRepository(), newConfigRepository()));
      OnBoardingMembersInjector.injectUserSession(instance, applicationProvider.get());
      return instance;
    }


    private TopScorersFragment injectRankingFragmentMembers(TopScorersFragment instance) {

      // eventBus and appPreferences are assigned directly, so these fields must be public, since
      // the fragment lives in another package. The same pattern is used by the match, highlights,
      // stand, speel and team list helpers.
      instance.eventBus = eventBusProvider.get();
      instance.appPreferences = applicationProvider.get();
      TopScorersFragmentInjector.injectAdapter(instance, new RankingAdapter(contextProvider.get(), picassoProvider.get(), applicationProvider.get()));
      TopScorersFragmentInjector.injectRepository(instance, rankingProvider.get());

      return instance;
    }


    /**
     * TeamListFragment receives only its event bus and preferences.
     */
    private TeamListFragment injectGoalFragmentMembers(TeamListFragment instance) {


      instance.eventBus = eventBusProvider.get();
      instance.appPreferences = applicationProvider.get();
      return instance;
    }

    private HighlightsFragment injectGoalListFragmentMembers(HighlightsFragment instance) {


      instance.eventBus = eventBusProvider.get();
      instance.appPreferences = applicationProvider.get();

      // Written with its full name because the imported MatchesAdapter is the wedstrijden one.
      // Both adapters take the same five arguments here.
      HighlightsFragment_MembersInjector.injectMatchesAdapter(instance,
          new com.briberel.goalalert.ui.main.goal.matches.MatchesAdapter(contextProvider.get(), typefaceCacheProvider.get(), picassoProvider.get(), scoreRepositoryProvider.get(), timeManagerProvider.get()));
      HighlightsFragment_MembersInjector.injectRepository(instance, highlightsRepositoryProvider.get());
      // The cached ReviewPrompter is passed in as the fragment's tracker.
      HighlightsFragment_MembersInjector.injectTracker(instance, reviewPrompterProvider.get());
      HighlightsFragment_MembersInjector.injectAppPreferences(instance, applicationProvider.get());

      return instance;
    }

    private StandFragment injectStandFragmentMembers(StandFragment instance) {


      instance.eventBus = eventBusProvider.get();
      instance.appPreferences = applicationProvider.get();

      // A new StandAdapter is built for each injection from the cached context, Picasso,
      // preferences and typeface cache.
      StandFragment_MembersInjector.injectAdapter(instance, new StandAdapter(contextProvider.get(), picassoProvider.get(), applicationProvider.get(), typefaceCacheProvider.get()));
      // StandFragment receives a fresh TeamRepository, not the one behind teamRepositoryProvider.
      StandFragment_MembersInjector.injectRepository(instance, newTeamRepository());

      return instance;
    }


    private MatchesFragment injectMatchFragmentMembers(MatchesFragment instance) {

      instance.eventBus = eventBusProvider.get();
      instance.appPreferences = applicationProvider.get();

      // This is the imported wedstrijden MatchesAdapter, built new for each injection and backed
      // by the cached score repository and time manager.
      MatchesFragment_MembersInjector.injectMatchesAdapter(instance, new MatchesAdapter(contextProvider.get(), typefaceCacheProvider.get(), picassoProvider.get(), scoreRepositoryProvider.get(), timeManagerProvider.get()));
      MatchesFragment_MembersInjector.injectMatchRepository(instance, matchRepositoryProvider.get());

      return instance;
    }

    private SpeelschemaFragment injectSpeelFragmentMembers(SpeelschemaFragment instance) {

      instance.eventBus = eventBusProvider.get();
      instance.appPreferences = applicationProvider.get();

      // The repository is the cached SpeelRepository; the adapter is built new with only the
      // context and preferences.
      SpeelschemaFragmentInjector.injectRepository(instance, speelRepositoryProvider.get());
      SpeelschemaFragmentInjector.injectAdapter(instance, new SpeelschemaAdapter(contextProvider.get(), applicationProvider.get()));

      return instance;
    }
  }

  /**
   * Collects the one required NetworkModule. module rejects null at once, and build fails if
   * module was never called.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder module(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException();
      }
      this.networkModule = networkModule;
      return this;
    }

    public AppComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException when the module is still
      // null, so no component is built without one.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new AppComponentImpl(this.networkModule);
    }
  }
}
