/*
 * Static helpers that assign dependencies directly into the package-visible fields of
 * RegistrationIntentService and GoalGcmIntentService, one field per method. Each method overwrites
 * its field without any check, so passing null leaves the service holding a null dependency. The
 * assignments must happen before the service's own code reads those fields.
 */
package com.briberel.goalalert;

import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.support.NotificationChannels;


import org.greenrobot.eventbus.EventBus;

public final class GoalGcmIntentServiceInjector {


  public static void injectApiService(RegistrationIntentService instance, ApiKPNService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(RegistrationIntentService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Only sets the field; nothing here validates the instance or the value, and calling it twice
   * simply keeps the last value.
   */
  public static void injectTimeManager(GoalGcmIntentService instance, TimeManager timeManager) {
    instance.timeManager=timeManager;
  }

  /**
   * Targets RegistrationIntentService; injectUserPreferences is the GoalGcmIntentService counterpart.
   */
  public static void injectPreferences(RegistrationIntentService instance, UserPreferences preferences) {
    instance.preferences=preferences;
  }

  public static void injectNotificationChannels(GoalGcmIntentService instance, NotificationChannels channels) {
    instance.notificationChannels = channels;
  }

  public static void injectUserPreferences(GoalGcmIntentService instance, UserPreferences preferences) {
    instance.userPreferences = preferences;
  }

  public static void injectConfigRepository(GoalGcmIntentService instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

}
