package com.velvavan.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 获取汉字的拼音
 */
public class PingyingTools {


    /**
     * 获取中文汉字的拼音
     *
     * @param content 中文
     * @param str     比如 "" " " "_"
     */
    public static String getPinying(String content, String str) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Tones are dropped; str follows each syllable, other characters are kept as they are.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//不带声调
        String cr = null;
        try {
            StringBuilder sb = new StringBuilder();
            for (char c : content.toCharArray()) {
                String[] py = PinyinHelper.toHanyuPinyinStringArray(c, format);
                sb.append(py != null && py.length > 0 ? py[0] + str : String.valueOf(c));
            }
            cr = sb.toString();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // Returns null when the format combination is rejected.
        return cr;
    }

}
