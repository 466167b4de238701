/*
 * Hosts the consultant detail fragment and closes the screen when that fragment is done. afertOp
 * copies the "id" and "consultsEntity" extras into the fragment's arguments, gives it the shared
 * handler and adds it under its class-name tag. The handler later uses that tag to choose between
 * removing the fragment and finishing the activity.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velvavan.fragment.ConsultDetailFragment;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

public class ConsultDetail extends ActivityParent
{
    private ConsultDetailFragment consult_frg;
	/**
	 * Only message code 201 is acted on, and any other code is ignored. While the fragment is
	 * still found by its tag, a 201 removes it; once it is gone, a further 201 finishes the
	 * activity.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 201:
                // The tag must match the one used in add() below: Class.toString(), e.g. "class
                // com.velvavan.fragment.ConsultDetailFragment".
                if (getSupportFragmentManager().findFragmentByTag(ConsultDetailFragment.class.toString()) != null) {
                    getSupportFragmentManager().beginTransaction().remove(consult_frg).commit();
                } else {
                    finish();
                }
				break;
			}
		};
	};
	
    @Override
    public int setContentView()
    {
        return R.layout.activity_consultdetail_layout;
    }
    
    @Override
    public void afertOp()
    {
        title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
        title_content.setText("顾问详情");
        title.setVisibility(View.GONE);
        title_line.setVisibility(View.GONE);
        
        consult_frg = new ConsultDetailFragment();
        consult_frg.setType();
        Intent intent = getIntent();
        if (intent != null) {
			// Each extra is copied only when present; with no intent the fragment gets no
			// arguments at all.
			Bundle bun = new Bundle();
        	if(intent.hasExtra("id")){
        		bun.putSerializable("id", intent.getSerializableExtra("id"));
			}
			if(intent.hasExtra("consultsEntity")){
				bun.putSerializable("consultsEntity",intent.getSerializableExtra("consultsEntity"));
			}
			consult_frg.setArguments(bun);
		}
        // The handler is set before the transaction is committed, so the fragment already holds it
        // when it is attached.
        consult_frg.setHandler(handler);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fr_consult,
                        consult_frg, ConsultDetailFragment.class.toString())
                .commit();
    }
}
