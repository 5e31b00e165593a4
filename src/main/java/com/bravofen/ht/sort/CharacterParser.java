/*
 * Converts a string to toneless lowercase pinyin. It uses one shared instance whose pinyin4j
 * output format is set up once in the private constructor and then reused by every getSelling
 * call.
 */
package com.bravofen.ht.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CharacterParser {
	private static final CharacterParser INSTANCE = new CharacterParser();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// ü is written as v, so a reading such as lü comes out as lv.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return INSTANCE;
	}

	/** 转成拼音，如 杭州 为 "hangzhou" */
	public String getSelling(String chs) {
		StringBuilder selling = new StringBuilder();
		for (char c : chs.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// Only the first reading of a character with several readings is kept. Characters with
			// no reading, such as digits or Latin letters, are copied unchanged, and so is a
			// character whose lookup failed.
			selling.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
		}
		return selling.toString();
	}
}
