package com.EvvaVan.SalmanKhan.CustomClass.PinHeader;

import java.util.ArrayList;

/**
 * Splits a list of names into sections by first letter, in list order: a new section starts
 * wherever the first letter changes. Names not starting with a letter go under "#".
 */
public class SectionList {

    public static class Section {
        String name;
        int start;

        Section(String name, int start) {
            this.name = name;
            this.start = start;
        }

        public String getName() {
            return name;
        }

        public int getStart() {
            return start;
        }

        /** Shown by the fast-scroll thumb. */
        @Override
        public String toString() {
            return name;
        }
    }

    private ArrayList<Section> sections = new ArrayList<>();
    private int[] sectionOfPosition;

    /**
     * @param ignoreCase when true, "a" and "A" fall in one section, named by the upper-case letter
     */
    public SectionList(String[] names, boolean ignoreCase) {
        sectionOfPosition = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            String key = names[i] == null || names[i].isEmpty() || !Character.isLetter(names[i].charAt(0))
                    ? "#" : names[i].substring(0, 1);
            if (ignoreCase) {
                key = key.toUpperCase();
            }
            if (sections.isEmpty() || !sections.get(sections.size() - 1).name.equals(key)) {
                sections.add(new Section(key, i));
            }
            sectionOfPosition[i] = sections.size() - 1;
        }
    }

    public Section[] getSections() {
        return sections.toArray(new Section[sections.size()]);
    }

    /** First position of the section; past the last section, the number of names. */
    public int getPositionForSection(int section) {
        if (section < 0) {
            return 0;
        }
        return section < sections.size() ? sections.get(section).start : sectionOfPosition.length;
    }

    public int getSectionForPosition(int position) {
        if (sectionOfPosition.length == 0) {
            return 0;
        }
        return sectionOfPosition[Math.max(0, Math.min(position, sectionOfPosition.length - 1))];
    }
}
