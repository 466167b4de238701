/*
 * Feeds a search suggestion list in one of two modes chosen by type: with a non-empty type it
 * shows plain strings from school, otherwise it shows names from records. Row 0 is a header and
 * the following rows are entries. In string mode a further more row follows when exactly five
 * strings are loaded. The inner view holder reads the adapter's lists, type and selection
 * directly, so setSchool, setRecords or setSelection change what the next bind shows. An entry tap
 * reports code 1 with its text through Relativelayoutinterface, and a tap on the more row reports
 * code 0.
 */
package com.velvavan.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.entity.Seek_nearSchoolModel;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索学校自定义的adapter
 */
public class SchoolSeekAadapter extends BaseAdapter {

    /**
     * The adapter fills its own lists through setRecords and setSchool; they start empty so
     * getCount works before any data arrives.
     */
    private List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records = new ArrayList<>();
    private List<String> school = new ArrayList<>();
    private Relativelayoutinterface relativelayoutinterface;
    private String type;
    /**
     * Substring to color inside string-mode entries; it starts empty until setSelection is called.
     */
    private String selection = "";

    public SchoolSeekAadapter(Relativelayoutinterface relativelayoutinterface, String type) {
        this.relativelayoutinterface = relativelayoutinterface;
        this.type = type;
    }


    public void setSelection(String selection) {
        this.selection = selection;
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's; neither setter
     * calls notifyDataSetChanged, so the list view shows the new data only once that is called.
     */
    public void setSchool(List<String> school) {
        this.school.clear();
        this.school.addAll(school);
    }
    public void setRecords(List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records) {
        this.records.clear();
        this.records.addAll(records);
    }

    @Override
    public int getCount() {
        // In string mode the count is entries plus the header, plus one more row when exactly five
        // strings exist. Five strings give 7 rows (header, five entries, more row), three give 4,
        // and none gives 0, so not even the header shows.
        if (type != null && !type.equals("")) {
            if (school.size() != 0) {
                if (school.size() == 5) {
                    return school.size() + 2;
                } else {
                    return school.size() + 1;
                }
            } else {
                return 0;
            }
        } else {

            // Records mode has the header plus one row per record, so an empty result still shows
            // the header.
            return records.size() + 1;


        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.schoolseekadapter, parent, false);

        }
        SchoolSeekAadapterViewHoudler schoolSeekAadapterViewHoudler;
        // The holder is keyed on the tag rather than on convertView being null, so a recycled view
        // that carries no tag still gets one.
        if (convertView.getTag() == null) {
            schoolSeekAadapterViewHoudler = new SchoolSeekAadapterViewHoudler(convertView);
            convertView.setTag(schoolSeekAadapterViewHoudler);
        } else {
            schoolSeekAadapterViewHoudler = (SchoolSeekAadapterViewHoudler) convertView.getTag();

        }
        schoolSeekAadapterViewHoudler.showSchoolSeekAadapterViewHoudler(position);
        return convertView;

    }

    /**
     * Receives row taps: a code, the adapter's type, and the tapped text, or null for the more
     * row.
     */
    public interface Relativelayoutinterface {
        void onclick(int code, String type, String name);
    }

    /**
     * Non-static so the binding code can read the adapter's type, lists and selection.
     */
    public class SchoolSeekAadapterViewHoudler {
        @Bind(R.id.schoolseek_Text)
        TextView schoolseekText;
        @Bind(R.id.school_moreiamge)
        TextView school_moreiamge;
        @Bind(R.id.school_adapter)
        RelativeLayout school_adapter;
        @Bind(R.id.schoolview)
        View schoolview;

        public SchoolSeekAadapterViewHoudler(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Position 0 becomes the header, position len + 1 becomes the more row, and anything
         * between is an entry at index position - 1 of the active list. Because views are
         * recycled, each branch resets visibility and the click listener rather than relying on
         * the inflated defaults.
         */
        public void showSchoolSeekAadapterViewHoudler(final int position) {
            int len;
            if (type != null && !type.equals("")) {
                // Only types 1, 2 and 3 set a header label; any other non-empty type leaves the
                // text view's current text.
                if (type.equals("1")) {
                    schoolseekText.setText("学校");
                } else if (type.equals("2")) {
                    schoolseekText.setText("专业");
                } else if (type.equals("3")) {
                    schoolseekText.setText("年级");
                }
                len = school.size();
            } else {


                len = records.size();
            }
            if (position == 0) {
                // Clears any listener a recycled entry row left behind, so the header does not
                // respond to taps.
                school_adapter.setOnClickListener(null);
                school_moreiamge.setVisibility(View.INVISIBLE);
                schoolseekText.setVisibility(View.VISIBLE);
                if (type != null && !type.equals("")) {
                    schoolseekText.setCompoundDrawables(null, null, null, null);
                    schoolseekText.setCompoundDrawablePadding(0);
                }
                schoolseekText.setTextColor(Color.parseColor("#000000"));
            } else if (position == len + 1) {
                schoolseekText.setVisibility(View.GONE);
                schoolview.setVisibility(View.GONE);
                school_moreiamge.setVisibility(View.VISIBLE);
                school_adapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!(type != null && !type.equals(""))) {
                            relativelayoutinterface.onclick(1, type, records.get(position - 1).getName());
                        } else {
                            // With fewer than five strings, a toast reports that nothing more
                            // exists instead of calling back.
                            if (school.size() < 5) {
                                Tools.showToast(view.getContext(), "没有更多了");
                            } else {
                                relativelayoutinterface.onclick(0, type, null);
                            }
                        }

                    }
                });

            } else {
                schoolseekText.setVisibility(View.VISIBLE);
                schoolview.setVisibility(View.VISIBLE);
                school_moreiamge.setVisibility(View.INVISIBLE);
                if (!(type != null && !type.equals(""))) {
                    schoolseekText.setText(records.get(position - 1).getName());
                } else {
                    // Only the first occurrence is colored: with the entry Peking University and
                    // the selection Uni, indexOf gives 7 and the span covers characters 7 to 10.
                    int indexofselection = school.get(position - 1).indexOf(selection);

                    if (indexofselection != -1) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(school.get(position - 1));

                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4a90e2")), indexofselection, indexofselection + selection.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        schoolseekText.setText(spannableStringBuilder);

                    } else {
                        schoolseekText.setText(school.get(position - 1));
                    }

                }
                schoolseekText.setCompoundDrawables(null, null, null, null);
                schoolseekText.setCompoundDrawablePadding(0);
                schoolseekText.setTextColor(Color.parseColor("#4a4a4a"));
                // The size is in scaled pixels, the unit that TextView.setTextSize(float) uses.
                schoolseekText.setTextSize(14);
                // The listener captures this bind's position and reads the active list only when
                // the row is tapped.
                school_adapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!(type != null && !type.equals(""))) {
                            relativelayoutinterface.onclick(1, type, records.get(position - 1).getName());
                        } else {
                            relativelayoutinterface.onclick(1, type, school.get(position - 1));
                        }
                    }
                });
            }
        }

    }

}
