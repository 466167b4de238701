/*
 * Lists school names with a tappable choice box on each row, and works in one of two modes set by
 * isDel. In selection mode, a tap toggles the row's position in the shared static choosed list,
 * which holds at most two entries. In delete mode, a tap removes the row from the adapter's list
 * and from SchoolsDiffActivity.chooseds, clears choosed, sends a broadcast and refreshes the list.
 * Each getView call builds a fresh row and takes its selected look from choosed, so choosed is the
 * state that carries across redraws.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.activity.SchoolsDiffActivity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

public class AddDiffSchoolsAdapter extends BaseAdapter {

    private ArrayList<String> strings;

    private Context contexts;
    /**
     * Static, so every instance shares it. Positions are stored as decimal strings (row 3 is
     * stored as "3"), which is why each lookup builds position + "".
     */
    public static ArrayList<String> choosed = new ArrayList<>();
    /**
     * Rows only pick up the delete icon or the selector inside getView, so after changing this
     * flag the list has to be redrawn before the rows show the new mode.
     */
    public boolean isDel = false;

    public AddDiffSchoolsAdapter() {
        super();
    }

    /**
     * The list is stored by reference, so removing rows in delete mode also changes the caller's
     * list.
     */
    public AddDiffSchoolsAdapter(Context contexts, ArrayList<String> strings) {
        this.strings = strings;
        this.contexts = contexts;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a new row is inflated on every call, so all per-row state
        // comes from strings and choosed.
        convertView = LayoutInflater.from(contexts).inflate(R.layout.adddiffschools,
                parent, false);
        final TextView tv = (TextView) convertView.findViewById(R.id.ischoose);
        final ImageView box = (ImageView) convertView.findViewById(R.id.ivchoose);
        tv.setText(strings.get(position));
        if (isDel == true) {
            box.setImageResource(R.drawable.shanc);
        } else {
            box.setImageResource(R.drawable.selector_selected);
        }
        // Restores the check state from choosed so a rebuilt row still shows earlier choices.
        if (choosed.contains(position + "")) {
            box.setSelected(true);
        } else {
            box.setSelected(false);
        }
        View lin_choosedschool = convertView.findViewById(R.id.lin_choosedschool);
        lin_choosedschool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip happens first, so in selection mode isSelected() below reads the state
                // the tap asks for.
                box.setSelected(!box.isSelected());

                if (isDel == true) {
                    SchoolsDiffActivity.chooseds.remove(position);
                    // Stored positions would point at shifted rows after a removal (deleting row 0
                    // turns old row 1 into row 0), so all choices are dropped.
                    choosed.clear();
                    AddDiffSchoolsAdapter.this.strings.remove(position);

                    Intent intent = new Intent();
                    // Announces the change to any receiver registered for this action, then
                    // redraws with the shortened list.
                    intent.setAction("changduib");
                    contexts.sendBroadcast(intent);
                    notifyDataSetChanged();
                } else {
                    if (box.isSelected()) {
                        // With zero or one stored position the new one is added. With two, the tap
                        // is undone and a tip is shown. For example, with choosed = ["0","2"],
                        // tapping row 4 leaves it unselected.
                        if (choosed.size() < 2) {
                            choosed.add(position + "");
                            box.setSelected(true);
                        } else if (choosed.size() == 2) {
                            box.setSelected(false);
                            Tools.showTip(contexts, "只能选择两个");
                        }
                    } else {
                        // remove(Object) drops the matching string rather than an index.
                        if (choosed.contains(position + "")) {
                            box.setSelected(false);
                            choosed.remove(position + "");
                        }
                    }
                }
            }
        });
        return convertView;
    }
}
