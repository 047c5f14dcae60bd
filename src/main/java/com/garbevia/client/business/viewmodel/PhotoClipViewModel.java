/*
 * Holds the state of a photo clipping screen: the image path, slider progress, seek bar angle,
 * degrees, a rotate-free flag and five bindable toggles. Setters for the bindable toggles notify
 * data binding. The other values are plain fields that the view writes and reads back. reset
 * clears the free, square and w16h9 toggles together.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;

import com.garbevia.client.BR;
import com.garbevia.client.business.model.PhotoClipModel;
import com.garbevia.client.business.view.PhotoClipView;

public class PhotoClipViewModel extends ViewModelWrapper<PhotoClipView, PhotoClipModel> {
    /**
     * free starts true while square and w16h9 start false, so free is the selected option at
     * first.
     */
    private boolean free = true;
    private boolean square;
    private boolean w16h9;
    private boolean reduction;
    private boolean rotation;
    private float mSeekBarAngle;
    private float mDegrees;
    /**
     * Starts at 50. Nothing here derives it from mSeekBarAngle or mDegrees, or the reverse.
     */
    private int progress = 50;
    private String path;
    private boolean isRotateFree = true;

    public boolean isRotateFree() {
        return isRotateFree;
    }

    public void setRotateFree(boolean rotateFree) {
        isRotateFree = rotateFree;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    protected PhotoClipModel newInstance() {
        return new PhotoClipModel();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Plain setters with no notification, so bound layouts don't refresh from these values.
     */
    public void setSeekBarAngle(float seekBarAngle) {
        mSeekBarAngle = seekBarAngle;
    }

    public float getSeekBarAngle() {
        return mSeekBarAngle;
    }

    public void setDegrees(float degrees) {
        mDegrees = degrees;
    }

    public float getDegrees() {
        return mDegrees;
    }

    @Bindable
    public boolean isReduction() {
        return reduction;
    }

    /**
     * Each bindable setter notifies its BR id so bound views update.
     */
    public void setReduction(boolean reduction) {
        this.reduction = reduction;
        notifyPropertyChanged(BR.reduction);
    }

    @Bindable
    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
        notifyPropertyChanged(BR.free);
    }

    @Bindable
    public boolean isSquare() {
        return square;
    }

    public void setSquare(boolean square) {
        this.square = square;
        notifyPropertyChanged(BR.square);
    }

    @Bindable
    public boolean isW16h9() {
        return w16h9;
    }

    public void setW16h9(boolean w16h9) {
        this.w16h9 = w16h9;
        notifyPropertyChanged(BR.w16h9);
    }

    @Bindable
    public boolean isRotation() {
        return rotation;
    }

    public void setRotation(boolean rotation) {
        this.rotation = rotation;
        notifyPropertyChanged(BR.rotation);
    }

    /**
     * Clears all three toggles, free included, and fires three change notifications. reduction and
     * rotation are left untouched.
     */
    public void reset() {
        setFree(false);
        setSquare(false);
        setW16h9(false);
    }
}
