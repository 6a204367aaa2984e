/*
 * Account and store profile record: login fields, contact details, business-type flags,
 * province-to-street address parts, ID image URLs and coordinates, all as public fields.
 */
package com.talvotia.store.entity;

public class User {
    public Long id;
    public String account;

    public String password;
    public String avatar;
    public String name;
    public String phone;
    public String email;
    public String birthday;
    public Object bankNo;
    public String managerName;
    public String picUrl;

    public Integer sex;
    public Object salt;
    public Object deptid;
    public Object createtime;
    public Integer status;
    public Object version;
    public Object parentId;

    /**
     * The three business flags are primitive ints, so they default to 0 when absent, unlike the
     * boxed Integer fields, which stay null.
     */
    public int ifMallBiz;
    public int ifRepairBiz;
    public int ifCarBiz;
    public Object roleid;
    public Object storeArea;
    public Long cityId;
    public String cityName;
    public Long areaId;
    public String areaName;
    public Long provinceId;
    public String provinceName;

    public Long streetId;
    public String streetName;

    public String detail;

    public String idFrontUrl;
    public String idBackUrl;
    public Object licenceUrl;
    public String idHandUrl;

    public Object latitude;
    public Object longitude;
    /**
     * A primitive long, so it reads 0 when never set.
     */
    public long relateStoreId;
    public Integer userType;
}
