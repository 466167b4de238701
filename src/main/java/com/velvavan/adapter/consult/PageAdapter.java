/*
 * Pages a list of questionnaires, one caller-supplied view per entry, showing title, picture and
 * like count, and toggles a like when the like icon is tapped. instantiateItem fills a page and
 * asks disposeList for its like state. That state is read from a local "like" table, which is
 * seeded with the list item the first time its id is seen. A tap goes to submitQuesTask, which
 * posts a like or dislike. On a confirmed reply it updates the page, the list item and, through
 * updeteLikeS, the local row, so later calls to disposeList return the new state.
 */
package com.velvavan.adapter.consult;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.NewQuestionnaire;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

import java.util.List;

public class PageAdapter extends PagerAdapter {


    private Context context;//方法直接传递

    private List<NewQuestionnaire> subjectsInfos;

    List<View> viewList;


    private View contentView;
    private PopupWindow mPopupWindow;
    /**
     * Static, so every adapter instance shares one table opened with the application context.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication, "like");


    /**
     * 这个list是调用这个Adapter的外面的（Activity)传进来的,
     * 在instantiateItem（）中会用到这个list
     */
    public PageAdapter(Context context, List<NewQuestionnaire> subjectsInfos, List<View> viewList) {
        // The lists are kept by reference. viewList must have at least as many views as
        // subjectsInfos has entries, since getCount counts entries while instantiateItem indexes
        // views by the same position.
        this.context = context;
        this.subjectsInfos = subjectsInfos;
        this.viewList = viewList;
    }


