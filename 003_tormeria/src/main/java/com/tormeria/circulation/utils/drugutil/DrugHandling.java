/*
 * Splits a drug name with bracketed suffixes into variants: the text before each bracket group,
 * plus the fully stripped name followed by each non-empty combination of the removed groups. All
 * work runs on static fields shared by every call, so getDrugHandling is synchronized and resets
 * them on entry and clears them on exit. dealwith and dealWith recurse into each other, peeling
 * one bracket pair per step. Example: "A(1)(2)" gives A, A(1), A(2) and A(1)(2) or A(2)(1), with
 * group order following HashSet iteration.
 */
package com.tormeria.circulation.utils.drugutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DrugHandling {
    private static List<String> list = new ArrayList<>();
    static Map<String, Set<String>> map = new HashMap<>();
    static Set<String> listdata = new HashSet<>();
    /**
     * Removed bracket groups, brackets included.
     */
    static Set<String> specialdata = new HashSet<>();
    /**
     * String left after the latest removal; combinations are appended to it.
     */
    static String special = "";
    static int num = 0;
    /**
     * Matches any ASCII or fullwidth bracket, slash or colon; a slash or colon alone passes, but
     * nothing strips them, so the result is empty.
     */
    static final String REGEX = ".*[\\(\\)\\[\\]\\（\\）\\/\\:\\：].*";
    static final String REGEX1 = ".*[\\(\\)].*";
    static final String REGEX2 = ".*[\\[\\]].*";
    static final String REGEX3 = ".*[\\（\\）].*";
    /**
     * An ASCII opener closed by a fullwidth closer, with no ASCII closer between them.
     */
    static final String REGEX4 = ".*\\([^)]*\\）.*";


    static final Boolean MORE = true;
    static {
        list.add("浓氯化钠注射液(1）（2）");
        list.add("度伐射液（1）（2）（3）");
        list.add("度液[1][2][3](4)");
    }

    public static void main(String[] args) {

        run();

        System.out.printf("");
    }

    public static synchronized List<String> getDrugHandling(String str) {
        list = new ArrayList<>();
        listdata = new HashSet<>();
        map = new HashMap<>();
        specialdata = new HashSet<>();
        if (judge(str)) {
            dealwith(str);
        }
        special = null;
        // Copied before the clears below, which would otherwise empty the returned data.
        ArrayList<String> strings = new ArrayList<>(listdata);
        list.clear();
        listdata.clear();
        map.clear();
        specialdata.clear();
        return strings;
    }

    private static void run() {
        list.forEach(str -> {
            if (judge(str)) {
                dealwith(str);
            }
            // The map holds this set by reference, so it is replaced rather than cleared.
            map.put(str, listdata);
            listdata = new HashSet<>();
            specialdata = new HashSet<>();
            special = null;
        });
    }

    private static Boolean judge(String str) {
        if (str.matches(REGEX)) {
            return true;
        }
        return false;
    }

    private static void dealwith(String str) {
        if (str.matches(REGEX1)) {
            dealWith(str, "(", ")", REGEX1);
        }
        if (str.matches(REGEX2)) {
            dealWith(str, "[", "]", REGEX2);
        }
        if (str.matches(REGEX3)) {
            dealWith(str, "（", "）", REGEX3);
        }
        if (str.matches(REGEX4)) {
            dealWith(str, "(", "）", REGEX4);
        }

        matchVarietyOfSituayions();
    }


    private static void dealWith(String str, String l, String r, String stype) {
        num++;
        int leftnum = str.indexOf(l);
        int rightnum = str.indexOf(r);
        int lnum = str.indexOf(l, leftnum + 1);
        // Nesting: in "X(a(b)c)" the opener is at 1, the closer at 5 and the next opener at 3, so
        // the helper moves the closer to 7 and the outer group is taken whole.
        if (lnum != -1 && lnum < rightnum) {
            rightnum = dealWithQbracketSubscript(str, lnum, rightnum, l, r);
        }
        // A closer before the opener, as in "a)b(c)", is skipped by searching again after the
        // opener.
        if (leftnum >= 0 && rightnum >= 0 && leftnum > rightnum) {
            rightnum = str.indexOf(r, leftnum + 1);
        }
        if (leftnum >= 0 && rightnum >= 0 && leftnum < rightnum) {
            specialdata.add(str.substring(leftnum, rightnum + 1));
            listdata.add(str.substring(0, leftnum));
            String str_1 = str.substring(0, leftnum) + str.substring(rightnum + 1);
            special = str_1;
            // If the same bracket kind is left, keep peeling it; otherwise try the other kinds and
            // build combinations. Each step removes at least two characters, so the recursion
            // ends.
            if (str_1.matches(stype)) {
                dealWith(str_1, l, r, stype);
            } else {
                dealwith(str_1);
            }
        }
    }

    /**
     * Advances the opener and closer together while the opener stays first. Returns the closer
     * index, or -1 when closers run out, in which case dealWith takes no group.
     */
    private static int dealWithQbracketSubscript(String str, int l, int r, String s, String e) {
        l = str.indexOf(s, l + 1);
        r = str.indexOf(e, r + 1);
        if (l != -1 && l < r) {
            return dealWithQbracketSubscript(str, l, r, s, e);
        }
        return r;
    }


    private static void matchVarietyOfSituayions() {
        if (specialdata.size() > 0) {
            specialdata.forEach(da -> {
                listdata.add(special + da);
            });
            if (MORE) {
                arrangement();

            }
        }
    }

    private static void arrangement() {
        List<String> m = new ArrayList<>(specialdata);
        //列表大小
        int n = m.size();
        Set<Set<String>> combinationAll = new HashSet<>();
        for (int c = 1; c <= n; c++) {
            combinationAll.addAll(combination(m, new ArrayList<>(), c));
        }
        String da = "";
        for (Set<String> data : combinationAll) {
            for (String te : data) {
                da += te;
            }
            listdata.add(special + da);
            da = "";
        }
    }

    /**
     * Builds every set of reTryCount distinct elements by moving each remaining element into the
     * partial list in turn. The outer HashSet merges orderings, so work grows with n!/(n-c)!
     * before deduplication.
     */
    private static Set<Set<String>> combination(List<String> remainEle, List<String> tempCollection, int reTryCount) {
        if (reTryCount == 1) {
            Set<Set<String>> eligibleCollections = new HashSet<>();
            for (String ele : remainEle) {
                Set<String> collection = new HashSet<>(tempCollection);
                collection.add(ele);
                eligibleCollections.add(collection);
            }
            return eligibleCollections;
        }
        reTryCount--;
        Set<Set<String>> result = new HashSet<>();
        for (int i = 0; i < remainEle.size(); i++) {
            List<String> collection = new ArrayList<>(tempCollection);
            List<String> tempRemain = new ArrayList<>(remainEle);
            collection.add(tempRemain.remove(i));
            result.addAll(combination(tempRemain, collection, reTryCount));
        }
        return result;
    }
}
