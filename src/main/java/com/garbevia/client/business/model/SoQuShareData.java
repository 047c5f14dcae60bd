/*
 * Builds the content of a share sheet: five social platforms, each with its Umeng SHARE_MEDIA
 * target, a label and an icon, plus a set of extra menu entries. It then attaches payloads to
 * them. Callers chain from build() through createSharePlatforms() and createShareMenus(), then
 * call one of the setShareData or setShareMenuData methods. Each of those setters silently does
 * nothing while its array is still null, so the matching create call must come first.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.thirdpart.ShareData;
import com.garbevia.client.thirdpart.ShareMenu;
import com.garbevia.client.thirdpart.SharePlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class SoQuShareData {

    /**
     * Null until createSharePlatforms or setSharePlatforms runs; every setShareData variant checks
     * for null and then skips all work.
     */
    private SharePlatform[] sharePlatforms;

    private ShareMenu[] shareMenus;

    /**
     * Returns an empty instance with both arrays null; the create methods fill them.
     */
    public static SoQuShareData build() {
        SoQuShareData soQuShareData = new SoQuShareData();

        return soQuShareData;
    }

    public SoQuShareData createSharePlatforms() {
        SharePlatform wx = new SharePlatform();
        wx.setShare_media(SHARE_MEDIA.WEIXIN);
        wx.setPlatform("微信");
        wx.setRes(R.drawable.ic_share_wechat);
        SharePlatform wxFriend = new SharePlatform();
        wxFriend.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
        wxFriend.setPlatform("朋友圈");
        wxFriend.setRes(R.drawable.ic_share_wx_friend);
        SharePlatform qq = new SharePlatform();
        qq.setShare_media(SHARE_MEDIA.QQ);
        qq.setPlatform("QQ");
        qq.setRes(R.drawable.ic_share_qq);
        SharePlatform qqZone = new SharePlatform();
        qqZone.setShare_media(SHARE_MEDIA.QZONE);
        qqZone.setPlatform("qq空间");
        qqZone.setRes(R.drawable.ic_share_qq_zone);
        SharePlatform wb = new SharePlatform();
        wb.setShare_media(SHARE_MEDIA.SINA);
        wb.setPlatform("微博");
        wb.setRes(R.drawable.ic_share_weibo);
        // Replaces any earlier platform array; getSharePlatforms returns the platforms in this
        // order.
        setSharePlatforms(new SharePlatform[]{wx, wxFriend, qq, qqZone, wb});

        return this;
    }

    /**
     * The same ShareData instance is attached to every platform. Use setShareDataByPicture or the
     * two-argument overload afterwards when a platform needs its own payload.
     */
    public SoQuShareData setShareData(ShareData shareData) {
        if (sharePlatforms != null) {
            for (SharePlatform sharePlatform : sharePlatforms) {
                sharePlatform.setShareData(shareData);
            }
        }

        return this;
    }

    /**
     * Builds a separate ShareData per platform from one image, choosing the payload type by each
     * platform's SHARE_MEDIA.
     */
    public SoQuShareData setShareDataByPicture(ImageBean imageBean, int shareSource) {
        if (sharePlatforms != null) {
            for (SharePlatform sharePlatform : sharePlatforms) {
                // Declared inside the loop, so a first-frame substitution made for WEIXIN_CIRCLE
                // does not carry over to the platforms after it.
                String shareImageUrl = imageBean.getShareImageUrl();
                ShareData shareData;
                switch (sharePlatform.getShare_media()) {
                    // A WeChat chat gets an emoji-style payload. Only a GIF that isFinished gets
                    // its first frame as the thumbnail.
                    case WEIXIN:
                        String thumb = "";
                        if (imageBean.isGif() && imageBean.isFinished()) {
                            thumb = ImageTypeFactory.getFirstFrame(imageBean);
                        }
                        shareData = ShareData.packageEmojiShareData(SoQuApp.get(), shareImageUrl, thumb, shareSource);
                        break;

                    // There is no break here, so this case falls through to default and shares a
                    // plain image URL. A finished GIF is first swapped for its first frame.
                    case WEIXIN_CIRCLE:
                        if (imageBean.isGif() && imageBean.isFinished()) {
                            shareImageUrl = ImageTypeFactory.getFirstFrame(imageBean);
                        }
                    // QQ, QZONE, SINA and any other media share the image URL unchanged.
                    default:
                        shareData = ShareData.packageImageUrlShareData(SoQuApp.get(), shareImageUrl, shareSource);
                        break;

                }

                sharePlatform.setShareData(shareData);
            }
        }

        return this;
    }

    /**
     * Gives every menu the same bean, whatever its id.
     */
    public SoQuShareData setShareMenuData(BaseBean baseBean) {
        if (shareMenus != null) {
            for (ShareMenu shareMenu : shareMenus) {
                shareMenu.setData(baseBean);
            }
        }

        return this;
    }

    /**
     * Only menus whose id equals menuId receive the list. With the default menus, 0 selects the
     * collect entry and 1 the report entry. If several menus share an id, each of them gets the
     * list.
     */
    public SoQuShareData setShareMenuData(List<ImageBean> imageBeanList, int menuId) {
        if (shareMenus != null) {
            for (ShareMenu shareMenu : shareMenus) {
                if (shareMenu.getId() == menuId) {
                    shareMenu.setData(imageBeanList);
                }
            }
        }

        return this;

    }

    /**
     * Stops at the first platform whose media matches, so only that one is updated. If none
     * matches, nothing changes.
     */
    public SoQuShareData setShareData(ShareData shareData, SHARE_MEDIA shareMedia) {
        if (sharePlatforms != null) {
            for (SharePlatform sharePlatform : sharePlatforms) {
                if (sharePlatform.getShare_media() == shareMedia) {
                    sharePlatform.setShareData(shareData);
                } else {
                    continue;
                }

                break;
            }
        }

        return this;
    }

    /**
     * Id 0 is the value setShareMenuData(List, int) compares against.
     */
    public static ShareMenu createCollectShareMenu() {
        ShareMenu collect = new ShareMenu();
        collect.setId(0);
        collect.setMenu("收藏全部");
        collect.setRes(R.drawable.ic_share_collect);

        return collect;
    }

    public static ShareMenu createReportShareMenu() {
        ShareMenu report = new ShareMenu();
        report.setId(1);
        report.setMenu("举报");
        report.setRes(R.drawable.ic_share_report);

        return report;
    }


    /**
     * Copies the varargs into a new array, so replacing elements in a caller-passed array later
     * does not affect the stored one. The menu objects themselves are shared. Passing no arguments
     * stores an empty array rather than null.
     */
    public SoQuShareData createShareMenus(ShareMenu... shareMenus) {

        ShareMenu[] shareMenuArray = new ShareMenu[shareMenus.length];
        for (int i = 0; i < shareMenus.length; i++) {
            shareMenuArray[i] = shareMenus[i];
        }

        setShareMenus(shareMenuArray);

        return this;
    }

    /**
     * Default menus, in this order: collect (id 0), then report (id 1).
     */
    public SoQuShareData createShareMenus() {
        setShareMenus(new ShareMenu[]{createCollectShareMenu(), createReportShareMenu()});

        return this;
    }

    /**
     * Stores the reference as given, without copying.
     */
    public void setSharePlatforms(SharePlatform[] sharePlatforms) {
        this.sharePlatforms = sharePlatforms;
    }

    public void setShareMenus(ShareMenu[] shareMenus) {
        this.shareMenus = shareMenus;
    }

    public SharePlatform[] getSharePlatforms() {
        return sharePlatforms;
    }

    public ShareMenu[] getShareMenus() {
        return shareMenus;
    }
}
