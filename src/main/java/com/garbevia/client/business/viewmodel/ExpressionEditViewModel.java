/*
 * Holds five bindable boolean flags for the expression editor, namely free, square, w16h9,
 * reduction and rotation. Each has a getter marked @Bindable and a setter that calls
 * notifyPropertyChanged with the matching BR id, so bound views refresh on every change. The flags
 * are independent: setting one never clears another.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;

import com.garbevia.client.BR;
import com.garbevia.client.business.model.ExpressionEditModel;
import com.garbevia.client.business.view.ExpressionEditView;

public class ExpressionEditViewModel extends ViewModelWrapper<ExpressionEditView, ExpressionEditModel> {

    private boolean free;
    private boolean square;
    private boolean w16h9;

    @Bindable
    public boolean isReduction() {
        return reduction;
    }

    /**
     * The field is stored before notifying, because bound views read the getter as soon as they
     * are notified.
     */
    public void setReduction(boolean reduction) {
        this.reduction = reduction;
        notifyPropertyChanged(BR.reduction);
    }

    private boolean reduction;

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

    private boolean rotation;

    @Bindable
    public boolean isRotation() {
        return rotation;
    }

    public void setRotation(boolean rotation) {
        this.rotation = rotation;
        notifyPropertyChanged(BR.rotation);
    }

    @Override
    protected ExpressionEditModel newInstance() {
        return new ExpressionEditModel();
    }
}
