/*
 * Holds unread-message totals: an overall count, a group name and a list of groups, each with its
 * id, name, sort value and unread count. All numbers are boxed Integers, so any of them can be
 * null, and unboxing a null one into an int throws NullPointerException.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageTitleBean {

    /**
     * The overall count is stored apart from the group counts; nothing here sums the list, so it
     * may not equal their total.
     */
    @SerializedName("unReadCountAll")
    private Integer unReadCountAll;
    @SerializedName("weakGroupName")
    private String weakGroupName;
    @SerializedName("groupUnReadCounts")
    private List<GroupUnReadCountsDTO> groupUnReadCounts;

    public List<GroupUnReadCountsDTO> getGroupUnReadCounts() {
        return groupUnReadCounts;
    }

    public void setGroupUnReadCounts(List<GroupUnReadCountsDTO> groupUnReadCounts) {
        this.groupUnReadCounts = groupUnReadCounts;
    }

    public Integer getUnReadCountAll() {
        return unReadCountAll;
    }

    public void setUnReadCountAll(Integer unReadCountAll) {
        this.unReadCountAll = unReadCountAll;
    }

    public String getWeakGroupName() {
        return weakGroupName;
    }

    public void setWeakGroupName(String weakGroupName) {
        this.weakGroupName = weakGroupName;
    }

    public static class GroupUnReadCountsDTO {

        /**
         * sort is only stored; the list keeps the order in which entries were added, so callers
         * must sort by this value themselves.
         */
        @SerializedName("sort")
        private Integer sort;
        @SerializedName("groupName")
        private String groupName;
        @SerializedName("unReadCount")
        private Integer unReadCount;
        @SerializedName("groupId")
        private Integer groupId;

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public Integer getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(Integer unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
