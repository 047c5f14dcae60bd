/*
 * Maps Android layout resources to their data-binding classes, and maps numeric binding-property
 * ids back to their names. getDataBinder takes a root view and a layout id, then hands the view to
 * the static bind method of the matching binding class. getLayoutId turns a root tag of the form
 * "layout/<name>_0" into one of the same R.layout ids, so its result can be passed straight to
 * getDataBinder. Both switches cover the same 67 layouts, and input outside that set yields null
 * or 0. convertBrIdToString reads names from a fixed table in the nested lookup class, using each
 * id as a position.
 */
package android.databinding;

import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.databinding.ActivityMainBinding;
import com.garbevia.client.databinding.ActivitySplashBinding;
import com.garbevia.client.databinding.DialogMaterialLibraryBinding;
import com.garbevia.client.databinding.DialogReportMenuBinding;
import com.garbevia.client.databinding.DialogShareMenusBinding;
import com.garbevia.client.databinding.DialogSharePlatformsAndMenusBinding;
import com.garbevia.client.databinding.DialogSharePlatformsBinding;
import com.garbevia.client.databinding.DialogUpdateVersionBinding;
import com.garbevia.client.databinding.DialogWithWordsBinding;
import com.garbevia.client.databinding.FragmentAboutBinding;
import com.garbevia.client.databinding.FragmentAccountBindBinding;
import com.garbevia.client.databinding.FragmentAuthorizePhoneBinding;
import com.garbevia.client.databinding.FragmentBindPhoneBinding;
import com.garbevia.client.databinding.FragmentClipBinding;
import com.garbevia.client.databinding.FragmentExpressionColorLumpBinding;
import com.garbevia.client.databinding.FragmentExpressionEditBinding;
import com.garbevia.client.databinding.FragmentExpressionImagePickerBinding;
import com.garbevia.client.databinding.FragmentExpressionImageStickerBinding;
import com.garbevia.client.databinding.FragmentExpressionMakerBinding;
import com.garbevia.client.databinding.FragmentExpressionMosaicBinding;
import com.garbevia.client.databinding.FragmentExpressionWordBinding;
import com.garbevia.client.databinding.FragmentForgotPasswordBinding;
import com.garbevia.client.databinding.FragmentHomeBinding;
import com.garbevia.client.databinding.FragmentImagePickerBinding;
import com.garbevia.client.databinding.FragmentImagePublishBinding;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.databinding.FragmentMineBinding;
import com.garbevia.client.databinding.FragmentMineImageBinding;
import com.garbevia.client.databinding.FragmentPasswordBinding;
import com.garbevia.client.databinding.FragmentPhotoMakerBinding;
import com.garbevia.client.databinding.FragmentPhotoMakerDetailBinding;
import com.garbevia.client.databinding.FragmentPostDetailBinding;
import com.garbevia.client.databinding.FragmentSearchBinding;
import com.garbevia.client.databinding.FragmentSettingBinding;
import com.garbevia.client.databinding.FragmentTopicDetailBinding;
import com.garbevia.client.databinding.FragmentUserInfoBinding;
import com.garbevia.client.databinding.FragmentUserInfoEditBinding;
import com.garbevia.client.databinding.FragmentUserProfileBinding;
import com.garbevia.client.databinding.FragmentWebViewBinding;
import com.garbevia.client.databinding.LayoutActionBarBinding;
import com.garbevia.client.databinding.LayoutAssociationItemBinding;
import com.garbevia.client.databinding.LayoutCommentBinding;
import com.garbevia.client.databinding.LayoutCommentImageCommitBinding;
import com.garbevia.client.databinding.LayoutCommentMessageBinding;
import com.garbevia.client.databinding.LayoutExpressionShowBinding;
import com.garbevia.client.databinding.LayoutFanBinding;
import com.garbevia.client.databinding.LayoutFollowedTopicBinding;
import com.garbevia.client.databinding.LayoutHomeHotTopicBinding;
import com.garbevia.client.databinding.LayoutHomeHotTopicsBinding;
import com.garbevia.client.databinding.LayoutHotSearchBinding;
import com.garbevia.client.databinding.LayoutHotTopicBinding;
import com.garbevia.client.databinding.LayoutImagePickerItemBinding;
import com.garbevia.client.databinding.LayoutMineFunctionBinding;
import com.garbevia.client.databinding.LayoutMineImageBinding;
import com.garbevia.client.databinding.LayoutMineLoginBinding;
import com.garbevia.client.databinding.LayoutMineMenuItemBinding;
import com.garbevia.client.databinding.LayoutMineUnloginHeaderBinding;
import com.garbevia.client.databinding.LayoutPostBinding;
import com.garbevia.client.databinding.LayoutPostDetailHeaderBinding;
import com.garbevia.client.databinding.LayoutPostDetailMenuBinding;
import com.garbevia.client.databinding.LayoutPostDetailReplyCommentBinding;
import com.garbevia.client.databinding.LayoutPraiseMessageBinding;
import com.garbevia.client.databinding.LayoutPublishImageItemBinding;
import com.garbevia.client.databinding.LayoutReplyCommentBinding;
import com.garbevia.client.databinding.LayoutSearchResultHeaderBinding;
import com.garbevia.client.databinding.LayoutSearchResultImageBinding;
import com.garbevia.client.databinding.LayoutUserProfileHeaderBinding;

