/*
 * Shows one expression bundle's cover thumbnail at a fixed size. Tapping it opens the bundle
 * fragment and passes the bundle's whole image list inside a FragmentMessage.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.strategy.image.ImageStrategyDelegate;
import com.garbevia.client.view.fragment.FragmentFactory;

import java.util.List;

public class ExpressionBundleViewHolder extends BaseViewHolder {
    private int width, height;

    public ExpressionBundleViewHolder(View itemView, int width, int height) {
        super(itemView, width, height);
        // Reads back and resizes the layout params just set by the super constructor; measureView
        // needs non-null params on the view.
        measureView(itemView, width, height);
        this.width = width;
        this.height = height;
    }

    public void bind(List<ImageBean> imageBeans,ImageBean bean) {
        // Looks the image view up on every bind instead of caching it, and decodes at the holder's
        // fixed size.
        loadImageThumb((SimpleDraweeView) itemView.findViewById(R.id.sd_expression_bundle), ImageStrategyDelegate.get().getDisplayUrl(bean), width, height);

        itemView.setOnClickListener(v -> {
            FragmentMessage fragmentMessage = new FragmentMessage();
            // The receiving fragment gets the image list through messageContent, with message id
            // 1.
            fragmentMessage.messageId = 1;
            fragmentMessage.messageContent = imageBeans;
            goTo(FragmentFactory.newImageBundleFragment(fragmentMessage));
        });
    }

    private void measureView(View child, int width, int height) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        child.setLayoutParams(layoutParams);
    }
}
