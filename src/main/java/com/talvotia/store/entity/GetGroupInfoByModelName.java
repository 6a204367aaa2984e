/*
 * Groups three lists of group records, each with its own element type carrying nearly the same
 * fields.
 */
package com.talvotia.store.entity;

import java.util.List;

public class GetGroupInfoByModelName {

    public List<GetGroupInfoByModelNameBackUpGroupListBean> backUpGroupList;
    public List<GetGroupInfoByModelNameNewGroupListBean> newGroupList;
    public List<GetGroupInfoByModelNameAllGroupListBean> allGroupList;
}
