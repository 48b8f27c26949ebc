package com.briberel.goalalert.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Caches font typefaces for use.
 */
public class TypefaceCache {

  /**
   * Index 1 and index 2 point to the same file, so they share one cache entry.
   */
  private static final String[] fontPaths = { "fonts/Roboto-Medium.ttf", "fonts/Roboto-Regular.ttf", "fonts/Roboto-Regular.ttf",
    "fonts/KPNMetricApp-Bold.ttf"
  };

  /**
   * The cache is static, so all instances share it; every new instance reloads all the fonts.
   */
  private static Map<String, SoftReference<Typeface>> cache = new HashMap<String, SoftReference<Typeface>>();
  private AssetManager assetManager = null;

  @Inject
  public TypefaceCache(Context context) {
    assetManager = context.getAssets();
    // Loads every font up front so the first lookup does not read from assets.
    for (String path : fontPaths) {
      Typeface typeface = Typeface.createFromAsset(assetManager, path);
      cache.put(path, new SoftReference<Typeface>(typeface));
    }
  }

  /**
   * Looks up and loads a font from the given asset manager and adds it to the cache.
   *
   * @param assets the asset manager
   * @param name the name of the font
   * @return a newly created font
   */
  private Typeface loadTypeface(AssetManager assets, String name) {
    Typeface typeface = Typeface.createFromAsset(assets, name);
    SoftReference<Typeface> ref = new SoftReference<Typeface>(typeface);
    cache.put(name, ref);
    return typeface;
  }

  /**
   * Applies the typeface with the given index to a TextView.
   *
   * @param tx the view to style
   * @param typefaceType the index of the font
   */
  public void applyFont(TextView tx, int typefaceType) {
    tx.setTypeface(getTypeface(typefaceType));
  }

  /**
   * Returns the typeface for the font with the given index. The returned typeface is cached;
   * subsequent requests return the cached typeface. Cached typefaces are held by soft references,
   * so they are reloaded once the garbage collector has cleared them.
   *
   * @param typefaceType the index of the font
   * @return the typeface
   */
  public Typeface getTypeface(int typefaceType) {
    // The index must be 0..3, or this throws ArrayIndexOutOfBoundsException.
    String fontName = fontPaths[typefaceType];
    SoftReference<Typeface> ref = cache.get(fontName);
    Typeface result = null;
    if (ref != null) {
      result = ref.get();
    }
    // A font cleared by the garbage collector, or never loaded, is reloaded and cached again.
    if (result == null) {
      result = loadTypeface(assetManager, fontName);
    }
    return result;
  }
}
