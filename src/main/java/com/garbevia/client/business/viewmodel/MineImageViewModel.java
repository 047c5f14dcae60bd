/*
 * Backs a paged image grid that shows either the user's own works or collected images, chosen by
 * displayType. loadData fetches page 1 and loadMore fetches the page after the last one received,
 * always 30 per page. Each successful load stores the response's list bean, clears the shared list
 * on page 1, gives every new image a placeholder and appends it, then reports load-more state. In
 * editing mode, images are gathered into a pending-deletion list whose size drives the bindable
 * deletedName label. deleteCollection or deleteMyWorks sends the pending ids and, on success,
 * drops those images from the grid.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;

import com.garbevia.client.BR;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.MineImageModel;
import com.garbevia.client.business.view.MineImageView;
import com.garbevia.client.framework.image.SoQuPlaceholderHelper;
import com.garbevia.client.utils.ObjectUtils;
import com.garbevia.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MineImageViewModel extends LoadMoreViewModelWrapper<MineImageView, MineImageModel> {

    /**
     * Values for displayType. loadData and loadMore switch on them, so any other value starts no
     * request.
     */
    public static final String MY_WORKS = "my_works";
    public static final String COLLECTION = "my_collection";

    /**
     * Items backing the grid. getImageBeans returns this same list, so the caller sees every
     * removal and append made here.
     */
    private ArrayList<ImageBean> mImageBeans = new ArrayList<>();
    /**
     * Last page bean received. loadMore reads its page number, so loadMore needs one earlier
     * successful load.
     */
    private ImageListBean imageListBean;
    /**
     * Images marked for deletion. The list is cleared only after a delete request succeeds.
     */
    private ArrayList<ImageBean> deletedImageList = new ArrayList<>();
    private String deletedName;
    /**
     * A single helper shared by every load, so all placeholders come from the same instance.
     */
    private SoQuPlaceholderHelper soQuPlaceholderHelper = new SoQuPlaceholderHelper();
    private String displayType;

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDisplayType() {
        return displayType;
    }

    @Override
    protected MineImageModel newInstance() {
        return new MineImageModel();
    }

    /**
     * The slot just past the last image gets span 3 and every image gets span 1. For example, with
     * 30 images position 30 returns 3 and positions 0 to 29 return 1.
     */
    public int getSpanCount(int position) {
        return position == mImageBeans.size() ? 3 : 1;
    }

    /**
     * Always starts at page 1, which makes the success callback clear the list before appending.
     */
    public void loadData() {
        switch (displayType) {
            case COLLECTION:
                loadCollection(1);
                break;
            case MY_WORKS:
                loadMyWorks(1);
                break;
        }
    }

    /**
     * Null or empty input adds nothing. Each bean passed in is modified in place with a
     * placeholder before it is appended.
     */
    public void addAll(List<ImageBean> imageBeans) {
        if (imageBeans != null && imageBeans.size() > 0) {
            for (int i = 0; i < imageBeans.size(); i++) {
                ImageBean imageBean = imageBeans.get(i);
                imageBean.placeHolder = soQuPlaceholderHelper.getPlaceholder();
                mImageBeans.add(imageBean);
            }
        }
    }

    @Override
    public void loadMore() {
        // The base class is told first, and then the next page is requested.
        super.loadMore();
        switch (displayType) {
            case COLLECTION:
                // Derived from the stored response: if page 2 arrived last, page 3 is requested.
                int loadCollectionPageNum = imageListBean.page + 1;
                loadCollection(loadCollectionPageNum);
                break;
            case MY_WORKS:
                int myWorkPageNum = imageListBean.page + 1;
                loadMyWorks(myWorkPageNum);
                break;
        }
    }

    public ArrayList<ImageBean> getImageBeans() {
        return mImageBeans;
    }

    /**
     * The label is rebuilt after each change so it shows the current count; the third mark gives
     * "删除(3)".
     */
    public void addDeletedImage(ImageBean imageBean) {
        deletedImageList.add(imageBean);
        setDeletedName("删除(" + deletedImageList.size() + ")");
    }

    /**
     * Removes the matching bean from the pending list and recomputes the label from the new size.
     */
    public void deleteImage(ImageBean imageBean) {
        deletedImageList.remove(imageBean);
        setDeletedName("删除(" + deletedImageList.size() + ")");
    }

    @Bindable
    public String getDeletedName() {
        return deletedName;
    }

    /**
     * Notifying BR.deletedName makes bound views refresh the label text.
     */
    public void setDeletedName(String deletedName) {
        this.deletedName = deletedName;
        notifyPropertyChanged(BR.deletedName);
    }

    private boolean editing;

    /**
     * Entering edit mode resets the label from the current pending count before any new mark.
     * Leaving edit mode keeps both the label and the pending list.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (editing) {
            setDeletedName("删除(" + deletedImageList.size() + ")");
        }
        notifyPropertyChanged(BR.editing);
    }

    @Bindable
    public boolean isEditing() {
        return editing;
    }

    public void deleteCollection() {
        // With nothing pending, no progress is shown and no request is sent.
        if (deletedImageList == null || deletedImageList.size() <= 0) { //没有删除的图片
            return;
        }
        showProgress();
        // Builds "id,id,...," and deleteLastCharacter then strips the trailing comma; ids 4 and 9
        // give "4,9".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < deletedImageList.size(); i++) {
            ImageBean imageBean = deletedImageList.get(i);
            stringBuilder.append(imageBean.id).append(",");
        }
        model.deleteCollection(StringUtils.deleteLastCharacter(stringBuilder.toString()), new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                // The grid list changes only while a view is attached. removeAll must run before
                // clear, because clearing first would leave nothing to remove.
                if (getView() != null) {
                    mImageBeans.removeAll(deletedImageList);
                    deletedImageList.clear();
                    getView().onDeleteSuccess();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {
                // The pending list is kept on failure, so the same ids are sent again on a retry.
                showToast("删除失败", false);
            }

            @Override
            protected void onInternalError(Throwable t) {
                showToast("删除失败", false);
            }
        });
    }


    /**
     * Same flow as deleteCollection, but the joined ids go to the model's deleteMyWorks endpoint.
     */
    public void deleteMyWorks() {
        if (deletedImageList == null || deletedImageList.size() <= 0) { //没有删除的图片
            return;
        }
        showProgress();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < deletedImageList.size(); i++) {
            ImageBean imageBean = deletedImageList.get(i);
            stringBuilder.append(imageBean.id).append(",");
        }
        String ids = StringUtils.deleteLastCharacter(stringBuilder.toString());
        model.deleteMyWorks(ids, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                if (getView() != null) {
                    mImageBeans.removeAll(deletedImageList);
                    deletedImageList.clear();
                    getView().onDeleteSuccess();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {
                showToast("删除失败", false);
            }

            @Override
            protected void onInternalError(Throwable t) {
                showToast("删除失败", false);
            }
        });
    }

    /**
     * Requests one page of 30 of the user's own works.
     */
    private void loadMyWorks(final int pageNum) {
        showIndicatorOnLoading();
        model.loadMyWorks(pageNum, 30, new ResponseCallback<ResponseBean<ImageListBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<ImageListBean> imageListBeanResponseBean) {
                // Stored even when rows are empty, so the next loadMore still has a base page.
                imageListBean = imageListBeanResponseBean.data;
                // Page 1 replaces the list contents; later pages append to them.
                if (pageNum == 1) {
                    mImageBeans.clear();
                }
                // With no attached view, rows are not appended, but imageListBean was already
                // updated above.
                if (ObjectUtils.isArrayNotEmpty(imageListBeanResponseBean.data.rows)) {
                    if (getView() != null) {
                        addAll(imageListBeanResponseBean.data.rows);
                        getView().onResponse(imageListBeanResponseBean.data);
                    }
                }
                // Runs whether or not a view is attached. It passes the rows, the page and the
                // same size of 30 used in the request.
                showLoadMoreStatus(imageListBean.rows, pageNum, 30, false);
                checkLoadMoreErrorEnable(imageListBean.rows, pageNum);
            }

            @Override
            protected void onResponseError(ResponseBean<ImageListBean> imageListBeanResponseBean) {
                // Both failure paths show the error state and leave the list untouched.
                showError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                showError();
            }
        });
    }

    /**
     * Same flow as loadMyWorks, against the collection endpoint.
     */
    private void loadCollection(final int pageNum) {
        showIndicatorOnLoading();
        model.loadCollection(pageNum, 30, new ResponseCallback<ResponseBean<ImageListBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<ImageListBean> imageListBeanResponseBean) {
                imageListBean = imageListBeanResponseBean.data;
                if (pageNum == 1) {
                    mImageBeans.clear();
                }
                if (ObjectUtils.isArrayNotEmpty(imageListBeanResponseBean.data.rows)) {
                    if (getView() != null) {
                        addAll(imageListBeanResponseBean.data.rows);
                        getView().onResponse(imageListBeanResponseBean.data);
                    }
                }
                showLoadMoreStatus(imageListBean.rows, pageNum, 30, false);
                checkLoadMoreErrorEnable(imageListBean.rows, pageNum);
            }

            @Override
            protected void onResponseError(ResponseBean<ImageListBean> imageListBeanResponseBean) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                showError();
            }
        });
    }
}
