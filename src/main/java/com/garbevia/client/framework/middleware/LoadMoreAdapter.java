/*
 * RecyclerView adapter that appends a single footer row (load more, empty or error) after the
 * items a subclass supplies through the abstract child methods. footerPair, set by the show and
 * disable methods, chooses which footer appears. getItemCount adds its row only when there is at
 * least one child item, and getItemViewType reports the footer at the last position, calling the
 * view model's loadMore for the load-more footer. The footer view types 1001 to 1003 are checked
 * before child types, so child types must use other values.
 */
package com.garbevia.client.framework.middleware;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.framework.mvvm.LoadMoreViewModel;
import com.garbevia.client.framework.utils.Pair;
import com.garbevia.client.view.viewholder.BaseViewHolder;

/**
 * 加载更多.
 *
 */

public abstract class LoadMoreAdapter<VM extends LoadMoreViewModel> extends AdapterWrapper<VM> {

  /**
   * Marks the view types that getChildItemType returns.
   */
  public @interface ItemType {
  }

  private static final int FOOTER_EMPTY = 1001;
  private static final int FOOTER_LOAD_MORE = 1002;
  private static final int FOOTER_ERROR = 1003;

  private static final Pair footerEmptyPair = new Pair(FOOTER_EMPTY, null);
  private static final Pair footerLoadMorePair = new Pair(FOOTER_LOAD_MORE, null);
  private static final Pair footerErrorPair = new Pair(FOOTER_ERROR, null);

  protected BaseViewHolder footerLoadMore;
  protected BaseViewHolder footerEmpty;
  protected BaseViewHolder footError;

  /**
   * Null when no footer is shown; otherwise one of the three shared static pairs, whose key is the
   * footer view type.
   */
  private Pair footerPair;
  /**
   * Last footer position at which loadMore was called; 0 means none yet, since a footer never sits
   * at position 0.
   */
  private int mLastPosition;

  public LoadMoreAdapter(VM viewModel) {
    this(null, viewModel);
  }

  public LoadMoreAdapter(LayoutInflater layoutInflater, VM viewModel) {
    super(layoutInflater, viewModel);
  }

  /**
   * Each footer holder is kept in a field. onBindViewHolder binds the holder passed in.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case FOOTER_EMPTY:
        // A subclass hook may supply its own holder, and a null return falls back to the default
        // footer layout; the created holder is also kept in its field for subclasses.
        footerEmpty = createFooterEmpty(parent, viewType);
        if (footerEmpty == null) {
          footerEmpty = new BaseViewHolder(
              mLayoutInflater.inflate(R.layout.layout_footer_empty, parent, false));
        }
        return footerEmpty;
      case FOOTER_LOAD_MORE:
        footerLoadMore = createFooterLoadMore(parent, viewType);
        if (footerLoadMore == null) {
          footerLoadMore = new LoadMoreFooterViewHolder(
              mLayoutInflater.inflate(R.layout.layout_footer_load_more, parent, false));
        }
        return footerLoadMore;
      case FOOTER_ERROR:
        footError = createFooterError(parent, viewType);
        if (footError == null) {
          footError = new ErrorFooterViewHolder(
              mLayoutInflater.inflate(R.layout.layout_footer_error, parent, false), viewModel);
        }
        return footError;
      default:
        return onCreateChildViewHolder(parent, viewType);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    switch (viewType) {
      case FOOTER_EMPTY:
      case FOOTER_LOAD_MORE:
      case FOOTER_ERROR:
        ((BaseViewHolder) holder).bind();
        break;
      default:
        onBindChildViewHolder((BaseViewHolder) holder, viewType, position);
        break;
    }
  }

  @Override public int getItemCount() {
    // E.g. 20 child items with a footer set give 21 rows, with the footer at position 20; 0 child
    // items give 0 rows, so no footer shows on an empty list.
    return (viewModel != null
        && footerPair != null
        && getChildItemCount() > 0) ? getChildItemCount() + 1 : getChildItemCount();
  }

  @Override public final int getItemViewType(int position) {
    int lastPosition = getItemCount() - 1;
    if (position == lastPosition
        && lastPosition > 0
        && viewModel != null
        && footerPair != null) {
      if (footerPair.getKey() == FOOTER_LOAD_MORE) {
        // Loading more is triggered whenever the footer position is asked for its view type.
        // Remembering the position makes loadMore fire once per footer position; for example, the
        // footer at 20 fires once, and again only when it moves to 40 or a new page shows it.
        if (mLastPosition != position) {
          mLastPosition = position;
          ((LoadMoreViewModel) viewModel).loadMore();
        }
      }
      return footerPair.getKey();
    } else {
      return getChildItemType(position);
    }
  }

  public final void showLoadMoreFooter() {
    footerPair = footerLoadMorePair;
    // Resetting to 0 lets loadMore fire again even at the same footer position, e.g. when the
    // footer is shown again at 20.
    mLastPosition = 0;
  }

  public final void showEmptyFooter() {
    footerPair = footerEmptyPair;
  }

  public final void showErrorFooter() {
    footerPair = footerErrorPair;
  }

  public final void disableFooter() {
    footerPair = null;
  }

  public final boolean isFooterItemType(int position) {
    // Each getItemViewType call here can reach the loadMore check, but the remembered position
    // keeps loadMore from firing twice for one footer position.
    return getItemViewType(position) == footerLoadMorePair.getKey()
        || getItemViewType(position) == footerEmptyPair.getKey()
        || getItemViewType(position) == footerErrorPair.getKey();
  }

  protected abstract BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

  protected abstract void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position);

  protected abstract int getChildItemCount();

  protected abstract int getChildItemType(int position);

  protected BaseViewHolder createFooterLoadMore(ViewGroup parent, int viewType) {
    return null;
  }

  protected BaseViewHolder createFooterEmpty(ViewGroup parent, int viewType) {
    return null;
  }

  protected BaseViewHolder createFooterError(ViewGroup parent, int viewType) {
    return null;
  }
}
