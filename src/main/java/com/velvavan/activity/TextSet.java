/*
 * Lets the user pick one of five font sizes from checkboxes that act as a single choice. A box's
 * position in checkFontSize is the value saved under "font" and broadcast as "fonttype" in a
 * "fontchang" intent. init restores the saved choice, or the second box when none is saved.
 * changeListener keeps exactly one box checked.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

public class TextSet extends ActivityParent {

    /**
     * Order matters: the index of each id here is the stored and broadcast font value.
     */
    private int[] checkFontSize = {
            R.id.textset_font0, R.id.textset_font1, R.id.textset_font2, R.id.textset_font3, R.id.textset_font4
    };
    private CheckBox[] checkBoxs = null;

    @Override
    public int setContentView() {
        return R.layout.textset;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(R.color.windows_backgorund_));
        title_content.setText("字体选择");
        setBacktoFinsh(R.drawable.blue_back);
        init();
    }

    private void init() {
        checkBoxs = new CheckBox[checkFontSize.length];
        for (int i = 0; i < checkFontSize.length; i++) {
            checkBoxs[i] = (CheckBox) findViewById(checkFontSize[i]);
            checkBoxs[i].setOnCheckedChangeListener(changeListener);

        }
        // A saved index is used directly as the array position, and -1 means nothing is saved.
        // Because the listeners are already attached, this setChecked runs changeListener, which
        // saves and broadcasts the choice again.
        if (Tools.getXmlIntCanchValues(TextSet.this, "font") != -1) {
            checkBoxs[Tools.getXmlIntCanchValues(TextSet.this, "font")].setChecked(true);
        } else {
            checkBoxs[1].setChecked(true);
        }
    }

    CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int checkPosition = -1;
            // Every box, the fifth included, is matched, saved and cleared.
            for (int i = 0; i < checkBoxs.length; i++) {
                if (checkBoxs[i].getId() == buttonView.getId()) {
                    checkPosition = i;
                    break;
                }
            }
            // Checking one box unchecks the rest, and each of those setChecked(false) calls
            // re-enters this listener with isChecked false.
            if (isChecked) {
                for (int i = 0; i < checkFontSize.length; i++) {
                    if (checkPosition != i) {
                        checkBoxs[i].setChecked(false);
                    }
                }
            } else {
                // Counts the other boxes that are unchecked. If all four are, the user has just
                // cleared the only checked box, so it is checked again. When the uncheck comes
                // from another box being checked, that box keeps the count at 3 or less.
                int num = 0;
                for (int i = 0; i < checkFontSize.length; i++) {
                    if (!checkBoxs[i].isChecked() && i != checkPosition) {
                        num++;
                    }
                }
                if (num >= checkFontSize.length - 1) {
                    buttonView.setChecked(true);
                }
            }
            // Saves only on a check, so the unchecks caused by a new choice never overwrite the
            // stored index.
            if (checkPosition >= 0 && isChecked == true) {
                Tools.setXmlCanchsValues(TextSet.this, "font", checkPosition);
                Intent intent = new Intent("fontchang");
                intent.putExtra("fonttype", checkPosition);
                sendBroadcast(intent);
            }
        }
    };
}
