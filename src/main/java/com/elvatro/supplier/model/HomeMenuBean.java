/*
 * Models the home screen menu as named groups. Each group holds child entries that carry a screen
 * key and an unread count, as plain fields with getters and setters and no logic.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * A group of home menu entries.
 */
public class HomeMenuBean {

    private String menuName;
    private List<ChildrenDTO> children;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    /**
     * A menu entry. uniquely names the screen ("inventory", "purse", "partsInventory", ...).
     */
    public static class ChildrenDTO {

        /**
         * The child's menuName is its own label, separate from the group's field of the same name.
         */
        private String menuName;
        private String uniquely;
        /**
         * An int, so an entry with no count reads as 0.
         */
        private int unReadCount;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getUniquely() {
            return uniquely;
        }

        public void setUniquely(String uniquely) {
            this.uniquely = uniquely;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
