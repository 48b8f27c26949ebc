/*
 * Keeps the local Realm store of international video categories and their videos in step with two
 * remote services, and turns stored rows into display items. syncInternationalVideos fetches
 * categories from the CDN service, clears and rewrites both tables, enriches every category's
 * videos and inserts them, then posts a VideoCategoriesUpdateEvent for success or error.
 * updateMutedVideoCategories pulls mute flags from the KPN service, writes each into its stored
 * category and emits the categories it finds. The syncFailed, muteFailed and error fields record
 * the last outcome; error is shared by both flows, so the later one overwrites it. The read
 * queries return live observables that re-emit when their Realm results change.
 */
package com.briberel.goalalert.data.sync.schedule;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.ViMuteUpdateEvent;
import com.briberel.goalalert.data.events.syncEvents.VideoCategoriesUpdateEvent;
import com.briberel.goalalert.data.local.InternationalVideoModel;
import com.briberel.goalalert.data.local.VideoCategoriesModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.InternationaVideoItem;
import com.briberel.goalalert.data.model.MuteVideoCategoryResponse;
import com.briberel.goalalert.data.model.VideoCategoriesItem;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.SyncRepository;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.support.DateUtils;
import com.briberel.goalalert.support.UiUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import io.realm.Sort;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class VideoRepository implements SyncRepository<InternationalVideoModel> {

  private final ApiCDNService cdnService;
  private final ApiKPNService kpnService;
  private final Context context;
  private final EventBus eventBus;
  private final TimeManager dateParser;
  private final UserPreferences readIdsStore;
  /**
   * error is written by the sync flow, the mute flow and both setters, so it always holds
   * whichever outcome was recorded last.
   */
  private boolean muteFailed;
  private boolean syncFailed;
  private ErrorResponse error;

  @Inject public VideoRepository(Context context, ApiCDNService cdnService, ApiKPNService kpnService, EventBus eventBus,
      TimeManager dateParser, UserPreferences readIdsStore) {
    this.cdnService = cdnService;
    this.kpnService = kpnService;
    this.readIdsStore = readIdsStore;
    this.context = context;
    this.eventBus = eventBus;
    this.dateParser = dateParser;
  }


  /**
   * Also overwrites the shared error, so passing null clears an error left by the mute flow too.
   */
  public void setSyncState(boolean syncFailed, ErrorResponse error) {
    this.error = error;
    this.syncFailed = syncFailed;
  }

  public ErrorResponse getError() {
    return error;
  }

  public boolean isSyncFailed() {
    return syncFailed;
  }

  public boolean isMuteFailed() {
    return muteFailed;
  }

  /**
   * Order matters here. observeOn moves the rest of the chain to the main thread, so the table
   * wipe and category write in replaceVideoCategories run there, before the categories are split
   * into videos. toList then gathers the videos of every category into one list, so they are
   * inserted in a single transaction.
   */
  public Observable<List<InternationalVideoModel>> syncInternationalVideos() {

    return cdnService.getInternationContent()
        .map(CategoriesMapper.instance)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::replaceVideoCategories)
        .flatMap(Observable::fromIterable)
        .flatMap(this::streamVideoItems)
        .toList().toObservable()
        .doOnNext((videoItems) -> {

          Timber.d("video international size: '%d' ", videoItems.size());

          // The insert is asynchronous, so syncFailed becomes false before the videos are actually
          // stored.
          final Realm realm = Realm.getDefaultInstance();
          realm.executeTransactionAsync(new InternationalVideoInsert(videoItems));
          realm.close();
          error = null;
          syncFailed = false;
        })
        .doOnComplete(() -> eventBus.post(new VideoCategoriesUpdateEvent(true)))
        .doOnError(throwable -> {
          error = UiUtils.toErrorResponse(context, throwable);
          syncFailed = true;
          Timber.e("syncVI ERROR");
          eventBus.post(new VideoCategoriesUpdateEvent(throwable));
        });
  }


  /**
   * Only statuses whose category exists locally contribute to the emitted list. An empty response
   * still emits one empty list because of toList.
   */
  public Observable<List<VideoCategoriesModel>> updateMutedVideoCategories() {


    // subscribeOn puts the network call on the io scheduler, while observeOn runs the rest of the
    // chain, including the Realm lookups, on the main thread.
    return kpnService.getMutedInternationalVideoCategories().observeOn(AndroidSchedulers.mainThread()).subscribeOn(
        Schedulers.io()).flatMap(mutedVideoCategoryResponse -> Observable.fromIterable(mutedVideoCategoryResponse))
        .flatMap(mutedStatus -> {
          // Null entries in the response produce nothing and leave the state fields untouched.
          if (mutedStatus != null) {
            applyMuteStatus(mutedStatus);
            Timber.d("mute cat : '%d'", mutedStatus.category_id);

            this.muteFailed = false;
            this.error = null;

            final long categoryId = mutedStatus.category_id;
            // The lookup runs right after applyMuteStatus has only started its asynchronous write,
            // so the returned model may still carry the old muted flag.
            final Realm realm = Realm.getDefaultInstance();
            final RealmQuery<VideoCategoriesModel> rq = realm.where(VideoCategoriesModel.class).equalTo("id", categoryId);

            VideoCategoriesModel vcm = rq.findFirst();

            if (vcm != null) return Observable.just(vcm);
          }

          return Observable.empty();
        })
        .toList().toObservable()
        .doOnNext(videoCategoriesModels -> Timber.d("updateMutedVideoCategories size: '%d'", videoCategoriesModels.size()))
        .doOnError(throwable -> {
          Timber.e(throwable.toString());

          ErrorResponse resp = UiUtils.toErrorResponse(context, throwable);
          // Only muteFailed is set here; syncFailed keeps its value, but the shared error now
          // describes this mute failure.
          muteFailed = true;
          error = resp;

          Timber.e("updateMutedVideoCategories error: '%s'", this.error.toString());

        });
  }

  public void setMuteState(boolean muteFailed, ErrorResponse error) {
    this.muteFailed = muteFailed;
    this.error = error;
  }

  /**
   * Clear and replace existing VideoCategory items
   *
   * @param videoCategories items to replace with
   */
  public void replaceVideoCategories(List<VideoCategoriesModel> videoCategories) {

    Realm realm = null;

    try {
      realm = Realm.getDefaultInstance();
      // Both deletes run synchronously on the calling thread, each in its own transaction. Videos
      // are cleared along with categories so none outlive the category rewrite.
      realm.beginTransaction();
      realm.where(VideoCategoriesModel.class).findAll().deleteAllFromRealm();
      realm.commitTransaction();

      realm.beginTransaction();
      realm.where(InternationalVideoModel.class).findAll().deleteAllFromRealm();
      realm.commitTransaction();
    } finally {
      // The instance is closed even if a delete throws. The exception still propagates, so the
      // insert below is then skipped.
      if (realm != null) {
        realm.close();
      }
    }

    // The insert is asynchronous, so the category table can stay empty for a moment after this
    // method returns.
    realm = Realm.getDefaultInstance();
    realm.executeTransactionAsync(new VideoCategoriesInsert(videoCategories));
    realm.close();
  }

  /**
   * Emits a list of display items sorted by seq ascending. The isLoaded filter drops the first
   * emission of findAllAsync, made before the query finishes, and every later change to the table
   * re-emits the whole mapped list.
   */
  public Observable<List<VideoCategoriesItem>> getVideoCategories() {

    Realm realm = Realm.getDefaultInstance();
    return realm.where(VideoCategoriesModel.class).findAllAsync()
        .sort("seq", Sort.ASCENDING).asFlowable().toObservable()
        .filter(RealmResults::isLoaded)
        .flatMap(results -> {

          List<VideoCategoriesModel> videoItems = new ArrayList<>();
          videoItems.addAll(results.subList(0, results.size()));

          List<VideoCategoriesItem> videoCategoriesItems = new ArrayList<>();

          for (VideoCategoriesModel videoCategoriesModel : videoItems) {

            // Only id, muted flag and title are carried into the display item; an empty table
            // yields an empty list.
            VideoCategoriesItem item = new VideoCategoriesItem.Builder()
                .id(videoCategoriesModel.getId())
                .muted(videoCategoriesModel.isMuted())
                .title(videoCategoriesModel.getTitle())
                .build();

            videoCategoriesItems.add(item);
          }

          return Observable.just(videoCategoriesItems);
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Works the same live way as getVideoCategories but limited to one categoryId; an id with no
   * stored videos emits an empty list.
   */
  public Observable<List<InternationaVideoItem>> getInternationalVideos(long categoryId) {
    Realm realm = Realm.getDefaultInstance();

    final RealmQuery<InternationalVideoModel> rq = realm.where(InternationalVideoModel.class).equalTo("categoryId",
        categoryId);

    return rq.findAllAsync()
        .sort("seq", Sort.ASCENDING).asFlowable().toObservable()
        .filter(RealmResults::isLoaded)
        .flatMap(results -> {

          List<InternationalVideoModel> videoItems = new ArrayList<>();
          videoItems.addAll(results.subList(0, results.size()));

          List<InternationaVideoItem> videoCategoriesItems = new ArrayList<>();

          for (InternationalVideoModel videoItem : videoItems) {
            InternationaVideoItem.Builder itemBuilder = new InternationaVideoItem.Builder()
                .id(videoItem.getId())
                .read(videoItem.isRead());

            // The short date shows the day and month name; the full date formats the same parsed
            // date.
            final Calendar calendar = dateParser.parseDate("yyyy-MM-dd HH:mm:sss", videoItem.getPublicationDate());
            // Calendar.MONTH counts from zero, so a date on 5 March gives day 5 and month 2,
            // getMonthName receives 3, and the short date is "5 " followed by that month name.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String month = DateUtils.getMonthName(calendar.get(Calendar.MONTH) + 1);
            itemBuilder.publicationDate(String.format("%d %s", day, month));
            itemBuilder.publicationDateFull(DateUtils.formatDisplayDate(calendar.getTime()));
            itemBuilder.seq(videoItem.getSeq());
            itemBuilder.catId(videoItem.getCategoryId());
            // catTitle comes from the video's own series title, not from the category table.
            itemBuilder.catTitle(videoItem.getSeriesTitle());
            itemBuilder.imageUrl(videoItem.getImageUrl());
            itemBuilder.title(videoItem.getTitle());

            videoCategoriesItems.add(itemBuilder.build());
          }

          return Observable.just(videoCategoriesItems);
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Synchronous lookup by id that returns an empty string when no category matches. The title is
   * read before close because managed Realm objects cannot be read after their instance is closed.
   */
  public String getCategoryTitle(long categoryId) {
    final Realm realm = Realm.getDefaultInstance();
    final RealmQuery<VideoCategoriesModel> rq = realm.where(VideoCategoriesModel.class).equalTo("id", categoryId);

    VideoCategoriesModel vcm = rq.findFirst();
    String title = "";

    if (vcm != null) {
      title = vcm.getTitle();
    }

    realm.close();

    return title;
  }

  /**
   * Read ids are fetched once per category, and one enricher shares them across all of that
   * category's videos.
   */
  public Observable<InternationalVideoModel> streamVideoItems(VideoCategoriesModel category) {
    final HashSet<Long> readIds = readIdsStore.getReadVideoIds();

    return Observable.fromIterable(category.getVideoItems())
        .map(new InternationalVideoEnricher(category, readIds));
  }

  /**
   * A null status does nothing and posts no event. Otherwise the write runs asynchronously, and
   * the success event is posted even when no category has the id, since a missing row is simply
   * skipped.
   */
  public void applyMuteStatus(final MuteVideoCategoryResponse.MutedStatus mutedStatus) {

    if (mutedStatus != null) {

      final Realm realm = Realm.getDefaultInstance();

      realm.executeTransactionAsync((r) -> {

        final RealmQuery<VideoCategoriesModel> rq = r.where(VideoCategoriesModel.class).equalTo("id", mutedStatus.category_id);

        final VideoCategoriesModel vcm = rq.findFirst();

        if (vcm != null) {
          vcm.setMuted(mutedStatus.mute);

          Timber.d("MutedCategory: muteID '%d' is muted : '%s'", vcm.getId(), mutedStatus.mute);
        }
      }, () -> {

        eventBus.post(new ViMuteUpdateEvent(true));
      }, (e) -> {

        eventBus.post(new ViMuteUpdateEvent(e));
      });

      realm.close();
    }
  }

  /**
   * mutedStatus must not be null, because its category_id is read inside the transaction. Unlike
   * applyMuteStatus, this posts no event and leaves success and failure handling to the supplied
   * callbacks.
   */
  public void applyMuteStatusAsync(final MuteVideoCategoryResponse.MutedStatus mutedStatus, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {

    final Realm realm = Realm.getDefaultInstance();

    realm.executeTransactionAsync((r) -> {

      final RealmQuery<VideoCategoriesModel> rq = r.where(VideoCategoriesModel.class).equalTo("id", mutedStatus.category_id);

      final VideoCategoriesModel vcm = rq.findFirst();

      if (vcm != null) {
        // stores the inverse of the given mute flag
        vcm.setMuted(!mutedStatus.mute);

        Timber.d("MutedCategory: muteID '%d' is muted : '%s'", vcm.getId(), !mutedStatus.mute);
      }
    }, onSuccess, onError);

    realm.close();
  }
}
