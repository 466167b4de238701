/*
 * Shows the inviter a user was bound to, built from a CodeUser passed in the intent. afertOp binds
 * the annotated views first and then sets up the title bar. When a "codeUser" extra exists, the
 * screen shows its avatar, nickname and school, plus the invitation code with one inflated item
 * view per character.
 */
package com.velvavan.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.entity.CodeUser;
import com.velvavan.my.CircleImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定邀请人成功页面
 */

public class BindSuccessfulActivity extends ActivityParent {
    @Bind(R.id.iv_bindinvitation_head)
    CircleImageView iv_bindinvitation_head;
    @Bind(R.id.ll_bindinvitation_number)
    LinearLayout ll_bindinvitation_number;
    @Bind(R.id.tv_bind_name)
    TextView tv_bind_name;
    @Bind(R.id.tv_bind_school)
    TextView tv_bind_school;

    private List<String> number = new ArrayList<>();

    @Override
    public int setContentView() {
        return R.layout.activity_bindsuccessful;
    }

    @Override
    public void afertOp() {
        // Binding must come first, since initCode writes into the annotated fields and they stay
        // null until ButterKnife sets them.
        ButterKnife.bind(this);
        initTittle();
        initCode();
    }

    private void initCode(){
        if (getIntent().hasExtra("codeUser")) {
            // The user centre passes CodeUser as a Serializable.
            CodeUser codeUser = (CodeUser) getIntent().getSerializableExtra("codeUser");
            initView(codeUser);
        }

    }

    private void initView(CodeUser codeUser){
        // The code is turned into text before splitting, so a code of 4827 becomes "4827".
        // Nickname and school are set as returned. The avatar loads only when its address is
        // non-empty; otherwise the layout's image stays.
        initBindInvitationNumber(codeUser.getCode()+"");
        if(!StringUtil.isEmpty(codeUser.getAvatar())){
            Glide.with(BindSuccessfulActivity.this).load(codeUser.getAvatar()).into(iv_bindinvitation_head);
        }
        tv_bind_name.setText(codeUser.getNick_name());
        tv_bind_school.setText(codeUser.getSchool_name());
    }

    private void initBindInvitationNumber(String code){
        if(!StringUtil.isEmpty(code)){
            number = convertString(code);
            // Old digit views are removed before new ones are added, so a repeat call does not
            // stack them; "4827" yields four item views reading 4, 8, 2 and 7 in order.
            ll_bindinvitation_number.removeAllViews();
            LayoutInflater inflater=LayoutInflater.from(BindSuccessfulActivity.this);
            if(number.size()>0){
                for (int i=0;i<number.size();i++){
                    View view =inflater.inflate( R.layout.item_bindinvitation, null);
                    TextView tv_bindinvitation_number  = (TextView) view.findViewById(R.id.tv_bindinvitation_number);
                    tv_bindinvitation_number.setText(number.get(i)+"");
                    ll_bindinvitation_number.addView(view);
                }
            }
        }

    }
    /**
     ** 把字符串的每位都存储到集合中
     **/
    private List<String> convertString(String str) {
        List<String> _list = new ArrayList<String>();
        // Returns null for an empty string. initBindInvitationNumber calls this only after its own
        // emptiness check, so there the result has at least one entry.
        if (StringUtil.isEmpty(str)) {
            _list = null;
        } else {
            for (int i = 0; i < str.length(); i++) {
                _list.add(str.charAt(i) + "");
            }
        }
        return _list;
    }

    private void initTittle() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        title.setLayoutParams(layoutParams);
        title.setVisibility(View.VISIBLE);
        title_content.setText("绑定邀请人");
        title.setBackgroundResource(io.rong.imkit.R.color.white);
        titlebar.setBackgroundResource(R.color.statebar);
        setBacktoFinsh(R.drawable.blue_back);
    }
}
