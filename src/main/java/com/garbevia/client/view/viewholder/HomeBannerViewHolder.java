/*
 * Fills the home carousel. It copies each banner's background URL into a list, gives the carousel
 * a Fresco-based loader sized from the screen width, and starts it. A tap on a slide routes to the
 * URL of the banner at the same position, so images and homeBanners must keep the same order.
 */
package com.garbevia.client.view.viewholder;

import android.os.Build;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.HomeBanner;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.widget.FrescoImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerViewHolder extends BaseViewHolder {

    public HomeBannerViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(List<HomeBanner> homeBanners) {
        // The width is the screen width minus 30 dp, and the height is the screen width minus 107
        // dp. On a 1080 px screen at density 3 that gives 990 by 759 px.
        int imageWidth = DisplayUtils.getDisplayWidth(itemView.getContext())
                - DisplayUtils.dip2px(itemView.getContext(), 30);
        int imageHeight = DisplayUtils.getDisplayWidth(itemView.getContext())
                - DisplayUtils.dip2px(itemView.getContext(), 107);
        Banner sdBanner = itemView.findViewById(R.id.sd_banner);
        List<String> images = new ArrayList<>();
        // Both branches make the same copy. List.forEach exists only from API 24, so older devices
        // use the plain loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            homeBanners.forEach(homeBanner -> {
                images.add(homeBanner.background);
            });
        } else {
            for (HomeBanner homeBanner : homeBanners) {
                images.add(homeBanner.background);
            }
        }
        sdBanner.setIndicatorGravity(6)
                .setDelayTime(3000)
                .setImages(images)
                .setImageLoader(new FrescoImageLoader(imageWidth, imageHeight))
                .setOnBannerListener(position -> SoQuRouter.navigate(getActivityDelegate(), homeBanners.get(position).url))
                .start();
    }
}