    @Override
    public int getCount() {
        return subjectsInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = viewList.get(position);
        ImageView imageView = view.findViewById(R.id.iv_movie);
        final TextView title = view.findViewById(io.rong.imkit.R.id.tv_title);
        final TextView goods_mun = view.findViewById(R.id.goods_mun);
        final ImageView good_iamge = view.findViewById(R.id.good_iamge);
        final TextView add_animator = view.findViewById(R.id.add_animator);
        final NewQuestionnaire  subjectsInfo = subjectsInfos.get(position);


        title.setText(subjectsInfo.getTitle());
        // Counts over 9999 are shown in ten-thousands with two decimals: 12345 becomes "1.23" plus
        // that suffix, while 9999 is printed in full.
        if (subjectsInfo.getLike_count() > 9999) {
            double n = subjectsInfo.getLike_count() / 10000.0;
            goods_mun.setText(String.format("%.2f", n) + "万人赞");

        } else {
            goods_mun.setText(subjectsInfo.getLike_count() + "人赞");
        }
        // Hidden until a successful like animates it.
        add_animator.setVisibility(View.INVISIBLE);
        goods_mun.setAlpha(0.90f);
        Glide.with(context).load(subjectsInfo.getPic_url()).into(imageView);

        // Once the id is stored locally, the local row rather than the list item decides which
        // icon is shown.
        if (!disposeList(subjectsInfo.getId(), position)) {
            good_iamge.setImageResource(R.drawable.old_goods_image);
        } else {
            good_iamge.setImageResource(R.drawable.new_good_image);
        }
        good_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at click time and inverted, so a liked item sends a
                // dislike. The count passed along is the item's current value, which each success
                // updates.
                boolean like_on = disposeList(subjectsInfo.getId(), position);
                submitQuesTask(subjectsInfos.get(position).getId()+"",!like_on,position,good_iamge,add_animator,goods_mun,subjectsInfo.getLike_count());

            }
        });
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }



    /**
     * true posts to the like URL, false to the dislike URL. The loading dialog opened here is
     * closed in onFailure and at the end of onSuccess.
     */
    private void submitQuesTask(final String id, final boolean likeorno, final int position, final ImageView good_iamge, final TextView add_animator,final TextView goods_mun,final int count) {
        UIUtil.showLoadingDialog(context, "数据提交中", false);
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("id", id);
        String url;
        if (!likeorno){
            url="https://www.app-service.example/api/v1.2.6/user/questionnaires/"+id+"/dislike";
        }else {
            url="https://www.app-service.example/api/v1.2.6/user/questionnaires/"+id+"/like";
        }
        /**
         * 愿问问题点赞或取消点赞
         * */
        RequestInfo.initDoPost(context, url, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                UIUtil.closeLoadingDialog();

            }

            @Override
            public void onSuccess(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                // Success needs an outer status of 200 and a response status string "true".
                // Anything else only shows the failure toast for the requested action.
                if (jsonObject.getInteger("status") == 200) {
                    if (jsonObject.getJSONObject("response").getString("status").equals("true")) {
                        if (!likeorno) {
                            UIUtil.ToastMessage(context, "取消成功");
                            // Counts follow the same format rule: cancelling at 10000 gives "9999"
                            // in full, while liking at 9999 gives 10000, shown as "1.00" in
                            // ten-thousands.
                            if ((count - 1) > 9999) {
                                double n = (count - 1) / 10000.0;
                                goods_mun.setText(String.format("%.2f", n) + "万人赞");

                            } else {
                                goods_mun.setText((count - 1) + "人赞");
                            }
                            subjectsInfos.get(position).setLike_count(count - 1);
                            subjectsInfos.get(position).setLike_on(false);
                            good_iamge.setImageResource(R.drawable.old_goods_image);
                        } else {
                            textAddAnimation(add_animator);
                            if ((count + 1) > 9999) {
                                double n = (count + 1) / 10000.0;
                                goods_mun.setText(String.format("%.2f", n) + "万人赞");

                            } else {
                                goods_mun.setText((count + 1) + "人赞");
                            }
                            subjectsInfos.get(position).setLike_count(count + 1);
                            UIUtil.ToastMessage(context, "点赞成功");
                            subjectsInfos.get(position).setLike_on(true);
                            good_iamge.setImageResource(R.drawable.new_good_image);
                        }
                        updeteLikeS(subjectsInfos.get(position).getId(), likeorno, position);
                    } else {
                        if (!likeorno) {
                            UIUtil.ToastMessage(context, "取消失败");
                        }else {
                            UIUtil.ToastMessage(context, "点赞失败");
                        }

                    }
                } else {
                    if (!likeorno) {
                        UIUtil.ToastMessage(context, "取消失败");
                    }else {
                        UIUtil.ToastMessage(context, "点赞失败");
                    }
                }
                UIUtil.closeLoadingDialog();

            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * The lookup result is dereferenced directly. A row with both title and picture URL null
     * counts as absent, so the list item at possition is stored and its own flag returned;
     * otherwise the stored flag wins.
     */
    private boolean disposeList(int id, int possition) {


        NewQuestionnaire newQuestionnaire = table_local.selectLikeForID(id);
        boolean rethrnLike;
        if (newQuestionnaire.getTitle() == null && newQuestionnaire.getPic_url() == null) {
            table_local.addLike(subjectsInfos.get(possition));
            rethrnLike = subjectsInfos.get(possition).isLike_on();
        } else {
            rethrnLike = newQuestionnaire.isLike_on();
        }
        return rethrnLike;
    }

    /**
     * Deletes the stored row by id string and inserts the list item again with the new flag, so
     * the row also carries the updated count.
     */
    private void updeteLikeS(int id, Boolean like_on, int position) {
        table_local.delSc(id + "");
        NewQuestionnaire newQuestionnaire = subjectsInfos.get(position);
        newQuestionnaire.setLike_on(like_on);
        table_local.addLike(newQuestionnaire);
    }


    /**
     * Moves the label up 100 px while fading it out, then moves it back down. setDuration gives
     * each of the three animations 5200 ms, and the return starts after the first two end.
     */
    private void textAddAnimation(TextView textview) {
        textview.setVisibility(View.VISIBLE);
        // 使用属性动画来实现
        float curTranslationY = textview.getTranslationY();

        ObjectAnimator animator = ObjectAnimator.ofFloat(textview,
                "translationY", curTranslationY, curTranslationY - 100);
        ObjectAnimator faltpa = ObjectAnimator.ofFloat(textview, "alpha", 1, 0);

        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator tanimator = ObjectAnimator.ofFloat(textview,
                "translationY", curTranslationY - 100, curTranslationY);
        animSet.play(animator).with(faltpa).before(tanimator);
        animSet.setDuration(5200);
        animSet.start();
        textview.setTranslationY(curTranslationY);
    }
}
