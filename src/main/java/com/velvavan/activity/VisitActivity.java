package com.velvavan.activity;

import com.velvavan.fragment.personcircleoffriends.VisitorFrigment;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

/**
 * Visitors of the user given by extra "id", shown by VisitorFrigment.
 */
public class VisitActivity extends ActivityParent {

	@Override
	public int setContentView() {
		return R.layout.activity_visit;
	}

	@Override
	public void afertOp() {
		title_content.setText("访客");
		VisitorFrigment fragment = VisitorFrigment.newInstance();
		fragment.setID(getIntent().getStringExtra("id"));
		getSupportFragmentManager().beginTransaction().replace(R.id.visit_content, fragment).commit();
	}
}
