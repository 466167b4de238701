/*
 * Wires each view of the complete-information screen into the matching field of a
 * CompleteInformation_activty instance, and later clears those fields. bind fetches every id from
 * the source with the ButterKnife Finder's findRequiredView, then castView converts the result to
 * the field's declared type. The quoted description passed with each call names the field in the
 * error raised when a view is missing or has the wrong type. unbind sets the same 25 fields back
 * to null, so the activity stops holding view references. ButterKnife.bind(this) in the activity's
 * onCreate reaches this class by its name, so bind has run before the activity reads any bound
 * field.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.my.widget.LastInputEditText;
import com.velvavan.velvavan.R;

public class CompleteInformation_activty$$ViewBinder<T extends CompleteInformation_activty> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of statements is a lookup followed by an assignment, in the order the fields are
     * declared. The first view that cannot be found stops binding, and the fields after it stay
     * unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup, so each view is assigned before the next one replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
        // No castView call here because the field is a plain View, so any view type with this id
        // is accepted.
        target.titleSystembar1 = view;
        view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        // castView checks the found view against the target field's type, here ImageView. A layout
        // that puts another widget type under this id fails here instead of at a later use.
        target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
        target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
        view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
        target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
        view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
        target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
        view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
        target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
        view = finder.findRequiredView(source, R.id.name_us_icon, "field 'nameUsIcon'");
        target.nameUsIcon = finder.castView(view, R.id.name_us_icon, "field 'nameUsIcon'");
        view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
        target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
        view = finder.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt'");
        target.newPasswordEt = finder.castView(view, R.id.new_password_et, "field 'newPasswordEt'");
        view = finder.findRequiredView(source, R.id.gender_tv, "field 'genderTv'");
        target.genderTv = finder.castView(view, R.id.gender_tv, "field 'genderTv'");
        view = finder.findRequiredView(source, R.id.girl_tv, "field 'girlTv'");
        target.girlTv = finder.castView(view, R.id.girl_tv, "field 'girlTv'");
        view = finder.findRequiredView(source, R.id.bind_pohen_name_TV, "field 'bindPohenNameTV'");
        target.bindPohenNameTV = finder.castView(view, R.id.bind_pohen_name_TV, "field 'bindPohenNameTV'");
        view = finder.findRequiredView(source, R.id.bind_school_tv, "field 'bindSchoolTv'");
        target.bindSchoolTv = finder.castView(view, R.id.bind_school_tv, "field 'bindSchoolTv'");
        view = finder.findRequiredView(source, R.id.next_iv, "field 'nextIv'");
        target.nextIv = finder.castView(view, R.id.next_iv, "field 'nextIv'");
        view = finder.findRequiredView(source, R.id.bind_phone_linear, "field 'bindPhoneLinear'");
        target.bindPhoneLinear = finder.castView(view, R.id.bind_phone_linear, "field 'bindPhoneLinear'");
        view = finder.findRequiredView(source, R.id.major_tv, "field 'majorTv'");
        target.majorTv = finder.castView(view, R.id.major_tv, "field 'majorTv'");
        view = finder.findRequiredView(source, R.id.major_name_tv, "field 'majorNameTv'");
        target.majorNameTv = finder.castView(view, R.id.major_name_tv, "field 'majorNameTv'");
        view = finder.findRequiredView(source, R.id.major_next_iv, "field 'majorNextIv'");
        target.majorNextIv = finder.castView(view, R.id.major_next_iv, "field 'majorNextIv'");
        view = finder.findRequiredView(source, R.id.class_tv, "field 'classTv'");
        target.classTv = finder.castView(view, R.id.class_tv, "field 'classTv'");
        view = finder.findRequiredView(source, R.id.class_name_tv, "field 'classNameTv'");
        target.classNameTv = finder.castView(view, R.id.class_name_tv, "field 'classNameTv'");
        view = finder.findRequiredView(source, R.id.success_btn, "field 'successBtn'");
        target.successBtn = finder.castView(view, R.id.success_btn, "field 'successBtn'");
        view = finder.findRequiredView(source, R.id.log_rule_TV, "field 'logRuleTV'");
        target.logRuleTV = finder.castView(view, R.id.log_rule_TV, "field 'logRuleTV'");
        view = finder.findRequiredView(source, R.id.log_rule, "field 'logRule'");
        target.logRule = finder.castView(view, R.id.log_rule, "field 'logRule'");
        // The description strings repeat each field name exactly as written, underscores included,
        // so the error message points at the right field.
        view = finder.findRequiredView(source, R.id.boy_tv, "field 'boy_tv'");
        target.boy_tv = finder.castView(view, R.id.boy_tv, "field 'boy_tv'");
        view = finder.findRequiredView(source, R.id.class_layout, "field 'class_layout'");
        target.class_layout = finder.castView(view, R.id.class_layout, "field 'class_layout'");
    }

    /**
     * Nulls the fields in the same order bind set them. It drops references only and changes
     * nothing in the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.titleSystembar1 = null;
        target.contentHeaderLeftImg = null;
        target.titleNameTV = null;
        target.consultTV = null;
        target.moreIV = null;
        target.titleSystembar = null;
        target.nameUsIcon = null;
        target.nicknameTv = null;
        target.newPasswordEt = null;
        target.genderTv = null;
        target.girlTv = null;
        target.bindPohenNameTV = null;
        target.bindSchoolTv = null;
        target.nextIv = null;
        target.bindPhoneLinear = null;
        target.majorTv = null;
        target.majorNameTv = null;
        target.majorNextIv = null;
        target.classTv = null;
        target.classNameTv = null;
        target.successBtn = null;
        target.logRuleTV = null;
        target.logRule = null;
        target.boy_tv = null;
        target.class_layout = null;
    }
}
