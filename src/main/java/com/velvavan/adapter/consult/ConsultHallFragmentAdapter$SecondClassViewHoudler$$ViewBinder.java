/*
 * Fills the channel-block holder's fields: the liuxue and language headers, two rows of four
 * sub-channel labels, studyAbroadLinear, immigrantLinear, and the advert image with its companion
 * view. unbind nulls all sixteen. The holder turns stateTV1–4 and languageTV1–4 into index-ordered
 * lists, so the pairing here decides which sub-channel lands in which label. Every id is required,
 * so the layout must contain all of them even when a channel has fewer than four sub-channels.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ConsultHallFragmentAdapter$SecondClassViewHoudler$$ViewBinder<T extends ConsultHallFragmentAdapter.SecondClassViewHoudler> implements ButterKnife.ViewBinder<T> {
    /**
     * Called once from the holder's constructor. The views stored here are then reused by every
     * later bind of that holder.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.liuxue_Text, "field 'liuxueText'");
        target.liuxueText = finder.castView(view, R.id.liuxue_Text, "field 'liuxueText'");
        view = finder.findRequiredView(source, R.id.liuxue_Relative, "field 'liuxueRelative'");
        target.liuxueRelative = finder.castView(view, R.id.liuxue_Relative, "field 'liuxueRelative'");
        // stateTV1 becomes index 0 of the holder's service label list, so it shows the first
        // service sub-channel.
        view = finder.findRequiredView(source, R.id.state_TV1, "field 'stateTV1'");
        target.stateTV1 = finder.castView(view, R.id.state_TV1, "field 'stateTV1'");
        view = finder.findRequiredView(source, R.id.state_TV2, "field 'stateTV2'");
        target.stateTV2 = finder.castView(view, R.id.state_TV2, "field 'stateTV2'");
        view = finder.findRequiredView(source, R.id.state_TV3, "field 'stateTV3'");
        target.stateTV3 = finder.castView(view, R.id.state_TV3, "field 'stateTV3'");
        view = finder.findRequiredView(source, R.id.state_TV4, "field 'stateTV4'");
        target.stateTV4 = finder.castView(view, R.id.state_TV4, "field 'stateTV4'");
        view = finder.findRequiredView(source, R.id.language_Text, "field 'languageText'");
        target.languageText = finder.castView(view, R.id.language_Text, "field 'languageText'");
        view = finder.findRequiredView(source, R.id.language_Relative, "field 'languageRelative'");
        target.languageRelative = finder.castView(view, R.id.language_Relative, "field 'languageRelative'");
        // languageTV1 becomes index 0 of the language label list and shows the first language
        // sub-channel.
        view = finder.findRequiredView(source, R.id.language_TV1, "field 'languageTV1'");
        target.languageTV1 = finder.castView(view, R.id.language_TV1, "field 'languageTV1'");
        view = finder.findRequiredView(source, R.id.language_TV2, "field 'languageTV2'");
        target.languageTV2 = finder.castView(view, R.id.language_TV2, "field 'languageTV2'");
        view = finder.findRequiredView(source, R.id.language_TV3, "field 'languageTV3'");
        target.languageTV3 = finder.castView(view, R.id.language_TV3, "field 'languageTV3'");
        view = finder.findRequiredView(source, R.id.language_TV4, "field 'languageTV4'");
        target.languageTV4 = finder.castView(view, R.id.language_TV4, "field 'languageTV4'");
        view = finder.findRequiredView(source, R.id.study_abroad_linear, "field 'studyAbroadLinear'");
        target.studyAbroadLinear = finder.castView(view, R.id.study_abroad_linear, "field 'studyAbroadLinear'");
        view = finder.findRequiredView(source, R.id.immigrant_linear, "field 'immigrantLinear'");
        target.immigrantLinear = finder.castView(view, R.id.immigrant_linear, "field 'immigrantLinear'");
        view = finder.findRequiredView(source, R.id.advertisement_image, "field 'advertisementImage'");
        target.advertisementImage = finder.castView(view, R.id.advertisement_image, "field 'advertisementImage'");
        // advertisement_view is stored as a plain View with no cast, because the field is declared
        // as View. The holder hides it together with the advert image when the image entry has no
        // url.
        view = finder.findRequiredView(source, R.id.advertisement_view, "field 'advertisement_view'");
        target.advertisement_view = view;
    }

    @Override
    public void unbind(T target) {
        target.liuxueText = null;
        target.liuxueRelative = null;
        target.stateTV1 = null;
        target.stateTV2 = null;
        target.stateTV3 = null;
        target.stateTV4 = null;
        target.languageText = null;
        target.languageRelative = null;
        target.languageTV1 = null;
        target.languageTV2 = null;
        target.languageTV3 = null;
        target.languageTV4 = null;
        target.studyAbroadLinear = null;
        target.immigrantLinear = null;
        target.advertisementImage = null;
        target.advertisement_view = null;
    }
}
