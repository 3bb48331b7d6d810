/*
 * A page of coupon records: int id and status, and title, names, denomination, use condition and
 * start and end time as strings.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class CouponBean {
    /**
     * Null until set; getRecords hands back this same list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private int id;
        /**
         * Spelled titile in the field and both accessors; renaming one alone breaks the pairing.
         */
        private String titile;
        private String ticketName;
        private String typeName;
        /**
         * Kept as text, so comparing or adding amounts needs parsing first.
         */
        private String ticketDenomination;
        private String ticketUseCondition;
        /**
         * Start and end times are strings; this class neither parses them nor checks that start
         * comes before end.
         */
        private String startTime;
        private String endTime;
        /**
         * An int with no named values here; it reads 0 until set, so an unset status cannot be
         * told apart from a real 0.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitile() {
            return titile;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTicketDenomination() {
            return ticketDenomination;
        }

        public void setTicketDenomination(String ticketDenomination) {
            this.ticketDenomination = ticketDenomination;
        }

        public String getTicketUseCondition() {
            return ticketUseCondition;
        }

        public void setTicketUseCondition(String ticketUseCondition) {
            this.ticketUseCondition = ticketUseCondition;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
