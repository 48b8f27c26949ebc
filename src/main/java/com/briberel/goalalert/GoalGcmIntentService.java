/*
 * Receives Firebase Cloud Messaging data pushes, routes each one by its type code to a handler,
 * and then stores the push text as a NotificationModel in Realm. onMessageReceived opens one Realm
 * instance and passes it to the handler together with the payload map, an app-visibility flag and
 * a launch Intent, then closes it in finally. When the app is not visible, the handlers fill the
 * launch Intent with extras and call showNotification, which builds and posts a system
 * notification. When the app is visible, they start a sync through SyncService or send an app
 * broadcast instead. Payloads that carry a verify value skip routing and storage and are
 * rebroadcast, and dependencies are injected in onCreate before any message is handled.
 */
package com.briberel.goalalert;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.local.NotificationModel;
import com.briberel.goalalert.data.store.RealmHelper;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.support.DateUtils;
import com.briberel.goalalert.support.NotificationChannels;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.splash.SplashScreenActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;

/**
 * This service is invoked if a message is received on any topic.
 */
public class GoalGcmIntentService extends FirebaseMessagingService {

    /**
     * Supplies the current time for the display timestamps put on intents and for the epoch time
     * stored with each saved notification.
     */
    @Inject TimeManager timeManager;

    /**
     * Finds per-team notification channels and builds the simple, non-summary notifications; like
     * the other injected fields it stays null until onCreate runs injection.
     */
    @Inject NotificationChannels notificationChannels;
    /**
     * Read for the blocked flag that suppresses all data handling and for the highlights switch,
     * and written with each new token.
     */
    @Inject UserPreferences userPreferences;
    /**
     * Answers whether a match between two team ids exists for a given type code; processGoalPush
     * drops any goal push for which it answers false.
     */
    @Inject ConfigRepository configRepository;
    private final String TAG = GoalGcmIntentService.class.getSimpleName();

    /**
     * Per-instance counters passed as the id argument to buildNotification; each is
     * post-incremented, so its first use passes 0. internationalCount serves VI, eredivisieCount
     * serves PR, highlightCount serves HI and summary-style goal pushes, and goalCount is only
     * incremented.
     */
    int internationalCount = 0; int eredivisieCount = 0; int goalCount = 0; int highlightCount = 0;

    /**
     * Handles VI pushes. The category id must be non-empty and parse to a positive number; an
     * empty id skips the push, and a non-numeric one throws NumberFormatException, which
     * onMessageReceived catches and logs.
     */
    private void processInternationalPush(Realm realm,
                                          Map<String, String> data, boolean isVisible, Intent intentBro) {
        String msgTypeString = data.get(AppConstants.TYPE);
        String catId = data.get(AppConstants.CATEGORY_ID);
        String message = data.get(AppConstants.MESSAGE);

        Log.d(TAG, "processInternationalPush type: " + msgTypeString);
        Log.d(TAG, "processInternationalPush catId: " + catId);
        Log.d(TAG, "processInternationalPush message: " + message);
        if (!TextUtils.isEmpty(catId) && Long.valueOf(catId) > 0) {

            // When not visible, the category id goes in as a long, so a reader must fetch it with
            // a long getter, and the fixed msg-type "vi" is attached before the notification is
            // shown.
            if (!isVisible) {
                data.put(AppConstants.ACTION, "com.briberel.goalalert.intent.action.INTERNATIONAL");
                intentBro.putExtra(AppConstants.CATEGORY_ID, Long.valueOf(catId));
                intentBro.putExtra(AppConstants.TYPE, msgTypeString);
                intentBro.putExtra(AppConstants.MESSAGE, message);
                intentBro.putExtra(AppConstants.MSG_TYPE, "vi");
                intentBro.putExtra(AppConstants.TIMESTAMP, DateUtils.formatDisplayDate(timeManager.getCurrentTime()));
                showNotification(realm, intentBro, data, msgTypeString );
            } else {
                // When visible, no notification is posted; a sync starts with request code 3, the
                // category id, and the message and msg-type taken straight from the payload.
                SyncService.startSyncWithExtras(this, 3, Long.valueOf(catId), data.get(AppConstants.MESSAGE), data.get(AppConstants.MSG_TYPE));
            }
        }
    }

