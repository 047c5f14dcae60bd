/*
 * Holds a blank spacer row that has no data to bind.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;

/**
 * 空白占位
 */
public class SpaceViewHolder extends BaseViewHolder {

	public SpaceViewHolder(View itemView) {
		super(itemView);
	}
}
