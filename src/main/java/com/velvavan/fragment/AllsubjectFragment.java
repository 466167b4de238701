/*
 * Loads the subject category tree when the view is set up, on retry, and when the page becomes
 * visible with nothing loaded; each of these goes through message 4 on mHander. A successful reply
 * is flattened into a parent list and a child list, and each child carries its parent's position
 * as its id. The left list shows the parents; choosing one filters the children into the right
 * list, and choosing a child opens BkDetail with that category's details. The no-data view is
 * shown on failure or when either list ends up empty.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.sliding.SlidBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.BkDetail;
import com.velvavan.adapter.AllsubjectFragmentAdapter;
import com.velvavan.adapter.ParentSubAdapter;
import com.velvavan.entity.SchoolsDbEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目
 *
 */
public class AllsubjectFragment extends FragmentParent implements AdapterView.OnItemClickListener{
    private ListView contentList, parentList;
    private SlidBar slidBar;
    private AllsubjectFragmentAdapter allsubjectFragmentAdapter;
    private ParentSubAdapter parentSubAdapter;
    private boolean isLoadData = true;
    private int norHorizontalGravity = Gravity.CENTER;
    private int reshNum;
    private LinearLayout  nodata;
    /**
     * Parents in reply order; each one's id is its position as a string, e.g. "0", and its key is
     * the server id.
     */
    private List<SchoolsDbEntity> wzEntities=new ArrayList<>();
    /**
     * Children of all parents in one list; each child's id repeats its parent's position, which
     * filterClidren matches on.
     */
    private List<SchoolsDbEntity> childs=new ArrayList<>();
    private int reshCount;
    private View headerView;
    @Override
    public int setContentView() {
        return R.layout.fragment_allsubject;
    }

