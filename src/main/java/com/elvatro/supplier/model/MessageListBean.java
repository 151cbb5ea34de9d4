/*
 * Models one page of messages as nested types: the outer bean holds a PageInfoDTO, which holds a
 * list of ContentDTO messages, each with an optional group and forward parameters. A reader walks
 * pageInfo, then content, then each message. Every level can be null until set, so each step needs
 * a null check. All fields are plain values with getters and setters; createdAt is never parsed
 * here, and read and the group id are never interpreted.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * A page of messages: {"pageInfo": {"content": [ContentDTO...]}}.
 */
public class MessageListBean {

    /**
     * Null until set, so getPageInfo().getContent() throws a NullPointerException when this is
     * missing.
     */
    private PageInfoDTO pageInfo;

    public PageInfoDTO getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoDTO pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class PageInfoDTO {

        /**
         * The setter keeps the caller's list reference, so a change to an element's read field is
         * also seen through this page.
         */
        private List<ContentDTO> content;

        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * One message. read: 0 unread, 1 read; createdAt is "yyyy-MM-dd HH:mm:ss".
         */
        public static class ContentDTO {

            /**
             * An int id, so a missing id reads as 0.
             */
            private int id;
            private String title;
            private String titleDescription;
            private String content;
            private String contentDescription;
            /**
             * Held as text; turning it into a date needs parsing with the pattern above, and a
             * value in another shape fails at that parse rather than here.
             */
            private String createdAt;
            /**
             * An int that defaults to 0, so a message whose read value is absent counts as unread.
             */
            private int read;
            private String supplierId;
            /**
             * May be null, so a null check is needed before calling group.getId() to test for the
             * delivery reminder.
             */
            private GroupDTO group;
            /**
             * Null unless set; it carries only the delivery fields, whatever the group.
             */
            private ForwardParamsDTO forwardParams;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleDescription() {
                return titleDescription;
            }

            public void setTitleDescription(String titleDescription) {
                this.titleDescription = titleDescription;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentDescription() {
                return contentDescription;
            }

            public void setContentDescription(String contentDescription) {
                this.contentDescription = contentDescription;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public GroupDTO getGroup() {
                return group;
            }

            public void setGroup(GroupDTO group) {
                this.group = group;
            }

            public ForwardParamsDTO getForwardParams() {
                return forwardParams;
            }

            public void setForwardParams(ForwardParamsDTO forwardParams) {
                this.forwardParams = forwardParams;
            }

            /**
             * Message group; id 2 is the delivery reminder.
             */
            public static class GroupDTO {

                /**
                 * An int, so a missing group id reads as 0, not 2.
                 */
                private int id;
                private String forwardDisplayName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getForwardDisplayName() {
                    return forwardDisplayName;
                }

                public void setForwardDisplayName(String forwardDisplayName) {
                    this.forwardDisplayName = forwardDisplayName;
                }
            }

            /**
             * Where the reminder's button leads.
             */
            public static class ForwardParamsDTO {

                private String deliveryNumber;
                /**
                 * An int that defaults to 0; its values are not defined in this class.
                 */
                private int deliveryStatus;

                public String getDeliveryNumber() {
                    return deliveryNumber;
                }

                public void setDeliveryNumber(String deliveryNumber) {
                    this.deliveryNumber = deliveryNumber;
                }

                public int getDeliveryStatus() {
                    return deliveryStatus;
                }

                public void setDeliveryStatus(int deliveryStatus) {
                    this.deliveryStatus = deliveryStatus;
                }
            }
        }
    }
}
