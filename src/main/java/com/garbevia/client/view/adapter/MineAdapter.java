/*
 * Lays out the profile page from a cached array of the view model's menus. Each Menu's type picks
 * the row: a logged-in or logged-out header, the function row, a spacer, or one of four menu
 * entries. The array is read in the constructor and again only in updateMenus, so the count and
 * types come from the old array until updateMenus is called. The header and function rows read the
 * login bean when they are bound, so they show whatever it holds at that moment.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.viewmodel.MineViewModel;
import com.garbevia.client.databinding.LayoutMineFunctionBinding;
import com.garbevia.client.databinding.LayoutMineLoginBinding;
import com.garbevia.client.databinding.LayoutMineMenuItemBinding;
import com.garbevia.client.databinding.LayoutMineUnloginHeaderBinding;
import com.garbevia.client.framework.middleware.MultiTypeAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.MineFunctionViewHolder;
import com.garbevia.client.view.viewholder.MineHeaderViewHolder;
import com.garbevia.client.view.viewholder.MineMenuItemViewHolder;
import com.garbevia.client.view.viewholder.MineUnLoginViewHolder;
import com.garbevia.client.view.viewholder.SpaceViewHolder;

public class MineAdapter extends MultiTypeAdapter<MineViewModel> {


    /**
     * Cached menus from the view model. getChildItemCount treats a null array as zero rows.
     */
    private MineViewModel.Menu[] mMenus;

    public MineAdapter(LayoutInflater layoutInflater, MineViewModel baseViewModel) {
        super(layoutInflater, baseViewModel);
        mMenus = viewModel.getMenus();
    }


    /**
     * This only replaces the cached array. It does not call notifyDataSetChanged, so the caller
     * must also signal the change before the list redraws with the new rows.
     */
    public void updateMenus() {
        mMenus = viewModel.getMenus();
    }

    @Override
    protected int getChildItemCount() {
        return mMenus == null ? 0 : mMenus.length;
    }

    @Override
    protected int getChildItemType(int position) {

        // There is no bounds or null check. The position must be below the array length reported
        // by getChildItemCount, and every element must be non-null.
        MineViewModel.Menu menu = mMenus[position];
        return menu.getType();
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Types 5 to 8 share one menu-item layout and holder class and differ only in what
        // onBindChildViewHolder sets. A type outside 1 to 8 returns a null holder.
        switch (viewType) {
            case 1: // logged-in header
                LayoutMineLoginBinding layoutMineLoginBinding = LayoutMineLoginBinding.inflate(mLayoutInflater, parent, false);
                viewHolder = new MineHeaderViewHolder(layoutMineLoginBinding);
                break;
            case 2: // logged-out header
                LayoutMineUnloginHeaderBinding unloginHeaderBinding = LayoutMineUnloginHeaderBinding.inflate(mLayoutInflater, parent, false);
                viewHolder = new MineUnLoginViewHolder(unloginHeaderBinding);
                break;
            case 3: // function row
                LayoutMineFunctionBinding layoutMineFunctionBinding = LayoutMineFunctionBinding.inflate(mLayoutInflater, parent, false);
                viewHolder = new MineFunctionViewHolder(layoutMineFunctionBinding);
                break;
            case 4: // space
                View view = mLayoutInflater.inflate(R.layout.layout_mine_space, parent, false);
                viewHolder = new SpaceViewHolder(view);
                break;
            case 5: // menu items
            case 6:
            case 7:
            case 8:
                LayoutMineMenuItemBinding layoutMineMenuItemBinding = LayoutMineMenuItemBinding.inflate(mLayoutInflater, parent, false);
                viewHolder = new MineMenuItemViewHolder(viewModel, layoutMineMenuItemBinding);
                break;

        }
        return viewHolder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        // Type 4, the spacer, has no case here and is shown as it was inflated.
        switch (viewType) {
            case 1:
                MineHeaderViewHolder mineHeaderViewHolder = (MineHeaderViewHolder) holder;
                // With no login bean, a null user is passed instead of failing, so the header
                // holder must cope with a null user.
                mineHeaderViewHolder.bind(viewModel.getLoginBean() != null ? viewModel.getLoginBean().user : null, viewModel);
                break;
            case 2:
                // The logged-out header needs no data, so the argument-free base bind is enough.
                holder.bind();
                break;
            case 3:
                MineFunctionViewHolder mineFunctionViewHolder = (MineFunctionViewHolder) holder;
                // Uses the same null-user rule as the logged-in header.
                mineFunctionViewHolder.bind(viewModel.getLoginBean() != null ? viewModel.getLoginBean().user : null);
                break;
            case 5:
                // Each menu case reaches into the holder's binding to set the icon directly. It
                // then passes its own type and a label read from string resources through the app
                // instance.
                LayoutMineMenuItemBinding layoutMineMenuItemBinding2 = (LayoutMineMenuItemBinding) ((MineMenuItemViewHolder)holder).getDataBinding();
                layoutMineMenuItemBinding2.ivIcon.setImageResource(R.drawable.ic_mine_feedback);
                ((MineMenuItemViewHolder)holder).bind(viewType, SoQuApp.get().getString(R.string.mine_feedback));
                break;
            case 6:
                LayoutMineMenuItemBinding layoutMineMenuItemBinding3 = (LayoutMineMenuItemBinding) ((MineMenuItemViewHolder)holder).getDataBinding();
                layoutMineMenuItemBinding3.ivIcon.setImageResource(R.drawable.ic_mine_share);
                ((MineMenuItemViewHolder)holder).bind(viewType, SoQuApp.get().getString(R.string.mine_share));
                break;
            case 7:
                LayoutMineMenuItemBinding layoutMineMenuItemBinding4 = (LayoutMineMenuItemBinding) ((MineMenuItemViewHolder)holder).getDataBinding();
                layoutMineMenuItemBinding4.ivIcon.setImageResource(R.drawable.ic_mine_update);
                ((MineMenuItemViewHolder)holder).bind(viewType, SoQuApp.get().getString(R.string.mine_check_update));
                break;
            case 8:
                ((MineMenuItemViewHolder)holder).bind(viewType, SoQuApp.get().getString(R.string.mine_about));
                LayoutMineMenuItemBinding layoutMineMenuItemBinding5 = (LayoutMineMenuItemBinding) ((MineMenuItemViewHolder)holder).getDataBinding();
                layoutMineMenuItemBinding5.ivIcon.setImageResource(R.drawable.ic_mine_about);
                layoutMineMenuItemBinding5.divider.setVisibility(View.GONE);
                break;
        }


    }


}
