// Stand-in for the IM SDK: the customer's details for a customer-service chat.
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    private String nickName;

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
