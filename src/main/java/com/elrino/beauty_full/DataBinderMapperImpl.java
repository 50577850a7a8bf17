/*
 * Maps this module's Android layout resources to their data-binding classes, so that the
 * data-binding runtime can build a binding object for an inflated view. A static table turns each
 * R.layout id into a small local index from 1 to 36. getDataBinder switches on that index, checks
 * the root view's tag against the one expected string for that layout, and constructs the matching
 * binding implementation. getLayoutId and convertBrIdToString resolve names and ids through the
 * LayoutFileMap and BindingIds lookups. collectDependencies returns two more mappers for the
 * runtime to use. The table is filled in a static initializer, so it is complete before any method
 * of this class can run.
 */
package com.elrino.beauty_full;

import app.binding.BindingIds;
import app.binding.LayoutFileMap;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.beauty_full.databinding.VslElnoNexActivityEditBindingImpl;
import com.elrino.beauty_full.databinding.VslBeautifulLayoutItemStylesClothesBindingImpl;
import com.elrino.beauty_full.databinding.VslBeautifulLayoutItemToolsClothesBindingImpl;
import com.elrino.beauty_full.databinding.VslBeautyActivityEditClothesBindingImpl;
import com.elrino.beauty_full.databinding.VslBeautyActivityVslClothesBindingImpl;
import com.elrino.beauty_full.databinding.VslBeautyFullDialogActionInResultBindingImpl;
import com.elrino.beauty_full.databinding.VslClothesDialogActionBindingImpl;
import com.elrino.beauty_full.databinding.VslEnhanceActivityEnhanceImagePreviewBindingImpl;
import com.elrino.beauty_full.databinding.VslEnhanceDialogActionInResultBindingImpl;
import com.elrino.beauty_full.databinding.VslEnhanceLayoutDialogSavingImageBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandActivityPhotoExpandGeneratingBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandActivityPhotoExpandPreviewBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandActivityResultPhotoPhotoExpandBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandDialogActionInResultBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandDialogPromptBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandItemRatioExpandBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandLayoutDialogGeneratingPhotoBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandLayoutDialogSavingImageBindingImpl;
import com.elrino.beauty_full.databinding.VslExpandLayoutPhotoExpandedPreviewRatioBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingActivityCollectionBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingActivityEditBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingActivityGenerationBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingDialogActionBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingItemCollectionBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingItemStyleBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingItemStylesFittingBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingTutorialItemBindingImpl;
import com.elrino.beauty_full.databinding.VslFittingUploadTutorialActivityBindingImpl;
import com.elrino.beauty_full.databinding.VslRemoveObjectActivityEraseBindingImpl;
import com.elrino.beauty_full.databinding.VslRemoveObjectBottomSheetPreviewRemoveObjectBindingImpl;
import com.elrino.beauty_full.databinding.VslRemoveObjectDialogActionInResultBindingImpl;
import com.elrino.beauty_full.databinding.VslRemoveObjectItemObjectDetectedBindingImpl;
import com.elrino.beauty_full.databinding.VslRemoveObjectLayoutDialogSavingImageBindingImpl;
import com.elrino.beauty_full.databinding.VslRemoveObjectLayoutDialogSavingImageTransparentBindingImpl;
import com.elrino.beauty_full.databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBindingImpl;
import com.elrino.beauty_full.databinding.VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Databinding Mapper class
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not a layout of this mapper"; a constant equal to 0 would make its
   * layout unreachable. Each index must be unique, and each must appear in two places: as the
   * value of one put in the static block and as one case label in getDataBinder.
   */
  private static final int LAYOUT_VSLARTPREMIUMACTIVITYEDIT = 1;

  private static final int LAYOUT_VSLBEAUTIFULLAYOUTITEMSTYLESCLOTHES = 2;

  private static final int LAYOUT_VSLBEAUTIFULLAYOUTITEMTOOLSCLOTHES = 3;

  private static final int LAYOUT_VSLBEAUTYACTIVITYEDITCLOTHES = 4;

  private static final int LAYOUT_VSLBEAUTYACTIVITYVSLCLOTHES = 5;

  private static final int LAYOUT_VSLBEAUTYFULLDIALOGACTIONINRESULT = 6;

  private static final int LAYOUT_VSLCLOTHESDIALOGACTION = 7;

  private static final int LAYOUT_VSLENHANCEACTIVITYENHANCEIMAGEPREVIEW = 8;

  private static final int LAYOUT_VSLENHANCEDIALOGACTIONINRESULT = 9;

  private static final int LAYOUT_VSLENHANCELAYOUTDIALOGSAVINGIMAGE = 10;

  private static final int LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDGENERATING = 11;

  private static final int LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDPREVIEW = 12;

  private static final int LAYOUT_VSLEXPANDACTIVITYRESULTPHOTOPHOTOEXPAND = 13;

  private static final int LAYOUT_VSLEXPANDDIALOGACTIONINRESULT = 14;

  private static final int LAYOUT_VSLEXPANDDIALOGPROMPT = 15;

  private static final int LAYOUT_VSLEXPANDITEMRATIOEXPAND = 16;

  private static final int LAYOUT_VSLEXPANDLAYOUTDIALOGGENERATINGPHOTO = 17;

  private static final int LAYOUT_VSLEXPANDLAYOUTDIALOGSAVINGIMAGE = 18;

  private static final int LAYOUT_VSLEXPANDLAYOUTPHOTOEXPANDEDPREVIEWRATIO = 19;

  private static final int LAYOUT_VSLFITTINGACTIVITYCOLLECTION = 20;

  private static final int LAYOUT_VSLFITTINGACTIVITYEDIT = 21;

  private static final int LAYOUT_VSLFITTINGACTIVITYGENERATION = 22;

  private static final int LAYOUT_VSLFITTINGDIALOGACTION = 23;

  private static final int LAYOUT_VSLFITTINGITEMCOLLECTION = 24;

  private static final int LAYOUT_VSLFITTINGITEMSTYLE = 25;

  private static final int LAYOUT_VSLFITTINGITEMSTYLESFITTING = 26;

  private static final int LAYOUT_VSLFITTINGTUTORIALITEM = 27;

  private static final int LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY = 28;

  /**
   * Indices 29 to 36 follow the same alphabetical order of layout names as the rest; the switch
   * matches on the integer value, so this order matters only for reading the code.
   */
  private static final int LAYOUT_VSLREMOVEOBJECTACTIVITYERASE = 29;

  private static final int LAYOUT_VSLREMOVEOBJECTBOTTOMSHEETPREVIEWREMOVEOBJECT = 30;

  private static final int LAYOUT_VSLREMOVEOBJECTDIALOGACTIONINRESULT = 31;

  private static final int LAYOUT_VSLREMOVEOBJECTITEMOBJECTDETECTED = 32;

  private static final int LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGE = 33;

  private static final int LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGETRANSPARENT = 34;

  private static final int LAYOUT_VSLREMOVEOBJECTLAYOUTLOADFAILEDSEGMENTOBJ = 35;

  /**
   * 36 is the highest index and equals both the number of puts in the static block and the initial
   * capacity given to layoutIndexById.
   */
  private static final int LAYOUT_VSLREMOVEOBJECTLAYOUTREMOVEOBJNOTDETECTOBJ = 36;

  /**
   * Keys are R.layout resource ids and values are the local indices above; for example
   * R.layout.vsl_fitting_item_style maps to 25. A capacity of 36 holds every entry, so the array
   * does not have to grow while the static block runs. The field is public and mutable, so a put
   * from any other class changes which layouts getDataBinder recognises.
   */
  public static final SparseIntArray layoutIndexById = new SparseIntArray(36);

  static {
    // The static block runs once, when the class is loaded, before any lookup can happen.
    // SparseIntArray.put replaces the value of a key that is already present, so if two keys here
    // were equal the later put would win and the earlier layout would fall through to null.
    layoutIndexById.put(R.layout.vsl_art_premium_activity_edit, LAYOUT_VSLARTPREMIUMACTIVITYEDIT);
    layoutIndexById.put(R.layout.vsl_beautiful_layout_item_styles_clothes, LAYOUT_VSLBEAUTIFULLAYOUTITEMSTYLESCLOTHES);
    layoutIndexById.put(R.layout.vsl_beautiful_layout_item_tools_clothes, LAYOUT_VSLBEAUTIFULLAYOUTITEMTOOLSCLOTHES);
    layoutIndexById.put(R.layout.vsl_beauty_activity_edit_clothes, LAYOUT_VSLBEAUTYACTIVITYEDITCLOTHES);
    layoutIndexById.put(R.layout.vsl_beauty_activity_vsl_clothes, LAYOUT_VSLBEAUTYACTIVITYVSLCLOTHES);
    layoutIndexById.put(R.layout.vsl_beauty_full_dialog_action_in_result, LAYOUT_VSLBEAUTYFULLDIALOGACTIONINRESULT);
    layoutIndexById.put(R.layout.vsl_clothes_dialog_action, LAYOUT_VSLCLOTHESDIALOGACTION);
    layoutIndexById.put(R.layout.vsl_enhance_activity_enhance_image_preview, LAYOUT_VSLENHANCEACTIVITYENHANCEIMAGEPREVIEW);
    layoutIndexById.put(R.layout.vsl_enhance_dialog_action_in_result, LAYOUT_VSLENHANCEDIALOGACTIONINRESULT);
    layoutIndexById.put(R.layout.vsl_enhance_layout_dialog_saving_image, LAYOUT_VSLENHANCELAYOUTDIALOGSAVINGIMAGE);
    layoutIndexById.put(R.layout.vsl_expand_activity_photo_expand_generating, LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDGENERATING);
    layoutIndexById.put(R.layout.vsl_expand_activity_photo_expand_preview, LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDPREVIEW);
    layoutIndexById.put(R.layout.vsl_expand_activity_result_photo_photo_expand, LAYOUT_VSLEXPANDACTIVITYRESULTPHOTOPHOTOEXPAND);
    layoutIndexById.put(R.layout.vsl_expand_dialog_action_in_result, LAYOUT_VSLEXPANDDIALOGACTIONINRESULT);
    layoutIndexById.put(R.layout.vsl_expand_dialog_prompt, LAYOUT_VSLEXPANDDIALOGPROMPT);
    layoutIndexById.put(R.layout.vsl_expand_item_ratio_expand, LAYOUT_VSLEXPANDITEMRATIOEXPAND);
    layoutIndexById.put(R.layout.vsl_expand_layout_dialog_generating_photo, LAYOUT_VSLEXPANDLAYOUTDIALOGGENERATINGPHOTO);
    layoutIndexById.put(R.layout.vsl_expand_layout_dialog_saving_image, LAYOUT_VSLEXPANDLAYOUTDIALOGSAVINGIMAGE);
    layoutIndexById.put(R.layout.vsl_expand_layout_photo_expanded_preview_ratio, LAYOUT_VSLEXPANDLAYOUTPHOTOEXPANDEDPREVIEWRATIO);
    layoutIndexById.put(R.layout.vsl_fitting_activity_collection, LAYOUT_VSLFITTINGACTIVITYCOLLECTION);
    layoutIndexById.put(R.layout.vsl_fitting_activity_edit, LAYOUT_VSLFITTINGACTIVITYEDIT);
    layoutIndexById.put(R.layout.vsl_fitting_activity_generation, LAYOUT_VSLFITTINGACTIVITYGENERATION);
    layoutIndexById.put(R.layout.vsl_fitting_dialog_action, LAYOUT_VSLFITTINGDIALOGACTION);
    layoutIndexById.put(R.layout.vsl_fitting_item_collection, LAYOUT_VSLFITTINGITEMCOLLECTION);
    layoutIndexById.put(R.layout.vsl_fitting_item_style, LAYOUT_VSLFITTINGITEMSTYLE);
    layoutIndexById.put(R.layout.vsl_fitting_item_styles_fitting, LAYOUT_VSLFITTINGITEMSTYLESFITTING);
    layoutIndexById.put(R.layout.vsl_fitting_tutorial_item, LAYOUT_VSLFITTINGTUTORIALITEM);
    layoutIndexById.put(R.layout.vsl_fitting_upload_tutorial_activity, LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY);
    layoutIndexById.put(R.layout.vsl_remove_object_activity_erase, LAYOUT_VSLREMOVEOBJECTACTIVITYERASE);
    layoutIndexById.put(R.layout.vsl_remove_object_bottom_sheet_preview_remove_object, LAYOUT_VSLREMOVEOBJECTBOTTOMSHEETPREVIEWREMOVEOBJECT);
    layoutIndexById.put(R.layout.vsl_remove_object_dialog_action_in_result, LAYOUT_VSLREMOVEOBJECTDIALOGACTIONINRESULT);
    layoutIndexById.put(R.layout.vsl_remove_object_item_object_detected, LAYOUT_VSLREMOVEOBJECTITEMOBJECTDETECTED);
    layoutIndexById.put(R.layout.vsl_remove_object_layout_dialog_saving_image, LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGE);
    layoutIndexById.put(R.layout.vsl_remove_object_layout_dialog_saving_image_transparent, LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGETRANSPARENT);
    layoutIndexById.put(R.layout.vsl_remove_object_layout_load_failed_segment_obj, LAYOUT_VSLREMOVEOBJECTLAYOUTLOADFAILEDSEGMENTOBJ);
    layoutIndexById.put(R.layout.vsl_remove_object_layout_remove_obj_not_detect_obj, LAYOUT_VSLREMOVEOBJECTLAYOUTREMOVEOBJNOTDETECTOBJ);
  }

  /**
   * get Layout ID by file name
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is not looked up and gives 0, the same result as an unknown tag, so callers
    // cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The lookup result is cast to Integer. When the lookup yields null the method returns 0, and
    // a value of any other type would throw ClassCastException at this cast.
    Integer tmpVal = (Integer) LayoutFileMap.KEYS.get(tag);
    // Unboxing happens only in the non-null branch, so a missing entry never reaches the int
    // conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The layoutId must be an R.layout id. An id that is not in layoutIndexById gives index 0, and
   * the method then returns null without reading the view's tag. For a mapped layout, the view
   * must carry exactly that layout's tag or an exception is thrown, so a non-null result always
   * has the binding class tied to that index.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.vsl_expand_dialog_prompt gives 15, so the switch below takes the
    // LAYOUT_VSLEXPANDDIALOGPROMPT case and, if the tag is "layout/vsl_expand_dialog_prompt_0",
    // returns a new VslExpandDialogPromptBindingImpl.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    // The mapped indices run from 1 to 36, so this positive check separates mapped layouts from
    // the 0 that SparseIntArray.get returns on a miss.
    if(localizedLayoutId > 0) {
      // getTag is called on the argument directly, so a null view throws NullPointerException
      // here, but only for a mapped layout; an unmapped layoutId returns null even when view is
      // null.
      final Object tag = view.getTag();
      // The tag is checked before the switch, so a mapped layout whose root view has no tag fails
      // with this RuntimeException rather than with the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", then the layout name, then "_0". Any other
      // value, such as the same name ending in "_1", throws IllegalArgumentException. equals is
      // called on the string literal, so a tag that is not a String needs no cast and simply fails
      // to match.
      switch(localizedLayoutId) {
        // This case builds VslElnoNexActivityEditBindingImpl for the vsl_art_premium_activity_edit
        // layout, and that pairing is set only here, so renaming either the layout or the class
        // means editing this case.
        case  LAYOUT_VSLARTPREMIUMACTIVITYEDIT: {
          if ("layout/vsl_art_premium_activity_edit_0".equals(tag)) {
            return new VslElnoNexActivityEditBindingImpl(component, view);
          }
          // The message joins the received tag by string concatenation, so a tag of any type is
          // shown through its toString and the message always names the layout whose check failed.
          throw new IllegalArgumentException("The tag for vsl_art_premium_activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLBEAUTIFULLAYOUTITEMSTYLESCLOTHES: {
          if ("layout/vsl_beautiful_layout_item_styles_clothes_0".equals(tag)) {
            return new VslBeautifulLayoutItemStylesClothesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beautiful_layout_item_styles_clothes is invalid. Received: " + tag);
        }
        // Every case block either returns a new binding or throws, so control never falls through
        // from one case into the next. The braces give each case its own scope.
        case  LAYOUT_VSLBEAUTIFULLAYOUTITEMTOOLSCLOTHES: {
          if ("layout/vsl_beautiful_layout_item_tools_clothes_0".equals(tag)) {
            return new VslBeautifulLayoutItemToolsClothesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beautiful_layout_item_tools_clothes is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLBEAUTYACTIVITYEDITCLOTHES: {
          if ("layout/vsl_beauty_activity_edit_clothes_0".equals(tag)) {
            return new VslBeautyActivityEditClothesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beauty_activity_edit_clothes is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLBEAUTYACTIVITYVSLCLOTHES: {
          if ("layout/vsl_beauty_activity_vsl_clothes_0".equals(tag)) {
            return new VslBeautyActivityVslClothesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beauty_activity_vsl_clothes is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLBEAUTYFULLDIALOGACTIONINRESULT: {
          if ("layout/vsl_beauty_full_dialog_action_in_result_0".equals(tag)) {
            return new VslBeautyFullDialogActionInResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beauty_full_dialog_action_in_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLCLOTHESDIALOGACTION: {
          if ("layout/vsl_clothes_dialog_action_0".equals(tag)) {
            return new VslClothesDialogActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_clothes_dialog_action is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLENHANCEACTIVITYENHANCEIMAGEPREVIEW: {
          if ("layout/vsl_enhance_activity_enhance_image_preview_0".equals(tag)) {
            return new VslEnhanceActivityEnhanceImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_enhance_activity_enhance_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLENHANCEDIALOGACTIONINRESULT: {
          if ("layout/vsl_enhance_dialog_action_in_result_0".equals(tag)) {
            return new VslEnhanceDialogActionInResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_enhance_dialog_action_in_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLENHANCELAYOUTDIALOGSAVINGIMAGE: {
          if ("layout/vsl_enhance_layout_dialog_saving_image_0".equals(tag)) {
            return new VslEnhanceLayoutDialogSavingImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_enhance_layout_dialog_saving_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDGENERATING: {
          if ("layout/vsl_expand_activity_photo_expand_generating_0".equals(tag)) {
            return new VslExpandActivityPhotoExpandGeneratingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_activity_photo_expand_generating is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDPREVIEW: {
          if ("layout/vsl_expand_activity_photo_expand_preview_0".equals(tag)) {
            return new VslExpandActivityPhotoExpandPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_activity_photo_expand_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDACTIVITYRESULTPHOTOPHOTOEXPAND: {
          if ("layout/vsl_expand_activity_result_photo_photo_expand_0".equals(tag)) {
            return new VslExpandActivityResultPhotoPhotoExpandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_activity_result_photo_photo_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDDIALOGACTIONINRESULT: {
          if ("layout/vsl_expand_dialog_action_in_result_0".equals(tag)) {
            return new VslExpandDialogActionInResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_dialog_action_in_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDDIALOGPROMPT: {
          if ("layout/vsl_expand_dialog_prompt_0".equals(tag)) {
            return new VslExpandDialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_dialog_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDITEMRATIOEXPAND: {
          if ("layout/vsl_expand_item_ratio_expand_0".equals(tag)) {
            return new VslExpandItemRatioExpandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_item_ratio_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDLAYOUTDIALOGGENERATINGPHOTO: {
          if ("layout/vsl_expand_layout_dialog_generating_photo_0".equals(tag)) {
            return new VslExpandLayoutDialogGeneratingPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_layout_dialog_generating_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDLAYOUTDIALOGSAVINGIMAGE: {
          if ("layout/vsl_expand_layout_dialog_saving_image_0".equals(tag)) {
            return new VslExpandLayoutDialogSavingImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_layout_dialog_saving_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLEXPANDLAYOUTPHOTOEXPANDEDPREVIEWRATIO: {
          if ("layout/vsl_expand_layout_photo_expanded_preview_ratio_0".equals(tag)) {
            return new VslExpandLayoutPhotoExpandedPreviewRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_layout_photo_expanded_preview_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGACTIVITYCOLLECTION: {
          if ("layout/vsl_fitting_activity_collection_0".equals(tag)) {
            return new VslFittingActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGACTIVITYEDIT: {
          if ("layout/vsl_fitting_activity_edit_0".equals(tag)) {
            return new VslFittingActivityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGACTIVITYGENERATION: {
          if ("layout/vsl_fitting_activity_generation_0".equals(tag)) {
            return new VslFittingActivityGenerationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_activity_generation is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGDIALOGACTION: {
          if ("layout/vsl_fitting_dialog_action_0".equals(tag)) {
            return new VslFittingDialogActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_dialog_action is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGITEMCOLLECTION: {
          if ("layout/vsl_fitting_item_collection_0".equals(tag)) {
            return new VslFittingItemCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_item_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGITEMSTYLE: {
          if ("layout/vsl_fitting_item_style_0".equals(tag)) {
            return new VslFittingItemStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_item_style is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGITEMSTYLESFITTING: {
          if ("layout/vsl_fitting_item_styles_fitting_0".equals(tag)) {
            return new VslFittingItemStylesFittingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_item_styles_fitting is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGTUTORIALITEM: {
          if ("layout/vsl_fitting_tutorial_item_0".equals(tag)) {
            return new VslFittingTutorialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_tutorial_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY: {
          if ("layout/vsl_fitting_upload_tutorial_activity_0".equals(tag)) {
            return new VslFittingUploadTutorialActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_upload_tutorial_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLREMOVEOBJECTACTIVITYERASE: {
          if ("layout/vsl_remove_object_activity_erase_0".equals(tag)) {
            return new VslRemoveObjectActivityEraseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_activity_erase is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLREMOVEOBJECTBOTTOMSHEETPREVIEWREMOVEOBJECT: {
          if ("layout/vsl_remove_object_bottom_sheet_preview_remove_object_0".equals(tag)) {
            return new VslRemoveObjectBottomSheetPreviewRemoveObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_bottom_sheet_preview_remove_object is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLREMOVEOBJECTDIALOGACTIONINRESULT: {
          if ("layout/vsl_remove_object_dialog_action_in_result_0".equals(tag)) {
            return new VslRemoveObjectDialogActionInResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_dialog_action_in_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLREMOVEOBJECTITEMOBJECTDETECTED: {
          if ("layout/vsl_remove_object_item_object_detected_0".equals(tag)) {
            return new VslRemoveObjectItemObjectDetectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_item_object_detected is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGE: {
          if ("layout/vsl_remove_object_layout_dialog_saving_image_0".equals(tag)) {
            return new VslRemoveObjectLayoutDialogSavingImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_layout_dialog_saving_image is invalid. Received: " + tag);
        }
        // Index 34 has its own tag, which differs from the tag of index 33 only by the
        // "_transparent" part. Because the test is exact equality, the shared prefix never lets
        // "layout/vsl_remove_object_layout_dialog_saving_image_0" match this case or the reverse.
        case  LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGETRANSPARENT: {
          if ("layout/vsl_remove_object_layout_dialog_saving_image_transparent_0".equals(tag)) {
            return new VslRemoveObjectLayoutDialogSavingImageTransparentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_layout_dialog_saving_image_transparent is invalid. Received: " + tag);
        }
        case  LAYOUT_VSLREMOVEOBJECTLAYOUTLOADFAILEDSEGMENTOBJ: {
          if ("layout/vsl_remove_object_layout_load_failed_segment_obj_0".equals(tag)) {
            return new VslRemoveObjectLayoutLoadFailedSegmentObjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_layout_load_failed_segment_obj is invalid. Received: " + tag);
        }
        // Index 36 is the last case. A new layout needs all of the following: a constant, a put in
        // the static block, an import and a case here. Without all of them its binding is never
        // built, and the method returns null or reaches no case.
        case  LAYOUT_VSLREMOVEOBJECTLAYOUTREMOVEOBJNOTDETECTOBJ: {
          if ("layout/vsl_remove_object_layout_remove_obj_not_detect_obj_0".equals(tag)) {
            return new VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_layout_remove_obj_not_detect_obj is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in the table. It would also be reached if the table held an
    // index with no case label, since the switch has no default.
    return null;
  }

  /**
   * For a null or empty array the method returns null before any lookup, whatever layoutId is.
   * Otherwise it uses the same table as the single-view variant to decide whether the layout is
   * mapped.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same index lookup as the single-view method, so an unmapped layoutId again gives 0 and
    // leads straight to null.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other elements are never inspected. A null first element throws
      // NullPointerException, but only for a mapped layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels. For a mapped layout whose first view has a tag, control
      // therefore reaches the return below, and none of the 36 layouts is built from a view array.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the entry stored under localId in BindingIds.KEYS, cast to String. A null result
   * passes through the cast unchanged, while a value of another type would throw
   * ClassCastException.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return (String) BindingIds.KEYS.get(localId);
  }

  /**
   * get DataBinderMappers which are this mapper depend
   * @return List of mapper
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx databinding base adapters library is placed first in the
    // returned list, ahead of the module mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the com.elrino.art module is listed so that its layouts can be bound through
    // the same lookup. A new instance is created on every call.
    result.add(new com.elrino.art.DataBinderMapperImpl());
    // A new ArrayList is built on every call, so a caller may change the returned list without
    // affecting later calls.
    return result;
  }
}
