package com.briberel.goalalert.data.sync.format;

import com.briberel.goalalert.data.events.syncEvents.TimeUpdateEvent;
import com.briberel.goalalert.data.model.Time;
import com.briberel.goalalert.data.remote.ApiKPNService;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * This class is responsible for triggering a time sync and for keeping the time up to date.
 * <p/>
 * The moment the time has been synced from the backend, the offset between the server time and
 * the local clock is stored. Each time the getCurrentTime() method is called that offset is added
 * to the local clock.
 */
public class TimeManager {

    TimeZone timeZone = TimeZone.getTimeZone("Europe/Amsterdam");
    /**
     * Offset in milliseconds to add to the local clock to get server time; zero until a sync with
     * a positive server time succeeds.
     */
    private long offsetMillis;

    ApiKPNService apiService;
    EventBus eventBus;

    @Inject
    public TimeManager(ApiKPNService apiService, EventBus eventBus) {
        this.apiService = apiService;
        this.eventBus = eventBus;
    }


    /**
     * Fetch the server time from the API, calculate the offset and notify the result on the event bus.
     */
    public Observable<Time> fetchServerTime() {
        return apiService.getTime().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnNext((timeModel) -> {
            // The API gives seconds since the epoch, so it is multiplied by 1000 below; for
            // example 1500000000 becomes 1500000000000 ms.
            long serverTimeSeconds = timeModel.time;
            // just making sure you have a valid time otherwise it does no calculate an local offset
            if (serverTimeSeconds > 0) {
                Calendar localTime = Calendar.getInstance();
                Date serverTime = new Date(serverTimeSeconds * 1000);
                Timber.d("server time '%s'", serverTime.toString());
                long serverTimeMillis = serverTime.getTime();
                long localTimeMillis = Calendar.getInstance().getTimeInMillis();
                // Negative when the local clock runs ahead of the server, positive when it lags;
                // either way offsetMillis equals serverTimeMillis minus localTimeMillis.
                if (localTimeMillis > serverTimeMillis) {
                    offsetMillis = localTimeMillis - serverTimeMillis;
                    offsetMillis = -offsetMillis;
                } else {
                    offsetMillis = serverTimeMillis - localTimeMillis;
                }

                localTime.setTime(serverTime);

                timeZone = TimeZone.getTimeZone("Europe/Amsterdam");
                Timber.d("server time with timezone'%s'", localTime.getTime().toString());
            }

            // Posted even when the server time was zero or negative, so listeners see success
            // while the previous offset stays in place.
            eventBus.post(new TimeUpdateEvent(true));
        }).doOnError((error) -> {
            // Errors are also posted as an event, and doOnError still lets the error reach
            // subscribers.
            eventBus.post(new TimeUpdateEvent(error));
        });
    }


    public String formatTime(Date date) {
        // The formatter takes the time zone of the default Calendar, so the output follows the
        // device zone and not the Amsterdam zone field.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        SimpleDateFormat hhMMFormatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        hhMMFormatter.setTimeZone(cal.getTimeZone());

        return hhMMFormatter.format(cal.getTimeInMillis());
    }

    /**
     * Return the current time corrected with the offset of the last successful server sync.
     *
     * @return Date
     */
    public Date getCurrentTime() {

        TimeZone timeZone = TimeZone.getTimeZone("Europe/Amsterdam");
        Calendar localTime = Calendar.getInstance();
        // Uses the field, not the local variable above; the zone does not change the instant
        // returned by getTime().
        localTime.setTimeZone(this.timeZone);
        // Example: with the local clock at 1000 ms and an offset of -200, the result is 800 ms.
        localTime.setTimeInMillis(localTime.getTimeInMillis() + offsetMillis);
        Date today = localTime.getTime();
        return today;
    }


    /**
     * Takes seconds since the epoch and formats them in the timeZone field, for example as
     * 201801011530.
     */
    public String formatCompactDateTime(long timeSeconds) {

        Calendar localTime = Calendar.getInstance();

        localTime.setTimeInMillis(timeSeconds * 1000);

        SimpleDateFormat ddMMFormatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);

        ddMMFormatter.setTimeZone(timeZone);

        String result = ddMMFormatter.format(localTime.getTime());
        Timber.d("getyyyyMMddHHmmTimeString :'%s'", result);
        return result;
    }

    /**
     * On a parse failure the error is only logged, and the calendar keeps the current time instead
     * of a parsed value.
     */
    public Calendar parseDate(String dateFormat, String dateString) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

        try {
            calendar.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
            Timber.e(e.toString());
        }
        return calendar;
    }

    public String formatDayMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        SimpleDateFormat hhMMFormatter = new SimpleDateFormat("dd-MM", Locale.ENGLISH);
        hhMMFormatter.setTimeZone(cal.getTimeZone());
        return hhMMFormatter.format(cal.getTimeInMillis());
    }
}
