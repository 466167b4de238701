/*
 * Shows a settings screen with the remark name passed in the intent. Tapping the remark row opens
 * RemarkActivity with the same id and remark name, and the back text closes the screen. onCreate
 * sets the layout and binds the views, then fills and wires them.
 */
package com.velvavan.activity.im;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;

public class DataSetActivity extends AppCompatActivity implements View.OnClickListener {


    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.include_left_tv)
    TextView includeLeftTv;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.remark_name_tv)
    TextView remarkNameTv;
    @Bind(R.id.remark_edt)
    EditText remarkEdt;
    @Bind(R.id.remark_delete_iv)
    ImageView remarkDeleteIv;
    @Bind(R.id.remark_tv)
    TextView remarkTv;
    @Bind(R.id.remark_rela)
    RelativeLayout remark_rela;
    private String id;
    private String remark_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);//状态栏浅色模式
        setContentView(R.layout.remarkactivity);
        ButterKnife.bind(this);
        // The extra bar view is shown only on API 22 and above; on 21 and below it is hidden.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }

        initData();
        addonclick();

    }

    void initData() {
        // Both extras are null when the caller did not supply them, and the remark text then shows
        // empty.
        id = getIntent().getStringExtra("id");
        remark_name = getIntent().getStringExtra("remark_name");
        Drawable drawable = getResources().getDrawable(R.drawable.case_icon_return);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        includeLeftTv.setCompoundDrawables(drawable, null, null, null);
        titleNameTV.setText("资料设置");
        remarkEdt.setVisibility(View.GONE);
        moreIV.setVisibility(View.GONE);
        contentHeaderLeftImg.setVisibility(View.GONE);
        remarkDeleteIv.setVisibility(View.GONE);
        remarkTv.setText(remark_name);
        consultTV.setVisibility(View.GONE);

    }


    void addonclick() {
        // Only these two views react to taps, and onClick tells them apart by id.
        includeLeftTv.setOnClickListener(this);
        remark_rela.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_left_tv:
                finish();

                break;
            case R.id.remark_rela:
                // The id and remark_name received by this screen are passed on unchanged to
                // RemarkActivity.
                startActivity(new Intent(this,RemarkActivity.class).putExtra("id",id).putExtra("remark_name",remark_name));
                break;

        }

    }



}
