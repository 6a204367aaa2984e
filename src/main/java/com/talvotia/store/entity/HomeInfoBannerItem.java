/*
 * Describes one banner entry: an image URL, a link URL, a remark, type and sort codes, and text
 * timestamps. Every numeric field is boxed, so a missing value stays null instead of reading as 0.
 */
package com.talvotia.store.entity;

public class HomeInfoBannerItem {
    /**
     * id : 9
     * type : 0
     * imageUrl : http://10.24.106.25:8081/uploader/uploader/75bf97fd6drd49534bca8e6b84rc/14edbcf2ae2656b22f02e93e8d5583a0.png
     * linkUrl :
     * remark : 广告图片一
     * sort : 1
     * gmtCreate : 2019-03-11 16:57:50
     * gmtModified : 2019-03-11 16:57:50
     * idDeleted : 0
     */
    public Long id;
    public Integer type;
    public String imageUrl;
    public String linkUrl;
    public String remark;
    public Integer sort;
    public String gmtCreate,gmtModified;
    public Integer isDeleted;
}
