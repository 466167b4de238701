package com.velvavan.fragment.circle_ben;

import java.util.List;

public class CenterAdsBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<CenterAdsRecordsBean> records;

        public List<CenterAdsRecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<CenterAdsRecordsBean> records) {
            this.records = records;
        }
    }
}