    /**
     * Handles PR pushes; no id is required, so every PR push either posts a notification or sends
     * a broadcast.
     */
    private void processPreviewPush(Realm realm, Map<String, String> data, boolean isVisible, Intent intentBro) {
        String msgTypeString = data.get(AppConstants.TYPE);
        String message = data.get(AppConstants.MESSAGE);
        Log.d(TAG, "processPreviewPush : " + msgTypeString);
        if (!isVisible) {
            data.put(AppConstants.ACTION, "com.briberel.goalalert.intent.action.PREVIEW");
            intentBro.putExtra(AppConstants.PREVIEW, true);
            intentBro.putExtra(AppConstants.TYPE, msgTypeString);
            intentBro.putExtra(AppConstants.MESSAGE, message);
            intentBro.putExtra(AppConstants.TIMESTAMP, DateUtils.formatDisplayDate(timeManager.getCurrentTime()));
            showNotification(realm, intentBro, data, msgTypeString);
        } else {
            // When visible, an implicit broadcast with the PREVIEW action and the default category
            // carries the message, timestamp and type to any registered receiver in place of a
            // notification.
            Intent intent = new Intent();
            intent.setAction("com.briberel.goalalert.intent.action.PREVIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(AppConstants.MESSAGE, data.get(AppConstants.MESSAGE));
            intent.putExtra(AppConstants.ACTION, "com.briberel.goalalert.intent.action.GOAL");
            intent.putExtra(AppConstants.TIMESTAMP, DateUtils.formatDisplayDate(timeManager.getCurrentTime()));
            intent.putExtra(AppConstants.TYPE, msgTypeString  );

            sendBroadcast(intent);
        }
    }

    /**
     * Builds an android.resource URI from the package name and the raw sound's resource id; both
     * goal summary builders use it as the notification sound.
     */
    private Uri getSoundUri() {
        return Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.goal_desampled);
    }

    private int getNotificationIcon() {
        return R.mipmap.ic_notification;
    }

