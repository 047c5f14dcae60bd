/*
 * Binds one share-menu entry: its text, an icon drawn above the text, and a tap that goes through
 * the login interceptor before reaching the menu's callback.
 */
package com.garbevia.client.view.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.thirdpart.ShareMenu;

public class ShareMenuViewHolder extends BaseViewHolder {

	public ShareMenuViewHolder(View itemView) {
		super(itemView);
	}

	public void bind(ShareMenu shareMenu, OnMenuClick menuClick) {
		itemView.setOnClickListener(v -> {
			// When no user is logged in, the owning dialog is dismissed first, so it does not stay
			// open behind the login flow; a null menuClick skips both this and the callback.
			if (SoQuAuth.get().getLoginBean() == null && menuClick != null) {
				menuClick.dismissDialog();
			}
			SoQuRouter.navigateToLoginInterceptor(GlobalContext.get().getActivity(), () -> {
				if (menuClick != null) {
					menuClick.clickCallback(shareMenu);
				}
			});
		});
		TextView textView = (TextView) itemView.findViewById(R.id.tv_menu);
		textView.setText(shareMenu.getMenu());
		Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), shareMenu.getRes());
		// setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
		// intrinsic size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		textView.setCompoundDrawables(null, drawable, null, null);
	}

	/**
	 * Implemented by the dialog that owns the menu: clickCallback receives the chosen entry, and
	 * dismissDialog closes the dialog.
	 */
	public interface OnMenuClick {

		void clickCallback(ShareMenu shareMenu);

		void dismissDialog();
	}
}
