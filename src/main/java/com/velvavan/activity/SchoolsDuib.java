/*
 * Shows a side-by-side comparison of up to two schools, with a fixed list of fields grouped into
 * eight collapsible sections. During setup, jxData turns the bundled db.json asset into the row
 * list lefts. It later turns each school record from RequestInfo.getScdiDetail into child1 or
 * child2 in the same layout, so all three lists line up row by row in SchoolsDuibAdapter. The two
 * slots are tracked by childs (one id per slot, "-1" when empty) and choosed (the slot being
 * filled, -1 otherwise). Tapping an empty slot opens AddDiffSchool; on return, onResume reads
 * addId, getData sends the request, and responseListener fills the slot.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.velvavan.adapter.AddDiffSchoolsAdapter;
import com.velvavan.adapter.SchoolsDuibAdapter;
import com.velvavan.entity.SchoolsDbEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SchoolsDuib extends ActivityParent implements View.OnClickListener {

	private ExpandableStickyListHeadersListView listview;
	private SchoolsDuibAdapter adapter;
	/**
	 * Read and cleared in onResume; this class only ever sets it to null, so a non-null value has
	 * to come from other code.
	 */
	public static String addId=null;
	/**
	 * Keeps each animated view's height from its first animation, so later expansions grow to the
	 * full size even after the layout height was changed; weak keys let discarded views be
	 * collected.
	 */
	private WeakHashMap<View, Integer> mOriginalViewHeightPool = new WeakHashMap<View, Integer>();
	private List<SchoolsDbEntity> lefts = new ArrayList<SchoolsDbEntity>();
	private List<SchoolsDbEntity> child1 = new ArrayList<SchoolsDbEntity>();
	private List<SchoolsDbEntity> child2 = new ArrayList<SchoolsDbEntity>();

	/**
	 * headerStr, headerStrid and str0..str7 are matched by index: section i has label
	 * headerStr[i], JSON key headerStrid[i] and its field keys in the i-th str array, so
	 * reordering one without the others mislabels rows.
	 */
	private String[] headerStr = { "基本信息", "设备设施", "费用", "研究生", "学校概况", "提供服务", "教学和荣誉",
			"本科" };
	private String[] headerStrid = { "basic", "facilities", "costs",
			"graduates", "overviews", "services", "teachings", "undergraduates" };

	private String[] str0 = { "country", "name", "name_en",
			"world_order_of_cast", "arts_humanities_ranking",
			"engineering_technology_ranking", "life_sciences_medicine_ranking",
			"natural_science_ranking", "social_science_management_ranking",
			"us_news_ranking", "times_ranking" };
	private String[] str1 = { "library", "gymnasium", "it_facilities",
			"entertainment_facilities", "dispensary", "laundry", "bank_atm",
			"cinema", "shop", "accommodation", "restaurant",
			"international_student_office", "secondary_market",
			"school_travel_agency", "post_office", "parking" };
	private String[] str2 = { "total_cost", "tuition", "registration_fee",
			"accommodation_fee", "application_fee", "insurance_premium",
			"communication_expense", "work_permit", "referential_cost_of_living",
			"scholarship", "financial_aid", "grant", "student_loan",
			"tuition_installment", "scientific_research_reward" };
	private String[] str3 = { "graduate_degree_required",
			"graduate_domestic_college_application",
			"graduate_non_public_university_application",
			"graduate_language_requirement", "graduate_academic_requirement",
			"graduate_major_restriction", "graduate_cash_deposit",
			"graduate_graduate_preparatory_course", "graduate_esl",
			"graduate_transfer_in", "graduate_transfer_major",
			"graduate_transfer_credit", "graduate_explain",
			"graduate_application_deadline", "graduate_other" };
	private String[] str4 = { "chinese_ministry_of_education_certification",
			"established_time", "nature_of_school", "type_of_school",
			"awards_offered", "educational_system", "students_population",
			"international_students_proportion",
			"male_and_female_proportion", "teacher_to_student_ratio",
			"employment_rate", "admission_rate", "gsis" };
	private String[] str5 = { "new_student_guidance", "academic_consulting",
			"academic_advising", "legal_aid", "employment_guidance",
			"campus_recruiting", "renting_assistance", "student_discount",
			"language_training", "financial_consulting", "school_bus" };
	private String[] str6 = {
			"colleges_and_departments",
			"number_of_teachers",
			"rate_of_teacher",
			"satisfaction_of_teaching", "awards",
			"famous_alumni",
			"social_assessment",
			"distinctive_culture_sport",
			"distinctive_culture_scientific_research",
			"distinctive_culture_community",
			"distinctive_culture_associations" };
	private String[] str7 = { "undergraduate_degree_required",
			"undergraduate_language_requirement",
			"undergraduate_academic_requirement",
			"undergraduate_minimum_age", "undergraduate_major_restriction",
			"undergraduate_cash_deposit", "undergraduate_preparatory_course",
			"undergraduate_dual_admission", "undergraduate_language_course",
			"undergraduate_transfer_in", "undergraduate_transfer_major",
			"undergraduate_transfer_credit", "undergraduate_explain",
			"undergraduate_application_deadline", "undergraduate_other" };
	private ArrayList<String[]> arr = new ArrayList<String[]>();
	private ImageView iv2,iv2_, iv3,iv3_;
	private TextView tv2, tv3;
	/**
	 * childs holds the id shown in slot 0 (tv2) and slot 1 (tv3), with "-1" meaning empty; it is
	 * compared as a string against each record's id.
	 */
	private String school_id;private String[] childs= new String[]{"-1","-1"};
	/**
	 * 0 or 1 while the user is picking a school for that slot, -1 otherwise; getData and
	 * responseListener use it to decide where a result goes.
	 */
	private int choosed=-1;
	@Override
	public int setContentView() {
		return R.layout.activity_duib;
	}

	/**
	 * Fills the comparison slots from a detail response whose records each carry a name, an id and
	 * a school object shaped like db.json.
	 */
	private OhStringCallbackListener responseListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
			JSONObject jsonObject = (JSONObject) JSON.parse(content);
			// Only status 200 is handled; any other status leaves the slots and list unchanged
			// without a message.
			if (jsonObject.getInteger("status") == 200) {
				JSONArray array = jsonObject.getJSONObject("response")
						.getJSONArray("records");
				// When a slot was just picked, every record goes into that slot; choosed is then
				// reset so later responses are placed by id matching instead.
				if(choosed!=-1){
				for (int i = 0; i < array.size(); i++) {
					jsonObject = array.getJSONObject(i);
					if (choosed==0) {
						tv2.setText(jsonObject.getString("name"));
						jxData(jsonObject.getJSONObject("school").toJSONString(), child1);
						iv2.setVisibility(View.GONE);iv2_.setVisibility(View.VISIBLE);
						adapter.setChild1(child1);
					} else {
						tv3.setText(jsonObject.getString("name"));
						jxData(jsonObject.getJSONObject("school").toJSONString(), child2);
						iv3.setVisibility(View.GONE);iv3_.setVisibility(View.VISIBLE);
						adapter.setChild2(child2);
					}
				}
				choosed=-1;
				adapter.notifyDataSetChanged();}else{
					for (int i = 0; i < array.size(); i++) {
						// Without a picked slot, records are placed by id: a record whose id
						// equals childs[0] refills slot 0, one equal to childs[1] refills slot 1,
						// and any other is ignored. Clearing first keeps the rows from being
						// appended twice.
						jsonObject = array.getJSONObject(i);if(childs[0].equals(jsonObject.getString("id"))){
							tv2.setText(jsonObject.getString("name"));
							child1.clear();
							jxData(jsonObject.getJSONObject("school").toJSONString(), child1);
							iv2.setVisibility(View.GONE);iv2_.setVisibility(View.VISIBLE);
						}else if(childs[1].equals(jsonObject.getString("id"))){tv3.setText(jsonObject.getString("name"));
						child2.clear();
						jxData(jsonObject.getJSONObject("school").toJSONString(), child2);
						iv3.setVisibility(View.GONE);iv3_.setVisibility(View.VISIBLE);
					}}
					adapter.setChild1(child1);
					adapter.setChild2(child2);
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onStart() {
			showProgessDialog();
		}

		@Override
		public void onFinish() {
			cancleProgessDialog();
		}

		@Override
		public void onFailure(int code, String content, Throwable error) {
			cancleProgessDialog();
		}
	};

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
		title_content.setText("院校对比");
		setBacktoFinsh(R.drawable.blue_back);
		other.setText("隐藏相同项");
		other.setTextColor(getResources().getColor(R.color.school_icon));
		// Toggles hiding of rows whose values match in both schools; it needs both child lists
		// filled, otherwise it shows a tip asking for two items.
		other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(adapter!=null&&child1.size()>0&&child2.size()>0){
				if (!adapter.isHide()) {
					other.setText("显示相同项");
					adapter.setHide(true);
				} else {
					other.setText("隐藏相同项");
					adapter.setHide(false);
					listview.setAdapter(adapter);
				}}else{
					Tools.showTip(activity, "请添加两个对比项");
				}
			}
		});tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv2_ = (ImageView) findViewById(R.id.iv2_);
		iv3_ = (ImageView) findViewById(R.id.iv3_);

		listview = (ExpandableStickyListHeadersListView) contentView.findViewById(R.id.expandablelist);

		// The header clicks set up below expand or collapse sections through this executor, so
		// sections animate instead of changing at once.
		listview.setAnimExecutor(new AnimationExecutor());
		// The base rows and adapter must exist before getData, since responseListener calls
		// adapter setters; an IOException from reading the asset is only printed, which leaves
		// adapter null.
		try {
			setBaseData();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// schools_id may hold one id or two joined by a comma; getData handles both.
		if (getIntent() != null) {
			if (getIntent().hasExtra("schools_id")) {
				school_id = getIntent().getStringExtra("schools_id");
			}
		}
		getData();
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		listview.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
			@Override
			public void onHeaderClick(StickyListHeadersListView l, View header,
					int itemPosition, long headerId, boolean currentlySticky) {
				if (listview.isHeaderCollapsed(headerId)) {
					listview.expand(headerId);
				} else {
					listview.collapse(headerId);
				}
			}
		});
	}

	/**
	 * Reads db.json from assets into lefts, the row list that supplies section and field labels,
	 * and installs the adapter with zero divider height.
	 */
	private void setBaseData() throws IOException {
		String result = Tools.assetToString(activity, "db.json");
		jxData(result, lefts);
		adapter = new SchoolsDuibAdapter(activity, lefts);
		listview.setAdapter(adapter);
		listview.setDividerHeight(0);
	}

	/**
	 * Puts the requested ids into childs and then sends the request. A comma-separated value
	 * replaces both slots, e.g. "5,9" gives childs {"5","9"}. A single id goes to slot 0 only when
	 * choosed is 0, otherwise to slot 1, and only if that slot is empty. At launch choosed is -1,
	 * so a single id "7" lands in childs[1] and fills tv3.
	 */
	private void getData() {
		if (school_id != null) {
			if (school_id.contains(",")) {
				childs=school_id.split(",");
			} else {
				if(choosed==0){
					if(childs[0].equals("-1"))childs[0]=school_id;
				}else{
					if(childs[1].equals("-1"))childs[1]=school_id;
				}
			}
			RequestInfo.getScdiDetail(activity, school_id, responseListener);
		}
	}

	/**
	 * Appends one SchoolsDbEntity per field to list, section by section: for section i it reads
	 * the object under headerStrid[i] and stores each key's string value with id i and label
	 * headerStr[i]. For example, i = 2 gives parent key "costs", id "2", and rows "total_cost"
	 * through "scientific_research_reward". Every section key must be present in result, since
	 * getJSONObject gives null for a missing one. The list is not cleared here.
	 */
	private void jxData(String result, List<SchoolsDbEntity> list) {
		// arr.get(i) must pair with section i; the eight arrays are added in the same order on
		// every call, so indices 0 to 7 always hold str0..str7.
		arr.add(str0);
		arr.add(str1);
		arr.add(str2);
		arr.add(str3);
		arr.add(str4);
		arr.add(str5);
		arr.add(str6);
		arr.add(str7);
		JSONObject obj = JSON.parseObject(result);
		for (int i = 0; i < headerStrid.length; i++) {
			String key = headerStrid[i];
			JSONObject jo = obj.getJSONObject(key);
			for (int j = 0; j < arr.get(i).length; j++) {
				SchoolsDbEntity dbEntity = new SchoolsDbEntity();
				String str = arr.get(i)[j];
				dbEntity.setParent_key(key);
				dbEntity.setKey(str);
				dbEntity.setId(i + "");
				dbEntity.setParent_value(headerStr[i]);
				dbEntity.setValues(jo.getString(str));
				list.add(dbEntity);
			}
		}
	}

	/**
	 * Animates a section's rows by driving the layout height between 0 and the cached full height
	 * over 200 ms.
	 */
	class AnimationExecutor implements
			ExpandableStickyListHeadersListView.IAnimationExecutor {

		// animType 0 expands the view, 1 collapses it
		@Override
		public void executeAnim(final View target, final int animType) {
			// Runs only when expanding a view that isn't visible or collapsing one that is; a
			// request for the state already shown does nothing.
			if ((animType != 0 || target.getVisibility() != View.VISIBLE)
					&& (animType != 1 || target.getVisibility() == View.VISIBLE)) {

				// The first measured height is kept, because mid-animation getHeight would report
				// a shrunken value.
				if (mOriginalViewHeightPool.get(target) == null) {
					mOriginalViewHeightPool.put(target, target.getHeight());
				}
				final int viewHeight = mOriginalViewHeightPool.get(target);
				float animStartY = animType == 0 ? 0f : viewHeight;
				float animEndY = animType == 0 ? viewHeight : 0f;
				final ViewGroup.LayoutParams lp = target.getLayoutParams();
				ValueAnimator animator = ValueAnimator.ofFloat(animStartY,
						animEndY);
				animator.setDuration(200);
				// The view is made visible before the animator starts, so an expansion is seen
				// growing from height 0.
				target.setVisibility(View.VISIBLE);
				animator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						if (animType == 0) {
							target.setVisibility(View.VISIBLE);
						} else {
							target.setVisibility(View.GONE);
						}
						// Restoring the full height after the run leaves the layout ready for the
						// next expansion; a collapsed view stays hidden through GONE.
						target.getLayoutParams().height = viewHeight;
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator valueAnimator) {
						// Each frame writes the animated value as the pixel height, e.g. a 300 px
						// view collapsing passes values from 300 down to 0.
						lp.height = ((Float) valueAnimator.getAnimatedValue())
								.intValue();
						target.setLayoutParams(lp);
						target.requestLayout();
					}
				});
				animator.start();
			}
		}
	}

	@Override
	public void onClick(View v) {
		other.setText("显示相同项");
		adapter.setHide(true);
		switch (v.getId()) {
		case R.id.tv2:
			if (iv2_.getVisibility() == View.VISIBLE) {List<String> list = new ArrayList<String>();
				for(int i=0;i<AddDiffSchoolsAdapter.choosed.size();i++){
					// Each entry of AddDiffSchoolsAdapter.choosed is an index into
					// SchoolsDiffActivity.chooseds. Mapping it to that school's id keeps positions
					// aligned, so remove(i) drops at most the one entry matching this slot.
					list.add(SchoolsDiffActivity.chooseds.get(Integer.parseInt(AddDiffSchoolsAdapter.choosed.get(i))).getId()+"");
				}
				for(int i=0;i<list.size();i++){
					if(list.get(i).equals(childs[0])){
						AddDiffSchoolsAdapter.choosed.remove(i);
						break;
					}
				}tv2.setText("");
				iv2.setVisibility(View.VISIBLE); iv2_.setVisibility(View.GONE);
				child1.clear();childs[0]="-1";
				adapter.notifyDataSetChanged();

			} else {choosed=0;
				Intent duib = new Intent(activity, AddDiffSchool.class);
				startActivity(duib);
			}
			break;
		case R.id.tv3:
			if (iv3_.getVisibility() == View.VISIBLE) {List<String> list = new ArrayList<String>();
				for(int i=0;i<AddDiffSchoolsAdapter.choosed.size();i++){
					// Same mapping as for slot 0, here matched against childs[1].
					list.add(SchoolsDiffActivity.chooseds.get(Integer.parseInt(AddDiffSchoolsAdapter.choosed.get(i))).getId()+"");
				}
				for(int i=0;i<list.size();i++){
					if(list.get(i).equals(childs[1])){
						AddDiffSchoolsAdapter.choosed.remove(i);
						break;
					}
				}
				tv3.setText("");
				iv3.setVisibility(View.VISIBLE); iv3_.setVisibility(View.GONE);
				child2.clear();childs[1]="-1";
				adapter.notifyDataSetChanged();
			} else {choosed=1;
				Intent duib = new Intent(activity, AddDiffSchool.class);
				startActivity(duib);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		// If both slots are already filled, the request pairs slot 0 with the new id: childs
		// {"5","9"} and addId "3" give "5,3", which getData splits into childs {"5","3"}.
		super.onResume();
		if(addId!=null){
			school_id=addId;if(!childs[0].equals("-1")&&!childs[1].equals("-1")){
				school_id=childs[0]+","+addId;
			}
			getData();addId=null;
		}
	}
}
