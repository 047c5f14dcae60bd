/*
 * Serves the my-works and my-collection screens. Loads and deletes are handed to a MyWorkModel or
 * a MyCollectionModel that this class owns, and the caller's callback receives the result. It also
 * holds one placeholder helper per list, created with the model and returned as the same instance
 * on every get, so the two lists keep separate placeholder state.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.framework.image.SoQuPlaceholderHelper;

import retrofit2.Callback;

/**
 * <pre>
 *     @desc   : 我的作品和我的收藏model
 * </pre>
 */

public class MineImageModel extends ModelWrapper {


  private SoQuPlaceholderHelper collectionPlaceHolder = new SoQuPlaceholderHelper();
  private SoQuPlaceholderHelper myWorkPlaceHolder = new SoQuPlaceholderHelper();
  private MyCollectionModel myCollectionModel =  new MyCollectionModel();
  private MyWorkModel myWorkModel = new MyWorkModel();

  public SoQuPlaceholderHelper getCollectionPlaceHolder() {
    return collectionPlaceHolder;
  }

  public SoQuPlaceholderHelper getMyWorkPlaceHolder() {
    return myWorkPlaceHolder;
  }

  public void loadCollection(int mPageNum, int pageSize, Callback<ResponseBean<ImageListBean>> callback) {
    myCollectionModel.load(mPageNum, pageSize, callback);
  }

  public void loadMyWorks(int mPageNum, int pageSize, Callback<ResponseBean<ImageListBean>> callback) {
    myWorkModel.fetchMyWorks(mPageNum, pageSize, callback);
  }

  /**
   * imageIds is forwarded unchanged as one string, so the caller must combine several ids into it.
   */
  public void deleteCollection(String imageIds, Callback<ResponseBean<String>> callback) {
    myCollectionModel.delete(imageIds, callback);
  }

  public void deleteMyWorks(String imageIds, Callback<ResponseBean<String>> callback) {
    myWorkModel.delete(imageIds, callback);
  }
}
