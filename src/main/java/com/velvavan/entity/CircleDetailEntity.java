/*
 * Wraps one detail reply: the outer class adds a single ResponseBean to whatever ObjectEntity
 * provides, and the inner bean bundles a feed record, its sharing data, two message strings and an
 * int marker. All of these are stored and returned exactly as set, with no checks.
 */
package com.velvavan.entity;

import java.io.Serializable;

public class CircleDetailEntity extends ObjectEntity implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private String notify_msg;
        /**
         * Reuses the feed entry type nested in CircleOfFriendsposts rather than a type of its own,
         * so any change to that class changes what this record holds.
         */
        private CircleOfFriendsposts.ResponseBean.FeedsBean record;
        private SharingEbtity sharing;
        private String selected_msg;
        /**
         * An int rather than a boolean; it reads as 0 when unset, and no code here limits its
         * values.
         */
        private int are_friends;

        public String getNotify_msg() {
            return notify_msg;
        }

        public void setNotify_msg(String notify_msg) {
            this.notify_msg = notify_msg;
        }

        public CircleOfFriendsposts.ResponseBean.FeedsBean getRecord() {
            return record;
        }

        public void setRecord(CircleOfFriendsposts.ResponseBean.FeedsBean record) {
            this.record = record;
        }

        public SharingEbtity getSharing() {
            return sharing;
        }

        public void setSharing(SharingEbtity sharing) {
            this.sharing = sharing;
        }

        public String getSelected_msg() {
            return selected_msg;
        }

        public void setSelected_msg(String selected_msg) {
            this.selected_msg = selected_msg;
        }

        public int getAre_friends() {
            return are_friends;
        }

        public void setAre_friends(int are_friends) {
            this.are_friends = are_friends;
        }
    }
}
