/*
 * Lists strings passed in through the intent, titled by a "type" extra. Tapping an entry saves the
 * type and the chosen string with Tools.setXmlCanchsValues and opens SchoolCircleActivity. The
 * back icon finishes the activity.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.adapter.SchoolmoreListAdapter;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

public class SchoolMoreActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Shown only on API levels above 21, as set in initData.
     */
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.schoolmore_list)
    ListView schoolmoreList;
    /**
     * Replaced by the intent's "type" extra in initData.
     */
    private String type="";
    private ArrayList<String> liststring;
    private String selection;//是否选中
    private SchoolmoreListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.schoolmoreactivity);
        ButterKnife.bind(this);
        addOnclicke();
        initData();

    }

    void initData() {
        // Greater than 21 means API 22 or newer; on API 21 and below the view is hidden.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        consultTV.setVisibility(View.GONE);
        moreIV.setVisibility(View.GONE);
        type=getIntent().getStringExtra("type");
        selection=getIntent().getStringExtra("selection");
        liststring=getIntent().getStringArrayListExtra("liststring");
        // The "type" extra must be present, because a switch on a null String throws
        // NullPointerException. Values other than "1", "2" and "3" leave the title text unchanged.
        switch (type){
            case "1":
                titleNameTV.setText("学校");
                break;
            case "2":
                titleNameTV.setText("专业");
                break;
            case "3":
                titleNameTV.setText("年级");
                break;
        }
        // Without a "liststring" extra no adapter is set, so the list stays empty and no item
        // click can happen.
        if (liststring!=null){
            adapter=new SchoolmoreListAdapter(liststring,selection);
            schoolmoreList.setAdapter(adapter);
        }
    }

    void addOnclicke() {
        contentHeaderLeftImg.setOnClickListener(this);
        schoolmoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(SchoolMoreActivity.this,SchoolCircleActivity.class);
                // The choice is passed to the next screen only through these stored keys, not as
                // intent extras, and both are written before the activity starts.
                Tools.setXmlCanchsValues(SchoolMoreActivity.this,"schoolmoretype",type);
                Tools.setXmlCanchsValues(SchoolMoreActivity.this,"schoolmorename",liststring.get(i));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()){
          case R.id.content_header_left_img:
              finish();
              break;
      }
    }
}