/**
 * Holds no instance state. Each method depends only on its arguments and static data, so a single
 * instance can serve any number of lookups in any order.
 */
class DataBinderMapper {
  /**
   * Package-visible constant fixed at 19. Because it is static and final, every instance shares it
   * and it cannot be reassigned at run time.
   */
  final static int TARGET_MIN_SDK = 19;

  /**
   * Empty constructor, since there is nothing to set up. Instances can be created before any
   * lookup without further calls.
   */
  public DataBinderMapper() {
  }

  /**
   * Dispatches on layoutId and returns whatever that layout's own bind(view, bindingComponent)
   * call produces. For example, R.layout.fragment_login selects FragmentLoginBinding.bind. The id
   * alone picks the class, and nothing here checks that view was inflated from that layout. An id
   * not listed below skips every case and yields null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case returns directly, so none falls through into the next. A new layout needs its own
    // label and a matching return. Java rejects two labels with the same constant value, so the
    // R.layout ids used here must be distinct compile-time constants.
    switch(layoutId) {
      // Cases follow the alphabetical order of the layout names. Switch matching does not depend
      // on that order, so a new case may go anywhere, but keeping the order makes it easier to
      // compare this list with the tag switch.
      case  R.layout.activity_main:
        // The view and the component are passed through unchanged, view first. The resulting
        // binding goes straight back to the caller with no caching, so two calls for one view make
        // two separate bind calls.
        return ActivityMainBinding.bind(view, bindingComponent);
      case  R.layout.activity_splash:
        return ActivitySplashBinding.bind(view, bindingComponent);
      case  R.layout.dialog_material_library:
        return DialogMaterialLibraryBinding.bind(view, bindingComponent);
      case  R.layout.dialog_report_menu:
        return DialogReportMenuBinding.bind(view, bindingComponent);
      case  R.layout.dialog_share_menus:
        return DialogShareMenusBinding.bind(view, bindingComponent);
      // dialog_share_platforms and dialog_share_platforms_and_menus are separate layouts with
      // separate binding classes. The switch compares whole integer ids, so one name being a
      // prefix of the other has no effect.
      case  R.layout.dialog_share_platforms:
        return DialogSharePlatformsBinding.bind(view, bindingComponent);
      case  R.layout.dialog_share_platforms_and_menus:
        return DialogSharePlatformsAndMenusBinding.bind(view, bindingComponent);
      case  R.layout.dialog_update_version:
        return DialogUpdateVersionBinding.bind(view, bindingComponent);
      case  R.layout.dialog_with_words:
        return DialogWithWordsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_about:
        return FragmentAboutBinding.bind(view, bindingComponent);
      case  R.layout.fragment_account_bind:
        return FragmentAccountBindBinding.bind(view, bindingComponent);
      case  R.layout.fragment_authorize_phone:
        return FragmentAuthorizePhoneBinding.bind(view, bindingComponent);
      case  R.layout.fragment_bind_phone:
        return FragmentBindPhoneBinding.bind(view, bindingComponent);
      case  R.layout.fragment_clip:
        return FragmentClipBinding.bind(view, bindingComponent);
      case  R.layout.fragment_expression_color_lump:
        return FragmentExpressionColorLumpBinding.bind(view, bindingComponent);
      case  R.layout.fragment_expression_edit:
        return FragmentExpressionEditBinding.bind(view, bindingComponent);
      case  R.layout.fragment_expression_image_picker:
        return FragmentExpressionImagePickerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_expression_image_sticker:
        return FragmentExpressionImageStickerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_expression_maker:
        return FragmentExpressionMakerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_expression_mosaic:
        return FragmentExpressionMosaicBinding.bind(view, bindingComponent);
      case  R.layout.fragment_expression_word:
        return FragmentExpressionWordBinding.bind(view, bindingComponent);
      case  R.layout.fragment_forgot_password:
        return FragmentForgotPasswordBinding.bind(view, bindingComponent);
      case  R.layout.fragment_home:
        return FragmentHomeBinding.bind(view, bindingComponent);
      case  R.layout.fragment_image_picker:
        return FragmentImagePickerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_image_publish:
        return FragmentImagePublishBinding.bind(view, bindingComponent);
      case  R.layout.fragment_login:
        return FragmentLoginBinding.bind(view, bindingComponent);
      case  R.layout.fragment_mine:
        return FragmentMineBinding.bind(view, bindingComponent);
      case  R.layout.fragment_mine_image:
        return FragmentMineImageBinding.bind(view, bindingComponent);
      case  R.layout.fragment_password:
        return FragmentPasswordBinding.bind(view, bindingComponent);
      case  R.layout.fragment_photo_maker:
        return FragmentPhotoMakerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_photo_maker_detail:
        return FragmentPhotoMakerDetailBinding.bind(view, bindingComponent);
      case  R.layout.fragment_post_detail:
        return FragmentPostDetailBinding.bind(view, bindingComponent);
      case  R.layout.fragment_search:
        return FragmentSearchBinding.bind(view, bindingComponent);
      case  R.layout.fragment_setting:
        return FragmentSettingBinding.bind(view, bindingComponent);
      case  R.layout.fragment_topic_detail:
        return FragmentTopicDetailBinding.bind(view, bindingComponent);
      case  R.layout.fragment_user_info:
        return FragmentUserInfoBinding.bind(view, bindingComponent);
      case  R.layout.fragment_user_info_edit:
        return FragmentUserInfoEditBinding.bind(view, bindingComponent);
      case  R.layout.fragment_user_profile:
        return FragmentUserProfileBinding.bind(view, bindingComponent);
      case  R.layout.fragment_web_view:
        return FragmentWebViewBinding.bind(view, bindingComponent);
      case  R.layout.layout_action_bar:
        return LayoutActionBarBinding.bind(view, bindingComponent);
      case  R.layout.layout_association_item:
        return LayoutAssociationItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_comment:
        return LayoutCommentBinding.bind(view, bindingComponent);
      case  R.layout.layout_comment_image_commit:
        return LayoutCommentImageCommitBinding.bind(view, bindingComponent);
      case  R.layout.layout_comment_message:
        return LayoutCommentMessageBinding.bind(view, bindingComponent);
      case  R.layout.layout_expression_show:
        return LayoutExpressionShowBinding.bind(view, bindingComponent);
      case  R.layout.layout_fan:
        return LayoutFanBinding.bind(view, bindingComponent);
      case  R.layout.layout_followed_topic:
        return LayoutFollowedTopicBinding.bind(view, bindingComponent);
      // layout_home_hot_topic and layout_home_hot_topics, on the next case, are distinct ids, and
      // each maps to its own binding class despite the near-identical names.
      case  R.layout.layout_home_hot_topic:
        return LayoutHomeHotTopicBinding.bind(view, bindingComponent);
      case  R.layout.layout_home_hot_topics:
        return LayoutHomeHotTopicsBinding.bind(view, bindingComponent);
      case  R.layout.layout_hot_search:
        return LayoutHotSearchBinding.bind(view, bindingComponent);
      case  R.layout.layout_hot_topic:
        return LayoutHotTopicBinding.bind(view, bindingComponent);
      case  R.layout.layout_image_picker_item:
        return LayoutImagePickerItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_mine_function:
        return LayoutMineFunctionBinding.bind(view, bindingComponent);
      case  R.layout.layout_mine_image:
        return LayoutMineImageBinding.bind(view, bindingComponent);
      case  R.layout.layout_mine_login:
        return LayoutMineLoginBinding.bind(view, bindingComponent);
      case  R.layout.layout_mine_menu_item:
        return LayoutMineMenuItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_mine_unlogin_header:
        return LayoutMineUnloginHeaderBinding.bind(view, bindingComponent);
      case  R.layout.layout_post:
        return LayoutPostBinding.bind(view, bindingComponent);
      case  R.layout.layout_post_detail_header:
        return LayoutPostDetailHeaderBinding.bind(view, bindingComponent);
      case  R.layout.layout_post_detail_menu:
        return LayoutPostDetailMenuBinding.bind(view, bindingComponent);
      case  R.layout.layout_post_detail_reply_comment:
        return LayoutPostDetailReplyCommentBinding.bind(view, bindingComponent);
      case  R.layout.layout_praise_message:
        return LayoutPraiseMessageBinding.bind(view, bindingComponent);
      case  R.layout.layout_publish_image_item:
        return LayoutPublishImageItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_reply_comment:
        return LayoutReplyCommentBinding.bind(view, bindingComponent);
      case  R.layout.layout_search_result_header:
        return LayoutSearchResultHeaderBinding.bind(view, bindingComponent);
      case  R.layout.layout_search_result_image:
        return LayoutSearchResultImageBinding.bind(view, bindingComponent);
      // Last case. With it the switch covers 67 layouts, the same set of names that getLayoutId
      // recognises.
      case  R.layout.layout_user_profile_header:
        return LayoutUserProfileHeaderBinding.bind(view, bindingComponent);
    }
    // Reached only when layoutId matches none of the cases. Dereferencing this result without a
    // null check fails with NullPointerException.
    return null;
  }

  /**
   * Overload that takes an array of root views instead of one. It returns null for every argument,
   * so none of the layouts mapped above can be bound through it.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Ignores bindingComponent, views and layoutId alike. The result is null whatever is passed,
    // including an empty or null array.
    return null;
  }

  /**
   * Resolves a root tag such as "layout/fragment_home_0" to the matching R.layout id. It returns 0
   * when the tag is null or is not one of the 67 known strings. The lookup has two stages: the
   * string's hash selects a case, then an exact equals check confirms the tag. The second stage is
   * needed because unequal strings can share a hash value.
   */
  int getLayoutId(String tag) {
    // Guard needed because calling hashCode on a null tag would throw NullPointerException. A null
    // tag is treated the same as an unknown one.
    if (tag == null) {
      // 0 is also the result at the end for unknown tags. A caller therefore cannot tell a null
      // tag from an unrecognised one by the return value.
      return 0;
    }
    // The hash is computed once and reused as the switch key. Switching on an int avoids comparing
    // the tag with each known string in turn; only the one candidate under the selected label is
    // compared.
    final int code = tag.hashCode();
    // Each case label is the hash value of one expected tag, and the labels are listed in
    // ascending numeric order. Labels must all differ, so if two tags ever shared a hash, both
    // equals checks would have to sit under a single case.
    switch(code) {
      // Worked path: the tag "layout/layout_mine_menu_item_0" lands in this case, passes equals
      // and yields R.layout.layout_mine_menu_item. Any other string that lands here fails equals,
      // breaks out of the switch and ends at return 0.
      case -2122230904: {
        if(tag.equals("layout/layout_mine_menu_item_0")) {
          return R.layout.layout_mine_menu_item;
        }
        // The break leaves the switch rather than falling into the next case. A hash match with
        // the wrong string therefore goes straight to the final return 0 instead of being tested
        // against another tag.
        break;
      }
      case -2064270517: {
        if(tag.equals("layout/fragment_web_view_0")) {
          return R.layout.fragment_web_view;
        }
        break;
      }
      case -2037493134: {
        if(tag.equals("layout/fragment_image_publish_0")) {
          return R.layout.fragment_image_publish;
        }
        break;
      }
      case -2029441648: {
        if(tag.equals("layout/fragment_user_profile_0")) {
          return R.layout.fragment_user_profile;
        }
        break;
      }
      case -2026153156: {
        if(tag.equals("layout/layout_post_detail_reply_comment_0")) {
          return R.layout.layout_post_detail_reply_comment;
        }
        break;
      }
      case -1976631298: {
        if(tag.equals("layout/fragment_forgot_password_0")) {
          return R.layout.fragment_forgot_password;
        }
        break;
      }
      case -1881044362: {
        if(tag.equals("layout/fragment_password_0")) {
          return R.layout.fragment_password;
        }
        break;
      }
      case -1838265445: {
        if(tag.equals("layout/layout_hot_search_0")) {
          return R.layout.layout_hot_search;
        }
        break;
      }
      case -1769458536: {
        if(tag.equals("layout/fragment_expression_edit_0")) {
          return R.layout.fragment_expression_edit;
        }
        break;
      }
      case -1653300961: {
        if(tag.equals("layout/fragment_authorize_phone_0")) {
          return R.layout.fragment_authorize_phone;
        }
        break;
      }
      case -1648731965: {
        if(tag.equals("layout/fragment_search_0")) {
          return R.layout.fragment_search;
        }
        break;
      }
      case -1598610335: {
        if(tag.equals("layout/layout_image_picker_item_0")) {
          return R.layout.layout_image_picker_item;
        }
        break;
      }
      case -1544060659: {
        if(tag.equals("layout/fragment_image_picker_0")) {
          return R.layout.fragment_image_picker;
        }
        break;
      }
      case -1438289960: {
        if(tag.equals("layout/fragment_expression_mosaic_0")) {
          return R.layout.fragment_expression_mosaic;
        }
        break;
      }
      case -1428364205: {
        if(tag.equals("layout/dialog_share_menus_0")) {
          return R.layout.dialog_share_menus;
        }
        break;
      }
      // Only the exact tag matches here. "layout/dialog_share_platforms_0" has its own case
      // further down, so a shared prefix never leads to the wrong layout.
      case -1274189300: {
        if(tag.equals("layout/dialog_share_platforms_and_menus_0")) {
          return R.layout.dialog_share_platforms_and_menus;
        }
        break;
      }
      case -1262018837: {
        if(tag.equals("layout/fragment_clip_0")) {
          return R.layout.fragment_clip;
        }
        break;
      }
      case -1253761006: {
        if(tag.equals("layout/layout_association_item_0")) {
          return R.layout.layout_association_item;
        }
        break;
      }
      case -1243722344: {
        if(tag.equals("layout/fragment_expression_word_0")) {
          return R.layout.fragment_expression_word;
        }
        break;
      }
      case -1219563063: {
        if(tag.equals("layout/dialog_report_menu_0")) {
          return R.layout.dialog_report_menu;
        }
        break;
      }
      case -1182860730: {
        if(tag.equals("layout/dialog_material_library_0")) {
          return R.layout.dialog_material_library;
        }
        break;
      }
      case -1144836507: {
        if(tag.equals("layout/layout_mine_function_0")) {
          return R.layout.layout_mine_function;
        }
        break;
      }
      case -1135229956: {
        if(tag.equals("layout/layout_comment_image_commit_0")) {
          return R.layout.layout_comment_image_commit;
        }
        break;
      }
      case -1115993926: {
        // Example: "layout/fragment_home_0" is tested only under this hash label and returns
        // R.layout.fragment_home. Passing that id to getDataBinder selects
        // FragmentHomeBinding.bind.
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -1047591889: {
        if(tag.equals("layout/layout_post_detail_menu_0")) {
          return R.layout.layout_post_detail_menu;
        }
        break;
      }
      case -990244112: {
        if(tag.equals("layout/layout_mine_image_0")) {
          return R.layout.layout_mine_image;
        }
        break;
      }
      case -986431952: {
        if(tag.equals("layout/fragment_login_0")) {
          return R.layout.fragment_login;
        }
        break;
      }
      case -978359506: {
        if(tag.equals("layout/fragment_mine_0")) {
          return R.layout.fragment_mine;
        }
        break;
      }
      case -916685110: {
        if(tag.equals("layout/fragment_mine_image_0")) {
          return R.layout.fragment_mine_image;
        }
        break;
      }
      case -641011439: {
        if(tag.equals("layout/layout_search_result_image_0")) {
          return R.layout.layout_search_result_image;
        }
        break;
      }
      case -593012424: {
        if(tag.equals("layout/fragment_expression_maker_0")) {
          return R.layout.fragment_expression_maker;
        }
        break;
      }
      case -520738591: {
        if(tag.equals("layout/layout_post_0")) {
          return R.layout.layout_post;
        }
        break;
      }
      case -494953378: {
        if(tag.equals("layout/layout_home_hot_topic_0")) {
          return R.layout.layout_home_hot_topic;
        }
        break;
      }
      case -442097804: {
        if(tag.equals("layout/layout_fan_0")) {
          return R.layout.layout_fan;
        }
        break;
      }
      case -379315323: {
        if(tag.equals("layout/layout_praise_message_0")) {
          return R.layout.layout_praise_message;
        }
        break;
      }
      case -251577288: {
        if(tag.equals("layout/layout_user_profile_header_0")) {
          return R.layout.layout_user_profile_header;
        }
        break;
      }
      // The equals test is exact, so "layout/fragment_user_info_edit_0" does not match here even
      // though it starts with the same text. It is resolved by its own case later in the switch.
      case -28827095: {
        if(tag.equals("layout/fragment_user_info_0")) {
          return R.layout.fragment_user_info;
        }
        break;
      }
      case 103629143: {
        if(tag.equals("layout/fragment_post_detail_0")) {
          return R.layout.fragment_post_detail;
        }
        break;
      }
      case 145577157: {
        if(tag.equals("layout/dialog_update_version_0")) {
          return R.layout.dialog_update_version;
        }
        break;
      }
      case 174604759: {
        if(tag.equals("layout/fragment_setting_0")) {
          return R.layout.fragment_setting;
        }
        break;
      }
      case 257589620: {
        if(tag.equals("layout/fragment_photo_maker_detail_0")) {
          return R.layout.fragment_photo_maker_detail;
        }
        break;
      }
      case 423753077: {
        // Every listed tag ends in "_0". A tag with any other suffix, such as
        // "layout/activity_main_1", has no case of its own and ends at 0, even though the layout
        // name is known.
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 507071245: {
        if(tag.equals("layout/fragment_expression_image_sticker_0")) {
          return R.layout.fragment_expression_image_sticker;
        }
        break;
      }
      case 678344833: {
        if(tag.equals("layout/layout_followed_topic_0")) {
          return R.layout.layout_followed_topic;
        }
        break;
      }
      case 811590440: {
        if(tag.equals("layout/layout_publish_image_item_0")) {
          return R.layout.layout_publish_image_item;
        }
        break;
      }
      case 897624000: {
        if(tag.equals("layout/layout_comment_0")) {
          return R.layout.layout_comment;
        }
        break;
      }
      case 908427670: {
        if(tag.equals("layout/fragment_expression_color_lump_0")) {
          return R.layout.fragment_expression_color_lump;
        }
        break;
      }
      case 989533342: {
        if(tag.equals("layout/layout_hot_topic_0")) {
          return R.layout.layout_hot_topic;
        }
        break;
      }
      case 993936485: {
        if(tag.equals("layout/layout_expression_show_0")) {
          return R.layout.layout_expression_show;
        }
        break;
      }
      case 1089533630: {
        if(tag.equals("layout/fragment_photo_maker_0")) {
          return R.layout.fragment_photo_maker;
        }
        break;
      }
      case 1164789193: {
        if(tag.equals("layout/layout_mine_unlogin_header_0")) {
          return R.layout.layout_mine_unlogin_header;
        }
        break;
      }
      case 1258409991: {
        if(tag.equals("layout/fragment_bind_phone_0")) {
          return R.layout.fragment_bind_phone;
        }
        break;
      }
      case 1347825881: {
        if(tag.equals("layout/layout_search_result_header_0")) {
          return R.layout.layout_search_result_header;
        }
        break;
      }
      case 1416926908: {
        if(tag.equals("layout/fragment_topic_detail_0")) {
          return R.layout.fragment_topic_detail;
        }
        break;
      }
      case 1503088866: {
        if(tag.equals("layout/fragment_user_info_edit_0")) {
          return R.layout.fragment_user_info_edit;
        }
        break;
      }
      case 1529070015: {
        if(tag.equals("layout/dialog_share_platforms_0")) {
          return R.layout.dialog_share_platforms;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      case 1620160723: {
        if(tag.equals("layout/dialog_with_words_0")) {
          return R.layout.dialog_with_words;
        }
        break;
      }
      case 1625059200: {
        if(tag.equals("layout/fragment_expression_image_picker_0")) {
          return R.layout.fragment_expression_image_picker;
        }
        break;
      }
      case 1691234379: {
        if(tag.equals("layout/layout_action_bar_0")) {
          return R.layout.layout_action_bar;
        }
        break;
      }
      case 1735134590: {
        if(tag.equals("layout/layout_mine_login_0")) {
          return R.layout.layout_mine_login;
        }
        break;
      }
      case 1771501908: {
        if(tag.equals("layout/fragment_about_0")) {
          return R.layout.fragment_about;
        }
        break;
      }
      case 1788034440: {
        if(tag.equals("layout/layout_comment_message_0")) {
          return R.layout.layout_comment_message;
        }
        break;
      }
      case 1836335191: {
        if(tag.equals("layout/layout_home_hot_topics_0")) {
          return R.layout.layout_home_hot_topics;
        }
        break;
      }
      case 2039727275: {
        if(tag.equals("layout/layout_reply_comment_0")) {
          return R.layout.layout_reply_comment;
        }
        break;
      }
      case 2069758493: {
        if(tag.equals("layout/layout_post_detail_header_0")) {
          return R.layout.layout_post_detail_header;
        }
        break;
      }
      // Largest hash label. This case also ends with break, so a failed equals here reaches return
      // 0 like the others.
      case 2076615914: {
        if(tag.equals("layout/fragment_account_bind_0")) {
          return R.layout.fragment_account_bind;
        }
        break;
      }
    }
    // Fallback for a hash that no case lists, or for a hash match whose equals check failed. In
    // both situations 0 stands for "no layout".
    return 0;
  }

  /**
   * Converts a numeric binding-property id to its name by using the id directly as an index into
   * the nested table. For example, id 0 gives "_all", id 1 gives "bean" and id 62 gives
   * "weiboNickName".
   */
  String convertBrIdToString(int id) {
    // Bounds check. The table holds 63 names, so valid ids run from 0 to 62. A negative id, or one
    // of 63 or more, returns null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        // null signals an id with no name in the table. It is the same result for every
        // out-of-range value, whether negative or too large.
        return null;
    }
    // A plain array read with no search, so the cost is the same for every id. The result is the
    // exact string stored at that position.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested static holder for the name table. Its array is created when this class is first
   * initialised, which happens on the first access to sKeys from convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Names are stored in ASCII order, with "_all" first because the underscore sorts before
     * lowercase letters. Ids are positions in this array, so inserting, removing or reordering a
     * name shifts every later id. The order must stay in step with whatever assigns the numeric
     * ids.
     */
    static String[] sKeys = new String[]{
      "_all",
      "bean",
      "bindPhone",
      "birthDay",
      "cacheSize",
      "code",
      "completeEnable",
      "countDowning",
      "deletedName",
      "dislike",
      "dislikeCount",
      "editing",
      "ellipses",
      "enableLastStep",
      "enableNextStep",
      "error",
      "fetchVerifyCodeEnable",
      "fetchVerifyCodeText",
      "followed",
      "free",
      "hideTitle",
      "imageShow",
      "imageUrl",
      "inputText",
      "inputting",
      "like",
      "likeCount",
      "likeStatus",
      "limit",
      "login",
      "loginEnable",
      "loginType",
      "nickName",
      "number",
      "password",
      "passwordCompletionEnable",
      "passwordCompletionHint",
      "phone",
      "qqBind",
      "qqNickName",
      "reduction",
      "resultError",
      "rotation",
      "searched",
      "selected",
      "selectedShowShown",
      "selectedShown",
      "sex",
      "showBackOrForwardView",
      "showHome",
      "showMake",
      "square",
      "title",
      "topic",
      "userHeader",
      "verifyCode",
      "verifyEnable",
      "viewModel",
      "w16h9",
      "weChatBind",
      "weChatNickName",
      "weiboBind",
      "weiboNickName"};
  }
}
