/*
 * Converts Chinese text to toneless pinyin with pinyin4j, placing a caller-chosen separator
 * between syllables.
 */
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
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//不带声调
        String cr = null;
        try {
            // Returns null when pinyin4j rejects the output format combination; only the tone type
            // differs from the default format.
            cr = PinyinHelper.toHanyuPinyinString(content, format, str);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return cr;
    }

}
