/*
 * Two ways to compute Levenshtein distance, the fewest single-character inserts, deletes and
 * substitutions that turn one string into the other. Each keeps only the latest row of the table;
 * "kitten" and "sitting" give 3.
 */
package com.nortavan.frogfly.nortavan_android.util;

public class EditDistance {
    public static int levenshteinDistance  (String s1, String s2) {
        int[] costs = new int[s2.length() + 1];
        if(s1.equals(s2))
            return 0;
        if(s1.length() == 0){
            return s2.length();
        }
        if(s2.length() == 0){
            return s1.length();
        }
        for (int i = 0; i < costs.length; i++)
            costs[i] = i;
        for (int i = 0; i < s1.length(); i++) {
            costs[0] = i+1;
            // corner carries the previous row's diagonal cell, saved as upper before each
            // overwrite.
            int corner = i;
            for (int j = 0; j < s2.length(); j++) {
                int upper = costs[j+1];
                int cost = s1.charAt(i) == s2.charAt(j) ? 0 : 1;
                costs[j+1] = Math.min(costs[j]+1, Math.min(costs[j+1]+1, corner + cost));
                corner = upper;
            }
        }
        return costs[s2.length()];
    }

    public static int editDistanceCompact(String src, String dst) {
        // Returns -1 when either string is null, whereas levenshteinDistance throws.
        if(src == null || dst == null)
            return -1;
        if(src.equals(dst))
            return 0;
        if(src.length() == 0){
            return dst.length();
        }
        if(dst.length() == 0){
            return src.length();
        }
        int m = src.length() + 1, n = dst.length() + 1;
        // two rows of length m, the roles swapped after each character of dst
        int[] T = new int[2 * m];
        for (int k = 0; k < m; k++) {
            T[k] = k;
        }

        int f = 0;
        for(int j=0; j < n-1; j++) {
            // f selects the half of T that holds the previous row; the other half is written, then
            // f flips.
            T[(1-f)*m] = T[f*m] + 1;
            for (int i = 0; i < m-1; i++) {
                T[(1 - f) * m + i + 1] = Math.min(T[f*m + i + 1] + 1,
                        Math.min(T[f*m + i] + (dst.charAt(j) != src.charAt(i) ? 1 : 0), T[(1 - f) * m + i] + 1));
            }
            f = 1 - f;
        }
        // After the last flip, f points at the row just written, so the answer is that row's final
        // cell at index m - 1 or 2m - 1.
        return (f==0) ? T[src.length()] : T[T.length-1];
    }
}
