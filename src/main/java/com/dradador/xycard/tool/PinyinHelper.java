/*
 * Turns text into a sort key one character at a time. A Chinese character becomes its first
 * toneless pinyin reading, a letter is kept as it is, and anything else becomes '#'. So "张三" gives
 * "zhangsan", "bob" gives "bob" and "123" gives "###". One shared instance holds the output format
 * that is set once in the constructor.
 */
package com.dradador.xycard.tool;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a name for sorting: Chinese characters become their pinyin, letters stay letters, and any
 * other character becomes "#", which MapSortComparator sorts last.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        // Without tones, every reading of a character is plain letters, so "zhang" is never
        // written as "zhang1".
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        // The instance is created lazily on the first call, and later calls get that same object.
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        StringBuilder result = new StringBuilder();
        // Empty text gives an empty key. Null text throws when toCharArray is called.
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for characters that are not Chinese. For a character with
                // several readings it returns all of them, and only the first is used.
                pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If the format is rejected, pinyin stays null and the character falls through to
                // the letter or '#' branches.
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                result.append(pinyin[0]);
            } else if (Character.isLetter(c)) {
                result.append(c);
            } else {
                result.append('#');
            }
        }
        return result.toString();
    }
}