    /**
     * Handles KB, DW, JL and GO pushes; the type code decides which repository check gates the
     * push and, when visible, which sync request code is used.
     */
    protected void processGoalPush(Realm realm, Map<String, String> data, boolean isVisible, Intent intentBro) {
        String matchId = data.get(AppConstants.MATCH_ID);
        String scoreId = data.get(AppConstants.SCORE_ID);
        String teamHomeId = data.get(AppConstants.TEAM_HOME_ID);
        String teamAwayId = data.get(AppConstants.TEAM_AWAY_ID);
        String msgTypeString = data.get(AppConstants.TYPE);
        String message = data.get("message");
        String sound = data.get("sound");

        Timber.d("processGoalPush sound '%s'", sound);
        Timber.d("processGoalPush type: '%s", msgTypeString);
        Timber.d("processGoalPush scoreId: '%s",scoreId);
        Timber.d("processGoalPush teamHome: '%s",teamHomeId);
        Timber.d("processGoalPush teamAway: '%s",teamAwayId);
        Timber.d("processGoalPush matchId: '%s",matchId);
        Timber.d("processGoalPush Msg: '%s", message);

        // Example: a payload with team home id "12" and no away id yields 12 and -1, so the match
        // check below runs on the pair (-1, 12).
        long homeTeamId = TextUtils.isEmpty(teamHomeId) ? -1: Long.valueOf(teamHomeId);

        long awayTeamId = TextUtils.isEmpty(teamAwayId) ? -1: Long.valueOf(teamAwayId);

        boolean showAlert;
        // The away id is passed first to each check; any other code leaves showAlert false, and
        // the push is then dropped without a notification or a broadcast.
        switch (msgTypeString) {
                case "KB":
                    showAlert =  configRepository.hasKnvbbekerMatchBetween(awayTeamId, homeTeamId);
                    break;
                case "DW":
                    showAlert =    configRepository.hasDutchWomenMatchBetween(awayTeamId, homeTeamId);
                    break;
                case "JL":
                    showAlert =   configRepository.hasJupilerMatchBetween(awayTeamId, homeTeamId);
                    break;
                case "GO":
                    showAlert = configRepository.hasEredivisieMatchBetween(awayTeamId, homeTeamId);
                    break;
                default:
                    showAlert = false;

            }
        if (showAlert) {
            if (!isVisible) {
                Timber.d("generateNotification matchId: '%s",  msgTypeString);
                // Missing score or match ids are passed as -1, so the opened screen always
                // receives a long for each key.
                intentBro.putExtra(AppConstants.SCORE_ID, !TextUtils.isEmpty(scoreId) ? Long.valueOf(scoreId) : -1);
                intentBro.putExtra(AppConstants.MATCH_ID, !TextUtils.isEmpty(matchId) ? Long.valueOf(matchId) : -1);
                intentBro.putExtra(AppConstants.TEAM_HOME_ID, homeTeamId);
                intentBro.putExtra(AppConstants.TEAM_AWAY_ID, awayTeamId);
                intentBro.putExtra(AppConstants.TYPE, msgTypeString);
                intentBro.putExtra(AppConstants.MESSAGE, message);
                // The exact sound file name "KPN_Goaaal.aiff" marks a goal, and any other value or
                // no sound field marks a summary.
                intentBro.putExtra(AppConstants.MSG_TYPE,  "KPN_Goaaal.aiff".equals(sound) ? "goal" : "samenvatting");
                intentBro.putExtra(AppConstants.TIMESTAMP, DateUtils.formatDisplayDate(timeManager.getCurrentTime()));
                showNotification(realm, intentBro, data, msgTypeString);

            } else {
                Timber.d("sendBroadCast matchId: '%s", msgTypeString);

                // Same goal-or-summary decision as the notification path, here handed to the sync
                // request.
                String msgType = "KPN_Goaaal.aiff".equals(sound) ? "goal" : "samenvatting";
                Timber.d("msgType: '%s", msgType);
                Timber.d("msgSound: '%s", sound);

                // Each goal code starts a sync with its own request code. The ids in this branch
                // are parsed without an empty check, so an empty or missing id throws, and
                // onMessageReceived logs the error and skips the broadcast and the save.
                switch(msgTypeString) {
                    case "KB":
                        SyncService.startSyncWithExtras(this, 10, Long.valueOf(matchId),  data.get(AppConstants.MESSAGE), msgType);
                        break;
                    case "JL":
                        SyncService.startSyncWithExtras(this, 8, Long.valueOf(matchId),  data.get(AppConstants.MESSAGE), msgType);
                        break;
                    case "GO":
                        SyncService.startSyncWithExtras(this, 9, Long.valueOf(matchId),  data.get(AppConstants.MESSAGE), msgType);
                        break;
                    case "DW":
                        SyncService.startSyncWithExtras(this, 14, Long.valueOf(matchId),  data.get(AppConstants.MESSAGE), msgType);
                        break;
                }

                // After the sync request, a GOAL broadcast carries the parsed ids, message,
                // timestamp and type to registered receivers.
                Intent intent = new Intent();
                intent.setAction("com.briberel.goalalert.intent.action.GOAL");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(AppConstants.SCORE_ID, Long.valueOf(scoreId));
                intent.putExtra(AppConstants.MATCH_ID, Long.valueOf(matchId));
                intent.putExtra(AppConstants.TEAM_HOME_ID, Long.valueOf(teamHomeId));
                intent.putExtra(AppConstants.TEAM_AWAY_ID, Long.valueOf(teamAwayId));
                intent.putExtra(AppConstants.MESSAGE, data.get(AppConstants.MESSAGE));
                intent.putExtra(AppConstants.ACTION, "com.briberel.goalalert.intent.action.GOAL");
                intent.putExtra(AppConstants.TIMESTAMP, DateUtils.formatDisplayDate(timeManager.getCurrentTime()));
                intent.putExtra(AppConstants.TYPE, msgTypeString);

                sendBroadcast(intent);
            }
        }
    }

