package com.talvotia.store.entity;

/**
 * Response wrapper. In the sample, data carries HTML markup, and code is boxed, so it can be null.
 */
public class RegisterServiceBean {
    /**
     * code : 1001
     * msg : success
     * time : 2019-06-04 09:34:39
     * runTime : 1ms
     * data : <p>用户协议内容</p>
     */

    public Integer code;
    public String msg;
    public String time;
    public String runTime;
    public String data;
}
