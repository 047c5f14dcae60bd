/*
 * Shows one topic name and, when it is tapped, returns that topic to the previous screen as a
 * fragment message.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.framework.router.FragmentMessage;

public class TopicViewHolder extends BaseViewHolder {

	public TopicViewHolder(View itemView) {
		super(itemView);
	}

	public void bind(String topic) {
		((TextView) itemView.findViewById(R.id.tv_topic)).setText(topic);
		itemView.setOnClickListener(v -> {
			FragmentMessage fragmentMessage = new FragmentMessage();
			//路由出口
			fragmentMessage.messageId = 4;
			// The topic string travels as the message content under id 4, which the receiving
			// screen must match.
			fragmentMessage.messageContent = topic;
			goBack(fragmentMessage);
		});
	}
}
