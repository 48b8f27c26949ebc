package com.briberel.goalalert.ui.sharing;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.data.remote.ApiCDNService;

import com.squareup.picasso.Picasso;


/**
 * Hand-written field injectors for this fragment and for SharingActivity. Each one only assigns
 * its argument to the matching field. The field names differ from the parameter names: session,
 * teamRepository and cdnService2.
 */
public final class SharingMembersInjector {
  public static void injectPicasso(ShareItemFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
  
  public static void injectPreferences(ShareItemFragment instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }
  
  public static void injectSession(SharingActivity instance, UserPreferences preferences) {
    instance.session = preferences;
  }
  
  public static void injectScoreRepository(SharingActivity instance, ScoreRepository scoreRepository) {
    instance.scoreRepository = scoreRepository;
  }
  
  public static void injectImageRepository(SharingActivity instance, TeamRepository imageRepository) {
    instance.teamRepository = imageRepository;
  }
  
  public static void injectCdnService(SharingActivity instance, ApiCDNService cdnService) {
    instance.cdnService2 = cdnService;
  }

}
