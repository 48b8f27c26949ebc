/*
 * Pulls the category list out of a categories response so it can be used as an RxJava map step.
 * Callers share the one static instance, because the constructor is private.
 */
package com.briberel.goalalert.data.sync.schedule;

import com.briberel.goalalert.data.local.VideoCategoriesModel;
import com.briberel.goalalert.data.model.VideoCategoriesResponse;

import io.reactivex.functions.Function;

import java.util.List;

public final class CategoriesMapper implements Function<VideoCategoriesResponse, List<VideoCategoriesModel>> {
  public static final CategoriesMapper instance = new CategoriesMapper();

  private CategoriesMapper() {
  }

  @Override public List<VideoCategoriesModel> apply(VideoCategoriesResponse videoCategoriesResponse) {
    return videoCategoriesResponse.categories;
  }
}
