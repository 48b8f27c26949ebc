/*
 * Fills in local fields on each video model as it passes through an RxJava map. It sets the owning
 * category's id, builds an image URL from the CDN host and the video id, and marks the video read
 * when its id is in the given set. The same model object is changed in place and returned.
 */
package com.briberel.goalalert.data.sync.schedule;

import com.briberel.goalalert.data.local.InternationalVideoModel;
import com.briberel.goalalert.data.local.VideoCategoriesModel;
import com.briberel.goalalert.injection.module.NetworkModule;

import io.reactivex.functions.Function;

import java.util.HashSet;

/**
 * Maps InternationalVideoModel and updates local props
 */
public final class InternationalVideoEnricher implements Function<InternationalVideoModel, InternationalVideoModel> {
  private final VideoCategoriesModel category;
  private final HashSet<Long> readIds;

  public InternationalVideoEnricher(VideoCategoriesModel category, HashSet<Long> readIds) {
    this.category = category;
    this.readIds = readIds;
  }

  @Override public InternationalVideoModel apply(InternationalVideoModel internationalVideoModel)
      throws Exception {
    internationalVideoModel.setCategoryId(category.getId());
    // The %d slot takes the long id, so id 42 gives a URL ending in /image//vi/42.jpg after
    // whatever host cdnHost returns.
    final String imageUrl = String.format("%s/image//vi/%d.jpg", NetworkModule.cdnHost("https://cdn.sportsapp.example/"), internationalVideoModel.getId());
    internationalVideoModel.setImageUrl(imageUrl);

    // A video whose id is not in the set keeps its current read flag, since the flag is never set
    // to false here.
    if (readIds.contains(internationalVideoModel.getId())) {
      internationalVideoModel.setRead(true);
    }

    return internationalVideoModel;
  }
}
