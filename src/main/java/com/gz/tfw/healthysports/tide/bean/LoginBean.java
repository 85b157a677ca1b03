package com.gz.tfw.healthysports.tide.bean;

/**
 * Sign-in answer; data carries the backend token.
 */
public class LoginBean {

    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /** The token part of the answer. */
    public static class LoginData {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