    /**
     * Handles HI pushes only while the highlights setting is on; otherwise the push gets no
     * notification and no sync, though onMessageReceived still saves it afterwards.
     */
    protected void processHighlightsPush(Realm realm, Map<String, String> data, boolean isVisible, Intent intentBro) {

        if (userPreferences.isHighlightsWatchEnabled()) {
            String msgTypeString = data.get(AppConstants.TYPE);
            String message = data.get("message");

            Timber.d("processHIGHLIGHTSpush type: '%s",msgTypeString);
            Timber.d("processHIGHLIGHTSpush Msg: '%s", message);

            if (!isVisible) {
                Timber.d("generateNotification HIGHLIGHTS: '%s", msgTypeString);
                // The type extra is fixed to HI and the msg-type to the summary value, whatever
                // the payload holds.
                intentBro.putExtra(AppConstants.TYPE, "HI");
                intentBro.putExtra(AppConstants.MESSAGE, message);
                intentBro.putExtra(AppConstants.MSG_TYPE, "samenvatting");
                intentBro.putExtra(AppConstants.TIMESTAMP, DateUtils.formatDisplayDate(timeManager.getCurrentTime()));
                showNotification(realm, intentBro, data, msgTypeString);

            } else {

                Timber.d("sendBroadCast HIGHLIGHTS: '%s", msgTypeString);

                // When visible, a sync starts with request code 11 and no id, passed as -1.
                SyncService.startSyncWithExtras(this, 11, -1,  data.get(AppConstants.MESSAGE), data.get(AppConstants.MSG_TYPE));
            }
        }
    }

    /**
     * Being protected, it can be overridden; the result decides both the launch activity and
     * whether a handler notifies or syncs.
     */
    protected boolean isAppVisible() {
        return GoalApplication.isActivityVisible();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before any message arrives, because every
        // handler reads the injected fields.
        GoalApplication.getAppComponent().injectGcmService(this);
    }


    /**
     * Appends one NotificationModel in its own write transaction on the caller's open Realm.
     */
    private void saveNotification(Realm realm, String msgTypeString, String message, String timeStamp) {

        // Next id is the highest stored id + 1; stays 0 when nothing is stored yet
        int nextId = 0;
        try {
            // Example: stored ids 0, 1 and 4 give a max of 4 and a next id of 5; gaps below the
            // max are never refilled.
            nextId = realm.where(NotificationModel.class).max("id").intValue() + 1;
        } catch (ArrayIndexOutOfBoundsException exception) {
            // keep 0
        } catch (NullPointerException e) {
            // keep 0
        }

        long id = nextId;

        realm.beginTransaction();

        // The stored epoch time in milliseconds comes from timeManager, while the display string
        // is supplied by the caller.
        realm.copyToRealm(new NotificationModel(id, message, msgTypeString, timeStamp, timeManager.getCurrentTime().getTime()));
        realm.commitTransaction();

    }

    /**
     * A visible app opens MainActivity and otherwise the splash screen; the handlers attach their
     * extras to this intent.
     */
    Intent createIntent(Context context, Boolean active ) {

        return active ? new Intent(context, MainActivity.class) :
                new Intent(context, SplashScreenActivity.class);
    }


    /**
     * Verify pushes are only forwarded: the verify value and the message go out in a VERIFY
     * broadcast, with no notification and no storage.
     */
    private void sendVerifyBroadcast(Map<String, String> data) {
        Intent intent = new Intent();
        intent.setAction("com.briberel.goalalert.intent.action.VERIFY");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(AppConstants.VERIFY, data.get(AppConstants.VERIFY));
        intent.putExtra(AppConstants.MESSAGE, data.get(AppConstants.MESSAGE));
        sendBroadcast(intent);
    }

