/*
 * Shows six school filter rows: country, degree level, ranking, public or private, yearly tuition
 * and region. Tapping a row opens a full-screen sliding popup of options, and picking one goes
 * through delData. That updates the row label, the query parameters and the matching-school count
 * shown on the start button. The start button opens SchoolsSift with those parameters. hasChoosed,
 * chooseds and adapter link the row tap, the open popup and the choice handler. Regions only load
 * after a country has been chosen, because the region request sends the country name.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.velvavan.activity.SchoolsSift;
import com.velvavan.adapter.SchoolsSifiAdapter;
import com.velvavan.adapter.SifiChoosedAdapter;
import com.velvavan.entity.SifiEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学校筛选
 */
public class SchoolsSiftFragment extends FragmentParent implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView sifiList;
    private SchoolsSifiAdapter sifiAdapter;
    /**
     * One entry per header, in the same order, so a list position is also a row index; delData
     * stores the chosen option label on the entry with setOher.
     */
    private List<SifiEntity> wifts = new ArrayList<>();
    private View pop_contenView;
    private PopupWindow popupWindow;
    private View rightMenu;
    private Button start_duib;
    private Button clear;
    private View left_menu;
    /**
     * Stays -1 until the first count response arrives. Because init sends that first count request
     * without parameters, the value becomes the total number of schools.
     */
    private int allCount = -1;
    /**
     * This order fixes the row indices 0 to 5 that the switches in onItemClick and delData rely
     * on.
     */
    private String[] header = new String[]{"留学国家", "学籍层次", "学校排名",
            "学校性质", "平均学费/年", "所属地区"};
    /**
     * Kept parallel with countrys_id; after jxData, index 0 is always "不限" with id "-1", so option
     * position 0 means no country filter.
     */
    private List<String> countrys = new ArrayList<>();
    private List<String> countrys_id = new ArrayList<>();
    /**
     * In this and the next fixed option arrays, position 0 is "不限" and removes that row's
     * parameter; delData maps the other positions to request values.
     */
    private String[] xls = new String[]{"不限", "本科", "硕士", "博士"};
    private String[] pms = new String[]{"不限", "1-100", "101-200",
            "201-300", "301-400", "401-500", "500以上"};
    private String[] types = new String[]{"不限", "公立", "私立"};
    private String[] xfs = new String[]{"不限", "￥10万以下", "￥10-20万",
            "￥21-30万", "￥30万以上"};
    /**
     * Region names and ids, kept parallel; filled by responseListener for the selected country and
     * emptied whenever the country changes.
     */
    private List<String> areas = new ArrayList<String>();
    private List<String> areas_id = new ArrayList<String>();
    /**
     * Row index of the popup currently open; set in onItemClick before the popup opens and read
     * later by delData and by the popup title.
     */
    private int hasChoosed;
    /**
     * Selected option position for each row, indexed like header; 0 means unrestricted, and a
     * fully zero array means nothing is selected.
     */
    private int[] chooseds = new int[]{0, 0, 0, 0, 0, 0};
    /**
     * Adapter of the most recently opened popup list, replaced on every popChooseCountry call.
     */
    private SifiChoosedAdapter adapter;
    /**
     * Holds only the chosen country's "name", sent with the region request.
     */
    private OhHttpParams ohParams = new OhHttpParams();
    /**
     * Filter parameters used both for the count request and for the query string of the result
     * screen.
     */
    private OhHttpParams ohParams_schools = new OhHttpParams();
    private String other = null;
    /**
     * Latest matching-school count from siftListen; reset to 0 by the clear button.
     */
    private int count;

    @Override
    public int setContentView() {
        return R.layout.sifi;
    }

    @Override
    public void init() {
        sifiList = (ListView) contentView.findViewById(R.id.sifilist);
        start_duib = (Button) contentView.findViewById(R.id.start_sifi);
        clear = (Button) contentView.findViewById(R.id.clear);
        clear.setOnClickListener(this);
        start_duib.setOnClickListener(this);
        for (int i = 0; i < header.length; i++) {
            SifiEntity entity = new SifiEntity();
            entity.setHeader(header[i]);
            wifts.add(entity);
        }
        sifiAdapter = new SchoolsSifiAdapter(wifts);
        sifiList.setAdapter(sifiAdapter);
        RequestInfo.getSiftSchoolOrCount(activity, null, siftListen);
        RequestInfo.getSiftSchoolCountrys(activity, schoolsListen);
        sifiList.setOnItemClickListener(this);
    }

    /**
     * Fetches the regions for the country held in ohParams; responseListener handles the reply.
     */
    private void setData() {
        RequestInfo.getSchoolSift(activity, ohParams, responseListener);
    }

    /**
     * Caches the raw region response under "sift" through Tools, then rebuilds the parallel region
     * lists, but only when status is 200.
     */
    OhStringCallbackListener responseListener = new OhStringCallbackListener() {

        @Override
        public void onSuccess(String content) {
            Tools.setXmlCanchsValues(activity, "sift", content);
            try {
                JSONObject jsonObject = new JSONObject(content);
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    areas.clear();
                    areas_id.clear();
                    JSONObject object = jsonObject.getJSONObject("response");
                    JSONArray array = object.getJSONArray("records");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject co = array.getJSONObject(i);
                        areas.add(co.getString("name"));
                        areas_id.add(co.getString("id"));
                    }
                    // A "不限" entry with id "-1" goes first only when at least one region came
                    // back. For example, records A and B give areas ["不限", A, B] and ids ["-1",
                    // idA, idB]. An empty result leaves both lists empty, so the popup shows its
                    // retry label.
                    if (areas.size() > 0 && !areas.contains("不限")) {
                        areas.add(0, "不限");
                        areas_id.add(0, "-1");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    @Override
    public void onClick(View v) {
        // The clear button hides itself first. The loop then returns only when all six selections
        // are 0; any nonzero entry breaks out and runs the reset.
        switch (v.getId()) {
            case R.id.clear:
                clear.setVisibility(View.GONE);
                for (int i = 0; i < chooseds.length; i++) {
                    if (i == chooseds.length - 1 && chooseds[i] == 0) {
                        return;
                    }
                    if (chooseds[i] != 0) {
                        break;
                    }
                }
                // The reset replaces both parameter sets, zeroes the selections, rebuilds the row
                // entities so their labels disappear, and points the button back at the total.
                ohParams = new OhHttpParams();
                ohParams_schools = new OhHttpParams();
                chooseds = new int[]{0, 0, 0, 0, 0, 0};
                wifts.clear();
                for (int i = 0; i < header.length; i++) {
                    SifiEntity entity = new SifiEntity();
                    entity.setHeader(header[i]);
                    wifts.add(entity);
                }
                sifiAdapter.notifyDataSetChanged();
                adapter.setChoosed(0);
                adapter.notifyDataSetChanged();
                count = 0;
                start_duib.setText("共" + allCount + "所大学");
                break;

            case R.id.start_sifi:
                // Opens results when the last count was positive, or when the button still shows
                // the total. After clear, count is 0 but the text holds allCount, so the
                // unfiltered search still opens.
                if (count > 0 || start_duib.getText().toString().contains((allCount + ""))) {
                    Intent intent = new Intent(activity, SchoolsSift.class);
                    // The query string comes from the same ohParams_schools that produced the
                    // count on the button, so the list matches that number.
                    intent.putExtra("url", "https://www.schools.example/common/colleges/filter.json?"
                            + ohParams_schools.getParamString());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the button label to the total school count when an item is clicked.
     */
    RecyListViewOnItemClick click = new RecyListViewOnItemClick() {
        @Override
        public void onItemClick(View v, int position) {
            start_duib.setText("共" + allCount + "所大学");
        }
    };
    /**
     * Reads response.total_count into count and puts it on the button. The first response to
     * arrive, normally the unfiltered one from init, also fixes allCount.
     */
    OhStringCallbackListener siftListen = new OhStringCallbackListener() {

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject obj = new JSONObject(content);
                int status = obj.getInt("status");
                if (status == 200) {
                    obj = obj.getJSONObject("response");
                    count = obj.getInt("total_count");
                    start_duib.setText("共" + count + "所大学");
                }
                if (allCount == -1) {
                    allCount = count;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };


    /**
     * The country list response is parsed by jxData.
     */
    OhStringCallbackListener schoolsListen = new OhStringCallbackListener() {

        @Override
        public void onSuccess(String content) {
            jxData(content);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    /**
     * On status 200, rebuilds the country lists with "不限" and id "-1" always first, even when
     * records is empty. For example, records X and Y give ["不限", X, Y].
     */
    private void jxData(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.getInt("status");
            if (status == 200) {
                countrys.clear();
                countrys_id.clear();
                JSONObject object = jsonObject.getJSONObject("response");
                JSONArray array = object.getJSONArray("records");
                countrys.add("不限");
                countrys_id.add("-1");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject co = array.getJSONObject(i);
                    countrys.add(co.getString("name"));
                    countrys_id.add(co.getString("id"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Stored before the popup opens, because the popup's item listener reaches delData without
        // the row index.
        hasChoosed = position;
        switch (position) {
            case 0:
                popChooseCountry(countrys, chooseds[position], position);
                break;
            case 1:
                popChooseCountry(Arrays.asList(xls), chooseds[position], position);
                break;
            case 2:
                popChooseCountry(Arrays.asList(pms), chooseds[position], position);
                break;
            case 3:
                popChooseCountry(Arrays.asList(types), chooseds[position], position);
                break;
            case 4:
                popChooseCountry(Arrays.asList(xfs), chooseds[position], position);
                break;
            case 5:
                // Regions depend on a chosen country, so the region row only opens once
                // chooseds[0] is nonzero; otherwise a centered tip appears.
                if (chooseds[0] != 0) {
                    popChooseCountry(areas, chooseds[position], position);
                } else {
                    Tools.showTip(activity, "请先选择国家", Gravity.CENTER);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies option position to the row in hasChoosed, shows the clear button, and keeps other as
     * the label shown on the row.
     */
    private void delData(int position) {
        clear.setVisibility(View.VISIBLE);
        other = null;
        switch (hasChoosed) {
            case 0:
                other = countrys.get(position);
                if (position != 0) {
                    ohParams_schools.put("country_id", countrys_id.get(position));
                } else {
                    ohParams_schools.remove("country_id");
                }
                // Any country choice, including picking it again, empties the region row, its
                // selection, its lists and state_id, since regions belong to one country.
                wifts.get(5).setOher(null);
                chooseds[5] = 0;
                areas.clear();
                areas_id.clear();
                ohParams_schools.remove("state_id");
                break;
            case 1:
                other = xls[position];
                String param;
                if (position != 0) {
                    // Positions 1, 2 and 3 map to degree values "benke", "shuoshi" and "boshi".
                    if (position == 1) {
                        param = "benke";
                    } else if (position == 2) {
                        param = "shuoshi";
                    } else {
                        param = "boshi";
                    }
                    ohParams_schools.put("degree", param);

                } else {
                    ohParams_schools.remove("degree");
                }
                break;
            case 2:
                other = pms[position];
                if (position != 0) {
                    // Ranking and nature send the displayed label itself, for example "1-100" or
                    // "公立".
                    ohParams_schools.put("rank", other);
                } else {
                    ohParams_schools.remove("rank");
                }
                break;
            case 3:
                other = types[position];
                if (position != 0) {
                    ohParams_schools.put("nature", other);
                } else {
                    ohParams_schools.remove("nature");
                }
                break;
            case 4:
                other = xfs[position];
                String xf = "";
                if (position != 0) {
                    // Tuition labels become yuan ranges; for example, position 2, "￥10-20万",
                    // becomes "100000-200000".
                    if (position == 1) {
                        xf = "100000";
                    } else if (position == 2) {
                        xf = "100000-200000";
                    } else if (position == 3) {
                        xf = "210000-300000";
                    } else if (position == 4) {
                        xf = "300000-1000000";
                    }
                    ohParams_schools.put("tuition", xf);
                } else {
                    ohParams_schools.remove("tuition");
                }
                break;
            case 5:
                adapter.setChoosed(position);
                adapter.notifyDataSetChanged();
                other = areas.get(position);
                // state_id is only sent while a matching id exists at that position; otherwise the
                // parameter is dropped.
                if (position != 0 && areas_id.size() > position) {
                    ohParams_schools.put("state_id", areas_id.get(position));
                } else {
                    ohParams_schools.remove("state_id");
                }
                break;
            default:
                break;
        }
        // Shows the label on the row, records the position and marks it in the open popup's list.
        wifts.get(hasChoosed).setOher(other);
        sifiAdapter.notifyDataSetChanged();
        chooseds[hasChoosed] = position;
        adapter.setChoosed(position);
        // While a country is selected, every choice on any row puts its name into ohParams and
        // reloads the regions.
        if (chooseds[0] != 0) {
            ohParams.put("name", countrys.get(chooseds[0]));
            setData();
        } else {
            ohParams.remove("name");
        }
        // Requests a new count with all current filters; siftListen writes it to the start button.
        RequestInfo.getSiftSchoolOrCount(activity, ohParams_schools, siftListen);
    }

    AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                final int position, long id) {
            // Applies the choice, then animates the popup out; dismissal happens when the
            // slide-out ends.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delData(position);
                    dismiss(left_menu, rightMenu, popupWindow);
                }
            });
        }
    };

    /**
     * Inflates a new popup each time, sized to the screen and shown at the bottom. Its new adapter
     * replaces the field, so delData and clear act on this list. list_id is the row index, the
     * same value as hasChoosed.
     */
    private void popChooseCountry(List<String> listContent, int choosed, final int list_id) {
        pop_contenView = LayoutInflater.from(activity).inflate(R.layout.sifischool_pop,
                null);
        rightMenu = pop_contenView.findViewById(R.id.choosedschools_right);
        left_menu = pop_contenView.findViewById(R.id.left_menu);
        TextView tv = (TextView) pop_contenView.findViewById(R.id.choosed_title);
        tv.setText(header[hasChoosed]);
        popupWindow = new PopupWindow(pop_contenView);
        popupWindow.setWidth(Tools.getScreenWH(activity)[0]);
        popupWindow.setHeight(Tools.getScreenWH(activity)[1]);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // 设置pop时为其ViewTreeObserver设置监听器，监听GlobalLayoutListener事件
        pop_contenView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Runs once the popup is laid out: fades in the dim left area and
                                // slides the right panel in 300 px. It then removes itself so the
                                // entrance plays once.
                                ObjectAnimator.ofFloat(left_menu, "alpha",
                                        new float[]{0.1f, 0.6f}).setDuration(200)
                                        .start();
                                ObjectAnimator.ofFloat(rightMenu,
                                        "translationX", new float[]{300, 0})
                                        .setDuration(200).start();
                                // 使用完成后取消监听事件
                                pop_contenView
                                        .getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        });
        // Tapping the dim area outside the panel closes the popup.
        left_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss(left_menu, rightMenu, popupWindow);
            }
        });
        final ListView listView = (ListView) pop_contenView.findViewById(R.id.sifi_choose_item);
        adapter = new SifiChoosedAdapter(listContent);
        // Marks the row's current selection in the list.
        adapter.setChoosed(choosed);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
        final TextView tv_nodata = (TextView) pop_contenView.findViewById(R.id.nodata);
        // An empty list shows a retry label. The retry reloads the regions on the region row and
        // the countries on any other row.
        if (listContent.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (list_id == 5) {
                        RequestInfo.getSchoolSift(activity, ohParams, new OhStringCallbackListener() {

                            @Override
                            public void onSuccess(String content) {
                                // Reuses responseListener to rebuild areas, then shows them. The
                                // label only hides when regions arrived, so an empty result keeps
                                // the retry available.
                                responseListener.onSuccess(content);
                                adapter = new SifiChoosedAdapter(areas);
                                listView.setAdapter(adapter);
                                if (areas.size() > 0) {
                                    tv_nodata.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onFailure(int code, String content, Throwable error) {

                            }
                        });
                        return;
                    }
                    RequestInfo.getSiftSchoolCountrys(activity, new OhStringCallbackListener() {

                        @Override
                        public void onSuccess(String content) {
                            // jxData always adds "不限", so the country list is never empty
                            // afterward and the retry label can hide unconditionally.
                            jxData(content);
                            adapter = new SifiChoosedAdapter(countrys);
                            listView.setAdapter(adapter);
                            tv_nodata.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(int code, String content, Throwable error) {

                        }
                    });
                }
            });
        } else {
            tv_nodata.setVisibility(View.GONE);
        }
        // The close control uses the same animated dismissal.
        pop_contenView.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss(left_menu, rightMenu, popupWindow);
            }
        });
    }

    /**
     * Fades the left view to transparent and plays right_out on the right panel. The popup is only
     * dismissed when that animation ends, so the slide stays visible; the parameter is final for
     * the listener.
     */
    private void dismiss(View left, View right, final PopupWindow popupWindow) {
        ObjectAnimator.ofFloat(left, "alpha", new float[]{0.6f, 0f})
                .setDuration(200).start();
        Animation animator = AnimationUtils.loadAnimation(activity, R.anim.right_out);
        animator.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popupWindow.dismiss();

            }
        });
        right.startAnimation(animator);
    }
}
