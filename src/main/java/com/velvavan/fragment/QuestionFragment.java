/*
 * Shows question categories as tabs over a pager, one page per tag fetched from the server. init
 * binds the views and then initTagNetInfo requests the tags. A reply with status 200 and at least
 * one record lets initViewDate build matching title and page lists, and initView installs a new
 * pager adapter and links the TabLayout to it. Tapping the add-tag image opens the tag editor for
 * logged-in users, and its return triggers the same fetch again so the tabs are rebuilt.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.Login;
import com.velvavan.activity.circle.TabEditActivity;
import com.velvavan.entity.QuestionTagEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends FragmentParent {

    @Bind(R.id.tb_question_tag)
    TabLayout tb_question_tag;
    @Bind(R.id.vp_question_page)
    ViewPager vp_question_page;
    @Bind(R.id.iv_question_addtag)
    ImageView iv_question_addtag;

    /**
     * Kept parallel to fragmetn_list: index i holds the title and page of the same tag.
     */
    private List<String> tittle_list = new ArrayList<>();
    private List<Fragment> fragmetn_list = new ArrayList<>();
    /**
     * Request code for the tag editor, matched in onActivityResult to trigger a reload.
     */
    public static final int FRAM_QUESTION = 200;

    /**
     * Tags from the last status-200 reply.
     */
    private List<QuestionTagEntity> tag_net_list = new ArrayList<>();
    @Override
    public int setContentView() {
        return R.layout.fragment_question;
    }

    @OnClick(R.id.iv_question_addtag)
    public void addtag(View view){
        // Nothing opens when checkLogin returns false. The editor is started for a result so the
        // tags reload when it returns.
        if(Login.checkLogin(activity)){
            Intent i = new Intent(getActivity(), TabEditActivity.class);
            i.putExtra("where",100);
            startActivityForResult(i,FRAM_QUESTION);
        }
    }


    @Override
    public void init() {
        ButterKnife.bind(this, contentView);
        initTagNetInfo();
    }

    //获取问答tag标签的数据
    private void initTagNetInfo(){
        Log.i("code","initTagNetInfo====");
        RequestInfo.getQuestionTag(getActivity(), new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if(jsonObject.getInteger("status") == 200){
                    Log.i("code","onSuccess====");
                    // The records array is turned back into text and parsed into QuestionTagEntity
                    // objects.
                    List<QuestionTagEntity> _list = JSON.parseArray(jsonObject.getJSONObject("response")
                            .getJSONArray("records").toString(),QuestionTagEntity.class);
                    // A reply with no records empties this list but leaves the tabs on screen
                    // unchanged, because initViewDate is not called.
                    tag_net_list.clear();
                    if(_list.size()>0){
                        tag_net_list.addAll(_list);
                        initViewDate();
                    }
                    Log.i("code","tag_net_list.size===="+tag_net_list.size());

                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }
        });
    }

    //根据网络传过来的话，不断添加数据
    private void initViewDate(){
        tittle_list.clear();
        fragmetn_list.clear();
        // Titles and pages both skip null ids. getPageTitle indexes titles by page
        // position, so an empty name is kept as an empty title to keep both lists aligned.
        for(int i=0;i<tag_net_list.size();i++){
            QuestionTagEntity questionTagEntity = tag_net_list.get(i);
            if(questionTagEntity.getId()!=null){
                tittle_list.add(StringUtil.isEmpty(questionTagEntity.getName()) ? "" : questionTagEntity.getName());
            }
            if(questionTagEntity.getId()!=null){
                // Each page is created from the tag's name rather than its id.
                fragmetn_list.add(BaseQuestionFragment.getInstance(questionTagEntity.getName()));
            }
        }
        Log.i("code","tittle_list.size===="+tittle_list.size());
        Log.i("code","fragmetn_list.size===="+fragmetn_list.size());
        // When no tag has an id, the previous adapter stays in place.
        if(fragmetn_list.size()>0){
            initView();
        }
    }

    //把viewpager和tablayout关联
    private void initView() {
        Log.i("code","initView====");
        // A new adapter is built on every re-fetch, using this fragment's child fragment manager.
        vp_question_page.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmetn_list.get(position);
            }

            @Override

            public int getCount() {
                return fragmetn_list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tittle_list.get(position);
            }
        });
        tb_question_tag.setupWithViewPager(vp_question_page);
    }

    //执行回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("code",requestCode+"\n"+resultCode );
        // The result code is not checked, so the tags reload whenever the editor returns,
        // cancelled or not.
        if(requestCode == FRAM_QUESTION){
            initTagNetInfo();
            Log.i("code","requestCode===="+requestCode);
        }
    }
}
