/*
 * Keeps an undo/redo history of at most MAX_STEP + 1 MakeRecord entries, each pointing at a file
 * on disk, with mSelectIndex marking the current entry. addFrame discards redo entries past the
 * current one and, when the history is full, the oldest entry, deleting their files. lastStep and
 * nextStep only move the index. destroy empties and nulls the list, after which stepping returns
 * null and addFrame does nothing.
 */
package com.garbevia.client.expression;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MakerBackOrForwardImpl implements MakerBackOrForwardListener {
  public static final int MAX_STEP = 10;

  /**
   * 步骤控制，索引从0开始，-1表示还没有步骤，MAX_STEP表示最大步骤
   **/
  private int mSelectIndex = -1;// 当前步骤索引

  List<MakeRecord> mStackList = new ArrayList<MakeRecord>();


  public MakerBackOrForwardImpl() {

  }

  public MakeRecord lastStep() {
    if (mStackList == null || mStackList.isEmpty()) {
      return null;
    }
    // At index 0 the index stays put and the first record is returned again, so a non-empty list
    // never yields null here.
    if (mSelectIndex > 0) {
      mSelectIndex--; // 上一步
    }
    return mStackList.get(mSelectIndex);
  }

  public MakeRecord nextStep() {
    if (mStackList == null || mStackList.isEmpty()) {
      return null;
    }
    int count = mStackList.size();
    if (mSelectIndex < count - 1) {
      mSelectIndex++;// 下一步
      return mStackList.get(mSelectIndex);
    }
    return null;
  }

  public boolean isShowFunction() {
    if (mStackList == null || mStackList.size() <= 1) {
      return false;
    }
    return true;
  }

  public void addFrame(MakeRecord mMakeRecord) {
    if (mStackList == null) {
      return;
    }
    int count = mStackList.size();
    // Adding after undoing discards the redo branch: with 5 records and the index at 2, records 4
    // and 3 are removed from the end along with their files.
    if (mSelectIndex != -1 && mSelectIndex != count - 1) {
      // 清理当前步骤之后的所有记录及其文件
      for (int i = count - 1; i > mSelectIndex; i--) {
        removePath(mStackList.get(i));
        mStackList.remove(i);
      }
    }

    // With 11 records and the index at 10, the oldest record and its file are dropped, so the list
    // is back to 11 after the add.
    if (mSelectIndex == MAX_STEP) {
      mSelectIndex--;
      removePath(mStackList.get(0));
      mStackList.remove(0);
    }

    mSelectIndex++;
    mStackList.add(mMakeRecord);

  }

  public void removePath(MakeRecord mMakeRecord) {
    File mFile = new File(mMakeRecord.path);
    if (mFile.exists()) {
      mFile.delete();
    }
  }


  public boolean isLast() {
    if (mStackList != null && mSelectIndex == mStackList.size() - 1) {
      return true;
    }
    return false;
  }

  public boolean isFirst() {
    if (mSelectIndex == 0) {
      return true;
    }
    return false;
  }


  public void destroy() {
    if (mStackList != null) {
      mStackList.removeAll(mStackList);
      mStackList = null;
    }

  }


}
