/*
 * Keeps the per-league match schedule. syncSpeel wipes the stored SpeelModel rows, then fetches
 * and saves the first page for each league from leagueSource; loadNextPage fetches and saves the
 * next page for the current league. Both record the next-page URL each response gives, in one
 * field per league, so paging only continues on the same instance that ran the earlier fetch.
 * loadSpeel streams a league's stored matches, and mapToItems turns models into SpeelItems with a
 * formatted start time and date.
 */
package com.briberel.goalalert.data.speel;

import android.text.TextUtils;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.OnBoardingUpdateEvent;
import com.briberel.goalalert.data.local.SpeelModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.SpeelItem;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.sync.SyncRepository;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.support.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class SpeelRepository implements SyncRepository<SpeelModel> {
    private final ConfigRepository leagueSource;
    private final ApiCDNService cdnService;
    private final TimeManager dateParser;
    private final EventBus eventBus;
    private final UserPreferences settings;

    /**
     * Only setError can set these; saveSpeel resets them to false and null after every successful
     * write.
     */
    private boolean failed;
    private ErrorResponse lastError;

    /**
     * One next-page URL per known league; each stays null until a sync or page fetch for that
     * league stores one.
     */
    private String eredivisieNext;
    private String jupilerNext;
    private String knvbNext;
    private String dutchWomenNext;

    @Inject
    public SpeelRepository(ApiCDNService cdnService, ConfigRepository leagueSource, TimeManager dateParser, EventBus eventBus, UserPreferences settings){
        this.cdnService = cdnService;
        this.settings = settings;
        this.eventBus = eventBus;
        this.leagueSource = leagueSource;
        this.dateParser = dateParser;
    }

    public ErrorResponse getLastError() {
        return lastError;
    }

    public boolean isFailed() {
        return failed;
    }

    public Observable<List<SpeelItem>> loadNextPage(){
        // Read once, so the response is saved and its next URL stored under the league the request
        // was made for, even if the current league changes while it is in flight.
        final String tempLeague = settings.getCurrentLeague();

        // Without an earlier sync or page fetch for this league, getNextUrl returns null and null
        // is passed as the URL. map, saveSpeel and mapToItems all run on the io scheduler; only
        // the final emission moves to the main thread.
        return cdnService.getNextMatchList(getNextUrl(tempLeague))
                .map(speelResponse -> {
                    Timber.d("loadNext next : '%s'", speelResponse.next);
                    // Replaced before saving, so the next call asks for the page after this one.
                    setNextUrl(tempLeague, speelResponse.next);
                    List<SpeelModel> speels = speelResponse.getMatches();
                    assignLeague(speels, tempLeague);

                    return speels;
                })
                .doOnNext(this::saveSpeel)
                .flatMap(this::mapToItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the stored speel and fetches it again for every league
     */
    public Observable<List<SpeelModel>> syncSpeel(){
        // The delete runs synchronously on the calling thread when syncSpeel is called, before the
        // returned stream is subscribed; if the fetch later fails, the store stays empty.
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(DeleteSpeelTransaction.instance);
        realm.close();

        // flatMap merges the pages of all leagues, so saves may happen in any league order.
        // saveSpeel runs on the io thread, as this chain has no observeOn.
        return leagueSource.getLeagues()
                .flatMap(league -> {
                    Timber.d("syncSpeelForLeague '%s'", league);
                    // The first page for a league comes from getMatchList; later pages come only
                    // through loadNextPage using the URL stored below.
                    return cdnService.getMatchList(league, league)
                            .map(speelResponse -> {
                                        Timber.d("syncSpeelForLeague Response size '%d' speel next '%s'", speelResponse.matches.size(), speelResponse.next);

                                        setNextUrl(league, speelResponse.next);

                                        List<SpeelModel> speels = speelResponse.getMatches();
                                        assignLeague(speels, league);

                                        return speels;
                                    }
                            );
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(this::saveSpeel)
                .doOnError(error -> {
                    Timber.e("syncMatches ERROR");
                    // The error is posted as an OnBoardingUpdateEvent and still passed on to the
                    // subscriber.
                    eventBus.post(new OnBoardingUpdateEvent(error));
                });
    }

    public void setError(boolean failed, ErrorResponse errorResponse) {
        this.failed = failed;
        lastError = errorResponse;
    }

    public Observable<List<SpeelItem>> loadSpeel(String league) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<SpeelModel> query = realm.where(SpeelModel.class);
        query.equalTo("league", league);

        // Emits the league's stored matches whenever they change; the Realm stays open until
        // completion, error or disposal.
        return query.findAllAsync()
                .asFlowable()
                .toObservable()
                .filter(RealmResults::isLoaded)
                .flatMap(results -> {
                    // Copies every loaded row, so a league with no stored matches emits an empty
                    // list.
                    List<SpeelModel> speel = new ArrayList<>();
                    speel.addAll(results.subList(0, results.size()));
                    return mapToItems(speel);
                })
                .doOnComplete(() -> realm.close())
                .doOnError(new SpeelRealmCloseOnError(realm))
                .doOnDispose(realm::close);
    }

    /**
     * Unknown league keys return null; a null league throws NullPointerException, as a switch on a
     * String does.
     */
    public String getNextUrl(String league){
        switch (league) {
            case "eredivisie":
                return eredivisieNext;
            case "jupilerleague":
                return jupilerNext;
            case "knvbbeker":
                return knvbNext;
            case "dutchwomen":
                return dutchWomenNext;
            default:
                return null;
        }
    }

    public void setNextUrl(String league, String nextUrl){
        // Drops one leading slash, so "/page2" is stored as "page2". Null or empty values are
        // stored unchanged, and values for unknown leagues are discarded.
        if(!TextUtils.isEmpty(nextUrl) && nextUrl.charAt(0) == '/'){
            nextUrl = nextUrl.substring(1, nextUrl.length());
        }

        switch (league) {
            case "eredivisie":
                this.eredivisieNext = nextUrl;
                break;
            case "jupilerleague":
                this.jupilerNext = nextUrl;
                break;
            case "knvbbeker":
                this.knvbNext = nextUrl;
                break;
            case "dutchwomen":
                this.dutchWomenNext = nextUrl;
                break;
            default:
                break;
        }
    }

    /**
     * Writes synchronously on the calling thread, then clears the failure state; if the write
     * throws, failed and lastError stay as they were.
     */
    public void saveSpeel(Iterable<SpeelModel> models){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new InsertSpeelTransaction(models));
        realm.close();

        failed = false;
        lastError = null;
    }

    public Observable<List<SpeelItem>> mapToItems(List<SpeelModel> models) {
        List<SpeelItem> items = new ArrayList<>();
        //create speel items
        for(SpeelModel model : models) {
            SpeelItem.Builder builder = new SpeelItem.Builder()
                    .league(model.getLeague())
                    .likes(model.realmGet$likes())
                    .matchId(model.realmGet$matchId());

            // The HH:mm formatter takes the parsed calendar's time zone, so the clock time shown
            // follows whatever zone parseDate assigned to the start string.
            final Calendar matchStartTimeComponents = dateParser.parseDate("yyyy-MM-dd'T'HH:mm:ssZ", model.realmGet$start());
            final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            format.setTimeZone(matchStartTimeComponents.getTimeZone());

            builder = builder
                    .start(format.format(matchStartTimeComponents.getTimeInMillis()))
                    .team1(model.realmGet$team1())
                    .team2(model.realmGet$team2())
                    .team2Name(model.realmGet$team2Name())
                    .team1Name(model.realmGet$team1Name());

            final Calendar startDateComponents = dateParser.parseDate("yyyy-MM-dd'T'HH:mm:ssZ", model.realmGet$start());

            int day = startDateComponents.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, so the +1 hands getMonthName 1 for January and 12 for
            // December. The result is the day name, the day of month and the month name joined by
            // single spaces.
            String startDate = DateUtils.getDayName(startDateComponents.get(Calendar.DAY_OF_WEEK)) + " "
                    + String.valueOf(day) + " "
                    + DateUtils.getMonthName(startDateComponents.get(Calendar.MONTH) + 1);

            builder = builder.matchDate(startDate);
            items.add(builder.build());
        }

        // The whole list goes out as a single emission, so each flatMap over this method yields
        // one list per input list.
        return Observable.just(items);
    }

    /**
     * Tolerates a null list and returns the same list it was given, with each model's league set.
     */
    private List<SpeelModel> assignLeague(List<SpeelModel> models, String league){

        if(models != null){
            for (SpeelModel model : models) {
                model.setLeague(league);
            }
        }

        return models;
    }
}
