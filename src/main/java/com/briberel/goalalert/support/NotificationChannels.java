/*
 * Builds and looks up Android notification channels on API 26 and later. There is one
 * high-importance channel per team, grouped under four league channel groups, plus an ungrouped
 * "default" channel. A team channel id is the team key followed by the lowercased league key.
 * findChannel and findChannelById rebuild that same id to pick the channel for a match, and
 * findChannel falls back to "default". The constructor and refreshChannels both delete the four
 * groups, recreate them and then add channels, so team channels are rebuilt from the repository in
 * that order, while buildNotification always posts on "default".
 */
package com.briberel.goalalert.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.repository.settings.NotificationConfig;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.data.local.TeamModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class NotificationChannels extends ContextWrapper {

    /**
     * The wrapped context, used for string lookups; getSystemService calls go through the
     * ContextWrapper base, which delegates to this same context.
     */
    Context context;
    private final TeamRepository teamRepository;
    /**
     * Filled lazily by createChannel and reused after that; the other methods fetch their own
     * NotificationManager on each call.
     */
    private NotificationManager notificationManager;

    @Inject
    public NotificationChannels(Context context, TeamRepository teamRepository, UserPreferences userPreferences) {
        super(context);
        this.context = context;
        this.teamRepository = teamRepository;

        // Channel and group APIs exist only from API 26. Deleting the groups first also removes
        // every channel inside them, so the recreated groups start empty. The default channel has
        // no group and a light color of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deleteChannelGroups();
            createChannelGroups();
            createChannel("default", null, "Algemeen", 0);
        }
    }

    /**
     * Registers the four league groups with fixed ids. The same ids are used by
     * deleteChannelGroups, applyLeagueSettings and the groupId passed to createChannel, so all of
     * them must change together.
     */
    private void createChannelGroups() {
        String eredivisieTitle = context.getString(R.string.eredivisie);
        String jupilerTitle = context.getString(R.string.jupilier);
        String knvbbekerTitle = context.getString(R.string.knvb);
        String dutchWomenTitle = context.getString(R.string.dutch_women);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        List<NotificationChannelGroup> groups = new ArrayList<>();
        groups.add(new NotificationChannelGroup("com.briberel.goalalert.EREDIVISIE", eredivisieTitle));
        groups.add(new NotificationChannelGroup("com.briberel.goalalert.JUPILEER", jupilerTitle));
        groups.add(new NotificationChannelGroup("com.briberel.goalalert.KNV", knvbbekerTitle));
        groups.add(new NotificationChannelGroup("com.briberel.goalalert.ODW", dutchWomenTitle));

        if (notificationManager != null) {
            notificationManager.createNotificationChannelGroups(groups);
        }
    }

    /**
     * Removes the four league groups and, with them, their team channels. It is skipped when the
     * app has no channels at all, as on a first start before the default channel exists.
     */
    private void deleteChannelGroups() {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null && notificationManager.getNotificationChannels().size() > 0) {
            notificationManager.deleteNotificationChannelGroup("com.briberel.goalalert.EREDIVISIE");
            notificationManager.deleteNotificationChannelGroup("com.briberel.goalalert.JUPILEER");
            notificationManager.deleteNotificationChannelGroup("com.briberel.goalalert.KNV");
            notificationManager.deleteNotificationChannelGroup("com.briberel.goalalert.ODW");
        }

    }

    /**
     * Creates team channels for each league whose config flag is set, and deletes the group with
     * its channels for each league whose flag is clear; the "dutchwomen" league is filled every
     * time. The first argument of createTeamChannels is the league key, used both for the
     * repository query and in the channel id. This method expects the groups to exist, which
     * refreshChannels arranges by calling createChannelGroups first.
     */
    public void applyLeagueSettings(NotificationConfig nc) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (nc.hasEredivisieMatches()) createTeamChannels("eredivisie", "com.briberel.goalalert.EREDIVISIE");
            else {
                NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) nm.deleteNotificationChannelGroup("com.briberel.goalalert.EREDIVISIE");
            }

            if (nc.hasJupilerMatches()) createTeamChannels("jupilerleague", "com.briberel.goalalert.JUPILEER");
            else {
                NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) nm.deleteNotificationChannelGroup("com.briberel.goalalert.JUPILEER");
            }

            if (nc.hasKnvbbekerMatches()) createTeamChannels("knvbbeker", "com.briberel.goalalert.KNV");
            else {
                NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) nm.deleteNotificationChannelGroup("com.briberel.goalalert.KNV");
            }

            createTeamChannels("dutchwomen", "com.briberel.goalalert.ODW");
        }
    }

    /**
     * teamId becomes the channel id and teamShortName the name the user sees. Every channel is
     * high importance, shows a badge and is public on the lock screen; groupId may be null, as it
     * is for the default channel.
     */
    private void createChannel(String teamId, String groupId, String teamShortName, int channelColor) {
        Timber.d("createNotificationChannel league '%s' team '%s'", groupId, teamShortName);
        NotificationChannel mChannel = new NotificationChannel(teamId, teamShortName, NotificationManager.IMPORTANCE_HIGH);

        // Configure the notification channel.
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        mChannel.setLightColor(channelColor);

        // The sound must be set before the channel is registered. Android keeps the sound of an
        // already existing channel id, so a changed sound only takes effect after the channel is
        // deleted and recreated.
        applySound(mChannel);

        mChannel.setShowBadge(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.setGroup(groupId);

        if (notificationManager == null) notificationManager = (NotificationManager)getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(mChannel);
    }


    /**
     * Makes one channel per team of the league, in the given group; an empty repository map
     * creates nothing. The id concatenates the map key and the lowercased league, e.g. key 12 and
     * "eredivisie" give "12eredivisie", and findChannel builds the same string to look it up.
     */
    private void createTeamChannels(String league, String groupId) {
        Map<Long, TeamModel> teamsMap = teamRepository.getTeamsByLeague(league);
        for (Map.Entry<Long, TeamModel> e : teamsMap.entrySet()) {
            String teamId = String.valueOf(e.getKey() + league.toLowerCase());
            String teamName = e.getValue().getName();

            createChannel(teamId, groupId, teamName, Color.GREEN);
        }
    }

    /**
     * Picks the sound by channel id: the "default" channel gets the system notification sound, and
     * every other channel gets the app's bundled raw goal sound through an android.resource URI of
     * package name and resource id. Both sounds use notification usage and sonification content
     * type.
     */
    private void applySound(NotificationChannel pChannel) {
        AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(
                AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        if (pChannel.getId().equals("default")) {
            pChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), att);
        } else {
            Uri uri = Uri.parse(
                    "android.resource://" + getPackageName() + "/" + R.raw.goal_desampled);
            pChannel.setSound(uri, att);
        }
    }

    /**
     * Rebuilds all league channels from a new config. Because of the delete, create, apply order,
     * team channels of a league whose flag is now off are gone, and the rest are recreated under
     * fresh groups.
     */
    public void refreshChannels(NotificationConfig nc) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("updatingChannels");
            deleteChannelGroups();
            createChannelGroups();
            applyLeagueSettings(nc);
        }
    }

    /**
     * Returns a builder that the caller must still build and post, always targeting the "default"
     * channel. On API 26 and later the channel's importance and sound take precedence, so
     * setPriority and setSound only matter on older releases. message fills the expanded big-text
     * view and the ticker, while text is the collapsed line.
     */
    public NotificationCompat.Builder buildNotification(String message, String title, String text, int priority) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default");
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(ContextCompat.getColor(GoalApplication.getInstance(), R.color.kpn_green));
        notificationBuilder.setSubText("MATCH BUZZ");
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        bigText.bigText(message);
        notificationBuilder.setStyle(bigText);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setPriority(priority);

        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setTicker(message);

        return notificationBuilder;
    }

    /**
     * Resolves the channel for a match between two teams. It tries the first team's channel and
     * then the second's, using the id format of createTeamChannels: oneId 12 with "Eredivisie"
     * tries "12eredivisie". A team hit gets its sound reapplied on the returned object. With no
     * team hit it returns the "default" channel, or null if no NotificationManager is available or
     * that channel does not exist.
     */
    public NotificationChannel findChannel(String channelId, long oneId, long twoId) {
        NotificationChannel channel = null;
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel(oneId + channelId.toLowerCase());
            if (channel == null) channel = notificationManager.getNotificationChannel(twoId + channelId.toLowerCase());
            if (channel != null) {
                applySound(channel);
                return channel;
            }
            channel = notificationManager.getNotificationChannel("default");
        }
        return channel;
    }

    /**
     * Looks up one team's channel with the same id format and no fallback to the default channel,
     * so null means that team has no channel.
     */
    public NotificationChannel findChannelById(String channelId, long id) {
        NotificationChannel channel = null;
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel(String.valueOf((id + channelId.toLowerCase())));
            if (channel == null) channel = notificationManager.getNotificationChannel(String.valueOf((id + channelId.toLowerCase())));
            return channel;
        }
        return channel;
    }


    /**
     * True only with more than one channel, so the constructor's default channel alone does not
     * count as having channels.
     */
    public boolean hasChannels() {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager != null && notificationManager.getNotificationChannels().size() > 1;
    }
}
