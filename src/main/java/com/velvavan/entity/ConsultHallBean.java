package com.velvavan.entity;

import java.util.List;

public class ConsultHallBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private int adviser_id;
        private List<Adviser_Entity> advisers;
        private ResponseBean.LanguageChannelBean language_channel;
        private ResponseBean.ProjectChannelBean project_channel;
        private ResponseBean.ServiceChannelBean service_channel;
        private List<String> tags;

        public int getAdviser_id() {
            return adviser_id;
        }

        public void setAdviser_id(int adviser_id) {
            this.adviser_id = adviser_id;
        }

        public List<Adviser_Entity> getAdvisers() {
            return advisers;
        }

        public void setAdvisers(List<Adviser_Entity> advisers) {
            this.advisers = advisers;
        }

        public ResponseBean.LanguageChannelBean getLanguage_channel() {
            return language_channel;
        }

        public void setLanguage_channel(ResponseBean.LanguageChannelBean language_channel) {
            this.language_channel = language_channel;
        }

        public ResponseBean.ProjectChannelBean getProject_channel() {
            return project_channel;
        }

        public void setProject_channel(ResponseBean.ProjectChannelBean project_channel) {
            this.project_channel = project_channel;
        }

        public ResponseBean.ServiceChannelBean getService_channel() {
            return service_channel;
        }

        public void setService_channel(ResponseBean.ServiceChannelBean service_channel) {
            this.service_channel = service_channel;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public static class ProjectChannelBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public static class LanguageChannelBean {

            private String id;
            private List<Sub_channelsBean> sub_channels;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<Sub_channelsBean> getSub_channels() {
                return sub_channels;
            }

            public void setSub_channels(List<Sub_channelsBean> sub_channels) {
                this.sub_channels = sub_channels;
            }

            public static class Sub_channelsBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class ServiceChannelBean {

            private String id;
            private List<Sub_channelsBean> sub_channels;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<Sub_channelsBean> getSub_channels() {
                return sub_channels;
            }

            public void setSub_channels(List<Sub_channelsBean> sub_channels) {
                this.sub_channels = sub_channels;
            }

            public static class Sub_channelsBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
