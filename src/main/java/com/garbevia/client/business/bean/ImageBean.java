/*
 * Describes one image: its server id, name, URL prefix, size data in original, flags for gif,
 * finished and image kind, and selection state. The URL getters pass the bean to ImageTypeFactory
 * and choose a variant from the gif and finished flags, and getImageBeanIds joins the ids of a
 * list. The setters of selected and number notify bound views. Parcel support writes only some of
 * the fields, in a fixed order.
 */
package com.garbevia.client.business.bean;

import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.BR;
import com.garbevia.client.business.model.ImageTypeFactory;
import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class ImageBean extends BaseBean implements Parcelable {

    // 值随意写
    public static final int MAKE = 1;
    public static final int LOCAL = 2;
    public static final int REMOTE = 3;

    public int gif;

    public int id;

    public String imgName;

    public String urlPrefix;

    public ImageOptionsBean original;


    private boolean selected;

    private int selectedNum;

    //表情序号，用于编辑模式表情适配器
    public String number;

    public String absolutelyPath;

    public int placeHolder;
    public int from;

    public int type;

    private int finished;

    private int imgType;  // 610：普通 620：模板图

    public boolean isTemplateImage() {
        return imgType == 620;
    }

    public boolean isGalleryImage() {
        return imgType == 610;
    }

    public boolean isFinished() {
        return finished == 1;
    }

    public boolean isGif() {
        return gif == 1;
    }

    public boolean isLongImg() {
        // Compares height over width with 2.6666667: 300 wide by 800 high gives 2.6666667 and
        // counts as long, while 300 by 790 gives about 2.63 and does not. Because of the float
        // cast, a zero width gives Infinity rather than an exception, but original must not be
        // null.
        return (float) original.height / original.width >= 2.6666667f;
    }

    public ImageBean() {
    }

    public ImageBean copy() {
        // from, type, finished and imgType are not copied and stay 0. original is the same
        // ImageOptionsBean object, so changing its sizes through one bean shows in the other.
        ImageBean bean = new ImageBean();
        bean.gif = gif;
        bean.id = id;
        bean.urlPrefix = urlPrefix;
        bean.imgName = imgName;
        bean.original = original;
        bean.selected = selected;
        bean.selectedNum = selectedNum;
        bean.number = number;
        bean.absolutelyPath = absolutelyPath;
        bean.placeHolder = placeHolder;
        return bean;
    }

    public String getUrl() {
        // GIFs take ImageTypeFactory.getP18Webp and other images take getOriginalGif;
        // getShareImageUrl below uses get1M only when the image is both a GIF and finished.
        return isGif() ? ImageTypeFactory.getP18Webp(this) : ImageTypeFactory.getOriginalGif(this);
    }

    public String getPreviewUrl() {
        return ImageTypeFactory.getOriginalGif(this);
    }

    public String getShareImageUrl() {
        return (isGif() && isFinished()) ? ImageTypeFactory.get1M(this) : ImageTypeFactory.getOriginalGif(this);
    }

    public static final String getImageBeanIds(List<ImageBean> beans) {
        if (beans != null && beans.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ImageBean bean : beans) {
                builder.append(bean.id).append(",");
            }
            // Each id is followed by a comma, so the last character is dropped: ids 3 and 7 give
            // "3,7". A null or empty list returns null rather than an empty string.
            return builder.deleteCharAt(builder.length() - 1).toString();
        }
        return null;
    }

    public String getOriginalUrl() {
        return ImageTypeFactory.getOriginalGif(this);
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    @Bindable
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
        notifyPropertyChanged(BR.number);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type, finished and imgType are not written, so a bean rebuilt from a parcel reports
        // isFinished, isTemplateImage and isGalleryImage as false. The constructor must read the
        // fields in this order.
        dest.writeInt(this.gif);
        dest.writeInt(this.id);
        dest.writeString(this.imgName);
        dest.writeString(this.urlPrefix);
        dest.writeParcelable(this.original, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectedNum);
        dest.writeString(this.number);
        dest.writeString(this.absolutelyPath);
        dest.writeInt(this.placeHolder);
        dest.writeInt(this.from);
    }

    protected ImageBean(Parcel in) {
        this.gif = in.readInt();
        this.id = in.readInt();
        this.imgName = in.readString();
        this.urlPrefix = in.readString();
        this.original = in.readParcelable(ImageOptionsBean.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.selectedNum = in.readInt();
        this.number = in.readString();
        this.absolutelyPath = in.readString();
        this.placeHolder = in.readInt();
        this.from = in.readInt();
    }

    public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };


}
