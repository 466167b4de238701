/*
 * Connects each widget in an adviser card row to the matching field of an AdviseViewHoudler, and
 * later releases those references. bind looks up each id in source, which is the item view handed
 * over by ButterKnife.bind in the holder's constructor, and stores the view cast to the field's
 * declared type. unbind sets the same twenty-three fields back to null. A field added to the
 * holder with @Bind must appear in both methods, or it is never filled or never cleared. The
 * holder's show method reads every one of these fields, so bind stops with an error on the first
 * view it cannot find.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * Generic over T, so the same binder serves subclasses of the holder. It writes package-visible
 * fields, so it has to stay in the holder's package.
 */
public class ConsultHallFragmentAdapter$AdviseViewHoudler$$ViewBinder<T extends ConsultHallFragmentAdapter.AdviseViewHoudler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch variable: each lookup overwrites it before the cast stores the result
        // in a field.
        View view;
        // findRequiredView throws when the layout has no view with this id. The quoted string
        // names the field in that error, so it should keep matching the field name.
        view = finder.findRequiredView(source, R.id.advise_houdler_IV, "field 'adviseHoudlerIV'");
        // castView converts to the type of the receiving field, so a layout that puts a different
        // widget class under this id fails here with the same field description.
        target.adviseHoudlerIV = finder.castView(view, R.id.advise_houdler_IV, "field 'adviseHoudlerIV'");
        view = finder.findRequiredView(source, R.id.advise_rating_image1, "field 'adviseRatingImage1'");
        target.adviseRatingImage1 = finder.castView(view, R.id.advise_rating_image1, "field 'adviseRatingImage1'");
        view = finder.findRequiredView(source, R.id.advise_rating_image2, "field 'adviseRatingImage2'");
        target.adviseRatingImage2 = finder.castView(view, R.id.advise_rating_image2, "field 'adviseRatingImage2'");
        view = finder.findRequiredView(source, R.id.advise_rating_image3, "field 'adviseRatingImage3'");
        target.adviseRatingImage3 = finder.castView(view, R.id.advise_rating_image3, "field 'adviseRatingImage3'");
        view = finder.findRequiredView(source, R.id.advise_rating_image4, "field 'adviseRatingImage4'");
        target.adviseRatingImage4 = finder.castView(view, R.id.advise_rating_image4, "field 'adviseRatingImage4'");
        view = finder.findRequiredView(source, R.id.advise_rating_image5, "field 'adviseRatingImage5'");
        target.adviseRatingImage5 = finder.castView(view, R.id.advise_rating_image5, "field 'adviseRatingImage5'");
        view = finder.findRequiredView(source, R.id.advise_consult_TV, "field 'adviseConsultTV'");
        target.adviseConsultTV = finder.castView(view, R.id.advise_consult_TV, "field 'adviseConsultTV'");
        // cn_TV is stored as an ImageView because the holder declares cnTV that way; the cast
        // follows the field, not the spelling of the id.
        view = finder.findRequiredView(source, R.id.cn_TV, "field 'cnTV'");
        target.cnTV = finder.castView(view, R.id.cn_TV, "field 'cnTV'");
        view = finder.findRequiredView(source, R.id.state_Image, "field 'stateImage'");
        target.stateImage = finder.castView(view, R.id.state_Image, "field 'stateImage'");
        view = finder.findRequiredView(source, R.id.fuwu_name_TV, "field 'fuwuNameTV'");
        target.fuwuNameTV = finder.castView(view, R.id.fuwu_name_TV, "field 'fuwuNameTV'");
        view = finder.findRequiredView(source, R.id.fuwu_TV, "field 'fuwuTV'");
        target.fuwuTV = finder.castView(view, R.id.fuwu_TV, "field 'fuwuTV'");
        view = finder.findRequiredView(source, R.id.BZ_name_TV, "field 'BZNameTV'");
        target.BZNameTV = finder.castView(view, R.id.BZ_name_TV, "field 'BZNameTV'");
        view = finder.findRequiredView(source, R.id.BZ_TV, "field 'BZTV'");
        target.BZTV = finder.castView(view, R.id.BZ_TV, "field 'BZTV'");
        view = finder.findRequiredView(source, R.id.SC_name_TV, "field 'SCNameTV'");
        target.SCNameTV = finder.castView(view, R.id.SC_name_TV, "field 'SCNameTV'");
        view = finder.findRequiredView(source, R.id.SC_TV, "field 'SCTV'");
        target.SCTV = finder.castView(view, R.id.SC_TV, "field 'SCTV'");
        view = finder.findRequiredView(source, R.id.years_num_TV, "field 'yearsNumTV'");
        target.yearsNumTV = finder.castView(view, R.id.years_num_TV, "field 'yearsNumTV'");
        view = finder.findRequiredView(source, R.id.person_num_TV, "field 'personNumTV'");
        target.personNumTV = finder.castView(view, R.id.person_num_TV, "field 'personNumTV'");
        view = finder.findRequiredView(source, R.id.adviser_rela, "field 'adviserRela'");
        target.adviserRela = finder.castView(view, R.id.adviser_rela, "field 'adviserRela'");
        // personHeadImage is only the container. The holder empties it and adds avatar images and
        // a count label on every bind, so only the container itself is looked up here.
        view = finder.findRequiredView(source, R.id.person_head_image, "field 'personHeadImage'");
        target.personHeadImage = finder.castView(view, R.id.person_head_image, "field 'personHeadImage'");
        view = finder.findRequiredView(source, R.id.adviser_linear, "field 'adviser_linear'");
        target.adviser_linear = finder.castView(view, R.id.adviser_linear, "field 'adviser_linear'");
        view = finder.findRequiredView(source, R.id.promise_TV, "field 'promise_TV'");
        target.promise_TV = finder.castView(view, R.id.promise_TV, "field 'promise_TV'");
        view = finder.findRequiredView(source, R.id.adviser_name_TV, "field 'adviser_name_TV'");
        target.adviser_name_TV = finder.castView(view, R.id.adviser_name_TV, "field 'adviser_name_TV'");
        // adversimage is the in-row advert image, whose height the holder switches between zero
        // and a screen-width ratio. It is required here even on rows where it ends up collapsed.
        view = finder.findRequiredView(source, R.id.adversimage, "field 'adversimage'");
        target.adversimage = finder.castView(view, R.id.adversimage, "field 'adversimage'");
    }

    @Override
    public void unbind(T target) {
        target.adviseHoudlerIV = null;
        target.adviseRatingImage1 = null;
        target.adviseRatingImage2 = null;
        target.adviseRatingImage3 = null;
        target.adviseRatingImage4 = null;
        target.adviseRatingImage5 = null;
        target.adviseConsultTV = null;
        target.cnTV = null;
        target.stateImage = null;
        target.fuwuNameTV = null;
        target.fuwuTV = null;
        target.BZNameTV = null;
        target.BZTV = null;
        target.SCNameTV = null;
        target.SCTV = null;
        target.yearsNumTV = null;
        target.personNumTV = null;
        target.adviserRela = null;
        target.personHeadImage = null;
        target.adviser_linear = null;
        target.promise_TV = null;
        target.adviser_name_TV = null;
        target.adversimage = null;
    }
}