    /**
     * Builds and posts one notification for the given type, or none for an unknown type. The
     * intent gets a unique action and a clock-based request code because PendingIntent matching
     * ignores extras; without them, FLAG_UPDATE_CURRENT would match an earlier pending intent and
     * overwrite its extras.
     */
    private void showNotification(final Realm realm, final Intent intent, Map<String, String> data, String msgTypeString) {

        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("actionstring" + System.currentTimeMillis());

        // The cast keeps only the low 32 bits of the millisecond clock, which still changes from
        // one push to the next.
        final int requestID = (int) System.currentTimeMillis();
        final PendingIntent fullPendingIntent = PendingIntent.getActivity(getApplicationContext(), requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // A null map or an empty message gives empty notification text.
        String msg = data != null && !TextUtils.isEmpty(data.get("message")) ? data.get("message") : "";
        final NotificationCompat.Builder firstStyle;

        switch (msgTypeString) {
            case "KB":
            case "DW":
            case "JL":
            case "GO":

                // A goal-type push whose sound field is exactly "default" becomes a simple
                // notification under the highlights title; any other sound value leads to the
                // grouped goal summary.
                if (data != null && !TextUtils.isEmpty(data.get("sound")) && data.get("sound").equals("default")) {
                    firstStyle = buildNotificationFor(msg, getString(R.string.semenvattingen), highlightCount++, msgTypeString);
                } else {

                    goalCount++;

                    // All stored goal notifications, newest first, for the summary
                    RealmQuery query = realm.where(NotificationModel.class );

                    query.beginGroup();
                    // Reads earlier saved pushes of all four goal codes, including summary-style
                    // ones, since those are saved under the same codes.
                    query.equalTo("type", "GO").or().equalTo("type", "KB").or().equalTo("type", "DW").or().equalTo("type", "JL");
                    query.endGroup();
                    RealmResults<NotificationModel> resultMessages = query.findAll().sort("timeStamp", Sort.DESCENDING);

                    NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
                    // This push is stored only afterwards, so it is counted on top of the stored
                    // ones. For example, 2 stored results give "3 nieuwe doelpunten".
                    String title = resultMessages.size() > 0 ?
                            (resultMessages.size() + 1) + " nieuwe doelpunten" : "1 nieuw doelpunt";
                    // The summary text repeats the title, for example "1 nieuw doelpunt" when
                    // nothing has been stored yet.
                    style.setBigContentTitle(title);

                    style.setSummaryText(title);

                    // This push's text is the first line, followed by the stored messages, newest
                    // first.
                    style.addLine(msg);

                    for (NotificationModel model: resultMessages) {
                        style.addLine(model.getMessage());

                    }

                    // Team ids are parsed only when their key is present; a present but empty or
                    // non-numeric value throws, the exception reaches the catch in
                    // onMessageReceived, and nothing is posted or saved.
                    long teamHomeId =  data.containsKey(AppConstants.TEAM_HOME_ID) ? Long.valueOf(data.get(AppConstants.TEAM_HOME_ID)) : -1;
                    long teamAwayId = data.containsKey(AppConstants.TEAM_AWAY_ID) ? Long.valueOf(data.get(AppConstants.TEAM_AWAY_ID)) : -1;

                    // Channels exist only from API 26 (O); older devices, and pushes with no
                    // matching team channel, use the default-channel builder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        NotificationChannel channel = null;
                        switch (msgTypeString) {
                            case "KB":
                                channel = notificationChannels.findChannel("knvbbeker", teamHomeId, teamAwayId);
                                break;
                            case "DW":
                                channel = notificationChannels.findChannel("dutchwomen", teamHomeId, teamAwayId);
                                break;
                            case "JL":
                                channel = notificationChannels.findChannel("jupilerleague", teamHomeId, teamAwayId);
                                break;
                            case "GO":
                                channel = notificationChannels.findChannel("eredivisie", teamHomeId, teamAwayId);
                                break;
                        }

                        if (channel != null) {


                            // The builder is created with the channel's group value, and
                            // setChannelId below replaces it with the channel's real id, which is
                            // the id the notification is posted on.
                            firstStyle = new NotificationCompat.Builder(this, channel.getGroup());

                            getNotificationIcon();
                            firstStyle.setSmallIcon(getNotificationIcon())
                            .setAutoCancel(true)
                            .setColor(ContextCompat.getColor(GoalApplication.getInstance(), R.color.kpn_green))
                            .setContentTitle("KPN GOAL ALERT")
                            .setChannelId(channel.getId())
                            .setSound(getSoundUri())
                                    .setContentText(msg)
                                    .setStyle(style)
                            .setNumber(resultMessages.size() + 1);
                       } else
                            firstStyle = buildSummaryBuilder(msg, resultMessages, style);
                    } else
                        firstStyle = buildSummaryBuilder(msg, resultMessages, style);

                }
                break;
            case "VI":
                // VI, PR and HI each take the next value of their own counter as the builder id.
                int currentInt = internationalCount++;
                firstStyle = buildNotificationFor(msg,getString(R.string.drawer_item_voetball_international), currentInt, msgTypeString);
                break;
            case "PR":
                firstStyle = buildNotificationFor(msg, getString(R.string.drawer_item_vooren), eredivisieCount++, msgTypeString);
                break;
            case "HI":
                firstStyle = buildNotificationFor(msg, getString(R.string.semenvattingen), highlightCount++, msgTypeString);

                break;
            default:
                firstStyle = null;
        }

        if (firstStyle != null) {

            firstStyle.setContentIntent(fullPendingIntent);

            // Every notification uses the same id, so each new one replaces whatever this service
            // posted before; the inbox lines above are how earlier goals stay listed.
            notificationManager.notify(123121, firstStyle.build());
        }

    }