    @Override
    public void init() {
        contentList = (ListView) contentView.findViewById(R.id.lv_allsubject);
        nodata= (LinearLayout) contentView.findViewById(R.id.subject_no_data);
        parentList = (ListView) contentView.findViewById(R.id.lv_parentsubject);
        parentList.setOnItemClickListener(this);
        contentList.setOnItemClickListener(this);
        contentView.findViewById(R.id.subject_nodata_resh).setOnClickListener(clickListener);
        // The first load is queued as message 4 instead of being called directly, so it runs when
        // mHander handles the message.
        mHander.obtainMessage(4).sendToTarget();
    }
    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            runMessage(msg.what);
        }
    };

    private void runMessage(int what) {
        switch (what) {
            // Shows the no-data view when there are no parents. With parents, the content list
            // gets a new adapter over the parent list; otherwise the existing adapter is
            // refreshed.
            case 3:
                if (wzEntities.size()<=0){
                    nodata.setVisibility(View.VISIBLE);
                }else {
                    nodata.setVisibility(View.GONE);
                }
                if (!wzEntities.isEmpty()){
                    allsubjectFragmentAdapter=new AllsubjectFragmentAdapter(wzEntities,activity);
                    contentList.setAdapter(allsubjectFragmentAdapter);
                }else {
                    allsubjectFragmentAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                RequestInfo.getBKXQ(activity,ohStringCallbackListener);
                break;

        }
    }
    OhStringCallbackListener ohStringCallbackListener=new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status")==200){
                nodata.setVisibility(View.GONE);
                // Both lists are cleared only on a 200 reply; any other status keeps the previous
                // data, and the adapters below are rebuilt from it.
                wzEntities.clear();childs.clear();
                JSONArray jsonArray=jsonObject.getJSONObject("response").getJSONArray("record");
                for (int i=0;i<jsonArray.size();i++){
                    // jsonObject is reused for each record and then for each child, so after the
                    // loop it no longer holds the reply.
                    jsonObject=jsonArray.getJSONObject(i);
                    SchoolsDbEntity schoolsDbEntity=new SchoolsDbEntity();
                    schoolsDbEntity.setId(i+"");
                    schoolsDbEntity.setKey(jsonObject.getString("id"));
                    schoolsDbEntity.setValues(jsonObject.getString("name"));
                    schoolsDbEntity.setColor(jsonObject.getString("background_color"));
                    wzEntities.add(schoolsDbEntity);
                    JSONArray chid=jsonObject.getJSONArray("children");
                    for (int j=0;j<chid.size();j++){
                        jsonObject=chid.getJSONObject(j);
                        SchoolsDbEntity schoolsDbEntity2=new SchoolsDbEntity();
                        // The child takes its parent's loop index, not its own; e.g. both children
                        // of the second record get id "1".
                        schoolsDbEntity2.setId(i+"");
                        schoolsDbEntity2.setKey(jsonObject.getString("id"));
                        schoolsDbEntity2.setValues(jsonObject.getString("name"));
                        schoolsDbEntity2.setIcon(jsonObject.getString("logo"));
                        schoolsDbEntity2.setWd(jsonObject.getString("questions_count"));
                        schoolsDbEntity2.setHd(jsonObject.getString("comments_count"));
                        childs.add(schoolsDbEntity2);
                    }
                }
            }else {
                nodata.setVisibility(View.VISIBLE);
            }
            // The right list starts with the first parent's children, those whose id is "0".
            allsubjectFragmentAdapter=new AllsubjectFragmentAdapter(filterClidren("0"),activity);
            contentList.setAdapter(allsubjectFragmentAdapter);
            parentSubAdapter=new ParentSubAdapter(wzEntities,activity);
            parentList.setAdapter(parentSubAdapter);
            // This final check overrides the visibility set earlier, so parents that have no
            // children at all still show the no-data view.
            if (wzEntities.size()<=0|childs.size()<=0){
                nodata.setVisibility(View.VISIBLE);
            }else {
                nodata.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // Only the no-data view changes here; the lists and adapters keep what they had.
            nodata.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {

        }
    };
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.subject_nodata_resh:
                    // The retry button sends the same load message that init sends.
                    mHander.obtainMessage(4).sendToTarget();
                    break;
            }
        }
    };
    /**
     * 过滤ID
     */
    private List<SchoolsDbEntity> filterClidren(String id){
        // Scans childs in order and returns a new list of those whose id equals the given one; no
        // match gives an empty list, e.g. "2" when there is no third parent.
        List<SchoolsDbEntity> schoolsDbEntities=new ArrayList<>();
        for (int i=0;i<childs.size();i++){
            if (childs.get(i).getId().equals(id)){
                schoolsDbEntities.add(childs.get(i));
            }
        }
        return schoolsDbEntities;
    }
    /**
     * 动态加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Reloads only when the page turns visible and no parent has been loaded yet, so a filled
        // page is not fetched again.
        if (isVisibleToUser&&wzEntities.size()<1) {
            mHander.obtainMessage(4).sendToTarget();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()){
            case R.id.lv_parentsubject:
                parentSubAdapter.setSelected(position);
                // Picking a parent builds a fresh child adapter for that parent's position id,
                // which replaces the previous child adapter along with its selection.
                allsubjectFragmentAdapter=new AllsubjectFragmentAdapter(filterClidren(wzEntities.get(position).getId()),activity);
                contentList.setAdapter(allsubjectFragmentAdapter);

                parentSubAdapter.notifyDataSetChanged();
                break;
            case R.id.lv_allsubject:


                allsubjectFragmentAdapter.setSelected(position);
                allsubjectFragmentAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(getActivity(), BkDetail.class);
                    intent.putExtra("category_parent_id",wzEntities.get(parentSubAdapter.getSelected()).getKey());
                    // The child is looked up by filtering childs again for the parent at
                    // parentSubAdapter.getSelected(), and the tapped position indexes that
                    // filtered list.
                    SchoolsDbEntity list=filterClidren(wzEntities.get(parentSubAdapter.getSelected()).getId()).get(position);
                    intent.putExtra("category_id",list.getKey());
                    intent.putExtra("category_name",list.getValues());
                    intent.putExtra("wt",list.getWd());
                    intent.putExtra("hd",list.getHd());
                    super.startAnimActivity(intent);


                break;
        }
    }

    @Override
    public void fontChang(Intent cbFont) {
        // A font change refreshes only the child list, and only after its adapter exists.
        if (allsubjectFragmentAdapter!=null){
            allsubjectFragmentAdapter.notifyDataSetChanged();
        }
    }
}
