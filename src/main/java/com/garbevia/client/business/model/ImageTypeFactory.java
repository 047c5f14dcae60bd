/*
 * Builds image and video URLs for an ImageBean. Each URL joins the build-time image host, the
 * bean's urlPrefix, a variant folder and imgName, and then a file extension is added. The two
 * original variants are always produced. Every rendered variant first asks getDrawing for a
 * builder and returns null when the bean's gif flag is not 1. No state is kept, and each call
 * parses the host anew.
 */
package com.garbevia.client.business.model;

import android.net.Uri;

import com.garbevia.client.BuildConfig;

import com.garbevia.client.business.bean.ImageBean;

public final class ImageTypeFactory {


  /**
   * Extensions are appended to the finished URI string, so they land after imgName rather than
   * being encoded as part of a path segment.
   */
  private static final String GIF_SUFFIX = ".gif";
  private static final String WEBP_SUFFIX = ".webp";
  private static final String VIDEO_SUFFIX = ".mp4";
  private static final String JPEG_SUFFIX = ".jpg";

  /**
   * webp 原图
   */
  public static String getOriginalWebp(ImageBean bean) {
    // Unlike the rendered getters, this never checks the gif flag and never returns null.
    return getOriginal(bean)
        .appendEncodedPath("webp")
        .appendEncodedPath(bean.imgName)
        .build().toString() + WEBP_SUFFIX;
  }

  /**
   * 动图原图
   */
  public static String getOriginalGif(ImageBean bean) {
    return getOriginal(bean)
        .appendEncodedPath("original")
        .appendEncodedPath(bean.imgName)
        .build().toString() + GIF_SUFFIX;
  }

  /**
   * 渲染过的 webp
   */
  public static String getP18Webp(ImageBean bean) {
    String path = null;
    // For urlPrefix "a/b" and imgName "x", a builder exists only when gif is 1, which gives
    // host/a/b/webp18/x.webp; otherwise path stays null.
    Uri.Builder builder = getDrawing(bean);
    if (builder != null) {
      path = builder
          .appendEncodedPath("webp18")
          .appendEncodedPath(bean.imgName)
          .build().toString() + WEBP_SUFFIX;
    }
    return path;
  }

  /**
   * 渲染过的动态
   */
  public static String getP18Gif(ImageBean bean) {
    String path = null;
    Uri.Builder builder = getDrawing(bean);
    if (builder != null) {
      path = builder
          .appendEncodedPath("p18")
          .appendEncodedPath(bean.imgName)
          .build().toString() + GIF_SUFFIX;
    }
    return path;
  }

  public static String get1M(ImageBean bean) {
    Uri.Builder builder = getDrawing(bean);
    String path = null;
    if (builder != null) {
      path = builder
          .appendEncodedPath("one")
          .appendEncodedPath(bean.imgName)
          .build().toString() + GIF_SUFFIX;
    }
    return path;
  }

  public static String get2M(ImageBean bean) {
    String path = null;
    Uri.Builder builder = getDrawing(bean);
    if (builder != null) {
      path = builder
          .appendEncodedPath("two")
          .appendEncodedPath(bean.imgName)
          .build().toString() + GIF_SUFFIX;
    }
    return path;
  }

  public static String getVideo(ImageBean bean) {
    String path = null;
    Uri.Builder builder = getDrawing(bean);
    if (builder != null) {
      path = builder
          .appendEncodedPath("video")
          .appendEncodedPath(bean.imgName)
          .build().toString() + VIDEO_SUFFIX;
    }
    return path;
  }

  /**
   * 表情首帧
   */
  public static String getFirstFrame(ImageBean bean) {
    String path = null;
    Uri.Builder builder = getDrawing(bean);
    if (builder != null) {
      path = builder
          .appendEncodedPath("static")
          .appendEncodedPath(bean.imgName)
          .build().toString() + JPEG_SUFFIX;
    }
    return path;
  }

  // 只有 gif == 1 时才有渲染后的地址，否则返回 null
  private static Uri.Builder getDrawing(ImageBean bean) {
    Uri.Builder builder = null;
    if (bean.gif == 1) {
      // appendEncodedPath does not escape its input, so urlPrefix and imgName must already be
      // URL-encoded, and slashes inside urlPrefix add further path segments.
      builder = Uri.parse(getImageHost())
          .buildUpon()
          .appendEncodedPath(bean.urlPrefix);
    }
    return builder;
  }

  private static Uri.Builder getOriginal(ImageBean bean) {
    return Uri.parse(getImageHost())
        .buildUpon()
        .appendEncodedPath(bean.urlPrefix);
  }

  private static String getImageHost() {
    return BuildConfig.IMAGE_HOST;
  }

}
