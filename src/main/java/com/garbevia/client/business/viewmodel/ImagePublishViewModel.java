/*
 * Collects two queues of images, one for the image-show group and one for the bundle group, and
 * publishes them with the post text and topic. post() blocks re-entry through isPosting. When
 * imageShow is set, the show group runs first: local files are uploaded, their returned URLs are
 * merged with the remote URLs by selection number, and the joined string is kept in showImages
 * before the bundle group goes through the same steps into memeImages. publishPost then sends both
 * strings. Each publish callback and each upload error callback clears isPosting. Removing or
 * syncing beans renumbers the remaining selections and updates the bindable empty-queue flags.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.text.TextUtils;

import com.garbevia.client.BR;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.PublishOrderedImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.ImagePublishModel;
import com.garbevia.client.business.view.ImagePublishView;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishViewModel extends ViewModelWrapper<ImagePublishView, ImagePublishModel> {

    /**
     * Type codes for the queue methods. Any value other than IMAGE_SHOW selects the bundle queue
     * in most methods, while getImageCount treats anything other than IMAGE_BUNDLE as the show
     * queue.
     */
    public static final int IMAGE_BUNDLE = 2;
    public static final int IMAGE_SHOW = 1;

    private int mType;
    /**
     * Chooses the route in post(): true resolves the show queue first, false goes straight to the
     * bundle queue.
     */
    private boolean imageShow;
    private String topic;
    private String content;
    /**
     * Set only after post() passes its checks and cleared only in response callbacks, so a second
     * post() during an upload or publish returns at once.
     */
    private boolean isPosting;

    /**
     * Bindable flags that are true while the bundle queue (selectedShown) or the show queue
     * (selectedShowShown) is empty; the constructor starts both at true.
     */
    private boolean selectedShown;
    private boolean selectedShowShown;

    /**
     * Markers read by tracePublish: index 0 for a bean with a local path, 1 for one with a URL
     * prefix, 2 for a bean of type 1. This class only ever sets them to true.
     */
    private boolean[] imageTypes = new boolean[]{false, false, false};

    /**
     * Comma-joined URL strings built for the show and bundle groups during a post and handed to
     * publishPost.
     */
    private String memeImages;
    private String showImages;

    /**
     * Beans waiting to be published. Remote URLs keep queue order, while uploaded files are placed
     * by each bean's selectedNum.
     */
    private List<ImageBean> mPublishingQueue = new ArrayList<>();
    private List<ImageBean> mShowPublishingQueue = new ArrayList<>();
    /**
     * Remote URL lists rebuilt on each post. generateImageParams inserts uploaded URLs into them
     * in place, so after an upload succeeds they hold the final order.
     */
    private List<String> remoteImageBundleBeans = new ArrayList<>();
    private List<String> remoteImageShowBeans = new ArrayList<>();

    public ImagePublishViewModel() {
        setSelectedShown(true);
        setSelectedShowShown(true);
    }

    /**
     * Appends the bean to the bundle queue as selection number 1, without renumbering beans
     * already there, and marks the bundle queue as non-empty.
     */
    public void addImageBean(ImageBean imageBean) {
        imageBean.setNumber("1");
        imageBean.setSelected(true);
        imageBean.setSelectedNum(1);
        mPublishingQueue.add(imageBean);
        setSelectedShown(false);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Bindable
    public boolean isImageShow() {
        return imageShow;
    }

    public void setImageShow(boolean imageShow) {
        this.imageShow = imageShow;

        notifyPropertyChanged(BR.imageShow);
    }

    @Bindable
    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;

        notifyPropertyChanged(BR.topic);
    }

    public List<ImageBean> getPublishingQueue(int type) {

        return type == IMAGE_SHOW ? mShowPublishingQueue : mPublishingQueue;
    }

    /**
     * Counts slots for a group: an empty queue gives 0, fewer than 9 images gives one extra slot,
     * and 9 or more gives the size. For example, 3 images yield 4 and 9 images yield 9.
     */
    public int getImageCount(int type) {

        int imageNums = 0;

        if (type == IMAGE_BUNDLE) {
            if (mPublishingQueue == null || mPublishingQueue.size() == 0) return 0;
            imageNums = mPublishingQueue.size() < 9 ? mPublishingQueue.size() + 1 : mPublishingQueue.size();
        } else {
            if (mShowPublishingQueue == null || mShowPublishingQueue.size() == 0) return 0;
            imageNums = mShowPublishingQueue.size() < 9 ? mShowPublishingQueue.size() + 1 : mShowPublishingQueue.size();
        }

        return imageNums;
    }

    /**
     * Replaces the chosen queue with the given list. A null list keeps the current contents, and
     * the empty flag is recomputed either way.
     */
    public void addImageBeans(List<ImageBean> imageBeans, int type) {
        List<ImageBean> mQueue;

        if (type == IMAGE_SHOW) {
            mQueue = mShowPublishingQueue;
        } else {
            mQueue = mPublishingQueue;
        }

        if (imageBeans != null) {
            mQueue.clear();
            mQueue.addAll(imageBeans);
        }

        if (type == IMAGE_SHOW) {
            setSelectedShowShown(!(mQueue.size() != 0));
        } else {
            setSelectedShown(!(mQueue.size() != 0));
        }
    }

    /**
     * sort runs first because it reads the bean's selectedNum before the bean is reset to 0, and
     * beans numbered above it move down by one. With selections 1, 2 and 3, removing number 2
     * turns number 3 into 2. The bean is then removed by equals() and the view, if attached,
     * refreshes its status.
     */
    public void removeImageBean(ImageBean imageBean, int type) {
        sort(imageBean.getSelectedNum(), type);

        imageBean.setNumber("");
        imageBean.setSelectedNum(0);
        imageBean.setSelected(false);

        if (type == IMAGE_SHOW) {
            mShowPublishingQueue.remove(imageBean);
            setSelectedShowShown(!(mShowPublishingQueue.size() != 0));
        } else {
            mPublishingQueue.remove(imageBean);
            setSelectedShown(!(mPublishingQueue.size() != 0));
        }

        if (getView() != null) {
            getView().updatePublishingStatus();
        }

    }

    /**
     * Syncs the queue with a selection made elsewhere, matching beans by id with ==. A matched
     * bean copies the incoming state only while it is not already selected. A bean missing from
     * the list is removed through removeImageBean, which also renumbers the rest.
     */
    public void receiveSelectedImageBeans(List<ImageBean> selectedImageBeans, int type) {
        List<ImageBean> mQueue;

        if (type == IMAGE_SHOW) {
            mQueue = mShowPublishingQueue;
        } else {
            mQueue = mPublishingQueue;
        }

        for (int i = 0; i < mQueue.size(); i++) {

            ImageBean imageBean = mQueue.get(i);
            boolean inSelectedImageBeans = false;

            for (int j = 0; j < selectedImageBeans.size(); j++) {
                ImageBean selectedImageBean = selectedImageBeans.get(j);
                if (imageBean.id == selectedImageBean.id) {
                    inSelectedImageBeans = true;
                    if (!imageBean.isSelected()) {
                        imageBean.setSelected(selectedImageBean.isSelected());
                        imageBean.setSelectedNum(selectedImageBean.getSelectedNum());
                        imageBean.setNumber(selectedImageBean.getNumber());
                    }
                }
            }

            if (!inSelectedImageBeans) {
                removeImageBean(imageBean, type);
                // removeImageBean shifted later beans down one index, so the same index is checked
                // again.
                i--;
            }

        }

    }

    @Bindable
    public boolean isSelectedShown() {
        return selectedShown;
    }

    public void setSelectedShown(boolean selectedShown) {
        this.selectedShown = selectedShown;
        notifyPropertyChanged(BR.selectedShown);
    }

    @Bindable
    public boolean isSelectedShowShown() {
        return selectedShowShown;
    }

    public void setSelectedShowShown(boolean selectedShowShown) {
        this.selectedShowShown = selectedShowShown;

        notifyPropertyChanged(BR.selectedShowShown);
    }

    @Override
    protected ImagePublishModel newInstance() {
        return new ImagePublishModel();
    }

    /**
     * Closes the gap left by a removed selection number: every bean in the chosen queue numbered
     * above order is decremented, and its display number is rewritten to match.
     */
    private void sort(int order, int type) {
        List<ImageBean> mQueue;

        if (type == IMAGE_SHOW) {
            mQueue = mShowPublishingQueue;
        } else {
            mQueue = mPublishingQueue;
        }

        for (int i = 0; i < mQueue.size(); i++) {
            ImageBean imageBean = mQueue.get(i);

            if (imageBean.getSelectedNum() > order) {
                imageBean.setSelectedNum(imageBean.getSelectedNum() - 1);
                imageBean.setNumber(String.valueOf(imageBean.getSelectedNum()));
            }
        }
    }

    /**
     * Returns at once while a post is running. Text longer than 1000 characters shows a toast and
     * stops before isPosting is set, so a rejected call leaves it clear.
     */
    public void post() {

        if (isPosting) return;
        if (!StringUtils.isEmpty(content) && content.length() > 1000) {
            showToast("文字输入已达上限", false);
            return;
        }

        isPosting = true;

        if (imageShow) {
            postImageShows();
        } else {
            postImageBundle();
        }

    }

    /**
     * Splits the bundle queue three ways: beans with a local path are uploaded, beans with a URL
     * prefix give their original URL, and the rest give their plain URL. Without local files, the
     * remote URLs are joined with commas and the post is published with the current showImages.
     */
    private void postImageBundle() {
        memeImages = null;
        remoteImageBundleBeans.clear();

        List<ImageBean> localImageBeans = new ArrayList<>();
        for (int i = 0; i < mPublishingQueue.size(); i++) {
            ImageBean imageBean = mPublishingQueue.get(i);

            if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
                localImageBeans.add(imageBean);
            } else if (!TextUtils.isEmpty(imageBean.urlPrefix)) {
                remoteImageBundleBeans.add(imageBean.getOriginalUrl());
            } else {
                remoteImageBundleBeans.add(imageBean.getUrl());
            }
        }

        if (localImageBeans.size() > 0) {
            postLocalImageBundles(localImageBeans);
        } else {

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < remoteImageBundleBeans.size(); i++) {
                stringBuilder.append(remoteImageBundleBeans.get(i) + ",");
            }
            memeImages = StringUtils.deleteLastCharacter(stringBuilder.toString());

            publishPost(showImages, memeImages);
        }
    }

    /**
     * Makes the same split for the show queue. On success it continues into postImageBundle,
     * either directly when there is nothing local or from the upload success callback, so the show
     * group is resolved before the bundle group.
     */
    public void postImageShows() {

        remoteImageShowBeans.clear();
        showImages = null;
        List<ImageBean> localImageBeans = new ArrayList<>();
        for (int i = 0; i < mShowPublishingQueue.size(); i++) {
            ImageBean imageBean = mShowPublishingQueue.get(i);

            if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
                localImageBeans.add(imageBean);
            } else if (!TextUtils.isEmpty(imageBean.urlPrefix)) {
                remoteImageShowBeans.add(imageBean.getOriginalUrl());
            } else {
                remoteImageShowBeans.add(imageBean.getUrl());
            }
        }

        if (localImageBeans.size() > 0) {
            postLocalShowImages(localImageBeans);
        } else {

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < remoteImageShowBeans.size(); i++) {
                stringBuilder.append(remoteImageShowBeans.get(i) + ",");
            }
            showImages = StringUtils.deleteLastCharacter(stringBuilder.toString());

            postImageBundle();
        }
    }

    /**
     * Uploads the local show files with their selection numbers as a comma list such as "1,3",
     * then merges the returned numbers and urls into the remote show URLs through
     * generateImageParams.
     */
    private void postLocalShowImages(List<ImageBean> localImageBeans) {
        showImages = null;
        List<String> imageBeans = new ArrayList<>();

        StringBuilder orders = new StringBuilder();

        showProgress();

        for (int i = 0; i < localImageBeans.size(); i++) {
            ImageBean imageBean = localImageBeans.get(i);

            imageBeans.add(imageBean.absolutelyPath);
            orders.append(imageBean.getSelectedNum() + ",");
        }

        if (!TextUtils.isEmpty(orders.toString())) {
            String publishOrders = StringUtils.deleteLastCharacter(orders.toString());

            model.publishOrderedImageFlies(imageBeans, publishOrders, new ResponseCallback<ResponseBean<PublishOrderedImageListBean>>() {
                @Override
                protected void onResponseSuccess(ResponseBean<PublishOrderedImageListBean> publishOrderedImageListBeanResponseBean) {
                    PublishOrderedImageListBean orderedImageListBean = publishOrderedImageListBeanResponseBean.data;

                    // 拼接图集参数
                    showImages = generateImageParams(orderedImageListBean, remoteImageShowBeans);

                    // The bundle group starts only once the show string is ready, so publishPost
                    // receives both.
                    postImageBundle();
                }

                @Override
                protected void onResponseError(ResponseBean<PublishOrderedImageListBean> publishOrderedImageListBeanResponseBean) {
                    // A failed upload clears isPosting so the user can try again, and nothing
                    // further is sent.
                    isPosting = false;
                    showToast(publishOrderedImageListBeanResponseBean.error_reason, false);
                }

                @Override
                protected void onInternalError(Throwable t) {
                    isPosting = false;
                    showToast("发布超时", false);
                }
            });
        } else {
            String memeImages = generateRemoteImages(mPublishingQueue);
            publishPost(showImages, memeImages);
        }


    }

    /**
     * Works like postLocalShowImages for the bundle group: a successful upload turns the merged
     * string into memeImages, and publishPost runs with the showImages already built.
     */
    private void postLocalImageBundles(List<ImageBean> localImageBeans) {
        List<String> imageBeans = new ArrayList<>();

        StringBuilder orders = new StringBuilder();

        showProgress();

        for (int i = 0; i < localImageBeans.size(); i++) {
            ImageBean imageBean = localImageBeans.get(i);

            imageBeans.add(imageBean.absolutelyPath);
            orders.append(imageBean.getSelectedNum() + ",");
        }

        if (!TextUtils.isEmpty(orders.toString())) {
            String publishOrders = StringUtils.deleteLastCharacter(orders.toString());

            model.publishOrderedImageFlies(imageBeans, publishOrders, new ResponseCallback<ResponseBean<PublishOrderedImageListBean>>() {
                @Override
                protected void onResponseSuccess(ResponseBean<PublishOrderedImageListBean> publishOrderedImageListBeanResponseBean) {
                    PublishOrderedImageListBean orderedImageListBean = publishOrderedImageListBeanResponseBean.data;

                    // 拼接图集参数
                    memeImages = generateImageParams(orderedImageListBean, remoteImageBundleBeans);

                    publishPost(showImages, memeImages);
                }

                @Override
                protected void onResponseError(ResponseBean<PublishOrderedImageListBean> publishOrderedImageListBeanResponseBean) {
                    isPosting = false;
                    showToast(publishOrderedImageListBeanResponseBean.error_reason, false);
                }

                @Override
                protected void onInternalError(Throwable t) {
                    isPosting = false;
                    showToast("发布超时", false);
                }
            });
        } else {
            String memeImages = generateRemoteImages(mPublishingQueue);
            publishPost(showImages, memeImages);
        }

    }

    /**
     * Text or a topic made only of whitespace is sent as null. Tracing runs before the request,
     * every callback clears isPosting, and only success notifies the view.
     */
    private void publishPost(String showImageBeans, String memeImages) {
        showProgress();

        if (content != null && TextUtils.isEmpty(content.trim())) {
            content = null;
        }

        if (topic != null && TextUtils.isEmpty(topic.trim())) {
            topic = null;
        }

        tracePublish();

        model.publishPost(content, topic, showImageBeans, memeImages, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                isPosting = false;
                showToast("发布成功", false);

                if (getView() != null) {
                    getView().onPublishSuccess();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {
                isPosting = false;
                showToast(stringResponseBean.error_reason, false);
            }

            @Override
            protected void onInternalError(Throwable t) {
                isPosting = false;
                showToast("发布超时", false);
            }
        });
    }


    /**
     * Merges uploaded URLs into the remote list by 1-based position, in the order the numbers
     * arrive, then joins the list with commas. With remote [r1, r2], numbers "1,3" and urls [u1,
     * u2], u1 goes to index 0 giving [u1, r1, r2], then u2 goes to index 2 giving [u1, r1, u2,
     * r2]. A position past the end appends. The list passed in is changed in place, and urls needs
     * at least as many entries as numbers.
     */
    private String generateImageParams(PublishOrderedImageListBean orderedImageListBean, List<String> remoteImageBeans) {

        String[] orderArray = orderedImageListBean.numbers.split(",");
        List<String> uploadedFiles = orderedImageListBean.urls;

        for (int i = 0; i < orderArray.length; i++) {
            String number = orderArray[i];
            // Integer.valueOf throws NumberFormatException for a non-numeric entry, and a number
            // of 0 gives position -1, which List.add rejects.
            int insertPosition = Integer.valueOf(number) - 1;

            if (insertPosition >= remoteImageBeans.size()) {
                remoteImageBeans.add(uploadedFiles.get(i));
            } else {
                remoteImageBeans.add(insertPosition, uploadedFiles.get(i));
            }
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < remoteImageBeans.size(); i++) {
            builder.append(remoteImageBeans.get(i) + ",");
        }

        return StringUtils.deleteLastCharacter(builder.toString());
    }

    /**
     * Joins every bean's original URL, whether or not it has a local path or prefix.
     */
    private String generateRemoteImages(List<ImageBean> publishQueue) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < publishQueue.size(); i++) {
            ImageBean imageBean = publishQueue.get(i);
            stringBuilder.append(imageBean.getOriginalUrl() + ",");
        }

        return StringUtils.deleteLastCharacter(stringBuilder.toString());
    }

    /**
     * Records which kinds of images the post carries and the size of each group. Labels follow
     * array order and only the last has no comma, so local plus type-1 beans give "local,p_make"
     * while local alone gives "local,".
     */
    private void tracePublish() {
        for (int i = 0; i < mPublishingQueue.size(); i++) {
            ImageBean imageBean = mPublishingQueue.get(i);

            if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
                imageTypes[0] = true;
            }
            if (!TextUtils.isEmpty(imageBean.urlPrefix)) {
                imageTypes[1] = true;
            }
            if (imageBean.type == 1) {
                imageTypes[2] = true;
            }
        }

        for (int i = 0; i < mShowPublishingQueue.size(); i++) {
            ImageBean imageBean = mShowPublishingQueue.get(i);

            if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
                imageTypes[0] = true;
            }
            if (!TextUtils.isEmpty(imageBean.urlPrefix)) {
                imageTypes[1] = true;
            }
            if (imageBean.type == 1) {
                imageTypes[2] = true;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < imageTypes.length; i++) {
            if (!imageTypes[i]) continue;
            switch (i) {
                case 0:
                    stringBuilder.append("local,");
                    break;
                case 1:
                    stringBuilder.append("collection,");
                    break;
                case 2:
                    stringBuilder.append("p_make");
                    break;
            }
        }

        // The second count is the bundle size minus one whenever a local bean has been seen; for
        // example, 4 bundle beans with a local one give 3. The third count is the show queue size.
        InternalTraceHelper.tracePublish(imageTypes[0] ? 1 : 0, imageTypes[0] ? mPublishingQueue.size() - 1 : mPublishingQueue.size(), mShowPublishingQueue.size(), topic, stringBuilder.toString());
    }

}