    /**
     * This builds the goal summary on the "default" channel, with the badge number set to the
     * count of stored goal messages plus this one.
     */
    private NotificationCompat.Builder buildSummaryBuilder(String message, RealmResults<NotificationModel> models, NotificationCompat.InboxStyle style) {
        NotificationCompat.Builder firstStyle;
        // NotificationCompat uses the "default" channel id only on API 26 and up and ignores it on
        // older versions.
        firstStyle = new NotificationCompat.Builder(this, "default");
        {
            int currentapiVersion = Build.VERSION.SDK_INT;

            getNotificationIcon();
            firstStyle.setSmallIcon( getNotificationIcon())
                    .setAutoCancel(true)
                    .setColor(ContextCompat.getColor(GoalApplication.getInstance(), R.color.kpn_green))
                    .setContentTitle("KPN GOAL ALERT")
                    .setSound(getSoundUri())
                    .setContentText(message)
                    .setStyle(style)
                    .setNumber(models.size() + 1);

        }
        return firstStyle;

    }

    /**
     * Passes the message, type, title and counter id on to notificationChannels, which builds the
     * notification.
     */
    private NotificationCompat.Builder buildNotificationFor(String message, String title, int id, String msgTypeString) {

        return  notificationChannels.buildNotification(message, msgTypeString, title, id);
    }

    /**
     * Payloads with no data, or any payload while the user is blocked, are ignored entirely. Every
     * exception inside, including number parsing in the handlers, is caught and logged, and the
     * Realm opened here is closed in finally on every path.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        Timber.d("PUSH From: '%s'", message.getFrom());

        if (message.getData().size() > 0  && !userPreferences.isBlocked()) {

            Timber.d("Message data payload: '%s'",  message.getData());

            Realm realm = null;
            try {

                Map<String, String> data = message.getData();

                realm = Realm.getInstance(GoalApplication.realmConfiguration);

                // A non-empty verify field takes precedence over any type code.
                if (TextUtils.isEmpty(data.get(AppConstants.VERIFY))) {

                    String msgTypeString = data.get(AppConstants.TYPE);

                    Timber.d("onHandleIntent type '%s'", msgTypeString);

                    // An empty type skips routing, but the message is still saved below with that
                    // empty type.
                    if (!TextUtils.isEmpty(msgTypeString)) {

                        boolean isVisible = isAppVisible();
                        Intent intentBro = createIntent(getApplicationContext(), isVisible);


                        switch (msgTypeString) {

                            case "HI":
                                processHighlightsPush(realm,data, isVisible, intentBro);
                                break;
                            case "KB":
                            case "DW":
                            case "JL":
                            case "GO":
                                processGoalPush(realm, data, isVisible, intentBro);
                                break;
                            case "VI":
                                // VI and PR pushes call RealmHelper.clearNotifications on the same
                                // Realm before their handler runs.
                                RealmHelper.clearNotifications(realm);
                                processInternationalPush(realm, data, isVisible, intentBro);
                                break;
                            case "PR":
                                RealmHelper.clearNotifications(realm);
                                processPreviewPush(realm,data, isVisible, intentBro);
                                break;

                        }
                    }

                    // The message is saved only after routing has finished. The goal summary built
                    // in showNotification therefore adds this one to the messages stored earlier.
                    String message1 = data.get(AppConstants.MESSAGE);

                    // The stored display date comes from the device clock through new Date, while
                    // the intents use timeManager's time.
                    String dateAsString = DateUtils.formatDisplayDate(new Date());

                    // Refresh brings this Realm up to date with writes from elsewhere before the
                    // next id is computed from the highest stored id.
                    realm.refresh();
                    saveNotification(realm, msgTypeString, message1, dateAsString);

                } else {
                    sendVerifyBroadcast(data);
                }
            } catch (Exception e) {
                Timber.e("intent parse Error :'%s'", e.toString());
            } finally {
                if (realm != null && !realm.isClosed())
                    realm.close();
            }

        }
    }


    @Override
    public void onNewToken(String regId) {
        super.onNewToken(regId);

        Timber.d("new FCM token arrived: " + regId);
        // Only a non-empty token replaces the saved registration id.
        if (!TextUtils.isEmpty(regId)) {
            userPreferences.saveRegId(regId);
        }

    }
}
