package com.velsatra.smartvillage.utils;

import java.util.List;
import java.util.Locale;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Joins the items with commas, e.g. [1, 2, 3] gives "1,2,3"; an empty list gives "".
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0)
                sb.append(",");
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * A count with thousands grouping, e.g. 1234567 gives "1,234,567".
     */
    public static String parseNumber(int number) {
        return String.format(Locale.US, "%,d", number);
    }
}
