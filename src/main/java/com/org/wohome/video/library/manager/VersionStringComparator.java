/*
 * Orders version strings by splitting them on runs of characters other than ASCII letters and
 * digits, then comparing the pieces in order. Numeric pieces compare by value, and a piece that
 * does not parse as an int counts as Integer.MAX_VALUE, so it sorts after any number. Ties fall
 * back to plain string order. A string whose pieces run out first sorts before a longer one with
 * the same prefix.
 */
package com.org.wohome.video.library.manager;

import java.util.Comparator;

/**
 * A comparator for Strings which treats digit runs in strings as numbers. This
 * comparator assumes Strings of the form [Alphanumberic] ( "." [Alphanumeric])*
 * 
 */
public class VersionStringComparator implements Comparator<String> {

    private static VersionStringComparator sInstance = null;

    public static synchronized VersionStringComparator getInstance() {
        if (sInstance == null) {
            sInstance = new VersionStringComparator();
        }
        return sInstance;
    }

    public VersionStringComparator() {
    }

    @Override
    public int compare(String lhs, String rhs) {
        // Null sorts before any non-null string, and two nulls are equal.
        if (lhs == null && rhs == null) {
            return 0;
        } else if (lhs == null) {
            return -1;
        } else if (rhs == null) {
            return 1;
        } else {
            // Example: "1.10-beta" becomes ["1","10","beta"] and "1.9" becomes ["1","9"]; 10 minus
            // 9 is positive, so "1.10-beta" sorts after "1.9".
            String [] arr1 = lhs.split("[^a-zA-Z0-9]+");
            String [] arr2 = rhs.split("[^a-zA-Z0-9]+");

            int minLen = Math.min(arr1.length, arr2.length);
            for (int i = 0; i <= minLen; i++) {
                // When one array is exhausted, the one with pieces left sorts later, so "1.2"
                // sorts before "1.2.0".
                if (i == arr1.length) {
                    return (i == arr2.length) ? 0 : -1;
                }
                if (i == arr2.length) {
                    return 1;
                }
                int num1 = Integer.MAX_VALUE;
                try {
                    num1 = Integer.parseInt(arr1[i]);
                } catch (Exception ex) {
                }
                int num2 = Integer.MAX_VALUE;
                try {
                    num2 = Integer.parseInt(arr2[i]);
                } catch (Exception ex) {
                }
                // Pieces never contain a minus sign, so parsed values are non-negative and this
                // subtraction stays within int range.
                if (num1 != num2) {
                    return num1 - num2;
                }
                // Reached on equal values: "01" and "1" both parse to 1 but differ as strings, and
                // "rc" and "beta" both count as MAX_VALUE.
                int comp = arr1[i].compareTo(arr2[i]);
                if (comp != 0) {
                    return comp;
                }
            }
            return 0;
        }
    }
}
