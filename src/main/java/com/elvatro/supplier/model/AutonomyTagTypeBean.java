/*
 * Carries the two lists that build the autonomy screen's header: tabs, whose String key goes back
 * to the server as tagType, and sort headers, whose int key picks a column. Both are plain
 * getter/setter holders, with no lookup, sorting or deduplication.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Tabs and sort headers of the autonomy (CPFR) screen.
 */
public class AutonomyTagTypeBean {

    /**
     * The list order is the only order kept; nothing here sorts the tabs or drops duplicate keys.
     */
    private List<TagTypeListDTO> tagTypeList;
    /**
     * Null until set, just like tagTypeList; the two lists are independent.
     */
    private List<SortTypeListDTO> sortTypeList;

    public List<TagTypeListDTO> getTagTypeList() {
        return tagTypeList;
    }

    public void setTagTypeList(List<TagTypeListDTO> tagTypeList) {
        this.tagTypeList = tagTypeList;
    }

    public List<SortTypeListDTO> getSortTypeList() {
        return sortTypeList;
    }

    public void setSortTypeList(List<SortTypeListDTO> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    /**
     * A tab: key is sent back as tagType, value is the tab title.
     */
    public static class TagTypeListDTO {

        /**
         * A String key, unlike the sort header's int key, so the two kinds of key cannot be mixed
         * up.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A sort header: key 1, 2 or 3 picks the column, value is its label.
     */
    public static class SortTypeListDTO {

        /**
         * A primitive int, so a header that is never set reads 0, which is outside the documented
         * range of 1 to 3.
         */
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
