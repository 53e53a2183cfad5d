/*
 * Raw Comparator that orders Hero objects by their pinyin strings and sorts null heroes first.
 */
package com.nortavan.frogfly.nortavan_android.support;

import com.nortavan.frogfly.nortavan_android.model.Hero;

import java.util.Comparator;

public class HeroPinyinComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Hero hero1 = (Hero) o1;
        Hero hero2 = (Hero) o2;
        // The same reference, including two nulls, compares equal; a hero whose getPinyin returns
        // null leads to a NullPointerException.
        if (hero1 == hero2) {
            return 0;
        } else if (hero1 == null) {
            return -1;
        } else if (hero2 == null) {
            return 1;
        }

        return hero1.getPinyin().compareTo(hero2.getPinyin());
    }
}
