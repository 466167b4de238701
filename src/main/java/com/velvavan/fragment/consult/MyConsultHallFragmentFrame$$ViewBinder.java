/*
 * Copies references to the views of one layout into fields of a MyConsultHallFragmentFrame, and
 * later clears them. bind walks a fixed list of resource ids in order: for each it asks the
 * ButterKnife Finder to locate the view inside source, casts it to the type of the matching field
 * on target, and stores it there. unbind sets those same fields back to null in the same order.
 * The Finder decides how source is searched, so bind can only succeed once source already holds
 * the inflated layout. The target's fields hold usable views only between a bind call and the next
 * unbind.
 */
package com.velvavan.fragment.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * Implements ButterKnife.ViewBinder for the fragment type, with T bounded by
 * MyConsultHallFragmentFrame. Every assignment goes directly through target's fields, so those
 * fields must be accessible from this class; making one private stops this class from compiling. A
 * subclass passed as target gets the same bindings, because they go through the fields declared on
 * MyConsultHallFragmentFrame.
 */
public class MyConsultHallFragmentFrame$$ViewBinder<T extends MyConsultHallFragmentFrame> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and its message quotes the trailing
   * description, such as field 'titleViewPager', so the failing field can be found. Lookups run
   * top to bottom and stop at the first failure. For example, if a layout lacks
   * R.id.channel_iv_21, every field before that line is set, and channelIv21 and every field after
   * it keep whatever they held before.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the View from each findRequiredView
    // call to the castView call right after it, so no lookup depends on another's result.
    View view;
    // castView's return type is inferred from the field being assigned, so the view at
    // R.id.title_view_pager must be an instance of that field's declared class. A mismatch
    // surfaces as an exception during bind, not at compile time. The id is passed a second time so
    // that a failure can name the resource as well as the field.
    view = finder.findRequiredView(source, R.id.title_view_pager, "field 'titleViewPager'");
    target.titleViewPager = finder.castView(view, R.id.title_view_pager, "field 'titleViewPager'");
    view = finder.findRequiredView(source, R.id.title_adapter_radiogroup, "field 'titleAdapterRadiogroup'");
    target.titleAdapterRadiogroup = finder.castView(view, R.id.title_adapter_radiogroup, "field 'titleAdapterRadiogroup'");
    view = finder.findRequiredView(source, R.id.ViewPager_rela, "field 'ViewPagerRela'");
    target.ViewPagerRela = finder.castView(view, R.id.ViewPager_rela, "field 'ViewPagerRela'");
    // The next twelve lookups come in triples of channel_iv_, channel_TV_ and channel_btn_ ids
    // numbered 11 to 14. All three ids of every triple must exist in source, even if the screen
    // later hides some of those views, because each one goes through findRequiredView.
    view = finder.findRequiredView(source, R.id.channel_iv_11, "field 'channelIv11'");
    target.channelIv11 = finder.castView(view, R.id.channel_iv_11, "field 'channelIv11'");
    view = finder.findRequiredView(source, R.id.channel_TV_111, "field 'channel_TV_111'");
    target.channel_TV_111 = finder.castView(view, R.id.channel_TV_111, "field 'channel_TV_111'");
    view = finder.findRequiredView(source, R.id.channel_btn_11, "field 'channelBtn11'");
    target.channelBtn11 = finder.castView(view, R.id.channel_btn_11, "field 'channelBtn11'");
    view = finder.findRequiredView(source, R.id.channel_iv_12, "field 'channelIv12'");
    target.channelIv12 = finder.castView(view, R.id.channel_iv_12, "field 'channelIv12'");
    view = finder.findRequiredView(source, R.id.channel_TV_121, "field 'channel_TV_121'");
    target.channel_TV_121 = finder.castView(view, R.id.channel_TV_121, "field 'channel_TV_121'");
    view = finder.findRequiredView(source, R.id.channel_btn_12, "field 'channelBtn12'");
    target.channelBtn12 = finder.castView(view, R.id.channel_btn_12, "field 'channelBtn12'");
    view = finder.findRequiredView(source, R.id.channel_iv_13, "field 'channelIv13'");
    target.channelIv13 = finder.castView(view, R.id.channel_iv_13, "field 'channelIv13'");
    view = finder.findRequiredView(source, R.id.channel_TV_131, "field 'channel_TV_131'");
    target.channel_TV_131 = finder.castView(view, R.id.channel_TV_131, "field 'channel_TV_131'");
    view = finder.findRequiredView(source, R.id.channel_btn_13, "field 'channelBtn13'");
    target.channelBtn13 = finder.castView(view, R.id.channel_btn_13, "field 'channelBtn13'");
    view = finder.findRequiredView(source, R.id.channel_iv_14, "field 'channelIv14'");
    target.channelIv14 = finder.castView(view, R.id.channel_iv_14, "field 'channelIv14'");
    // This field is named channelTV141, not channel_TV_141 like its neighbours. The description
    // string follows the field name rather than the id, so error messages report the name the
    // fragment declares.
    view = finder.findRequiredView(source, R.id.channel_TV_141, "field 'channelTV141'");
    target.channelTV141 = finder.castView(view, R.id.channel_TV_141, "field 'channelTV141'");
    view = finder.findRequiredView(source, R.id.channel_btn_14, "field 'channelBtn14'");
    target.channelBtn14 = finder.castView(view, R.id.channel_btn_14, "field 'channelBtn14'");
    // The second set of triples uses the numbers 21 to 24 in its channel_iv_ and channel_TV_ ids
    // and in its field names.
    view = finder.findRequiredView(source, R.id.channel_iv_21, "field 'channelIv21'");
    target.channelIv21 = finder.castView(view, R.id.channel_iv_21, "field 'channelIv21'");
    view = finder.findRequiredView(source, R.id.channel_TV_211, "field 'channel_TV_211'");
    target.channel_TV_211 = finder.castView(view, R.id.channel_TV_211, "field 'channel_TV_211'");
    // channelBtn21 is filled from R.id.channel_btn_4, and channelBtn22 below from
    // R.id.channel_btn_5, so the layout must define those two ids. Renaming the field changes only
    // the description text, not which view is looked up.
    view = finder.findRequiredView(source, R.id.channel_btn_4, "field 'channelBtn21'");
    target.channelBtn21 = finder.castView(view, R.id.channel_btn_4, "field 'channelBtn21'");
    view = finder.findRequiredView(source, R.id.channel_iv_22, "field 'channelIv22'");
    target.channelIv22 = finder.castView(view, R.id.channel_iv_22, "field 'channelIv22'");
    view = finder.findRequiredView(source, R.id.channel_TV_221, "field 'channel_TV_221'");
    target.channel_TV_221 = finder.castView(view, R.id.channel_TV_221, "field 'channel_TV_221'");
    view = finder.findRequiredView(source, R.id.channel_btn_5, "field 'channelBtn22'");
    target.channelBtn22 = finder.castView(view, R.id.channel_btn_5, "field 'channelBtn22'");
    view = finder.findRequiredView(source, R.id.channel_iv_23, "field 'channelIv23'");
    target.channelIv23 = finder.castView(view, R.id.channel_iv_23, "field 'channelIv23'");
    view = finder.findRequiredView(source, R.id.channel_TV_231, "field 'channel_TV_231'");
    target.channel_TV_231 = finder.castView(view, R.id.channel_TV_231, "field 'channel_TV_231'");
    // From this triple on, the button id again carries the same number as its field:
    // R.id.channel_btn_23 fills channelBtn23, and R.id.channel_btn_24 fills channelBtn24.
    view = finder.findRequiredView(source, R.id.channel_btn_23, "field 'channelBtn23'");
    target.channelBtn23 = finder.castView(view, R.id.channel_btn_23, "field 'channelBtn23'");
    view = finder.findRequiredView(source, R.id.channel_iv_24, "field 'channelIv24'");
    target.channelIv24 = finder.castView(view, R.id.channel_iv_24, "field 'channelIv24'");
    view = finder.findRequiredView(source, R.id.channel_TV_241, "field 'channelTV241'");
    target.channelTV241 = finder.castView(view, R.id.channel_TV_241, "field 'channelTV241'");
    view = finder.findRequiredView(source, R.id.channel_btn_24, "field 'channelBtn24'");
    target.channelBtn24 = finder.castView(view, R.id.channel_btn_24, "field 'channelBtn24'");
    // topLine receives the View from findRequiredView with no castView. This assignment compiles
    // only if the field is declared as View or a supertype, and any view class found under
    // R.id.top_line is accepted; the only check is that the id exists.
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.survey_label, "field 'surveyLabel'");
    target.surveyLabel = finder.castView(view, R.id.survey_label, "field 'surveyLabel'");
    view = finder.findRequiredView(source, R.id.tv_adviser_sub_header, "field 'tvAdviserSubHeader'");
    target.tvAdviserSubHeader = finder.castView(view, R.id.tv_adviser_sub_header, "field 'tvAdviserSubHeader'");
    view = finder.findRequiredView(source, R.id.item_linear, "field 'itemLinear'");
    target.itemLinear = finder.castView(view, R.id.item_linear, "field 'itemLinear'");
    // view_pager and adapter_radiogroup are separate from titleViewPager and
    // titleAdapterRadiogroup above. Each pair has its own ids, so both pairs must be present in
    // the one layout that source holds.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.adapter_radiogroup, "field 'adapter_radiogroup'");
    target.adapter_radiogroup = finder.castView(view, R.id.adapter_radiogroup, "field 'adapter_radiogroup'");
    view = finder.findRequiredView(source, R.id.item_Relative, "field 'itemRelative'");
    target.itemRelative = finder.castView(view, R.id.item_Relative, "field 'itemRelative'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.include_lay, "field 'includeLay'");
    target.includeLay = finder.castView(view, R.id.include_lay, "field 'includeLay'");
    // mPtrLayout is the field whose name shares least with its id, R.id.content_ptr. Searching the
    // layout files for the field name will not find the view; search for the id instead.
    view = finder.findRequiredView(source, R.id.content_ptr, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.content_ptr, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.btn_to_top, "field 'btnToTop'");
    target.btnToTop = finder.castView(view, R.id.btn_to_top, "field 'btnToTop'");
    view = finder.findRequiredView(source, R.id.myconcase_scroll, "field 'myconcaseScroll'");
    target.myconcaseScroll = finder.castView(view, R.id.myconcase_scroll, "field 'myconcaseScroll'");
    // From here one block of eight lookups repeats eight times: consult_houdler_Image, title_name,
    // TV, more_TV, consult_tomore_Image, consult_more_relative, consult_houdler_recyclerView and
    // class1_linear. This first block has no suffix, and the later blocks use 2 to 8. Adding
    // another block means adding its eight ids to the layout and eight line pairs here, plus eight
    // lines in unbind, with the same suffix in the id, the field and the description.
    view = finder.findRequiredView(source, R.id.consult_houdler_Image, "field 'consultHoudlerImage'");
    target.consultHoudlerImage = finder.castView(view, R.id.consult_houdler_Image, "field 'consultHoudlerImage'");
    view = finder.findRequiredView(source, R.id.consult_houdler_title_name, "field 'consultHoudlerTitleName'");
    target.consultHoudlerTitleName = finder.castView(view, R.id.consult_houdler_title_name, "field 'consultHoudlerTitleName'");
    view = finder.findRequiredView(source, R.id.consult_houdler_TV, "field 'consultHoudlerTV'");
    target.consultHoudlerTV = finder.castView(view, R.id.consult_houdler_TV, "field 'consultHoudlerTV'");
    view = finder.findRequiredView(source, R.id.consult_houdler_more_TV, "field 'consultHoudlerMoreTV'");
    target.consultHoudlerMoreTV = finder.castView(view, R.id.consult_houdler_more_TV, "field 'consultHoudlerMoreTV'");
    view = finder.findRequiredView(source, R.id.consult_tomore_Image, "field 'consultTomoreImage'");
    target.consultTomoreImage = finder.castView(view, R.id.consult_tomore_Image, "field 'consultTomoreImage'");
    view = finder.findRequiredView(source, R.id.consult_more_relative, "field 'consultMoreRelative'");
    target.consultMoreRelative = finder.castView(view, R.id.consult_more_relative, "field 'consultMoreRelative'");
    view = finder.findRequiredView(source, R.id.consult_houdler_recyclerView, "field 'consultHoudlerRecyclerView'");
    target.consultHoudlerRecyclerView = finder.castView(view, R.id.consult_houdler_recyclerView, "field 'consultHoudlerRecyclerView'");
    // Each block ends with its class1_linear lookup. Blocks are resolved one after another, so a
    // missing view in one block stops bind before any field of the next block is assigned.
    view = finder.findRequiredView(source, R.id.class1_linear, "field 'class1Linear'");
    target.class1Linear = finder.castView(view, R.id.class1_linear, "field 'class1Linear'");
    // Block 2 mirrors block 1 field for field; every line differs only by the suffix 2. The
    // description string is separate text from the id, so a message always names the field written
    // in the string, whichever id the line actually looks up.
    view = finder.findRequiredView(source, R.id.consult_houdler_Image2, "field 'consultHoudlerImage2'");
    target.consultHoudlerImage2 = finder.castView(view, R.id.consult_houdler_Image2, "field 'consultHoudlerImage2'");
    view = finder.findRequiredView(source, R.id.consult_houdler_title_name2, "field 'consultHoudlerTitleName2'");
    target.consultHoudlerTitleName2 = finder.castView(view, R.id.consult_houdler_title_name2, "field 'consultHoudlerTitleName2'");
    view = finder.findRequiredView(source, R.id.consult_houdler_TV2, "field 'consultHoudlerTV2'");
    target.consultHoudlerTV2 = finder.castView(view, R.id.consult_houdler_TV2, "field 'consultHoudlerTV2'");
    view = finder.findRequiredView(source, R.id.consult_houdler_more_TV2, "field 'consultHoudlerMoreTV2'");
    target.consultHoudlerMoreTV2 = finder.castView(view, R.id.consult_houdler_more_TV2, "field 'consultHoudlerMoreTV2'");
    view = finder.findRequiredView(source, R.id.consult_tomore_Image2, "field 'consultTomoreImage2'");
    target.consultTomoreImage2 = finder.castView(view, R.id.consult_tomore_Image2, "field 'consultTomoreImage2'");
    view = finder.findRequiredView(source, R.id.consult_more_relative2, "field 'consultMoreRelative2'");
    target.consultMoreRelative2 = finder.castView(view, R.id.consult_more_relative2, "field 'consultMoreRelative2'");
    view = finder.findRequiredView(source, R.id.consult_houdler_recyclerView2, "field 'consultHoudlerRecyclerView2'");
    target.consultHoudlerRecyclerView2 = finder.castView(view, R.id.consult_houdler_recyclerView2, "field 'consultHoudlerRecyclerView2'");
    view = finder.findRequiredView(source, R.id.class1_linear2, "field 'class1Linear2'");
    target.class1Linear2 = finder.castView(view, R.id.class1_linear2, "field 'class1Linear2'");
    // In block 3, consultHoudlerRecyclerView3 is filled from R.id.consult_houdler_recyclerView3.
    // Because castView checks that view against the field's declared class, changing the widget
    // type in the layout means changing this field's type as well.
    view = finder.findRequiredView(source, R.id.consult_houdler_Image3, "field 'consultHoudlerImage3'");
    target.consultHoudlerImage3 = finder.castView(view, R.id.consult_houdler_Image3, "field 'consultHoudlerImage3'");
    view = finder.findRequiredView(source, R.id.consult_houdler_title_name3, "field 'consultHoudlerTitleName3'");
    target.consultHoudlerTitleName3 = finder.castView(view, R.id.consult_houdler_title_name3, "field 'consultHoudlerTitleName3'");
    view = finder.findRequiredView(source, R.id.consult_houdler_TV3, "field 'consultHoudlerTV3'");
    target.consultHoudlerTV3 = finder.castView(view, R.id.consult_houdler_TV3, "field 'consultHoudlerTV3'");
    view = finder.findRequiredView(source, R.id.consult_houdler_more_TV3, "field 'consultHoudlerMoreTV3'");
    target.consultHoudlerMoreTV3 = finder.castView(view, R.id.consult_houdler_more_TV3, "field 'consultHoudlerMoreTV3'");
    view = finder.findRequiredView(source, R.id.consult_tomore_Image3, "field 'consultTomoreImage3'");
    target.consultTomoreImage3 = finder.castView(view, R.id.consult_tomore_Image3, "field 'consultTomoreImage3'");
    view = finder.findRequiredView(source, R.id.consult_more_relative3, "field 'consultMoreRelative3'");
    target.consultMoreRelative3 = finder.castView(view, R.id.consult_more_relative3, "field 'consultMoreRelative3'");
    view = finder.findRequiredView(source, R.id.consult_houdler_recyclerView3, "field 'consultHoudlerRecyclerView3'");
    target.consultHoudlerRecyclerView3 = finder.castView(view, R.id.consult_houdler_recyclerView3, "field 'consultHoudlerRecyclerView3'");
    view = finder.findRequiredView(source, R.id.class1_linear3, "field 'class1Linear3'");
    target.class1Linear3 = finder.castView(view, R.id.class1_linear3, "field 'class1Linear3'");
    // Each block uses ids with its own suffix. If two lines used the same id, both fields would
    // receive the result of that same lookup in source, not two different views.
    view = finder.findRequiredView(source, R.id.consult_houdler_Image4, "field 'consultHoudlerImage4'");
    target.consultHoudlerImage4 = finder.castView(view, R.id.consult_houdler_Image4, "field 'consultHoudlerImage4'");
    view = finder.findRequiredView(source, R.id.consult_houdler_title_name4, "field 'consultHoudlerTitleName4'");
    target.consultHoudlerTitleName4 = finder.castView(view, R.id.consult_houdler_title_name4, "field 'consultHoudlerTitleName4'");
    view = finder.findRequiredView(source, R.id.consult_houdler_TV4, "field 'consultHoudlerTV4'");
    target.consultHoudlerTV4 = finder.castView(view, R.id.consult_houdler_TV4, "field 'consultHoudlerTV4'");
    view = finder.findRequiredView(source, R.id.consult_houdler_more_TV4, "field 'consultHoudlerMoreTV4'");
    target.consultHoudlerMoreTV4 = finder.castView(view, R.id.consult_houdler_more_TV4, "field 'consultHoudlerMoreTV4'");
    view = finder.findRequiredView(source, R.id.consult_tomore_Image4, "field 'consultTomoreImage4'");
    target.consultTomoreImage4 = finder.castView(view, R.id.consult_tomore_Image4, "field 'consultTomoreImage4'");
    view = finder.findRequiredView(source, R.id.consult_more_relative4, "field 'consultMoreRelative4'");
    target.consultMoreRelative4 = finder.castView(view, R.id.consult_more_relative4, "field 'consultMoreRelative4'");
    view = finder.findRequiredView(source, R.id.consult_houdler_recyclerView4, "field 'consultHoudlerRecyclerView4'");
    target.consultHoudlerRecyclerView4 = finder.castView(view, R.id.consult_houdler_recyclerView4, "field 'consultHoudlerRecyclerView4'");
    view = finder.findRequiredView(source, R.id.class1_linear4, "field 'class1Linear4'");
    target.class1Linear4 = finder.castView(view, R.id.class1_linear4, "field 'class1Linear4'");
    // Block 5 follows the same eight-step order as the others; keeping that order in every block
    // lets each line here be matched one-to-one with its line in unbind.
    view = finder.findRequiredView(source, R.id.consult_houdler_Image5, "field 'consultHoudlerImage5'");
    target.consultHoudlerImage5 = finder.castView(view, R.id.consult_houdler_Image5, "field 'consultHoudlerImage5'");
    view = finder.findRequiredView(source, R.id.consult_houdler_title_name5, "field 'consultHoudlerTitleName5'");
    target.consultHoudlerTitleName5 = finder.castView(view, R.id.consult_houdler_title_name5, "field 'consultHoudlerTitleName5'");
    view = finder.findRequiredView(source, R.id.consult_houdler_TV5, "field 'consultHoudlerTV5'");
    target.consultHoudlerTV5 = finder.castView(view, R.id.consult_houdler_TV5, "field 'consultHoudlerTV5'");
    view = finder.findRequiredView(source, R.id.consult_houdler_more_TV5, "field 'consultHoudlerMoreTV5'");
    target.consultHoudlerMoreTV5 = finder.castView(view, R.id.consult_houdler_more_TV5, "field 'consultHoudlerMoreTV5'");
    view = finder.findRequiredView(source, R.id.consult_tomore_Image5, "field 'consultTomoreImage5'");
    target.consultTomoreImage5 = finder.castView(view, R.id.consult_tomore_Image5, "field 'consultTomoreImage5'");
    view = finder.findRequiredView(source, R.id.consult_more_relative5, "field 'consultMoreRelative5'");
    target.consultMoreRelative5 = finder.castView(view, R.id.consult_more_relative5, "field 'consultMoreRelative5'");
    view = finder.findRequiredView(source, R.id.consult_houdler_recyclerView5, "field 'consultHoudlerRecyclerView5'");
    target.consultHoudlerRecyclerView5 = finder.castView(view, R.id.consult_houdler_recyclerView5, "field 'consultHoudlerRecyclerView5'");
    view = finder.findRequiredView(source, R.id.class1_linear5, "field 'class1Linear5'");
    target.class1Linear5 = finder.castView(view, R.id.class1_linear5, "field 'class1Linear5'");
    // Block 6. A failure anywhere in it leaves blocks 1 to 5 bound and blocks 7 and 8 unassigned,
    // following the top-to-bottom rule of bind.
    view = finder.findRequiredView(source, R.id.consult_houdler_Image6, "field 'consultHoudlerImage6'");
    target.consultHoudlerImage6 = finder.castView(view, R.id.consult_houdler_Image6, "field 'consultHoudlerImage6'");
    view = finder.findRequiredView(source, R.id.consult_houdler_title_name6, "field 'consultHoudlerTitleName6'");
    target.consultHoudlerTitleName6 = finder.castView(view, R.id.consult_houdler_title_name6, "field 'consultHoudlerTitleName6'");
    view = finder.findRequiredView(source, R.id.consult_houdler_TV6, "field 'consultHoudlerTV6'");
    target.consultHoudlerTV6 = finder.castView(view, R.id.consult_houdler_TV6, "field 'consultHoudlerTV6'");
    view = finder.findRequiredView(source, R.id.consult_houdler_more_TV6, "field 'consultHoudlerMoreTV6'");
    target.consultHoudlerMoreTV6 = finder.castView(view, R.id.consult_houdler_more_TV6, "field 'consultHoudlerMoreTV6'");
    view = finder.findRequiredView(source, R.id.consult_tomore_Image6, "field 'consultTomoreImage6'");
    target.consultTomoreImage6 = finder.castView(view, R.id.consult_tomore_Image6, "field 'consultTomoreImage6'");
    view = finder.findRequiredView(source, R.id.consult_more_relative6, "field 'consultMoreRelative6'");
    target.consultMoreRelative6 = finder.castView(view, R.id.consult_more_relative6, "field 'consultMoreRelative6'");
    view = finder.findRequiredView(source, R.id.consult_houdler_recyclerView6, "field 'consultHoudlerRecyclerView6'");
    target.consultHoudlerRecyclerView6 = finder.castView(view, R.id.consult_houdler_recyclerView6, "field 'consultHoudlerRecyclerView6'");
    view = finder.findRequiredView(source, R.id.class1_linear6, "field 'class1Linear6'");
    target.class1Linear6 = finder.castView(view, R.id.class1_linear6, "field 'class1Linear6'");
    // Block 7 needs its eight suffixed ids present in the same source as all earlier views. bind
    // has only the one source to search, so none of these views can live in a separately inflated
    // hierarchy.
    view = finder.findRequiredView(source, R.id.consult_houdler_Image7, "field 'consultHoudlerImage7'");
    target.consultHoudlerImage7 = finder.castView(view, R.id.consult_houdler_Image7, "field 'consultHoudlerImage7'");
    view = finder.findRequiredView(source, R.id.consult_houdler_title_name7, "field 'consultHoudlerTitleName7'");
    target.consultHoudlerTitleName7 = finder.castView(view, R.id.consult_houdler_title_name7, "field 'consultHoudlerTitleName7'");
    view = finder.findRequiredView(source, R.id.consult_houdler_TV7, "field 'consultHoudlerTV7'");
    target.consultHoudlerTV7 = finder.castView(view, R.id.consult_houdler_TV7, "field 'consultHoudlerTV7'");
    view = finder.findRequiredView(source, R.id.consult_houdler_more_TV7, "field 'consultHoudlerMoreTV7'");
    target.consultHoudlerMoreTV7 = finder.castView(view, R.id.consult_houdler_more_TV7, "field 'consultHoudlerMoreTV7'");
    view = finder.findRequiredView(source, R.id.consult_tomore_Image7, "field 'consultTomoreImage7'");
    target.consultTomoreImage7 = finder.castView(view, R.id.consult_tomore_Image7, "field 'consultTomoreImage7'");
    view = finder.findRequiredView(source, R.id.consult_more_relative7, "field 'consultMoreRelative7'");
    target.consultMoreRelative7 = finder.castView(view, R.id.consult_more_relative7, "field 'consultMoreRelative7'");
    view = finder.findRequiredView(source, R.id.consult_houdler_recyclerView7, "field 'consultHoudlerRecyclerView7'");
    target.consultHoudlerRecyclerView7 = finder.castView(view, R.id.consult_houdler_recyclerView7, "field 'consultHoudlerRecyclerView7'");
    view = finder.findRequiredView(source, R.id.class1_linear7, "field 'class1Linear7'");
    target.class1Linear7 = finder.castView(view, R.id.class1_linear7, "field 'class1Linear7'");
    // Block 8 is the last. bind returns normally only after the final lookup, R.id.class1_linear8,
    // succeeds; only then is every field on target assigned from this call.
    view = finder.findRequiredView(source, R.id.consult_houdler_Image8, "field 'consultHoudlerImage8'");
    target.consultHoudlerImage8 = finder.castView(view, R.id.consult_houdler_Image8, "field 'consultHoudlerImage8'");
    view = finder.findRequiredView(source, R.id.consult_houdler_title_name8, "field 'consultHoudlerTitleName8'");
    target.consultHoudlerTitleName8 = finder.castView(view, R.id.consult_houdler_title_name8, "field 'consultHoudlerTitleName8'");
    view = finder.findRequiredView(source, R.id.consult_houdler_TV8, "field 'consultHoudlerTV8'");
    target.consultHoudlerTV8 = finder.castView(view, R.id.consult_houdler_TV8, "field 'consultHoudlerTV8'");
    view = finder.findRequiredView(source, R.id.consult_houdler_more_TV8, "field 'consultHoudlerMoreTV8'");
    target.consultHoudlerMoreTV8 = finder.castView(view, R.id.consult_houdler_more_TV8, "field 'consultHoudlerMoreTV8'");
    view = finder.findRequiredView(source, R.id.consult_tomore_Image8, "field 'consultTomoreImage8'");
    target.consultTomoreImage8 = finder.castView(view, R.id.consult_tomore_Image8, "field 'consultTomoreImage8'");
    view = finder.findRequiredView(source, R.id.consult_more_relative8, "field 'consultMoreRelative8'");
    target.consultMoreRelative8 = finder.castView(view, R.id.consult_more_relative8, "field 'consultMoreRelative8'");
    view = finder.findRequiredView(source, R.id.consult_houdler_recyclerView8, "field 'consultHoudlerRecyclerView8'");
    target.consultHoudlerRecyclerView8 = finder.castView(view, R.id.consult_houdler_recyclerView8, "field 'consultHoudlerRecyclerView8'");
    // This is the final lookup of bind. Any view added after it must also be cleared at the end of
    // unbind, so that the two lists stay aligned.
    view = finder.findRequiredView(source, R.id.class1_linear8, "field 'class1Linear8'");
    target.class1Linear8 = finder.castView(view, R.id.class1_linear8, "field 'class1Linear8'");
  }

  /**
   * Sets every field that bind assigns back to null, in the same order, so the target no longer
   * refers to those views after unbind. It does no lookups and takes no source, so it does not
   * depend on the layout still being present. Until bind runs again, fragment code that reads any
   * of these fields gets null.
   */
  @Override public void unbind(T target) {
    // The title pager and its radio group are cleared first, matching the first lookups in bind.
    target.titleViewPager = null;
    target.titleAdapterRadiogroup = null;
    target.ViewPagerRela = null;
    target.channelIv11 = null;
    target.channel_TV_111 = null;
    target.channelBtn11 = null;
    target.channelIv12 = null;
    target.channel_TV_121 = null;
    target.channelBtn12 = null;
    target.channelIv13 = null;
    target.channel_TV_131 = null;
    target.channelBtn13 = null;
    target.channelIv14 = null;
    target.channelTV141 = null;
    target.channelBtn14 = null;
    target.channelIv21 = null;
    target.channel_TV_211 = null;
    target.channelBtn21 = null;
    target.channelIv22 = null;
    target.channel_TV_221 = null;
    target.channelBtn22 = null;
    target.channelIv23 = null;
    target.channel_TV_231 = null;
    target.channelBtn23 = null;
    target.channelIv24 = null;
    target.channelTV241 = null;
    target.channelBtn24 = null;
    // topLine is cleared like the cast fields; unbind makes no distinction between fields bound
    // with castView and without it.
    target.topLine = null;
    target.surveyLabel = null;
    target.tvAdviserSubHeader = null;
    target.itemLinear = null;
    target.view_pager = null;
    target.adapter_radiogroup = null;
    target.itemRelative = null;
    target.root = null;
    target.includeLay = null;
    // mPtrLayout, btnToTop and myconcaseScroll are cleared between the single views and the eight
    // repeated blocks, in the same position they hold in bind.
    target.mPtrLayout = null;
    target.btnToTop = null;
    target.myconcaseScroll = null;
    // The eight suffixed blocks are cleared in the order they were bound. When a block is added to
    // bind, its eight fields must be added here too, or they keep their views after unbind.
    target.consultHoudlerImage = null;
    target.consultHoudlerTitleName = null;
    target.consultHoudlerTV = null;
    target.consultHoudlerMoreTV = null;
    target.consultTomoreImage = null;
    target.consultMoreRelative = null;
    target.consultHoudlerRecyclerView = null;
    target.class1Linear = null;
    target.consultHoudlerImage2 = null;
    target.consultHoudlerTitleName2 = null;
    target.consultHoudlerTV2 = null;
    target.consultHoudlerMoreTV2 = null;
    target.consultTomoreImage2 = null;
    target.consultMoreRelative2 = null;
    target.consultHoudlerRecyclerView2 = null;
    target.class1Linear2 = null;
    target.consultHoudlerImage3 = null;
    target.consultHoudlerTitleName3 = null;
    target.consultHoudlerTV3 = null;
    target.consultHoudlerMoreTV3 = null;
    target.consultTomoreImage3 = null;
    target.consultMoreRelative3 = null;
    target.consultHoudlerRecyclerView3 = null;
    target.class1Linear3 = null;
    target.consultHoudlerImage4 = null;
    target.consultHoudlerTitleName4 = null;
    target.consultHoudlerTV4 = null;
    target.consultHoudlerMoreTV4 = null;
    target.consultTomoreImage4 = null;
    target.consultMoreRelative4 = null;
    target.consultHoudlerRecyclerView4 = null;
    target.class1Linear4 = null;
    target.consultHoudlerImage5 = null;
    target.consultHoudlerTitleName5 = null;
    target.consultHoudlerTV5 = null;
    target.consultHoudlerMoreTV5 = null;
    target.consultTomoreImage5 = null;
    target.consultMoreRelative5 = null;
    target.consultHoudlerRecyclerView5 = null;
    target.class1Linear5 = null;
    target.consultHoudlerImage6 = null;
    target.consultHoudlerTitleName6 = null;
    target.consultHoudlerTV6 = null;
    target.consultHoudlerMoreTV6 = null;
    target.consultTomoreImage6 = null;
    target.consultMoreRelative6 = null;
    target.consultHoudlerRecyclerView6 = null;
    target.class1Linear6 = null;
    target.consultHoudlerImage7 = null;
    target.consultHoudlerTitleName7 = null;
    target.consultHoudlerTV7 = null;
    target.consultHoudlerMoreTV7 = null;
    target.consultTomoreImage7 = null;
    target.consultMoreRelative7 = null;
    target.consultHoudlerRecyclerView7 = null;
    target.class1Linear7 = null;
    // The last block's eight fields are cleared here, suffix 8, in the same eight-step order used
    // in bind.
    target.consultHoudlerImage8 = null;
    target.consultHoudlerTitleName8 = null;
    target.consultHoudlerTV8 = null;
    target.consultHoudlerMoreTV8 = null;
    target.consultTomoreImage8 = null;
    target.consultMoreRelative8 = null;
    target.consultHoudlerRecyclerView8 = null;
    // This is the last field cleared. Together with the lines above, it matches bind's list field
    // for field, and that match is the rule to keep when editing either method.
    target.class1Linear8 = null;
  }
}
