/*
 * Connects the UsersSetting screen to its layout. bind looks up each view by resource id in the
 * given source, casts it to the type of the matching target field and stores it. It then attaches
 * a debounced click handler to the rl_userssetting_zxing row that calls target.zxing(). unbind
 * reverses the field part by setting each field bind wrote back to null. bind needs the layout to
 * be in place already, which is why UsersSetting.onCreate calls setContentView before
 * ButterKnife.bind; unbind only makes sense after a matching bind.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

/**
 * T is bounded by UsersSetting so the binder can write that activity's package-private view fields
 * directly and call its zxing method.
 */
public class UsersSetting$$ViewBinder<T extends UsersSetting> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local reused for every lookup; each lookup result is consumed by the following line
        // before it is overwritten.
        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted text names
        // the field in that error, so a layout lacking any of these ids fails at bind time rather
        // than later with a null field.
        view = finder.findRequiredView(source, R.id.ll_usersetting_interest, "field 'll_usersetting_interest'");
        // castView casts the found view to the declared type of the field, for example
        // RoundImageView for usIcon; a layout whose view has a different class makes bind fail
        // here.
        target.ll_usersetting_interest = finder.castView(view, R.id.ll_usersetting_interest, "field 'll_usersetting_interest'");
        view = finder.findRequiredView(source, R.id.us_icon, "field 'usIcon'");
        target.usIcon = finder.castView(view, R.id.us_icon, "field 'usIcon'");
        view = finder.findRequiredView(source, R.id.us_head_linlayout, "field 'usHeadLinlayout'");
        target.usHeadLinlayout = finder.castView(view, R.id.us_head_linlayout, "field 'usHeadLinlayout'");
        // The activity treats clicks on this image like the back key: both go through
        // getIntegrality, which closes the screen.
        view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
        target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
        view = finder.findRequiredView(source, R.id.sex_TV, "field 'sexTV'");
        target.sexTV = finder.castView(view, R.id.sex_TV, "field 'sexTV'");
        view = finder.findRequiredView(source, R.id.sex_relalayout, "field 'sexRelalayout'");
        target.sexRelalayout = finder.castView(view, R.id.sex_relalayout, "field 'sexRelalayout'");
        view = finder.findRequiredView(source, R.id.city_image, "field 'cityImage'");
        target.cityImage = finder.castView(view, R.id.city_image, "field 'cityImage'");
        view = finder.findRequiredView(source, R.id.city_TV, "field 'cityTV'");
        target.cityTV = finder.castView(view, R.id.city_TV, "field 'cityTV'");
        view = finder.findRequiredView(source, R.id.city_relayout, "field 'cityRelayout'");
        target.cityRelayout = finder.castView(view, R.id.city_relayout, "field 'cityRelayout'");
        view = finder.findRequiredView(source, R.id.age_image, "field 'ageImage'");
        target.ageImage = finder.castView(view, R.id.age_image, "field 'ageImage'");
        view = finder.findRequiredView(source, R.id.age_TV, "field 'ageTV'");
        target.ageTV = finder.castView(view, R.id.age_TV, "field 'ageTV'");
        view = finder.findRequiredView(source, R.id.age_relayout, "field 'ageRelayout'");
        target.ageRelayout = finder.castView(view, R.id.age_relayout, "field 'ageRelayout'");
        view = finder.findRequiredView(source, R.id.school_TV, "field 'schoolTV'");
        target.schoolTV = finder.castView(view, R.id.school_TV, "field 'schoolTV'");
        view = finder.findRequiredView(source, R.id.school_image, "field 'schoolImage'");
        target.schoolImage = finder.castView(view, R.id.school_image, "field 'schoolImage'");
        view = finder.findRequiredView(source, R.id.school_relayout, "field 'schoolRelayout'");
        target.schoolRelayout = finder.castView(view, R.id.school_relayout, "field 'schoolRelayout'");
        view = finder.findRequiredView(source, R.id.major_image, "field 'majorImage'");
        target.majorImage = finder.castView(view, R.id.major_image, "field 'majorImage'");
        view = finder.findRequiredView(source, R.id.major_TV, "field 'majorTV'");
        target.majorTV = finder.castView(view, R.id.major_TV, "field 'majorTV'");
        view = finder.findRequiredView(source, R.id.major_relayout, "field 'majorRelayout'");
        target.majorRelayout = finder.castView(view, R.id.major_relayout, "field 'majorRelayout'");
        view = finder.findRequiredView(source, R.id.class_image, "field 'classImage'");
        target.classImage = finder.castView(view, R.id.class_image, "field 'classImage'");
        view = finder.findRequiredView(source, R.id.class_TV, "field 'classTV'");
        target.classTV = finder.castView(view, R.id.class_TV, "field 'classTV'");
        view = finder.findRequiredView(source, R.id.class_relayout, "field 'classRelayout'");
        target.classRelayout = finder.castView(view, R.id.class_relayout, "field 'classRelayout'");
        view = finder.findRequiredView(source, R.id.interest_image, "field 'interestImage'");
        target.interestImage = finder.castView(view, R.id.interest_image, "field 'interestImage'");
        // The interest icons and labels are bound from 4 down to 1; the order has no effect
        // because each id maps to its own field.
        view = finder.findRequiredView(source, R.id.interest_icon_4, "field 'interestIcon4'");
        target.interestIcon4 = finder.castView(view, R.id.interest_icon_4, "field 'interestIcon4'");
        view = finder.findRequiredView(source, R.id.interest_icon_3, "field 'interestIcon3'");
        target.interestIcon3 = finder.castView(view, R.id.interest_icon_3, "field 'interestIcon3'");
        view = finder.findRequiredView(source, R.id.interest_icon_2, "field 'interestIcon2'");
        target.interestIcon2 = finder.castView(view, R.id.interest_icon_2, "field 'interestIcon2'");
        view = finder.findRequiredView(source, R.id.interest_icon_1, "field 'interestIcon1'");
        target.interestIcon1 = finder.castView(view, R.id.interest_icon_1, "field 'interestIcon1'");
        view = finder.findRequiredView(source, R.id.interest_relayout, "field 'interestRelayout'");
        target.interestRelayout = finder.castView(view, R.id.interest_relayout, "field 'interestRelayout'");
        view = finder.findRequiredView(source, R.id.signature_tv, "field 'signature_tv'");
        target.signature_tv = finder.castView(view, R.id.signature_tv, "field 'signature_tv'");
        view = finder.findRequiredView(source, R.id.name_TV, "field 'name_TV'");
        target.name_TV = finder.castView(view, R.id.name_TV, "field 'name_TV'");
        view = finder.findRequiredView(source, R.id.user_Relative, "field 'user_Relative'");
        target.user_Relative = finder.castView(view, R.id.user_Relative, "field 'user_Relative'");
        view = finder.findRequiredView(source, R.id.interest_TV_4, "field 'interest_TV_4'");
        target.interest_TV_4 = finder.castView(view, R.id.interest_TV_4, "field 'interest_TV_4'");
        view = finder.findRequiredView(source, R.id.interest_TV_3, "field 'interest_TV_3'");
        target.interest_TV_3 = finder.castView(view, R.id.interest_TV_3, "field 'interest_TV_3'");
        view = finder.findRequiredView(source, R.id.interest_TV_2, "field 'interest_TV_2'");
        target.interest_TV_2 = finder.castView(view, R.id.interest_TV_2, "field 'interest_TV_2'");
        view = finder.findRequiredView(source, R.id.interest_TV_1, "field 'interest_TV_1'");
        target.interest_TV_1 = finder.castView(view, R.id.interest_TV_1, "field 'interest_TV_1'");
        view = finder.findRequiredView(source, R.id.approve_TV, "field 'approve_TV'");
        target.approve_TV = finder.castView(view, R.id.approve_TV, "field 'approve_TV'");
        view = finder.findRequiredView(source, R.id.school_approve, "field 'school_approve'");
        target.school_approve = finder.castView(view, R.id.school_approve, "field 'school_approve'");
        // The field is declared as a plain View, so the found view is assigned with no cast.
        view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
        target.titleSystembar1 = view;
        // This view is looked up only to receive the click handler and is kept in no field, which
        // is also why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_userssetting_zxing, "method 'zxing'");
        // DebouncingOnClickListener ignores further clicks that arrive right after one it has just
        // handled, so a quick double tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Uses the target captured from bind, so this handler keeps calling zxing on that
                // activity even after unbind, since unbind leaves the listener attached.
                target.zxing();
            }
        });
    }

    /**
     * Clears the same fields bind set, in the same order, so any use of them after unbind sees
     * null; the click listener on the zxing row is not removed.
     */
    @Override
    public void unbind(T target) {
        target.ll_usersetting_interest = null;
        target.usIcon = null;
        target.usHeadLinlayout = null;
        target.contentHeaderLeftImg = null;
        target.sexImage = null;
        target.sexTV = null;
        target.sexRelalayout = null;
        target.cityImage = null;
        target.cityTV = null;
        target.cityRelayout = null;
        target.ageImage = null;
        target.ageTV = null;
        target.ageRelayout = null;
        target.schoolTV = null;
        target.schoolImage = null;
        target.schoolRelayout = null;
        target.majorImage = null;
        target.majorTV = null;
        target.majorRelayout = null;
        target.classImage = null;
        target.classTV = null;
        target.classRelayout = null;
        target.interestImage = null;
        target.interestIcon4 = null;
        target.interestIcon3 = null;
        target.interestIcon2 = null;
        target.interestIcon1 = null;
        target.interestRelayout = null;
        target.signature_tv = null;
        target.name_TV = null;
        target.user_Relative = null;
        target.interest_TV_4 = null;
        target.interest_TV_3 = null;
        target.interest_TV_2 = null;
        target.interest_TV_1 = null;
        target.approve_TV = null;
        target.school_approve = null;
        target.titleSystembar1 = null;
    }
}
